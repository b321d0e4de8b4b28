package com.obmenix.fatriliftmanitenance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obmenix.fatriliftmanitenance.activity.LoginActivity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.network.ApiManager;
import com.obmenix.fatriliftmanitenance.service.MqttTopicService;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Each test gets a fresh backend replacement on 127.0.0.1 (loaded from its seed), and the app is
 * pointed at it the way a run does: through ApiManager.defaultHost.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String USER = "zhangwei";
    protected static final String PASSWORD = "123456";

    protected Backend server;

    @Before
    public void startServer() throws Exception {
        // A new backend for each test, so calls and positions stored by one test never reach the
        // next.
        server = Backend.start(0);
        ApiManager.defaultHost = server.baseUrl();
        // Called after defaultHost is set so the service is built for this test's server.
        ApiManager.resetApiService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // counted, not timed: Robolectric's clock stands still while the looper is paused
        for (int i = 0; !condition.call(); i++) {
            // 1500 rounds with at least 10 ms of sleep each: about 15 s of real time before
            // failing.
            if (i > 1500) {
                throw new AssertionError("timed out");
            }
            // Runs the main-looper tasks that background responses have posted.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle so work posted alongside the condition change has run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the MQTT service as MainActivity asks Android to, pointed at the given broker. */
    protected MqttTopicService startMqtt(String brokerUrl) {
        Application app = RuntimeEnvironment.getApplication();
        MqttService paho = Robolectric.buildService(MqttService.class).create().get();
        // Binding to paho's MqttService returns this binder, so the topic service goes through a
        // real paho service inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.onBind(new Intent()));
        ServiceController<MqttTopicService> service = Robolectric.buildService(MqttTopicService.class);
        // Set before create(), so the service starts out with the test broker's URL.
        service.get().defaultUrl = brokerUrl;
        // Flags 0 and startId 1, as on a first start.
        return service.create().startCommand(0, 1).get();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup runs create, start, postCreate, resume and makes the activity visible.
        return controller.setup().get();
    }

    /** Logs in through the login screen, as a user does, and returns the intent it opens. */
    protected Intent logIn(String user, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_account_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        // Stops on whichever happens first: login finishes, opens a screen, or shows a toast after
        // a failed login.
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // null when login opened no screen.
        return shadowOf(login).getNextStartedActivity();
    }

    protected String token() {
        // "" when no login has stored a token.
        return (String) SharedPreferencesUtils.getParam(MyApplication.getmContext(), "token", "");
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected MainActivity openMain() throws Exception {
        // Main opens with the same intent that login produced.
        return start(MainActivity.class, logIn(USER, PASSWORD));
    }
}
