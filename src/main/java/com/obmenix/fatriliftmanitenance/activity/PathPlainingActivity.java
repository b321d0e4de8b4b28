/*
 * Displays a driving route on an AMap map from the start point to the end point passed in the
 * intent, with the route's time, distance and the order address. initView creates the map and
 * RouteSearch, initData starts the asynchronous query, and onDriveRouteSearched draws the first
 * returned path. The start button checks the maintenance date and then asks StartOffPresenter to
 * start the trip for orderId. Only a successful reply in startOff opens a popup offering external
 * map apps for navigation to endPoint. The MapView receives the activity's lifecycle calls, as the
 * map library requires.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.callback.StartOffView;
import com.obmenix.fatriliftmanitenance.presenter.StartOffPresenter;
import com.obmenix.fatriliftmanitenance.utils.AMapUtil;
import com.obmenix.fatriliftmanitenance.utils.DateUtil;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatriliftmanitenance.utils.ThirdPartyMapsGuide;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatriliftmanitenance.view.DrivingRouteOverlay;
import com.obmenix.fatriliftmanitenance.view.popuwindow.CommonPopupWindow;

public class PathPlainingActivity extends BaseMvpActivity<StartOffPresenter> implements View.OnClickListener, RouteSearch.OnRouteSearchListener, StartOffView {
    @BindView(R.id.path_plain_back_icon_im)
    ImageView pathPlainBackIconIm;
    @BindView(R.id.path_plain_mapview)
    MapView mapView;
    @BindView(R.id.path_plian_start_tv)
    ImageView pathPlianStartTv;
    @BindView(R.id.path_plain_distance_tv)
    TextView pathPlainDistanceTv;
    @BindView(R.id.path_plain_time_tv)
    TextView pathPlainTimeTv;
    @BindView(R.id.path_plain_address_tv)
    TextView pathPlainAddressTv;
    private RouteSearch routeSearch;
    private Context mContext;
    private AMap aMap;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Built anew on each successful startOff; the option handlers inside it dismiss this instance.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Destination from the intent, reused by the navigation popup, which shows a toast instead of
     * navigating when it is null.
     */
    private LatLonPoint endPoint;
    /**
     * Holds -1 when the intent carries no orderId extra.
     */
    private Long orderId;
    private String maintainDate;

    @Override
    protected void initListener() {
        pathPlainBackIconIm.setOnClickListener(this);
        pathPlianStartTv.setOnClickListener(this);
        routeSearch.setRouteSearchListener(this);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_path_plain;
    }

    @Override
    protected void initView() {
        mapView.onCreate(instanceState);// 创建地图
        mContext = MyApplication.getmContext();
        routeSearch = new RouteSearch(this);
        // The map object is fetched once from the MapView and reused for drawing routes.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            LatLonPoint startpoint = intent.getParcelableExtra("startpoint");
            endPoint = intent.getParcelableExtra("endpoint");
            orderId = intent.getLongExtra("orderId",-1);
            maintainDate = intent.getStringExtra("maintainDate");
            // The route is only requested when both points arrived; otherwise the time and
            // distance labels stay as laid out. The result comes back later through
            // onDriveRouteSearched.
            if (startpoint != null && endPoint != null) {
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startpoint, endPoint);
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 1, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            }
            pathPlainAddressTv.setText(intent.getStringExtra("address"));
        }


    }

    @Override
    protected StartOffPresenter createPresenter() {
        return new StartOffPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(MyApplication.getmContext(), msg);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.path_plain_back_icon_im:
                finish();
                break;
            case R.id.path_plian_start_tv:
                // Compares today's date, formatted yyyy-MM-dd, with maintainDate; Integer.valueOf
                // needs an integer string and throws NumberFormatException otherwise. A positive
                // value blocks the trip with a toast, while zero or less sends startOff.
                String timeExpend = DateUtil.getTimeExpend(DateUtil.getDate2String(System.currentTimeMillis(), "yyyy-MM-dd"), maintainDate);
            if(Integer.valueOf(timeExpend)>0){
                ToastUtil.showShort(MyApplication.getmContext(),"订单还未到维保日期，无法开始出发!");
            }else {
                // The token is read at click time rather than kept in a field.
                String token = (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "token");
               mPresenter.startOff(token,orderId);
            }

                break;
            default:
                break;
        }
    }

    /**
     * Only drive queries are started in this class, so the bus, walk and ride callbacks stay
     * empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // A non-success code is shown raw as a toast; on success all overlays are cleared first,
        // so a new result replaces any earlier route.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            aMap.clear();// 清理地图上的所有覆盖物
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                // Only the first path is drawn and measured, even when several are returned.
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Calling removeFromMap before addToMap keeps this overlay from being drawn
                    // twice; zoomToSpan then fits the camera to the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    // Distance and duration are truncated to int before AMapUtil turns them into
                    // readable labels.
                    int distance = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    pathPlainTimeTv.setText(AMapUtil.getFriendlyTime(dur));
                    pathPlainDistanceTv.setText(AMapUtil.getFriendlyLength(distance));
                    mDriveRouteResult.getTaxiCost();
                } else if (driveRouteResult != null && driveRouteResult.getPaths().isEmpty()) {
                    ToastUtil.showShort(mContext, getString(R.string.no_result));
                }

            } else {
                ToastUtil.showShort(mContext, getString(R.string.no_result));
            }
        } else {
            ToastUtil.showShort(getApplicationContext(), errorCode + "");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map with the activity, pairing with the mapView.onCreate call in initView.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();//在activity执行onResume时必须调用mapView.onResume()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();//在activity执行onPause时必须调用mapView.onPause()，暂停地图
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);//在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);

    }


    /**
     * Bottom popup of navigation choices, full screen width and content height, anchored to the
     * start button; its layout must contain the four option views looked up below.
     */
    private void showDialog() {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popu_third_map)//设置布局文件
                .setOutsideTouchable(true)//设置外部是否可点击
                .setAnimationStyle(R.style.PopupAnimation)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.6f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    //相关点击处理
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView gaodeTv = view.findViewById(R.id.gaode_map_tv);
                        TextView baiduTv = view.findViewById(R.id.baidu_map_tv);
                        TextView tengxunTv = view.findViewById(R.id.tengxun_map_tv);
                        TextView cancleTv = view.findViewById(R.id.cancle_tv);


                        // Each map option passes longitude before latitude to ThirdPartyMapsGuide
                        // and dismisses the popup whether or not a destination was set.
                        gaodeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                           if(endPoint!=null){
                               ThirdPartyMapsGuide.goToGaoDeMap(PathPlainingActivity.this, endPoint.getLongitude(), endPoint.getLatitude());
                               popupWindow.dismiss();
                           }else {
                               ToastUtil.showShort(MyApplication.getmContext(), "请设置目的地");
                           }

                                popupWindow.dismiss();
                            }
                        });
                        baiduTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //百度地图
                                if(endPoint!=null){
                                    ThirdPartyMapsGuide.goToBaiduActivity(PathPlainingActivity.this, endPoint.getLongitude(), endPoint.getLatitude());
                                }else {
                                    ToastUtil.showShort(MyApplication.getmContext(), "请设置目的地");
                                }

                                popupWindow.dismiss();
                            }
                        });
                        tengxunTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //腾讯地图
                                //地址
                                if (endPoint!=null){
                                    // The destination's name is the order's address shown above.
                                    String address = pathPlainAddressTv.getText().toString();
                                    ThirdPartyMapsGuide.goToTencentMap(PathPlainingActivity.this, address, endPoint.getLongitude(), endPoint.getLatitude());
                                }else {
                                    ToastUtil.showShort(MyApplication.getmContext(), "请设置目的地");

                                }

                                popupWindow.dismiss();
                            }
                        });
                        cancleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .create();
        popupWindow.showAtLocation(pathPlianStartTv, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void startOff(BaseMode baseMode) {
      // The navigation popup opens only after the server accepts the start; a failure shows retMsg
      // and leaves the screen as it was.
      if(baseMode.isSuccess()){
          showDialog();
      }else {

          ToastUtil.showShort(MyApplication.getmContext(),baseMode.retMsg);
      }

    }
}
