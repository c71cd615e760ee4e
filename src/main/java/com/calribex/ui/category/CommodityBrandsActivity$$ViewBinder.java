/*
 * Puts the brands screen's views into the activity's fields by resource id, and adds the back
 * button's click handler. Clears those fields again on unbind. bind must run after the layout is
 * set, because every lookup is required and fails when the id is absent from the source.
 */
package com.calribex.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommodityBrandsActivity$$ViewBinder<T extends CommodityBrandsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then passed through castView, which checks the
   * view against the field's declared type. The quoted strings only label the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTextTitle =
        finder.castView(finder.findRequiredView(source, R.id.text_commoditybrands_title,
            "field 'mTextTitle'"), R.id.text_commoditybrands_title, "field 'mTextTitle'");
    target.mGridContent =
        finder.castView(finder.findRequiredView(source, R.id.grid_commoditybrands_content,
            "field 'mGridContent'"), R.id.grid_commoditybrands_content, "field 'mGridContent'");
    target.mLoadMoreLayout =
        finder.castView(
            finder.findRequiredView(source, R.id.load_more_commoditybrands_layout, "field 'mLoadMoreLayout'"),
            R.id.load_more_commoditybrands_layout, "field 'mLoadMoreLayout'");
    target.mPtrLayout =
        finder.castView(finder.findRequiredView(source, R.id.ptr_commoditybrands_layout, "field 'mPtrLayout'"),
            R.id.ptr_commoditybrands_layout, "field 'mPtrLayout'");
    target.mBarViews =
        finder.castView(finder.findRequiredView(source, R.id.bar_commoditybrands_views, "field 'mBarViews'"),
            R.id.bar_commoditybrands_views, "field 'mBarViews'");
    // The back image is looked up once and used for both the field and the listener, so its
    // description names the field and the method together.
    View view =
        finder.findRequiredView(source, R.id.image_commoditybrands_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_commoditybrands_back, "field 'mImageBack'");
    // The debouncing listener ignores extra clicks that arrive before the first is handled, so a
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Only the six view fields are nulled here; the click listener stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mGridContent = null;
    target.mLoadMoreLayout = null;
    target.mPtrLayout = null;
    target.mBarViews = null;
    target.mImageBack = null;
  }
}
