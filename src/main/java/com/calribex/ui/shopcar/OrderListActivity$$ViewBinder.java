/*
 * Binds OrderListActivity's back image, goods list and price text by id and sends clicks on the
 * back image to the target's no-argument onClick; unbind nulls the three fields.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_orderdetail_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_orderdetail_back, "field 'mImageBack'");
    // Debouncing means a fast double tap on back calls onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list_orderlist_content, "field 'mListContent'");
    target.mListContent = finder.castView(view, R.id.list_orderlist_content, "field 'mListContent'");
    view = finder.findRequiredView(source, R.id.text_orderlist_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_orderlist_price, "field 'mTextPrice'");
  }

  /**
   * The click listener stays on the back image after its field is cleared.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mListContent = null;
    target.mTextPrice = null;
  }
}
