// Stand-in for the CJT camera library's ErrorListener (com.cjt2325.cameralibrary.listener),
// written from this project's calls.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {

    /** The camera could not be opened. */
    void onError();

    /** Sound cannot be recorded for lack of the permission. */
    void AudioPermissionError();
}
