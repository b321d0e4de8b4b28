// Stand-in for Umeng's UMConfigure (common SDK), written from this project's calls.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Holds the app key the push stand-in registers with.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }

    /** The app key given to init, or null before init. */
    public static String getAppKey() {
        return appKey;
    }
}
