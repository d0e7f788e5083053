// Stand-in for the Baidu map SDK's IndoorRouteResult (not served by any registry; this search is never made).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
