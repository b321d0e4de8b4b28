// Stand-in for AMap's LocationSource (map SDK), written from this project's calls.
package com.amap.api.maps;

import android.location.Location;

/**
 * Gives the map the device position: the map activates it when its my-location layer is turned
 * on and deactivates it when the layer is turned off or the map is destroyed.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
