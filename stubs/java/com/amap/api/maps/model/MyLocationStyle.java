// Stand-in for AMap's MyLocationStyle (map SDK), written from this project's calls.
package com.amap.api.maps.model;

/**
 * How the map shows the device position.
 */
public class MyLocationStyle {
    /** Locate once and move the map to the position. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private BitmapDescriptor myLocationIcon;
    private float strokeWidth = 1f;
    private int radiusFillColor;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    /** The width of the accuracy circle's border. */
    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /** The fill of the accuracy circle. */
    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
