/*
 * Builds the AMap info window for a marker as a fresh view that shows the straight-line distance
 * from DirConfig.latLng to the marker. getInfoWindow stores the marker position in a field before
 * initView reads it, so those two steps must run in that order.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.config.DirConfig;

public class InfoWindowsAdapter implements AMap.InfoWindowAdapter {
    private LatLng latLng;
    private Context context = MyApplication.getmContext();
    @Override
    public View getInfoWindow(Marker marker) {
        latLng = marker.getPosition();
        return initView();
    }


    @Override
    public View getInfoContents(Marker marker) {
        latLng = marker.getPosition();
        // Returning null supplies no contents view; the marker position is still recorded.
        return null;
    }

    private View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.infowindow_bg, null);
        TextView distance_tv = view.findViewById(R.id.distance_tv);
        // calculateLineDistance returns metres along a straight line between the two points, not
        // along a route.
        double distance = AMapUtils.calculateLineDistance(DirConfig.latLng, latLng);
        // The cast truncates toward zero, so 152.8 m is shown as 距您152米.
        int value = (int) distance;
        distance_tv.setText("距您" + value + "米");
        return view;
    }
}
