// Stand-in for MPAndroidChart's YAxis (3.x API), written from this project's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency mAxisDependency;
    private int mZeroLineColor = 0xFF808080;
    private float mMinWidth = 0f;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    /** The least width in dp the axis takes. */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    /** Which y axis a data set's values are read against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
