/*
 * Lets the user pick days off for next month from a list of day rows and submit them as a new
 * request or as a change to an existing one. initData builds one row per day, binds the adapter
 * and asks the presenter for next month's saved request, which initResetDay uses to set the status
 * label, the summary text and the preselected days. click turns the adapter's selection map into a
 * comma-joined date list and calls addResetDay or updateResetDay. addSuccess and update then
 * broadcast the changed user info and switch the button to its pending look. resetDayBean, the
 * reset flag and the adapter's map are the state these steps share.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.RestAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.ResetDayBean;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.RestView;
import com.obmenix.fatriliftmanitenance.presenter.RestPresenter;
import com.obmenix.fatriliftmanitenance.utils.DateUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestActivity extends BaseMvpActivity<RestPresenter> implements RestView {
    @BindView(R.id.rest_head_im)
    ImageView backIm;
    @BindView(R.id.rest_data_rv)
    RecyclerView recyclerView;
    @BindView(R.id.rest_sure_tv)
    TextView sureTv;
    @BindView(R.id.holiday)
    TextView holiday;
    @BindView(R.id.day_reset)
    TextView dayReset;

    private RestAdapter restAdapter;
    private UserInfoBean bean;
    String token;
    /**
     * Last request returned by the server; null until initResetDay gets non-null data, and the
     * confirm click then always takes the add branch.
     */
    ResetDayBean resetDayBean;
    /**
     * Picks the branch in click: false with a next-month record means update, true means add; the
     * add branch sets it true and the holiday click clears it.
     */
    boolean reset = false;

    @OnClick({R.id.holiday, R.id.rest_sure_tv})
    public void click(View view) {
        switch (view.getId()) {
            // Drops the current selection and restores the confirm label, and clears reset so the
            // next confirm goes to the update branch if a next-month record exists.
            case R.id.holiday://取消预约
                reset = false;
                restAdapter.setReset(reset);
                holiday.setVisibility(View.INVISIBLE);
                restAdapter.setMap(new HashMap<>());
                sureTv.setText("确定选择");
                sureTv.setBackgroundResource(R.drawable.shap_radius_dp4);
                break;
            case R.id.rest_sure_tv:
                // Submissions are blocked from the 25th of the current month onward.
                if (is25()) {
                    ToastUtil.showShort(this, "25号后不能修改");
                    return;
                }
                if (resetDayBean != null && resetDayBean.currentMonth.equals(DateUtil.getNextYearMonth()) && !reset) {//修改预约
                    token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
                    String date = DateUtil.getNextYearMonth();
                    StringBuffer stringBuffer = new StringBuffer(date);
                    Map<Integer, Boolean> map = restAdapter.getMap();
                    // An empty selection in the update branch sends an empty day list for the
                    // existing holidayId rather than stopping.
                    if (map.size() == 0) {
                        mPresenter.updateResetDay(token, String.valueOf(resetDayBean.holidayId), "");
                        return;
                    }
                    // Map keys are zero-based row indexes, so key k means day k+1 and keys below 9
                    // (days 1 to 9) get a zero pad; false entries are skipped. With keys 0 and 11
                    // true, the buffer becomes "YYYY-MM-01,YYYY-MM-12,YYYY-MM".
                    for (Integer integer : map.keySet()) {
                        if (map.get(integer)) {
                            if (integer < 9) {
                                stringBuffer.append("-0").append(integer + 1).append(",").append(date);
                            } else {
                                stringBuffer.append("-").append(integer + 1).append(",").append(date);
                            }
                        }
                    }
                    // Each appended day ends with ",YYYY-MM" ready for the next day, so the last
                    // comma and the month after it are cut off, giving "YYYY-MM-01,YYYY-MM-12".
                    String names = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.length(), "").toString();
                    KLog.a("修改" + names);
                    mPresenter.updateResetDay(token, String.valueOf(resetDayBean.holidayId), names);
                } else {//新增预约
                    String date = DateUtil.getNextYearMonth();
                    StringBuffer stringBuffer = new StringBuffer(date);
                    Map<Integer, Boolean> map = restAdapter.getMap();
                    token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
                    // Unlike the update branch, an empty selection here only shows a prompt and
                    // sends nothing.
                    if (map.size() == 0) {
                        ToastUtil.showShort(this, "请选择时间");
                        return;
                    }
                    for (Integer integer : map.keySet()) {
                        if (map.get(integer)) {
                            if (integer < 9) {
                                stringBuffer.append("-0").append(integer + 1).append(",").append(date);
                            } else {
                                stringBuffer.append("-").append(integer + 1).append(",").append(date);
                            }
                        }
                    }
                    KLog.a(stringBuffer);
                    String names = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.length(), "").toString();
                    KLog.a("新增" + names);
                    // The user id falls back to 0L when none is saved; the month string is sent
                    // next to the full day list.
                    mPresenter.addResetDay(token, names, date, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", 0l)));
                    // Set as soon as the request is sent, not when addSuccess arrives, so a second
                    // confirm takes the add branch again.
                    reset = true;
                }
                break;
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_rest;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        List<String> data = new ArrayList<>();
        List<Boolean> dataList = new ArrayList<>();
        // Row count comes from DateUtil.getMonthOfDay; row index i is labelled day i+1, which is
        // the index the selection map uses.
        int days = DateUtil.getMonthOfDay(DateUtil.getYear(), DateUtil.getMonth() + 1);
        for (int j = 1; j <= days; j++) {
            data.add(j + "号");
            dataList.add(false);
        }

        restAdapter = new RestAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(restAdapter);
        // The user info passed in is kept so the success callbacks can update its holiday count
        // and broadcast it.
        bean = getIntent().getParcelableExtra("userInfo");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        String yearMonth;
        if (DateUtil.getMonth() < 10) {//如果月小于10月
            yearMonth = DateUtil.getYear() + "-" + 0 + DateUtil.getMonth();

        } else {
            yearMonth = DateUtil.getYear() + "-" + DateUtil.getMonth();
        }

        // Asks for next month's record; its reply is applied in initResetDay, which also fills the
        // adapter's selection map.
        mPresenter.getResetDay(token, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", 0l)), DateUtil.getNextYearMonth());
        sureTv.setTextAppearance(this, R.style.btn_sure_style);
    }

    @Override
    protected RestPresenter createPresenter() {
        return new RestPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(this, msg);
    }

    /**
     * The "reset" broadcast carries the updated holiday count to MeFragment, which listens for it.
     */
    @Override
    public void addSuccess(BaseMode<String> baseMode) {
        Intent intent = new Intent("reset");
        // The count is the number of entries in the adapter's map, including any set to false.
        bean.setHolidayCount(restAdapter.getMap().size());
        intent.putExtra("userInfo", bean);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        ToastUtil.showShort(MyApplication.getmContext(), "添加成功");
        holiday.setVisibility(View.VISIBLE);
        sureTv.setText("审批中");
        sureTv.setBackgroundResource(R.drawable.shape_raduis_gray_dp4);
    }

    @Override
    public void update(BaseMode<String> baseMode) {
        Intent intent = new Intent("reset");
        bean.setHolidayCount(restAdapter.getMap().size());
        intent.putExtra("userInfo", bean);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        ToastUtil.showShort(MyApplication.getmContext(), "修改成功");
        holiday.setVisibility(View.VISIBLE);
        sureTv.setText("审批中");
        sureTv.setBackgroundResource(R.drawable.shape_raduis_gray_dp4);
    }


    @Override
    public void initResetDay(BaseMode<ResetDayBean> resetDayBeanBaseMode) {
        // A null payload means no saved request, so the page keeps its default labels and an empty
        // selection.
        if (resetDayBeanBaseMode.retData != null) {
            resetDayBean = resetDayBeanBaseMode.retData;
            restAdapter.setResetDayBean(resetDayBean);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            if (resetDayBean.statusCode == 1) {//审批通过
                holiday.setVisibility(View.VISIBLE);
                sureTv.setText("审批通过");
                sureTv.setBackgroundResource(R.drawable.shape_raduis_gray_dp4);
                if (!TextUtils.isEmpty(resetDayBean.holidays)) {
                    String arr[] = resetDayBean.holidays.split(",");

                    List<String> dataList = Arrays.asList(arr);
                    // The entries are strings, so the sort is by text; with zero-padded days in
                    // one month this matches day order.
                    Collections.sort(dataList);
                    if (dataList.size() > 0) {//存在提交的休假
                        KLog.a(dataList);
                        StringBuffer stringBuffer = new StringBuffer("下个月");

                        for (int i = 0; i < dataList.size(); i++) {
                            // Takes the day after the last '-'. For days below 10 the only zero is
                            // the pad, so replace turns "05" into "5"; days 10, 20 and 30 take the
                            // other branch and keep their zeros.
                            String s = dataList.get(i).substring(dataList.get(i).lastIndexOf("-") + 1);
                            int day = Integer.valueOf(s);
                            if (day < 10) {
                                if (i == dataList.size() - 1) {
                                    stringBuffer.append(s.replace("0", "")).append("号,");

                                } else {
                                    stringBuffer.append(s.replace("0", "")).append(",");
                                }
                            } else {
                                if (i == dataList.size() - 1) {
                                    stringBuffer.append(s).append("号,");
                                } else {
                                    stringBuffer.append(s).append(",");
                                }
                            }
                        }
                        // For "YYYY-MM-05,YYYY-MM-12" the buffer is "下个月5,12号,"; removing the
                        // trailing comma and adding 休息 gives "下个月5,12号休息", shown as "下个月5、12号休息".
                        stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
                        stringBuffer.append("休息");

                        dayReset.setText(stringBuffer.toString().replace(",", "、"));
                    }
                }

            } else if (resetDayBean.statusCode == 2) {//驳回
                holiday.setVisibility(View.VISIBLE);
                sureTv.setText("已驳回");
                sureTv.setBackgroundResource(R.drawable.shape_raduis_gray_dp4);
            } else {//提交审批
                holiday.setVisibility(View.VISIBLE);
                sureTv.setText("审批中");
                sureTv.setBackgroundResource(R.drawable.shape_raduis_gray_dp4);
            }
            // Runs for every status, so approved, rejected and pending days are all marked when
            // the record is for next month.
            if (resetDayBean.currentMonth.equals(DateUtil.getNextYearMonth())) {//当前月份是下个月
                List<String> dataList = Arrays.asList(resetDayBean.holidays.split(","));
                KLog.a(dataList);
                Collections.sort(dataList);
                KLog.a(dataList);
                if (dataList.size() > 0) {//存在提交的休假
                    // The adapter's own map is filled and set back, so the marked days are also
                    // what the next confirm click submits.
                    Map<Integer, Boolean> map = restAdapter.getMap();
                    for (String date : dataList) {
                        // Splitting an empty holidays string gives one empty entry, which this
                        // check skips.
                        if (!TextUtils.isEmpty(date)) {
                            int day = Integer.valueOf(date.substring(date.lastIndexOf("-") + 1));
                            // Day d is stored at index d-1, the reverse of click's index+1.
                            map.put(day - 1, true);
                        }
                    }
                    restAdapter.setMap(map);


                }
            }
        }
    }

    /**
     * Reads the device's current day of month and returns true from the 25th onward.
     */
    private boolean is25() {//是否过去25号
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_MONTH) >= 25) {
            return true;
        } else {
            return false;
        }
    }
}
