package com.calribex.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.R;

public class ImageLoaderUtil {

    /**
     * 显示一般图片
     */
    public static void displayImage(String url, ImageView imageView) {
        // Same chain as the errorId overload with image_load_default, built again on every call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .a(R.drawable.image_load_default)
                .b(R.drawable.image_load_default)
                .c(R.drawable.image_load_default)
                .b(true)
                .c(true)
                .a();
        displayImage(url, imageView, options);
    }


    /**
     * 显示一般图片
     */
    public static void displayImage(String url, ImageView imageView, int errorId) {
        // errorId goes to all three resource calls, so the same drawable is used for each of them.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .a(errorId)
                .b(errorId)
                .c(errorId)
                .b(true)
                .c(true)
                .a();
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
        ImageLoader.a().a(url, imageView, options);
    }
}
