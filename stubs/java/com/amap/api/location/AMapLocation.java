// Stand-in for AMap's AMapLocation (location SDK), written from this project's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A position fix; error code 0 means the fix succeeded, any other code that it failed, with the
 * reason in the error info.
 */
public class AMapLocation extends Location {
    private int errorCode = 0;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
