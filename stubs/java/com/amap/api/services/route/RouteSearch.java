// Stand-in for AMap's RouteSearch (search SDK), written from this project's calls. The route
// server is not here: a drive route is the line through the query's points (start, passed-by
// points, target), and its length and time are computed from those points.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers route queries on the main thread, as a posted message after the call.
 */
public class RouteSearch {
    /** The average driving speed a path's time is worked out with: 30 km/h in m/s. */
    public static final float DRIVE_SPEED_METRES_PER_SECOND = 30000f / 3600f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always reports success with a path, unlike AMap's route service, which can
                    // answer with a failure code.
                    listener.onDriveRouteSearched(driveRoute(query), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** One path of one step along the line from the start through the passed-by points to the target. */
    private static DriveRouteResult driveRoute(DriveRouteQuery query) {
        // The query's mode, avoid areas and avoid road are ignored here, while AMap's route
        // service takes them into account.
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            points.addAll(query.getPassedByPoints());
        }
        points.add(query.getFromAndTo().getTo());
        float distance = 0f;
        float[] segment = new float[1];
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), segment);
            distance += segment[0];
        }
        long duration = Math.round(distance / DRIVE_SPEED_METRES_PER_SECOND);
        DriveStep step = new DriveStep(points);
        List<DrivePath> paths = Collections.singletonList(new DrivePath(Collections.singletonList(step), distance, duration));
        return new DriveRouteResult(paths, query.getFromAndTo().getFrom(), query.getFromAndTo().getTo());
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        /**
         * @param mode           the driving strategy
         * @param passedByPoints points the route goes through, or null
         * @param avoidPolygons  areas the route keeps out of, or null
         * @param avoidRoad      the name of a road the route keeps off, or empty
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidPolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }
}
