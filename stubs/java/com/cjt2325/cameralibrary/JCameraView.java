// Stand-in for the CJT camera library's JCameraView (com.cjt2325.cameralibrary), written from
// this project's calls. The camera is a device that is not here: the view shows no preview, and a
// run plays the camera and the user with capture, record, cameraError, clickLeft and clickRight.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A camera screen: a shutter that takes a picture or records a video, a left button (back) and a
 * right button. The camera is open between onResume and onPause.
 */
public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private boolean cameraOpen;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The folder recorded videos are written to. */
    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    public void onResume() {
        // Only marks the camera open for capture and record; the library's onResume opens the
        // device camera and starts its preview.
        cameraOpen = true;
    }

    public void onPause() {
        cameraOpen = false;
    }

    /**
     * Run hook: the user taps the shutter while the camera sees this frame; the picture goes to
     * the listener. Nothing happens while the camera is closed.
     */
    public void capture(Bitmap frame) {
        if (cameraOpen && jCameraListener != null) {
            jCameraListener.captureSuccess(frame);
        }
    }

    /**
     * Run hook: the user holds the shutter and the camera records this video; it is written to
     * the save folder and its file and first frame go to the listener. Nothing happens while the
     * camera is closed; a failed write is reported as a camera error.
     */
    public void record(byte[] video, Bitmap firstFrame) {
        if (!cameraOpen || jCameraListener == null) {
            return;
        }
        File file = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(video);
        } catch (IOException e) {
            cameraError();
            return;
        }
        jCameraListener.recordSuccess(file.getAbsolutePath(), firstFrame);
    }

    /** Run hook: the camera cannot be opened. */
    public void cameraError() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    /** Run hook: a tap on the left button. */
    public void clickLeft() {
        if (leftClickListener != null) {
            leftClickListener.onClick();
        }
    }

    /** Run hook: a tap on the right button. */
    public void clickRight() {
        if (rightClickListener != null) {
            rightClickListener.onClick();
        }
    }
}
