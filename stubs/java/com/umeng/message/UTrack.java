// Stand-in for Umeng push's UTrack, written from this project's calls: only its callback type.
package com.umeng.message;

public class UTrack {

    /** The answer to an alias change. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
