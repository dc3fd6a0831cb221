/*
 * Holds one driving route for a Baidu map and can move the camera onto it. setData stores the
 * route, and addToMap marks the route as shown only when one is set. zoomToSpan acts only while
 * the route is marked; it centres on the middle of the route's bounding box and sets the zoom from
 * the route's length.
 */
package com.torvedor.entity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * 驾车路线覆盖物: 在地图上显示一条路线, 并把地图移到路线中间
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    private boolean onMap;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        onMap = routeLine != null;
    }

    public void removeFromMap() {
        onMap = false;
    }

    /** 以路线各点的中心为地图中心, 路线越长缩放越小 */
    public void zoomToSpan() {
        if (!onMap || baiduMap == null) {
            return;
        }
        List<LatLng> points = routeLine.getPoints();
        // Each bound starts at its opposite extreme so the first point replaces it; with no points
        // the centre comes out at 0,0.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double km = Math.max(routeLine.getDistance() / 1000.0, 1);
        // Zoom drops one level per doubling of the distance below 18 and is clamped to 3..18.
        // Example: 8000 m gives 18 − log2(8) = 15, and anything under 1 km gives 18.
        float zoom = (float) Math.max(3, Math.min(18, 18 - Math.log(km) / Math.log(2)));
        MapStatus status = new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
