/*
 * Shows a map and a horizontal, snapping list of maintenance order cards for today, tomorrow or
 * this month, and sends a tapped card to the detail, inspection, fault-handling or route screens.
 * Requests go through OrderPresenter, and its replies come back in getOrderList, getOrderNum and
 * startOff. A successful list reply replaces the shared orderBeanList, groups the orders by
 * elevator id into map, and places one marker per elevator; when the list stops scrolling, the
 * marker that matches the front card is highlighted. A one-shot fix from the AMap location client
 * is stored in DirConfig.latLng, where it drives the 500 m start check and the route's start
 * point. The map view receives the fragment's create, resume, save and destroy calls so that its
 * state follows the fragment.
 */
package com.obmenix.fatriliftmanitenance.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.ElevatorAutoCheckAcitvity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceInsoectionActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderDetailActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderListActivity;
import com.obmenix.fatriliftmanitenance.activity.PathPlainingActivity;
import com.obmenix.fatriliftmanitenance.activity.ProblemCheckActivity;
import com.obmenix.fatriliftmanitenance.activity.ProblemSolveActivity;
import com.obmenix.fatriliftmanitenance.adapter.BaseFragmentPagerAdapter;
import com.obmenix.fatriliftmanitenance.adapter.InforWindowAdapter;
import com.obmenix.fatriliftmanitenance.adapter.OrderRecycleAdapter;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpFragment;
import com.obmenix.fatriliftmanitenance.bean.OrderCardBean;
import com.obmenix.fatriliftmanitenance.bean.OrderListBean;
import com.obmenix.fatriliftmanitenance.bean.OrderMapBean;
import com.obmenix.fatriliftmanitenance.bean.OrderToalBean;
import com.obmenix.fatriliftmanitenance.callback.OrderPresenterView;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.presenter.OrderPresenter;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.view.LoadingView;
import com.google.android.material.tabs.TabLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts at once as the presenter's view, the map's location source and its marker and map click
 * listener, and the location client's listener. Through UpdateAble, update() refreshes in the same
 * way that becoming visible does.
 */
public class OrderFragment extends BaseMvpFragment<OrderPresenter> implements
        View.OnClickListener, LocationSource, AMap.OnMapClickListener, AMapLocationListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, OrderPresenterView, BaseFragmentPagerAdapter.UpdateAble {

    @BindView(R.id.order_map_view)
    TextureMapView textureMapView;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_table)
    TabLayout orderTable;
    @BindView(R.id.order_list_im)
    ImageView orderListIm;
    @BindView(R.id.order_location_im)
    ImageView orderLocationIm;
    @BindView(R.id.order_route_navi)
    ImageView orderRouteNavi;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;

    private UiSettings uiSettings;

    /**
     * Fetched from textureMapView in initView and set to null in onDestroyView. All marker, camera
     * and info window calls go through it.
     */
    private AMap aMap;
    /**
     * 定位模块
     */
    private OnLocationChangedListener mListener;
    /**
     * Created in activate and destroyed and nulled in deactivate. The locate button calls
     * startLocation on it again to get a new one-shot fix.
     */
    public AMapLocationClient mLocationClient;
    private OrderRecycleAdapter orderRecycleAdapter;
    /**
     * The adapter's data. Each refresh clears and refills this list in place, and every change is
     * followed by notifyDataSetChanged.
     */
    private List<OrderCardBean> orderBeanList;
    private AMapLocationClientOption mLocationOption;
    private Context mContext;
    /**
     * Maps each elevator id to that elevator's orders in reply order. sortList rebuilds it, and
     * onMarkerClick and the route button read from it.
     */
    private Map<Long, List<OrderCardBean>> map;
    /**
     * The markers of the last non-empty successful reply, one per elevator. They are destroyed
     * when the next successful reply arrives.
     */
    private List<Marker> markerList;
    private BitmapDescriptor bitmapDescriptor;
    /**
     * The selected tab sets this value, and every getOrderList request sends it, so a refresh
     * keeps the current tab's period.
     */
    private int queryFlag = 1;//订单查询标志 =1 =2 =3,今日  明日    本月
    private LatLng mapTarget;
    /**
     * The zoom level used whenever the camera centres on a new fix or on a highlighted marker.
     */
    private float mapZoom = 18;
    /**
     * The currently highlighted marker, or null when there is none. The route button needs it, and
     * a map click hides its info window.
     */
    private Marker lightMarker;
    /**
     * Read once in initData. If nothing has been saved, it falls back to the literal "token".
     */
    private String token;
    @BindView(R.id.load_im)
    LoadingView load;
    @BindView(R.id.order_load_view)
    View loadingView;
    /**
     * Set by setUserVisibleHint. onResume refreshes the orders only while this is true.
     */
    private boolean isVisibleToUser = false;
    private OrderCardBean cardBean;
    /**
     * A card tap is handled only when more than this many milliseconds have passed since the
     * previous tap.
     */
    public static final long TIME_INTERVAL = 500L;
    private long mLastClickTime = 0;
    private Long userId;

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static OrderFragment getInstance() {
        return new OrderFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_order;
    }


    @Override
    protected void initView(View v) {
        // Kept so that intents and the info window adapter can be built later, inside callbacks.
        mContext = getActivity();
        // The tabs are added in this order, so positions 0, 1 and 2 line up with queryFlag values
        // 1, 2 and 3 in onTabSelected.
        orderTable.addTab(orderTable.newTab().setText(getString(R.string.today)));
        orderTable.addTab(orderTable.newTab().setText(getString(R.string.tomorrow)));
        orderTable.addTab(orderTable.newTab().setText(getString(R.string.this_month)));
        //在activity执行onCreate时执行textureMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        textureMapView.onCreate(instanceState);
        // The map is fetched only once. initLocation and the listener setup below both need it to
        // be non-null.
        if (aMap == null) {
            //初始化地图
            aMap = textureMapView.getMap();
        }
        // Sets the location style and source on aMap, so it must run after the map has been
        // fetched.
        initLocation();
        //marker被点击监听
        aMap.setOnMarkerClickListener(this);
        //地图点击监听
        aMap.setOnMapClickListener(this);
        uiSettings = aMap.getUiSettings();
        //禁止旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //禁止倾斜手势
        uiSettings.setTiltGesturesEnabled(false);
        //显示比例尺
        uiSettings.setScaleControlsEnabled(true);
        //隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomPosition(1);

    }

    @Override
    protected void initData() {

        // The casts assume the stored values are a String and a Long, which are the same types as
        // the defaults given here.
        token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
        userId = (Long) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "userId", -1L);
        orderBeanList = new ArrayList<>();
        orderRecycleAdapter = new OrderRecycleAdapter(orderBeanList, getActivity());
        // The horizontal layout together with LinearSnapHelper makes a fling settle with one card
        // snapped in place, and the scroll listener then reads that card.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        orderRv.setLayoutManager(manager);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(orderRv);
        orderRv.setAdapter(orderRecycleAdapter);

    }

    /**
     * Runs when the fragment is shown again (hidden is false). The order list and the unfinished
     * count are both requested again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        KLog.a("是否可见" + hidden);
        // With no network, the old cards stay on screen and are not cleared, but both requests are
        // still sent.
        if (!hidden) {
            //处理网络变化
            if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                loadingView.setVisibility(View.VISIBLE);
                load.start();
                orderBeanList.clear();
                orderRecycleAdapter.notifyDataSetChanged();
            }
            mPresenter.getOrderList(token, queryFlag);
            mPresenter.getOrderNum(token);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // type 1 opens the order detail, and type 2 starts work on the order. Either way the card
        // first passes the debounce and the required-field checks.
        orderRecycleAdapter.setOnItemClickListener(new OrderRecycleAdapter.onItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                {
                    // Example: taps at 1000, 1300 and 1600 ms with the last recorded tap at 0. The
                    // first is handled. The second is ignored because 300 ≤ 500. The third is also
                    // ignored, since mLastClickTime is now 1300.
                    long nowTime = System.currentTimeMillis();
                    if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                        // The chosen card is kept in a field because the startOff callback, the asynchronous
                        // reply to mPresenter.startOff, reads it later to build the inspection screen.
                        cardBean = orderBeanList.get(position);
                        if (cardBean == null) {
                            return;
                        }
                        LatLng latLng = null;
                        try {
                            // A missing or non-numeric coordinate throws here and is caught, so
                            // latLng stays null. Only the type 2 distance check reads it.
                            latLng = new LatLng(Double.valueOf(cardBean.getLatitude()), Double.valueOf(cardBean.getLongitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The checks run in this order, and the first missing field shows its
                        // toast and stops. These values are unboxed into putShort and putLong
                        // below, so a null would throw there.
                        if (cardBean.getOrderType() == null) {
                            ToastUtil.showShort(MyApplication.getmContext(), "缺少订单类型");
                            return;
                        }
                        if (cardBean.getOrderStatus() == null) {
                            ToastUtil.showShort(MyApplication.getmContext(), "缺少订单状态");
                            return;
                        }
                        if (cardBean.getMaintainId() == null) {
                            ToastUtil.showShort(MyApplication.getmContext(), "缺少维保ID");
                            return;
                        }
                        if (cardBean.getOrderId() == null) {
                            ToastUtil.showShort(MyApplication.getmContext(), "缺少订单ID");
                            return;
                        }
                        if (cardBean.getElevatorId() == null) {
                            ToastUtil.showShort(MyApplication.getmContext(), "缺少电梯ID");
                            return;
                        }
                        // Only the detail branch (type 1) fills this bundle. The fault-order
                        // branch puts its extras directly on the intent.
                        Bundle bundle = new Bundle();
                        if (type == 1) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            bundle.putShort("type", cardBean.getOrderType());
                            bundle.putShort("state", cardBean.getOrderStatus());
                            bundle.putString("latitude", cardBean.getLatitude());
                            bundle.putString("longitude", cardBean.getLongitude());
                            bundle.putLong("maintainId", cardBean.getMaintainId());
                            // The fix order fields are optional, so they are added only when
                            // present. putLong and putShort need non-null values to unbox.
                            if (cardBean.getFixOrderId() != null) {
                                bundle.putLong("fixOrderId", cardBean.getFixOrderId());
                            }
                            if (cardBean.getFixOrderStatusCode() != null) {
                                bundle.putShort("FixOrderStatusCode", cardBean.getFixOrderStatusCode());
                            }

                            bundle.putString("time", cardBean.getMaintainDate());
                            bundle.putString("createTime", cardBean.getOrderCreatedDtm());
                            bundle.putString("maintanceBean", cardBean.getMaintainContent());
                            bundle.putLong("orderId", cardBean.getOrderId());
                            bundle.putLong("elevatorId", cardBean.getElevatorId());
                            // The address is joined as community/building/elevator. Java string
                            // concatenation turns a null part into the text "null".
                            bundle.putString("address", cardBean.getCommunityName() + "/" + cardBean.getBuildingName() + "/"
                                    + cardBean.getElevatorName());
                            intent.putExtra("data", bundle);
                            startActivity(intent);
                        } else if (type == 2) {
                            // DirConfig.latLng is the last successful fix written by
                            // onLocationChanged. calculateLineDistance returns metres, so starting
                            // work requires being within 500 m of the elevator. With no fix yet, or
                            // coordinates that do not parse, no distance is known and work does not
                            // start either.
                            float distance = AMapUtils.calculateLineDistance(DirConfig.latLng, latLng);
                            if (DirConfig.latLng == null || latLng == null || distance > 500) {
                                ToastUtil.showShort(MyApplication.getmContext(), "距电梯小于500米才能操作");
                                return;
                            }
                            // With a fix order, the screen depends on its status code: 2 opens
                            // ProblemSolveActivity, 3 opens ElevatorAutoCheckAcitvity, and any
                            // other code, or none, opens ProblemCheckActivity.
                            if (cardBean.getFixOrderId() != null) {
                                Intent intent;
                                if (cardBean.getFixOrderStatusCode() != null && cardBean.getFixOrderStatusCode() == 2){
                                    intent = new Intent(mContext, ProblemSolveActivity.class);
                                }else if (cardBean.getFixOrderStatusCode() != null && cardBean.getFixOrderStatusCode() == 3){
                                    intent = new Intent(mContext, ElevatorAutoCheckAcitvity.class);
                                } else{
                                    intent = new Intent(mContext, ProblemCheckActivity.class);
                                }
                                // Unlike the detail screen, these extras go directly on the intent
                                // instead of into a "data" bundle.
                                intent.putExtra("time", cardBean.getMaintainDate());
                                intent.putExtra("hasMain", true);
                                intent.putExtra("createTime", cardBean.getOrderCreatedDtm());
                                intent.putExtra("address", cardBean.getCommunityName() + "/" + cardBean.getBuildingName() + "/"
                                        + cardBean.getElevatorName());
                                intent.putExtra("latitude", cardBean.getLatitude());
                                intent.putExtra("longitude", cardBean.getLongitude());
                                intent.putExtra("fixOrderId", cardBean.getFixOrderId());
                                intent.putExtra("maintainId", cardBean.getMaintainId());
                                intent.putExtra("orderId", cardBean.getOrderId());
                                intent.putExtra("elevatorId", cardBean.getElevatorId());
                                intent.putExtra("state", cardBean.getOrderStatus());
                                intent.putExtra("type", cardBean.getOrderType());

                                if (cardBean.getFixOrderId() != null) {
                                    intent.putExtra("fixOrderId", cardBean.getFixOrderId());
                                }
                                if (cardBean.getFixOrderStatusCode() != null) {
                                    intent.putExtra("FixOrderStatusCode", cardBean.getFixOrderStatusCode());
                                }

                                intent.putExtra("maintanceBean", cardBean.getMaintainContent());
                                startActivity(intent);
                            } else {
                                // Without a fix order, the server is told work has started.
                                // Navigation happens only in startOff after a successful reply.
                                mPresenter.startOff(token, cardBean.getOrderId());
                            }
                        }
                    }
                    // The early returns above skip this line. A tap rejected by a missing-field
                    // check therefore does not start a new 500 ms window, and the next tap is
                    // judged against the last tap that reached here.
                    mLastClickTime = nowTime;
                }
            }
        });
        // Switching tabs changes queryFlag and reloads only the order list, not the unfinished
        // count. The cards are cleared even with no network; only the loading view depends on the
        // network.
        orderTable.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    queryFlag = 1;
                } else if (position == 1) {
                    queryFlag = 2;
                } else {
                    queryFlag = 3;
                }
                //处理网络变化
                if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                    loadingView.setVisibility(View.VISIBLE);
                    load.start();
                }
                orderBeanList.clear();
                orderRecycleAdapter.notifyDataSetChanged();
                mPresenter.getOrderList(token, queryFlag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When scrolling stops, the adapter position of the first attached child is taken as the
        // current card, and its marker is highlighted.
        orderRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int currentPosition;
                        try {
                            // An empty list leaves no child, and a pending layout can give
                            // NO_POSITION (-1). Either case throws here or in get and is caught,
                            // so nothing is highlighted.
                            currentPosition = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).
                                    getLayoutParams()).getViewAdapterPosition();
                            if (currentPosition < orderBeanList.size()) {
                                showHighlightMarker(orderBeanList.get(currentPosition));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        orderListIm.setOnClickListener(this);
        orderLocationIm.setOnClickListener(this);
        orderRouteNavi.setOnClickListener(this);
    }

    @Override
    protected OrderPresenter createPresenter() {
        // The presenter is given this fragment as its view, and its replies arrive in the
        // OrderPresenterView methods below.
        return new OrderPresenter(this);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(MyApplication.getmContext(), msg, Toast.LENGTH_SHORT).show();
        loadingView.setVisibility(View.GONE);//去掉loading框
        load.stop();
    }

    @Override
    public void getOrderForMap(BaseMode<List<OrderMapBean>> baseMode) {


    }

    @Override
    public void getOrderList(BaseMode<List<OrderCardBean>> listBaseMode) {
        // The loading view is hidden for every reply, successful or not.
        loadingView.setVisibility(View.GONE);//去掉loading框
        load.stop();
        if (listBaseMode.isSuccess()) {
            List<OrderCardBean> orderBeans = listBaseMode.retData;
            // A null list only shows a toast, leaving the old cards and markers in place. An empty
            // list also shows the toast, but it still clears the markers and cards.
            if (orderBeans != null) {
                if (orderBeans.size() == 0) {
                    ToastUtil.showShort(MyApplication.getmContext(), "没有相应的订单");
                }
                // Old markers, and the highlight among them, are dropped before the list is replaced,
                // so each reply leaves only its own markers on the map.
                if (markerList != null) {
                    for (Marker marker : markerList) {
                        marker.destroy();
                    }
                }
                lightMarker = null;
                orderBeanList.clear();
                orderBeanList.addAll(orderBeans);
                orderRecycleAdapter.notifyDataSetChanged();
                // Markers are built only for a non-empty list, so an empty reply leaves the map
                // without order markers.
                if (orderBeanList.size() > 0) {
                    sortList(orderBeanList);
                }
            } else {
                ToastUtil.showShort(MyApplication.getmContext(), "没有相应的订单");
            }
        } else {
            // Failure messages are shown only while the fragment is visible, so a background
            // refresh fails silently.
            if (isVisible()) {
                ToastUtil.showShort(MyApplication.getmContext(), listBaseMode.retMsg);
            }
        }
    }

    @Override
    public void netConnect() {
        super.netConnect();
        //处理网络变化
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            loadingView.setVisibility(View.VISIBLE);
            load.start();
            orderBeanList.clear();
            orderRecycleAdapter.notifyDataSetChanged();
        }
        mPresenter.getOrderList(token, queryFlag);
        mPresenter.getOrderNum(token);
    }

    @Override
    public void netUnConnect() {
        super.netUnConnect();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KLog.a("是否可见" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && mPresenter != null) {
            //处理网络变化
            if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                loadingView.setVisibility(View.VISIBLE);
                load.start();
                orderBeanList.clear();
                orderRecycleAdapter.notifyDataSetChanged();
            }
            mPresenter.getOrderList(token, queryFlag);
            mPresenter.getOrderNum(token);
        }
    }

    /**
     * Groups the orders by elevator id, keeping reply order inside each group. For example, orders
     * A(e1), B(e2), C(e1) become {e1: [A, C], e2: [B]}, giving two markers. A null elevator id
     * forms its own group, because HashMap accepts a null key.
     */
    private void sortList(List<OrderCardBean> orderBeans) {
        map = new HashMap<>();
        for (OrderCardBean bean : orderBeans) {
            Long key = bean.getElevatorId();
            if (map.containsKey(key)) {
                map.get(key).add(bean);
            } else {
                List<OrderCardBean> orderCardBeanArrayList = new ArrayList<>();
                orderCardBeanArrayList.add(bean);
                map.put(key, orderCardBeanArrayList);
            }

        }
        showMarker(map);

    }

    /**
     * Each elevator group gets one marker at its first order's coordinates. The icon follows that
     * order's type, and that order is stored on the marker.
     */
    private void showMarker(Map<Long, List<OrderCardBean>> map) {
        markerList = new ArrayList<>();
      // resourceId is not reset inside the loop, so an order type outside 1–4, or none, keeps the
      // icon chosen for the previous group (or the default for the first).
      int resourceId = R.mipmap.map_anshi_default;
        for (List<OrderCardBean> list : map.values()) {
            OrderCardBean bean = list.get(0);
            int orderType = bean.getOrderType() == null ? 0 : bean.getOrderType();
            if (orderType==1){
                  resourceId = R.mipmap.map_anshi_default;
            }else if (orderType==2){
                resourceId = R.mipmap.map_anxu_default;
            }else if (orderType==3){
                resourceId = R.mipmap.map_yingji_default;
            }else if (orderType==4){
                resourceId = R.mipmap.map_yujing_default;
            }
            bitmapDescriptor =  BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
            LatLng latLng = null;
            try {
                latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            MarkerOptions markerOptions = new MarkerOptions();
            // The (0.5, 1) anchor puts the bottom centre of the icon on the point. The marker
            // starts out unclickable; only highlighting makes it clickable.
            markerOptions.anchor(0.5f, 1).position(latLng)
                    .icon(bitmapDescriptor)
                    .setFlat(true);
            Marker marker = aMap.addMarker(markerOptions);
            //自定义marker携带数据
            marker.setObject(bean);
            marker.setClickable(false);
            markerList.add(marker);
            //清空当前高亮的marker
            lightMarker = null;
            if (orderBeanList != null && orderBeanList.size() > 0) {
                showHighlightMarker(orderBeanList.get(0));
            }
        }
    }

    /**
     * Does nothing when the order type is null. A type outside 1–4 uses the first type's selected
     * icon.
     */
    private void showHighlightMarker(OrderCardBean bean) {
        if (bean.getOrderType() != null) {
            int type = bean.getOrderType();
            BitmapDescriptor highlightBitmap;
            int resourceId = R.mipmap.map_anshi_selected;
            if (type == 1) {
                resourceId = R.mipmap.map_anshi_selected;
            } else if (type == 2) {
                resourceId = R.mipmap.map_anxu_selected;
            } else if (type == 3) {
                resourceId = R.mipmap.map_yingji_selected;
            } else if (type == 4) {
                resourceId = R.mipmap.map_yujing_selected;
            }
            // latLng stays null when the coordinates do not parse; then no marker is highlighted.
            LatLng latLng = null;
            try {
                latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Marker marker : markerList) {
                // Markers are matched by the string form of their coordinates. Every marker at
                // exactly the same coordinates as the bean is highlighted; a marker without a
                // position (its order's coordinates did not parse) never is.
                if (latLng != null && marker.getPosition() != null
                        && String.valueOf(marker.getPosition().longitude).equals(String.valueOf(latLng.longitude))
                        && String.valueOf(marker.getPosition().latitude).equals(String.valueOf(latLng.latitude))) {
                    // The matching marker gets the selected icon and this bean as its object. The
                    // camera then centres on it at mapZoom, and the marker becomes lightMarker.
                    highlightBitmap =
                            BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
                    marker.setIcon(highlightBitmap);
                    marker.setObject(bean);
                    marker.setClickable(true);
                    scaleLargeMap(latLng, mapZoom);
                    lightMarker = marker;
                    // onMarkerClick is called directly, so an elevator with several orders shows
                    // its list without a tap.
                    onMarkerClick(marker);
                } else {
                    // Non-highlighted markers are reset to the default icon of their own order
                    // type (the first type's for none) and made unclickable again.
                    OrderCardBean markerBean = (OrderCardBean) marker.getObject();
                    int markerResId = R.mipmap.map_anshi_default;
                    int markerType = markerBean.getOrderType() == null ? 0 : markerBean.getOrderType();
                    if (markerType==1){
                        markerResId = R.mipmap.map_anshi_default;
                    }else if (markerType==2){
                        markerResId = R.mipmap.map_anxu_default;
                    }else if (markerType==3){
                        markerResId = R.mipmap.map_yingji_default;
                    }else if (markerType==4){
                        markerResId = R.mipmap.map_yujing_default;
                    }
                    BitmapDescriptor defaultBitmap =   BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markerResId));
                    marker.setIcon(defaultBitmap);
                    marker.setClickable(false);
                    marker.hideInfoWindow();
                }
            }
        }
    }

    @Override
    public void getOrderNum(BaseMode<OrderToalBean> mode) {
        if (mode.isSuccess()) {
            OrderToalBean bean = mode.retData;
            if (bean != null) {
                Integer unfinishedTotal = bean.getUnfinishedOrderTotal();
                if (unfinishedTotal != null) {
                    orderNumberTv.setText("订单中心（" + unfinishedTotal + "个)");
                }
            }
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), mode.retMsg);
        }
    }

    @Override
    public void getInfoWindowOrderList(BaseMode<List<OrderListBean>> orderList) {

    }

    @Override
    public void startOff(BaseMode baseMode) {
        if (baseMode.isSuccess()) {
            Intent intent = new Intent(mContext, MaintenanceInsoectionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("address", cardBean.getCommunityName() + "/" + cardBean.getBuildingName() + "/"
                    + cardBean.getElevatorName());
            bundle.putString("time", cardBean.getMaintainDate());
            bundle.putString("createTime", cardBean.getOrderCreatedDtm());
            bundle.putLong("maintainId", cardBean.getMaintainId());
            bundle.putLong("elevatorId", cardBean.getElevatorId());
            bundle.putLong("orderId", cardBean.getOrderId());
            bundle.putString("maintanceBean", cardBean.getMaintainContent());
            bundle.putString("latitude", cardBean.getLatitude());
            bundle.putString("longitude", cardBean.getLongitude());
            // The inspection screen reads its values from the "data" bundle, as the detail screen
            // does.
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else {
            ToastUtil.showShort(MyApplication.getmContext(), baseMode.retMsg);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_list_im:
                Intent orderListIn = new Intent(getActivity(), OrderListActivity.class);
                startActivity(orderListIn);
                break;
            case R.id.order_location_im:
                // Each call asks the client for one more fix, because the client is set for a
                // single fix. The result arrives in onLocationChanged, which recentres the map.
                mLocationClient.startLocation();
                break;
            case R.id.order_route_navi:
                // A route needs a highlighted marker. The destination and address come from the
                // first order of that marker's elevator group, while orderId comes from the bean
                // that the highlight stored on the marker.
                if (lightMarker != null) {
                    OrderCardBean bean = (OrderCardBean) lightMarker.getObject();
                    if (bean != null) {
                        OrderCardBean orderBean = map.get(bean.getElevatorId()).get(0);
                        Intent intent = new Intent(getActivity(), PathPlainingActivity.class);
                        // With no fix yet there is no start point, and the route screen draws no route.
                        if (DirConfig.latLng != null) {
                            intent.putExtra("startpoint", new LatLonPoint(DirConfig.latLng.latitude, DirConfig.latLng.longitude));
                        }
                        intent.putExtra("endpoint", new LatLonPoint(Double.valueOf(orderBean.getLatitude()), Double.valueOf(orderBean.getLongitude())));
                        intent.putExtra("address", orderBean.getCommunityName() + "/" + orderBean.getBuildingName() + "/"
                                + orderBean.getElevatorName());
                        intent.putExtra("orderId", bean.getOrderId());
                        intent.putExtra("maintainDate", orderBean.getMaintainDate());
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(MyApplication.getmContext(), "滑动选择订单后开始导航!");
                    }
                } else {
                    ToastUtil.showShort(MyApplication.getmContext(), "滑动选择订单后开始导航!");
                }
                break;
        }
    }


    /**
     * Sets the blue location dot style and makes this fragment the map's location source, so the
     * fixes come from this fragment's own client.
     */
    private void initLocation() {

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_position));
         // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0f);
        //设置为圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0x1E, 0x14, 0x62, 0xff));
        // 设置定位蓝点的Style
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        //设置定位监听
        aMap.setLocationSource(this);
        //设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);

    }

    /**
     * 激活定位
     *
     * @param onLocationChangedListener 定位结果的接收者
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but the client is created and started only the
        // first time, until deactivate nulls it.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationOption.setOnceLocation(true);
            mLocationOption.setNeedAddress(true);
             mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling the listener makes onLocationChanged ignore any fix that arrives afterwards.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    // 定位结果回调函数
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is used only while the map is listening. An error code of 0 means success, and
        // anything else is shown as a long toast with the code and info.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Stored in shared config, so the distance check, the route start point and other
                // screens all see the latest fix.
                DirConfig.latLng = latLng;
                scaleLargeMap(latLng, mapZoom);
                if (orderRecycleAdapter != null) {
                    // The cards are rebound after each successful fix.
                    orderRecycleAdapter.notifyDataSetChanged();
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Toast.makeText(getActivity(), errText, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only a highlighted marker is clickable. The info window opens only when its elevator has
        // more than one order. Returning true consumes the click, so the map's default marker
        // handling does not run.
        if (marker.isClickable()) {
            OrderCardBean cardBean = (OrderCardBean) marker.getObject();
            List<OrderCardBean> cardBeanList = map.get(cardBean.getElevatorId());
            if (cardBeanList != null && cardBeanList.size() > 1) {
                InforWindowAdapter windowAdapter = new InforWindowAdapter(cardBeanList, mContext);
                aMap.setInfoWindowAdapter(windowAdapter);
                marker.showInfoWindow();
            }
        }
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mapZoom = cameraPosition.zoom;
        mapTarget = cameraPosition.target;
        mapZoom = mapZoom + 1;
        scaleLargeMap(mapTarget, mapZoom);
    }

    /**
     * 放大缩放地图
     */

    public void scaleLargeMap(LatLng nowLocation, float scaleValue) {
        // Animates the camera to the given point at the given zoom. Both the location fixes and
        // the highlights use it.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(nowLocation, scaleValue));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map hides the highlighted marker's order list.
        if (lightMarker != null) {
            lightMarker.hideInfoWindow();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("是否可见");
        // The map view is resumed every time. The orders reload only while the fragment is marked
        // visible to the user.
        textureMapView.onResume();
        if (isVisibleToUser) {
            //处理网络变化
            if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                loadingView.setVisibility(View.VISIBLE);
                load.start();
                orderBeanList.clear();
                orderRecycleAdapter.notifyDataSetChanged();
            }
            mPresenter.getOrderList(token, queryFlag);
            mPresenter.getOrderNum(token);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state together with the fragment's.
        textureMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // aMap is cleared together with the view, and initView fetches it again when the view is
        // recreated.
        aMap = null;
        textureMapView.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates while the fragment is not visible but keeps the client, so it can
        // be started again later.
        mLocationClient.stopLocation();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the client if deactivate has not already destroyed and nulled it.
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void update() {
        //处理网络变化
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            loadingView.setVisibility(View.VISIBLE);
            load.start();
            orderBeanList.clear();
            orderRecycleAdapter.notifyDataSetChanged();
        }
        mPresenter.getOrderList(token, queryFlag);
        mPresenter.getOrderNum(token);
    }
}
