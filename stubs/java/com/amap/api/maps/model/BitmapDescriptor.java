// Stand-in for AMap's BitmapDescriptor (map SDK), written from this project's calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: a bitmap, or the id of a drawable resource.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
