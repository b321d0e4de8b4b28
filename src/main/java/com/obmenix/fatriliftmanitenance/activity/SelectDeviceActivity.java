/*
 * Shows device categories in an expandable list and returns the device the user picks.
 * setCategoryList fills the category headers. A category click sends a device request for that
 * category and elevator. setDeviceAllBean attaches the reply's devices as that category's
 * sub-items and expands it. A device click puts the DeviceBean in the result with code 100 and
 * closes the screen. initView must create the adapter before initData hands it the "ids" list and
 * starts the category request.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.DeviceAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.DeviceAllBean;
import com.obmenix.fatriliftmanitenance.bean.DeviceBean;
import com.obmenix.fatriliftmanitenance.bean.DeviceTypeBean;
import com.obmenix.fatriliftmanitenance.bean.ProblemCheckBean;
import com.obmenix.fatriliftmanitenance.callback.SelectDeviceView;
import com.obmenix.fatriliftmanitenance.presenter.SelectDevicePresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends BaseMvpActivity<SelectDevicePresenter> implements SelectDeviceView, DeviceAdapter.DeviceTypeClickListener, DeviceAdapter.DeviceBeanClickListener {
    private long elevatorId;
    //最近一次请求设备列表的时间
    private long lastCurrentTime = 0;
    /**
     * Index of the category expanded last; it is collapsed before the next one expands and starts
     * at 0.
     */
    private int lastPosition;
    /**
     * Category whose device request was sent last; each click overwrites it, so a reply goes to
     * the category clicked most recently.
     */
    private int position;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    DeviceAdapter deviceAdapter;
    List<DeviceTypeBean> deviceTypeBeans;
    List<DeviceBean> deviceBeans;
    String token;
    private ArrayList<ProblemCheckBean> problemCheckBeans;


    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onDeviceTypeClickListener(int po) {
        // The category's type string is the filter passed to getDeviceList, along with the token
        // and this screen's elevatorId.
        String deviceName = deviceTypeBeans.get(po).type;
        position = po;
        mPresenter.getDeviceList(token, String.valueOf(elevatorId), deviceName);
        lastCurrentTime = System.currentTimeMillis();


    }

    @Override
    public void onDeviceClickListener(int po, DeviceBean deviceBean) {
        // The caller gets the chosen DeviceBean under "device" with result code 100; the row index
        // is not used.
        Intent intent = new Intent();
        intent.putExtra("device", deviceBean);
        setResult(100, intent);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_device;
    }

    @Override
    protected void initView() {
        title.setText("选择设备");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectDeviceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        deviceAdapter = new DeviceAdapter(SelectDeviceActivity.this, new ArrayList<>());
        deviceAdapter.setDeviceTypeClickListener(this::onDeviceTypeClickListener);
        deviceAdapter.setDeviceBeanClickListener(this::onDeviceClickListener);
        recyclerView.setAdapter(deviceAdapter);
    }

    @Override
    protected void initData() {
        // The elevator id comes in as a Serializable Long extra and is unboxed into the primitive
        // field.
        elevatorId = (Long) getIntent().getSerializableExtra("elevatorId");

        problemCheckBeans = getIntent().getParcelableArrayListExtra("ids");
        deviceAdapter.setProblemCheckBeans(problemCheckBeans);
        token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
        // deviceTypeBeans stays null until setCategoryList runs, so a type click or device reply
        // before then would fail.
        mPresenter.getCategoryList(token);

    }


    @Override
    protected SelectDevicePresenter createPresenter() {
        return new SelectDevicePresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.netToast(SelectDeviceActivity.this, msg);
    }

    @Override
    public void setDeviceAllBean(DeviceAllBean deviceAllBean) {
        deviceBeans = deviceAllBean.list;
        deviceAdapter.collapse(lastPosition);
        deviceTypeBeans.get(position).setSubItems(new ArrayList<>());
        for (DeviceBean deviceBean : deviceBeans
        ) {
            deviceTypeBeans.get(position).addSubItem(position, deviceBean);
        }
        deviceAdapter.replaceData(deviceTypeBeans);

        deviceAdapter.notifyDataSetChanged();
        deviceAdapter.expand(position);

        lastPosition = position;
    }

    @Override
    public void setCategoryList(List<String> devices) {
        // Builds one header per returned name, in the same order, so a header's index matches the
        // position used in the type-click handler.
        deviceTypeBeans = new ArrayList<>();
        for (String string : devices) {
            DeviceTypeBean deviceTypeBean = new DeviceTypeBean(string);
            deviceTypeBeans.add(deviceTypeBean);
        }
        deviceAdapter.setHead(deviceTypeBeans);
        deviceAdapter.addData(deviceTypeBeans);
    }
}
