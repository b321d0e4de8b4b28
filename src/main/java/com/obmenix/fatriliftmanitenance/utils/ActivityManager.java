/*
 * Process-wide singleton that remembers the current Activity through a weak reference, so holding
 * it does not keep that Activity alive.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityManager {
    private static ActivityManager sInstance = new ActivityManager();

    private WeakReference<Activity> currentActivityWeakRef;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    /**
     * Returns null before any set call or once the Activity has been garbage collected.
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (currentActivityWeakRef != null) {
            currentActivity = currentActivityWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * Each call replaces the earlier reference; passing null makes later reads return null.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
