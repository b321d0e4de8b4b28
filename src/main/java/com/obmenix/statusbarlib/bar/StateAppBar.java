/*
 * Static helpers that change an Activity's status bar: one paints it a solid colour, the other
 * makes it transparent or shaded and lays the content out beneath it.
 */
package com.obmenix.statusbarlib.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：设置状态栏颜色，或让状态栏透明、内容延伸到状态栏下面。
 */
public class StateAppBar {

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the system-bar-background flag on, or the window
        // ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /**
     * 透明状态栏，页面内容从屏幕顶部开始绘制。
     * hideStatusBarBackground true gives a fully transparent bar; false keeps a translucent dark
     * shade behind the status icons.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : Color.parseColor("#33000000"));
        // This replaces the decor view's whole visibility mask, so flags set there before are
        // dropped; LAYOUT_STABLE keeps the insets the same when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
