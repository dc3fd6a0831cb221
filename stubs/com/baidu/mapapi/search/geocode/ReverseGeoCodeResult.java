// Stand-in for the Baidu map search SDK: a point-to-address answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String address;

    public String getAddress() {
        // Always null in this stub.
        return address;
    }
}
