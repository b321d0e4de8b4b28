/*
 * Loads two statistics for one maintainer, alarm answers and rescue times, and passes them to the
 * attached view. Both methods build the same body: start and end dates from
 * TimeUtils.getDateBefore(7) and getDateBefore(1), plus the maintainer id. They differ only in the
 * endpoint and in which view setter receives retData. A response with isSuccess false goes to
 * showError with retMsg, as a transport error does.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.CallAnswerBean;
import com.obmenix.fatriliftmanitenance.bean.ResuceTimeBean;
import com.obmenix.fatriliftmanitenance.callback.EmergencyView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.utils.TimeUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class EmergencyPresenter extends BasePresenter<EmergencyView> {


    public EmergencyPresenter(EmergencyView view) {
        attachView(view);
    }


    //接警数
    public void getCallAnswer(String token, String takerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // getRescueTime uses the same offsets 7 and 1, so change both methods together if the
            // two figures must cover the same dates.
            jsonObject.put("startDate", TimeUtils.getDateBefore(7));
            jsonObject.put("endDate", TimeUtils.getDateBefore(1));
            // The parameter is named takerId, but its value is sent under the key maintainerId.
            jsonObject.put("maintainerId", takerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getCallAnswer("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<CallAnswerBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<CallAnswerBean>> baseMode) {
                if (baseMode.isSuccess()) {
                    // Only retData reaches the view on success, so the view never sees the
                    // wrapper's status or message in that case.
                    baseView.setCallAnswer(baseMode.retData);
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

    //平均救援时间
    public void getRescueTime(String token, String maintainId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", TimeUtils.getDateBefore(7));
            jsonObject.put("endDate", TimeUtils.getDateBefore(1));
            jsonObject.put("maintainerId", maintainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getRescueTime("bearer " + token, requestBody), new ApiCallBack<BaseMode<List<ResuceTimeBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<ResuceTimeBean>> baseMode) {
                if (baseMode.isSuccess()) {
                    // Mirrors getCallAnswer: a list of ResuceTimeBean goes to the view only when
                    // isSuccess holds.
                    baseView.setRescueTime(baseMode.retData);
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
