/*
 * Connects SettingActivity's annotated view fields to the views of a layout and sends taps on six
 * of them to the activity's single onClick handler. bind looks each id up through the Finder,
 * casts the view to the field's type and stores it on the target. Clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind sets the same nine fields back
 * to null so the activity stops holding the views. bind needs the content view in place first,
 * because findRequiredView throws when an id is not found.
 */
package com.calribex.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

/**
 * T is bounded by SettingActivity so the binder can assign the activity's package-private fields
 * directly; ButterKnife.bind(this) in SettingActivity finds this class by name.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the exception message when the id is missing or
        // castView finds a view of the wrong type, naming the field and method that needed it.
        view = finder.findRequiredView(source, R.id.image_setting_back, "field 'mImageSettingBack' and method 'onClick'");
        target.mImageSettingBack = finder.castView(view, R.id.image_setting_back, "field 'mImageSettingBack'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced views until
        // a re-enable post has run on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is passed through so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        // Text views are only looked up and cast; they get no listener because their ids are not
        // in the onClick list.
        target.mTextSettingUpdatePhone = finder.castView(finder.findRequiredView(source, R.id.text_setting_update_phone, "field 'mTextSettingUpdatePhone'"), R.id.text_setting_update_phone, "field 'mTextSettingUpdatePhone'");
        view = finder.findRequiredView(source, R.id.layout_setting_update_phone, "field 'mLayoutSettingUpdatePhone' and method 'onClick'");
        target.mLayoutSettingUpdatePhone = finder.castView(view, R.id.layout_setting_update_phone, "field 'mLayoutSettingUpdatePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextSettingClearCache = finder.castView(finder.findRequiredView(source, R.id.text_setting_clear_cache, "field 'mTextSettingClearCache'"), R.id.text_setting_clear_cache, "field 'mTextSettingClearCache'");
        view = finder.findRequiredView(source, R.id.layout_setting_clear_cache, "field 'mLayoutSettingClearCache' and method 'onClick'");
        target.mLayoutSettingClearCache = finder.castView(view, R.id.layout_setting_clear_cache, "field 'mLayoutSettingClearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextSettingVersion = finder.castView(finder.findRequiredView(source, R.id.text_setting_version, "field 'mTextSettingVersion'"), R.id.text_setting_version, "field 'mTextSettingVersion'");
        view = finder.findRequiredView(source, R.id.layout_setting_version, "field 'mLayoutSettingVersion' and method 'onClick'");
        target.mLayoutSettingVersion = finder.castView(view, R.id.layout_setting_version, "field 'mLayoutSettingVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The feedback row is bound as a layout only, with no text field paired to it.
        view = finder.findRequiredView(source, R.id.layout_setting_feedback, "field 'mLayoutSettingFeedback' and method 'onClick'");
        target.mLayoutSettingFeedback = finder.castView(view, R.id.layout_setting_feedback, "field 'mLayoutSettingFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sign-out id is cast to Button, matching the field type in SettingActivity.
        view = finder.findRequiredView(source, R.id.button_setting_sign_out, "field 'mButtonSettingSignOut' and method 'onClick'");
        target.mButtonSettingSignOut = finder.castView(view, R.id.button_setting_sign_out, "field 'mButtonSettingSignOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are cleared; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mImageSettingBack = null;
        target.mTextSettingUpdatePhone = null;
        target.mLayoutSettingUpdatePhone = null;
        target.mTextSettingClearCache = null;
        target.mLayoutSettingClearCache = null;
        target.mTextSettingVersion = null;
        target.mLayoutSettingVersion = null;
        target.mLayoutSettingFeedback = null;
        target.mButtonSettingSignOut = null;
    }
}
