// Stand-in for the Baidu route search SDK: one driving route, its points and length.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {

    private final List<LatLng> points;
    private final int distance;

    DrivingRouteLine(List<LatLng> points, int distance) {
        this.points = points;
        this.distance = distance;
    }

    /** 途经的点, 起点到终点 */
    public List<LatLng> getPoints() {
        return points;
    }

    /** 路线长度(米) */
    public int getDistance() {
        return distance;
    }
}
