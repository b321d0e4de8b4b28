/*
 * Shows a header line and two charts for emergency calls: a grouped bar chart of per-day call and
 * answer counts, and a filled line chart of per-day rescue time. initView fills the header from a
 * Parcelable "userInfo" extra and styles both charts, and initData reads a token and user id from
 * shared preferences and passes them to two presenter requests. The EmergencyView callbacks
 * setCallAnswer and setRescueTime then turn each list into chart entries. Entry x values are list
 * indices, and a CustomXValueFormatter built from the same-ordered day labels names those indices
 * on the x axis.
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
import com.obmenix.fatriliftmanitenance.bean.CallAnswerBean;
import com.obmenix.fatriliftmanitenance.bean.ResuceTimeBean;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.EmergencyView;
import com.obmenix.fatriliftmanitenance.presenter.EmergencyPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.view.CustomXValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 应急呼叫
 */
public class EmergencyCallActivity extends BaseMvpActivity<EmergencyPresenter> implements EmergencyView {


    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.rateTv)
    TextView rateTv;
    @BindView(R.id.callTv)
    TextView callTv;
    /**
     * Set in initView from the intent extra; it stays null when the extra is absent, and then the
     * two header texts keep their layout values.
     */
    UserInfoBean userInfoBean;


    /**
     * Each day adds one call count, one answer count and one label at the same index, so bar i of
     * both sets and label i refer to the same day; max ends as the largest count of either kind
     * across all days.
     */
    @Override
    public void setCallAnswer(List<CallAnswerBean> callAnswerBeanList) {
        List<String> callS = new ArrayList<>();
        List<String> answerS = new ArrayList<>();
        List<String> day = new ArrayList<>();
        int max = 0;
        for (CallAnswerBean callAnswerBean : callAnswerBeanList) {
            callS.add(String.valueOf(callAnswerBean.callCount));
            answerS.add(String.valueOf(callAnswerBean.answerCount));

            // When the two counts are equal the else branch runs, which compares the same value.
            if (callAnswerBean.callCount > callAnswerBean.answerCount) {
                if (max < callAnswerBean.callCount) {
                    max = callAnswerBean.callCount;
                }
            } else {
                if (max < callAnswerBean.answerCount) {
                    max = callAnswerBean.answerCount;
                }
            }
            day.add(dateTo(callAnswerBean.day));
        }
        CustomXValueFormatter customXValueFormatter = new CustomXValueFormatter(day);

        barChart.getXAxis().setValueFormatter(customXValueFormatter);
        BarDataSet callBar = getBarDataSet(callS, "#FF15BB0F");
        BarDataSet answer = getBarDataSet(answerS, "#FF1461FF");
        BarData barData = new BarData(callBar, answer);
        barData.setBarWidth(0.2f);
        barChart.setData(barData);
        // Integer division rounds the axis top up to the next multiple of 6 strictly above max:
        // max 13 gives 13/6 = 2 and a top of 18, max 12 also gives 18, and an empty list or all
        // zeros gives 6.
        max = max / 6;
        barChart.getAxisLeft().setAxisMaximum((max + 1) * 6);
        barChart.getAxisLeft().setMinWidth(0);
        barChart.getAxisLeft().setLabelCount(6, false);
        float groupSpace = 0.5f;
        float barSpace = 0.05f;
        // The group width is (0.2 bar + 0.05 space) × 2 sets + 0.5 group space = 1.0, so each
        // day's pair fills exactly one x unit starting at 0, matching the axis granularity of 1,
        // the centred labels and the x maximum of 7 set in initChart.
        barData.groupBars(0f, groupSpace, barSpace);

    }

    /**
     * Builds one line whose point i is the rescue time of day i, with labels in the same order as
     * the points.
     */
    @Override
    public void setRescueTime(List<ResuceTimeBean> rescueTime) {

        List<String> days = new ArrayList<>();
        List<String> times = new ArrayList<>();
        KLog.a(rescueTime);
        for (ResuceTimeBean resuceTimeBean : rescueTime) {
            days.add(dateTo(resuceTimeBean.day));
            times.add(String.valueOf(resuceTimeBean.rescueTime));
        }
        CustomXValueFormatter customXValueFormatter = new CustomXValueFormatter(days);
        lineChart.getXAxis().setValueFormatter(customXValueFormatter);
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = getData(times, "#FF1461FF");
        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        // Must run after setData, because setChartFillDrawable reads data set 0 from the chart and
        // does nothing while the chart has no data.
        setChartFillDrawable(getResources().getDrawable(R.drawable.fade_blue));

    }

    /**
     * Turns on fill for the first data set only and redraws the chart; any later data sets keep
     * their own fill setting.
     */
    public void setChartFillDrawable(Drawable drawable) {

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * The back arrow in the title bar closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_emergency_call;
    }

    @Override
    protected void initView() {
        title.setText("应急呼叫");
        userInfoBean = getIntent().getParcelableExtra("userInfo");
        if (userInfoBean != null) {
            rateTv.setText("接通率" + userInfoBean.getCallCompletionRate());
            callTv.setText("呼救次数" + userInfoBean.getCallCount() + "次，接通次数" + userInfoBean.getAnswerCount() + "次");
        }
        // The overload is chosen by the field's static type, so each chart gets its own set of
        // axis settings.
        initChart(lineChart);
        initChart(barChart);
    }

    @Override
    protected void initData() {
        // A missing token falls back to the literal "token", and a missing userId falls back to
        // Long 0, which String.valueOf sends as "0".
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getCallAnswer(token, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", Long.valueOf(0))));
        mPresenter.getRescueTime(token, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", Long.valueOf(0))));
    }

    @Override
    protected EmergencyPresenter createPresenter() {
        return new EmergencyPresenter(this);
    }

    @Override
    public void showError(String msg) {

    }

    //获取柱状图数据集
    private BarDataSet getBarDataSet(List<String> data, String color) {
        // Parses each string back to a float and uses the list index as x. The data set has a null
        // label, and a value text size of 0 hides the numbers on the bars.
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            barEntries.add(new BarEntry(i, Float.parseFloat(data.get(i))));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, null);
        barDataSet.setColor(Color.parseColor(color));
        barDataSet.setValueTextSize(0);
        return barDataSet;
    }

    //获取数据集
    private LineDataSet getData(List<String> yd, String color) {
        // Uses the same index-as-x scheme as the bar data. Circles, value text and highlighting
        // are all off, so only the coloured line is drawn, plus the fill that setChartFillDrawable
        // adds later.
        ArrayList<Entry> nodeData = new ArrayList<Entry>();
        for (int i = 0; i < yd.size(); i++) {
            nodeData.add(new Entry(i, Float.parseFloat(yd.get(i))));
        }
        LineDataSet lineDataSet = new LineDataSet(nodeData, null);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(false);  //是否绘制点

        //设置点
        lineDataSet.setCircleColor(Color.parseColor(color));
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);

        //设置线
        lineDataSet.setColor(Color.parseColor(color));
        lineDataSet.setValueTextSize(0);    //设置点上文本大小

        //被点击的点上的线的属性
        lineDataSet.setHighlightEnabled(false); //是否启用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setHighlightLineWidth(1);   //点击状态下的宽度

        //点的图例
        lineDataSet.setLineWidth(2);    //设置线宽
        lineDataSet.setFormSize(10);
        lineDataSet.setForm(Legend.LegendForm.CIRCLE);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);   //设置线的样式
        lineDataSet.setCubicIntensity(0.5f);
        return lineDataSet;
    }

    //日期字符串转为 MM-dd 格式
    private String dateTo(String s) {

        // Re-formats a "yyyy-MM-dd" string to "MM-dd". If parsing throws, the fallback drops the
        // first five characters instead, and that fallback itself throws for a string shorter than
        // five characters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(s);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd");
            return simpleDateFormat1.format(date);
        } catch (Exception e) {
            return s.substring(5);
        }
    }

    /**
     * Touch, drag and legend are off, so the chart is display only. An x minimum of 0 with
     * granularity 1 places the labels on the integer indices used as entry x values.
     */
    private void initChart(LineChart lineChart) {
        lineChart.getDescription().setEnabled(false);  //设置图表描述
        lineChart.setAutoScaleMinMaxEnabled(true); //是否自动调整大小
        lineChart.setBorderWidth(1f); //图表边框宽度

        lineChart.setDrawBorders(false);       //是否绘制图表边框

        lineChart.setDragXEnabled(false); //是否可以拖动x轴
        lineChart.setDragYEnabled(false); //是否可以拖动y轴
        lineChart.setTouchEnabled(false);  //是否接受触摸手势
        lineChart.setBackgroundColor(Color.parseColor("#ffffff")); //设置背景色
        // 图表上值为空的标注
        lineChart.setDrawMarkers(false);
        lineChart.setNoDataText("没有数据");

        //设置x轴的属性
        XAxis xAxis = lineChart.getXAxis();

        xAxis.setAxisLineColor(Color.parseColor("#FFDBDBDB"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(Color.parseColor("#FF999999"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴位置
        xAxis.setTextSize(10f);  //设置轴标签文本大小
        xAxis.setAxisMinimum(0f);   //最小值的控制
        xAxis.setGranularity(1f);   //设置间隔差
        xAxis.setDrawGridLines(false);  //是否绘制网格

        //设置y轴的属性
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);   //是否绘制 轴
        leftAxis.enableGridDashedLine(10f, 10f, 0f);    //启用设置虚线
        leftAxis.setAxisMinimum(0f);
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setGridColor(Color.parseColor("#d8d8d8"));
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setTextColor(Color.parseColor("#999999"));

        //设置表格图例
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        lineChart.animateX(500);
    }

    /**
     * Matches the line chart setup, except that the labels are centred so that each one sits under
     * the middle of its one-unit bar group, and the x axis is fixed to the range 0 to 7.
     */
    private void initChart(BarChart barChart) {
        barChart.getDescription().setEnabled(false);  //设置图表描述
        barChart.setAutoScaleMinMaxEnabled(true); //是否自动调整大小
        barChart.setBorderWidth(1f); //图表边框宽度

        barChart.setDrawBorders(false);       //是否绘制图表边框

        barChart.setDragXEnabled(false); //是否可以拖动x轴
        barChart.setDragYEnabled(false); //是否可以拖动y轴
        barChart.setTouchEnabled(false);  //是否接受触摸手势
        barChart.setBackgroundColor(Color.parseColor("#ffffff")); //设置背景色
        // 图表上值为空的标注
        barChart.setDrawMarkers(false);
        barChart.setNoDataText("没有数据");
        barChart.setDrawValueAboveBar(false);

        //设置x轴的属性

        XAxis xAxis = barChart.getXAxis();
        xAxis.setAxisLineColor(Color.parseColor("#FFDBDBDB"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setXOffset(4f);   //设置轴标签的水平偏移
        xAxis.setTextColor(Color.parseColor("#FF999999"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴位置
        xAxis.setTextSize(10f);  //设置轴标签文本大小
        xAxis.setAxisMinimum(0f);   //最小值的控制
        xAxis.setGranularity(1f);   //设置间隔差
        xAxis.setDrawGridLines(false);  //是否绘制网格
        xAxis.setAxisMaximum(7);
        xAxis.setCenterAxisLabels(true);
        //设置y轴的属性
        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);   //是否绘制 轴
        leftAxis.enableGridDashedLine(10f, 10f, 0f);    //启用设置虚线
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setGridColor(Color.parseColor("#d8d8d8"));
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setTextColor(Color.parseColor("#999999"));

        //设置表格图例
        Legend l = barChart.getLegend();
        l.setEnabled(false);    //设置图例显示
        barChart.animateX(500);

    }

}
