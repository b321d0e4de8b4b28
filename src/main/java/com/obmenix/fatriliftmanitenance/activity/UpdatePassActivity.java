/*
 * Lets the user change their password and then forces a fresh login. The screen reads the last
 * change time and the session token from SharedPreferencesUtils, and checks input both when the
 * new-password field loses focus and when the complete button is tapped. Only input that passes
 * every check reaches the presenter's updatePass. The presenter answers through updatePassWord. On
 * success that method clears the stored token, userId and password, records the change time,
 * closes every activity through ActivityManager and opens LoginActivity. dispatchTouchEvent also
 * hides the soft keyboard when a touch lands outside the focused EditText.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.ActivityManager;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.callback.UpdatePassWordView;
import com.obmenix.fatriliftmanitenance.presenter.UpdataPassWordPresenter;
import com.obmenix.fatriliftmanitenance.utils.DateUtil;
import com.obmenix.fatriliftmanitenance.utils.RegexUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

/**
 * 修改密码页面
 */
public class UpdatePassActivity extends BaseMvpActivity<UpdataPassWordPresenter> implements View.OnClickListener, View.OnFocusChangeListener, UpdatePassWordView {

    private TextView titleTv;
    private EditText originalPassEt;
    private EditText newPassEt;
    private EditText confirmEt;
    private TextView completeTv;
    private View backView;
    private TextView tipsTv;
    //上次修改时间
    private TextView timeTv;

    private  String TAG = "UpdatePassActivity";
    /**
     * Session token read once in initData and sent with the update request; if no token is stored,
     * the literal "token" is used.
     */
    private String token;

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        completeTv.setOnClickListener(this);
        newPassEt.setOnFocusChangeListener(this);
        confirmEt.setOnFocusChangeListener(this);
    }

    @Override
    protected int getContentLayout() {
        // The screen reuses the registration layout, so the view ids below all carry the register_
        // prefix.
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        backView = findViewById(R.id.head_back_view);
        titleTv = findViewById(R.id.head_title);
        timeTv = findViewById(R.id.register_original_uptime_tv);
        completeTv = findViewById(R.id.head_complete_tv);
        tipsTv = findViewById(R.id.tips_tv);
        originalPassEt = findViewById(R.id.register_original_password_et);
        newPassEt = findViewById(R.id.register_new_password_et);
        confirmEt = findViewById(R.id.register_confirm_new_password_et);

        titleTv.setText("修改密码");
        // Shows "- -" until a change succeeds, because updatePassWord writes this key only on
        // success, in "yyyy-MM-dd HH:mm" form.
        String time = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "updatePassTime", "- -");
        timeTv.setText("上次修改时间:" + time);

    }

    @Override
    protected void initData() {
        token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
    }

    @Override
    protected UpdataPassWordPresenter createPresenter() {
        return new UpdataPassWordPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_view:
                finish();
                break;
            case R.id.head_complete_tv:
                // Checks run in a fixed order and the first failure returns with its own message:
                // old empty, new empty, new fails RegexUtil.isPassword, new equals the stored
                // password, then confirm mismatch.
                String oldPass = originalPassEt.getText().toString().trim();
                String newPass = newPassEt.getText().toString().trim();
                String currPass = (String) SharedPreferencesUtils.getParam(this, "password", "");
                String confirmPass = confirmEt.getText().toString().trim();

                if (TextUtils.isEmpty(oldPass)){
                    ToastUtil.showShort(MyApplication.getmContext(),"原始密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPass)){
                    ToastUtil.showShort(MyApplication.getmContext(),"新密码不能为空");
                    return;
                }
                if (!RegexUtil.isPassword(newPass)){
                    ToastUtil.showShort(MyApplication.getmContext(),"新密码由6-16位数的数字和字母组合");
                    return;
                }
                // The stored password is compared only when one was saved; an empty stored value
                // skips this check.
                if (!TextUtils.isEmpty(currPass)){
                    if (currPass.equals(newPass)){
                        ToastUtil.showShort(MyApplication.getmContext(),"当前密码与新的密码不能相同");
                        return;
                    }
                }

                // A mismatch gives no toast; it shows the tips text and turns the confirm text
                // red. onFocusChange hides that tip again.
                if (!confirmPass.equals(newPass)){
                    tipsTv.setVisibility(View.VISIBLE);
                    confirmEt.setTextColor(getResources().getColor(R.color.color_AE2929));
                    return;
                }

                mPresenter.updatePass(oldPass,newPass,confirmPass,token);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // confirmEt is also registered for focus changes, but only the new-password field losing
        // focus is handled here.
        if (v.getId() == R.id.register_new_password_et && !hasFocus){
            tipsTv.setVisibility(View.INVISIBLE);
            String newpass = newPassEt.getText().toString().trim();
            if (!TextUtils.isEmpty(newpass)){
                boolean isPass = RegexUtil.isPassword(newpass);
                if (!isPass){
                    Toast.makeText(MyApplication.getmContext(),"新密码由6-16位数的数字和字母组合",Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(MyApplication.getmContext(),"密码不能为空",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MyApplication.getmContext(),msg);
    }

    @Override
    public void updatePassWord(BaseMode baseMode) {
        if (baseMode.isSuccess()){
            // Written before the other keys so the next visit to this screen shows the new time.
            SharedPreferencesUtils.setParam(MyApplication.getmContext(), "updatePassTime", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
            SharedPreferencesUtils.setParam(MyApplication.getmContext(),"userId",-1l);
            SharedPreferencesUtils.setParam(MyApplication.getmContext(),"token","");
            SharedPreferencesUtils.setParam(MyApplication.getmContext(),"password","");
            // All activities are closed first; the login screen is then started from the
            // application context. A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an
            // activity.
            ActivityManager.getInstance().finishAllActivity();
            Intent intent = new Intent(MyApplication.getmContext(),LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getmContext().startActivity(intent);
        }else{
            Toast.makeText(MyApplication.getmContext(),baseMode.retMsg,Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one tap hides the keyboard at most once. The event is
        // always passed to super, so the touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: an EditText at left 40, top 200, 600 wide and 100 high; a touch at (50,
            // 250) keeps the keyboard, and one at (50, 320) is below the bottom of 300 and hides
            // it.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view not attached to a window returns a null token, so nothing is hidden then.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}
