/*
 * Pull-to-refresh frame that installs a PtrClassicDefaultHeader in each constructor and reports
 * the vertical offset to an optional listener on every position change. The header is both the
 * header view and a UI handler, so it follows the pull state; the last-update setters only forward
 * to it.
 */
package com.calribex.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 获得距离顶部的距离的可刷新Layout
 */
public class PtrDistanceLayout extends PtrFrameLayout {
    /**
     * The library's own handling runs first; the listener then gets the indicator's current Y
     * position in pixels.
     */
    @Override
    protected void onPositionChange(boolean isInTouching, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator mPtrIndicator) {
        super.onPositionChange(isInTouching, status, mPtrIndicator);
        if (scrollListener != null) {
            scrollListener.onScrolled(mPtrIndicator.getCurrentPosY());
        }
    }

    public interface ScrollListener {
        void onScrolled(int distance);
    }

    private PtrDistanceLayout.ScrollListener scrollListener;
    private PtrClassicDefaultHeader header;

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    public PtrDistanceLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrDistanceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrDistanceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    public void setLastUpdateTimeKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }

    /**
     * Registered both as the header view and as a UI handler; without addPtrUIHandler the header
     * would appear but not react to pulling or refreshing.
     */
    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setScrollListener(PtrDistanceLayout.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
