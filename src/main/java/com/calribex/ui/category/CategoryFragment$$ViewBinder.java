/*
 * Connects CategoryFragment to its inflated view. bind looks up the search bar and the two
 * category lists by id and stores them in the fragment's fields; unbind clears them, so the
 * fragment keeps none of these views after its view is gone. A tap on the search bar reaches the
 * fragment's onClick through a debouncing listener.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_category_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_category_search, "field 'mLayoutSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list_category_mainsort, "field 'mListMainView'");
    target.mListMainView = finder.castView(view, R.id.list_category_mainsort, "field 'mListMainView'");
    view = finder.findRequiredView(source, R.id.lv_category_subsort, "field 'mListSubView'");
    target.mListSubView = finder.castView(view, R.id.lv_category_subsort, "field 'mListSubView'");
  }

  @Override public void unbind(T target) {
    target.mLayoutSearch = null;
    target.mListMainView = null;
    target.mListSubView = null;
  }
}
