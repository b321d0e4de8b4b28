package com.obmenix.fatrirongrtclib.rtc.util;

import android.content.Context;

/**
 * rtc库的初始化：保存应用的Context，供库里的界面和工具使用。
 */
public class Utils {
    private static Context sContext;

    /**
     * 在Application.onCreate里调用
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
