/*
 * Presents a bottom-anchored search sheet of maintenance orders: text typed into the box is
 * debounced for 500 ms through mHandler, then sent with the saved token to OrderListPresenter. The
 * presenter's reply lands in getcategoryList, which refills searchBeans for the list. Tapping a
 * row checks that the order has its required ids and codes, packs its fields into a Bundle under
 * the key data, and opens OrderDetailActivity, closing this screen. initView must build
 * searchAdapter before initListener attaches the row click handler to it. A tap outside the
 * focused text box hides the soft keyboard.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListSearchActivity extends BaseMvpActivity<OrderListPresenter> implements OrderCategoryListView, View.OnClickListener {
    @BindView(R.id.order_list_img_back)
    ImageView orderListImgBack;
    @BindView(R.id.order_list_edit)
    EditText orderListEdit;
    @BindView(R.id.order_list_delete)
    ImageView orderListDelete;
    @BindView(R.id.order_list_rv)
    RecyclerView orderListRv;
    /**
     * Backing rows for the list; refilled in place by getcategoryList and indexed by adapter
     * position in the row click handler, so its order must match what the list shows.
     */
    private List<OrderCategoryListBean> searchBeans = new ArrayList<>();
    private OrderListRecycleAdapter searchAdapter;
    private String token;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void initListener() {
        orderListImgBack.setOnClickListener(this);
        orderListDelete.setOnClickListener(this);
        orderListEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    orderListDelete.setVisibility(View.VISIBLE);

                } else {

                    orderListDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 500);
            }
        });
        searchAdapter.setOnClick(new OrderListRecycleAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // The five checks below guard values that go into putShort and putLong, which take
                // primitives; unboxing a null Short or Long there would throw
                // NullPointerException, so a missing value shows a toast and stops instead.
                OrderCategoryListBean categoryListBean = searchBeans.get(position);
                if (categoryListBean.getOrderType() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少订单类型");
                    return;
                }
                if (categoryListBean.getOrderStatus() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少订单状态");
                    return;
                }
                if (categoryListBean.getMaintainId() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少维保ID");
                    return;
                }
                if (categoryListBean.getOrderId() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少订单ID");
                    return;
                }
                if (categoryListBean.getElevatorId() == null) {
                    ToastUtil.showShort(MyApplication.getmContext(), "缺少电梯ID");
                    return;
                }
                Intent intent = new Intent(OrderListSearchActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putShort("type", categoryListBean.getOrderType());
                bundle.putShort("state", categoryListBean.getOrderStatus());
                bundle.putString("latitude", categoryListBean.getLatitude());
                bundle.putString("longitude", categoryListBean.getLongitude());
                bundle.putLong("maintainId", categoryListBean.getMaintainId());
                bundle.putString("path", "search");
                // Fix-order id and status code are optional and are only added when present, so
                // the bundle may lack these two keys.
                if (categoryListBean.getFixOrderId() != null) {
                    bundle.putLong("fixOrderId", categoryListBean.getFixOrderId());
                }
                if (categoryListBean.getFixOrderStatusCode() != null) {
                    bundle.putShort("FixOrderStatusCode", categoryListBean.getFixOrderStatusCode());
                }
                bundle.putString("maintanceBean", categoryListBean.getMaintainContent());
                bundle.putLong("elevatorId", categoryListBean.getElevatorId());
                bundle.putString("time", categoryListBean.getMaintainDate());
                bundle.putString("createTime", categoryListBean.getOrderCreatedDtm());
                bundle.putLong("orderId", categoryListBean.getOrderId());
                // Joins community, building and elevator names with slashes, e.g. Park, B3 and L1
                // give Park/B3/L1.
                bundle.putString("address", categoryListBean.getCommunityName() + "/" + categoryListBean.getBuildingName() + "/" + categoryListBean.getElevatorName());
                intent.putExtra("data", bundle);
                startActivity(intent);
                // Closes the search sheet after starting the detail screen, so going back from it
                // does not return here.
                finish();
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView() {
        // Turns the window into a bottom sheet at 95% of the screen height, e.g. a 2000 px tall
        // display gives a 1900 px window; the decor padding is cleared so content reaches the
        // edges.
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        Point size = new Point();
        //设置Dialog的width
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        d.getSize(size);
        //设置Dialog的height为屏幕高度的0.95
        p.height = (int) (size.y * 0.95);
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);     //设置生效
        // The adapter is built over searchBeans here, before initListener registers its click
        // handler on it.
        searchAdapter = new OrderListRecycleAdapter(searchBeans, this);

        orderListRv.setLayoutManager(new LinearLayoutManager(this));
        orderListRv.setAdapter(searchAdapter);

    }

    @Override
    protected void initData() {
        // Read once here and passed with every search request sent from mHandler.
        token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");

    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void getcategoryList(BaseMode<List<OrderCategoryListBean>> listBaseMode) {
        // On success the list is cleared and refilled rather than reassigned, keeping the object
        // the adapter was given; an empty retData leaves an empty list. On failure the old rows
        // stay and retMsg is shown.
        if (listBaseMode.isSuccess()) {
            searchBeans.clear();
            searchBeans.addAll(listBaseMode.retData);
            searchAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), listBaseMode.retMsg);
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MyApplication.getmContext(), msg);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_list_img_back:
                finish();
                break;
            case R.id.order_list_delete:
                // Clearing the text fires the watcher, which hides this icon and schedules a
                // debounce that sends nothing for the empty box.
                orderListEdit.setText(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still waiting for its 500 ms does not run on the closed screen.
        mHandler.removeMessages(1002);
    }

    /**
     * Created by a field initializer on the UI thread, so the no-argument Handler posts to the
     * main looper and handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {


                // Trims the text and skips empty or blank input, so emptying the box sends no
                // request and the last results stay listed; the second argument to the presenter
                // is null.
                String trim = orderListEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    mPresenter.getcategoryList(token, null, trim);
                }


            }
        }
    };

    //点击空白区域隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and always passes the event on to super, so the tap still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its box in window
     * coordinates; the strict comparisons count a touch exactly on an edge as outside. Example: a
     * field at left 40, top 100, 600 wide and 80 high spans x 40 to 640 and y 100 to 180, so a
     * touch at (700, 150) returns true.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }

        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // A view not attached to a window has no token, so nothing is hidden then; HIDE_NOT_ALWAYS
        // keeps a keyboard that was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
