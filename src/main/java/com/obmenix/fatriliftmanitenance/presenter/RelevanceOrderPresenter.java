/*
 * Sends two JSON requests about orders linked to an elevator and passes each reply to the attached
 * view. Each method builds a JSONObject of ids, wraps its text in a UTF-8 JSON RequestBody,
 * prefixes the token with "bearer " and hands the API call and an ApiCallBack to subscribe from
 * BasePresenter. onSuccess forwards the whole BaseMode to a matching view method, and onError
 * passes the message to showError. The constructor attaches the view, so baseView is set before
 * any request can be made.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;
import com.obmenix.fatriliftmanitenance.callback.RelevanceOrderView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RelevanceOrderPresenter extends BasePresenter<RelevanceOrderView>{
    public RelevanceOrderPresenter(RelevanceOrderView baseView) {
        attachView(baseView);
    }

    /**
     * Both ids go into the body as JSON numbers. The reply reaches elevatorOrderList whether or
     * not isSuccess holds.
     */
    public void elevatorOrderList(String token, long orderId, long elevatorId){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("orderId",orderId);
            jsonObject.put("elevatorId",elevatorId);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.elevatorOrderList("bearer "+token,body), new ApiCallBack<BaseMode<List<RelevanceOrderBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<RelevanceOrderBean>> baseMode) {
                baseView.elevatorOrderList(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
    /**
     * Sends only orderId. Like elevatorOrderList, it passes the BaseMode on without an isSuccess
     * check.
     */
    public void closeAllOrders(String token,long orderId){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("orderId",orderId);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.closeAllOrders("bearer "+token,body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.closeAllOrders(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
