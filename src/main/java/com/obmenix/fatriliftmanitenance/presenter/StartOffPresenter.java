/*
 * Sends the start-off request for one order: startOff builds a JSON body, passes the API call and
 * a callback to the inherited subscribe, and the callback hands the reply or the error message to
 * the attached view.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.callback.StartOffView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 出发：告诉服务器维保人员已经出发去这个订单的电梯。
 */
public class StartOffPresenter extends BasePresenter<StartOffView> {
    public StartOffPresenter(StartOffView view) {
        this.attachView(view);
    }

    /**
     * The token is the stored value without prefix; "bearer " is added here. A null orderId removes
     * the key, so the body is then "{}".
     */
    public void startOff(String token, Long orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put throws only for a null name or a non-finite number, and neither is
            // possible with this fixed key and a Long.
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For order 42 the body text is {"orderId":42}, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.startOff("bearer " + token, body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.startOff(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
