/*
 * Static helpers for the app's private download folder, for guessing a file's MIME type from its
 * extension, and for copying one file byte for byte.
 */
package com.talmedor.app.online.utils;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.talmedor.app.online.base.BaseApplicationLike;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：资料下载目录、文件类型、复制文件。
 */
public class FileUtil {

    /** 应用私有的下载目录（FileProvider 的 external-files-path 覆盖它） */
    public static File getPrivateDownloadDir() {
        File dir = BaseApplicationLike.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs creates the folder when missing and does no harm when it already exists.
        dir.mkdirs();
        return dir;
    }

    /** 按扩展名取 MIME 类型，不认识的扩展名给通配类型 */
    public static String getMIMEType(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type != null ? type : "*/*";
    }

    /** 复制单个文件，失败时只打印 */
    public static void CopySingleFile(String src, String des) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(des)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
