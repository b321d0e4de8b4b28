package com.obmenix.fatriliftmanitenance.basemvp;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity在onCreate时入栈、onDestroy时出栈，
 * 所以栈里是当前还活着的界面，栈顶是最后打开的那个。
 */
public class ActivityManager {
    private static ActivityManager sInstance = new ActivityManager();

    /**
     * Stack is a synchronized Vector, so single calls are thread-safe. Iterating it from another
     * thread is not.
     */
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    /**
     * The stack itself is returned, not a copy; callers walk it from the top (size - 1) down.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    //入栈
    public void addActivity(Activity activity) {
        // Appends to the top. Adding the same activity twice leaves two entries.
        activityStack.add(activity);
    }

    //出栈
    public void removeActivity(Activity activity) {
        // Removes only the first occurrence. An activity not on the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 关闭所有Activity。The stack is emptied at once; the finished activities reach onDestroy later
     * and their removeActivity calls then find nothing left to remove.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Skips activities already finishing, so finish() is not requested twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
