/*
 * PopupWindow whose options a Builder gathers and applies in create. create inflates the layout,
 * sets the size, background, touch and animation settings, and hands the inflated view to an
 * optional callback before returning. The dim level is copied onto the window: showAtLocation sets
 * the host window's alpha to it before showing, and dismiss puts the alpha back to 1, both only
 * when the context is an Activity.
 */
package com.obmenix.fatriliftmanitenance.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * 通用PopupWindow，用Builder设置布局、宽高、动画、外部点击和背景变暗。
 * While it shows, the window of the Activity it was built with is dimmed to the background level;
 * dismiss restores it.
 */
public class CommonPopupWindow extends PopupWindow {
    private Context context;
    /* 弹出时背景的透明度，1为不变暗 */
    private float backGroundLevel = 1.0f;

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonPopupWindow(Context context) {
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Alpha is set before showing, so the popup appears over an already dimmed screen; for
        // example, level 0.5 halves the host window's opacity until dismiss.
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets to 1 rather than to the prior alpha, so a window dimmed by other code ends fully
        // opaque.
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context there is no window to change, so dimming is skipped.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * 布局加载后回调，用来找子View、设置点击
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private int animationStyle = 0;
        private float backGroundLevel = 1.0f;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 设置背景变暗的程度，0.0f-1.0f，1.0f为不变暗
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // setView must have run first, because layoutResId otherwise stays 0, which names no
            // layout. With a null parent the root's layout_ attributes are not applied, so
            // setWidth and setHeight decide the size.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // A background is needed for a touch outside to dismiss the window.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // One flag decides both: an outside-touchable popup also takes focus, while false
            // leaves taps and keys to the host.
            popupWindow.setFocusable(outsideTouchable);
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.backGroundLevel = backGroundLevel;
            if (listener != null) {
                // Called after all settings, with the same view the popup shows, so the callback
                // can find children and attach listeners.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
