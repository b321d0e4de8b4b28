/*
 * Shows the details of one finished maintenance order: the record's place, times, score and order
 * type, a map marker at its coordinates, the warning points found, the approved repair or renewal
 * entries, and a link to a related main order. Data arrives in one of two ways: the launching
 * intent carries a ready record under "data", or it carries "applyId" and the presenter fetches
 * the record and the finish details, handing them back through setOrderRecordBean and updateData.
 * setRecord fills the top part from the record, and updateData fills the two lists and the
 * related-order block from the finish details. Both beans are kept in fields so that later taps
 * can open follow-up screens with them. The map view needs the activity's lifecycle calls passed
 * on to it, which the last few methods do.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.FaultPointAdapter;
import com.obmenix.fatriliftmanitenance.adapter.InfoWindowsAdapter;
import com.obmenix.fatriliftmanitenance.adapter.RepairOrRenewAdapter;
import com.obmenix.fatriliftmanitenance.adapter.WarningAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;
import com.obmenix.fatriliftmanitenance.bean.OrderFinishBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.callback.OrderFinishView;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.presenter.OrderFinishPresenter;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.utils.utils;
import com.obmenix.statusbarlib.bar.StateAppBar;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Acts as the view that OrderFinishPresenter reports back to, through setOrderRecordBean,
 * updateData and showError.
 */
public class OrderFinishActivity extends BaseMvpActivity<OrderFinishPresenter> implements OrderFinishView, AMap.InfoWindowAdapter {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.faultRecycler)
    RecyclerView faultRecycler;
    @BindView(R.id.repairRecycler)
    RecyclerView repairRecycler;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.orderType)
    TextView orderType;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.order_detail_map)
    MapView orderDetailMap;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.cost_time)
    TextView consumeTime;
    @BindView(R.id.num)
    TextView maintainItemNumTv;
    @BindView(R.id.warning_order)
    TextView warningOrder;
    @BindView(R.id.warning_order_time)
    TextView warnOrderTime;
    @BindView(R.id.ll)
    ConstraintLayout constraintLayout;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.relativeTv)
    TextView relativeTv;
    @BindView(R.id.orderLL)
    LinearLayout orderLL;
    @BindView(R.id.gradle)
    TextView gradleTv;
    @BindView(R.id.statusLL)
    LinearLayout statusLL;
    @BindView(R.id.title_back)
    LinearLayout linearLayout;
    @BindView(R.id.system_gradle)
    TextView systemGradle;
    private WarningAdapter warningAdapter;
    private AMap aMap;
    /**
     * The adapter registered on aMap in initView; it supplies the views for marker info windows.
     */
    private AMap.InfoWindowAdapter windowAdapter;

    FaultPointAdapter faultPointAdapter;
    RepairOrRenewAdapter repairOrRenewAdapter;

    View faultPointHead;
    TextView faultPointTitle;
    ImageView faultPointImg;
    TextView faultPointNum;

    View repairOrRenewHead;
    TextView repairOrRenewTitle;
    ImageView repairOrRenewImg;
    TextView repairOrRenewNum;

    /**
     * Finish details from the last updateData call. It is null until then, so the click handlers
     * check it before reading from it.
     */
    OrderFinishBean orderFinishBean;
    /**
     * The record shown at the top. It comes from the intent's "data" extra or from
     * setOrderRecordBean, and stays null while a fetch by id is still pending.
     */
    OrderRecordBean orderRecordBean;


    @OnClick({R.id.iv_back, R.id.ll_warning_order, R.id.repairLL, R.id.warning_order_time})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_warning_order:
            case R.id.warning_order_time:
                // Opens another instance of this same screen for the related main order; the new
                // instance finds "applyId" in its intent and loads everything through the
                // presenter.
                if (orderFinishBean != null) {
                    Intent intent1 = new Intent(this, OrderFinishActivity.class);
                    KLog.a("id: " + orderFinishBean.relatedMainOrder.orderId);
                    intent1.putExtra("applyId", orderFinishBean.relatedMainOrder.orderId);
                    startActivity(intent1);
                }
                break;
            case R.id.repairLL:
                // MaintanceActivity gets the whole record; a tap before the record is known does
                // nothing.
                if (orderRecordBean != null) {
                    Intent intent = new Intent(this, MaintanceActivity.class);
                    intent.putExtra("orderRecord", orderRecordBean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Must run after initView, because the adapters and the repair header it wires up are created
     * there.
     */
    @Override
    protected void initListener() {
        // A fault row tapped before orderRecordBean has loaded opens nothing. The plan time is the
        // maintenance end time, or the maintain date if there is no end time. The previous time is
        // an empty string when there is none.
        faultPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (orderRecordBean == null) {
                    return;
                }
                Intent intent = new Intent(OrderFinishActivity.this, WarningDetaiActivity.class);
                intent.putExtra("elevatorId", orderRecordBean.elevatorId);
                // The tapped row's four fields are copied into a new FaultListBean, which is what
                // the detail screen receives.
                OrderDetailBean.FaultPointInfoBean.FaultListBean faultListBean = new OrderDetailBean.FaultPointInfoBean.FaultListBean();
                faultListBean.setFaultTotal(faultPointAdapter.getData().get(position).faultTotal);
                faultListBean.setFaultTypeId(faultPointAdapter.getData().get(position).faultTypeId);
                faultListBean.setFaultTypeName(faultPointAdapter.getData().get(position).faultTypeName);
                faultListBean.setFaultTypeNo(faultPointAdapter.getData().get(position).faultTypeNo);
                intent.putExtra("faultListBean", faultListBean);
                // Without finish details, both time extras are left out of the intent altogether
                // rather than set to empty values.
                if (orderFinishBean != null) {
                    if (!TextUtils.isEmpty(orderFinishBean.maintain.endTime)) {
                        intent.putExtra("planMaintaintTime", orderFinishBean.maintain.endTime);
                    } else {
                        intent.putExtra("planMaintaintTime", orderFinishBean.maintain.maintainDate);
                    }
                    if (orderFinishBean.lastMaintainInfo != null && !TextUtils.isEmpty(orderFinishBean.lastMaintainInfo.lastMaintainTime)) {
                        intent.putExtra("preMaintainTime", orderFinishBean.lastMaintainInfo.lastMaintainTime);
                    } else {
                        intent.putExtra("preMaintainTime", "");
                    }
                }
                startActivity(intent);
            }
        });

        // Rows in the repair list react to no tap; only the header below opens anything.
        repairOrRenewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        repairOrRenewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is checked after updateData has filtered the list, so the header opens
                // nothing when every entry was dropped for its approval status. The current
                // orderRecordBean is passed as it stands.
                if (repairOrRenewAdapter.getData().size() > 0) {
                    Intent intent = new Intent(OrderFinishActivity.this, RepairOrRenewActivity.class);
                    KLog.a(orderRecordBean);
                    intent.putExtra("orderRecord", orderRecordBean);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Returning null lets AMap draw its default window frame and ask getInfoContents for what goes
     * inside it.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The text is the straight-line distance from DirConfig.latLng to the marker, cut to whole
        // meters by the int cast: 412.9 m shows as 412.
        View infoContent = LayoutInflater.from(this).inflate(R.layout.infowindow_bg, null);
        TextView distanceTv = infoContent.findViewById(R.id.distance_tv);
        distanceTv.setText("距您" + (int) (AMapUtils.calculateLineDistance(DirConfig.latLng, marker.getPosition())) + "米");
        return infoContent;
    }

    /**
     * Reformats a full timestamp down to minutes, so a value ending in 08:30:45 comes back ending
     * in 08:30.
     */
    private String time(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d = dateFormat.parse(time);
            return sdf.format(d);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(time)) {
                return time;
            }
            return "- -";
        }
    }

    @Override
    public void setOrderRecordBean(OrderRecordBean orderRecordBean) {
        // Presenter callback for the fetch by id started in initView. The record is kept so that
        // clicks can use it, then drawn by setRecord.
        this.orderRecordBean = orderRecordBean;
        KLog.a(orderRecordBean);
        setRecord(orderRecordBean);
    }


    @Override
    public void updateData(BaseMode<OrderFinishBean> orderFinishBeanBaseMode) {
        // retData is kept as a whole, so the filtering below also changes the list held by
        // orderFinishBean.
        orderFinishBean = orderFinishBeanBaseMode.retData;
        if (orderFinishBeanBaseMode.retData.faultPointList != null && orderFinishBeanBaseMode.retData.faultPointList.size() > 0) {
            // addData appends, so a second call would add the rows again after the first set.
            faultPointAdapter.addData(orderFinishBeanBaseMode.retData.faultPointList);
        } else {
            // With no warning points, only the header's count changes, to "无".
            faultPointNum.setText("无");
        }
        if (orderFinishBeanBaseMode.retData.repairOrRenewList != null && orderFinishBeanBaseMode.retData.repairOrRenewList.size() > 0) {
            // 只保留审批状态为2或3的数据
            Iterator<OrderFinishBean.RepairOrRenew> it = orderFinishBeanBaseMode.retData.repairOrRenewList.iterator();
            while (it.hasNext()) {
                OrderFinishBean.RepairOrRenew accessoryApplyBean = it.next();
                if (accessoryApplyBean.approvalStatus != 2 && accessoryApplyBean.approvalStatus != 3) {
                    it.remove();
                }
            }
            repairOrRenewAdapter.addData(orderFinishBeanBaseMode.retData.repairOrRenewList);
            // The header image shows whenever the list was non-empty before filtering, even if no
            // entry survives the filter.
            repairOrRenewImg.setVisibility(View.VISIBLE);
        } else {
            repairOrRenewImg.setVisibility(View.GONE);
            repairOrRenewNum.setText("无");
        }
        // The related-order block and its tip are shown only when the finish details name a
        // related main order.
        if (orderFinishBeanBaseMode.retData.relatedMainOrder != null) {
            orderLL.setVisibility(View.VISIBLE);
            tips.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderFinishBeanBaseMode.retData.relatedMainOrder.createdDtm)) {
                warnOrderTime.setText("创建时间：" + time(orderFinishBeanBaseMode.retData.relatedMainOrder.createdDtm));
            }
            // Types 1, 2 and 3 each get their own label; any other value shows the device-warning
            // label.
            if (orderFinishBeanBaseMode.retData.relatedMainOrder.orderType == 1) {
                warningOrder.setText("按时订单");
            } else if (orderFinishBeanBaseMode.retData.relatedMainOrder.orderType == 2) {
                warningOrder.setText("按需订单");
            } else if (orderFinishBeanBaseMode.retData.relatedMainOrder.orderType == 3) {
                warningOrder.setText("应急救援");
            } else {
                warningOrder.setText("设备预警");
            }
        } else {
            tips.setVisibility(View.GONE);
            orderLL.setVisibility(View.GONE);
        }

        // Posted 100 ms later rather than run now, so the scroll to the top happens after the rows
        // added above have been handed to the lists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
            }
        }, 100);


    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_record_details;
    }


    @Override
    protected void initView() {
        //状态栏颜色
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_1461FF));
        back.setBackgroundResource(R.mipmap.icon_tabbar_back);
        linearLayout.setBackgroundResource(R.drawable.shap_immersive_bg);
        titleTv.setText("订单详情");
        titleTv.setTextColor(Color.parseColor("#ffffff"));

        // Keeping the lists unfocusable stops them from taking focus when they fill, which would
        // make the outer NestedScrollView jump to them.
        faultRecycler.setFocusable(false);
        repairRecycler.setFocusable(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);

        faultPointHead = getLayoutInflater().inflate(R.layout.item_head_fault_point, null);
        // Each header is inflated without a parent, so its layout parameters are set here: full
        // width and a height of 50 passed through utils.dip2px.
        faultPointHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utils.dip2px(this, 50)));
        faultPointTitle = faultPointHead.findViewById(R.id.head_title);
        faultPointNum = faultPointHead.findViewById(R.id.head_num);
        faultPointImg = faultPointHead.findViewById(R.id.head_view);
        faultPointTitle.setText("检测到的预警点");
        // The outer NestedScrollView does the scrolling, and the list does not scroll on its own.
        faultRecycler.setNestedScrollingEnabled(false);

        faultPointAdapter = new FaultPointAdapter();
        faultRecycler.setLayoutManager(linearLayoutManager);
        faultRecycler.setAdapter(faultPointAdapter);
        // The header sits at adapter position 0. Positions given to click listeners leave it out,
        // so getData().get(position) reads the row that was tapped.
        faultPointAdapter.addHeaderView(faultPointHead);

        // The repair header reuses the fault header layout as a separate view, with its own title,
        // count and image.
        repairOrRenewHead = getLayoutInflater().inflate(R.layout.item_head_fault_point, null);
        repairOrRenewHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utils.dip2px(this, 50)));
        repairOrRenewTitle = repairOrRenewHead.findViewById(R.id.head_title);
        repairOrRenewNum = repairOrRenewHead.findViewById(R.id.head_num);
        repairOrRenewImg = repairOrRenewHead.findViewById(R.id.head_view);
        repairOrRenewTitle.setText("维修/换新记录");
        repairRecycler.setNestedScrollingEnabled(false);
        repairOrRenewAdapter = new RepairOrRenewAdapter();
        repairRecycler.setLayoutManager(linearLayoutManager2);

        repairOrRenewAdapter.addHeaderView(repairOrRenewHead);
        repairRecycler.setAdapter(repairOrRenewAdapter);
        // aMap is taken from the bound MapView; showMarker adds markers to it.
        aMap = orderDetailMap.getMap();
        windowAdapter = new InfoWindowsAdapter();
        aMap.setInfoWindowAdapter(windowAdapter);

        Intent intent = getIntent();
        // The id is read as an int extra, with -1 meaning it was absent. In that case the intent
        // must carry a record under "data", because setRecord reads its fields straight away.
        long id = intent.getIntExtra("applyId", -1);
        if (id == -1) {
            orderRecordBean = intent.getParcelableExtra("data");
            setRecord(orderRecordBean);
        } else {
            // Whatever SharedPreferencesUtils returns for "token" gets the "bearer " prefix. Both
            // requests use it, one for the record and one for the finish details.
            String token = "bearer " + SharedPreferencesUtils.getParam(this, "token", "token");
            mPresenter.getOrderRecord(token, String.valueOf(id));
            mPresenter.getOrderFinishDetails(token, id);
        }


    }

    /**
     * Fills the top section from one record. It is called from initView on the "data" path and
     * from setOrderRecordBean on the fetch path, and each call adds one more map marker.
     */
    private void setRecord(OrderRecordBean orderRecordBean) {
        if (!TextUtils.isEmpty(orderRecordBean.createdDtm)) {
            createTime.setText(String.format(getString(R.string.create_time), time(orderRecordBean.createdDtm)));
        }

        gradleTv.setText(orderRecordBean.systemScore + "分");

        orderType.setText(orderRecordBean.communityName + "/" + orderRecordBean.buildingName + "/" + orderRecordBean.elevatorName);

        // Both coordinates must be present and must parse as numbers; Double.valueOf throws on
        // other text and nothing here catches it.
        if (!TextUtils.isEmpty(orderRecordBean.latitude) && !TextUtils.isEmpty(orderRecordBean.longitude)) {
            LatLng latLng = new LatLng(Double.valueOf(orderRecordBean.latitude), Double.valueOf(orderRecordBean.longitude));
            showMarker(latLng, orderRecordBean.orderType);
        }
        if (!TextUtils.isEmpty(orderRecordBean.endTime)) {
            finishTime.setText(time(orderRecordBean.endTime));
        }
        if (!TextUtils.isEmpty(orderRecordBean.consumingTime)) {
            // consumingTime is a count of minutes split by integer division: "135" gives 2 hours
            // and 15 minutes, while "45" gives 0 hours and is shown as 45 minutes alone. It must
            // hold an integer, since Integer.valueOf throws otherwise.
            int hours = (int) (Math.floor(Integer.valueOf(orderRecordBean.consumingTime) / 60));
            int minute = Integer.valueOf(orderRecordBean.consumingTime) % 60;
            if (hours == 0) {
                consumeTime.setText(orderRecordBean.consumingTime + "分钟");
            } else {
                consumeTime.setText(hours + "小时" + minute + "分钟");
            }
        } else {
            consumeTime.setText("0分钟");
        }
        maintainItemNumTv.setText(orderRecordBean.maintainItemTotal + "项");

        // setBounds is needed because setCompoundDrawables draws nothing without bounds, and each
        // icon is sized to its own minimum size. Types 1, 2 and 3 have their own icons; any other
        // value gets the warning icon.
        if (orderRecordBean.orderType == 1) {
            Drawable dra = getResources().getDrawable(R.mipmap.order_pic_anshi);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            orderType.setCompoundDrawables(dra, null, null, null);
        } else if (orderRecordBean.orderType == 2) {
            Drawable dra = getResources().getDrawable(R.mipmap.order_pic_anxu);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            orderType.setCompoundDrawables(dra, null, null, null);
        } else if (orderRecordBean.orderType == 3) {
            Drawable dra = getResources().getDrawable(R.mipmap.order_pic_yingji);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            orderType.setCompoundDrawables(dra, null, null, null);
        } else {
            Drawable dra = getResources().getDrawable(R.mipmap.order_pic_yujing);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            orderType.setCompoundDrawables(dra, null, null, null);
        }
        try {
            // Status 0, 1 and 2 have their own labels; any other value shows the in-progress
            // label.
            if (orderRecordBean.orderStatus == 0) {
                orderStatus.setText("未派单");
            } else if (orderRecordBean.orderStatus == 1) {
                orderStatus.setText("接单中");
            } else if (orderRecordBean.orderStatus == 2) {
                orderStatus.setText("已完成");
            } else {
                orderStatus.setText("处理中");
            }
        } catch (Exception e) {
            orderStatus.setText("已完成");
        }
        // Types 1 and 2 build the same inspection-period text. A non-empty
        // faultDaysBeforeNextMaintain decides it: "3" shows red as failed with 3 days, while "0"
        // or "-2" shows green as passed. When it is empty, remainingDays 5 shows red with 5 days
        // left, and 0 or less shows green as passed.
        if (orderRecordBean.orderType == 1) {
            if (!TextUtils.isEmpty(orderRecordBean.faultDaysBeforeNextMaintain)) {
                if (Integer.valueOf(orderRecordBean.faultDaysBeforeNextMaintain) > 0) {
                    statusTv.setText("考察期：未通过(预判前" + orderRecordBean.faultDaysBeforeNextMaintain + "天出现)");
                    statusTv.setTextColor(Color.parseColor("#F54336"));
                } else {
                    statusTv.setTextColor(Color.parseColor("#15BB0F"));
                    statusTv.setText("考察期：已过");
                }
            } else {
                if (orderRecordBean.remainingDays > 0) {
                    statusTv.setTextColor(Color.parseColor("#F54336"));
                    statusTv.setText("考察期：还剩" + orderRecordBean.remainingDays + "天");
                } else {
                    statusTv.setTextColor(Color.parseColor("#15BB0F"));
                    statusTv.setText("考察期：已过");
                }
            }
        } else if (orderRecordBean.orderType == 2) {
            if (!TextUtils.isEmpty(orderRecordBean.faultDaysBeforeNextMaintain)) {
                if (Integer.valueOf(orderRecordBean.faultDaysBeforeNextMaintain) > 0) {
                    statusTv.setText("考察期：未通过(预判前" + orderRecordBean.faultDaysBeforeNextMaintain + "天出现)");
                    statusTv.setTextColor(Color.parseColor("#F54336"));
                } else {
                    statusTv.setTextColor(Color.parseColor("#15BB0F"));
                    statusTv.setText("考察期：已过");
                }
            } else {
                if (orderRecordBean.remainingDays > 0) {
                    statusTv.setTextColor(Color.parseColor("#F54336"));
                    statusTv.setText("考察期：还剩" + orderRecordBean.remainingDays + "天");
                } else {
                    statusTv.setTextColor(Color.parseColor("#15BB0F"));
                    statusTv.setText("考察期：已过");
                }
            }
        } else if (orderRecordBean.orderType == 3) {
            // Types 3 and 4 use grey text. A positive day count is written into the sentence, 0
            // has its own wording, and an empty or negative count leaves the text blank. Any other
            // type leaves statusTv as it was.
            statusTv.setTextColor(Color.parseColor("#666666"));
            if (TextUtils.isEmpty(orderRecordBean.faultDaysBeforeNextMaintain)) {
                statusTv.setText("");
            } else if (Integer.valueOf(orderRecordBean.faultDaysBeforeNextMaintain) > 0) {
                statusTv.setText("本次应急在预判前" + orderRecordBean.faultDaysBeforeNextMaintain + "天出现");
            } else if (Integer.valueOf(orderRecordBean.faultDaysBeforeNextMaintain) == 0) {
                statusTv.setText("本次应急在预判前0天出现");
            } else {
                statusTv.setText("");
            }
        } else if (orderRecordBean.orderType == 4) {
            statusTv.setTextColor(Color.parseColor("#666666"));
            if (TextUtils.isEmpty(orderRecordBean.faultDaysBeforeNextMaintain)) {
                statusTv.setText("");
            } else if (Integer.valueOf(orderRecordBean.faultDaysBeforeNextMaintain) > 0) {
                statusTv.setText("本次应急在预判前" + orderRecordBean.faultDaysBeforeNextMaintain + "天出现");
            } else if (Integer.valueOf(orderRecordBean.faultDaysBeforeNextMaintain) == 0) {
                statusTv.setText("本次应急在预判前0天出现");
            } else {
                statusTv.setText("");
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Any type other than 2, 3 or 4 gets the on-time icon, the same one as type 1.
     */
    private void showMarker(LatLng latLng, int type) {

        int resoureId;
        if (type == 1) {
            resoureId = R.mipmap.map_anshi_default;
        } else if (type == 2) {
            resoureId = R.mipmap.map_anxu_default;
        } else if (type == 3) {
            resoureId = R.mipmap.map_yingji_default;
        } else if (type == 4) {
            resoureId = R.mipmap.map_yujing_default;
        } else {
            resoureId = R.mipmap.map_anshi_default;
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resoureId));
        // The anchor puts the bottom centre of the icon on the point. The camera then zooms to
        // level 18 on it, and the info window opens at once.
        Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(latLng).icon(descriptor).setFlat(true));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
        marker.showInfoWindow();
    }


    /**
     * This runs with orderRecordBean taken from the intent. When the activity was opened by
     * "applyId", the record is still on its way and initView has already asked for the details.
     */
    @Override
    protected void initData() {
        // The token is built the same way as in initView.
        String token = "bearer " + SharedPreferencesUtils.getParam(this, "token", "token");
        if (orderRecordBean != null)
            mPresenter.getOrderFinishDetails(token, orderRecordBean.orderId);
    }


    @Override
    protected OrderFinishPresenter createPresenter() {
        // The presenter is given this activity as its view, so it can report back through
        // setOrderRecordBean, updateData and showError.
        return new OrderFinishPresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Presenter errors show only as a short toast; the screen keeps whatever it already
        // displays.
        ToastUtil.showShort(this, msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view together with the activity.
        orderDetailMap.onDestroy();
    }

    /**
     * 必须重写以下方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView must receive each lifecycle call from its activity. orderDetailMap is
        // used right after super.onCreate, so its binding has to be in place by then.
        orderDetailMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderDetailMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderDetailMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map's state here lets onCreate hand it back to the MapView through
        // savedInstanceState.
        orderDetailMap.onSaveInstanceState(outState);
    }
}
