/*
 * Wraps Universal Image Loader display calls. The two short overloads build options that use one
 * drawable for the loading, empty-URI and failure states and turn on memory and disk caching. All
 * three overloads end in the shared ImageLoader instance, which must be initialised before these
 * calls.
 */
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
        // The options are rebuilt on every call, using the app's default placeholder for all three
        // states.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_default)
                .showImageForEmptyUri(R.drawable.image_load_default)
                .showImageOnFail(R.drawable.image_load_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        displayImage(url, imageView, options);
    }


    /**
     * 显示一般图片
     */
    public static void displayImage(String url, ImageView imageView, int errorId) {
        // errorId must be a drawable resource id; despite its name, it also shows while the image
        // loads and when the URL is empty.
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
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
