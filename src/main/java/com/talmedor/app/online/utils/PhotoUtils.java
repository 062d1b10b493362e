/*
 * Static helpers for an avatar image. The three launchers each start another app's screen with
 * startActivityForResult, so the outcome arrives in the caller's onActivityResult under the given
 * request code. The crop writes its output to a Uri the caller supplies, and getPath() gives a
 * fixed external-storage file for that purpose. getBitmapFromUri and getPath(Context, Uri) turn a
 * returned Uri back into a Bitmap or a file path.
 */
package com.talmedor.app.online.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * 头像：相册选图、拍照、裁剪
 */
public class PhotoUtils {

    /** 打开相册 */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** 拍照，照片写到imageUri */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app read and write imageUri, which it needs when that is
        // a content Uri such as one from a FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 裁剪orgUri的图片，结果写到desUri */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        // These extras are the keys the crop action reads. aspectX and aspectY fix the ratio (1
        // and 1 give a square), and outputX and outputY set the pixel size. return-data false
        // makes the crop write to EXTRA_OUTPUT instead of putting a bitmap in the result.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 读出uri的图片，读不到时为null */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // Any exception, such as a missing or unreadable Uri, yields null; decodeStream also gives
        // null when the data is not an image.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** 相册返回的uri对应的文件路径 */
    public static String getPath(Context context, Uri uri) {
        // A content Uri is looked up in the media store's DATA column, and the result is null when
        // the query returns no row. Other schemes, such as file, return the Uri's path part
        // directly.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
            return null;
        }
        return uri.getPath();
    }

    /** 裁剪后头像的保存位置 */
    public static String getPath() {
        // The file name never changes, so each new crop replaces the previous one.
        return Environment.getExternalStorageDirectory().getPath() + "/logo.jpg";
    }
}
