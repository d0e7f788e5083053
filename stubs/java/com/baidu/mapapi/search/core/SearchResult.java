// Stand-in for the Baidu map SDK's SearchResult (not served by any registry): the error code every search answer carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR, ST_EN_TOO_NEAR, NETWORK_ERROR
    }
}
