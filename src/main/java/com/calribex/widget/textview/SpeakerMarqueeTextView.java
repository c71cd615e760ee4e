/*
 * Replaces the text and then plays a 300 ms slide and fade on the whole view, so each new message
 * enters in place of the old one.
 */
package com.calribex.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 首页喇叭消息，换条时从下往上滑入
 */
public class SpeakerMarqueeTextView extends TextView {

    public SpeakerMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is set before the animation starts, so the new message is what moves in; a call
     * during a running animation replaces that animation and starts over.
     */
    public void setTextAnimation(String text) {
        setText(text);
        AnimationSet set = new AnimationSet(true);
        // Y moves from one view height below (1 relative to self) to its place while X stays put;
        // the true passed to the set makes both parts share one interpolator.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0, 1));
        set.setDuration(300);
        startAnimation(set);
    }
}
