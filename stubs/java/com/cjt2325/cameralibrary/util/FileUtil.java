// Stand-in for the CJT camera library's FileUtil (com.cjt2325.cameralibrary.util), written from
// this project's calls.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
    /** The longer side of a compressed picture, in pixels, at most. */
    private static final int MAX_SIDE = 1280;
    /** The size a compressed picture aims to stay under. */
    private static final int MAX_BYTES = 200 * 1024;

    private FileUtil() {
    }

    /**
     * Writes a smaller JPEG copy of the picture: scaled down by powers of two until its longer
     * side is at most 1280 px, then saved at falling JPEG quality until it is under 200 KB (or the
     * quality reaches 10). The copy goes to the temporary directory.
     *
     * @return the copy's path, or the given path when it is not a picture that can be read or the
     * copy cannot be written
     */
    public static String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File out = new File(System.getProperty("java.io.tmpdir"), name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }
}
