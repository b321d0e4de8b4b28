/*
 * Robolectric tests of the emergency-call paths end to end. The per-test backend joins a broker
 * shared by the class as the platform side. online() then logs in and runs MqttTopicService until
 * paho confirms its subscribe, after which a call recorded in the store makes the service open
 * CallResponseActivity; answering or rejecting is checked against the store and against the daily
 * counts from getCallAnswer. Other tests tap call pushes, fire the receivers, drive MapService's
 * location reports and force a broker-side disconnect. Each test's opened activities, service and
 * static location state are torn down in closeApp.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.obmenix.fatriliftmanitenance.activity.CallResponseActivity;
import com.obmenix.fatriliftmanitenance.activity.LoginActivity;
import com.obmenix.fatriliftmanitenance.bean.CallAnswerBean;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.network.ApiManager;
import com.obmenix.fatriliftmanitenance.service.AlarmReceiver;
import com.obmenix.fatriliftmanitenance.service.MapService;
import com.obmenix.fatriliftmanitenance.service.MqttTopicService;
import com.obmenix.fatrirongrtclib.rtc.CallActivity;
import com.obmenix.fatrirongrtclib.rtc.util.UserUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Issue 14: emergency calls over MQTT (the backend replacement is the platform's peer on a local
 * mosquitto), calls by push, the receivers, and location reports.
 */
public class CallsTest extends AppTestBase {
    /**
     * Started once for the class and shared; each test's backend connects to it again in online().
     */
    private static MqttBroker broker;

    /**
     * Every activity built through open() is kept here so closeApp can run it down; ones built by
     * start() are not.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MqttTopicService mqtt;
    /**
     * Set only after online's subscribe ack, so teardown knows whether a disconnect ack can be
     * awaited.
     */
    private boolean subscribed;

    @BeforeClass
    public static void startBroker() throws Exception {
        broker = MqttBroker.start();
    }

    @AfterClass
    public static void stopBroker() {
        broker.stop();
    }

    @After
    public void closeApp() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        if (mqtt != null) {
            // with no network, any connect the service tries anew stays idle and leaves nothing behind
            Context context = RuntimeEnvironment.getApplication();
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            if (subscribed) {
                // Waiting for paho's disconnect ack closes the broker session before the next test
                // connects a client.
                awaitPaho("disconnect", mqtt::onDestroy);
            } else {
                mqtt.onDestroy();
            }
        }
        // The device location set on the location client and DirConfig.latLng are static, so they
        // are cleared to keep one test's fix out of the next.
        AMapLocationClient.clearDeviceLocation();
        DirConfig.latLng = null;
    }

    @Test
    public void answeredCallJoinsTheRoomOpensTheCallAndIsCounted() throws Exception {
        online();
        // Counts are read before the call and compared as +1, so calls already in the seed for
        // today do not matter.
        CallAnswerBean before = today();
        Store.CallRecord call = server.store().recordCall(101, 1001);
        // The service opens this screen once the platform side sends the recorded call over the
        // broker.
        CallResponseActivity response = ringing();
        assertEquals("阳光花园", text(response, R.id.call_response_name_tv));
        assertEquals("阳光花园-1号楼-1号梯", text(response, R.id.call_response_address_tv));

        click(response, R.id.call_response_accept_tv);
        waitFor(response::isFinishing); // after the platform's JoinRoomReply
        // getNextStartedActivity removes the intent it returns, unlike peekNextStartedActivity,
        // which the waits use.
        Intent next = shadowOf(response).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        CallActivity callScreen = open(CallActivity.class, next);
        assertEquals("阳光花园", text(callScreen, R.id.call_from_name_tv));
        assertEquals("room" + call.callId, text(callScreen, R.id.call_room_tv));

        // stored() reads the record again from the store, so fields the server thread set after
        // the answer are seen.
        assertTrue(stored(call).answered);
        assertNotNull(stored(call).joinDtm);
        CallAnswerBean after = today();
        // An answered call raises both counts by one; the reject test expects only callCount to
        // rise.
        assertEquals(before.callCount + 1, after.callCount);
        assertEquals(before.answerCount + 1, after.answerCount);
    }

    @Test
    public void rejectedCallIsRecordedAndCountedUnanswered() throws Exception {
        online();
        CallAnswerBean before = today();
        Store.CallRecord call = server.store().recordCall(103, 1001);
        CallResponseActivity response = ringing();
        click(response, R.id.call_response_reject_tv);
        // Reject closes the screen at once, before the platform hears of it, hence the wait on the
        // store below.
        assertTrue(response.isFinishing());
        waitFor(() -> stored(call).rejected);

        assertFalse(stored(call).answered);
        assertNull(stored(call).joinDtm);
        CallAnswerBean after = today();
        assertEquals(before.callCount + 1, after.callCount);
        assertEquals(before.answerCount, after.answerCount);
    }

    @Test
    public void pushedCallOpensTheAnswerScreenOnlyWithinItsTime() throws Exception {
        // Only a login here, with no MQTT service, so the call reaches the app solely by push.
        openMain();
        Store.CallRecord call = server.store().recordCall(102, 1001);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // Drops the activities that login started, so the checks below see only what the push taps
        // open.
        app.clearNextStartedActivities();

        // Stamped 30000 ms before now, which the app treats as expired: the tap shows the timeout
        // toast and opens nothing.
        UMessage late = callPush(call, System.currentTimeMillis() - 30 * 1000);
        assertNotNull(agent.deliverMessage(late));
        agent.clickNotification(late);
        assertEquals("呼叫超时", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        // A current timestamp opens the answer screen, carrying the call id in the bl_topic Bundle
        // and the FullElevatorName text as its address.
        UMessage inTime = callPush(call, System.currentTimeMillis());
        agent.deliverMessage(inTime);
        agent.clickNotification(inTime);
        Intent intent = app.getNextStartedActivity();
        assertEquals(CallResponseActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("bl_topic");
        assertEquals(call.callId, bundle.getLong(UserUtils.KEY_CALLID));
        CallResponseActivity response = open(CallResponseActivity.class, intent);
        assertEquals("阳光花园", text(response, R.id.call_response_name_tv));
        assertEquals("阳光花园-2号楼-2号梯", text(response, R.id.call_response_address_tv));
    }

    @Test
    public void receiversStartWhatTheCodeNames() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(context);
        // Clears the starts from app setup so each assertStartsTopicService sees only the start it
        // expects.
        app.clearStartedServices();

        // restart: the service asks for it as it is destroyed
        Robolectric.buildService(MqttTopicService.class).create().destroy();
        assertStartsTopicService(app);
        // Screen unlock and a connectivity change each start the topic service while a network is
        // active.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertStartsTopicService(app);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertStartsTopicService(app);
        // With no active network the same broadcast starts nothing; the looper is idled first so
        // that a late start would show.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getNextStartedService());

        // An explicit broadcast to AlarmReceiver starts MapService rather than the topic service.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MapService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void mapServiceKeepsAndPublishesThePosition() throws Exception {
        online();
        // Cleared so the asserts below can only pass on the fix the service stores.
        DirConfig.latLng = null;
        AMapLocationClient.setDeviceLocation(39.9163, 116.3972);
        ServiceController<MapService> map = Robolectric.buildService(MapService.class).create().startCommand(0, 1);
        // One published position, read under the store's lock, marks the first report as done.
        waitFor(() -> positions() == 1);
        assertEquals(39.9163, DirConfig.latLng.latitude, 1e-9);
        assertEquals(116.3972, DirConfig.latLng.longitude, 1e-9);
        Store.Position first = server.store().positions.get(0);
        assertEquals(1001, first.userId);
        assertEquals(116.3972, first.longitude, 1e-9);
        assertEquals("GCJ-02", first.coordinatedSystem);

        // no fix: the last position stays and nothing is published; a fix again after the interval
        AMapLocationClient.clearDeviceLocation();
        // idleFor advances Robolectric's clock by one MqttTopicService.delay, the interval at
        // which the next report is expected; with no fix, the stored latitude keeps 39.9163.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MqttTopicService.delay));
        assertEquals(39.9163, DirConfig.latLng.latitude, 1e-9);
        AMapLocationClient.setDeviceLocation(39.9220, 116.4109);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MqttTopicService.delay));
        // The publish happens off the main thread, hence waitFor after advancing the clock.
        waitFor(() -> positions() == 2);
        assertEquals(39.9220, server.store().positions.get(1).latitude, 1e-9);
        assertEquals(39.9220, DirConfig.latLng.latitude, 1e-9);
        map.destroy();
    }

    /** The platform joins the broker; the user logs in; the MQTT service runs until it has subscribed. */
    private void online() throws Exception {
        // The platform side joins the broker first, so it is there before the app subscribes; then
        // the user logs in through the screen.
        server.connectMqtt(broker.url());
        openMain();
        // Starting the service inside awaitPaho registers the ack receiver first, so a fast
        // subscribe ack is not missed.
        awaitPaho("subscribe", () -> mqtt = startMqtt(broker.url()));
        subscribed = true;
        // Clears MainActivity's start so ringing() sees only the call screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the step, then waits until paho's service has told its client that the action succeeded. */
    private void awaitPaho(String action, Runnable step) throws Exception {
        // An array so the receiver can write it; |= keeps it true once the wanted action has
        // succeeded, whatever callbacks follow.
        final boolean[] done = {false};
        BroadcastReceiver ack = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] |= action.equals(intent.getStringExtra("MqttService.callbackAction"))
                        && "OK".equals(String.valueOf(intent.getSerializableExtra("MqttService.callbackStatus")));
            }
        };
        android.support.v4.content.LocalBroadcastManager paho =
                android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // This is the action under which paho's service sends callbacks to its clients, over this
        // support-library local broadcast manager.
        paho.registerReceiver(ack, new IntentFilter("MqttService.callbackToActivity.v0"));
        try {
            step.run();
            waitFor(() -> done[0]);
        } finally {
            // Unregistered even when waitFor times out, so no receiver leaks into later waits.
            paho.unregisterReceiver(ack);
        }
    }

    /** The answer screen MqttTopicService opens on the platform's Call. */
    private CallResponseActivity ringing() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Blocks until the service starts any activity, then insists it is the answer screen.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(CallResponseActivity.class.getName(), intent.getComponent().getClassName());
        return open(CallResponseActivity.class, intent);
    }

    /** Today's calls and answers of the user, as getCallAnswer counts them. */
    private CallAnswerBean today() throws Exception {
        JSONObject body = new JSONObject();
        body.put("startDate", LocalDate.now().toString());
        body.put("endDate", LocalDate.now().toString());
        body.put("maintainerId", "1001");
        // Both dates are today's ISO date, so the range is one day; the first entry of retData is
        // taken as the user's totals, read synchronously with blockingFirst.
        return ApiManager.getApiService().getCallAnswer("bearer " + token(),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .blockingFirst().retData.get(0);
    }

    /** The push the platform sends for a call placed at the given time (CallBean in Data). */
    private static UMessage callPush(Store.CallRecord call, long timestamp) throws Exception {
        JSONObject data = new JSONObject();
        data.put("CallId", call.callId);
        data.put("FromName", "阳光花园");
        data.put("ChatRoom", "room" + call.callId);
        data.put("FullElevatorName", "阳光花园-2号楼-2号梯");
        data.put("DateTimestamp", timestamp);
        // MessageType Call and the JSON Data extra are what the app reads; DateTimestamp decides
        // whether the tap is in time.
        UMessage msg = new UMessage();
        msg.title = "紧急呼叫";
        msg.after_open = UMessage.NOTIFICATION_GO_ACTIVITY;
        msg.extra.put("MessageType", "Call");
        msg.extra.put("Data", data.toString());
        return msg;
    }

    private void assertStartsTopicService(ShadowApplication app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = app.getNextStartedService();
        // The start intent is implicit, naming only the action, so it is resolved through the
        // package manager to check the target class.
        assertEquals("android.obmenix.topic", started.getAction());
        assertEquals(MqttTopicService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(started, 0).serviceInfo.name);
        // Cleared so the next check cannot pass on this start.
        app.clearStartedServices();
    }

    /** The call as the platform's peer left it (read under the store's lock). */
    private Store.CallRecord stored(Store.CallRecord call) {
        return server.store().callRecord(call.callId);
    }

    private int positions() {
        // Locked on the store, because the server thread appends positions.
        synchronized (server.store()) {
            return server.store().positions.size();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the views are filled before tests read them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pushTapsWithNoRecordedArrivalOrNoExtrasStillOpen() throws Exception {
        Store.CallRecord call = server.store().recordCall(102, 1001);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        // tapped after a restart, with no arrival recorded: the push's own time counts
        agent.clickNotification(callPush(call, System.currentTimeMillis()));
        assertEquals(CallResponseActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // A message with no extras at all falls back to LoginActivity.
        UMessage plain = new UMessage();
        plain.extra = null;
        agent.clickNotification(plain);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lostConnectionReleasesTheOldClient() throws Exception {
        online();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Bound connections before the takeover; after the reconnect the count must be the same,
        // so the old client's binding was released.
        int bound = app.getBoundServiceConnections().size();
        Field client = MqttTopicService.class.getDeclaredField("client");
        client.setAccessible(true);
        // client is a static field of MqttTopicService, hence get(null); its id is reused below.
        String id = ((MqttAndroidClient) client.get(null)).getClientId();
        // the broker drops the service's connection when another client takes its id
        awaitPaho("subscribe", () -> {
            try {
                MqttClient other = new MqttClient(broker.url(), id, new MemoryPersistence());
                other.connect();
                other.disconnect();
                other.close();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(bound, app.getBoundServiceConnections().size());
    }
}
