/*
 * Attaches the history screen's views to the activity's fields by resource id. Clicks on the back
 * image and on the error button both go to the activity's one onClick(View), which tells them
 * apart by id. bind fills six fields and unbind nulls the same six, so the activity must not touch
 * them after unbind.
 */
package com.calribex.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class HistoryActivity$$ViewBinder<T extends com.calribex.ui.user.HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up once and used for both the field and the listener. If the id is
    // missing from the layout, ButterKnife throws, and this description names the field and method
    // in the error.
    view = finder.findRequiredView(source, R.id.image_history_back, "field 'mImageHistoryBack' and method 'onClick'");
    target.mImageHistoryBack = finder.castView(view, R.id.image_history_back, "field 'mImageHistoryBack'");
    // The debouncing listener ignores further clicks until it is re-enabled on the next pass of
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.mGridHistoryViews = finder.castView(finder.findRequiredView(source, R.id.grid_history_views, "field 'mGridHistoryViews'"), R.id.grid_history_views, "field 'mGridHistoryViews'");
    target.mImageError = finder.castView(finder.findRequiredView(source, R.id.image_history_error, "field 'mImageError'"), R.id.image_history_error, "field 'mImageError'");
    target.mTextErrorContent = finder.castView(finder.findRequiredView(source, R.id.text_history_error_content, "field 'mTextErrorContent'"), R.id.text_history_error_content, "field 'mTextErrorContent'");
    // The local view is reused for the error button, which gets its own debouncing listener routed
    // to the same onClick.
    view = finder.findRequiredView(source, R.id.button_history_error, "field 'mButtonError' and method 'onClick'");
    target.mButtonError = finder.castView(view, R.id.button_history_error, "field 'mButtonError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.mLayoutError = finder.castView(finder.findRequiredView(source, R.id.layout_history_error, "field 'mLayoutError'"), R.id.layout_history_error, "field 'mLayoutError'");
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mImageHistoryBack = null;
    target.mGridHistoryViews = null;
    target.mImageError = null;
    target.mTextErrorContent = null;
    target.mButtonError = null;
    target.mLayoutError = null;
  }
}
