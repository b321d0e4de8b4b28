// Stand-in for AMap's AMapUtils (map SDK), written from this project's calls.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {

    private AMapUtils() {
    }

    /**
     * The distance in metres along the earth's surface (WGS84 ellipsoid) between two points. A
     * missing point (the callers pass the last fix, which is null before the first one) gives 0.
     */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0f;
        }
        float[] results = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[0];
    }
}
