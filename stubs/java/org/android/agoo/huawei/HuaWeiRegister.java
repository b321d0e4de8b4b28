// Stand-in for the Umeng push SDK's Huawei channel (org.android.agoo.huawei.HuaWeiRegister),
// written from this project's calls. That vendor's push service exists only on its phones, and
// this device is none, so registering leaves the channel off, as it does on any other phone.
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
