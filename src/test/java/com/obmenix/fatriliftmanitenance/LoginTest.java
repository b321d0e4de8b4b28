/*
 * Covers sign-in against the backend used in tests. A good login leaves a token the backend knows,
 * saves the user id and leads to the main screen, which starts two services. A wrong password
 * shows the server's message and leaves no token, and an expired token sends the user back to
 * login. A bare HTTP 400 from another host is shown as a generic request failure.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import com.obmenix.fatriliftmanitenance.activity.LoginActivity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.network.ApiManager;
import com.obmenix.fatriliftmanitenance.service.MapService;
import com.obmenix.fatriliftmanitenance.service.MqttTopicService;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInAndOpensTheMainScreen() throws Exception {
        // logIn returns the intent the login screen started, or null when it stayed put.
        Intent next = logIn(USER, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.store().userForToken(token()));
        assertEquals(1001L, SharedPreferencesUtils.getParam(MyApplication.getmContext(), "userId", -1L));

        MainActivity main = start(MainActivity.class, next);
        assertEquals(3, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                main.findViewById(R.id.nav_view)).getMenu().size());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedService consumes the queue in start order: the MQTT topic service first,
        // then the map service.
        assertEquals(MqttTopicService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(MapService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        assertNull(logIn(USER, "nope"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the stored token as an empty string.
        assertEquals("", token());
    }

    @Test
    public void expiredTokenTakesTheUserBackToLogin() throws Exception {
        MainActivity main = openMain();
        server.store().expireToken(token());
        // Earlier starts are cleared so that the next started activity is the one caused by the
        // expired token.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.navigation_me).performClick();
        waitFor(() -> "".equals(token()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Being sent back clears the saved user id to -1.
        assertEquals(-1L, SharedPreferencesUtils.getParam(MyApplication.getmContext(), "userId", 0L));
    }

    @Test
    public void unlistedHttpErrorIsShown() throws Exception {
        // Port 0 lets the system pick a free port. Every path is answered with 400 and no body,
        // since a length of -1 means none.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        });
        gateway.start();
        try {
            // The API client must be rebuilt after the host changes for requests to reach the
            // gateway.
            ApiManager.defaultHost = "http://127.0.0.1:" + gateway.getAddress().getPort();
            ApiManager.resetApiService();
            assertNull(logIn(USER, PASSWORD));
            // The toast shows the HTTP reason phrase of the 400.
            assertEquals("请求失败错误:Bad Request", ShadowToast.getTextOfLatestToast());
        } finally {
            gateway.stop(0);
        }
    }
}
