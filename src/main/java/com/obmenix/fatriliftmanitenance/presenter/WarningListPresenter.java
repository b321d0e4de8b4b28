/*
 * Presenter that fetches the warning list: getWarningList packs four filter values into a JSON
 * body, posts it with a bearer token through the shared subscribe helper, and hands the result or
 * error message to the attached WarningListView.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.WarningBean;
import com.obmenix.fatriliftmanitenance.callback.WarningListView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WarningListPresenter extends BasePresenter<WarningListView> {
    public WarningListPresenter(WarningListView view) {
        attachView(view);
    }

    public void getWarningList(String token, Long elevatorId, Long faultTypeId, String startTime, String maintainDate) {
        ApiCallBack<BaseMode<List<WarningBean>>> apiCallBack = new ApiCallBack<BaseMode<List<WarningBean>>>() {
            @Override
            public void onSuccess(BaseMode<List<WarningBean>> listBaseMode) {
                baseView.getWarningList(listBaseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a null elevatorId or other
            // filter is left out of the body rather than sent as null.
            jsonObject.put("elevatorId",elevatorId);
            jsonObject.put("faultTypeId",faultTypeId);
            jsonObject.put("startTime",startTime);
            jsonObject.put("maintainDate",maintainDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the JSON text, e.g. {"elevatorId":3,"faultTypeId":1,...}, sent with a UTF-8
        // JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        // The "bearer " prefix is added here, so callers pass the bare token.
        subscribe(apiService.getWarningList("bearer "+token,body),apiCallBack);
    }
}
