// Stand-in for SmartRefreshLayout's ClassicsHeader (1.x API), written from this project's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The header a SmartRefreshLayout keeps for a pull-down refresh; it draws nothing here.
 */
public class ClassicsHeader extends FrameLayout {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }
}
