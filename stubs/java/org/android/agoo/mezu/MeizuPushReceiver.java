// Stand-in for the Umeng push SDK's Meizu channel receiver (org.android.agoo.mezu.MeizuPushReceiver),
// written from this project's calls. Only Meizu's push service on Meizu phones sends to it, and
// this device is none, so nothing it receives is a push.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
