/*
 * Custom view that draws a 270-degree arc and spins it by redrawing with a new start angle. start
 * builds an endless linear ValueAnimator whose updates write startAngle and invalidate the view,
 * so onDraw reads the angle the animator last set. stop cancels and drops the animator, and
 * detaching from the window calls stop.
 */
package com.obmenix.fatriliftmanitenance.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 转圈的加载动画：一段圆弧绕中心旋转，start()开始，stop()停止。
 */
public class LoadingView extends View {
    private Paint paint;
    private RectF oval = new RectF();
    /* 当前起始角度 */
    private float startAngle = 0;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FF1461FF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Side of the largest square inside the padding; a view with no room left skips drawing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke scales with size, and the oval is inset by half a stroke so the line stays
        // inside the square: a 200x100 view with no padding gives size 100, stroke 10, left 55,
        // top 5 and an oval from 55,5 to 145,95, centred horizontally.
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, startAngle, 270, false, paint);
    }

    /**
     * 开始转圈，已在转时不重复开始
     */
    public void start() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        // One turn from 0 to 360 degrees per 1000 ms, repeated without end at constant speed.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 停止转圈
     */
    public void stop() {
        // Nulling the field lets a later start build a fresh animator, since the guard there only
        // skips a running one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator would otherwise keep running after the view is gone.
        stop();
        super.onDetachedFromWindow();
    }
}
