/*
 * Shows a summary of the signed-in user's profile from the userInfo extra and sends each row to
 * its detail screen, passing the same user object along. Checking for a new version and logging
 * out go through MeMorePresenter. getLatest and logout are the view callbacks for those two
 * actions: they show an update dialog, or clear the stored session and return to login. In debug
 * builds the stored token is also shown in an editable field.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.BuildConfig;
import com.obmenix.fatriliftmanitenance.PushUtils;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.ActivityManager;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.bean.VersionBean;
import com.obmenix.fatriliftmanitenance.callback.MeMoreView;
import com.obmenix.fatriliftmanitenance.presenter.MeMorePresenter;
import com.obmenix.fatriliftmanitenance.utils.RegexUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

/**
 * 我的——更多
 */
public class MeMoreActivity extends BaseMvpActivity<MeMorePresenter> implements MeMoreView, View.OnClickListener {
    @BindView(R.id.me_more_user_name_tv)
    TextView meMoreUserNameTv;
    @BindView(R.id.me_more_user_phone_tv)
    TextView phoneTv;
    @BindView(R.id.me_more_rest_view)
    RelativeLayout meMoreRestView;
    @BindView(R.id.me_more_elevator_num_view)
    RelativeLayout meMoreElevatorNumView;
    @BindView(R.id.me_more_fraction_view)
    RelativeLayout meMoreFractionView;
    @BindView(R.id.me_more_seet_fraction_view)
    RelativeLayout meMoreSeetFractionView;
    @BindView(R.id.me_more_connect_view)
    RelativeLayout meMoreConnectView;
    @BindView(R.id.me_more_pwd_view)
    RelativeLayout meMorePwdView;
    @BindView(R.id.me_more_upgrade_view)
    RelativeLayout meMoreUpgradeView;
    @BindView(R.id.me_more_about_view)
    RelativeLayout meMoreAboutView;
    @BindView(R.id.me_more_back_im)
    ImageView backIm;
    @BindView(R.id.me_more_rest_num_tv)
    TextView restNumTv;
    @BindView(R.id.me_more_elevator_num_tv)
    TextView elevatorNumTv;
    @BindView(R.id.me_more_fraction_tv)
    TextView fractionTv;
    @BindView(R.id.me_more_seet_fraction_tv)
    TextView seetFractionTv;
    @BindView(R.id.me_more_connect_tv)
    TextView connectTv;
    @BindView(R.id.me_more_version_tv)
    TextView versionTv;
    @BindView(R.id.logout)
    TextView logoutTv;
    @BindView(R.id.token)
    EditText tokenEt;

    /**
     * Null when the extra is missing. The labels then keep their layout text, and the detail
     * screens get a null extra.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_me_more;
    }

    @Override
    protected void initView() {
        // Taken from the build config rather than from the server, so it shows the installed
        // build.
        versionTv.setText(BuildConfig.VERSION_NAME);
        // 调试版显示当前token
        if (BuildConfig.DEBUG) {
            tokenEt.setVisibility(View.VISIBLE);
            // Reads the same preference key that the version check passes as its token.
            tokenEt.setText((String) SharedPreferencesUtils.getParam(this, "token", "token"));
        }
    }

    @Override
    protected void initData() {
        userInfo = getIntent().getParcelableExtra("userInfo");
        if (userInfo != null) {
            meMoreUserNameTv.setText(userInfo.getRealName());
            if (!TextUtils.isEmpty(userInfo.getUserMobile())) {
                // The mobile number is masked through RegexUtil.phoneNoHide. An empty or null
                // number shows a placeholder instead.
                phoneTv.setText(RegexUtil.phoneNoHide(userInfo.getUserMobile()));
            } else {
                phoneTv.setText("- -");
            }
            // Each count gets a unit suffix; for example, a holiday count of 3 shows as 3天.
            restNumTv.setText(userInfo.getHolidayCount() + "天");
            elevatorNumTv.setText(userInfo.getElevatorCount() + "部");
            fractionTv.setText(userInfo.getMaintainScore() + "分");
            seetFractionTv.setText(userInfo.getSystemScore() + "分");
            // The completion rate is shown exactly as returned, with no suffix.
            connectTv.setText(userInfo.getCallCompletionRate());
        }
    }

    @Override
    protected void initListener() {
        // Every row shares this activity as its listener, and onClick tells them apart by view id.
        backIm.setOnClickListener(this);
        meMoreRestView.setOnClickListener(this);
        meMoreElevatorNumView.setOnClickListener(this);
        meMoreFractionView.setOnClickListener(this);
        meMoreSeetFractionView.setOnClickListener(this);
        meMoreConnectView.setOnClickListener(this);
        meMorePwdView.setOnClickListener(this);
        meMoreUpgradeView.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The five detail rows each open their screen with userInfo under the same key. The
        // password screen needs no extra.
        switch (view.getId()) {
            case R.id.me_more_back_im:
                finish();
                break;
            case R.id.me_more_rest_view:
                intent = new Intent(this, RestActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.me_more_elevator_num_view:
                intent = new Intent(this, ElevatorNumActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.me_more_fraction_view:
                intent = new Intent(this, MaintenanceScoreActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.me_more_seet_fraction_view:
                intent = new Intent(this, SystemScoreActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.me_more_connect_view:
                intent = new Intent(this, EmergencyCallActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.me_more_pwd_view:
                startActivity(new Intent(this, UpdatePassActivity.class));
                break;
            case R.id.me_more_upgrade_view:
                // Sends the stored token. The reply is handled in getLatest.
                mPresenter.getLatest((String) SharedPreferencesUtils.getParam(this, "token", "token"), this);
                break;
            case R.id.logout:
                // The logout tap is handed to the presenter. logout() below is the view callback
                // that clears the local session.
                mPresenter.registerPush(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected MeMorePresenter createPresenter() {
        return new MeMorePresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    /**
     * 退出登录：清除登录信息，关闭推送，回到登录页
     */
    @Override
    public void logout() {
        // Resets userId to -1 and blanks the token and password, so the saved login is discarded.
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "userId", -1L);
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "token", "");
        SharedPreferencesUtils.setParam(MyApplication.getmContext(), "password", "");
        // Every tracked activity is finished before push is closed and login is started.
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
        // starts the login screen.
        ActivityManager.getInstance().finishAllActivity();
        PushUtils.closePush(MyApplication.getInstance());
        Intent intent = new Intent(MyApplication.getmContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getmContext().startActivity(intent);
    }

    /**
     * 有新版本时返回版本信息，提示下载
     */
    @Override
    public void getLatest(BaseMode<VersionBean> mode) {
        // Only a successful reply with data counts as a new version. Anything else, including a
        // failed request, shows the up-to-date toast.
        final VersionBean versionBean = mode.retData;
        if (mode.isSuccess() && versionBean != null) {
            new AlertDialog.Builder(this)
                    .setTitle("发现新版本")
                    .setMessage(versionBean.versionName)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download URL opens in whichever app handles ACTION_VIEW for that
                            // URI.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.downloadUrl)));
                        }
                    })
                    .show();
        } else {
            ToastUtil.showShort(this, "当前已是最新版本");
        }
    }
}
