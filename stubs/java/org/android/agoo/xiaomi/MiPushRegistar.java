// Stand-in for the Umeng push SDK's Xiaomi channel (org.android.agoo.xiaomi.MiPushRegistar),
// written from this project's calls. That vendor's push service exists only on its phones, and
// this device is none, so registering leaves the channel off, as it does on any other phone.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
