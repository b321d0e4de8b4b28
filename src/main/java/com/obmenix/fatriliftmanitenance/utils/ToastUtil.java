/*
 * Shows short toasts through the application context, so no toast holds an Activity; netToast
 * behaves exactly like showShort.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

    /**
     * 短时间显示
     */
    public static void showShort(Context context, String msg) {
        // Toast.makeText needs a Looper thread, normally the main thread.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示类消息（网络错误、重复操作、呼叫超时等），也是短时间显示
     */
    public static void netToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
