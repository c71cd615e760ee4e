package com.calribex.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.boycy815.pinchimageview.PinchImageView;

/**
 * ViewPager that leaves pinches and drags of a zoomed picture to the page on screen.
 */
public class PinchImageViewPager extends ViewPager {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private PinchImageView mainPinchImageView;

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainPinchImageView(PinchImageView pinchImageView) {
        mainPinchImageView = pinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A second finger keeps the touch with the picture.
        if (mainPinchImageView != null && ev.getPointerCount() > 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
