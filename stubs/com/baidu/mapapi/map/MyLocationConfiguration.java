// Stand-in for the Baidu map SDK: how the location layer is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {}
}
