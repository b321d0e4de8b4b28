/*
 * Searches order records by keyword and lists the matches. The order type and month are taken once
 * from the starting intent. Each text edit restarts a 500 ms delayed handler message. When that
 * message fires, it reads the trimmed keyword and asks the presenter for records with the stored
 * token. The presenter answers through setRecord or showError, and tapping a result opens
 * OrderFinishActivity with that record. The views must be bound before initListener, because the
 * watcher and the handler both read searchEdit.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.OrderAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.callback.SearchView;
import com.obmenix.fatriliftmanitenance.presenter.SearchPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.fatriliftmanitenance.view.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录搜索
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchView {
    /**
     * The view fields are filled by the view binding before they are used in initView and
     * initListener.
     */
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_delete_im)
    ImageView searchDeleteIm;
    @BindView(R.id.search_ll)
    LinearLayout linearLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;

    /**
     * Created in initView; initListener and setRecord rely on it already existing.
     */
    OrderAdapter orderAdapter;
    /**
     * 订单记录各tab对应的订单类型：全部、按时、按需、预警、应急
     */
    private final int[] orderTypes = {0, 1, 2, 4, 3};
    /**
     * Order type sent with every query; set once in initData from the tab index.
     */
    private int orderType;
    /**
     * May be null if the intent has no month extra; it is passed to the presenter unchanged.
     */
    private String month;

    @OnClick({R.id.search_back_im, R.id.search_delete_im})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.search_back_im:
                finish();
                break;
            case R.id.search_delete_im:
                // Clearing the text fires the watcher, which hides the clear icon and schedules a
                // search; the empty keyword then makes that search do nothing.
                searchEdit.setText(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRv.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter(this);
        orderAdapter.setArrow(true);
        // The empty view is shown inside search_ll whenever the adapter holds no items, including
        // after a search that returns nothing.
        orderAdapter.setEmptyView(R.layout.item_empty, linearLayout);
        // The 12 dp item spacing is converted to pixels for the current screen density.
        searchRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(utils.dip2px(this, 12)));
        searchRv.setAdapter(orderAdapter);
    }

    @Override
    protected void initData() {
        // The type extra is a tab index mapped through orderTypes, so tab 3 sends type 4 and tab 4
        // sends type 3. A missing extra gives index 0 and type 0, and an index outside 0 to 4
        // throws ArrayIndexOutOfBoundsException.
        Intent intent = getIntent();
        // type是订单记录的tab位置
        orderType = orderTypes[intent.getIntExtra("type", 0)];
        month = intent.getStringExtra("month");
    }

    @Override
    protected void initListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the box has text, including text made only
                // of spaces.
                if (!TextUtils.isEmpty(charSequence)) {
                    searchDeleteIm.setVisibility(View.VISIBLE);
                } else {
                    searchDeleteIm.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 停止输入500毫秒后再搜索
                if (mHandler.hasMessages(1002)) {
                    // Removing the pending message before reposting restarts the wait on every
                    // edit. Typing five letters quickly therefore yields one search, 500 ms after
                    // the last key.
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 500);
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, OrderFinishActivity.class);
                // The cast requires the adapter's items to be Parcelable, and the position indexes
                // into the adapter's current data list.
                intent.putExtra("data", (Parcelable) orderAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void setRecord(BaseMode<List<OrderRecordBean>> mode) {
        // A null result replaces the list with an empty one, so stale matches vanish and the empty
        // view appears.
        if (mode.retData != null) {
            orderAdapter.replaceData(mode.retData);
        } else {
            orderAdapter.replaceData(new ArrayList<OrderRecordBean>());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                // Trimming makes whitespace-only input count as empty; an empty keyword sends no
                // request and leaves the previous results on screen.
                String keyword = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // The stored token is prefixed with "bearer " and passed to the presenter
                    // together with the current type, month and keyword.
                    String token = "bearer " + SharedPreferencesUtils.getParam(SearchActivity.this, "token", "token");
                    mPresenter.getOrderRecord(token, orderType, month, keyword);
                }
            }
        }
    };
}
