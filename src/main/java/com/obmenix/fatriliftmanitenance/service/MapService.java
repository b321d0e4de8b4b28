/*
 * Runs AMap location updates as a started Android service: onCreate configures the client once,
 * onStartCommand starts locating, onLocationChanged handles each fix, and onDestroy stops and
 * releases the client.
 */
package com.obmenix.fatriliftmanitenance.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.socks.library.KLog;

/**
 * 后台定位：定位结果写入DirConfig.latLng，并通过MqttTopicService上报位置
 */
public class MapService extends Service implements AMapLocationListener {
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener and option are set here, before startLocation runs in onStartCommand; the
        // platform calls onCreate before the first onStartCommand.
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 连续定位，间隔与上报位置的闹钟间隔相同
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(MqttTopicService.delay);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationClient.startLocation();
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is a successful fix. A null location is dropped without logging, and a
        // failed fix leaves DirConfig.latLng at its last value.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            DirConfig.latLng = latLng;
            //上传位置
            MqttTopicService.publish(latLng);
        } else if (amapLocation != null) {
            KLog.a("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
