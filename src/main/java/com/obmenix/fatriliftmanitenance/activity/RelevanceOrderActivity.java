/*
 * Lists the work orders related to one order on one elevator and lets the user open one of them or
 * close them all. initData reads the elevator id, order id, address, time and coordinates from the
 * launching intent. It then builds the list adapter and asks the presenter for the orders; the
 * presenter answers through elevatorOrderList, which refills the list the adapter shows. Tapping a
 * row forwards a bundle to OrderDetailActivity, and the close-all button opens a confirmation
 * dialog whose OK sends closeAllOrders, answered by the callback of the same name. initListener
 * dereferences the adapter, so it depends on initData having created it first.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.RelevanceOrderAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.ActivityManager;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;
import com.obmenix.fatriliftmanitenance.callback.RelevanceOrderView;
import com.obmenix.fatriliftmanitenance.presenter.RelevanceOrderPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 相关的工单
 */

public class RelevanceOrderActivity extends BaseMvpActivity<RelevanceOrderPresenter> implements RelevanceOrderView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.btn_close_all)
    Button btnCloseAll;
    @BindView(R.id.tv_elevator_address)
    TextView tvElevatorAddress;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;

    /**
     * Created in initData; the click listener attached in initListener and the refresh in
     * elevatorOrderList both go through this one instance.
     */
    RelevanceOrderAdapter mRelevanceOrderAdapter;
    /**
     * Backing list for the adapter; a tapped row is looked up here by the position the adapter
     * reports.
     */
    List<RelevanceOrderBean> mRelevanceOrderBeans;
    private long mElevatorId;
    private long mMaintainId;
    private long mOrderId;
    private String mLongitude;
    private String mLatitude;
    private String mTime;
    private String mAddress;
    private String maintanceBean;

    @Override
    protected void initListener() {
        // The listener reads mRelevanceOrderBeans at click time, so positions must match the list
        // the adapter was last notified about.
        mRelevanceOrderAdapter.setOnClickListener(new RelevanceOrderAdapter.OnClickListener() {
            @Override
            public void itemOnClick(int position) {
                RelevanceOrderBean relevanceOrderBean = mRelevanceOrderBeans.get(position);
                //订单的id
                long relevanceOrderId = relevanceOrderBean.getOrderId();

                // The detail screen receives everything inside one Bundle under the extra key
                // "data". The elevator id, coordinates and address come from this screen's own
                // intent, and the rest comes from the clicked row.
                Intent intent = new Intent(RelevanceOrderActivity.this, OrderDetailActivity.class);
                Bundle args = new Bundle();
                args.putShort("type", relevanceOrderBean.getOrderType());
                args.putShort("state", relevanceOrderBean.getOrderStatus());
                args.putString("latitude", mLatitude);
                args.putString("longitude", mLongitude);
                // maintainId, fixOrderId and FixOrderStatusCode are boxed and may be null. When
                // one is null its key is left out of the bundle, so the receiving screen sees that
                // key as absent.
                if(relevanceOrderBean.getMaintainId() != null) {
                    args.putLong("maintainId", relevanceOrderBean.getMaintainId());
                }
                args.putLong("elevatorId", mElevatorId);
                args.putString("maintanceBean", relevanceOrderBean.getMaintainContent());
                args.putString("time", relevanceOrderBean.getMaintainDate());
                args.putString("createTime", relevanceOrderBean.getCreatedDtm());
                //需要传入当前打开工单的id所需要的数据
                args.putLong("orderId", relevanceOrderBean.getOrderId());
                if(relevanceOrderBean.getFixOrderId() != null) {
                    args.putLong("fixOrderId", relevanceOrderBean.getFixOrderId());
                }
                if (relevanceOrderBean.getFixOrderStatusCode() != null){
                    args.putShort("FixOrderStatusCode", relevanceOrderBean.getFixOrderStatusCode());
                }
                args.putString("address", mAddress);
                intent.putExtra("data", args);
                startActivity(intent);
                // Result code 1 is set and this screen finishes, so backing out of the detail
                // screen does not return to this list.
                setResult(1);
                finish();
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_relevance_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.relevance_order);
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        if(it != null) {
            // Missing id extras fall back to -1, and missing string extras leave the fields null.
            mElevatorId = it.getLongExtra("elevatorId", -1);
            mMaintainId = it.getLongExtra("maintainId", -1);
            mOrderId = it.getLongExtra("orderId", -1);
            mAddress = it.getStringExtra("address");
            mTime = it.getStringExtra("time");
            mLatitude = it.getStringExtra("latitude");
            mLongitude = it.getStringExtra("longitude");
        }
        tvElevatorAddress.setText(mAddress);
        tvTime.setText(String.format("创建时间:%s", mTime));

        // The list is created empty here, and the adapter and layout manager are attached before
        // the request is sent.
        mRelevanceOrderBeans = new ArrayList<>();
        mRelevanceOrderAdapter = new RelevanceOrderAdapter(this, mRelevanceOrderBeans);
        rcvOrder.setLayoutManager(new LinearLayoutManager(this));
        rcvOrder.setAdapter(mRelevanceOrderAdapter);
        //刷新数据
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // The stored token is sent without a prefix, falling back to the literal "token" when none
        // is saved. The response arrives in elevatorOrderList.
        mPresenter.elevatorOrderList(token, mOrderId, mElevatorId);
    }

    @Override
    protected RelevanceOrderPresenter createPresenter() {
        return new RelevanceOrderPresenter(this);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void closeAllOrder() {
        final Dialog dialog = new Dialog(this,R.style.DialogTheme);
        // Touches outside do not dismiss the dialog; only the close icon, the cancel button or the
        // OK button do.
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.popup_close_order, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        dialog.show();

        ImageView ivClose = view.findViewById(R.id.iv_close);
        Button btnCloseOk = view.findViewById(R.id.btn_close_ok);
        Button btnCloseCancle = view.findViewById(R.id.btn_close_cancle);
        btnCloseOk.setTextColor(getResources().getColor(R.color.color_white));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCloseCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCloseOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = (String) SharedPreferencesUtils.getParam(RelevanceOrderActivity.this, "token", "token");
                // Closes every order tied to mOrderId. The dialog is dismissed at once, and
                // navigation happens only when closeAllOrders reports success.
                mPresenter.closeAllOrders(token, mOrderId);
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_close_all, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close_all:
                closeAllOrder();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void elevatorOrderList(BaseMode<List<RelevanceOrderBean>> baseMode) {
        List<RelevanceOrderBean> data = baseMode.retData;
        // Clearing and refilling in place keeps mRelevanceOrderBeans the same object the adapter
        // was built with, and notifyDataSetChanged redraws all rows.
        mRelevanceOrderBeans.clear();
        mRelevanceOrderBeans.addAll(data);
        mRelevanceOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeAllOrders(BaseMode baseMode) {
        if(baseMode.isSuccess()){
            Stack<Activity> activities = ActivityManager.getInstance().getActivityStack();
            // Walks the activity stack from the top down, so the nearest OrderListActivity or
            // MainActivity decides where to go. For a stack of MainActivity, OrderListActivity, a
            // detail screen and this screen, i runs 3, 2, 1 and stops at OrderListActivity, which
            // is started before this screen finishes.
            for(int i = activities.size()-1; i>=0; i--){
                if(activities.get(i) instanceof  OrderListActivity){
                    Intent intent = new Intent(this, OrderListActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }else if(activities.get(i) instanceof  MainActivity){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
            // Reached only when neither screen is on the stack: MainActivity is started and result
            // 1 set before finishing. A response that is not successful leaves the screen
            // unchanged.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            setResult(1);
            finish();
        }
    }
}
