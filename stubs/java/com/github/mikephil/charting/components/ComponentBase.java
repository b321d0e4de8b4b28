// Stand-in for MPAndroidChart's ComponentBase (3.x API), written from this project's calls.
package com.github.mikephil.charting.components;

/**
 * Settings shared by the chart's parts (axes, legend, description); they are kept, not drawn.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setTextSize(float size) {
        // Unclamped here; MPAndroidChart clamps to 6–24.
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
