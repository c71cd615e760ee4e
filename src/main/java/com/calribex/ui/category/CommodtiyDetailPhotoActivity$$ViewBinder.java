/*
 * Wires the photo screen's views from its layout. It finds the pager, the save button and the
 * label row by id, stores each one in the activity's field, and sends save-button taps to the
 * activity's onClick. unbind clears the same three fields.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class CommodtiyDetailPhotoActivity$$ViewBinder<T extends com.calribex.ui.category.CommodtiyDetailPhotoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodtiyphoto_viewpager, "field 'commodtiyphotoViewpager'");
    target.commodtiyphotoViewpager = finder.castView(view, R.id.commodtiyphoto_viewpager, "field 'commodtiyphotoViewpager'");
    view = finder.findRequiredView(source, R.id.button_commodtiyphoto_save, "field 'mButtonSaveAll' and method 'onClick'");
    target.mButtonSaveAll = finder.castView(view, R.id.button_commodtiyphoto_save, "field 'mButtonSaveAll'");
    // Taps go through a debouncing listener, so a burst of quick taps reaches onClick once instead
    // of starting several rounds of downloads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_commodtiyphoto_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_commodtiyphoto_label, "field 'mLayoutLabel'");
  }

  /**
   * Nulling the fields drops the activity's references to the unbound views.
   */
  @Override public void unbind(T target) {
    target.commodtiyphotoViewpager = null;
    target.mButtonSaveAll = null;
    target.mLayoutLabel = null;
  }
}
