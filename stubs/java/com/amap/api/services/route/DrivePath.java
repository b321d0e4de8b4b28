// Stand-in for AMap's DrivePath (search SDK), written from this project's calls.
package com.amap.api.services.route;

import java.util.List;

/**
 * One way to drive: its steps, length in metres and time in seconds.
 */
public class DrivePath {
    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;

    public DrivePath(List<DriveStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
