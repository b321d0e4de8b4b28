/*
 * Shows a user's system score and a daily chart that combines a score line with maintainCount
 * bars. initView styles the CombinedChart and prints the score from the userInfo Parcelable extra.
 * initData sends the saved token and userId to SystemScorePresenter, which calls back
 * setSystemScoreCount with one record per day. That callback turns each record into an MM-dd
 * label, a score and a count. It builds the line against the right axis, fixed from 0 to 100, and
 * the bars against the left axis, whose top is computed from the largest count. It then sets the
 * data and adds a fill under the line.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.StatSystemScoreCount;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.SystemScoreView;
import com.obmenix.fatriliftmanitenance.presenter.SystemScorePresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.view.CustomXValueFormatter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemScoreActivity extends BaseMvpActivity<SystemScorePresenter> implements SystemScoreView {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.lineChart)
    CombinedChart lineChart;
    @BindView(R.id.gradle)
    TextView gradle;

    /**
     * Read from the Intent in initView; only its score is used.
     */
    UserInfoBean userInfoBean;
    @Override
    public void setSystemScoreCount(List<StatSystemScoreCount> systemScoreCount) {
        LineData lineData;
        List<String> x = new ArrayList<>(); //x轴数据
        List<String> y = new ArrayList<>(); //y轴数据
        List<String> countY = new ArrayList<>(); //y轴数据
        // x, y and countY are filled together, so they always have the same length and index i
        // refers to the same day in each.
        for (StatSystemScoreCount maintenanceNum:systemScoreCount
        ) {
            // Labels are shortened to month and day by dateTo.
            x.add(dateTo(maintenanceNum.day));
            y.add(String.valueOf(maintenanceNum.systemScore));
            countY.add(String.valueOf(maintenanceNum.maintainCount));
        }
        // Builds the score line and also installs the label list as the formatter of the chart's
        // shared x axis.
        lineData = getLineData(lineChart,y,x,"#FF15BB0F");
        BarDataSet barDataSet = getBarData(countY,"#FF1461FF");
        BarData barData = new BarData(barDataSet);
        // Each day occupies one x unit, so every bar is a fifth of a unit wide.
        barData.setBarWidth(0.2f);
        CombinedData combinedData = new CombinedData();
        // Bar and line data sit in separate slots of CombinedData, so the order of these two calls
        // does not matter.
        combinedData.setData(barData);
        combinedData.setData(lineData);
        lineChart.setData(combinedData);
        // Must follow setData, because setChartFillDrawable reads the chart's data and does
        // nothing when none is set.
        setChartFillDrawable(getResources().getDrawable(R.drawable.fade_green));
    }

    /**
     * Takes y before x, and the two are swapped back into getData's x-then-y order.
     */
    private LineData getLineData(CombinedChart lineChart, List<String> y, List<String> x, String color) {
        LineDataSet lineDataSet;
        lineDataSet = getData(x,y,color);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        CustomXValueFormatter customXValueFormatter = new CustomXValueFormatter(x);
        lineChart.getXAxis().setValueFormatter(customXValueFormatter);
        return new LineData(lineDataSet);
    }

    //折线下方填充
    public void setChartFillDrawable(Drawable drawable) {
        // Guards against being called before any data is set.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {


            // CombinedData lists its line sets before its bar sets, so index 0 is the score line
            // and the cast holds.
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setDrawFilled(true);
            set1.setFillDrawable(drawable);


            // invalidate redraws the chart so the fill shows straight away.
            lineChart.invalidate();
        }
    }
    /**
     * Reformats a yyyy-MM-dd string to MM-dd. On any parse failure it drops the first five
     * characters instead, which removes a four-digit year and its dash.
     */
    private String dateTo(String time) {
        String endDate = null;

        // Numeric fields accept fewer digits than the pattern, so single-digit months and days
        // still parse and come out zero-padded.
        SimpleDateFormat originDatef = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat resDatef = new SimpleDateFormat("MM-dd");
        try {
            Date sDate = originDatef.parse(time);
            endDate = resDatef.format(sDate);
        } catch (Exception e) {
            endDate = time.substring(5);
        }

        return endDate;
    }


    @OnClick(R.id.iv_back)
    public void click(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_system_score;
    }

    @Override
    protected void initView() {
        title.setText("系统评分");
        initLineChart(lineChart);
        // With no extra, gradle keeps its layout text; otherwise it shows the score followed by
        // the unit character.
        userInfoBean = getIntent().getParcelableExtra("userInfo");
        if (userInfoBean != null){
            gradle.setText(userInfoBean.getSystemScore()+"分");
        }
    }

    /**
     * Builds the count bars and, as a side effect, sizes the left axis from the largest count.
     */
    private BarDataSet getBarData(List<String> yd, String color) {
        List<BarEntry> entries1 = new ArrayList<>();

        for (int i = 0; i < yd.size(); i++) {
            //y坐标 对应为每个坐标的当前值
            entries1.add(new BarEntry(i, Float.parseFloat(yd.get(i))));
        }
        int max = 0;
        int min = 0;
        for (String n:yd
        ) {
            // Each count is parsed again with Integer.valueOf, so counts must be whole-number
            // strings here, while the entries above accept decimals.
            int j = Integer.valueOf(n);
            if (j > max){
                max = j;
            }
            if (j < min){
                min = j;
            }
        }
        // Rounds the left axis top up past the largest count to the next multiple of 5. A max of
        // 12 gives s = 2 and a top of 15. An exact multiple such as 10 also goes to 15. All zeros,
        // or no bars, give 5.
        int s = max / 5;
        lineChart.getAxisLeft().setAxisMaximum((s+1) * 5);//设置表格左边Y轴的最大值
        lineChart.getAxisLeft().setAxisMinimum(0);//设置表格左边Y轴最小值
        // Up to five labels, not forced, so the chart may choose rounder steps.
        lineChart.getAxisLeft().setLabelCount(5, false);

        // No label is given; the legend is disabled in initLineChart.
        BarDataSet barDataSet = new BarDataSet(entries1, null);
        barDataSet.setColor(Color.parseColor(color));

        // Size 0 hides the value printed above each bar.
        barDataSet.setValueTextSize(0);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return barDataSet;
    }

    /**
     * Entries take their x from the list index; the loop length comes from xd while reading yd at
     * the same index.
     */
    private LineDataSet getData(List<String> xd, List<String> yd, String color) {
        LineDataSet lineDataSet;
        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i<  xd.size(); i++) {
            //y坐标 对应为每个坐标的当前值
            entries.add(new Entry(i, Float.parseFloat(yd.get(i))));
        }

        lineDataSet = new LineDataSet(entries, null);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(true); //显示圆点坐标
        lineDataSet.setCircleColor(Color.parseColor(color));
        // The chart library takes no radius below 1 and keeps its default, so the dots still show.
        lineDataSet.setCircleRadius(0);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setColor(Color.parseColor(color));
        lineDataSet.setValueTextSize(0);
        // Highlighting is off here and touch is off in initLineChart, so the indicator settings
        // below have an effect only if those change.
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setLineWidth(2);
        lineDataSet.setFormSize(10f);//显示在比例图上
        lineDataSet.setForm(Legend.LegendForm.CIRCLE);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCubicIntensity(0.5f);

            return lineDataSet;

    }
    private void initLineChart(CombinedChart lineChart) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setAutoScaleMinMaxEnabled(true);//自动切割
        lineChart.setBorderWidth(1f);
        lineChart.setDrawBorders(false);
        lineChart.setDragXEnabled(false);
        lineChart.setDragYEnabled(false);
        lineChart.setHighlightFullBarEnabled(false);//使highlight指示器突出
        lineChart.setTouchEnabled(false); //点击事件
        lineChart.setBackgroundColor(Color.parseColor("#ffffff"));
        lineChart.setDrawMarkers(false);//点击显示label
        lineChart.setNoDataText("没有数据");//没有数据时显示

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisLineColor(Color.parseColor("#FFDBDBDB"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(Color.parseColor("#FF999999"));//设置x轴label的颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴位于底部
        xAxis.setTextSize(10f);//设置label的大小
        xAxis.setGranularity(1f);//轴间隔数
        // Fixes the visible x range to indices 0 through 6, seven days, with a small margin on
        // each side so the end points are not clipped.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(6.2f);
        xAxis.setDrawGridLines(false); //不绘制网格线


        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.enableGridDashedLine(10f, 10f, 0f);//表格y轴线条设置成虚线显示
        // The right axis holds the score line and is fixed from 0 to 100.
        rightAxis.setAxisMaximum(100);//设置表格右边Y轴的最大值
        rightAxis.setAxisMinimum(0);
        rightAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        rightAxis.setAxisLineColor(Color.WHITE);
        rightAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setGridColor(Color.parseColor("#d8d8d8"));
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//表格y轴线条设置成虚线显示
        leftAxis.setAxisMinimum(0); //这样可以从0值开始显示折点
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setAxisLineColor(Color.WHITE);

        Legend l = lineChart.getLegend();
        //隐藏折线说明
        l.setEnabled(false);

        lineChart.animateX(500);//设置动画

    }
    @Override
    protected void initData() {
        // The token defaults to the literal "token" and userId to 0, sent as the string "0", when
        // nothing is saved.
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getStatSystemScore(token, String.valueOf(SharedPreferencesUtils.getParam(this,"userId",0L)));

    }

    @Override
    protected SystemScorePresenter createPresenter() {
        return new SystemScorePresenter(this);
    }

    @Override
    public void showError(String msg) {

    }
}
