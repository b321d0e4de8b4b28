/*
 * Fetches device data for the attached view. getDeviceList asks for one page of accessories of a
 * given type for an elevator, and getCategoryList fetches a list of category strings. Both prefix
 * the token with "bearer " and subscribe through BasePresenter. On a successful reply they pass
 * only retData to the view; otherwise retMsg or the transport error message goes to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.DeviceAllBean;
import com.obmenix.fatriliftmanitenance.callback.SelectDeviceView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SelectDevicePresenter extends BasePresenter<SelectDeviceView> {
    public SelectDevicePresenter(SelectDeviceView baseView) {
        attachView(baseView);
    }

    /**
     * code is sent as accessoryType.
     */
    public void getDeviceList(String token, String elevatorId, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elevatorId", String.valueOf(elevatorId));
            jsonObject.put("accessoryType", code);
            // A second put under the same key replaces the first, so elevatorId ends up holding
            // the plain argument rather than the String.valueOf result.
            jsonObject.put("elevatorId", elevatorId);
            // Page 1 with a page size of 100 is always requested, and this presenter fetches no
            // other page.
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        subscribe(apiService.getDeviceList("bearer " + token, body), new ApiCallBack<BaseMode<DeviceAllBean>>() {
            @Override
            public void onSuccess(BaseMode<DeviceAllBean> listBaseMode) {
                if (listBaseMode.isSuccess()){
                    baseView.setDeviceAllBean(listBaseMode.retData);
                }else{
                    baseView.showError(listBaseMode.retMsg);
                }

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Takes only the prefixed token, and no JSON body is built for this call.
     */
    public void getCategoryList(String token) {
        subscribe(apiService.getAllCategories("bearer " + token), new ApiCallBack<BaseMode<List<String>>>() {
            @Override
            public void onSuccess(BaseMode<List<String>> baseMode) {
                if (baseMode.isSuccess()){
                    // Only retData is handed on, so the view never sees retMsg for a successful
                    // reply.
                    baseView.setCategoryList(baseMode.retData);
                }else{
                    baseView.showError(baseMode.retMsg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
