/*
 * Shows the check items of one maintenance group, read from the static maintanceContentBean held
 * by MaintenanceInsoectionActivity, with the group picked by the "index" argument that newInstance
 * stores. initData builds the list and adapter only when that static bean is non-null, and
 * initListener attaches the click handler only if the adapter exists, so initData must run first.
 * A tap, debounced by TIME_INTERVAL, remembers the tapped item in positionBean and opens the
 * detail screen with request code 101. onActivityResult then copies the returned fields back onto
 * that same item and refreshes the list.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceCheckDetailActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceInsoectionActivity;
import com.obmenix.fatriliftmanitenance.adapter.CheckAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpFragment;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;

public class CheckItemFragment extends BaseMvpFragment {
    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    public static final long TIME_INTERVAL = 500;
    private RecyclerView recyclerView;
    private TextView maintenanceTv;
    private CheckAdapter adapter;
    /**
     * Position in getMaintainItem() of the group shown; stays 0 when no arguments were set.
     */
    private int index = 0;
    /**
     * Item tapped last, taken from the shared bean; onActivityResult writes the detail screen's
     * result into it.
     */
    private MaintainContentBean.ItemList positionBean;
    /**
     * Time of the previous tap, updated on every tap, including ignored ones.
     */
    private long mLastClickTime = 0;

    /**
     * The index goes into the fragment arguments, which the framework restores when it recreates
     * the fragment, rather than into a field.
     */
    public static CheckItemFragment newInstance(int index) {
        CheckItemFragment fragment = new CheckItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_environment;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.environment_rv);
        maintenanceTv = view.findViewById(R.id.maintenance_insoection_num_tv);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
            // When the static bean is null, adapter stays null, the list stays empty and
            // initListener attaches nothing.
            if (MaintenanceInsoectionActivity.maintanceContentBean!=null){
                adapter = new CheckAdapter(getActivity(), MaintenanceInsoectionActivity.maintanceContentBean.getMaintainItem().get(index).getItemList());
                // Item count label, e.g. a group with 5 items shows "共5个项目".
                maintenanceTv.setText("共" + MaintenanceInsoectionActivity.maintanceContentBean.getMaintainItem().get(index).getItemList().size() + "个项目");
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // 10 dp of spacing between rows, converted to pixels for the current screen
                // density.
                recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(utils.dip2px(getActivity(),10)));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void initListener() {
        if (adapter!=null){
            adapter.setOnItemClickListener(new CheckAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    long nowTime = System.currentTimeMillis();
                    // Strictly more than 500 ms is needed: taps at 1000 ms and 1400 ms differ by
                    // 400, so the second is ignored; since mLastClickTime still moves to 1400, a
                    // third tap at 1800 is ignored too, and rapid tapping keeps being suppressed.
                    if (nowTime - mLastClickTime > TIME_INTERVAL) {
                        positionBean = MaintenanceInsoectionActivity.maintanceContentBean.getMaintainItem().get(index).getItemList().get(position);
                        Intent intent = new Intent(getActivity(), MaintenanceCheckDetailActivity.class);
                        intent.putExtra("bean", positionBean);
                        // Request code 101 must match the check in onActivityResult.
                        startActivityForResult(intent, 101);
                    }
                    mLastClickTime = nowTime;
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this fragment makes no server calls of its own.
        return null;
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MyApplication.getmContext(), msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 101 that carry data are handled; a return with no data leaves
        // the list untouched.
        if (requestCode == 101 && data != null) {
            MaintainContentBean.ItemList itemList = data.getParcelableExtra("bean");
            if (itemList != null) {
                // Four fields are copied onto the existing item, so the rest of the shared bean
                // keeps its own object.
                positionBean.setFinish(itemList.isFinish());
                positionBean.setPhotoUrlList(itemList.getPhotoUrlList());
                positionBean.setRemark(itemList.getRemark());
                positionBean.setItemName(itemList.getItemName());
            }
            // Refreshes even when the returned bean is null; positionBean is assumed set, since
            // only a click here starts request 101.
            adapter.notifyDataSetChanged();
        }
    }
}
