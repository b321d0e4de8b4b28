/*
 * Sets up process-wide services when the app starts. It stores itself in static fields, then
 * initialises routing, file logging, the RTC helper library, crash reporting and Umeng push with
 * vendor channels. It also registers two broadcast receivers and an activity lifecycle tracker.
 * The tracker keeps MyActivityManager pointed at the newest created or resumed activity, and
 * NetBroadcastReceiver uses that to tell the current BaseActivity when the network goes down or
 * comes back. The push device token is filled in only when registration calls back successfully.
 * initLoginStatus is separate and public: when a caller invokes it, it attaches Rong IM listeners
 * that only log, except on being kicked offline, where they clear the saved token and open the
 * login screen.
 */
package com.obmenix.fatriliftmanitenance.basemvp;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmenix.fatriliftmanitenance.PushUtils;
import com.obmenix.fatriliftmanitenance.activity.LoginActivity;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseActivity;
import com.obmenix.fatriliftmanitenance.receive.MqttBootReceiver;
import com.obmenix.fatriliftmanitenance.utils.LogToFile;
import com.obmenix.fatriliftmanitenance.utils.MyActivityManager;
import com.obmenix.fatriliftmanitenance.utils.NetworkUtils;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.obmenix.fatrirongrtclib.rtc.util.Utils;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.rong.imlib.RongIMClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs; after that it points to this object.
     */
    private static MyApplication instance;

    /**
     * The same object as instance, exposed as a Context through getmContext.
     */
    private static Context mContext = null;
    private NetBroadcastReceiver netBroadcastReceiver;
    private MqttBootReceiver mqttBootReceiver = null;
    /**
     * Stays empty until Umeng registration succeeds. Since registration reports back
     * asynchronously, a read made early returns "".
     */
    private String device_token = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files are loadable before
        // onCreate and any later code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initialisation, so that getInstance and getmContext return this object
        // from here on.
        mContext = this;
        instance = this;
        ARouter.init(this);  //阿里路由，初始化之后才能使用
        // The root of shared external storage is passed to LogToFile as its base path.
        String logPath = Environment.getExternalStorageDirectory().getPath();//获取外部存储路径
        LogToFile.init(logPath);//LogToFile 初始化
        Utils.init(this);//融云rtc库的初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //        初始化bugly
        mqttBootReceiver = new MqttBootReceiver();
        // Besides connectivity changes, the MQTT receiver also hears the custom restart action and
        // screen unlock.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.restart.MqttTopicService");
        filter.addAction(Intent.ACTION_USER_PRESENT);//屏幕解锁
        registerReceiver(mqttBootReceiver, filter);
        initYouMeng();//初始化 友盟
        // Application.onCreate runs before any activity is created, so the tracker sees the very
        // first activity.
        initLifeCycle();
        //        注册网络广播
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, intentFilter);
    }

    public String getDevice_token() {
        return device_token;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void initYouMeng() {
        // Umeng's common SDK is initialised before PushAgent is obtained and configured.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        PushUtils.setClickNotification(this);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
        mPushAgent.setNotificaitonOnForeground(false);//前台时不显示通知
        // Registration completes asynchronously. On failure it only logs, and device_token keeps
        // its previous value.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                device_token = deviceToken;
                KLog.a("YouMeng", "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                KLog.a("YouMeng","注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });
        // Registers the Xiaomi, Huawei and OPPO push channels alongside Umeng.
        MiPushRegistar.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register(this);
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * Not called from onCreate, so these Rong IM listeners exist only after some caller invokes
     * this method.
     */
    public void initLoginStatus() {
        RongIMClient.setRCLogInfoListener(new RongIMClient.RCLogInfoListener() {
            @Override
            public void onRCLogInfoOccurred(String s) {
                KLog.a("融云" + s);
            }
        });
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {

                    case CONNECTED://连接成功。

                        KLog.a( "融云已连接");
                        break;
                    case CONNECTING://连接中。

                        KLog.a("融云连接中");
                        break;
                    case DISCONNECTED://断开连接。

                        KLog.a("融云失败");
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用。

                        KLog.a("融云网络不可用");
                        break;
                    case TOKEN_INCORRECT: //Token错误
                        KLog.a("融云token错误");
                        break;
                    case SERVER_INVALID:
                        KLog.a("融云服务器没有");
                        break;
                    case CONN_USER_BLOCKED:
                        KLog.a("融云失败");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线 跳转到登录界面
                        KLog.a("融云失败");
                        // The intent is built from the Application context, so
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity outside an
                        // activity task. The saved token is cleared before the login screen opens.
                        Intent intent = new Intent(instance, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SharedPreferencesUtils.setParam(getmContext(), "token", "");
                        getmContext().startActivity(intent);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onTerminate() {
        // Releases the file logger that was set up in onCreate.
        LogToFile.deInit();
        super.onTerminate();
    }

    private void initLifeCycle() {
        // Both created and resumed update the current activity. For example, if A starts B and B
        // finishes, resuming A points the manager back at A. No callback clears it, so it can
        // still refer to a paused, stopped or destroyed activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /*监听网络状态*/
    private static class NetBroadcastReceiver extends BroadcastReceiver {
        /**
         * The class is static, so it holds no implicit reference to the Application and reaches it
         * through getInstance.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // This guards against a null or different action, although the receiver is
                // registered only for connectivity changes.
                if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!NetworkUtils.isNetworkAvailable(getInstance())) {
                        // Only activities extending BaseActivity get netConnect or netUnConnect;
                        // any other current activity is ignored.
                        if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).netUnConnect();
                        }
                    } else {
                        if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).netConnect();
                        }
                    }
                }
            }
        }
    }


}
