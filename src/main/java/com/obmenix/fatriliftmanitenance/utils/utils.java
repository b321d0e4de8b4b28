/*
 * Collects unrelated static helpers for unit conversion, date formatting, version lookup and a
 * permission dialog; none keeps state.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具类
 */
public class utils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 日期按格式转成字符串，例如(date, "yyyy-MM-dd HH:mm:ss")
     */
    public static String getDateStr(Date date, String pattern) {
        // A fresh SimpleDateFormat per call avoids sharing its mutable state across threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 当前应用的versionCode，取不到时为0
     */
    public static int getAppVersionCode(Context context) {
        try {
            // The app's own package is normally found, so the 0 fallback is not expected in
            // practice.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 权限被拒绝且不再询问时，提示用户到应用设置里打开权限
     */
    public static void showPermissionDialog(final Activity activity) {
        // The androidx AlertDialog needs an activity with an AppCompat theme; setCancelable(false)
        // below means back or an outside tap cannot close it, so only the two buttons do.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("应用需要的权限已被禁止，请在设置-应用-权限中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI picks this app's page in the system settings.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
