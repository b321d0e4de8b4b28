/*
 * Shows the signed-in user's profile and order counts. initData reads the token, userId and
 * nickname saved in SharedPreferences and asks UserInfoPresenter for user info; onResume and
 * update(), the pager adapter's refresh hook, ask again with the same fields. The presenter
 * answers through getUserInfo, which fills the text views and keeps the bean for the "more"
 * screen. A local broadcast with action "reset" replaces that kept bean without touching the
 * views; its receiver is registered in initView and unregistered in onDestroy.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.MeMoreActivity;
import com.obmenix.fatriliftmanitenance.adapter.BaseFragmentPagerAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpFragment;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.UserInfoView;
import com.obmenix.fatriliftmanitenance.presenter.UserInfoPresenter;
import com.obmenix.fatriliftmanitenance.utils.RegexUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

/**
 * 我的
 */

public class MeFragment extends BaseMvpFragment<UserInfoPresenter> implements UserInfoView, BaseFragmentPagerAdapter.UpdateAble {
    /**
     * Butter Knife fields written directly by MeFragment_ViewBinding, so they cannot be private.
     */
    @BindView(R.id.me_more_im)
    ImageView meMoreIm;
    @BindView(R.id.me_user_name_tv)
    TextView meUserNameTv;
    @BindView(R.id.me_user_number_tv)
    TextView meUserNumberTv;
    @BindView(R.id.me_user_fraction_tv)
    TextView meUserFractionTv;
    @BindView(R.id.me_user_comment_tv)
    TextView meUserCommentTv;
    @BindView(R.id.me_order_ontime_tv)
    TextView meOrderOntimeTv;
    @BindView(R.id.me_order_ondemand_tv)
    TextView meOrderOndemandTv;
    @BindView(R.id.me_order_emergency_tv)
    TextView meOrderEmergencyTv;
    @BindView(R.id.me_order_warning_tv)
    TextView meOrderWarningTv;
    /**
     * Login values from SharedPreferences; token defaults to "token" and userId to -1 when nothing
     * is saved.
     */
    private String token;
    private Long userId;
    /**
     * Latest user info, from the server or from a "reset" broadcast; null until one arrives, and
     * passed as-is to MeMoreActivity.
     */
    private UserInfoBean userInfoBean;
    private Context context;
    private String nickName;
    LocalBroadcastManager localBroadcastManager;
    MyReceiver myReceiver;


    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment becomes visible, using the token and userId set in
        // initData.
        mPresenter.getUserInfo(token,userId);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        myReceiver = new MyReceiver();
        //获取本地广播对象
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        //注册
        IntentFilter intentFilter = new IntentFilter();
        // Only the "reset" action reaches this receiver; the sender must use the same string.
        intentFilter.addAction("reset");
        localBroadcastManager.registerReceiver(myReceiver, intentFilter);
    }


    @Override
    protected void initData() {
        // The casts assume the values were saved as a String and a Long; a value stored under
        // another type fails the cast.
        token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
        userId = (Long) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "userId", -1L);
        // Key "nikename" must match the key used when the value was saved; " - -" is shown until
        // the server answers.
        nickName = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "nikename", " - -");
        meUserNameTv.setText(nickName);
        mPresenter.getUserInfo(token,userId);
    }

    @Override
    protected void initListener() {
        meMoreIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MeMoreActivity.class);
                // Sends whatever bean is held, which is null if no response or broadcast has
                // arrived yet.
                intent.putExtra("userInfo",userInfoBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    /**
     * Left empty, so presenter errors show nothing here.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void getUserInfo(BaseMode<UserInfoBean> infoBean) {
        // On failure only the server's retMsg is toasted and the views keep their old text.
        if (infoBean.isSuccess()) {
            userInfoBean = infoBean.retData;
            if (userInfoBean != null) {
                // A non-empty mobile number is shown masked by RegexUtil.phoneNoHide; an empty or
                // null one shows "- -".
                if (!TextUtils.isEmpty(userInfoBean.getUserMobile())) {
                    meUserNumberTv.setText(RegexUtil.phoneNoHide(userInfoBean.getUserMobile()));
                } else {
                    meUserNumberTv.setText("- -");
                }
                // The real name replaces the nickname shown from preferences.
                meUserNameTv.setText(userInfoBean.getRealName());
                // Score gets the "分" suffix, e.g. 95 shows as "95分".
                meUserFractionTv.setText(userInfoBean.getMaintainScore() + "分");
                // String.valueOf keeps each count from reaching setText(int), which would treat
                // the number as a resource id.
                meOrderOntimeTv.setText(String.valueOf(userInfoBean.getRegularCount()));
                meOrderOndemandTv.setText(String.valueOf(userInfoBean.getOndemandCount()));
                meOrderEmergencyTv.setText(String.valueOf(userInfoBean.getEmergencyCount()));
                meOrderWarningTv.setText(String.valueOf(userInfoBean.getDeviceWarnCount()));
            }
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), infoBean.retMsg);
        }
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the broadcast bean for the "more" screen; the displayed text is not refreshed
            // here.
            if (intent.getAction().equals("reset")) {
                userInfoBean = intent.getParcelableExtra("userInfo");

            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the fragment.
        localBroadcastManager.unregisterReceiver(myReceiver);

    }

    @Override
    public void update() {
        // Called by the pager adapter to refresh the data, the same request as in onResume.
        mPresenter.getUserInfo(token,userId);

    }
}
