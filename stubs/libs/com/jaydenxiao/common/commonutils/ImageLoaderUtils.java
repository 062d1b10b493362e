/* Stand-in for the app's customised AndroidFire "common" library (not served by any registry): a small working
   replacement of ImageLoaderUtils (backed by Universal Image Loader) with only the members this app calls. */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads images into views through the ImageLoader the application initialises, with the application's default
 * display options (their placeholder covers loading, failure and a null url).
 */
public class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    public static void display(Context context, ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    /** Used for profile photos; url may be null (the placeholder is shown). */
    public static void displayBigPhoto(Context context, ImageView imageView, String url) {
        display(context, imageView, url);
    }
}
