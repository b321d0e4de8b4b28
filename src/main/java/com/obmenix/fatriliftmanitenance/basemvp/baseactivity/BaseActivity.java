package com.obmenix.fatriliftmanitenance.basemvp.baseactivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obmenix.fatriliftmanitenance.basemvp.ActivityManager;

/**
 * Base of every screen. It keeps the activity on ActivityManager's stack while it is alive and
 * receives the network changes that MyApplication's receiver forwards to the current activity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed after super.onCreate, so the top of the stack is the most recently created
        // screen.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs for every destroyed screen, including ones finishAllActivity already cleared from
        // the stack.
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * 网络已连接。Subclasses override this and call super first.
     */
    public void netConnect() {

    }

    /**
     * 网络已断开
     */
    public void netUnConnect() {

    }
}
