/*
 * Writes a Bitmap as a JPEG at quality 100 to the given path and returns the File for that path.
 * If writing fails, the error is printed and the same File is still returned.
 */
package com.talmedor.app.online.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /** 把图片保存到path（JPEG） */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
