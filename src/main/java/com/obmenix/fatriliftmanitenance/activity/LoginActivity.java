/*
 * Signs a user in with account and password and opens MainActivity. initData skips the form when a
 * token is already stored. login sends the credentials through the presenter's subscribe; on
 * success it keeps the returned UserBean and requests the user's details. getUserInfo, the
 * UserInfoView method that receives those details, stores the session in shared preferences,
 * enables push and moves on. Errors from the login request, or any error passed to the showError
 * callback, hide the loading dialog and show a toast.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.PushUtils;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.UserBean;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.UserInfoView;
import com.obmenix.fatriliftmanitenance.network.ApiCallBack;
import com.obmenix.fatriliftmanitenance.network.ApiManager;
import com.obmenix.fatriliftmanitenance.presenter.UserInfoPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoView {
    @BindView(R.id.login_account_et)
    EditText accountEt;
    @BindView(R.id.login_password_et)
    EditText passwordEt;

    private String username;
    private String password;
    /**
     * Set by the login response and read later in getUserInfo, so getUserInfo depends on a login
     * request that succeeded first.
     */
    private UserBean userBean;

    @OnClick(R.id.login_bt)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                login();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 已登录（token未被清除）直接进入首页
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "");
        // The empty default means a missing token counts as logged out.
        if (!TextUtils.isEmpty(token)) {
            toMain();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    private void login() {
        username = accountEt.getText().toString().trim();
        password = passwordEt.getText().toString().trim();
        // The loading dialog stays up across both requests. It is hidden only in getUserInfo or
        // showError.
        showLoading("登录中...");
        Map<String, String> map = new HashMap<>();
        // The values are sent as typed, after trimming; empty fields are not checked here.
        map.put("username", username);
        map.put("password", password);
        mPresenter.subscribe(ApiManager.getApiService().login(map), new ApiCallBack<BaseMode<UserBean>>() {
            @Override
            public void onSuccess(BaseMode<UserBean> baseMode) {
                userBean = baseMode.retData;
                // 再取维保人员信息（姓名）后完成登录
                mPresenter.getUserInfo(userBean.access_token, userBean.userId);
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }
        });
    }

    @Override
    public void getUserInfo(BaseMode<UserInfoBean> mode) {
        hideLoading();
        // A failed details response stops the login: nothing is saved, and the user stays on this
        // screen.
        if (!mode.isSuccess()) {
            ToastUtil.showShort(this, mode.retMsg);
            return;
        }
        // The session is written only after both requests succeed, so an unfinished login leaves
        // no token for initData to find on the next start.
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "token", userBean.access_token);
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "userId", userBean.userId);
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "username", username);
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "password", password);
        // 用户类型取第一个角色，维保人员为121
        int usertype = 0;
        // A missing or empty role list stores usertype 0.
        if (userBean.userRoles != null && !userBean.userRoles.isEmpty()) {
            usertype = userBean.userRoles.get(0).intValue();
        }
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "usertype", usertype);
        // The RTC token is stored as the same access token.
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "rtc_token", userBean.access_token);
        // The real name is saved only when the response carries user data; otherwise any name
        // stored earlier is left as it was.
        if (mode.retData != null) {
            SharedPreferencesUtils.setParam(MyApplication.getmContext(), "nikename", mode.retData.getRealName());
        }
        // Push is enabled only after the session values are stored.
        PushUtils.enablePush(MyApplication.getInstance());
        toMain();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtil.showShort(this, msg);
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so pressing Back on the main screen does not return
        // here.
        finish();
    }
}
