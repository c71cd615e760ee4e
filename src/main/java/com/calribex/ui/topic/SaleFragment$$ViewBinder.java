/*
 * Binds three views of SaleFragment's layout to its annotated fields by id and clears them again
 * on unbind. ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView drive it.
 */
package com.calribex.ui.topic;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calribex.R;

public class SaleFragment$$ViewBinder<T extends com.calribex.ui.topic.SaleFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and castView casts each view to
   * its field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_sale_view, "field 'gridSaleView'");
    target.gridSaleView = finder.castView(view, R.id.grid_sale_view, "field 'gridSaleView'");
    view = finder.findRequiredView(source, R.id.layout_sale_progress, "field 'mLayoutProgress'");
    target.mLayoutProgress = finder.castView(view, R.id.layout_sale_progress, "field 'mLayoutProgress'");
    view = finder.findRequiredView(source, R.id.ptr_sale_layou, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_sale_layou, "field 'mPtrLayout'");
  }

  /**
   * Clears only these three fields; the header views that SaleFragment finds itself are not
   * touched.
   */
  @Override public void unbind(T target) {
    target.gridSaleView = null;
    target.mLayoutProgress = null;
    target.mPtrLayout = null;
  }
}
