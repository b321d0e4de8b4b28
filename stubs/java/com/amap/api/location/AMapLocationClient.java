// Stand-in for AMap's AMapLocationClient (location SDK), written from this project's calls.
// The device's GPS is not here: the position it reports is the one a run sets with
// setDeviceLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the device position to its listener on the main thread: a fix is posted right after
 * startLocation; with setOnceLocation(true) the client then stops, otherwise a further fix follows
 * every interval until stopLocation.
 */
public class AMapLocationClient {
    /** The error code reported while the device has no position. */
    public static final int ERROR_CODE_NO_FIX = 4;

    private static Double deviceLatitude;
    private static Double deviceLongitude;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            reportFix();
        }
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /**
     * The context is ignored here; the real client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    /**
     * Run hook: where the device is from now on; the next fix of every client reports it.
     */
    public static void setDeviceLocation(double latitude, double longitude) {
        deviceLatitude = latitude;
        deviceLongitude = longitude;
    }

    /**
     * Run hook: the device has no position; fixes then report ERROR_CODE_NO_FIX.
     */
    public static void clearDeviceLocation() {
        deviceLatitude = null;
        deviceLongitude = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(fixTask);
        mainHandler.post(fixTask);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(fixTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void reportFix() {
        if (!started) {
            return;
        }
        AMapLocation location = new AMapLocation("gps");
        if (deviceLatitude != null) {
            location.setLatitude(deviceLatitude);
            location.setLongitude(deviceLongitude);
            location.setTime(System.currentTimeMillis());
        } else {
            location.setErrorCode(ERROR_CODE_NO_FIX);
            location.setErrorInfo("no position fix");
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            mainHandler.postDelayed(fixTask, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
