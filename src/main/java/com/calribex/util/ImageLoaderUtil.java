package com.calribex.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.app.AppApplication;

public class ImageLoaderUtil {

    /**
     * 显示一般图片
     */
    public static void displayImage(String url, ImageView imageView) {
        // The application's options: image_load_default for all three states, cached in memory and on disk.
        displayImage(url, imageView, AppApplication.getInstance().getImageOptions());
    }


    /**
     * 显示一般图片
     */
    public static void displayImage(String url, ImageView imageView, int errorId) {
        // errorId goes to all three resource calls, so the same drawable is used for each of them.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorId)
                .showImageForEmptyUri(errorId)
                .showImageOnFail(errorId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        displayImage(url, imageView, options);
    }

    /**
     * 显示图片
     *
     * @param url
     * @param imageView
     * @param options
     */
    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        // All overloads end here.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
