/*
 * Shows a horizontal list of months and, below it, the order records for the selected month,
 * filtered by the type passed to getInstance. Loading starts in tryLoadData or visibleLoadData,
 * which ask the presenter for the months. setMonth fills the month list, shows its score and
 * requests the orders for the month the month adapter reports, and setRecord then fills the order
 * list. Tapping a month marks it through setClick and requests that month's orders, and tapping an
 * order opens OrderFinishActivity with that order. Every request sends the stored token prefixed
 * with "bearer ".
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.OrderFinishActivity;
import com.obmenix.fatriliftmanitenance.adapter.OrderAdapter;
import com.obmenix.fatriliftmanitenance.adapter.RecordMonthAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpFragment;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.bean.RecordMonthBean;
import com.obmenix.fatriliftmanitenance.callback.SordRecordView;
import com.obmenix.fatriliftmanitenance.presenter.SortRecordPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class SortRecordFragment extends BaseMvpFragment<SortRecordPresenter> implements SordRecordView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Month list adapter; besides the rows, it supplies the month sent with order requests and the
     * score written into systemGradle.
     */
    RecordMonthAdapter recordMonthAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Parent that the order list's empty view is inflated against in initView.
     */
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    @BindView(R.id.orderRecycler)
    RecyclerView orderRecycler;
    @BindView(R.id.systemGradle)
    TextView systemGradle;
    OrderAdapter orderAdapter;
    /**
     * Record category taken from the argument bundle and sent unchanged with every month and order
     * request.
     */
    public int type;
    /**
     * Time in milliseconds of the last order opened; it starts at 0, so the first tap always
     * passes the one-second check.
     */
    long lastOpenTime = 0;

    /**
     * Fragments must be created here, because onCreateView reads type back from the argument
     * bundle that only this method sets.
     */
    public static SortRecordFragment getInstance(int type) {
        SortRecordFragment sortRecordFragment = new SortRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sortRecordFragment.setArguments(bundle);
        return sortRecordFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to the base class, so the value is in place for anything the base
        // class runs while it builds the view.
        type = getArguments().getInt("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected SortRecordPresenter createPresenter() {
        return new SortRecordPresenter(this);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sord_fragment;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Months are spaced by 8dp converted to pixels and passed with the "left_decoration" key;
        // the orders below use 12dp with the one-argument form.
        RecyclerViewSpacesItemDecoration monthDecoration = new RecyclerViewSpacesItemDecoration("left_decoration", utils.dip2px(getActivity(), 8));
        recyclerView.addItemDecoration(monthDecoration);
        recordMonthAdapter = new RecordMonthAdapter(getActivity());
        recyclerView.setAdapter(recordMonthAdapter);
        RecyclerViewSpacesItemDecoration orderDecoration = new RecyclerViewSpacesItemDecoration(utils.dip2px(getActivity(), 12));
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(getActivity());
        orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycler.setLayoutManager(orderLayoutManager);
        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setArrow(true);
        // Shown when the order list has no rows, which is what setRecord leaves after a null or
        // empty result.
        orderAdapter.setEmptyView(R.layout.item_empty, linearLayout);
        orderRecycler.addItemDecoration(orderDecoration);
        orderRecycler.setAdapter(orderAdapter);
        // Refresh and load-more are all switched off, and initView does not register this class as
        // the layout's listener, so onRefresh and onLoadMore have nothing to answer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    public String getMonth() {
        // Gives code outside the fragment the same month value that setMonth uses for its order
        // request.
        return recordMonthAdapter.getMonth();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the new visibility; loading is started through tryLoadData or visibleLoadData.
        KLog.a(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Requests the months. It does nothing while detached from an activity, since the token lookup
     * needs a context, or while no presenter exists.
     */
    public void visibleLoadData() {
        if (getActivity() != null) {
            String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
            if (mPresenter != null) {
                mPresenter.getRecordMonth(token, type);
            }
        }

    }


    @Override
    public void checkLoadData() {
        super.checkLoadData();

    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    public void tryLoadData() {
        // Runs the base class's load step and then requests the month list. It has no activity or
        // presenter check, so it must only run while attached and after createPresenter.
        super.tryLoadData();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            getParentFragment().isVisible();
        }
        String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
        mPresenter.getRecordMonth(token, type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        recordMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped month before the request; setRecord later reads the score from
                // the adapter to rewrite the grade text.
                recordMonthAdapter.setClick(position);
                String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
                // The month comes from the tapped row's bean; the last argument is an empty string
                // in both order requests in this class.
                mPresenter.getOrderRecord(token, type, recordMonthAdapter.getData().get(position).month, "");
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignore repeated clicks within one second
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a tap 500 ms after the last open gives 500, which is not over 1000, so
                // it is dropped; a tap 1,200 ms after it opens the order.
                if (currentTimeMillis - lastOpenTime > 1000L) {
                    Intent intent = new Intent(getActivity(), OrderFinishActivity.class);
                    // Each order item is Parcelable, so it travels as a Parcelable extra.
                    intent.putExtra("data", orderAdapter.getData().get(position));
                    startActivity(intent);
                    // The stamp is taken after startActivity returns, so the one-second window
                    // counts from the launch, not from the tap.
                    lastOpenTime = System.currentTimeMillis();
                }
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Result of getOrderRecord. The old rows are cleared first in every branch, so a null or empty
     * result shows the empty view instead of the previous month's orders; otherwise the new rows
     * are added to the cleared list.
     */
    @Override
    public void setRecord(BaseMode<List<OrderRecordBean>> recordList) {
        KLog.a(recordList.retData);
        if (recordList.retData != null) {
            if (recordList.retData.size() > 0) {
                orderAdapter.replaceData(new ArrayList<OrderRecordBean>());
                orderAdapter.addData(recordList.retData);
            } else {
                orderAdapter.replaceData(new ArrayList<OrderRecordBean>());
            }

        } else {
            orderAdapter.replaceData(new ArrayList<OrderRecordBean>());
        }
        // Rewritten after every order result, using the score the month adapter gives for its
        // current selection.
        systemGradle.setText(String.format(getString(R.string.month_grade), recordMonthAdapter.getScore()));
    }

    /**
     * Result of getRecordMonth. Only a non-empty list leads to an order request; a null or empty
     * result shows a grade of "0" and leaves both lists unchanged.
     */
    @Override
    public void setMonth(BaseMode<List<RecordMonthBean>> recordMonthList) {
        if (recordMonthList.retData != null) {
            if (recordMonthList.retData.size() > 0) {
                recordMonthAdapter.replaceData(new ArrayList<RecordMonthBean>());
                recordMonthAdapter.addData(recordMonthList.retData);
                systemGradle.setText(String.format(getString(R.string.month_grade), recordMonthAdapter.getScore()));
                String token = "bearer " + SharedPreferencesUtils.getParam(getActivity(), "token", "token");
                // Requests orders for the month the adapter reports after the refill, so the first
                // load shows orders without a tap.
                mPresenter.getOrderRecord(token, type, recordMonthAdapter.getMonth(), "");
            } else {
                systemGradle.setText(String.format(getString(R.string.month_grade), "0"));
            }

        } else {
            systemGradle.setText(String.format(getString(R.string.month_grade), "0"));
        }
    }

    /**
     * Failures reported by the presenter are not shown by this view.
     */
    @Override
    public void showError(String msg) {

    }


}
