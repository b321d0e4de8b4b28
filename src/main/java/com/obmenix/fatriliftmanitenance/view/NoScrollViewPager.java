/*
 * ViewPager that ignores swipes: both touch handlers return false, so pages change only through
 * code.
 */
package com.obmenix.fatriliftmanitenance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的ViewPager，只能通过setCurrentItem切换页面（首页底部导航用）。
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Touches are not intercepted, so the pages' own views still get them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also keeps the pager from dragging on touches its children leave
        // unhandled.
        return false;
    }

    /**
     * 切换页面时不做滑动动画
     */
    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument call is made instant; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
