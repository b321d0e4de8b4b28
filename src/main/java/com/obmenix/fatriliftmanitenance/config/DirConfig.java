/*
 * Holds app-wide static settings: an HTTP cache path on external storage, a debug flag, the
 * success business code and a shared, mutable last location.
 */
package com.obmenix.fatriliftmanitenance.config;

import android.os.Environment;

import com.amap.api.maps.model.LatLng;

public class DirConfig {
    /**
     * 缓存资源路径 外置存储下
     */
    public final static String HTTP_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/httpCache";
    //调试开关
    public static boolean isDebug = true;
    //返回码类型
    public static final String BIZCODE_OK="OK";
    //位置信息
    public static LatLng latLng=null;
}
