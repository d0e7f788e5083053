// Stand-in for the Baidu map SDK's BikingRouteResult (not served by any registry; this search is never made).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
