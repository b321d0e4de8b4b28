/*
 * Serves MeMoreView with two server calls: one asks whether a newer build of the app exists, and
 * the other registers the device for push before logging out. Each method builds a JSON body,
 * sends it through apiService with subscribe, and passes the parsed BaseMode or the error text to
 * the view. The constructor attaches the view, and every callback writes to baseView, so a view
 * must be attached before any call.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import android.content.Context;
import android.os.Build;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.VersionBean;
import com.obmenix.fatriliftmanitenance.callback.MeMoreView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.socks.library.KLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 我的——更多
 */

public class MeMorePresenter extends BasePresenter<MeMoreView> {


    public MeMorePresenter(MeMoreView view) {
        super();
        this.attachView(view);
    }
    /**
     * The package name is fixed in the body, and the installed version code goes out as a string,
     * so version code 12 is sent as "12". The VersionBean reply goes to the view unchecked.
     */
    public void getLatest(String token, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName","com.obmenix.fatriliftmanitenance");
            jsonObject.put("myVersion",String.valueOf(utils.getAppVersionCode(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribe(apiService.getLatest(body ), new ApiCallBack<BaseMode<VersionBean>>() {
            @Override
            public void onSuccess(BaseMode<VersionBean> baseMode) {
                baseView.getLatest(baseMode);
            }

            @Override
            public void onError(String e) {
                baseView.showError(e);
            }
        });

    }

    public void registerPush(Context context) {
        // The literal "token" is passed to getParam as the default value; if that default comes
        // back, the header is built as "bearer token".
        String token = (String) SharedPreferencesUtils.getParam(context, "token", "token");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("osType", "android");
            jsonObject.put("hardwareType", Build.MODEL);
            // The device token is read from the application singleton at call time, not cached in
            // this presenter.
            jsonObject.put("deviceToken", MyApplication.getInstance().getDevice_token());
            jsonObject.put("appName", "ElevatorMaintain");
            jsonObject.put("status", "login");
        } catch (Exception e) {

        }
        KLog.a(jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Both outcomes call logout, so logging out happens whether or not push registration
        // succeeds.
        subscribe(apiService.registerPush("bearer " + token, body), new ApiCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                baseView.logout();
            }

            @Override
            public void onError(String msg) {
                baseView.logout();
            }
        });
    }
}
