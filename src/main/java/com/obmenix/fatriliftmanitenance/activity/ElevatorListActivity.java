/*
 * Shows a paged list of the elevators in one community, using the CommunityBean passed in the
 * "communityBean" intent extra. initView builds the list, its adapter and the pull-to-refresh
 * layout, and initData reads the saved token and requests page 1 from the presenter.
 * Pull-to-refresh resets to page 1, and load-more asks for currentPage + 1. The presenter answers
 * through getElevatorList or showError, which append rows, close whichever spinner matches
 * currentPage, and step the page back when a load-more fails. The list is shared with the adapter,
 * so every change is followed by notifyDataSetChanged.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.ElevatorNumAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.CommunityBean;
import com.obmenix.fatriliftmanitenance.bean.ElevatorBean;
import com.obmenix.fatriliftmanitenance.bean.PagingBean;
import com.obmenix.fatriliftmanitenance.callback.MaintanceEleInfoView;
import com.obmenix.fatriliftmanitenance.presenter.MaintanceElevatorPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ElevatorListActivity extends BaseMvpActivity<MaintanceElevatorPresenter> implements MaintanceEleInfoView {

    @BindView(R.id.elevator_list_back_im)
    ImageView elevatorListBackIm;
    @BindView(R.id.elevator_list_rv)
    RecyclerView elevatorListRv;
    @BindView(R.id.community_num_tv)
    TextView communityNumTv;
    @BindView(R.id.maintance_num_tv)
    TextView maintanceNumTv;
    @BindView(R.id.elevator_rlist_efresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView titleTv;
    /**
     * The same list instance is handed to ElevatorNumAdapter in initView, so it must be changed in
     * place (clear/addAll) and never reassigned, or the adapter keeps showing the old list.
     */
    private List<ElevatorBean>elevatorBeanList;
    private ElevatorNumAdapter elevatorNumAdapter;
    private String token;
    private CommunityBean communityBean;
    /**
     * currentPage is 1-based and is sent to the presenter with pageSize 20; the callbacks also
     * read it to tell a refresh (page 1) from a load-more.
     */
    private int currentPage=1,pageSize=20;

    @Override
    protected void initListener() {

        elevatorListBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getElevatorList appends with addAll, so the old rows are cleared here first;
                // otherwise page 1 would be added after them.
                if (elevatorBeanList != null&&elevatorBeanList.size()>0){
                    elevatorBeanList.clear();
                    elevatorNumAdapter.notifyDataSetChanged();
                }
                // This is reset before the request so the response is handled as a refresh and
                // closed with finishRefresh.
                currentPage=1;
                mPresenter.getElevatorList(token,communityBean.getCommunityId(),null,currentPage,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This is incremented before the request; on failure both callbacks decrement it,
                // so a failed page 2 returns it to 1 and the next load-more asks for page 2 again.
                currentPage++;
                mPresenter.getElevatorList(token,communityBean.getCommunityId(),null,currentPage,pageSize);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.elevator_list;
    }

    @Override
    protected void initView() {

        elevatorBeanList=new ArrayList<>();
        elevatorNumAdapter=new ElevatorNumAdapter(this,elevatorBeanList);
        elevatorListRv.setLayoutManager(new LinearLayoutManager(this));
        elevatorListRv.setAdapter(elevatorNumAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setReboundDuration(500);//回弹动画时长（毫秒）
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

    }

    @Override
    protected void initData() {

        // The third argument is the default returned when no token is stored; the result is cast
        // to String.
        token= (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(),"token","token");

        Intent intent=getIntent();
        if (intent!=null){
            // The extra is put by ElevatorNumActivity when a community row is tapped.
            communityBean=intent.getParcelableExtra("communityBean");
            // TextUtils.isEmpty is true for both null and "", and either case shows the "- -"
            // placeholder.
            if (!TextUtils.isEmpty(communityBean.getCommunityName())){
                communityNumTv.setText(communityBean.getCommunityName());
            }else {
                communityNumTv.setText("- -");
            }
            if (communityBean!=null){
                // currentPage is still 1 here, so this first response is finished as a refresh.
                mPresenter.getElevatorList(token,communityBean.getCommunityId(),null,currentPage,pageSize);
            }
            // communityNumTv is overwritten with the elevator total once a successful page
            // arrives.
            maintanceNumTv.setText(communityBean.getAddress());
            titleTv.setText(communityBean.getCommunityName());
        }

    }

    @Override
    protected MaintanceElevatorPresenter createPresenter() {
        return new MaintanceElevatorPresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Page 1 means the failed call was the first load or a refresh, so only the refresh
        // spinner needs closing.
        if (currentPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // the page that failed is asked for again on the next load-more
            currentPage--;
        }
        ToastUtil.showShort(MyApplication.getmContext(),msg);

    }

    /**
     * This is required by MaintanceEleInfoView; this screen only calls getElevatorList, so there
     * is nothing to handle.
     */
    @Override
    public void getCommunityList(BaseMode<List<CommunityBean>> commityBeans) {

    }

    @Override
    public void getElevatorList(BaseMode<PagingBean<ElevatorBean>> elevatorBeans) {
        if (elevatorBeans.isSuccess()){
           // retData's total is the count of all elevators, not of this page, and it replaces the
           // community name set in initData.
           communityNumTv.setText("共"+elevatorBeans.retData.getTotal()+"部电梯");
           elevatorBeanList.addAll(elevatorBeans.retData.getList());
           elevatorNumAdapter.notifyDataSetChanged();
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Loading stops only when the loaded count equals the total exactly; with a total of
            // 45, pages reach 20, 40, then 45, and the third page disables load-more.
            if(elevatorBeanList.size()==elevatorBeans.retData.getTotal()){
               refreshLayout.setNoMoreData(true);
            }
        }else {
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
                // This is the same rollback as in showError, so the failed page is requested again
                // on the next load-more.
                currentPage--;
            }
             ToastUtil.showShort(this,elevatorBeans.retMsg);
        }

    }
}
