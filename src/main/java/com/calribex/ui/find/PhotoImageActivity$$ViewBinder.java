/*
 * Wires the photo viewer's views from its layout. It finds the pager, save button, save bar,
 * background frame and label row by id, stores each one in the activity's field, and sends
 * save-button taps to the activity's onClick through a debouncing listener, which lets a burst of
 * quick taps through once. unbind nulls the same five fields.
 */
package com.calribex.ui.find;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class PhotoImageActivity$$ViewBinder<T extends com.calribex.ui.find.PhotoImageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.hacky_photoimage_pager, "field 'mHackyPager'");
    target.mHackyPager = finder.castView(view, R.id.hacky_photoimage_pager, "field 'mHackyPager'");
    view = finder.findRequiredView(source, R.id.button_photoimage_save, "field 'mButtonSaveALL' and method 'onClick'");
    target.mButtonSaveALL = finder.castView(view, R.id.button_photoimage_save, "field 'mButtonSaveALL'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_photoimage_save, "field 'mLayoutSave'");
    target.mLayoutSave = finder.castView(view, R.id.layout_photoimage_save, "field 'mLayoutSave'");
    view = finder.findRequiredView(source, R.id.layout_photoimage_group, "field 'mLayoutGroup'");
    target.mLayoutGroup = finder.castView(view, R.id.layout_photoimage_group, "field 'mLayoutGroup'");
    view = finder.findRequiredView(source, R.id.layout_photoimage_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_photoimage_label, "field 'mLayoutLabel'");
  }

  @Override public void unbind(T target) {
    target.mHackyPager = null;
    target.mButtonSaveALL = null;
    target.mLayoutSave = null;
    target.mLayoutGroup = null;
    target.mLayoutLabel = null;
  }
}
