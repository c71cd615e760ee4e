/*
 * TextView subclass that adds only the layout constructor and no behaviour of its own.
 */
package com.calribex.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 发现列表的点赞文字
 */
public class MixtureTextView extends TextView {

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
