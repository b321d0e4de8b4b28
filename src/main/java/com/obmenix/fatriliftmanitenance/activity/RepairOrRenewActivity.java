/*
 * Shows the repair and renewal record of one order: a header with location and creation time, a
 * list of accessory applications, and a footer with the system score. initView reads the
 * OrderRecordBean parcelable extra "orderRecord" and builds the list and footer. initData then
 * requests the repair detail for that record's orderId, so it depends on initView having set
 * orderRecordBean. The presenter answers through setData, which filters the applications and hands
 * the rest to the adapter.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.RepaorRenewAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.AccessoryApplyBean;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.presenter.RepairOrRenewPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;
import com.obmenix.fatriliftmanitenance.view.RepairOrRenewView;

import java.util.Iterator;
import java.util.List;

public class RepairOrRenewActivity extends BaseMvpActivity<RepairOrRenewPresenter> implements RepairOrRenewView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_title)
    TextView title;
    /**
     * Holds the filtered applications plus the score footer added in initView.
     */
    RepaorRenewAdapter repaorRenewAdapter;
    OrderRecordBean orderRecordBean;
    @Override
    protected void initListener() {

    }
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void setData(BaseMode<FixOrderBean> renewBeanBaseMode) {
        // The list inside retData is filtered in place through its iterator, which allows removal
        // during the walk. Entries with statuses 1, 2, 3 and 4 leave only those with 2 and 3.
        List<AccessoryApplyBean> accessoryApplyBeans=renewBeanBaseMode.retData.getAccessoryApplyList();
        Iterator iterator=accessoryApplyBeans.iterator();
        // 只保留审批状态为2或3的申请
        while(iterator.hasNext()){
            AccessoryApplyBean accessoryApplyBean= (AccessoryApplyBean) iterator.next();
            if(accessoryApplyBean.getApprovalStatus()!=2&&accessoryApplyBean.getApprovalStatus()!=3){
                iterator.remove();
            }
        }

        repaorRenewAdapter.addData(accessoryApplyBeans);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repair_or_renew;
    }

    @Override
    protected void initView() {
        title.setText("维修/换新记录");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        repaorRenewAdapter=new RepaorRenewAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(repaorRenewAdapter);
        // Row spacing is 10dp, converted to pixels by utils.dip2px for the current display.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration("top_decoration", utils.dip2px(this, 10)));
        orderRecordBean=getIntent().getParcelableExtra("orderRecord");
        // The header joins community, building and elevator names with slashes, for example A/B/C.
        name.setText(orderRecordBean.communityName+"/"+orderRecordBean.buildingName+"/"+orderRecordBean.elevatorName);
        time.setText(String.format(getString(R.string.create_time),orderRecordBean.createdDtm));
        footer=getLayoutInflater().inflate(R.layout.item_footer_repair,null);
        // The footer spans the full width and takes its height from the dp_120 dimension.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.dp_120)));
        commentTv=footer.findViewById(R.id.gradle);
        commentTv.setText(String.valueOf(orderRecordBean.systemScore));
        isQualified=footer.findViewById(R.id.is_qualified);
        // The threshold is strictly greater than 80: a score of 81 gets the first text, while
        // exactly 80 falls to the second.
        if(orderRecordBean.systemScore>80){
            isQualified.setText("维修达标，给予评分");
        }else {
            isQualified.setText("维修没有达标，给予评分");
        }
        repaorRenewAdapter.addFooterView(footer);
    }
    /**
     * Footer view and its two text fields are created in initView and filled from the record's
     * systemScore.
     */
    View footer;
    TextView commentTv,isQualified;
    @Override
    protected void initData() {
        // The token is prefixed with "bearer " before sending. The empty second argument and the
        // orderId, turned into a string, are passed to the presenter, whose answer arrives in
        // setData.
        String token="bearer "+SharedPreferencesUtils.getParam(this,"token","token");
        mPresenter.getRepairDetail(token,"",String.valueOf(orderRecordBean.orderId));
    }

    @Override
    protected RepairOrRenewPresenter createPresenter() {
        return new RepairOrRenewPresenter(this);
    }
}
