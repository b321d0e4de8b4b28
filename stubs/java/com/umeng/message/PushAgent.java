// Stand-in for Umeng push's PushAgent, written from this project's calls. The push service is
// not here: registering gives a new device token, enable/disable and aliases are kept, and a run
// delivers a message with deliverMessage and taps its notification with clickNotification.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The push agent of an application. Callbacks come on the main thread, as posted messages after
 * the call.
 */
public class PushAgent {
    static final String NOTIFICATION_CHANNEL_ID = "push";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private final Map<String, Set<String>> aliasesByType = new HashMap<>();
    private boolean enabled = true;
    private String registrationId;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private boolean notificationOnForeground = true;
    private int nextNotificationId = 1;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    /** Gives a new device token, once UMConfigure.init has set an app key. */
    public void register(final IUmengRegisterCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The only failure here; the SDK can also fail on network or service errors.
                if (TextUtils.isEmpty(UMConfigure.getAppKey())) {
                    callback.onFailure("-1", "UMConfigure.init was not called with an app key");
                    return;
                }
                registrationId = UUID.randomUUID().toString().replace("-", "");
                callback.onSuccess(registrationId);
            }
        });
    }

    /** The device token, or null before registering. */
    public String getRegistrationId() {
        return registrationId;
    }

    public void enable(final IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(final IUmengCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(final boolean value, final IUmengCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always reports success here; the SDK can call onFailure.
                enabled = value;
                callback.onSuccess();
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<String> aliases = aliasesByType.get(type);
                if (aliases == null) {
                    aliases = new HashSet<>();
                    aliasesByType.put(type, aliases);
                }
                aliases.add(alias);
                // Always reports success here; the SDK can report a failed alias change.
                callback.onMessage(true, "alias added");
            }
        });
    }

    public void deleteAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<String> aliases = aliasesByType.get(type);
                boolean removed = aliases != null && aliases.remove(alias);
                callback.onMessage(removed, removed ? "alias deleted" : "no such alias");
            }
        });
    }

    /** Whether the alias of this type is set. */
    public boolean hasAlias(String alias, String type) {
        Set<String> aliases = aliasesByType.get(type);
        return aliases != null && aliases.contains(alias);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** 0 turns the sound of push notifications off. */
    public void setNotificationPlaySound(int value) {
        // Only kept here; the notifications built here ignore it, unlike the SDK's.
        this.notificationPlaySound = value;
    }

    /** 0 turns the lights of push notifications off. */
    public void setNotificationPlayLights(int value) {
        this.notificationPlayLights = value;
    }

    /** 0 turns the vibration of push notifications off. */
    public void setNotificationPlayVibrate(int value) {
        this.notificationPlayVibrate = value;
    }

    /** Whether a notification is shown while the app is in front. */
    public void setNotificaitonOnForeground(boolean value) {
        // Only kept; deliverMessage posts in front too, unlike the SDK when this is false.
        this.notificationOnForeground = value;
    }

    /**
     * Run hook: a push message arrives. While push is enabled, the message handler builds its
     * notification, which is posted.
     *
     * @return the notification posted, or null while push is disabled
     */
    public Notification deliverMessage(UMessage msg) {
        if (!enabled) {
            return null;
        }
        Notification notification = messageHandler.getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, "push",
                NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(nextNotificationId++, notification);
        return notification;
    }

    /**
     * Run hook: the user taps the notification of this message; the click handler gets it by the
     * message's after_open.
     */
    public void clickNotification(UMessage msg) {
        if (UMessage.NOTIFICATION_GO_URL.equals(msg.after_open)) {
            notificationClickHandler.openUrl(context, msg);
        } else if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open)) {
            notificationClickHandler.openActivity(context, msg);
        } else if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
            notificationClickHandler.dealWithCustomAction(context, msg);
        } else {
            notificationClickHandler.launchApp(context, msg);
        }
    }
}
