/*
 * Process-wide singleton that keeps the most recently set Activity behind a weak reference;
 * getCurrentActivity yields null when nothing was set or the Activity has been collected.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActivityManager {
    private static MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> currentActivityWeakRef;
    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (currentActivityWeakRef != null) {
            currentActivity = currentActivityWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * Each call replaces the earlier reference, so only the latest Activity is remembered.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    public void finishActivity() {

    }
}
