/*
 * Reads, adds and updates a maintainer's rest days through three JSON requests, and reports the
 * results to the attached RestView. Each method builds its own body from its string arguments,
 * prefixes the token with "bearer ", and subscribes with a callback that checks isSuccess before
 * calling the view. updateResetDay and addResetDay send a failed reply's retMsg and any transport
 * error to showError. getResetDay reacts only to a successful reply and makes no view call on
 * either failure path.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.ResetDayBean;
import com.obmenix.fatriliftmanitenance.callback.RestView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RestPresenter extends BasePresenter<RestView> {
    public RestPresenter(RestView baseView) {
        attachView(baseView);
    }
    /**
     * Both values go into the body as strings exactly as passed, so any formatting of holidays is
     * left to the caller.
     */
    public void updateResetDay(String token, String holidayId,String holidays){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("holidayId",holidayId);
            jsonObject.put("holidays",holidays);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.updateResetDay("bearer "+token,body), new ApiCallBack<BaseMode<String>>() {
            @Override
            public void onSuccess(BaseMode<String> baseMode) {
                // A reply with isSuccess true goes to update. Otherwise the server's retMsg is
                // shown through showError.
                if (baseMode.isSuccess()){
                    baseView.update(baseMode);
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
    /**
     * Sends maintainerId, holidays and currentMonth together. The parameter order differs from
     * getResetDay, which takes maintainerId before currentMonth, so each caller must match its own
     * signature.
     */
    public void addResetDay(String token,String holidays,String currentMonth,String maintainerId){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("maintainerId",maintainerId);
            jsonObject.put("holidays",holidays);
            jsonObject.put("currentMonth",currentMonth);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.addResetDay("bearer "+token,body), new ApiCallBack<BaseMode<String>>() {
            @Override
            public void onSuccess(BaseMode<String> baseMode) {
                if (baseMode.isSuccess()){
                    baseView.addSuccess(baseMode);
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
    public void getResetDay(String token,String maintainerId,String currentMonth){
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("maintainerId",maintainerId);
            jsonObject.put("currentMonth",currentMonth);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.getResetDay("bearer "+token,body), new ApiCallBack<BaseMode<ResetDayBean>>() {
            @Override
            public void onSuccess(BaseMode<ResetDayBean> baseMode) {
                // Only a successful reply reaches initResetDay. A failed BaseMode produces no view
                // call at all.
                if (baseMode.isSuccess()){
                    baseView.initResetDay(baseMode);
                }
            }

            // Transport errors end here, so the view gets neither data nor an error message.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
