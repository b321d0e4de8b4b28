/*
 * Loads a maintainer's performance figures: maintenance counts and scores over the window from
 * getDateBefore(7) to getDateBefore(1), plus rejection statistics with no date range. Each method
 * posts its own JSON body with a "bearer "-prefixed token. On isSuccess it gives retData to the
 * matching view setter; otherwise it gives retMsg to showError, and transport failures also end in
 * showError. The three calls share no state in this class, so their order does not matter here.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.MaintainNumBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainScoreBean;
import com.obmenix.fatriliftmanitenance.bean.StatReject;
import com.obmenix.fatriliftmanitenance.callback.MaintenanceScoreView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.utils.TimeUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MaintenaceScorePresenter extends BasePresenter<MaintenanceScoreView> {


    public MaintenaceScorePresenter(MaintenanceScoreView view) {
        attachView(view);
    }

    public void getMaintenanceNum(String token, String maintainerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // These offsets match getMaintainScore and EmergencyPresenter, but each method
            // computes its own, so editing one moves only that figure's dates.
            jsonObject.put("startDate", TimeUtils.getDateBefore(7));
            jsonObject.put("endDate", TimeUtils.getDateBefore(1));
            // Of the requests shown, only this one sends dateType, fixed to "day".
            jsonObject.put("dateType", "day");
            // The id goes out as takerId here, while getMaintainScore and getStat send the same
            // argument as maintainerId.
            jsonObject.put("takerId", maintainerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getMaintanceNum("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<MaintainNumBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<MaintainNumBean>> baseMode) {
                if (baseMode.isSuccess()) {
                    baseView.setMaintenanceNum(baseMode.retData);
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

    /**
     * Same seven-day window as getMaintenanceNum, but without dateType.
     */
    public void getMaintainScore(String token, String maintainerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", TimeUtils.getDateBefore(7));
            jsonObject.put("endDate", TimeUtils.getDateBefore(1));
            jsonObject.put("maintainerId", maintainerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getMaintanceScore("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<MaintainScoreBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<MaintainScoreBean>> baseMode) {
                if (baseMode.isSuccess()) {
                    // Only the list in retData reaches the view; the wrapper is dropped on
                    // success.
                    baseView.setMaintainScore(baseMode.retData);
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

    public void getStat(String token,String maintainerId){
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the maintainer id is sent: unlike the other two calls there is no date window,
            // and retData is a single StatReject rather than a list.
            jsonObject.put("maintainerId",maintainerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getstatReject("bearer " + token,requestBody), new ApiCallBack<BaseMode<StatReject>>() {
            @Override
            public void onSuccess(BaseMode<StatReject> baseMode) {
                if (baseMode.isSuccess()){
                    baseView.setStatReject(baseMode.retData);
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
