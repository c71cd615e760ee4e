/*
 * Binds the logistics screen's back image and web view to the activity's fields. Clicks on the
 * back image go through a debouncing listener to the activity's no-argument onClick, and unbind
 * nulls both fields.
 */
package com.calribex.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class LogisticsActivity$$ViewBinder<T extends com.calribex.ui.user.LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_logistics_back, "field 'mImageLogisticsBack' and method 'onClick'");
    target.mImageLogisticsBack = finder.castView(view, R.id.image_logistics_back, "field 'mImageLogisticsBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // onClick takes no view because only this one view is routed to it.
          target.onClick();
        }
      });
    target.mWebViews = finder.castView(finder.findRequiredView(source, R.id.web_logistics_views, "field 'mWebViews'"), R.id.web_logistics_views, "field 'mWebViews'");
  }

  @Override public void unbind(T target) {
    target.mImageLogisticsBack = null;
    target.mWebViews = null;
  }
}
