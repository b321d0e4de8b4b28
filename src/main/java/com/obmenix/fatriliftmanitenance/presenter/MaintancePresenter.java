/*
 * Fetches maintenance content for a repair id and the list of maintenance types for a maintenance
 * id, and reports each to the attached view. getMaintain checks isSuccess: it forwards the whole
 * BaseMode on success and sends retMsg to showError otherwise. getMaintenanceTaskList forwards
 * every reply without checking.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;
import com.obmenix.fatriliftmanitenance.callback.MaintanceView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MaintancePresenter extends BasePresenter<MaintanceView> {


    public MaintancePresenter(MaintanceView view) {
        attachView(view);
    }

    public void getMaintain(String token, long repairId) {
        // The token goes to apiService unchanged, with no "bearer " prefix added, so the string
        // the caller passes is exactly what the service receives.
        subscribe(apiService.getMaintain(token, repairId), new ApiCallBack<BaseMode<MaintainContentBean>>() {
            @Override
            public void onSuccess(BaseMode<MaintainContentBean> baseMode) {
                if (baseMode.isSuccess()) {
                    baseView.setMaintance(baseMode);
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

    public void getMaintenanceTaskList(String token, Long maintainId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("maintainId",maintainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Same body and endpoint as MaintenanceTaskPresenter.getMaintenanceTaskList, except that
        // here the token is sent without the "bearer " prefix.
        subscribe(apiService.getMaintenanceType(token,requestBody), new ApiCallBack<BaseMode<List<MaintenaeTypeBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<MaintenaeTypeBean>> maintenanceTaskBeanBaseMode) {
                baseView.getMaintenanceTaskList(maintenanceTaskBeanBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
