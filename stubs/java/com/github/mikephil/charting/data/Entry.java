// Stand-in for MPAndroidChart's Entry (3.x API), written from this project's calls.
package com.github.mikephil.charting.data;

/**
 * One (x, y) value of a data set.
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
