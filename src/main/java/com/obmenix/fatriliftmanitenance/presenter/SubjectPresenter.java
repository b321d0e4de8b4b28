/*
 * Requests a repair order's detail by maintainOrderId for the attached view. The id goes into a
 * JSON body and the token gets a "bearer " prefix. The reply is passed to getDetailFixOrder on the
 * view, and a transport error goes to showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.callback.SubjectView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SubjectPresenter extends BasePresenter<SubjectView> {
    public SubjectPresenter(SubjectView baseView) {
        attachView(baseView);
    }

    /**
     * maintainOrderId is sent as a JSON number. The BaseMode is forwarded without an isSuccess
     * check, so failed replies reach the view's getDetailFixOrder too.
     */
    public void getDetailFixOrder( String token, long maintainOrderId) {
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("maintainOrderId",maintainOrderId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.getDetailFixOrder("bearer "+token,requestBody), new ApiCallBack<BaseMode<FixOrderBean>>() {
            @Override
            public void onSuccess(BaseMode<FixOrderBean> baseMode) {
                baseView.getDetailFixOrder(baseMode);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
