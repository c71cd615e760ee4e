/*
 * Connects FeedBackActivity's three views. bind finds each view by id in the source, casts it and
 * stores it on the target. It gives the back image and the submit text a click listener that
 * forwards to target.onClick. unbind clears the three fields but leaves the listeners on the
 * views.
 */
package com.calribex.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_feedback_back, "field 'mImageFeedbackBack' and method 'onClick'");
        target.mImageFeedbackBack = finder.castView(view, R.id.image_feedback_back, "field 'mImageFeedbackBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // The submit control is a TextView but takes taps through the same debouncing listener.
        // That listener drops a tap arriving before the previous tap has been handled.
        view = finder.findRequiredView(source, R.id.text_feedback_submit, "field 'mTextFeedbackSubmit' and method 'onClick'");
        target.mTextFeedbackSubmit = finder.castView(view, R.id.text_feedback_submit, "field 'mTextFeedbackSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'mEditFeedbackContent'");
        target.mEditFeedbackContent = finder.castView(view, R.id.edit_feedback_content, "field 'mEditFeedbackContent'");
    }

    @Override public void unbind(T target) {
        target.mImageFeedbackBack = null;
        target.mTextFeedbackSubmit = null;
        target.mEditFeedbackContent = null;
    }
}
