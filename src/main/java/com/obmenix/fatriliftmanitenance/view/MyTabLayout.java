/*
 * TabLayout subclass that only passes the three standard constructors through, so it behaves as
 * TabLayout; the AttributeSet ones let a layout inflate it.
 */
package com.obmenix.fatriliftmanitenance.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 订单记录页的TabLayout，用法与TabLayout相同，在布局里按类名引用。
 */
public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
