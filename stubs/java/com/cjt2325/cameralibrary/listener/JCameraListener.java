// Stand-in for the CJT camera library's JCameraListener (com.cjt2325.cameralibrary.listener),
// written from this project's calls.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    /**
     * @param url        the video file
     * @param firstFrame the video's first frame
     */
    void recordSuccess(String url, Bitmap firstFrame);
}
