/*
 * Declares the HTTP requests the app sends to the elevator maintenance backend as a Retrofit
 * interface; Retrofit builds the implementation at runtime, so each method only describes the
 * verb, path, headers and body of one request. Paths fall under four service prefixes on one host:
 * ele-api for orders, maintenance, repairs and statistics, open-api for file upload and version
 * checks, auth-v2 for login, and base-api for password reset. Methods returning Observable send
 * their request only when subscribed, and again on each new subscription, while uploadImage
 * returns a Call that the caller must execute or enqueue itself. getUserType is the only method
 * whose reply is not wrapped in BaseMode.
 */
package com.obmenix.fatriliftmanitenance.network;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.bean.AccessoryBean;
import com.obmenix.fatriliftmanitenance.bean.CallAnswerBean;
import com.obmenix.fatriliftmanitenance.bean.CommunityBean;
import com.obmenix.fatriliftmanitenance.bean.DetectionResultBean;
import com.obmenix.fatriliftmanitenance.bean.DeviceAllBean;
import com.obmenix.fatriliftmanitenance.bean.ElevatorBean;
import com.obmenix.fatriliftmanitenance.bean.FaultTypeBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainManagerBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainNumBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainScoreBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;
import com.obmenix.fatriliftmanitenance.bean.OrderFinishBean;
import com.obmenix.fatriliftmanitenance.bean.OrderMapBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.bean.OrderToalBean;
import com.obmenix.fatriliftmanitenance.bean.PagingBean;
import com.obmenix.fatriliftmanitenance.bean.RecordMonthBean;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;
import com.obmenix.fatriliftmanitenance.bean.ResetDayBean;
import com.obmenix.fatriliftmanitenance.bean.ResoureBean;
import com.obmenix.fatriliftmanitenance.bean.ResuceTimeBean;
import com.obmenix.fatriliftmanitenance.bean.StatReject;
import com.obmenix.fatriliftmanitenance.bean.StatSystemScoreCount;
import com.obmenix.fatriliftmanitenance.bean.UserBean;
import com.obmenix.fatriliftmanitenance.bean.UserFunction;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.bean.UserTypeBean;
import com.obmenix.fatriliftmanitenance.bean.VersionBean;
import com.obmenix.fatriliftmanitenance.bean.WarningBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit interface for the backend. Every path starts with "/", so Retrofit resolves it against
 * the host root of the base URL and drops any path segment the base URL carries. Most calls take
 * the token as a per-request Authorization header, so callers must supply it each time. Responses
 * come wrapped in BaseMode; calls that return raw BaseMode carry no typed payload. Some paths are
 * bound twice with different return types, e.g. obmenixAccessory/list, maintainContent/{id},
 * completed/list and obmenixFunction/userFunction. Changing one of these paths affects both
 * bindings.
 */
public interface ApisService {


    /**
     * Shares its path with getDeviceList: the same endpoint's reply is deserialized into
     * AccessoryBean here and into DeviceAllBean there, so both beans are read from one reply
     * shape. A null token makes Retrofit leave the Authorization header off instead of failing, so
     * the request goes out without credentials and the problem shows up only in the server's
     * reply.
     */
    @POST("/obmenix-ele-api/obmenixAccessory/list")
    Observable<BaseMode<AccessoryBean>> accessoryList(@Header("Authorization") String token, @Body RequestBody result);

    @POST("/obmenix-ele-api/obmenixMaintain/itemList")
    Observable<BaseMode<List<MaintenaeTypeBean>>> getMaintenanceType(@Header("Authorization") String token, @Body RequestBody result);
    /**
     * The Observable emits one reply per subscription, so resubscribing, for example on a retry,
     * sends this POST again.
     */
    @POST("/obmenix-ele-api/obmenixOrder/category/list")
    Observable<BaseMode<List<OrderCategoryListBean>>> getcategoryList(@Header("Authorization") String token, @Body RequestBody result);
    /**
     * Unlike the list endpoints around it, the payload here is a single StatReject object, so the
     * server has to send an object rather than an array for it to deserialize.
     */
    @POST("/obmenix-ele-api/obmenixAccessoryApply/statReject")
    Observable<BaseMode<StatReject>> getstatReject(@Header("Authorization") String token, @Body RequestBody result);

    /**
     * 维保趋势统计
     *
     * @param token
     * @param result
     * @return
     */
    @POST("/obmenix-ele-api/obmenixMaintain/stat-maintain-score-trend")
    Observable<BaseMode<List<MaintainScoreBean>>> getMaintanceScore(@Header("Authorization") String token, @Body RequestBody result);

    /**
     * 配件审核
     */
    @POST("/obmenix-ele-api/obmenixAccessory/batchUpdate")
    Observable<BaseMode<Integer>> batchUpdate(@Header("Authorization") String token, @Body RequestBody result);

    /**
     * 评分统计
     *
     * @param token
     * @param reqbody
     * @return
     */
    @POST("/obmenix-ele-api/obmenixMaintain/stat-system-score-by-date")
    Observable<BaseMode<List<StatSystemScoreCount>>> getStatSystemAndScore(@Header("Authorization") String token, @Body RequestBody reqbody);

    /**
     * 故障类型列表
     *
     * @return
     */
    @GET("/obmenix-ele-api/obmenixFaultType/list")
    Observable<BaseMode<List<FaultTypeBean>>> getFaultTypeList(@Header("Authorization") String token);

    /**
     * 工单列表查询
     *
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/elevatorAndMaintain/list")
    Observable<BaseMode<List<OrderCardBean>>> getOrderList(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * 统计工单数量
     */
    @GET("/obmenix-ele-api/obmenixOrder/completedOrder/statistics")
    Observable<BaseMode<Integer>> getFinishMain(@Header("Authorization") String token);

    /**
     * 基于日期还方法统计时间
     *
     * @param token
     * @param reqbody
     * @return
     */
    @POST("/obmenix-ele-api/obmenixMaintain/stat-rescue-time-by-date")
    Observable<BaseMode<List<ResuceTimeBean>>> getRescueTime(@Header("Authorization") String token, @Body RequestBody reqbody);

    /**
     * 运营统计
     */
    @POST("/obmenix-ele-api/obmenixVideoCall/stat-call-and-answer-count-by-date")
    Observable<BaseMode<List<CallAnswerBean>>> getCallAnswer(@Header("Authorization") String token, @Body RequestBody reqbody);

    /**
     * 工单数量统计
     */
    @POST("/obmenix-ele-api/obmenixOrder/stat-count-by-date-and-type")
    Observable<BaseMode<List<MaintainNumBean>>> getMaintanceNum(@Header("Authorization") String token, @Body RequestBody reqbody);


    /**
     * 查看保养内容
     */
    @GET("/obmenix-ele-api/obmenixMaintain/maintainContent/{orderId}")
    Observable<BaseMode<MaintainContentBean>> getMaintain(@Header("Authorization") String token,@Path("orderId") Long orderId);
    /**
     * 查看未完成保养内容
     */
    @GET("/obmenix-ele-api/obmenixMaintain/maintainContent/{maintainId}")
    Observable<BaseMode<MaintainContentBean>> getMaintained(@Header("Authorization") String token,@Path("maintainId") Long maintainId);
    /**
     * 保养清单
     */
    @POST("/obmenix-ele-api/obmenixMaintain/getDetectionResult")
    Observable<BaseMode<List<DetectionResultBean>>> getDetectionResult(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 保养完成
     */
    @POST("/obmenix-ele-api/obmenixMaintain/checkCompleted")
    Observable<BaseMode> maintainFinish(@Header("Authorization") String token, @Body RequestBody body);
    /**
     * 开始保养
     */
    @POST("/obmenix-ele-api/obmenixMaintain/startMaintain")
    Observable<BaseMode> startmaintenance(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/obmenix-open-api/uploadFile")
    Call<BaseMode<ResoureBean>> uploadImage(@Header("Authorization") String token, @Part MultipartBody.Part file,
                                            @Part("dvcNo") RequestBody dvcNo,
                                            @Part("type") RequestBody type,
                                            @Part("md5") RequestBody md5,
                                            @Part("fileExt") RequestBody fileExt,
                                            @Part("fileName") RequestBody fileName,
                                            @Part("start") RequestBody start);

    /**
     * 获取最新版本信息
     *
     * @return
     */
    @POST("/obmenix-open-api/getAppLatest")
    Observable<BaseMode<VersionBean>> getLatest(@Body RequestBody resource);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/obmenix-auth-v2/v1/baseAccount/userLogin")
    Observable<BaseMode<UserBean>> login(@FieldMap Map<String, String> datas);

//***********************************************************************巡检端*********************************************************************

    /**
     * 历史告警
     *
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/singleFaultPoint/list")
    Observable<BaseMode<List<WarningBean>>> getWarningList(@Header("Authorization") String token, @Body RequestBody datas);

    /**
     * 工单列表
     *
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/completed/list")
    Observable<BaseMode<List<OrderRecordBean>>> getRecordOrder(@Body RequestBody datas);
    /**
     * 工单列表
     *
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/completed/list")
    Observable<BaseMode<List<OrderRecordBean>>> getRecordOrder(@Header("Authorization") String token, @Body RequestBody datas);
    /**
     * 按月统计工单
     *
     * @param token
     * @param datas
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("/obmenix-ele-api/obmenixOrder/statisticsByOrderType")
    Observable<BaseMode<List<RecordMonthBean>>> getRecordMonth(@Header("Authorization") String token, @Body RequestBody datas);

    /**
     * 根据id获取订单详情
     *
     * @param token
     * @param orderId
     * @return
     */
    @GET("/obmenix-ele-api/obmenixOrder/completedOrder/{orderId}")
    Observable<BaseMode<OrderFinishBean>> getOrderFinishDetail(@Header("Authorization") String token, @Path("orderId") Long orderId);

    /**
     * 启停工单相关电梯查询
     *
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/elevatorOrderList")
    Observable<BaseMode<List<RelevanceOrderBean>>> elevatorOrderList(@Header("Authorization") String token, @Body RequestBody datas);


    /**
     * 启停运
     **/
    @POST("/obmenix-ele-api/obmenixOrder/startOff")
    Observable<BaseMode> startOff(@Header("Authorization") String token,
                                  @Body RequestBody resource);



    /**
     * 注册推送
     *
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/push/appRegister")
    Observable<BaseMode> registerPush(@Header("Authorization") String token, @Body RequestBody datas);
    /*******************故障维修接口***********************/
    /**
     * 获取服务种类
     * @param token
     * @return
     */
    @GET("/obmenix-ele-api/obmenixAccessoryTemplate/getAllCategories")
    Observable<BaseMode<List<String>>> getAllCategories(@Header("Authorization") String token);
    /**
     * 获取配件列表
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixAccessory/list")
    Observable<BaseMode<DeviceAllBean>> getDeviceList(@Header("Authorization") String token, @Body RequestBody datas);
    /**
     * 删除配件
     **/
    @POST("/obmenix-ele-api/obmenixAccessoryApply/delete/{accessoryApplyId}")
    Observable<BaseMode> deleteAccessory(@Header("Authorization") String token,
                                         @Path("accessoryApplyId") String accessoryApplyId);
    /**
     * 添加维修订单
     **/
    @POST("/obmenix-ele-api/obmenixFixOrder/add")
    Observable<BaseMode<Long>> addFixOrder(@Header("Authorization") String token,
                                           @Body RequestBody datas);
    /**
     * 修改维修订单
     **/
    @POST("/obmenix-ele-api/obmenixFixOrder/modify")
    Observable<BaseMode> modifyFixOrder(@Header("Authorization") String token,
                                           @Body RequestBody datas);
    /**
     * 根据id查找维修详情
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixFixOrder/getDetail")
    Observable<BaseMode<FixOrderBean>> getDetailFixOrder(@Header("Authorization") String token, @Body RequestBody datas);

    /**
     * 故障类型列表
     * @param token
     * @param datas
     * @return
     */
    @POST("/obmenix-ele-api/obmenixFault/faultTypeList")
    Observable<BaseMode<List<FaultTypeBean>>> faultTypeList(@Header("Authorization") String token, @Body RequestBody datas);
    /**
     * 开始维修
     * @return
     */
    @POST("/obmenix-ele-api/obmenixFixOrder/startWork/{fixOrderId}")
    Observable<BaseMode> startWork(@Header("Authorization") String token, @Path("fixOrderId") String fixOrderId);
    /**
     * 完成订单
     **/
    @POST("/obmenix-ele-api/obmenixFixOrder/finish")
    Observable<BaseMode> finishRenewOrder(@Header("Authorization") String token,
                                          @Body RequestBody datas);
    /**
     * 修改密码
     * @param token
     * @param resource
     * @return
     */
    @POST("/obmenix-base-api/v1/baseUserMain/resetPassword")
    Observable<BaseMode> updatePass(@Header("Authorization") String token,
                                    @Body RequestBody resource);

    /**修改休整天**/
    @POST("/obmenix-ele-api/obmenixMaintainerHoliday/update")
    Observable<BaseMode> updateResetDay(@Header("Authorization") String token,
                                        @Body RequestBody resource);
    /**
     * 一键关维
     * @param token
     * @param resource
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/closeAllOrders")
    Observable<BaseMode>  closeAllOrders(@Header("Authorization") String token,
                                                           @Body RequestBody resource);
    /**添加休整天**/
    @POST("/obmenix-ele-api/obmenixMaintainerHoliday/add")
    Observable<BaseMode> addResetDay(@Header("Authorization") String token,
                                     @Body RequestBody resource);
    /**休整天查询**/
    @POST("/obmenix-ele-api/obmenixMaintainerHoliday/getMaintainerHoliday")
    Observable<BaseMode<ResetDayBean>> getResetDay(@Header("Authorization") String token,
                                           @Body RequestBody resource);
    /**小区列表**/
    @POST("/obmenix-ele-api/obmenixCommunity/maintainer/list")
    Observable<BaseMode<List<CommunityBean>>> getCommunityList(@Header("Authorization") String token,
                                                               @Body RequestBody resource);
    /**
     *
     * @param token
     * @param resource
     * @return 电梯列表
     */
    @POST("/obmenix-ele-api/obmenixCommunity/elevator/list")
    Observable<BaseMode<PagingBean<ElevatorBean>>> getElevatorList(@Header("Authorization") String token,
                                                                   @Body RequestBody resource);
    /**
     * 详情接口
     * @param token
     * @param orderId
     * @return
     */
    @GET("/obmenix-ele-api/obmenixOrder/orderDetail/{orderId}")
    Observable<BaseMode<OrderDetailBean>> getOrderDetail(@Header("Authorization") String token,
                                                         @Path("orderId") Long orderId);
    /**
     *  获取地图上订单的分布列表
     * @param token
     * @param resource
     * @return
     */
    @POST("/obmenix-ele-api/obmenixOrder/map/distribution")
    Observable<BaseMode<List<OrderMapBean>>> getOrderListForMap(@Header("Authorization") String token,
                                                                @Body RequestBody resource);
    /**
     * 维保人员下拉
     * @param token
     * @return
     */
    @GET("/obmenix-ele-api/obmenixUser/getMaintainManagers")
    Observable<BaseMode<List<MaintainManagerBean>>> getMaintainManagers(@Header("Authorization") String token);
    /**工单数量统计**/
    @GET("/obmenix-ele-api/obmenixOrder/unfinishedOrder/statistics")
    Observable<BaseMode<OrderToalBean>> getOrderNum(@Header("Authorization") String token);
    /**维修人员信息**/
    @GET("/obmenix-ele-api/obmenixUser/getMaintainerInfo/{userId}")
    Observable<BaseMode<UserInfoBean>> getUserInfo(@Header("Authorization") String token, @Path("userId") Long userId);
    /*
   *获取用户管辖的功能模块
   * */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/obmenix-ele-api/obmenixFunction/userFunction")
    Observable<BaseMode<UserFunction>> getUserFunction(@Header("Authorization") String token);
    /*
    *获取用户类型
    * */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/obmenix-ele-api/obmenixFunction/userFunction")
        Observable<UserTypeBean> getUserType(@Header("Authorization") String token);


}
