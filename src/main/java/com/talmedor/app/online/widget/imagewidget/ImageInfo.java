/*
 * A Parcelable holder for one on-screen rectangle, so an image's position can travel inside an
 * Intent to another screen; PhotoView.getInfo creates it.
 */
package com.talmedor.app.online.widget.imagewidget;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片在屏幕上的位置和大小，传给大图浏览页。
 */
public class ImageInfo implements Parcelable {
    public final Rect rect;

    public ImageInfo(Rect rect) {
        this.rect = rect;
    }

    protected ImageInfo(Parcel in) {
        // Reads the Rect back from the single slot that writeToParcel fills. The Rect class loader
        // is passed so the framework type can be rebuilt.
        rect = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rect, flags);
    }
}
