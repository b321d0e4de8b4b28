/*
 * Starts MapService through an explicit intent each time any broadcast reaches this receiver,
 * whatever its action.
 */
package com.obmenix.fatriliftmanitenance.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //启动service
        Intent mapIntent = new Intent(context, MapService.class);
        context.startService(mapIntent);
    }
}
