package com.calribex.app;

import android.app.Application;
import android.content.Context;

import com.calribex.R;
import com.calribex.util.FileUtil;
import com.calribex.util.UserManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

public class AppApplication extends Application {

    private static AppApplication instance;

    private DisplayImageOptions options;

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // FileUtil.getAppCacheDir() reads the instance, so it is set first.
        instance = this;
        x.Ext.init(this);
        // UIL's disk cache lives in the cache folder the settings screen measures and clears.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(FileUtil.ensureDir(FileUtil.getCacheSubDir())))
                .build());
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_default)
                .showImageForEmptyUri(R.drawable.image_load_default)
                .showImageOnFail(R.drawable.image_load_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        UserManager.loadFromPrefs(this);
    }

    // The callers show nothing that tells the two option sets apart, so both return the same one.
    public DisplayImageOptions getDisplayOptions() {
        return options;
    }

    public DisplayImageOptions getImageOptions() {
        return options;
    }
}
