// Stand-in for the CJT camera library's ClickListener (com.cjt2325.cameralibrary.listener),
// written from this project's calls.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}
