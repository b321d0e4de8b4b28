// Stand-in for AMap's AMapException (search SDK), written from this project's calls.
package com.amap.api.services.core;

/**
 * A failed search, with its error code; CODE_AMAP_SUCCESS is the code of a search that worked.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
