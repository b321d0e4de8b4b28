/*
 * Sends one accessory's new life value to a batch-update endpoint and reports the outcome to the
 * attached view. The single entry is wrapped in a one-element list to fill the accessoryList
 * array. The reply is split on isSuccess, so a server-side rejection reaches showError with
 * retMsg, just as a transport error does.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.google.gson.Gson;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.DeviceLifeBean;
import com.obmenix.fatriliftmanitenance.callback.DeviceLifeView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceLifePresenter extends BasePresenter<DeviceLifeView> {

    public DeviceLifePresenter(DeviceLifeView view) {
        attachView(view);
    }


    public void updateDeviceLife(String token, long accessoryId, double life) {
        JSONObject jsonObject = new JSONObject();
        try {
            List<DeviceLifeBean> list = new ArrayList<>();
            DeviceLifeBean deviceLifeBean = new DeviceLifeBean();
            deviceLifeBean.life = life;
            deviceLifeBean.accessoryId = String.valueOf(accessoryId);
            list.add(deviceLifeBean);
            // Gson's text is parsed back into a JSONArray, so accessoryList is a real nested array
            // rather than a quoted string. accessoryId goes in as a string. If Gson rejects life
            // (its default settings refuse NaN and infinity), the catch swallows the error and the
            // body goes out as {}.
            jsonObject.put("accessoryList", new JSONArray(new Gson().toJson(list)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.batchUpdate("bearer " + token, requestBody), new ApiCallBack<BaseMode<Integer>>() {
            @Override
            public void onSuccess(BaseMode<Integer> baseMode) {
                if (baseMode.isSuccess()) {
                    baseView.deviceLifeSuccess();
                } else {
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
