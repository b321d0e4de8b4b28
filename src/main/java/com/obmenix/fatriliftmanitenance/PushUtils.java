/*
 * Wraps the Umeng PushAgent to switch push on and off, bind or unbind an alias, and install one
 * message handler and one click handler. When a push whose extras mark it as a "Call" arrives, the
 * message handler stores its timestamp under its CallId in a shared static map. When that
 * notification is tapped, the click handler reads and removes the entry, then either shows a
 * timeout toast or opens CallResponseActivity with the call details. setClickNotification must run
 * before pushes arrive, or calls are neither recorded nor routed.
 */
package com.obmenix.fatriliftmanitenance;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmenix.fatriliftmanitenance.activity.CallResponseActivity;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.bean.CallBean;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;
import com.obmenix.fatrirongrtclib.rtc.util.UserUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {
    /**
     * Maps CallId to the push's DateTimestamp. getNotification fills it and openActivity removes
     * the entry, so an entry stays here until its notification is tapped.
     */
    public static HashMap<Long, Long> callTimestamps = new HashMap<>();

    /**
     * 启用推送
     *
     * @param context
     */
    public static void enablePush(Context context) {
        // The enable result is only logged, and a failure is not retried.
        PushAgent.getInstance(context).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                //成功回调
                KLog.a("YouMeng enable成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                //失败回调
                KLog.a("YouMeng enable失败s:" + s + ", s1:" + s1);
            }
        });
    }
    /**
     * 关闭推送
     *
     * @param context
     */
    public static void closePush(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Both callbacks are empty, so the caller never learns whether disabling worked.
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
    /**
     * 添加别名
     *
     * @param context
     */
    public static void addAlias(Context context, String alias, String type) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Binds this device to the alias under the given type. The outcome is discarded.
        mPushAgent.addAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }
    /**
     * 删除别名
     *
     * @param context
     */
    public static void deleteAlias(Context context, String alias, String type) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.deleteAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }
    /**
     * 设置点击通知
     *
     * @param context
     */
    public static void setClickNotification(Context context) {
        // Both handlers are static instances, so every call installs the same shared objects.
        PushAgent.getInstance(context).setMessageHandler(messageHandler);
        PushAgent.getInstance(context).setNotificationClickHandler(notificationClickHandler);
    }

    static UmengMessageHandler messageHandler = new UmengMessageHandler() {
        /**
         * 自定义通知栏样式的回调方法
         * */
        @Override
        public Notification getNotification(Context context, UMessage msg) {
            KLog.a("推送消息到达");
            KLog.a(msg.extra);
            KLog.a(msg);
            try {
                // Data is parsed only for pushes whose extras have MessageType equal to "Call". A
                // later push with the same CallId overwrites the stored timestamp.
                if (msg.extra!=null) {
                    if (msg.extra.containsKey("MessageType") && msg.extra.get("MessageType").equals("Call")) {
                        String json = msg.extra.get("Data");
                        Gson gson = new Gson();
                        CallBean callBean = gson.fromJson(json, CallBean.class);
                        callTimestamps.put(callBean.CallId, callBean.DateTimestamp);
                    }
                }
            } catch (Exception e) {
                return super.getNotification(context, msg);
            }
            // Recording the call does not change the notification, which is always the library
            // default.
            return super.getNotification(context, msg);
        }
    };
    /**
     * 设置点击通知的打开动作
     * */
    static UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage msg) {
            KLog.a(msg);
            // A push may carry no extra fields; its tap then gets the default handling alone.
            if (msg.extra != null && msg.extra.containsKey("MessageType") && msg.extra.get("MessageType").equals("Call")) {
                String json = msg.extra.get("Data");
                Gson gson = new Gson();
                CallBean bean = gson.fromJson(json, CallBean.class);
            }
            // Default launch handling runs whatever the extras hold.
            super.launchApp(context, msg);
        }

        @Override
        public void openUrl(Context context, UMessage msg) {
            KLog.a(msg);
            // Extras are logged entry by entry, and nothing else is done with them before the
            // default URL handling.
            if (msg.extra != null) {
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    KLog.a(entry);
                }
            }
            super.openUrl(context, msg);
        }

        @Override
        public void openActivity(Context context, UMessage msg) {
            KLog.a(msg);
            KLog.a(msg.extra);
            if (msg.extra != null && msg.extra.containsKey("MessageType") && msg.extra.get("MessageType").equals("Call")) {
                long timeNow = System.currentTimeMillis();
                String json = msg.extra.get("Data");
                Gson gson = new Gson();
                CallBean callBean = gson.fromJson(json, CallBean.class);
                // A call counts as timed out once more than 29 seconds (29000 ms) have passed
                // since its timestamp, e.g. stored 1000, tapped at 31000 gives 30000 > 29000.
                // When getNotification never recorded this CallId (or an earlier tap removed it),
                // the push's own DateTimestamp is used.
                Long stored = callTimestamps.get(callBean.CallId);
                if (timeNow - (stored != null ? stored : callBean.DateTimestamp) > 29 * 1000) {
                    ToastUtil.netToast(MyApplication.getInstance(), "呼叫超时");
                    // The entry is removed on both branches.
                    callTimestamps.remove(callBean.CallId);
                } else {
                    callTimestamps.remove(callBean.CallId);
                    // FLAG_ACTIVITY_NEW_TASK is required because the handler's context is not
                    // necessarily an Activity.
                    Intent it = new Intent(context, CallResponseActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // Key names come from UserUtils, so CallResponseActivity must read the same
                    // keys.
                    bundle.putLong(UserUtils.KEY_CALLID, callBean.CallId);
                    bundle.putString(UserUtils.KEY_ROOM, callBean.ChatRoom);
                    bundle.putString(UserUtils.KEY_FROMNAME, callBean.FromName);
                    bundle.putLong(UserUtils.KEY_TIMESTAMP, callBean.DateTimestamp);
                    bundle.putString(UserUtils.KEY_ADDRESS, callBean.FullElevatorName);
                    // The call details travel as one Bundle under "bl_topic", which the receiving
                    // activity must look up by that name.
                    it.putExtra("bl_topic", bundle);
                    context.startActivity(it);
                }
            }
            // Default handling runs after either branch, and also for pushes that are not calls.
            super.openActivity(context, msg);
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            KLog.a(msg);
            KLog.a(msg.extra);
            // Custom actions are only logged before the default handling.
            if (msg.extra != null) {
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    KLog.a(entry);
                }
            }
            super.dealWithCustomAction(context, msg);
        }
    };


}
