package com.calribex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calribex.ui.activity.MainActivity;

import java.lang.ref.WeakReference;

public class Navigator {
    public static Navigator sInstance;
    private WeakReference<Activity> mActivity;

    private Navigator(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }


    /**
     * The context becomes the Activity that later calls start from, until another Activity asks;
     * it must be an Activity or the cast throws. It is held weakly, so a finished Activity is not kept.
     */
    public static Navigator getInstance(Context context) {
        if (sInstance == null || sInstance.mActivity.get() != context) {
            sInstance = new Navigator((Activity) context);
        }
        return sInstance;
    }

    /**
     * 启动主页
     */
    public static void startMainActivity(Activity activity, int tabIndex, boolean finishCurrent) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP: if MainActivity is already in the task, activities above it are finished and
        // it receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tab_index", tabIndex);
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }

    /**
     * Starts from the Activity given to the last getInstance().
     */
    public void startActivity(Class<?> target, Bundle bundle) {
        Activity activity = mActivity.get();
        Intent intent = new Intent(activity, target);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

}
