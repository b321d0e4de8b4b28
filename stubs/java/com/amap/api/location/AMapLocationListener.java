// Stand-in for AMap's AMapLocationListener (location SDK), written from this project's calls.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
