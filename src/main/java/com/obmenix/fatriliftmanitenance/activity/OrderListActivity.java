/*
 * Shows a tabbed list of work orders, fetched through OrderListPresenter and opened in
 * OrderDetailActivity on tap. Each tab position maps to a category code passed to getcategoryList.
 * The same steps (clear the list, show the loader, send the request) run on resume, on network
 * reconnect and on tab selection. The presenter's reply arrives in getcategoryList or showError,
 * which hide the loader, and a successful reply refills orderBeanList. orderBeanList is the list
 * object handed to the adapter, so it is only cleared and refilled in place, each time followed by
 * notifyDataSetChanged; the token read in initData is reused for every request.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.OrderListRecycleAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;
import com.obmenix.fatriliftmanitenance.callback.OrderCategoryListView;
import com.obmenix.fatriliftmanitenance.presenter.OrderListPresenter;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.view.LoadingView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back and search icons and as the view callback the
 * presenter reports results to.
 */
public class OrderListActivity extends BaseMvpActivity<OrderListPresenter> implements View.OnClickListener, OrderCategoryListView {
    @BindView(R.id.order_list_icon_back_im)
    ImageView orderListIconBackIm;
    @BindView(R.id.order_list_order_num_tv)
    TextView orderListOrderNumTv;
    @BindView(R.id.order_list_search_icon_im)
    ImageView orderListSearchIconIm;
    @BindView(R.id.order_list_tab)
    TabLayout orderListTab;
    @BindView(R.id.order_list_rv)
    RecyclerView orderListRv;
    /**
     * Shown when a successful response holds zero orders; it is separate from nodataLL, which
     * covers the no-network state.
     */
    @BindView(R.id.order_list_nodata_view)
    View noDataView;
    /**
     * Loader overlay made visible together with loadIm.start() before each request and hidden
     * again on any response or error.
     */
    @BindView(R.id.order_list_load_view)
    View loadView;
    @BindView(R.id.order_list_load_im)
    LoadingView loadIm;
    /**
     * Placeholder shown in place of the RecyclerView whenever NetworkUtils reports no network.
     */
    @BindView(R.id.nodata_ll)
    RelativeLayout nodataLL;
    private OrderListRecycleAdapter adapter;
    private String token;
    /**
     * Index of the selected tab, 0 to 4, kept so that onResume and netConnect re-request the same
     * category; starts at 0, the first tab added in initView.
     */
    int position = 0;
    /**
     * Shared with the adapter by reference; assigning a new list here would leave the adapter
     * rendering the old one.
     */
    private List<OrderCategoryListBean> orderBeanList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        // Tab order matters: positions are translated to category codes in onTabSelected, onResume
        // and netConnect, so adding or reordering tabs means changing all three mappings.
        orderListTab.addTab(orderListTab.newTab().setText(getString(R.string.all)));
        orderListTab.addTab(orderListTab.newTab().setText(getString(R.string.on_time)));
        orderListTab.addTab(orderListTab.newTab().setText(getString(R.string.on_demand)));
        orderListTab.addTab(orderListTab.newTab().setText(getString(R.string.warning)));
        orderListTab.addTab(orderListTab.newTab().setText(getString(R.string.emergency)));
        orderListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListRecycleAdapter(orderBeanList, this);
        orderListRv.setAdapter(adapter);
        // No request is sent here; requests go out from onResume, netConnect and tab selection.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            nodataLL.setVisibility(View.VISIBLE);
            orderListRv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Falls back to the literal string "token" when nothing is stored, so requests then carry
        // that string rather than null.
        token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
    }

    @Override
    public void netUnConnect() {
        super.netUnConnect();
        // Resets the header to the plain title, dropping the order count that getcategoryList
        // wrote.
        orderListOrderNumTv.setText("订单列表");
    }

    @Override
    public void netConnect() {
        super.netConnect();
        // Checks availability again itself, then repeats the same request sequence as onResume.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            nodataLL.setVisibility(View.GONE);
            orderListRv.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.VISIBLE);
            loadIm.start();
            orderBeanList.clear();
            adapter.notifyDataSetChanged();
            // Same mapping as onTabSelected: position 0 sends null, 1 and 2 send 1 and 2, 3 sends
            // 4, and 4 sends 3.
            if (position == 0) {
                mPresenter.getcategoryList(token, null, null);
            } else if (position == 1) {
                mPresenter.getcategoryList(token, (short) 1, null);
            } else if (position == 2) {
                mPresenter.getcategoryList(token, (short) 2, null);
            } else if (position == 3) {
                mPresenter.getcategoryList(token, (short) 4, null);
            } else if (position == 4) {
                mPresenter.getcategoryList(token, (short) 3, null);
            }
        } else {
            nodataLL.setVisibility(View.VISIBLE);
            orderListRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        orderListIconBackIm.setOnClickListener(this);
        orderListSearchIconIm.setOnClickListener(this);
        orderListTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //判断网络
                if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                    loadView.setVisibility(View.VISIBLE);
                    loadIm.start();
                    orderBeanList.clear();
                    adapter.notifyDataSetChanged();
                    nodataLL.setVisibility(View.GONE);
                    orderListRv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShort(OrderListActivity.this, "网络异常,请检查网络设备!");
                    nodataLL.setVisibility(View.VISIBLE);
                    orderListRv.setVisibility(View.GONE);
                }
                // The request below is sent whether or not the network check passed; only the UI
                // state differs. The position is stored first, so a later onResume or netConnect
                // repeats this tab's category.
                position = tab.getPosition();
                if (position == 0) {
                    // For example, selecting the fourth tab (position 3) calls
                    // getcategoryList(token, 4, null).
                    mPresenter.getcategoryList(token, null, null);
                } else if (position == 1) {
                    mPresenter.getcategoryList(token, (short) 1, null);
                } else if (position == 2) {
                    mPresenter.getcategoryList(token, (short) 2, null);
                } else if (position == 3) {
                    mPresenter.getcategoryList(token, (short) 4, null);
                } else if (position == 4) {
                    mPresenter.getcategoryList(token, (short) 3, null);
                }
            }

            // Reselecting the current tab does nothing, so it does not refresh the list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter.setOnClick(new OrderListRecycleAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int pos) {//点击事件
                // pos indexes orderBeanList, the list the adapter renders, so the two stay aligned
                // as long as the list is only changed in place.
                final OrderCategoryListBean categoryListBean = orderBeanList.get(pos);
                //订单类型
                if (categoryListBean.getOrderType() == null) {
                    // These five checks guard the putShort/putLong calls below, which take
                    // primitives; unboxing a null Short or Long there would throw
                    // NullPointerException. The first missing field stops navigation with a toast.
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少订单类型");
                    return;
                }
                //订单状态
                if (categoryListBean.getOrderStatus() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少订单状态");
                    return;
                }
                //维保ID
                if (categoryListBean.getMaintainId() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少维保ID");
                    return;
                }
                //订单
                if (categoryListBean.getOrderId() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少订单ID");
                    return;
                }
                //电梯ID
                if (categoryListBean.getElevatorId() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少电梯ID");
                    return;
                }

                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putShort("type", categoryListBean.getOrderType());//订单类型
                bundle.putShort("state", categoryListBean.getOrderStatus());//订单状态
                bundle.putString("latitude", categoryListBean.getLatitude());//纬度
                bundle.putString("longitude", categoryListBean.getLongitude());//经度
                bundle.putLong("maintainId", categoryListBean.getMaintainId());
                bundle.putString("path", "list");//路径
                // fixOrderId and FixOrderStatusCode are optional: when null the key is simply left
                // out of the bundle, unlike the five checked fields.
                if (categoryListBean.getFixOrderId() != null) {
                    bundle.putLong("fixOrderId", categoryListBean.getFixOrderId());//故障ID
                }
                if (categoryListBean.getFixOrderStatusCode() != null) {
                    bundle.putShort("FixOrderStatusCode", categoryListBean.getFixOrderStatusCode());//故障状态
                }
                bundle.putString("maintanceBean", categoryListBean.getMaintainContent());//维保内容
                bundle.putLong("elevatorId", categoryListBean.getElevatorId());//电梯ID
                bundle.putString("time", categoryListBean.getMaintainDate());
                bundle.putString("createTime", categoryListBean.getOrderCreatedDtm());
                bundle.putLong("orderId", categoryListBean.getOrderId());
                // String concatenation turns a null part into the text "null", e.g. community "A",
                // building null and elevator "3" give "A/null/3".
                bundle.putString("address", categoryListBean.getCommunityName() + "/" + categoryListBean.getBuildingName() + "/" +
                        categoryListBean.getElevatorName());//地址
                // Every value goes inside one nested Bundle under the key "data", not as top-level
                // intent extras.
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs when the screen is first shown and on each return to it, for example back from
        // OrderDetailActivity, so the list reloads every time with the last selected tab's
        // category.
        super.onResume();
        //判断网络
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            nodataLL.setVisibility(View.GONE);
            orderListRv.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.VISIBLE);
            loadIm.start();
            orderBeanList.clear();
            adapter.notifyDataSetChanged();
            if (position == 0) {
                mPresenter.getcategoryList(token, null, null);
            } else if (position == 1) {
                mPresenter.getcategoryList(token, (short) 1, null);
            } else if (position == 2) {
                mPresenter.getcategoryList(token, (short) 2, null);
            } else if (position == 3) {
                mPresenter.getcategoryList(token, (short) 4, null);
            } else if (position == 4) {
                mPresenter.getcategoryList(token, (short) 3, null);
            }
        } else {
            nodataLL.setVisibility(View.VISIBLE);
            orderListRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Routes Back through the icon's click handler, so it starts MainActivity instead of
        // running the default back behaviour.
        orderListIconBackIm.performClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_list_icon_back_im:
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                break;
            case R.id.order_list_search_icon_im:
                Intent intent = new Intent(this, OrderListSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Only the loader is cleared; the list, emptied before the request, stays empty and both
        // placeholders keep their previous visibility.
        loadView.setVisibility(View.GONE);
        loadIm.stop();
        ToastUtil.showShort(MyApplication.getmContext(), msg);
    }

    @Override
    public void getcategoryList(BaseMode<List<OrderCategoryListBean>> listBaseMode) {
        // Hides the loader and the offline placeholder unconditionally, even when the response
        // reports failure.
        loadView.setVisibility(View.GONE);
        loadIm.stop();
        nodataLL.setVisibility(View.GONE);
        orderListRv.setVisibility(View.VISIBLE);
        if (listBaseMode.isSuccess()) {
            List<OrderCategoryListBean> orderBeans = listBaseMode.retData;
            // A successful response with null retData changes nothing else: the header and the
            // list, already cleared before the request, are left as they are.
            if (orderBeans != null) {
                // For example, three orders set the header to the title followed by "(3个)".
                orderListOrderNumTv.setText("订单列表(" + orderBeans.size() + "个)");
                if (orderBeans.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                // Cleared again even though the request path already cleared it, so each response
                // replaces the contents instead of appending to them.
                orderBeanList.clear();
                orderBeanList.addAll(orderBeans);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), listBaseMode.retMsg);
        }
    }

    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
