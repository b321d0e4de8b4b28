package com.obmenix.fatriliftmanitenance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (see README): the backend replacement and an MQTT broker on 127.0.0.1 (the backend is
 * the platform's MQTT peer), the app pointed at them, then the manifest's application and launcher activity under Robolectric. It logs in with
 * a seeded account as a user would, starts the services the main screen asks for, and writes PNGs of
 * the screens to target/start-login.png and target/start-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        MqttBroker broker = MqttBroker.start();
        server.connectMqtt(broker.url());
        try {
            Intent launch = MyApplication.getInstance().getPackageManager()
                    .getLaunchIntentForPackage(MyApplication.getInstance().getPackageName());
            // The launcher activity comes from the manifest, so the run starts whatever activity
            // it declares.
            Activity login = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            screenshot(login, "target/start-login.png");

            Activity main = start(Class.forName(logIn(USER, PASSWORD).getComponent().getClassName())
                    .asSubclass(Activity.class), null);
            startMqtt(broker.url());
            // About 2 s of real time, 200 rounds of 10 ms, for background answers to be posted to
            // the main looper and handled.
            for (int i = 0; i < 200; i++) { // let the main screen's requests answer
                shadowOf(main.getMainLooper()).idle();
                Thread.sleep(10);
            }
            screenshot(main, "target/start-main.png");
            System.out.println("start: backend " + server.baseUrl() + ", broker " + broker.url()
                    + ", screens in target/start-login.png and target/start-main.png");
        } finally {
            // Runs even when a step fails, so the broker never outlives the test.
            broker.stop();
        }
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, which an unlaid window can have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
