/*
 * Shows one maintenance order. The order's location is drawn as a map pin, and the screen shows
 * its schedule and state labels, a fault list and the elevator's run count and distance since the
 * last service. Values first come from the "data" bundle of the launching intent, in initData or
 * onNewIntent, and then the presenter is asked for the order detail. Every onResume also asks for
 * the category list, whose matching entry overwrites the order fields. The presenter replies
 * through getOrderDetail, getcategoryList and startOff. The start button only acts within 500
 * meters of the elevator, and then either opens a fix flow screen or asks the server to start the
 * order.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.adapter.InfoWindowsAdapter;
import com.obmenix.fatriliftmanitenance.adapter.WarningAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderCategoryListBean;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;
import com.obmenix.fatriliftmanitenance.callback.OrderDetailView;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.presenter.OrderDetailPresenter;
import com.obmenix.fatriliftmanitenance.utils.DateUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.statusbarlib.bar.StateAppBar;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view callback, the click listener for the back and start buttons, and a
 * map info window adapter and marker click listener. All of these read and write the same order
 * fields below.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter>implements OrderDetailView,View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {
    @BindView(R.id.order_detail_map)
    MapView orderDetailMap;
    @BindView(R.id.order_detail_name_tv)
    TextView orderDetailNameTv;
    @BindView(R.id.order_detail_pre_maintaintime_tv)
    TextView orderDetailPreMaintaintimeTv;
    @BindView(R.id.order_detail_net_maintaintime_tv)
    TextView orderDetailNetMaintaintimeTv;
    @BindView(R.id.order_detail_running_num_tv)
    TextView orderDetailRunningNumTv;
    @BindView(R.id.order_detail_running_distance_tv)
    TextView orderDetailRunningDistanceTv;
    @BindView(R.id.order_detail_warning_tv)
    TextView orderDetailWarningTv;
    @BindView(R.id.order_detail_rv)
    RecyclerView orderDetailRv;
    @BindView(R.id.order_derail_state_tv)
    TextView orderDetailStateTv;
    @BindView(R.id.order_detail_create_time_tv)
    TextView orderDetailCreateTimeTv;
    @BindView(R.id.order_detailk_start_tv)
    TextView orderDetailStartTv;
    @BindView(R.id.order_detail_type_im)
    ImageView orderDetailTypeIm;
    @BindView(R.id.order_detail_back_im)
    ImageView backIm;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Taken from orderDetailMap in initView, so any map call must come after initView.
     */
    private AMap aMap;
    private AMap.InfoWindowAdapter windowAdapter;

    /**
     * Read from shared preferences in initData and again on every onResume, with the literal
     * "token" as the fallback when nothing is stored.
     */
    private String token;
    /**
     * Planned maintenance date. It is compared with today's date to choose the state label, and it
     * is forwarded to every screen opened from here.
     */
    private String time;
    private String createTime;
    private String address;
    private Long orderId;
    private Long elevatorId;
    private String latitude;
    private String longitude;
    private Short orderState;
    private Short orderType;
    private Long maintainId;
    private Long fixOrderId;
    private Short fixOrderStatusCode;
    private String maintanceBean;

    /**
     * Straight-line meters from DirConfig.latLng to the order's coordinates, truncated to an int.
     * It stays 0 until both latitude and longitude are present.
     */
    private int distance=0;
    /**
     * Copy of orderState made by updateState and read by onClick. It keeps its previous value, 0
     * at first, whenever updateState returns early on a null state or type.
     */
    private int diffState;

    private String path;
    /**
     * Set only when the detail reply carries a non-empty last maintain time, and passed on to the
     * warning detail screen as "preMaintainTime".
     */
    private String lastMaintainTime;
    /**
     * Backing list for warningAdapter. getOrderDetail clears and refills this same instance, and
     * click positions index into it.
     */
    private List<OrderDetailBean.FaultPointInfoBean.FaultListBean> faultListBeanList;
    private WarningAdapter warningAdapter;
    @Override
    protected void initListener() {
        backIm.setOnClickListener(this);
        orderDetailStartTv.setOnClickListener(this);

        warningAdapter.setClickListener(new WarningAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position comes from the adapter and is looked up in faultListBeanList, the
                // list that getOrderDetail refills.
                OrderDetailBean.FaultPointInfoBean.FaultListBean faultListBean=faultListBeanList.get(position);
                Intent intent=new Intent(OrderDetailActivity.this,WarningDetaiActivity.class);
                intent.putExtra("faultListBean",faultListBean);
                intent.putExtra("elevatorId",elevatorId);
                intent.putExtra("preMaintainTime",lastMaintainTime);
                intent.putExtra("planMaintaintTime",time);
                startActivity(intent);
            }
        });
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
    @Override
    public View getInfoContents(Marker marker) {
        // Inflates a fresh view each time and shows the distance from DirConfig.latLng to the
        // marker, cast down to whole meters, so 523.8 becomes 523.
        View infowindow = LayoutInflater.from(this).inflate(R.layout.infowindow_bg, null);
        TextView textView = infowindow.findViewById(R.id.distance_tv);
        textView.setText("距您"+(int)AMapUtils.calculateLineDistance(DirConfig.latLng,marker.getPosition())+"米");
        return infowindow;
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's own marker handling still
        // runs.
        return false;
    }
    @Override
    protected void initView() {
        StateAppBar.translucentStatusBar(this, true); //设置状态栏为透明色。
        // The map comes from the bound MapView. Its lifecycle is forwarded by the onCreate,
        // onResume, onPause, onSaveInstanceState and onDestroy overrides.
        aMap=orderDetailMap.getMap();

        aMap.setOnMarkerClickListener(this);
        windowAdapter=new InfoWindowsAdapter();
        aMap.setInfoWindowAdapter(windowAdapter);
        // With focus turned off, the list does not take focus when it is filled, which could
        // otherwise pull the enclosing NestedScrollView away from the top.
        orderDetailRv.setFocusable(false);
        orderDetailRv.setFocusableInTouchMode(false);

        // The list and the adapter are created here, before initListener attaches the item click
        // handler to the adapter.
        faultListBeanList=new ArrayList<>();
        warningAdapter=new WarningAdapter(this,faultListBeanList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        orderDetailRv.setLayoutManager(linearLayoutManager);
        orderDetailRv.setAdapter(warningAdapter);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("data");
            if (bundle != null) {
                this.orderState=(Short)bundle.getSerializable("state");
                this.orderType=(Short)bundle.getSerializable("type");
                this.fixOrderStatusCode=(Short)bundle.getSerializable("FixOrderStatusCode");
                this.time=bundle.getString("time");
                this.createTime=bundle.getString("createTime");
                this.maintanceBean=bundle.getString("maintanceBean");
                this.latitude=bundle.getString("latitude");
                this.longitude=bundle.getString("longitude");
                this.address=bundle.getString("address");
                this.maintainId=(Long)bundle.getSerializable("maintainId");
                this.elevatorId=(Long)bundle.getSerializable("elevatorId");
                this.orderId=(Long)bundle.getSerializable("orderId");
                this.fixOrderId=(Long)bundle.getSerializable("fixOrderId");
                KLog.a(fixOrderId);


                //计算剩余时间
                if (!TextUtils.isEmpty(time)){
                    // getTimeExpend compares today's date with time and returns a string that is
                    // parsed as an int. A positive count shows the days-until label and hides the
                    // start button and fault list. Zero or less shows the start button.
                    String day= DateUtil.getTimeExpend(DateUtil.getDate2String(System.currentTimeMillis(),"yyyy-MM-dd"),time);
                    if (Integer.valueOf(day)>0){
                        orderDetailStateTv.setText(day+"天后开始");
                        orderDetailStartTv.setVisibility(View.GONE);
                        orderDetailRv.setVisibility(View.GONE);
                    }
                    else {
                        // With a null orderState the label is left as it was, but the start button
                        // is still made visible.
                        if (orderState!=null){
                            if (orderState==(short)10){
                                orderDetailStateTv.setText("维保中");
                            }
                            else {
                                orderDetailStateTv.setText("接单中");
                            }
                        }
                        orderDetailStartTv.setVisibility(View.VISIBLE);
                    }

                    // The created-time label is only written inside the block for a non-empty
                    // time. When time is empty, the label keeps whatever text the layout gave it.
                    if (!TextUtils.isEmpty(createTime)){
                        orderDetailCreateTimeTv.setText("创建时间:"+time(createTime));
                    }
                    else {
                        orderDetailCreateTimeTv.setText("创建时间: - -");
                    }
                }

                //显示电梯位置并计算距离
                if (!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
                    // Both coordinates are parsed as doubles. The marker is then placed, and
                    // distance is computed against the current location held in DirConfig.latLng.
                    LatLng latLng=new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
                    showMarker(latLng,orderType);
                    distance= (int) AMapUtils.calculateLineDistance(DirConfig.latLng,latLng);
                }
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    showMarker(latLng, orderType);
                    distance= (int) AMapUtils.calculateLineDistance(DirConfig.latLng,latLng);
                }



                //更新订单状态
                updateState(this.orderState,this.orderType);

                //设置地址
                orderDetailNameTv.setText(address);
            }

            //获取订单详情信息
            if (orderId!=null)
                mPresenter.getOrderDetail(token,orderId);

        }
    }
    @Override
    protected void initData() {
        //获取TOKEN
        token=(String)SharedPreferencesUtils.getParam(MyApplication.getmContext(),"token","token");

        // Reads the same bundle keys as onNewIntent and fills the same fields. The only difference
        // is the extra logging of state and type.
        Intent intent=getIntent();
        if (intent!=null){
            Bundle bundle=intent.getBundleExtra("data");
            if (bundle!=null){
                this.orderState=(Short)bundle.getSerializable("state");
                this.orderType=(Short)bundle.getSerializable("type");
                KLog.a(orderState);
                KLog.a(orderType);
                this.fixOrderStatusCode=(Short)bundle.getSerializable("FixOrderStatusCode");
                KLog.a(fixOrderStatusCode);
                this.time=bundle.getString("time");
                this.createTime=bundle.getString("createTime");
                this.maintanceBean=bundle.getString("maintanceBean");
                this.latitude=bundle.getString("latitude");
                this.longitude=bundle.getString("longitude");
                this.address=bundle.getString("address");
                this.maintainId=(Long)bundle.getSerializable("maintainId");
                this.elevatorId=(Long)bundle.getSerializable("elevatorId");
                this.orderId=(Long)bundle.getSerializable("orderId");
                this.fixOrderId=(Long)bundle.getSerializable("fixOrderId");
                KLog.a(fixOrderId);


               //计算剩余时间
               if (!TextUtils.isEmpty(time)){
                  String day= DateUtil.getTimeExpend(DateUtil.getDate2String(System.currentTimeMillis(),"yyyy-MM-dd"),time);
                  if (Integer.valueOf(day)>0){
                      orderDetailStateTv.setText(day+"天后开始");
                      orderDetailStartTv.setVisibility(View.GONE);
                      orderDetailRv.setVisibility(View.GONE);
                  }
                  else {
                      if (orderState!=null){
                          if (orderState==(short)10){
                              orderDetailStateTv.setText("维保中");
                          }
                          else {
                              orderDetailStateTv.setText("接单中");
                          }
                      }
                      orderDetailStartTv.setVisibility(View.VISIBLE);
                  }

                  if (!TextUtils.isEmpty(createTime)){
                      orderDetailCreateTimeTv.setText("创建时间:"+time(createTime));
                  }
                  else {
                      orderDetailCreateTimeTv.setText("创建时间: - -");
                  }
               }

                //显示电梯位置并计算距离
                if (!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
                    LatLng latLng=new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
                    showMarker(latLng,orderType);
                    distance= (int) AMapUtils.calculateLineDistance(DirConfig.latLng,latLng);
                }
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    showMarker(latLng, orderType);
                    distance= (int) AMapUtils.calculateLineDistance(DirConfig.latLng,latLng);
                }



                //更新订单状态
                updateState(this.orderState,this.orderType);

                //设置地址
                orderDetailNameTv.setText(address);
            }

            //获取订单详情信息
            if (orderId!=null)
            mPresenter.getOrderDetail(token,orderId);

        }
    }
    /**
     * Parses text in the "yyyy-MM-dd HH:mm:ss" form and formats it without seconds. Text that
     * fails to parse but is non-empty comes back unchanged, and null or empty text gives "- -".
     */
    private String time(String time){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date=simpleDateFormat.parse(time);
           return simpleDateFormat1.format(date);
        }
        catch (Exception e){
            if (!TextUtils.isEmpty(time)){
                return time;
            }
        }
        return "- -";
    }

    /*
    根据订单状态和类型更新图标与按钮文字
     */
    public void updateState(Short orderState,Short orderType){
        // With either value null, nothing changes, and diffState keeps its earlier value.
        if (orderState==null||orderType==null){
            return;
        }
        // diffState is stored before any branch matches, so onClick sees the new state even for a
        // type outside 1 to 4.
        this.diffState=orderState;
        int diffType=orderType;
        // Only states 1 and 10, each with types 1 to 4, set the icon and button text. For example,
        // state 10 with type 3 gives the continue text and the yingji image. Any other pair leaves
        // both views as they were.
        if (diffState==1&&diffType==1){
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_anshi);
            orderDetailStartTv.setText("开始工作");
        }
        else if (diffState==1&&diffType==2){
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_anxu);
            orderDetailStartTv.setText("开始工作");
        }
        else if (diffState==1&&diffType==3){
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_yingji);
            orderDetailStartTv.setText("救援完成");
        }
        else if (diffState==1&&diffType==4){
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_yujing);
            orderDetailStartTv.setText("解除预警");
        }

        else if (diffState==10&&diffType==1){
            orderDetailStartTv.setText("继续工作");
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_anshi);
        }
        else if (diffState==10&&diffType==2){
            orderDetailStartTv.setText("继续工作");
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_anxu);
        }
        else if (diffState==10&&diffType==3){
            orderDetailStartTv.setText("继续工作");
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_yingji);
        }
        else if (diffState==10&&diffType==4){
            orderDetailStartTv.setText("继续工作");
            orderDetailTypeIm.setImageResource(R.mipmap.order_pic_yujing);
        }

    }

    /**
     * Types 1 to 4 each get their own pin, and any other type, or none, falls back to the type 1
     * pin. The anchor of 0.5 and 1 puts the bottom middle of the pin on the spot.
     */
    private void showMarker(LatLng latLng, Short orderType){
        int resoureId;
        if (orderType==null||orderType==1) {
            resoureId=R.mipmap.map_anshi_default;
        }
        else if (orderType==2){
            resoureId=R.mipmap.map_anxu_default;
        }
        else if (orderType==3) {
            resoureId=R.mipmap.map_yingji_default;
        }
        else if (orderType==4){
            resoureId=R.mipmap.map_yujing_default;
        }
        else {
            resoureId=R.mipmap.map_anshi_default;
        }
        // Decodes the chosen mipmap into a bitmap for the marker icon.
        BitmapDescriptor descriptor=BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),resoureId));
        // Each call adds a new marker, and earlier markers stay on the map.
        Marker marker=aMap.addMarker(new MarkerOptions().anchor(0.5f,1).position(latLng)
                .icon(descriptor)
                .setFlat(true));
        // Animates the camera onto the point at zoom level 18.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,18));
        // Opens the marker's info window right away, without a tap.
        marker.showInfoWindow();
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        // The presenter is built with this activity as its view, so its replies come back to the
        // callbacks below.
        return new OrderDetailPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MyApplication.getmContext(),msg);
    }
    @Override
    public void getOrderDetail(BaseMode<OrderDetailBean> orderDetailBean) {
        if (orderDetailBean.isSuccess()){
            OrderDetailBean orderDetailBean1=orderDetailBean.retData;
            if (orderDetailBean1!=null){
                //基本信息
                OrderDetailBean.LastMaintainInfoBean lastMaintainInfoBean=orderDetailBean1.getLastMaintainInfo();
                //故障信息
                OrderDetailBean.FaultPointInfoBean faultPointInfoBean=orderDetailBean1.getFaultPointInfo();
                OrderDetailBean.RunInfoAfterLastMaintainBean runInfoAfterLastMaintainBean=orderDetailBean1.getRunInfoAfterLastMaintain();
                if (lastMaintainInfoBean!=null){
                    // lastMaintainTime is only updated when the reply has a non-empty value, so an
                    // earlier value survives a reply that lacks one.
                    if (!TextUtils.isEmpty(lastMaintainInfoBean.getLastMaintainTime())){
                        lastMaintainTime=lastMaintainInfoBean.getLastMaintainTime();
                        orderDetailPreMaintaintimeTv.setText(time(lastMaintainInfoBean.getLastMaintainTime()));
                    }
                    else {
                        orderDetailPreMaintaintimeTv.setText("暂无数据");
                    }

                    // The next maintain time is shown as sent, with no reformatting, and the label
                    // is untouched when it is empty.
                    if (!TextUtils.isEmpty(lastMaintainInfoBean.getNextMaintainTime())){
                        orderDetailNetMaintaintimeTv.setText(lastMaintainInfoBean.getNextMaintainTime());
                    }
                }

                if (faultPointInfoBean!=null){
                    // An empty fault list shows the warning text and hides the list.
                    if (faultPointInfoBean.getFaultList().size()==0){
                       orderDetailWarningTv.setVisibility(View.VISIBLE);
                       orderDetailRv.setVisibility(View.GONE);
                    }
                    else {
                        orderDetailRv.setVisibility(View.VISIBLE);
                        // The list is cleared and refilled in place before notifyDataSetChanged,
                        // so positions seen by the click handler match the new data.
                        faultListBeanList.clear();
                        faultListBeanList.addAll(faultPointInfoBean.getFaultList());
                        warningAdapter.notifyDataSetChanged();
                        orderDetailWarningTv.setVisibility(View.GONE);

                    }
                }
                else {
                    orderDetailWarningTv.setVisibility(View.VISIBLE);
                    orderDetailRv.setVisibility(View.GONE);
                }

                if (runInfoAfterLastMaintainBean!=null){
                    // Run total and distance are truncated with intValue, so 12.9 shows as 12. A
                    // missing section shows zeros instead.
                    orderDetailRunningNumTv.setText(runInfoAfterLastMaintainBean.getRunTotal().intValue()+"次");
                    orderDetailRunningDistanceTv.setText(runInfoAfterLastMaintainBean.getRunDistance().intValue()+"米");
                }else {
                    orderDetailRunningNumTv.setText("0次");
                    orderDetailRunningDistanceTv.setText("0米");
                }
            }
        }else {
            ToastUtil.showShort(MyApplication.getmContext(),orderDetailBean.retMsg);
        }

        /*
        延迟后滚动到页面顶部
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        },300);
    }
    @Override
    public void getcategoryList(BaseMode<List<OrderCategoryListBean>> listBaseMode) {
       // This runs on every onResume and refreshes the order's state, type, fix order and dates
       // from the category list entry whose id matches orderId. orderId is unboxed through equals,
       // so it must be non-null before the list returns. If the reply failed or carries no list,
       // or no entry matches, the values taken from the intent stay in place.
       if (!listBaseMode.isSuccess()||listBaseMode.retData==null){
           return;
       }
       // The loop does not stop at the first match, so if several entries share the orderId, the
       // last one wins.
       for(OrderCategoryListBean orderCategoryListBean:listBaseMode.retData){
           if (orderId.equals(orderCategoryListBean.getOrderId())){
               this.orderState=orderCategoryListBean.getOrderStatus();
               this.orderType=orderCategoryListBean.getOrderType();
               this.fixOrderId=orderCategoryListBean.getFixOrderId();
               this.fixOrderStatusCode=orderCategoryListBean.getFixOrderStatusCode();
               this.maintanceBean=orderCategoryListBean.getMaintainContent();
               // Called before time and createTime are replaced. The icon and button text
               // therefore follow the new state and type, while the date labels below use the new
               // dates.
               updateState(orderState,orderType);
               this.time=orderCategoryListBean.getMaintainDate();
               this.createTime=orderCategoryListBean.getOrderCreatedDtm();

               // Same day-count logic as initData. An empty time leaves the labels from earlier in
               // place.
               if (!TextUtils.isEmpty(time)){
                   String day= DateUtil.getTimeExpend(DateUtil.getDate2String(System.currentTimeMillis(),"yyyy-MM-dd"),time);
                   if (Integer.valueOf(day)>0){
                       orderDetailStateTv.setText(day+"天后开始");
                       orderDetailStartTv.setVisibility(View.GONE);
                       orderDetailRv.setVisibility(View.GONE);
                   }
                   else {
                       if (orderState!=null){
                           if (orderState==(short)10){
                               orderDetailStateTv.setText("维保中");
                           }
                           else {
                               orderDetailStateTv.setText("接单中");
                           }
                       }
                       orderDetailStartTv.setVisibility(View.VISIBLE);
                   }

                   if (!TextUtils.isEmpty(createTime)){
                       orderDetailCreateTimeTv.setText("创建时间:"+time(createTime));
                   }
                   else {
                       orderDetailCreateTimeTv.setText("创建时间: - -");
                   }
               }

           }
       }

    }
    @Override
    public void startOff(BaseMode baseMode) {
       if (baseMode.isSuccess()){
        // A successful start only moves on when a maintainId is known. elevatorId, orderId,
        // orderState and orderType go in as they are, so a missing one is read there as its
        // default.
        if (maintainId==null){
            return;
        }
           // The address is read back from the name label, which holds the address from the
           // bundle.
           String address=orderDetailNameTv.getText().toString().trim();

           Intent intent=new Intent(this, MaintenanceInsoectionActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("address",address);
            bundle.putString("time",time);
            bundle.putString("createTime",createTime);
            // putLong unboxes maintainId, which the check above ensures is not null.
            bundle.putLong("maintainId",maintainId);
            bundle.putSerializable("elevatorId",elevatorId);
            bundle.putSerializable("orderId",orderId);
            // These go out under the keys "orderState" and "orderType", not the "state" and "type"
            // keys this screen reads.
            bundle.putSerializable("orderState",orderState);
            bundle.putSerializable("orderType",orderType);
            bundle.putString("latitude",latitude);
            bundle.putString("longitude",longitude);
            bundle.putString("maintanceBean",maintanceBean);
            intent.putExtra("data",bundle);
            startActivity(intent);

       }
       else {
           ToastUtil.showShort(MyApplication.getmContext(),baseMode.retMsg);
       }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the lifecycle event to the MapView, as the map view requires.
        orderDetailMap.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderDetailMap is used right after super.onCreate, so the view must already be bound by
        // then.
        orderDetailMap.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        orderDetailMap.onResume();

        token=(String)SharedPreferencesUtils.getParam(MyApplication.getmContext(),"token","token");
        // Runs on every resume, including the first. It requests the category list so that state,
        // type and dates are refreshed from the server when the user comes back to this screen.
        mPresenter.getcategoryList(token);
    }
    @Override
    protected void onPause() {
        super.onPause();
        orderDetailMap.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle.
        orderDetailMap.onSaveInstanceState(outState);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.order_detail_back_im:
                finish();
                break;
            case R.id.order_detailk_start_tv:
                // distance starts at 0 and is only set when latitude and longitude are both
                // present; with no fix yet, or an order without coordinates, no distance is known
                // and work does not start.
                if (DirConfig.latLng==null||TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)||distance>500){
                    ToastUtil.showShort(MyApplication.getmContext(),"距电梯小于500米才能操作");
                    return;
                }

                // For state 10, every id and both codes must be present before anything happens,
                // and each missing value gets its own toast.
                if (diffState==10){

                   if (orderType==null){
                       ToastUtil.showShort(MyApplication.getmContext(),"缺少订单类型");
                       return;
                   }
                   if (orderState==null){
                       ToastUtil.showShort(MyApplication.getmContext(),"缺少订单状态");
                       return;
                   }
                   if (maintainId==null){
                       ToastUtil.showShort(MyApplication.getmContext(),"缺少维保ID");
                       return;
                   }
                   if (orderId==null){
                       ToastUtil.showShort(MyApplication.getmContext(),"缺少订单ID");
                       return;
                   }
                    if (elevatorId==null){
                        ToastUtil.showShort(MyApplication.getmContext(),"缺少电梯ID");
                        return;
                    }

                    // With a fix order attached, the button opens the fix flow screen picked by
                    // fixOrderStatusCode instead of calling startOff. Without one it asks the
                    // server to start the order, and startOff handles the reply.
                    if (fixOrderId!=null){
                        Intent intent=null;
                        // Code 2 opens ProblemSolveActivity, 3 opens ElevatorAutoCheckAcitvity, and
                        // anything else, or no code from the bundle or the list response, opens
                        // ProblemCheckActivity.
                        if (fixOrderStatusCode!=null&&fixOrderStatusCode==(short)2){
                            intent=new Intent(this, ProblemSolveActivity.class);
                        }
                        else if (fixOrderStatusCode!=null&&fixOrderStatusCode==(short)3){
                            intent=new Intent(this, ElevatorAutoCheckAcitvity.class);
                        }
                        else {
                            intent=new Intent(this, ProblemCheckActivity.class);
                        }

                        intent.putExtra("time",time);
                        intent.putExtra("createTime",createTime);
                        intent.putExtra("address",address);
                        intent.putExtra("latitude",latitude);
                        intent.putExtra("longitude",longitude);
                        intent.putExtra("fixOrderId",fixOrderId);
                        intent.putExtra("maintainId",maintainId);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("elevatorId",elevatorId);
                        intent.putExtra("state",orderState);
                        intent.putExtra("FixOrderStatusCode",fixOrderStatusCode);
                        startActivity(intent);
                    }
                    else {
                        mPresenter.startOff(token,orderId);
                    }
                }
                else if (diffState==1){
                    // For state 1 the server is asked to start the order directly, and startOff
                    // then opens the inspection screen if a maintainId is known.
                    mPresenter.startOff(token,orderId);
                }
                else {
                    // Any other diffState, including the initial 0 when updateState never ran,
                    // only shows a toast.
                    ToastUtil.showShort(MyApplication.getmContext(),"订单状态异常");
                }
                break;
            default:
                break;
        }
    }
}
