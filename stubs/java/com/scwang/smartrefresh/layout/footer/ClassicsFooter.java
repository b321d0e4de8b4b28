// Stand-in for SmartRefreshLayout's ClassicsFooter (1.x API), written from this project's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The footer a SmartRefreshLayout keeps for a pull-up load; it draws nothing here.
 */
public class ClassicsFooter extends FrameLayout {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
