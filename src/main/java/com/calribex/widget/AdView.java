/*
 * ViewPager subclass that adds no behaviour, only the constructor that layout inflation calls.
 */
package com.calribex.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 商品详情的图片轮播
 */
public class AdView extends ViewPager {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
