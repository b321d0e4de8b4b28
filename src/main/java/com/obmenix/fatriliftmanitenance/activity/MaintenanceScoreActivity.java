/*
 * Shows a maintainer's past maintenance results: a score label, two rejection counts, and two line
 * charts. One chart plots daily scores, the other daily emergency and device-warning counts.
 * initView styles both charts and shows the score passed in the launching intent, then initData
 * reads the token and user id from shared preferences and asks the presenter for three data sets.
 * The presenter is built with this activity as its view, and the three set methods are the view
 * callbacks that fill the screen. Every series goes through setLineChart, which turns string lists
 * into entries via getData and appends them to whatever data the chart already holds.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.MaintainNumBean;
import com.obmenix.fatriliftmanitenance.bean.MaintainScoreBean;
import com.obmenix.fatriliftmanitenance.bean.StatReject;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.callback.MaintenanceScoreView;
import com.obmenix.fatriliftmanitenance.presenter.MaintenaceScorePresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.view.CustomXValueFormatter;
import com.obmenix.fatriliftmanitenance.view.XYMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 往期维保分
 */

public class MaintenanceScoreActivity extends BaseMvpActivity<MaintenaceScorePresenter> implements MaintenanceScoreView{
    //顶部标题
    @BindView(R.id.tv_title)
    TextView title;
    //基础数据
    UserInfoBean userInfo;
    //近一周维保数量折线图
    @BindView(R.id.weekChart)
    LineChart lineChart;
    //维保分折线图 scoreChart
    @BindView(R.id.scoreChart)
    LineChart scoreChart;
    //维修单数
    @BindView(R.id.fixTv)
    TextView fixTv;
    //保养单数
    @BindView(R.id.repairTv)
    TextView repairTv;

    /**
     * Shows the current maintenance score taken from the launching intent; it keeps its layout
     * text when no user info was passed.
     */
    @BindView(R.id.gradle)
    TextView gradleTv;

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_maintenance_score;
    }

    @Override
    public void setStatReject(StatReject statReject) {
        // A null result still replaces both labels, with dashes in place of the counts.
        if (statReject != null) {
            fixTv.setText("被拒绝" + statReject.fixCount +"次");
            repairTv.setText("被拒绝" + statReject.renewCount +"次");
        }else {
            fixTv.setText("被拒绝- -次");
            repairTv.setText("被拒绝- -次");
        }

    }

    @Override
    public void setMaintainScore(List<MaintainScoreBean> maintainScores) {
        // x holds MM-dd labels and y the score strings, index for index; each score must parse as
        // a float in getData or that call throws NumberFormatException, and an empty list still
        // adds an empty series.
        List<String> x = new ArrayList<>();
        List<String> y = new ArrayList<>();
        KLog.a(maintainScores.toString());
        //设置折线图
        for (MaintainScoreBean maintainScore : maintainScores) {
            x.add(dateTo(maintainScore.day));
            y.add(maintainScore.maintainScore);
        }
        setLineChart(scoreChart, y, x, "#FF1461FF");
    }

    @Override
    public void setMaintenanceNum(List<MaintainNumBean> maintenanceNums) {
        KLog.a(maintenanceNums);
        List<String> x = new ArrayList<>();
        List<String> y = new ArrayList<>();
        List<String> warnY = new ArrayList<>();
        // max ends as the largest emergency or device-warning count over all days; the nested
        // branches just compare the larger of the two per day against it.
        int max = 0;
        //设置折线图
        for (MaintainNumBean maintenanceNum : maintenanceNums) {
            x.add(dateTo(maintenanceNum.day));
            y.add(String.valueOf(maintenanceNum.emergencyCount));
            warnY.add(String.valueOf(maintenanceNum.deviceWarnCount));
            if (maintenanceNum.emergencyCount > maintenanceNum.deviceWarnCount) {
                if (max < maintenanceNum.emergencyCount)
                    max =  maintenanceNum.emergencyCount;
            }else {
                if (max < maintenanceNum.deviceWarnCount)
                    max =  maintenanceNum.deviceWarnCount;
            }
        }
        // Rounds the axis top up to the next multiple of six strictly above max: max 14 gives step
        // 2 and a top of 18, max 6 gives step 1 and 12, and max 0 gives 6.
        int step = max / 6;
        lineChart.getAxisLeft().setAxisMaximum((float)(step + 1) * 6);
        lineChart.getAxisLeft().setMinWidth(0);
        // Both series share the same x labels; the first call creates the chart's data and the
        // second is appended to it, drawing emergencies and device warnings in two colours.
        setLineChart(lineChart, y, x, "#FF1461FF");
        setLineChart(lineChart, warnY, x, "#FF15BB0F");
    }


    /**
     * Turns a yyyy-MM-dd day string into an MM-dd axis label.
     */
    private String dateTo(String day){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(day);
            SimpleDateFormat format1 = new SimpleDateFormat("MM-dd");
            return  format1.format(date);
        } catch (Exception e) {
            // When parsing fails, drops the first five characters, which for a string of that
            // shape is the year and its dash; a string shorter than five characters makes this
            // throw StringIndexOutOfBoundsException.
            return day.substring(5);

        }
    }


    /**
     * Adds one series to the given chart, so calling it again on the same chart layers another
     * line instead of replacing the first; the x formatter is reset on each call, so the labels
     * from the latest call win.
     */
    private void setLineChart (LineChart lineChart, List<String> y, List<String> x, String lineColor){
// 设置纵轴数据
        LineDataSet lineDataSet = getData(x, y, lineColor);
        // 创建 CustomXValueFormatter 实例，并传入横轴数据，用于格式化横轴显示
        CustomXValueFormatter customXValueFormatter = new CustomXValueFormatter(x);
        // 给横轴设置显示样式
        lineChart.getXAxis().setValueFormatter(customXValueFormatter);
        // getLineData is null until a first series is set, so the first call must create the
        // LineData container.
        LineData data = lineChart.getLineData();
        if (data == null){
            //创建折线图数据集合
            LineData lineData = new LineData(lineDataSet);
            //给折线图添加数据
            lineChart.setData(lineData);
        }else{
            data.addDataSet(lineDataSet);
        }
        // Redraws the chart so the new series shows at once.
        lineChart.invalidate();
    }


    @Override
    protected void initView() {
        title.setText("我的维保分");
        initLineChart(lineChart);
        initLineChart(scoreChart);
        // The score label depends on a UserInfoBean the caller parcelled under "userInfo".
        userInfo = getIntent().getParcelableExtra("userInfo");
        if (userInfo != null) {
            gradleTv.setText(userInfo.getMaintainScore() + "分");
        }
    }

    /**
     * 初始化图表样式
     */
    private void initLineChart(LineChart lineChart) {
        // Applies shared styling: no description, legend or right axis, no touch or drag, a bottom
        // x axis with one label per whole index, and a left axis starting at zero.
        Description description=lineChart.getDescription();
        description.setEnabled(false);
        // 设置按比例放缩折线图
        lineChart.setAutoScaleMinMaxEnabled(true);
        //设置外边框
        lineChart.setBorderWidth(1f);
        lineChart.setDrawBorders(false);

        lineChart.setDragXEnabled(false);
        lineChart.setDragYEnabled(false);
        lineChart.setTouchEnabled(false);

        lineChart.setBackgroundColor(Color.parseColor("#ffffff"));
        lineChart.setNoDataText("没有数据");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisLineColor(Color.parseColor("#FFDBDBDB"));
        xAxis.setAxisLineWidth(0.5F);
        xAxis.setTextColor(Color.parseColor("#FF999999"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps x labels on whole numbers, matching the integer indexes getData uses
        // as entry x values.
        xAxis.setGranularity(1F);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0.0f);
        // Both charts start at zero; only the week chart later gets a fixed maximum, in
        // setMaintenanceNum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#d8d8d8"));
        leftAxis.setZeroLineColor(Color.parseColor("#FFDBDBDB"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setAxisLineColor(Color.WHITE);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        XYMarkerView markerView = new XYMarkerView(this);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);

        // Animates drawing along the x axis over 500 milliseconds.
        lineChart.animateX(500);
    }

    @Override
    protected void initData() {
        // Falls back to the literal "token" and to user id 0 when nothing is stored; the id is
        // sent as a string in all three requests.
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        mPresenter.getMaintenanceNum(token, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", 0L)));
        mPresenter.getMaintainScore(token, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", 0L)));
        mPresenter.getStat(token, String.valueOf(SharedPreferencesUtils.getParam(this, "userId", 0L)));
    }

    @Override
    protected MaintenaceScorePresenter createPresenter() {
        return new MaintenaceScorePresenter(this);
    }

    @Override
    public void showError(String msg) {

    }
    /**
     * 创建数据集
     * @param xd 横坐标
     * @param yd 纵坐标
     * @return 数据集 Entry(float x, float y)
     */
    private LineDataSet getData(List<String> xd, List<String> yd, String color) {
        // Entry x is the list index and y the parsed value, so labels and values line up by
        // position; yd must be at least as long as xd or get throws IndexOutOfBoundsException.
        List<Entry> nodeData = new ArrayList<>();
        for (int i = 0; i < xd.size(); i++) {
            nodeData.add(new Entry(i, Float.parseFloat(yd.get(i))));
        }

        // The null label has no visible effect because initLineChart disables the legend.
        LineDataSet lineDataSet = new LineDataSet(nodeData, null);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.parseColor(color));
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setColor(Color.parseColor(color));
        // A zero text size keeps point values from being drawn above the line.
        lineDataSet.setValueTextSize(0f);
        lineDataSet.setHighlightEnabled(false);

        //设置十字线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setHighlightLineWidth(1f);

        lineDataSet.setLineWidth(2);
        lineDataSet.setFormSize(10f);
        //设置折线样式
        lineDataSet.setForm(Legend.LegendForm.CIRCLE);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        // 设置贝塞尔曲线强度
        lineDataSet.setCubicIntensity(0.50f);


        return lineDataSet;
    }
}
