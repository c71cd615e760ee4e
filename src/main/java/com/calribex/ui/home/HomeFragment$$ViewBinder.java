/*
 * Binds four view fields of a HomeFragment target from a source view through the Finder, then
 * sends clicks on the search image to target.onClick() through a debouncing listener. unbind sets
 * the same four fields back to null, which HomeFragment's network callbacks check before touching
 * mPtrLayout.
 */
package com.calribex.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;
import com.calribex.widget.PtrDistanceLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field (and method, for the search image) that the lookup
    // serves, so a missing id reports which binding failed.
    view = finder.findRequiredView(source, R.id.lv_home_lists, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_home_lists, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_home_layou, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_home_layou, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.layout_home_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_home_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.image_home_search, "field 'mImageSearch' and method 'onClick'");
    target.mImageSearch = finder.castView(view, R.id.image_home_search, "field 'mImageSearch'");
    // The listener is set on the same view just cast into mImageSearch, so the field and the click
    // handler refer to one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Only the bound fields are cleared; the listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPtrLayout = null;
    target.mLayoutTitle = null;
    target.mImageSearch = null;
  }
}
