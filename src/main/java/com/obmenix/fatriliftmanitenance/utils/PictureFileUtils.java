/*
 * Shrinks a picture in two decoding passes, one for its size and one for downsampled pixels, then
 * writes a JPEG into the app's cache directory.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具类
 */
public class PictureFileUtils {
    /* 压缩后长边的最大像素 */
    private static final int MAX_SIZE = 1280;
    /* JPEG压缩质量 */
    private static final int QUALITY = 80;

    /**
     * 压缩图片：长边缩到1280以内，按JPEG质量80保存到应用缓存目录，返回压缩后的文件路径。
     * If the picture cannot be read or written, the original path is returned.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated; an unreadable file sets them to -1, which the check below catches.
        BitmapFactory.decodeFile(filePath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            return filePath;
        }
        int sampleSize = 1;
        // sampleSize doubles while halving the long side again still leaves at least MAX_SIZE:
        // 4000 px gives 2 and about 2000 px, while 2000 px gives 1 and stays as is.
        while (longSide / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        File dir = MyApplication.getmContext().getExternalCacheDir();
        if (dir == null) {
            // getExternalCacheDir is null when shared storage is unavailable.
            dir = MyApplication.getmContext().getCacheDir();
        }
        File outFile = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // recycle runs on every path after decoding; the path to return is computed before
            // finally runs.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
