/*
 * Connects UpdatePhoneActivity's annotated fields to the views of a layout and routes taps on the
 * back image and the two buttons to the activity's onClick. Each id is looked up through the
 * Finder and cast to its field's type. The clickable ones get a DebouncingOnClickListener that
 * forwards the view. unbind nulls all six fields again.
 */
package com.calribex.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

/**
 * T is bounded by UpdatePhoneActivity so its package-private fields can be set directly.
 */
public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_update_phone_back, "field 'mImageBack' and method 'onClick'");
        target.mImageBack = finder.castView(view, R.id.image_update_phone_back, "field 'mImageBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description text and both input fields are only looked up and cast, with no
        // listener, because onClick does not handle their ids.
        target.mTextBewrite = finder.castView(finder.findRequiredView(source, R.id.text_update_phone_bewrite, "field 'mTextBewrite'"), R.id.text_update_phone_bewrite, "field 'mTextBewrite'");
        target.mEditPhone = finder.castView(finder.findRequiredView(source, R.id.edit_update_phone_p, "field 'mEditPhone'"), R.id.edit_update_phone_p, "field 'mEditPhone'");
        target.mEditVerification = finder.castView(finder.findRequiredView(source, R.id.edit_update_phone_v, "field 'mEditVerification'"), R.id.edit_update_phone_v, "field 'mEditVerification'");
        view = finder.findRequiredView(source, R.id.button_update_phone_obtain, "field 'mButtonGetVerification' and method 'onClick'");
        target.mButtonGetVerification = finder.castView(view, R.id.button_update_phone_obtain, "field 'mButtonGetVerification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button shares onClick with the obtain button; onClick tells them apart by id.
        view = finder.findRequiredView(source, R.id.button_update_phone, "field 'mButtonUpdatePhone' and method 'onClick'");
        target.mButtonUpdatePhone = finder.castView(view, R.id.button_update_phone, "field 'mButtonUpdatePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are dropped; the listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.mImageBack = null;
        target.mTextBewrite = null;
        target.mEditPhone = null;
        target.mEditVerification = null;
        target.mButtonGetVerification = null;
        target.mButtonUpdatePhone = null;
    }
}
