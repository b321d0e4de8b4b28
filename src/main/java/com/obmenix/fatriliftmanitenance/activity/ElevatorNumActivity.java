/*
 * Shows a maintainer's summary (community count, elevator count, daily maintenance count) from the
 * "userInfo" intent extra, and lists that user's communities fetched by the presenter. Tapping a
 * community opens ElevatorListActivity with that CommunityBean in the "communityBean" extra. A
 * no-network panel is shown or hidden from connectivity at setup, and netConnect hides it and
 * fetches the list again. The presenter's reply arrives in getCommunityList, which replaces the
 * shared list and refreshes the adapter.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.CommunityNumAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.CommunityBean;
import com.obmenix.fatriliftmanitenance.bean.ElevatorBean;
import com.obmenix.fatriliftmanitenance.bean.PagingBean;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.MaintanceEleInfoView;
import com.obmenix.fatriliftmanitenance.presenter.MaintanceElevatorPresenter;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ElevatorNumActivity extends BaseMvpActivity<MaintanceElevatorPresenter> implements View.OnClickListener, MaintanceEleInfoView {

    @BindView(R.id.elevator_num_back_im)
    ImageView elevatorNumBackIm;
    @BindView(R.id.community_num_tv)
    TextView communityNumTv;
    @BindView(R.id.maintance_num_tv)
    TextView maintanceNumTv;
    @BindView(R.id.community_list_rv)
    RecyclerView communityListRv;
    @BindView(R.id.no_net_rl)
    RelativeLayout noNetRl;
    private UserInfoBean userInfoBean;
    private CommunityNumAdapter communityNumAdapter;
    /**
     * This list is shared with CommunityNumAdapter, so click positions index it directly; it is
     * changed only in place.
     */
    private List<CommunityBean>communityBeanList;
    private StringBuilder builder;

    @Override
    protected void initListener() {

        elevatorNumBackIm.setOnClickListener(this);
        // This uses communityNumAdapter, so initView must already have created it.
        communityNumAdapter.setOnClickListener(new CommunityNumAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                CommunityBean communityBean=communityBeanList.get(position);
                Intent intent=new Intent(ElevatorNumActivity.this,ElevatorListActivity.class);
                // The key must match the getParcelableExtra call in ElevatorListActivity.initData.
                intent.putExtra("communityBean",communityBean);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_elvatornum;
    }

    @Override
    protected void initView() {

        communityBeanList=new ArrayList<>();
        communityNumAdapter=new CommunityNumAdapter(this,communityBeanList);
        communityListRv.setLayoutManager(new LinearLayoutManager(this));
        communityListRv.setAdapter(communityNumAdapter);
        // Connectivity is checked only once here; afterwards only netConnect hides the panel.
        if(NetworkUtils.isNetworkAvailable(MyApplication.getInstance())){
            noNetRl.setVisibility(View.GONE);
        }else {
            noNetRl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

        String token= (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(),"token","token");
        // The stored value is cast to Long, and -1L is returned when no userId is saved.
        Long userId= (Long) SharedPreferencesUtils.getParam(MyApplication.getmContext(),"userId",-1L);

        Intent intent=getIntent();
        if (intent!=null){
            userInfoBean=intent.getParcelableExtra("userInfo");
            // Without the userInfo extra, the labels stay unset and no list is requested until
            // netConnect.
            if(userInfoBean!=null){
                builder=new StringBuilder();
                // For example, 3 communities and 12 elevators give "3个社区12部电梯".
                builder.append(userInfoBean.getCommunityCount()).append("个社区")
                        .append(userInfoBean.getElevatorCount()).append("部电梯");
                communityNumTv.setText(builder.toString());
                maintanceNumTv.setText("平均每天维保"+userInfoBean.getMaintainCountPerDay()+"次");
                mPresenter.getCommunityList(token,userId);
            }
        }
    }

    @Override
    public void netConnect() {
        super.netConnect();
        noNetRl.setVisibility(View.GONE);
        String token= (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(),"token","token");
        Long userId= (Long) SharedPreferencesUtils.getParam(MyApplication.getmContext(),"userId",-1L);
        // This uses the same token and userId as initData; getCommunityList clears before adding,
        // so a repeat fetch does not duplicate rows.
        mPresenter.getCommunityList(token,userId);

    }

    @Override
    protected MaintanceElevatorPresenter createPresenter() {
        return new MaintanceElevatorPresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Only a toast is shown, and the current list is left as it was.
        ToastUtil.showShort(MyApplication.getmContext(),msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.elevator_num_back_im:
                finish();
                break;

        }
    }

    @Override
    public void getCommunityList(BaseMode<List<CommunityBean>> commityBeans) {
        if (commityBeans.isSuccess()){
            List<CommunityBean>communityBeans=commityBeans.retData;
            // A successful reply with null retData leaves the current list unchanged.
            if (communityBeans!=null){
                communityBeanList.clear();
                communityBeanList.addAll(commityBeans.retData);
                communityNumAdapter.notifyDataSetChanged();
            }

        }else {
            ToastUtil.showShort(MyApplication.getmContext(),commityBeans.retMsg);
        }

    }

    /**
     * This screen only requests communities, so elevator pages are never delivered here.
     */
    @Override
    public void getElevatorList(BaseMode<PagingBean<ElevatorBean>> elevatorBeans) {

    }
}
