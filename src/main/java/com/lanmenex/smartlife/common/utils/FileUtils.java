package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * Longest side, in pixels, of a compressed image.
     */
    private static final int COMPRESS_MAX_SIDE = 1080;

    private static final int COMPRESS_QUALITY = 80;

    private FileUtils() {
    }

    /**
     * Writes a JPEG copy of the image, scaled down by a power of two until its longest side is at
     * most 1080 px, into the app's cache folder and returns the copy's path. The original file is
     * left as it is. A file that can't be decoded or written gives back the original path.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > COMPRESS_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(Utils.getApp().getCacheDir(), "compress");
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            return path;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The folder that recorded camera videos are saved in, created when missing: "video" in the
     * app's external movies folder, or in its internal files folder when there is no external
     * storage. Ends without a separator.
     */
    public static String getDeviceVideoPath() {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "video");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
