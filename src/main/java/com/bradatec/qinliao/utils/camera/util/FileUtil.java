/*
 * Saves a Bitmap as a JPEG under a named folder in shared external storage, and returns the path
 * or an empty string. The stream is closed in finally on every path after it opens.
 */
package com.bradatec.qinliao.utils.camera.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄结果的文件工具。
 */
public class FileUtil {

    /**
     * 把图片存到外部存储的 dirName 目录下，返回文件路径；bitmap 为空或写入失败时返回 ""。
     */
    public static String saveBitmap(String dirName, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The folder sits under the device-wide external storage directory, not the app's own
        // files directory. If it is missing and mkdirs fails, the method stops there.
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // A millisecond timestamp in the name keeps successive saves apart.
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum. When compress returns false the method returns "",
            // and the finally block still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
