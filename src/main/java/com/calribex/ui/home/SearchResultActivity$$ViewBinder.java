/*
 * Connects SearchResultActivity's eleven view fields to the views found by id in the given source,
 * and sends clicks on three of them to the activity's onClick. bind looks up each view, casts it
 * to the field's type and stores it; unbind sets the same eleven fields back to null. The
 * activity's ButterKnife.bind call runs bind, and it must happen before any field is read.
 */
package com.calribex.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

/**
 * T is bound to SearchResultActivity so that bind can write the target's package-private fields
 * directly, with no reflection.
 */
public class SearchResultActivity$$ViewBinder<T extends com.calribex.ui.home.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout without one of these ids fails during
   * bind, and the description string names the field in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to the view found just
    // before it, never to a later one.
    View view;
    view = finder.findRequiredView(source, R.id.image_search_result_back, "field 'mImageSearchResultBack' and method 'onClick'");
    target.mImageSearchResultBack = finder.castView(view, R.id.image_search_result_back, "field 'mImageSearchResultBack'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on back or on the search field reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged because onClick picks its action by
        // switching on that view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_search_result_layout, "field 'mEditSearchResultLayout' and method 'onClick'");
    target.mEditSearchResultLayout = finder.castView(view, R.id.edit_search_result_layout, "field 'mEditSearchResultLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid's item clicks are set in onCreate.
    view = finder.findRequiredView(source, R.id.grid_search_result_view, "field 'mGridSearchResultView'");
    target.mGridSearchResultView = finder.castView(view, R.id.grid_search_result_view, "field 'mGridSearchResultView'");
    view = finder.findRequiredView(source, R.id.load_more_search_result_layout, "field 'mLoadMoreSearchResultLayout'");
    target.mLoadMoreSearchResultLayout = finder.castView(view, R.id.load_more_search_result_layout, "field 'mLoadMoreSearchResultLayout'");
    view = finder.findRequiredView(source, R.id.ptr_search_result_layout, "field 'mPtrSearchResultLayout'");
    target.mPtrSearchResultLayout = finder.castView(view, R.id.ptr_search_result_layout, "field 'mPtrSearchResultLayout'");
    view = finder.findRequiredView(source, R.id.image_search_result_error, "field 'mImageError'");
    target.mImageError = finder.castView(view, R.id.image_search_result_error, "field 'mImageError'");
    view = finder.findRequiredView(source, R.id.text_search_result_error_title, "field 'mTextErrorTitle'");
    target.mTextErrorTitle = finder.castView(view, R.id.text_search_result_error_title, "field 'mTextErrorTitle'");
    view = finder.findRequiredView(source, R.id.text_search_result_error_content, "field 'mTextErrorContent'");
    target.mTextErrorContent = finder.castView(view, R.id.text_search_result_error_content, "field 'mTextErrorContent'");
    // The error button is the third of the three views that get a click listener; it is shared by
    // the error and empty states, which show or hide it.
    view = finder.findRequiredView(source, R.id.button_search_result_error, "field 'mButtonError' and method 'onClick'");
    target.mButtonError = finder.castView(view, R.id.button_search_result_error, "field 'mButtonError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_commoditylist_error, "field 'mLayoutError'");
    target.mLayoutError = finder.castView(view, R.id.layout_commoditylist_error, "field 'mLayoutError'");
    view = finder.findRequiredView(source, R.id.bar_search_result_views, "field 'mProgressViews'");
    target.mProgressViews = finder.castView(view, R.id.bar_search_result_views, "field 'mProgressViews'");
  }

  /**
   * Only the field references are cleared; the listeners stay on the views and still hold the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mImageSearchResultBack = null;
    target.mEditSearchResultLayout = null;
    target.mGridSearchResultView = null;
    target.mLoadMoreSearchResultLayout = null;
    target.mPtrSearchResultLayout = null;
    target.mImageError = null;
    target.mTextErrorTitle = null;
    target.mTextErrorContent = null;
    target.mButtonError = null;
    target.mLayoutError = null;
    target.mProgressViews = null;
  }
}
