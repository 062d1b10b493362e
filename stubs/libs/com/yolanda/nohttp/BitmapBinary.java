/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A bitmap uploaded as a PNG image (image/png) under the given file name. */
public class BitmapBinary extends Binary {
    private final byte[] png;

    public BitmapBinary(Bitmap bitmap, String fileName) {
        super(fileName, "image/png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
    }

    @Override
    long length() {
        return png.length;
    }

    @Override
    InputStream open() {
        return new ByteArrayInputStream(png);
    }
}
