/*
 * Backs the maintenance-inspection flow. getMaintenanceTaskList loads the maintenance types for a
 * maintenance id, getMaintained loads the maintenance content for an id, and submitMaintainFinish
 * posts the finished order with its content. Every call prefixes the token with "bearer " and
 * forwards the raw BaseMode to the view, so checking success is left to the view. Transport errors
 * go to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.bean.MaintenaeTypeBean;
import com.obmenix.fatriliftmanitenance.callback.MaintenanceInspectionView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MaintenanceTaskPresenter extends BasePresenter<MaintenanceInspectionView> {


    public MaintenanceTaskPresenter(MaintenanceInspectionView view) {
        attachView(view);
    }


    public void getMaintenanceTaskList(String token, Long maintainId) {
        JSONObject jsonObject = new JSONObject();

        try {
            // If maintainId is null, JSONObject.put removes the key, so the body is sent as {}.
            jsonObject.put("maintainId", maintainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getMaintenanceType("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<MaintenaeTypeBean>>>() {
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

    public void getMaintained(String token, Long maintainId) {
        // maintainId is passed to the service as its own argument rather than inside a JSON body.
        subscribe(apiService.getMaintained("bearer " + token, maintainId), new ApiCallBack<BaseMode<MaintainContentBean>>() {
            @Override
            public void onSuccess(BaseMode<MaintainContentBean> maintainContentBeanBaseMode) {
                baseView.getMaintained(maintainContentBeanBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void submitMaintainFinish(String token, Long orderId, String maintainContent) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Posts to the same maintainFinish endpoint as AutoDectionPresenter.checkCompleted,
            // but with the caller's text as maintainContent and no detectionResult. A null
            // maintainContent is removed by JSONObject.put, so the key is absent rather than
            // empty.
            jsonObject.put("orderId", orderId);
            jsonObject.put("maintainContent", maintainContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.maintainFinish("bearer " + token, requestBody), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                // The view gets the raw reply and must inspect it to tell whether the finish was
                // accepted.
                baseView.submitMaintainFinish(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

}
