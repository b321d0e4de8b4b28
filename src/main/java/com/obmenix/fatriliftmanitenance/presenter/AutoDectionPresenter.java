/*
 * Sends the self-inspection requests for one elevator and order and hands each reply to the
 * attached view. Each public method builds a JSON body, or no body for getFaultTypeList. It sends
 * the body through the inherited subscribe with a "bearer "-prefixed token. It then passes the
 * whole BaseMode to baseView without checking isSuccess. checkCompleted does not fetch an order
 * list: it forwards the listbaseMode it is given, such as one that elevatorOrderList delivered, so
 * that list must already be in hand.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.FaultTypeBean;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;
import com.obmenix.fatriliftmanitenance.callback.AutoDectionView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AutoDectionPresenter extends BasePresenter<AutoDectionView> {

    public AutoDectionPresenter(AutoDectionView view) {
        attachView(view);
    }


    //获取故障类型数据
    public void getFaultTypeList(String token){

        // Only the auth header goes out here; this endpoint takes no request body.
        subscribe(apiService.getFaultTypeList("bearer " + token), new ApiCallBack<BaseMode<List<FaultTypeBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<FaultTypeBean>> listBaseMode) {
                baseView.getFaultTypeList(listBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //发起自检的时候根据电梯id活动故障项列表
    public void faultTypeList(String token, long elevatorId, String timestamp) {
        // A failing put is only logged, so the request still goes out with whatever keys were
        // added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elevatorId", elevatorId);
            jsonObject.put("startTime", timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.faultTypeList("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<FaultTypeBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<FaultTypeBean>> listBaseMode) {
                baseView.faultTypeList(listBaseMode);
            }

            @Override
            public void onError(String msg) {
                // Failures of this load go to onFaultTypeError instead of showError, so the view
                // can handle a failed fault-item fetch apart from its other errors.
                baseView.onFaultTypeError(msg);
            }
        });
    }


    public void checkCompleted(String token, long orderId, List<FaultTypeBean> faultTypeBeanList, BaseMode<List<RelevanceOrderBean>> listbaseMode){
        JSONObject jsonObject = new JSONObject();

        // Builds fresh beans that carry only the name and a status, so no other field of the input
        // beans is serialized. A state of 3 becomes status 1 and any other state becomes 2, so
        // states [3, 0, 3] give statuses [1, 2, 1]. A null list throws here before any request is
        // sent, and an empty list sends "[]".
        List<FaultTypeBean> list = new ArrayList<>();
        for (FaultTypeBean typeBean : faultTypeBeanList) {
            FaultTypeBean faultBean = new FaultTypeBean();
            faultBean.setFaultTypeName(typeBean.getFaultTypeName());
            if (typeBean.getState() == 3){
                faultBean.setStatus(1);
            } else {
                faultBean.setStatus(2);
            }
            list.add(faultBean);
        }

        try {
            jsonObject.put("orderId",orderId);
            // Gson's output is put as a string value, so detectionResult arrives as escaped JSON
            // text, not as a nested array (compare the JSONArray wrapping in updateDeviceLife).
            jsonObject.put("detectionResult",new Gson().toJson(list));
            // Sent empty here; submitMaintainFinish posts to the same maintainFinish endpoint with
            // caller-supplied content.
            jsonObject.put("maintainContent", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
         RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
         subscribe(apiService.maintainFinish("bearer " + token,requestBody), new ApiCallBack<BaseMode>() {
             @Override
             public void onSuccess(BaseMode baseMode) {
                 // listbaseMode is neither read nor changed here; it is handed back so the view
                 // receives the completion result and the order list together.
                 baseView.completeCheck(baseMode,listbaseMode);
             }

             @Override
             public void onError(String msg) {
                 baseView.showError(msg);
             }
         });
    }


    public void elevatorOrderList(String token, long orderId, long elevatorId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("elevatorId", elevatorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.elevatorOrderList("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<RelevanceOrderBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<RelevanceOrderBean>> listBaseMode) {
                baseView.elevatorOrderList(listBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }



    public void closeAllOrders(String token, long orderId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Only orderId is sent, and the view gets the raw BaseMode, so it must check success
        // itself.
        subscribe(apiService.closeAllOrders("bearer " + token,requestBody), new ApiCallBack<BaseMode>() {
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
