/*
 * Starts driving directions in an installed map app: each goTo method checks the package with
 * isInstalled, builds that app's URI with latitude before longitude, and hands it to startMap,
 * which targets the package explicitly.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起第三方地图App导航到目的地。
 * The coordinates are AMap's (GCJ-02), longitude first. An app that is not installed gives a
 * toast instead.
 */
public class ThirdPartyMapsGuide {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 高德地图驾车导航
     */
    public static void goToGaoDeMap(Context context, double lon, double lat) {
        if (!isInstalled(context, PN_GAODE_MAP)) {
            ToastUtil.showShort(context, "请先安装高德地图客户端");
            return;
        }
        // Double concatenation always writes a dot, so lat 31.23 and lon 121.47 give
        // dlat=31.23&dlon=121.47 in any locale.
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0");
        startMap(context, uri, PN_GAODE_MAP);
    }

    /**
     * 百度地图驾车导航，coord_type=gcj02 告诉百度坐标是国测局坐标
     */
    public static void goToBaiduActivity(Context context, double lon, double lat) {
        if (!isInstalled(context, PN_BAIDU_MAP)) {
            ToastUtil.showShort(context, "请先安装百度地图客户端");
            return;
        }
        Uri uri = Uri.parse("baidumap://map/direction?destination=" + lat + "," + lon
                + "&coord_type=gcj02&mode=driving");
        startMap(context, uri, PN_BAIDU_MAP);
    }

    /**
     * 腾讯地图驾车导航
     */
    public static void goToTencentMap(Context context, String address, double lon, double lat) {
        if (!isInstalled(context, PN_TENCENT_MAP)) {
            ToastUtil.showShort(context, "请先安装腾讯地图客户端");
            return;
        }
        // Uri.encode percent-escapes the address, so spaces or an & inside it cannot break the
        // query.
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + lat + "," + lon + "&referer=" + context.getPackageName());
        startMap(context, uri, PN_TENCENT_MAP);
    }

    private static void startMap(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage keeps another app or a chooser from taking the intent; FLAG_ACTIVITY_NEW_TASK
        // is required when context is not an Activity.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package; from Android 11
            // on it does the same for packages the app is not declared to see.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
