/*
 * Edits the service life of one accessory. initData fills the input from the "life" extra and
 * remembers the accessory id and the caller's list position. The confirm button checks that the
 * text is a number and asks DeviceLifePresenter to store it. On success, deviceLifeSuccess returns
 * the position and the entered text with RESULT_OK; failures arrive in showError as a toast.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.callback.DeviceLifeView;
import com.obmenix.fatriliftmanitenance.presenter.DeviceLifePresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

/**
 * 设置配件寿命
 */
public class DeviceLifeActivity extends BaseMvpActivity<DeviceLifePresenter> implements DeviceLifeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.device_life_et)
    EditText lifeEt;

    private int position;
    private long accessoryId;
    /**
     * Holds the trimmed text exactly as the user typed it, not the parsed number, and is sent back
     * to the caller unchanged.
     */
    private String life;

    @OnClick({R.id.iv_back, R.id.device_life_sure_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.device_life_sure_bt:
                life = lifeEt.getText().toString().trim();
                if (TextUtils.isEmpty(life)) {
                    ToastUtil.showShort(this, "请输入配件寿命");
                    return;
                }
                double lifeValue;
                try {
                    // Accepts any text that Double.parseDouble takes, for example "12.5". Text
                    // such as "abc" shows the error toast and sends nothing.
                    lifeValue = Double.parseDouble(life);
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(this, "请输入正确的配件寿命");
                    return;
                }
                String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
                mPresenter.updateDeviceLife(token, accessoryId, lifeValue);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device_life;
    }

    @Override
    protected void initView() {
        tvTitle.setText("配件寿命");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // -1 stands for a missing extra, both for the position and for the accessory id. The id is
        // still passed to the presenter as received.
        position = intent.getIntExtra("position", -1);
        accessoryId = intent.getLongExtra("id", -1);
        // Expects the old value as a Float extra. When it is missing, the input starts empty.
        Float oldLife = (Float) intent.getSerializableExtra("life");
        if (oldLife != null) {
            lifeEt.setText(String.valueOf(oldLife));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected DeviceLifePresenter createPresenter() {
        return new DeviceLifePresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void deviceLifeSuccess() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("life", life);
        setResult(RESULT_OK, intent);
        finish();
    }
}
