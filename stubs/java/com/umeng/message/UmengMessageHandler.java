// Stand-in for Umeng push's UmengMessageHandler, written from this project's calls.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Builds the notification shown for an arriving push message.
 */
public class UmengMessageHandler {

    /** A notification with the message's title and text, on the push channel. */
    public Notification getNotification(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return new Notification.Builder(context, PushAgent.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .build();
    }
}
