package com.obmenix.fatrirongrtclib.rtc.util;

import android.content.Context;

/**
 * rtc库的初始化入口；本应用里的库没有需要保存的状态。
 */
public class Utils {

    /**
     * 在Application.onCreate里调用
     */
    public static void init(Context context) {
    }
}
