/*
 * Shows one fault type for an elevator, with its name and its warning count, and loads the
 * matching warning records into a RecyclerView. The fault item, elevator id and the two time
 * strings come from the launching Intent. They are passed with the stored token to the presenter's
 * getWarningList. The presenter answers through the same-named callback. warningBeanList is the
 * very list handed to WarningListAdapter, so results are copied into it in place and the adapter
 * is then notified. The view fields are filled by WarningDetaiActivity_ViewBinding.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.WarningListAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;
import com.obmenix.fatriliftmanitenance.bean.WarningBean;
import com.obmenix.fatriliftmanitenance.callback.WarningListView;
import com.obmenix.fatriliftmanitenance.presenter.WarningListPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示预警详情的页面
 */
public class WarningDetaiActivity extends BaseMvpActivity<WarningListPresenter> implements WarningListView {

    @BindView(R.id.warning_detail_back_im)
    ImageView backIm;
    @BindView(R.id.warning_detail_name)
    TextView warningDetailName;
    @BindView(R.id.warning_detail_num_tv)
    TextView warningDetailNumTv;
    @BindView(R.id.warning_detail_rv)
    RecyclerView warningDetailRv;

    //预警列表
    private List<WarningBean> warningBeanList;
    /**
     * Built in initView over warningBeanList; getWarningList relies on both existing before a
     * result arrives.
     */
    private WarningListAdapter warningListAdapter;


    @Override
    protected void initListener() {
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_warning_detail;
    }

    @Override
    protected void initView() {
        // The list is created once and never reassigned, since the adapter keeps this reference.
        warningBeanList = new ArrayList<>();
        warningListAdapter = new WarningListAdapter(WarningDetaiActivity.this,warningBeanList);
        warningDetailRv.setLayoutManager(new LinearLayoutManager(WarningDetaiActivity.this));
        warningDetailRv.setAdapter(warningListAdapter);
    }

    private OrderDetailBean.FaultPointInfoBean.FaultListBean faultListBean;
    private Long elevatorId;
    private String preMaintainTime;
    //计划时间
    private String planMaintaintTime;

    @Override
    protected void initData() {
        String token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
        //故障信息
        Intent intent = getIntent();
        if (intent != null){
             faultListBean = intent.getParcelableExtra("faultListBean");
             // Without an elevatorId extra this is -1. It stays null only when the Intent itself
             // is null.
             elevatorId = intent.getLongExtra("elevatorId",-1);
             preMaintainTime = intent.getStringExtra("preMaintainTime");
             planMaintaintTime = intent.getStringExtra("planMaintaintTime");
        }

        if (faultListBean != null){
            String typeName = faultListBean.getFaultTypeName();
            Integer faultTotal = faultListBean.getFaultTotal();
            // Empty or null names fall back to "- -", and a null count does the same below.
            if (!TextUtils.isEmpty(typeName)){
                warningDetailName.setText(typeName);
            }else{
                warningDetailName.setText("- -");
            }

            if (faultTotal != null){
                // Example: a faultTotal of 3 shows "预警次数:3次".
                warningDetailNumTv.setText("预警次数:"+faultTotal+"次");
            }else{
                warningDetailNumTv.setText("预警次数: - -");
            }

        }

        // The fault type id and elevator id are taken from the intent values above and passed on
        // to the presenter; without a fault item no fault type id is sent.
        Long faultTypeId = faultListBean != null ? faultListBean.getFaultTypeId() : null;
        mPresenter.getWarningList(token,elevatorId,faultTypeId,preMaintainTime,planMaintaintTime);
    }

    @Override
    protected WarningListPresenter createPresenter() {
        return new WarningListPresenter(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getWarningList(BaseMode<List<WarningBean>> listBaseMode) {
        if (listBaseMode.isSuccess()){
            List<WarningBean> warningBeans = listBaseMode.retData;
            // A successful response with null retData leaves the current rows unchanged. Otherwise
            // the old rows are replaced in full.
            if (warningBeans != null){
                warningBeanList.clear();
                warningBeanList.addAll(warningBeans);
                warningListAdapter.notifyDataSetChanged();
            }
        }else{
            // On failure the server's retMsg is shown, and the list keeps whatever it held.
            ToastUtil.showShort(MyApplication.getmContext(),listBaseMode.retMsg);
        }
    }
}
