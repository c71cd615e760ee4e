/*
 * Fills the six view fields of an order list row holder from a row view: the product image and the
 * format, name, currency, price and quantity texts. Unlike the activity binders it attaches no
 * click listeners. The holder's constructor runs it once per inflated row, and the found views are
 * reused whenever that row is recycled.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calribex.R;

public class OrderListActivity$OrderListAdapter$OrderListViewHolder$$ViewBinder<T extends OrderListActivity.OrderListAdapter.OrderListViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all six ids or binding fails with an
   * error naming the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_item_orderlist_pic, "field 'mImageItemOrderlistPic'");
    target.mImageItemOrderlistPic = finder.castView(view, R.id.image_item_orderlist_pic, "field 'mImageItemOrderlistPic'");
    view = finder.findRequiredView(source, R.id.text_item_orderlist_format, "field 'mTextItemOrderlistFormat'");
    target.mTextItemOrderlistFormat = finder.castView(view, R.id.text_item_orderlist_format, "field 'mTextItemOrderlistFormat'");
    view = finder.findRequiredView(source, R.id.text_item_orderlist_name, "field 'mTextItemOrderlistName'");
    target.mTextItemOrderlistName = finder.castView(view, R.id.text_item_orderlist_name, "field 'mTextItemOrderlistName'");
    view = finder.findRequiredView(source, R.id.text_item_orderlist_renminbi, "field 'mTextItemOrderlistRenminbi'");
    target.mTextItemOrderlistRenminbi = finder.castView(view, R.id.text_item_orderlist_renminbi, "field 'mTextItemOrderlistRenminbi'");
    view = finder.findRequiredView(source, R.id.text_item_orderlist_price, "field 'mTextItemOrderlistPrice'");
    target.mTextItemOrderlistPrice = finder.castView(view, R.id.text_item_orderlist_price, "field 'mTextItemOrderlistPrice'");
    view = finder.findRequiredView(source, R.id.text_item_orderlist_number, "field 'mTextItemOrderlistNumber'");
    target.mTextItemOrderlistNumber = finder.castView(view, R.id.text_item_orderlist_number, "field 'mTextItemOrderlistNumber'");
  }

  @Override public void unbind(T target) {
    target.mImageItemOrderlistPic = null;
    target.mTextItemOrderlistFormat = null;
    target.mTextItemOrderlistName = null;
    target.mTextItemOrderlistRenminbi = null;
    target.mTextItemOrderlistPrice = null;
    target.mTextItemOrderlistNumber = null;
  }
}
