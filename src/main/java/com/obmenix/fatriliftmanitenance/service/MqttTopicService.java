/*
 * Runs a sticky Android service that keeps one MQTT connection to a broker, subscribes to a
 * per-user topic and turns incoming call messages into a call-answer screen or a local broadcast.
 * Starting the service posts a foreground notification and calls init, which reads the user id
 * from preferences, closes any previous client, builds a new one with fixed options and connects.
 * On connect success the previous user's topic is unsubscribed and the current one subscribed.
 * Static publish helpers send JSON messages through the shared static client and do nothing while
 * it is null. A lost connection re-runs init, and destroying the service broadcasts a restart
 * request.
 */
package com.obmenix.fatriliftmanitenance.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.maps.model.LatLng;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.activity.CallResponseActivity;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.utils.LogToFile;
import com.obmenix.fatriliftmanitenance.utils.MyActivityManager;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatrirongrtclib.rtc.CallActivity;
import com.obmenix.fatrirongrtclib.rtc.util.UserUtils;
import com.socks.library.KLog;

import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttTopicService extends Service {
    /**
     * Broker URI that init hands to every new client it builds.
     */
    public String defaultUrl = "tcp://mqtt.example:1883";
    private String userName = "YOUR_MQTT_USERNAME";
    private String passWord = "YOUR_MQTT_PASSWORD";
    /**
     * Base client id; init appends the current millisecond count, giving "android" followed by
     * that number, so each rebuilt client connects under a different id.
     */
    private String clientId = "android";
    /**
     * Static so the static publish helpers can reach it; null before the first init and after
     * closeConnect, and replaced on every init.
     */
    private static MqttAndroidClient client;
    private MqttConnectOptions conOpt;
    /**
     * Set in init from preferences, with -1 when nothing is stored. It is appended to callAppTopic
     * to form the subscribed topic and is sent as AcctId or UserId in outgoing messages.
     */
    public static long mUserId;//用户id
    /**
     * Holds the value mUserId had before the latest init, so the connect listener can unsubscribe
     * the old user's topic; on the very first init it is the static default 0.
     */
    public static long mPreUserId;
    public static String token;
    private static String callTopic = "Obmenix/Call";//呼叫topic
    /**
     * Prefix of the per-user topic subscribed on connect; for user id 42 the topic is
     * "Obmenix/Elevator/NotifyApp/42".
     */
    private static String callAppTopic = "Obmenix/Elevator/NotifyApp/";//呼叫topic
    private static String PUBLISH_TOPIC = "Obmenix/Elevator/Notify";//发布主题
    public static String RESPONSE_TOPIC = "message_arrived";//订阅通知 UI
    /**
     * Used by every publish helper except publish(LatLng), which declares its own locals with the
     * same values, and by the subscription on connect.
     */
    private static Integer qos = 2;//保证有且只传一次
    private static Boolean retained = false;//不保留
    private static long callTimestamp = 0;
    /**
     * Written only by isAccountLogin, which also returns it.
     */
    private boolean isLogin;
    public static final String TAG = "fyy";
    /**
     * Static so the PendingIntent built by enableAlarmCPU is the one disableAlarmCPU later
     * cancels.
     */
    public static PendingIntent pendingIntent;
    public static String roomId = "room01";
    public static String user = "维保人员";//昵称
    /**
     * 20 * 1000 = 20000 ms; enableAlarmCPU schedules its alarm this far after the current time.
     */
    public static long delay = 20 * 1000;
    /**
     * May be null; messageArrived forwards each raw payload to it before any parsing.
     */
    private IGetMessageCallBack IGetMessageCallBack;

    private static Handler mElevatorHandler = null;

    /**
     * Stores the handler in a static field, so it outlives any one service instance and a later
     * call replaces the earlier handler.
     */
    public static void setElevatorHandler(Handler elevatorHandler) {
        mElevatorHandler = elevatorHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only logs; the notification and the connection are set up in onStartCommand, which runs
        // on every start request.
        LogToFile.d(TAG, "onCreate");
    }

    /**
     * Sends a ReportCoordinate message whose Data holds the user id, longitude, latitude, send
     * time and coordinate system label. A JSONException is only printed, so whatever was put
     * before it is still sent. The listener bodies are empty, so the outcome of the publish is not
     * observed.
     */
    public static void publish(LatLng latlng) {
        Integer qos = 2;//保证有且只传一次
        Boolean retained = false;//不保留
        JSONObject requestJsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("UserId", mUserId);
            dataObject.put("Longitude", latlng.longitude);
            dataObject.put("Latitude", latlng.latitude);
            dataObject.put("Timestamp", System.currentTimeMillis());
            dataObject.put("CoordinatedSystem", "GCJ-02");//坐标系：GCJ-02国测局；BD-09百度；WGS-84原始
            requestJsonObject.put("MessageType", "ReportCoordinate");
            requestJsonObject.put("Data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog.a("上传位置" + requestJsonObject.toString());
        MqttMessage message = new MqttMessage();
        // String.getBytes() encodes with the platform default charset, which on Android is UTF-8.
        message.setPayload(requestJsonObject.toString().getBytes());
        message.setQos(qos);
        message.setRetained(retained);
        try {
            // While the service has not run init, or between closeConnect and the next client, the
            // message is dropped without notice.
            if (client != null) {
                client.publish(PUBLISH_TOPIC, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends CallReject for the given call id with the current user as AcctId; the id string is
     * passed through as given.
     */
    public static void publish_reject_call(String callId) {
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("MessageType", "CallReject");
            JSONObject dataObject = new JSONObject();
            dataObject.put("AcctId", mUserId);//应答用户帐号
            dataObject.put("CallId", callId);//通话ID:从通知或回调中获得
            dataObject.put("Timestamp", System.currentTimeMillis());
            requestJsonObject.put("Data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqttMessage message = new MqttMessage();
        message.setPayload(requestJsonObject.toString().getBytes());
        message.setQos(qos);
        message.setRetained(retained);
        try {
            if (client != null) {
                // The outcome is only written to the log file; a failed publish is not retried.
                client.publish(PUBLISH_TOPIC, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        LogToFile.d(TAG, "发布消息成功");
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        LogToFile.d(TAG, "发布消息失败");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends JoinRoom; unlike the other helpers it takes the account id as a String argument
     * instead of using mUserId, and it adds the device token held by the application object.
     */
    public static void joinRoom(String callId, String chatRoom, String fromName, String acctId) {
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("MessageType", "JoinRoom");

            JSONObject dataObject = new JSONObject();
            dataObject.put("CallId", callId);
            dataObject.put("ChatRoom", chatRoom);
            dataObject.put("FromName", fromName);
            dataObject.put("AcctId", acctId);
            dataObject.put("DeviceToken", MyApplication.getInstance().getDevice_token());
            dataObject.put("Timestamp", System.currentTimeMillis());
            requestJsonObject.put("Data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqttMessage message = new MqttMessage();
        message.setPayload(requestJsonObject.toString().getBytes());
        message.setQos(qos);
        message.setRetained(retained);
        try {
            if (client != null) {
                client.publish(PUBLISH_TOPIC, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        LogToFile.d(TAG, "发布消息成功");
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        LogToFile.d(TAG, "发布消息失败");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends CallAccept; the Data keys match publish_reject_call, and only MessageType differs.
     */
    public static void publish_receive_call(String callId) {
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("MessageType", "CallAccept");
            JSONObject dataObject = new JSONObject();
            dataObject.put("AcctId", mUserId);//应答用户帐号
            dataObject.put("CallId", callId);//通话ID:从通知或回调中获得
            dataObject.put("Timestamp", System.currentTimeMillis());
            requestJsonObject.put("Data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqttMessage message = new MqttMessage();
        message.setPayload(requestJsonObject.toString().getBytes());
        message.setQos(qos);
        message.setRetained(retained);
        try {
            if (client != null) {
                client.publish(PUBLISH_TOPIC, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        LogToFile.d(TAG, "发布消息成功");
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        LogToFile.d(TAG, "发布消息失败");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    //订阅通话测试请求
    public static void subScribeNotify(long elevatorId) {
        // Builds a SubNotify request carrying the user id, InfoType 7, the elevator id and the
        // send time.
        JSONObject requestJsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("AcctId", mUserId);//应答用户帐号
            dataObject.put("InfoType", 7);
            dataObject.put("ElevatorId", elevatorId);
            dataObject.put("Timestamp", System.currentTimeMillis());
            requestJsonObject.put("MessageType", "SubNotify");
            requestJsonObject.put("Data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "subScribeNotify,UserAccount:" + mUserId + ",elevatorId:" + elevatorId);
        MqttMessage message = new MqttMessage();
        message.setPayload(requestJsonObject.toString().getBytes());
        message.setQos(qos);
        message.setRetained(retained);
        try {
            if (client != null) {
                // This helper publishes to callTopic, while the others use PUBLISH_TOPIC.
                client.publish(callTopic, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    //测试新增呼叫-往topic
    public static void publish_newcall(String elevatorId) {
        // Sends TestCall using the static roomId and user values as chat room and caller name; the
        // elevator id arrives as a String.
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("MessageType", "TestCall");
            JSONObject dataObject = new JSONObject();
            dataObject.put("AcctId", mUserId);//应答用户帐号
            dataObject.put("ChatRoom", roomId);
            dataObject.put("ChatName", user);//主叫
            dataObject.put("ElevatorId", elevatorId);
            dataObject.put("Timestamp", System.currentTimeMillis());
            requestJsonObject.put("Data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MqttMessage message = new MqttMessage();
        message.setPayload(requestJsonObject.toString().getBytes());
        message.setQos(qos);
        message.setRetained(retained);
        try {
            if (client != null) {
                client.publish(PUBLISH_TOPIC, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        LogToFile.d(TAG, "发布消息成功");
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        LogToFile.d(TAG, "发布消息失败");
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 类的初始化
     */
    private void init() {
        // Must run before mUserId is reloaded on the next line, because the connect listener uses
        // mPreUserId to drop the previous user's subscription.
        mPreUserId = mUserId;
        // With no stored id the default -1 is used, so the subscribed topic ends in "/-1".
        mUserId = (long) SharedPreferencesUtils.getParam(this, "userId", (long) -1);
        token = (String) SharedPreferencesUtils.getParam(this, "rtc_token", "");
        String uri = defaultUrl;
        LogToFile.d(TAG, "MqttTopicService init,mPreUserId:" + mPreUserId + ",mUserId:" + mUserId + ",uri:" + uri);
        String cId = clientId + System.currentTimeMillis();
        // The old static client is closed and unregistered before the field is overwritten, so a
        // previous client is not left holding its resources.
        closeConnect();
        client = new MqttAndroidClient(this, uri, cId);
        // The callback is attached before connecting so messages on the new subscription reach
        // messageArrived.
        client.setCallback(mqttCallback);
        conOpt = new MqttConnectOptions();
        conOpt.setCleanSession(true);//默认true,如果为false则重连后访问之前的缓存服务器状态等
        // Connect attempt times out after 10 seconds; keep-alive pings every 20 seconds.
        conOpt.setConnectionTimeout(10);
        conOpt.setKeepAliveInterval(20);
        conOpt.setUserName(userName);
        conOpt.setPassword(passWord.toCharArray());
        // Reconnection is not left to the library; connectionLost calls init, which builds a fresh
        // client.
        conOpt.setAutomaticReconnect(false);
        // Connects only when the device reports an available network; see doClientConnection.
        doClientConnection();//连接mqtt服务器
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogToFile.d(TAG, "MqttTopicService onLowMemory");
    }

    /**
     * 开启service  service无界面
     */
    private void silentForegroundNotification() {
        // Same id 1 as showNotification, so both use the same notification slot.
        int notifyId = 1;
        // Below Android O nothing is posted and the service is not promoted to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogToFile.d(TAG, "silentForegroundNotification");
            // Must match the channel id created in createNotificationChannel, or the notification
            // has no channel on O and later.
            String channelId = "222";
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            createNotificationChannel(getApplicationContext(), mNotificationManager);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            mBuilder.setContentTitle(getString(R.string.app_name));
            mBuilder.setContentText("");
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setAutoCancel(false);
            mBuilder.setShowWhen(false);
            mBuilder.setSmallIcon(R.mipmap.icon_logo);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(notifyId, mBuilder.build());
            // Posts the notification and then makes the service foreground under the same id.
            startForeground(notifyId, mBuilder.build());
        }
    }

    /**
     * Creates channel "222"; on O and later, creating a channel whose id already exists does not
     * change its importance, so repeated calls keep the first settings.
     */
    private void createNotificationChannel(Context context, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "222";
            String channelName = "channe222";

            // High importance lets the notification pop up, while lights and vibration are
            // disabled just below.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L});

            notificationManager.createNotificationChannel(mChannel);
            LogToFile.d(TAG, "createNotificationChannel");
        }
    }

    /**
     * Builds a notification that opens CallResponseActivity. On O and later it is also a
     * full-screen intent and the service becomes foreground with it; on older versions it is only
     * posted under id 1.
     */
    private void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(getApplicationContext(), CallResponseActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "222";
            createNotificationChannel(getApplicationContext(), notificationManager);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            builder.setTicker("topicService");
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("MqttTopicService");
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setAutoCancel(true);
            builder.setShowWhen(true);
            builder.setSubText("通话测试");
            builder.setContentIntent(contentIntent);
            builder.setFullScreenIntent(contentIntent, true);
            builder.setOngoing(false);

            builder.build();
            startForeground(1, builder.build());
            LogToFile.d(TAG, "showNotification1");
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setTicker("三方通话1");
            builder.setContentTitle("三方通话2");
            builder.setContentText("三方通话3");
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            notificationManager.notify(1, notification);
            LogToFile.d(TAG, "showNotification2");
        }
    }

    /**
     * Schedules a broadcast to AlarmReceiver delay ms from now, e.g. now + 20000 ms. It uses the
     * strongest exact API the platform offers: setAlarmClock from N, setExactAndAllowWhileIdle on
     * M, setExact from KitKat and plain set before that. Request code 1 with FLAG_UPDATE_CURRENT
     * reuses the same PendingIntent each time.
     */
    void enableAlarmCPU() {
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(getApplicationContext(), AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long triggerAt = System.currentTimeMillis() + delay;
        //闹钟创建/覆盖 时会先取消原有的闹钟，然后重新建立新的闹钟。

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(triggerAt, pendingIntent);
            am.setAlarmClock(info, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        LogToFile.d(TAG, "MqttTopicService->alarmCPU");
    }

    /**
     * Expects enableAlarmCPU to have stored pendingIntent first; it cancels whatever alarm that
     * intent last scheduled.
     */
    void disableAlarmCPU() {
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    @Override
    public void onDestroy() {
        LogToFile.d(TAG, "MqttTopicService onDestroy");
        // Clears the static client, so after this the static publish helpers drop their messages.
        closeConnect();
        super.onDestroy();
        Intent intent = new Intent();
        // A receiver registered for this action can start the service again after it is destroyed.
        intent.setAction("android.restart.MqttTopicService");   //请求重启服务的广播
        sendBroadcast(intent);
    }

    /**
     * Handles traffic on the subscribed topic: only Call and JoinRoomReply message types lead to
     * any action, and every payload is still passed to IGetMessageCallBack.
     */
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topicName, MqttMessage message) throws Exception {
            String payload = new String(message.getPayload());
            //显示文本
            if (IGetMessageCallBack != null) {
                IGetMessageCallBack.setMessage(payload);
            }
            String messageInfo = topicName + ";" + "qos:" + message.getQos() + ";retained:" + message.isRetained() + ",clientid:" + client.getClientId();
            LogToFile.d(TAG, "messageArrived:" + payload);
            LogToFile.d(TAG, messageInfo);
            // A payload that is not JSON, or lacks MessageType, throws a JSONException out of
            // messageArrived at this point.
            JSONObject jsonObject = new JSONObject(payload);
            String msgtype = jsonObject.getString("MessageType");
            // Call messages open the answer screen, but only after the login, current-screen and
            // foreground checks below all pass.
            if (msgtype != null && msgtype.equals("Call")) {
                LogToFile.d(TAG, "CallResponseActivity");
                JSONObject dataObject = jsonObject.getJSONObject("Data");
                if (dataObject == null) {
                    return;
                }
                // CallId is read with getInt and widened to long, so it must fit in the int range.
                long callId = dataObject.getInt("CallId");
                String roomid = dataObject.getString("ChatRoom");
                String fromName = dataObject.getString("FromName");
                String address = "";
                if (dataObject.has("FullElevatorName")) {
                    address = dataObject.getString("FullElevatorName");
                }
                // Timestamp is read as a string and parsed, e.g. "12345" becomes 12345L; a
                // non-numeric value throws NumberFormatException.
                long time = Long.parseLong(dataObject.getString("Timestamp"));
                boolean isLogin = isAccountLogin();
                LogToFile.d(TAG, "msgtype:" + msgtype + ",callId:" + callId + ",roomid:" + roomid + ",fromName:"
                        + fromName + ",time:" + time + ",login:" + isLogin);
                // Calls arriving while no account is stored in preferences are ignored.
                if (!isLogin) {
                    return;
                }
                KLog.a("当前的activity:" + MyActivityManager.getInstance().getCurrentActivity());
                // If the answer screen or a call screen is already on top, a second call screen is
                // not opened over it.
                if (MyActivityManager.getInstance().getCurrentActivity() instanceof CallResponseActivity
                        || MyActivityManager.getInstance().getCurrentActivity() instanceof CallActivity) {
                    return;
                }
                // Only opens the screen while the app process is in the foreground; background
                // calls are dropped.
                if (!isOnForeground(MyApplication.getInstance())) {
                    return;
                }
                Intent it = new Intent(getApplicationContext(), CallResponseActivity.class);
                // Required because the activity is started from the application context, not from
                // an activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putLong(UserUtils.KEY_CALLID, callId);
                bundle.putString(UserUtils.KEY_ROOM, roomid);
                bundle.putString(UserUtils.KEY_FROMNAME, fromName);
                bundle.putLong(UserUtils.KEY_TIMESTAMP, time);
                bundle.putString(UserUtils.KEY_ADDRESS, address);
                // The extras travel as one Bundle under "bl_topic" with the UserUtils keys, so
                // CallResponseActivity must read that same key.
                it.putExtra("bl_topic", bundle);
                getApplication().startActivity(it);

            } else if (msgtype != null && msgtype.equals("JoinRoomReply")) {
                // JoinRoomReply forwards its Data object as a JSON string inside the app through a
                // local broadcast.
                Intent intent = new Intent();
                //“action”与接收器相对应，能否接收广播关键
                intent.setAction("callAction");
                //携带的数据
                intent.putExtra("msgtype", jsonObject.getJSONObject("Data").toString());
                //发送广播
                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            LogToFile.d(TAG, "mqtt deliveryComplete ");

        }

        @Override
        public void connectionLost(Throwable cause) {
            // Calls init, which rebuilds the client; if no network is available then,
            // doClientConnection skips the attempt and nothing here schedules another.
            LogToFile.d(TAG, "mqtt connectionLost");
            init();
        }
    };

    /**
     * 自定义中保存service
     */
    public class CustomBinder extends Binder {
        /**
         * Returns the running instance so a bound component can call its methods, such as
         * setIGetMessageCallBack.
         */
        public MqttTopicService getService() {
            return MqttTopicService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogToFile.i(TAG, "onStartCommand");

        // The foreground notification is posted before the connection work in init.
        silentForegroundNotification();
        init();
        // START_STICKY lets the system recreate the service after it is killed; the intent is not
        // read, so a null intent on restart is harmless here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogToFile.d(TAG, "onBind");
        // Each bind gets a new binder, all pointing at this same service instance.
        return new CustomBinder();
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // An attempt is made only when a client exists, is not already connected and a network is
        // available; otherwise the call does nothing.
        if (client != null && !client.isConnected() && isConnectIsNormal()) {
            try {
                // The connect is asynchronous; its result arrives in iMqttActionListener.
                client.connect(conOpt, getApplicationContext(), iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    // MQTT是否连接成功

    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            try {
                // Topic of the current user, e.g. user 42 gives "Obmenix/Elevator/NotifyApp/42".
                String topic = callAppTopic + mUserId;
                if (client != null && client.isConnected()) {
                    LogToFile.i(TAG, "MQTT连接成功! 订阅主题成功：" + topic);
                    // Unsubscribing runs before subscribing, so when mPreUserId equals mUserId the
                    // same topic still ends up subscribed.
                    unSubscribe(mPreUserId);
                    client.subscribe(topic, qos);
                } else {
                    LogToFile.i(TAG, "MQTT连接成功! 订阅主题失败：" + topic);
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            // Only logs; no retry is scheduled from here, so the next attempt comes from another
            // init.
            LogToFile.i(TAG, "MQTT连接失败");
            throwable.printStackTrace();
        }
    };

    /**
     * 接收来自MQTT服务器端发送过来的消息通知
     */
    public interface IGetMessageCallBack {
        /**
         * Receives each incoming payload as a raw string, before the message type is checked.
         */
        public void setMessage(String message);
    }

    /**
     * Passing null stops payload forwarding, because messageArrived checks for null.
     */
    public void setIGetMessageCallBack(IGetMessageCallBack IGetMessageCallBack) {
        this.IGetMessageCallBack = IGetMessageCallBack;
    }

    /**
     * 断开并关闭连接
     */
    public void closeConnect() {
        try {
            if (client != null) {
                // Closed and unbound whether or not it is still connected, so a client that lost
                // its connection is not left behind when a new one is made.
                client.close();
                if (client.isConnected()) {
                    client.disconnect();
                }
                // The static field is set to null after this, so static helpers skip publishing
                // until init makes a new client.
                client.unregisterResources();
                client = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsubscribes the topic of the given user id, and only while the client is connected;
     * otherwise it does nothing.
     */
    public static void unSubscribe(long userId) {
        if (client != null) {
            if (client.isConnected()) {
                try {
                    String topic = callAppTopic + userId;
                    LogToFile.i(TAG, "unSubscribe:" + topic);
                    client.unsubscribe(topic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class MyHandler extends Handler {
        public MyHandler() {
        }

        /**
         * Each message it handles posts message 111 again after 2000 ms, so once started it keeps
         * running every two seconds until its queue is cleared.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogToFile.d("fyy", "MqttTopicService run");
            this.sendEmptyMessageDelayed(111, 2000);//每两秒重发一次
        }
    }

    /**
     * Returns true only when stored usertype equals 121 and the stored username, password and
     * token are all non-empty; any other case returns false and stores false in isLogin.
     */
    private boolean isAccountLogin() {
        isLogin = true;
        String username = (String) SharedPreferencesUtils.getParam(this, "username", "");
        String password = (String) SharedPreferencesUtils.getParam(this, "password", "");
        int usertype = (int) SharedPreferencesUtils.getParam(this, "usertype", 0);
        String accessToken = (String) SharedPreferencesUtils.getParam(this, "token", "");
        // The password and token are written as "***" when present, so their values never reach
        // the log.
        Log.d(TAG, "start isAccountLogin：isLogin:" + isLogin + ",username:" + username +
                ",password:" + (TextUtils.isEmpty(password) ? "" : "***") + ",usertype:" + usertype
                + ",accessToken:" + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        if (usertype == 121) {
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(accessToken)) {
                Log.d(TAG, "end isAccountLogin：isLogin:" + isLogin);
                return isLogin;
            }
        }
        isLogin = false;
        return isLogin;
    }

    /**
     * Scans the running app processes for one named after this package with foreground importance;
     * a null process list counts as background.
     */
    private boolean isOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        if (appProcessInfoList == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfoList) {
            if (processInfo.processName.equals(packageName) &&
                    processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when an active network exists and reports itself available; its type name is only
     * logged.
     */
    private boolean isConnectIsNormal() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            LogToFile.i(TAG, "MQTT当前网络名称：" + name);
            return true;
        } else {
            LogToFile.i(TAG, "MQTT没有可用网络");
            return false;
        }
    }
}
