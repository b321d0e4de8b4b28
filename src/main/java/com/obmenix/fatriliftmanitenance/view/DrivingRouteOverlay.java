/*
 * Places markers for a planned AMap drive route and frames it: the constructor converts the
 * endpoints, addToMap adds markers and records them in markers, removeFromMap destroys exactly
 * those, and zoomToSpan computes a centre and zoom from every route point, including each step's
 * full polyline. Node markers depend on nodeIconVisible at the moment addToMap runs.
 */
package com.obmenix.fatriliftmanitenance.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：在地图上标出起点、终点、途经点和每一段路的起点（节点），并把镜头移到能看到整条路线的位置。
 * The map's route line itself is not drawn here: the map used by this project offers markers and
 * the camera only. isColorfulline is kept for that line (traffic colours) and does not change the
 * markers.
 */
public class DrivingRouteOverlay {
    private AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private List<LatLonPoint> throughPointList;
    /**
     * Holds every marker this overlay adds so removeFromMap can take them all off; calling
     * addToMap twice adds a second set, which is also recorded here.
     */
    private List<Marker> markers = new ArrayList<>();
    /* 是否显示节点图标 */
    private boolean nodeIconVisible = true;
    /* 是否用颜色展示交通拥堵情况 */
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        // Null endpoints convert to null and are skipped by addToMap and routePoints.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        // The list is kept by reference, so later changes by the caller show up in the next
        // addToMap or zoomToSpan.
        this.throughPointList = throughPointList;
    }

    /**
     * 设置节点marker是否显示，在addToMap之前调用
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * 设置是否用颜色展示交通拥堵情况
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    /**
     * 添加到地图上
     */
    public void addToMap() {
        if (startPoint != null) {
            addMarker(startPoint);
        }
        if (endPoint != null) {
            addMarker(endPoint);
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                addMarker(toLatLng(point));
            }
        }
        // Each step contributes only the first point of its polyline as a node marker; a step with
        // an empty polyline adds none.
        if (nodeIconVisible && drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline != null && !polyline.isEmpty()) {
                    addMarker(toLatLng(polyline.get(0)));
                }
            }
        }
    }

    /**
     * 从地图上移除本图层添加的marker
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            // destroy removes the marker from the map; clearing the list afterwards keeps a second
            // call from touching destroyed markers.
            marker.destroy();
        }
        markers.clear();
    }

    /**
     * 移动镜头：中心为所有路线点的中心，缩放级别按路线的经纬度跨度选，使整条路线可见
     */
    public void zoomToSpan() {
        List<LatLng> points = routePoints();
        if (points.isEmpty()) {
            return;
        }
        // The starting bounds are the opposite extremes of valid latitude and longitude, so the
        // first point replaces all four.
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (LatLng latLng : points) {
            minLat = Math.min(minLat, latLng.latitude);
            maxLat = Math.max(maxLat, latLng.latitude);
            minLon = Math.min(minLon, latLng.longitude);
            maxLon = Math.max(maxLon, latLng.longitude);
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        double span = Math.max(maxLat - minLat, maxLon - minLon);
        // One zoom level halves the visible degrees; level 1 shows about 360 degrees. One level is
        // taken off so the route keeps a margin, and the result stays within the map's 3..19.
        float zoom = 19;
        if (span > 0) {
            // For a span of 0.1 degrees, log2(3600) is about 11.8, which gives zoom 10.8; a span
            // of 180 gives 0 and is clamped to 3. A span of 0, from one point or all points equal,
            // keeps 19.
            zoom = (float) (Math.log(360 / span) / Math.log(2)) - 1;
            zoom = Math.max(3, Math.min(19, zoom));
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
    }

    /**
     * Collects framing points whether or not nodeIconVisible is set, so hiding node markers does
     * not shrink the view.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (startPoint != null) {
            points.add(startPoint);
        }
        if (endPoint != null) {
            points.add(endPoint);
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                points.add(toLatLng(point));
            }
        }
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() != null) {
                    for (LatLonPoint point : step.getPolyline()) {
                        points.add(toLatLng(point));
                    }
                }
            }
        }
        return points;
    }

    private void addMarker(LatLng latLng) {
        // Anchor (0.5, 1.0) puts the bottom centre of the default icon on the point.
        markers.add(mAMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(latLng)));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
