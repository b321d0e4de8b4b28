// Stand-in for AMap's AMapException (search SDK), written from this project's calls.
package com.amap.api.services.core;

/**
 * A failed search; CODE_AMAP_SUCCESS is the code of a search that worked.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
