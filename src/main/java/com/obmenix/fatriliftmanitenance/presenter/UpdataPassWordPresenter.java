/*
 * Submits a password change for the attached view. updatePass puts the old password, the new
 * password and the confirmation into a JSON body, prefixes the token with "bearer " and
 * subscribes. The reply goes to updatePassWord, and a transport error is logged and then sent to
 * showError.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import android.util.Log;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.callback.UpdatePassWordView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UpdataPassWordPresenter extends BasePresenter<UpdatePassWordView> {
    public UpdataPassWordPresenter(UpdatePassWordView baseView) {
        attachView(baseView);
    }

    /**
     * The token comes last here, unlike the other presenters in this package. The three password
     * strings are sent as given, with no comparison of new and confirmation on this side.
     */
    public void updatePass(String pwdOld, String pwdNew, String pwdConfirm,String token) {
        JSONObject jsonObject= new JSONObject();
        try{
            jsonObject.put("pwdOld",pwdOld);
            jsonObject.put("pwdNew",pwdNew);
            jsonObject.put("pwdConfirm",pwdConfirm);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        subscribe(apiService.updatePass("bearer "+token,body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                 // The BaseMode is forwarded without an isSuccess check, so the view must read the
                 // outcome from it.
                 baseView.updatePassWord(baseMode);
            }

            @Override
            public void onError(String msg) {
                // Writes the error message to the Android log under the tag devuser before the
                // view shows it.
                Log.e("devuser",msg);
                baseView.showError(msg);
            }
        });
    }
}
