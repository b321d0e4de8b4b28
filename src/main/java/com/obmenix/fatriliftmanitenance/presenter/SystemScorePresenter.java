/*
 * Fetches score statistics for one maintainer and hands the list to the attached view.
 * getStatSystemScore fills startDate and endDate from TimeUtils.getDateBefore, adds the
 * maintainerId and subscribes. A successful reply passes retData to setSystemScoreCount. A failed
 * reply's retMsg or a transport error goes to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.StatSystemScoreCount;
import com.obmenix.fatriliftmanitenance.callback.SystemScoreView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.utils.TimeUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SystemScorePresenter extends BasePresenter<SystemScoreView> {
    public SystemScorePresenter(SystemScoreView baseView) {
        attachView(baseView);
    }

    public void getStatSystemScore(String token, String maintainerId) {
        JSONObject jsonObject= new JSONObject();
        try{
            // The range runs from getDateBefore(7) to getDateBefore(1). Both bounds are computed
            // again on every call and are not stored.
            jsonObject.put("startDate", TimeUtils.getDateBefore(7));
            jsonObject.put("endDate",TimeUtils.getDateBefore(1));
            jsonObject.put("maintainerId",maintainerId);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getStatSystemAndScore("bearer "+token,body), new ApiCallBack<BaseMode<List<StatSystemScoreCount>>>() {
            @Override
            public void onSuccess(BaseMode<List<StatSystemScoreCount>> baseMode) {
                // Only retData is handed on for a successful reply, so the view gets the bare list
                // without the BaseMode wrapper.
                if (baseMode.isSuccess()){
                    baseView.setSystemScoreCount(baseMode.retData);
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
