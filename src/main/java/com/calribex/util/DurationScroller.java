/*
 * A Scroller that runs every startScroll over one fixed duration, mDuration, and ignores any
 * duration passed in.
 */
package com.calribex.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Description: 自定义滑动速度
 */

public class DurationScroller extends Scroller {

    /**
     * Duration in milliseconds; the two-argument constructor keeps this 1000 ms default.
     */
    private int mDuration = 1000;


    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, int duration) {
        this( context, interpolator );
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll( startX, startY, dx, dy, mDuration );
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded, so every caller gets mDuration whatever it asks for.
        super.startScroll( startX, startY, dx, dy, mDuration );
    }
}
