// Stand-in for Umeng push's IUmengCallback, written from this project's calls.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
