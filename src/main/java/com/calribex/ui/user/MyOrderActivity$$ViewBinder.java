/*
 * Binds the order screen's views to the activity's fields and click handler, and later clears
 * those fields. bind looks up each required view by id inside source, casts it to the field's type
 * and stores it on target. The five clickable views are the back image, the three tab layouts and
 * the retry button, and each gets a listener that forwards to target.onClick. unbind sets every
 * field back to null so the activity no longer holds the view tree. bind must run after the
 * content view is set and before any field is read.
 */
package com.calribex.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // missing from the layout. A renamed or removed id therefore breaks bind at once instead of at
    // first use.
    view = finder.findRequiredView(source, R.id.image_myorder_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_myorder_back, "field 'mImageBack'");
    // Each listener forwards the clicked view itself, so target.onClick tells the five sources
    // apart only by v.getId(). The debouncing base class filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener are found and cast in one step. A layout view of a different class
    // than the field's type makes the cast fail during bind.
    target.mTextAll = finder.castView(finder.findRequiredView(source, R.id.text_myorder_all, "field 'mTextAll'"), R.id.text_myorder_all, "field 'mTextAll'");
    // The indicator lines are plain View fields, so they are stored without a cast.
    target.mVAll = finder.findRequiredView(source, R.id.v_myorder_all, "field 'mVAll'");
    view = finder.findRequiredView(source, R.id.layout_myorder_alls, "field 'mLayoutAlls' and method 'onClick'");
    target.mLayoutAlls = finder.castView(view, R.id.layout_myorder_alls, "field 'mLayoutAlls'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextPaying = finder.castView(finder.findRequiredView(source, R.id.text_myorder_paying, "field 'mTextPaying'"), R.id.text_myorder_paying, "field 'mTextPaying'");
    target.mVPaying = finder.findRequiredView(source, R.id.v_myorder_paying, "field 'mVPaying'");
    view = finder.findRequiredView(source, R.id.layout_myorder_paying, "field 'mLayoutPaying' and method 'onClick'");
    target.mLayoutPaying = finder.castView(view, R.id.layout_myorder_paying, "field 'mLayoutPaying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextShip = finder.castView(finder.findRequiredView(source, R.id.text_myorder_ship, "field 'mTextShip'"), R.id.text_myorder_ship, "field 'mTextShip'");
    target.mVShip = finder.findRequiredView(source, R.id.v_myorder_ship, "field 'mVShip'");
    view = finder.findRequiredView(source, R.id.layout_myorder_ship, "field 'mLayoutShip' and method 'onClick'");
    target.mLayoutShip = finder.castView(view, R.id.layout_myorder_ship, "field 'mLayoutShip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_myorder_list, "field 'mListView'"), R.id.lv_myorder_list, "field 'mListView'");
    target.mLoadMoreContainer = finder.castView(finder.findRequiredView(source, R.id.load_more_myorder_container, "field 'mLoadMoreContainer'"), R.id.load_more_myorder_container, "field 'mLoadMoreContainer'");
    target.mImageError = finder.castView(finder.findRequiredView(source, R.id.image_myorder_error, "field 'mImageError'"), R.id.image_myorder_error, "field 'mImageError'");
    target.mTextErrorTitle = finder.castView(finder.findRequiredView(source, R.id.text_myorder_error_title, "field 'mTextErrorTitle'"), R.id.text_myorder_error_title, "field 'mTextErrorTitle'");
    target.mTextErrorContent = finder.castView(finder.findRequiredView(source, R.id.text_myorder_error_content, "field 'mTextErrorContent'"), R.id.text_myorder_error_content, "field 'mTextErrorContent'");
    // The retry button is the fifth and last view that forwards to onClick.
    view = finder.findRequiredView(source, R.id.button_myorder_error, "field 'mButtonError' and method 'onClick'");
    target.mButtonError = finder.castView(view, R.id.button_myorder_error, "field 'mButtonError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutError = finder.castView(finder.findRequiredView(source, R.id.layout_myorder_error, "field 'mLayoutError'"), R.id.layout_myorder_error, "field 'mLayoutError'");
    target.mProgressView = finder.castView(finder.findRequiredView(source, R.id.bar_myorder_views, "field 'mProgressView'"), R.id.bar_myorder_views, "field 'mProgressView'");
    target.mTextEmpty = finder.castView(finder.findRequiredView(source, R.id.text_myorder_empty, "field 'mTextEmpty'"), R.id.text_myorder_empty, "field 'mTextEmpty'");
    target.mLayoutEmpty = finder.castView(finder.findRequiredView(source, R.id.layout_myorder_empty, "field 'mLayoutEmpty'"), R.id.layout_myorder_empty, "field 'mLayoutEmpty'");
  }

  /**
   * Clears the same twenty fields that bind set, in the same order. The click listeners stay on
   * the views, since only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mImageBack = null;
    target.mTextAll = null;
    target.mVAll = null;
    target.mLayoutAlls = null;
    target.mTextPaying = null;
    target.mVPaying = null;
    target.mLayoutPaying = null;
    target.mTextShip = null;
    target.mVShip = null;
    target.mLayoutShip = null;
    target.mListView = null;
    target.mLoadMoreContainer = null;
    target.mImageError = null;
    target.mTextErrorTitle = null;
    target.mTextErrorContent = null;
    target.mButtonError = null;
    target.mLayoutError = null;
    target.mProgressView = null;
    target.mTextEmpty = null;
    target.mLayoutEmpty = null;
  }
}
