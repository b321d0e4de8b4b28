// Stand-in for the Umeng push SDK's OPPO channel (org.android.agoo.oppo.OppoRegister), written
// from this project's calls. That vendor's push service exists only on its phones, and this
// device is none, so registering leaves the channel off, as it does on any other phone.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
