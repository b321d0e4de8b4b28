// Stand-in for AMap's Marker (map SDK), written from this project's calls.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A marker on a map, carrying an object for the app. showInfoWindow asks the map's
 * InfoWindowAdapter for the window's view and puts it on the map view.
 */
public class Marker {
    private final AMap map;
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private boolean clickable = true;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    /** Takes the marker off its map. */
    public void destroy() {
        map.removeMarker(this);
    }
}
