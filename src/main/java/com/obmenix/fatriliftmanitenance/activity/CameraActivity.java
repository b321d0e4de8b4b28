/*
 * Lets the user take a photo, record a video or pick gallery images, then returns the result to
 * the caller with the caller's "index" echoed back. JCameraView drives capture: its listeners save
 * the photo, or the video's first frame, as a JPEG in the app-private JCamera folder and finish
 * with a result code. Its right button opens the system picker, whose answer comes back through
 * onActivityResult. "picNum" caps how many picked images are copied, and onResume and onPause pass
 * the lifecycle on to the camera view.
 */
package com.obmenix.fatriliftmanitenance.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.obmenix.fatriliftmanitenance.R;
import com.obmenix.fatriliftmanitenance.basemvp.baseactivity.BaseMvpActivity;
import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 拍照/录像/相册选图
 * 返回码：101 照片(path)，102 视频(path为首帧图片，video为视频)，103 相机打开失败，104 相册图片(data)
 */
public class CameraActivity extends BaseMvpActivity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    private final int ALBUM_REQUEST_CODE = 1;
    //最多可选的图片数
    private int picNum;
    //调用方列表的位置，原样返回
    private int index;
    /**
     * App-private folder shared by saved photos, first frames, copied gallery images and recorded
     * videos.
     */
    private File saveDir;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        saveDir = new File(getFilesDir(), "JCamera");
        // The folder must exist before any file is written into it. The result of mkdirs is
        // ignored, so a folder that already exists is fine.
        saveDir.mkdirs();
        jCameraView.setSaveVideoPath(saveDir.getAbsolutePath());
    }

    @Override
    protected void initData() {
        // Defaults to 1, which also turns off multi-select in the picker.
        picNum = getIntent().getIntExtra("picNum", 1);
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void initListener() {
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //打开相机失败
                Intent intent = new Intent();
                intent.putExtra("index", index);
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastUtil.showShort(CameraActivity.this, "请检查录音权限~");
            }
        });
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //拍照
                Intent intent = new Intent();
                // saveBitmap returns an empty string when writing fails, so in that case the
                // caller receives an empty path rather than no extra at all.
                intent.putExtra("path", saveBitmap(bitmap));
                intent.putExtra("index", index);
                setResult(101, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //录像
                Intent intent = new Intent();
                intent.putExtra("path", saveBitmap(firstFrame));
                intent.putExtra("video", url);
                intent.putExtra("index", index);
                setResult(102, intent);
                finish();
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                //相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Multi-select is requested only when more than one image is allowed. The picker
                // may still return more than picNum; onActivityResult trims the extra ones.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picNum > 1);
                startActivityForResult(intent, ALBUM_REQUEST_CODE);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera view is paused before the activity's own onPause, the reverse of the order
        // used in onResume.
        jCameraView.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled picker, leaves the activity open on the camera.
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // A multi-select answer arrives as ClipData, while a single pick may set only getData,
            // so both places are checked.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> imgs = new ArrayList<>();
            for (Uri uri : uris) {
                // 超出可选数量的不要
                if (imgs.size() >= picNum) {
                    break;
                }
                // imgs.size() is the number of images copied so far and becomes the file-name
                // suffix. A failed copy returns null and is skipped. For example, with picNum 3
                // and picks A, B (fails), C, D: A is saved as _0, B fails as _1, C takes _1, D
                // takes _2, and the loop then stops at three.
                String path = copyToFile(uri, imgs.size());
                if (path != null) {
                    imgs.add(path);
                }
            }
            Intent intent = new Intent();
            // Finishes with code 104 whenever the picker returned OK data, even if every copy
            // failed and the list is empty.
            intent.putExtra("data", imgs);
            intent.putExtra("index", index);
            setResult(104, intent);
            finish();
        }
    }

    /**
     * 保存图片，返回文件路径
     */
    private String saveBitmap(Bitmap bitmap) {
        // The file is named after the current time in milliseconds. Quality 100 keeps the JPEG at
        // maximum quality.
        File file = new File(saveDir, "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * 相册图片复制到本地文件，返回文件路径
     */
    private String copyToFile(Uri uri, int number) {
        // The name combines the time with number, so images copied within the same millisecond
        // still get separate files.
        File file = new File(saveDir, "album_" + System.currentTimeMillis() + "_" + number + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1, so a large image is never held in
            // memory as a whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
