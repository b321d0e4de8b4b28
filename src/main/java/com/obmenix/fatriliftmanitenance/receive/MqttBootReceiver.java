/*
 * Broadcast receiver that starts the MQTT topic service on four actions: boot completed, user
 * present, a custom restart action, and a connectivity change while a usable network is up. Each
 * action that arrives is logged to file first, then startService sends an intent that names the
 * service action and this app's package.
 */
package com.obmenix.fatriliftmanitenance.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.obmenix.fatriliftmanitenance.service.MqttTopicService;
import com.obmenix.fatriliftmanitenance.utils.LogToFile;

public class MqttBootReceiver extends BroadcastReceiver {
    String TAG = "fyy";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This explicit intent is built but not used; startService builds its own.
        Intent startServiceIntent = new Intent(context, MqttTopicService.class);

        // Every action is logged, including ones no branch below handles.
        LogToFile.d(TAG, intent.getAction());

        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            LogToFile.d(TAG, "ACTION_BOOT_COMPLETED");
            startService(context);
        } else if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            LogToFile.d(TAG, "ACTION_USER_PRESENT");
            startService(context);
        } else if ("android.restart.MqttTopicService".equals(intent.getAction())) {
            LogToFile.d(TAG, "android.restart.MqttTopicService");
            startService(context);
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            LogToFile.d(TAG, "CONNECTIVITY_CHANGE");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // On a connectivity change the service starts only if an active network exists and
            // reports both connected and available; losing the network starts nothing.
            if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.isAvailable()) {
                startService(context);
            }
        }
    }

    private void startService(Context context) {
        // The target is found by action and package rather than by class; setPackage limits the
        // match to this app.
        Intent it = new Intent();
        it.setAction("android.obmenix.topic");
        it.setPackage("com.obmenix.fatriliftmanitenance");
        // From Android 8.0 (API 26), a start from the background must use startForegroundService,
        // and the started service then has to call startForeground soon or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(it);
        } else {
            context.startService(it);
        }
    }
}
