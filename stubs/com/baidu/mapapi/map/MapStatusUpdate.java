// Stand-in for the Baidu map SDK: a camera change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** 新状态; 未给出中心时保留原中心 */
    MapStatus apply(MapStatus old) {
        if (status.target == null && old != null) {
            return new MapStatus(old.target, status.zoom, status.overlook);
        }
        return status;
    }
}
