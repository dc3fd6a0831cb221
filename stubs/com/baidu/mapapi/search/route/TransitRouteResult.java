// Stand-in for the Baidu route search SDK: a route answer the app only receives (never asks for).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
