/*
 * Runs a timed remote fault self-check for one elevator, then closes or hands on its maintenance
 * order. initData asks the presenter for every fault type, and getFaultTypeList turns them into
 * list rows. A start button calls startAutoCheck, which polls the presenter every 5 seconds, six
 * times; faultTypeList marks the rows each reply names. The reply handled after the sixth poll
 * settles the outcome and picks the buttons through enableDisableCheckBtn. Completing a passed
 * check chains presenter calls back into this view through elevatorOrderList, completeCheck and
 * closeAllOrders, while a connectivity receiver and onDestroy stop the polling Runnable held by
 * mHandler.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.DeviceAutoAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.ActivityManager;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.FaultTypeBean;
import com.obmenix.fatriliftmanitenance.bean.RelevanceOrderBean;
import com.obmenix.fatriliftmanitenance.callback.AutoDectionView;
import com.obmenix.fatriliftmanitenance.presenter.AutoDectionPresenter;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.TimeUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Description 自动检测界面
 */
public class ElevatorAutoCheckAcitvity extends BaseMvpActivity<AutoDectionPresenter> implements AutoDectionView {
    /**
     * Points at the live screen from initView until onDestroy clears it; it is null before and
     * after that span.
     */
    public static ElevatorAutoCheckAcitvity self;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_elevator_address)
    TextView tvElevatorAddress;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.rcv_auto_check)
    RecyclerView rcvAutoCheck;
    @BindView(R.id.btn_start_check)
    Button btnStartCheck;
    @BindView(R.id.btn_check_complete)
    Button btnCheckComplete;
    @BindView(R.id.btn_restart_check)
    Button btnReStartCheck;
    @BindView(R.id.btn_reedit)
    Button btnReedit;
    @BindView(R.id.btn_check_abnormal)
    Button btnCheckAbnormal;
    @BindView(R.id.ll_abnormal)
    LinearLayout llAbnormal;
    @BindView(R.id.tv_check_number)
    TextView tvCheckNumber;
    @BindView(R.id.no_net_rl)
    RelativeLayout noNetRl;

    /**
     * Rows shown by mDeviceAutoAdapter, which holds this same list, so it is cleared and refilled
     * in place rather than replaced, and each change needs notifyDataSetChanged. A row's state
     * becomes 1 when a run starts, 2 when a reply names its fault type, 3 when a run ends without
     * naming it, and 0 when a run is abandoned.
     */
    private List<FaultTypeBean> mDetectionResultBeans;
    private DeviceAutoAdapter mDeviceAutoAdapter;
    /**
     * Ids come from the launching Intent and default to -1 when absent; they are only passed on to
     * the presenter and to the screens this one opens.
     */
    private long mFixOrderId, mMaintainId, mElevatorId, mOrderId;
    private String latitude, longitude, token,mAddress, mStartDate, mTime, maintainTime, maintanceBean;
    /**
     * Short extras that default to -1 and are only copied back into the Bundle for the maintenance
     * screen.
     */
    private Short fixOrderStatusCode, orderStatus, type;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * mTimes counts polls sent in the current run, mAbnormalNum counts entries in the latest poll
     * reply, and mAllNum is the row count from the last fault type list.
     */
    private int mAbnormalNum = 0, mTimes = 0, mAllNum, mPassNum;
    private String TAG = "fyy";
    /**
     * Read from the launching Intent; decides whether the back action opens the maintenance screen
     * or just finishes.
     */
    private boolean insoection = false ;
    private boolean isCheckError = false ;
     //与这个自动检测管理的所有异常
    List<FaultTypeBean> mDetectedFaults;

    /**
     * Registered in initView and unregistered in onDestroy, so it only reacts while this screen
     * exists.
     */
    NetChangeReceiver netBroadcastReceiver;
    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_elevator_auto_check;
    }

    @Override
    protected void initView() {
        self = this;
        tvTitle.setText(R.string.auto_check);
        // Each extra falls back to -1, false or null when missing; the address and creation time
        // are shown below and the rest is only forwarded.
        Intent it = getIntent();
        if (it != null) {
            mElevatorId = it.getLongExtra("elevatorId", -1);
            mMaintainId = it.getLongExtra("maintainId", -1);
            mOrderId = it.getLongExtra("orderId", -1);
            latitude = it.getStringExtra("latitude");
            longitude = it.getStringExtra("longitude");
            mAddress = it.getStringExtra("address");  // 电梯位置
            mTime = it.getStringExtra("createTime");  // 创建时间
            mFixOrderId = it.getLongExtra("fixOrderId", -1);
            insoection = it.getBooleanExtra("insoection", false);
            orderStatus = it.getShortExtra("state", (short) -1);
            maintainTime =  it.getStringExtra("time");   // 维保时间
            type = it.getShortExtra("type", (short) -1);  // 维保类型
            fixOrderStatusCode = it.getShortExtra("FixOrderStatusCode", (short) -1);
           maintanceBean =  it.getStringExtra("maintanceBean");
        }
        tvElevatorAddress.setText(mAddress);
        KLog.a("设备id:" + mElevatorId);
        // A present createTime is formatted through TimeUtils; an empty or missing one shows a
        // placeholder instead.
        if (!TextUtils.isEmpty(mTime)) {
            tvTime.setText("创建时间：" + TimeUtils.time(mTime));
        } else {
            tvTime.setText("创建时间：- -");
        }
        //网络监听
         netBroadcastReceiver = new NetChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, filter);

        // The receiver only hears later changes, so the no-network banner is set here from the
        // current state.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())){
            noNetRl.setVisibility(View.VISIBLE);
        }else {
            noNetRl.setVisibility(View.GONE);
        }
        // The screen opens with only the start button visible.
        enableDisableCheckBtn(1);
    }

    @Override
    protected void initData() {
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mDetectionResultBeans = new ArrayList<>();
        // The adapter is bound to the list before the request below, so the reply only has to fill
        // the list and notify.
        mDeviceAutoAdapter = new DeviceAutoAdapter(this, mDetectionResultBeans);
        rcvAutoCheck.setLayoutManager(new LinearLayoutManager(this));
        rcvAutoCheck.setAdapter(mDeviceAutoAdapter);
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getFaultTypeList(token);
    }

    /**
     * Starts one run of six polls for detected faults. All rows go to state 1 first, and
     * mStartDate records the start time sent with every poll. The first poll fires 5 seconds after
     * this call and each later one 5 seconds after the previous, so the sixth goes out about 30
     * seconds in, and the loading dialog is hidden then.
     */
    void startAutoCheck(long elevatorId) {
        //判断网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShort(this, "网络异常,请检查网络设备!");
            return;
        }
        // After a partial failure the counter text still shows the red abnormal summary. This
        // resets it to the plain total before a new run; isCheckError is set only by
        // enableDisableCheckBtn(2).
        if (isCheckError) {
            tvCheckNumber.setText(String.format(getString(R.string.check_number), mAllNum));
            isCheckError = false;
        }
        showLoading(getResources().getString(R.string.detection));
        // 更改列表的状态
        enableDisableCheckBtn(1);
        for (int i = 0; i < mDetectionResultBeans.size(); i++) {
            mDetectionResultBeans.get(i).setState(1);
        }
        mDeviceAutoAdapter.notifyDataSetChanged();

        // date is captured by the Runnable, which is built only on the first run; later runs reuse
        // that first Date object and elevatorId, while mStartDate and the counters are fields and
        // are refreshed here each time.
        final Date date = new Date(System.currentTimeMillis());
        mStartDate = utils.getDateStr(date, "yyyy-MM-dd HH:mm:ss");
        // Both counters restart so that the sixth poll of this run, not of an earlier one, ends
        // it.
        mTimes = 0;
        mAbnormalNum = 0;
        if (mHandler == null) {
            mHandler = new Handler();
        }

        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    date.setTime(System.currentTimeMillis());
                    Log.d(TAG, "startAutoCheck:" + utils.getDateStr(date, "yyyy-MM-dd HH:mm:ss"));
                    mPresenter.faultTypeList(token, elevatorId, mStartDate);
                    // mTimes is raised right after the request is sent, so a reply handled after
                    // the sixth send sees 6 and faultTypeList treats it as final. Trace: the runs
                    // that leave mTimes at 1 to 5 repost themselves; the run that leaves it at 6
                    // stops and hides the dialog.
                    mTimes++;
                    if (mTimes < 6) {
                        mHandler.postDelayed(this, 5000);
                    } else {
                        hideLoading();
                    }
                }
            };

        }
        mHandler.postDelayed(mRunnable, 5000);
    }

    @Override
    protected AutoDectionPresenter createPresenter() {
        return new AutoDectionPresenter(this);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the rows with the fault types from the reply and shows their total; it runs after
     * initData and again after netConnect, dropping the states of any earlier rows.
     */
    @Override
    public void getFaultTypeList(BaseMode<List<FaultTypeBean>> baseMode) {
        List<FaultTypeBean> data = baseMode.retData;
        mDetectionResultBeans.clear();
        // A reply with no list leaves no rows.
        if (data != null) {
            mDetectionResultBeans.addAll(data);
        }
        mAllNum = mDetectionResultBeans.size();
        tvCheckNumber.setText(String.format(getString(R.string.check_number), mAllNum));
        mDeviceAutoAdapter.notifyDataSetChanged();
    }

    /**
     * Handles one poll reply listing detected faults. Before the final reply, an empty reply
     * changes nothing, and a non-empty one marks matching rows 2 and updates the counter text.
     * Rows marked 2 earlier in a run stay 2, because states are reset only when a run starts. Only
     * the reply handled while mTimes is above 5 decides the buttons and the remaining rows.
     */
    @Override
    public void faultTypeList(BaseMode<List<FaultTypeBean>> baseMode) {
        mAbnormalNum = 0;
        List<FaultTypeBean> faultTypeBeans = baseMode.retData;
        // Rebuilt from each reply, so it holds only the latest detected faults.
        mDetectedFaults = new ArrayList<>();
        if (faultTypeBeans != null) {
            mDetectedFaults.addAll(faultTypeBeans);
        }
        // An empty final reply means nothing was detected: every row becomes 3, and state 3 shows
        // the complete button and the all-pass counter.
        if (faultTypeBeans == null || faultTypeBeans.isEmpty()) {
            if (mTimes > 5) {
                enableDisableCheckBtn(3);
                for (int i = 0; i < mDetectionResultBeans.size(); i++) {
                    mDetectionResultBeans.get(i).setState(3);
                }
                mDeviceAutoAdapter.notifyDataSetChanged();
                hideLoading();
            }
            return;
        }
        for (FaultTypeBean detected : faultTypeBeans) {
            // mAbnormalNum is reset at the top of each reply and counts every returned entry,
            // including duplicates and types missing from the local list. It can therefore exceed
            // the number of rows marked with state 2.
            mAbnormalNum++;
            // Rows match by fault type number, and only the first row with that number is marked.
            for (int i = 0; i < mDetectionResultBeans.size(); i++) {
                if (mDetectionResultBeans.get(i).getFaultTypeNo().equals(detected.getFaultTypeNo())) {
                    mDetectionResultBeans.get(i).setState(2);
                    break;
                }
            }
        }
        if (mAbnormalNum > 0) {
            // Example: with 10 rows and a reply of 2 entries, part_check_pass is formatted with 10
            // and then 2.
            String checkPass = String.format(getString(R.string.part_check_pass), mAllNum, mAbnormalNum);
            SpannableString spanBuilder = new SpannableString(checkPass);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            // Colors red the text between the first "中" and the last "个" of the formatted string.
            spanBuilder.setSpan(foregroundColorSpan, checkPass.indexOf("中") + 1, checkPass.lastIndexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCheckNumber.setText(spanBuilder);
            // Final reply: rows not named move to 3, so they stand apart from the named ones.
            // Example: with 10 rows and a final reply naming rows 3 and 7, those two keep 2, the
            // other 8 become 3, and the abnormal button group shows.
            if (mTimes > 5) {
                for (int i = 0; i < mDetectionResultBeans.size(); i++) {
                    if (mDetectionResultBeans.get(i).getState() != 2) {
                        mDetectionResultBeans.get(i).setState(3);
                    }
                }
                enableDisableCheckBtn(2);
                hideLoading();
            }
        }
        mDeviceAutoAdapter.notifyDataSetChanged();
    }

    /**
     * A failed poll or list request stops the run through abnormal before the message is shown.
     */
    @Override
    public void onFaultTypeError(String msg) {
        abnormal();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Second step of completion: the related orders fetched by checkComplete are passed to
     * checkCompleted together with the order id and the current rows.
     */
    @Override
    public void elevatorOrderList(BaseMode<List<RelevanceOrderBean>> baseMode) {
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.checkCompleted(token, mOrderId, mDetectionResultBeans, baseMode);

    }

    /**
     * On success, walks the activity stack from the top and returns to the first order list or
     * main screen found, starting a new instance of it and finishing this one. If neither is on
     * the stack, the main screen is started and result 1 is set before finishing. A failed reply
     * leaves the screen as it is.
     */
    @Override
    public void closeAllOrders(BaseMode baseMode) {
        if (baseMode.isSuccess()) {
            Stack<Activity> activities = ActivityManager.getInstance().getActivityStack();
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i) instanceof OrderListActivity) {
                    Intent intent = new Intent(this, OrderListActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                } else if (activities.get(i) instanceof MainActivity) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            setResult(1);
            finish();
        }
    }

    //网络发生变化
    public class NetChangeReceiver extends BroadcastReceiver {
        /**
         * On connectivity loss, pending polls are removed. If the loading dialog is still showing,
         * a run is in progress: the dialog is cancelled, every row goes back to 0, and the start
         * button shows again with a retry label. Regaining a connection is not handled here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                    if (mHandler != null && mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                        if (mDetectionResultBeans != null) {
                            for (FaultTypeBean bean : mDetectionResultBeans) {
                                bean.setState(0);
                            }
                            mDeviceAutoAdapter.notifyDataSetChanged();
                            enableDisableCheckBtn(1);
                            btnStartCheck.setText("重新自检");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the fault type list when the connection returns, so getFaultTypeList replaces the
     * rows.
     */
    @Override
    public void netConnect() {
        super.netConnect();
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getFaultTypeList(token);
    }

    @Override
    public void netUnConnect() {
        super.netUnConnect();
    }

    /**
     * Final step of completion. If the reply lists related orders, RelevanceOrderActivity opens
     * with request code 1, and onActivityResult handles its result. An empty or missing list
     * closes the orders directly through closeAllOrders, using the token read in initData.
     */
    @Override
    public void completeCheck(BaseMode baseMode, BaseMode<List<RelevanceOrderBean>> datas) {
        List<RelevanceOrderBean> data  = datas.retData;
        if (data != null && data.size() > 0) {
            Intent intent = new Intent(this, RelevanceOrderActivity.class);
            intent.putExtra("time",  mTime);
            intent.putExtra("address", mAddress);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("maintainId", mMaintainId);
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("elevatorId", mElevatorId);
            startActivityForResult(intent, 1);
        } else {
            mPresenter.closeAllOrders(token, mOrderId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops polling after a request error. Rows still at 1 go back to 0, rows already at 2 or 3
     * keep their state, and only the restart button is shown.
     */
    void abnormal() {
        mHandler.removeCallbacks(mRunnable);
        for (int i = 0; i < mDetectionResultBeans.size(); i++) {
            if (mDetectionResultBeans.get(i).getState() == 1) {
                mDetectionResultBeans.get(i).setState(0);
            }
        }
        mDeviceAutoAdapter.notifyDataSetChanged();
        enableDisableCheckBtn(4);
        hideLoading();
    }

    /**
     * First step of completion: asks for the orders related to this order and elevator; the reply
     * arrives in elevatorOrderList.
     */
    void checkComplete(long elevatorId) {
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.elevatorOrderList(token, mOrderId, mElevatorId);
    }

    /**
     * The default back handling runs first and then the back icon's click, so back also goes
     * through the iv_back branch below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ivBack.performClick();
    }

    /**
     * The start, abnormal-retry and restart buttons all begin a new run through startAutoCheck;
     * the complete button begins the completion chain.
     */
    @OnClick({R.id.iv_back, R.id.btn_start_check, R.id.btn_check_abnormal, R.id.btn_restart_check, R.id.btn_check_complete, R.id.btn_reedit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // This Bundle differs from the re-edit one by also carrying "time" and "key", the
                // latter set to "auto".
                Intent intent = new Intent(this, MaintenanceInsoectionActivity.class);
                intent.putExtra("isMaintenanced", 1);
                Bundle bundle = new Bundle();
                bundle.putString("address", mAddress);
                bundle.putString("createTime", mTime);
                bundle.putString("time",maintainTime);
                bundle.putLong("maintainId", mMaintainId);
                bundle.putLong("elevatorId", mElevatorId);
                bundle.putLong("orderId", mOrderId);
                bundle.putLong("fixOrderId", mFixOrderId);
                bundle.putString("key", "auto");
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                bundle.putShort("FixOrderStatusCode", fixOrderStatusCode);
                bundle.putString("maintanceBean", maintanceBean);
                bundle.putShort("type", type);
                bundle.putShort("state", orderStatus);
                intent.putExtra("data", bundle);
                //区分是否是从检测界面过去的
                if (insoection) {
                    startActivity(intent);
                    setResult(1);
                } else {
                    finish();
                }
                break;
            case R.id.btn_start_check:
                startAutoCheck(mElevatorId);
                break;
            case R.id.btn_check_abnormal:
                startAutoCheck(mElevatorId);
                break;
            case R.id.btn_restart_check:
                startAutoCheck(mElevatorId);
                break;
            case R.id.btn_check_complete:
                checkComplete(mElevatorId);
                break;
            case R.id.btn_reedit: {
                // Opens the maintenance screen for re-editing and sets result 1; this screen stays
                // on the stack.
                Intent intent1 = new Intent(this, MaintenanceInsoectionActivity.class);
                intent1.putExtra("isMaintenanced", 1);
                Bundle bundle1 = new Bundle();
                bundle1.putString("address", mAddress);
                bundle1.putString("createTime", mTime);
                bundle1.putLong("maintainId", mMaintainId);
                bundle1.putLong("elevatorId", mElevatorId);
                bundle1.putLong("orderId", mOrderId);
                bundle1.putLong("fixOrderId", mFixOrderId);
                bundle1.putString("latitude", latitude);
                bundle1.putString("longitude", longitude);
                bundle1.putShort("FixOrderStatusCode", fixOrderStatusCode);
                bundle1.putString("maintanceBean", maintanceBean);
                bundle1.putShort("type", type);
                bundle1.putShort("state", orderStatus);
                intent1.putExtra("data", bundle1);
                startActivity(intent1);
                setResult(1);
                break;

            }
        }
    }

    /**
     * Request 1 is the related-order screen; when it reports result 1, the same result is passed
     * up and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Shows one button group per state: 1 and any unknown value show only start, 2 shows the
     * abnormal group, 3 shows only complete and sets the all-pass counter text, and 4 shows only
     * restart. Each case sets all four groups, so nothing from the previous state stays visible.
     */
    void enableDisableCheckBtn(int state) {
        switch (state) {
            case 1: //开始检测
                btnStartCheck.setVisibility(View.VISIBLE);
                llAbnormal.setVisibility(View.GONE);
                btnCheckComplete.setVisibility(View.GONE);
                btnReStartCheck.setVisibility(View.GONE);
                break;
            case 2://部分检测失败
                isCheckError = true; // 修改标志   重新检测
                btnStartCheck.setVisibility(View.GONE);
                llAbnormal.setVisibility(View.VISIBLE);
                btnCheckComplete.setVisibility(View.GONE);
                btnReStartCheck.setVisibility(View.GONE);
                break;
            case 3: //检测通过
                btnStartCheck.setVisibility(View.GONE);
                llAbnormal.setVisibility(View.GONE);
                btnReStartCheck.setVisibility(View.GONE);
                btnCheckComplete.setVisibility(View.VISIBLE);
                tvCheckNumber.setText(String.format(getString(R.string.all_check_pass), mAllNum));
                break;
            case 4: //异常就调这个
                btnStartCheck.setVisibility(View.GONE);
                llAbnormal.setVisibility(View.GONE);
                btnCheckComplete.setVisibility(View.GONE);
                btnReStartCheck.setVisibility(View.VISIBLE);
                break;
            default:
                btnStartCheck.setVisibility(View.VISIBLE);
                llAbnormal.setVisibility(View.GONE);
                btnCheckComplete.setVisibility(View.GONE);
                btnReStartCheck.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clears self and unregisters the receiver, undoing what initView set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        self = null;
        unregisterReceiver(netBroadcastReceiver);
        // A poll still pending would keep this finished screen and its requests going.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
