/*
 * Connects the views of the cart screen's layout to the matching fields of a ShopCartFragment, and
 * later releases them. bind looks up each id in source, casts the view to the field's type and
 * stores it. Four of the views also get a click listener that forwards to the fragment's single
 * onClick, which switches on the view id. unbind sets the same fourteen fields back to null, so
 * the fields can only be read between a bind and the next unbind.
 */
package com.calribex.ui.shopcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView raises an error carrying the quoted field
   * description when source has no view with that id, so a layout missing any of these ids stops
   * binding there and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The edit label is both a field and a click target, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.text_shopcar_edit, "field 'mTextEdit' and method 'onClick'");
    target.mTextEdit = finder.castView(view, R.id.text_shopcar_edit, "field 'mTextEdit'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // rapid double tap on edit toggles the mode once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_shopcar_message, "field 'mTextMessage'");
    target.mTextMessage = finder.castView(view, R.id.text_shopcar_message, "field 'mTextMessage'");
    view = finder.findRequiredView(source, R.id.list_shopcar_content, "field 'mListContent'");
    target.mListContent = finder.castView(view, R.id.list_shopcar_content, "field 'mListContent'");
    view = finder.findRequiredView(source, R.id.text_shopcar_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_shopcar_price, "field 'mTextPrice'");
    // The submit button's click reaches the order request branch of onClick.
    view = finder.findRequiredView(source, R.id.text_shopcar_submit_order, "field 'mTextSubmitOrder' and method 'onClick'");
    target.mTextSubmitOrder = finder.castView(view, R.id.text_shopcar_submit_order, "field 'mTextSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_shopcar_error, "field 'mImageError'");
    target.mImageError = finder.castView(view, R.id.image_shopcar_error, "field 'mImageError'");
    view = finder.findRequiredView(source, R.id.text_shopcar_error_title, "field 'mTextErrorTitle'");
    target.mTextErrorTitle = finder.castView(view, R.id.text_shopcar_error_title, "field 'mTextErrorTitle'");
    view = finder.findRequiredView(source, R.id.text_shopcar_error_content, "field 'mTextErrorContent'");
    target.mTextErrorContent = finder.castView(view, R.id.text_shopcar_error_content, "field 'mTextErrorContent'");
    // The error button forwards to onClick, which picks retry or navigation from the button's
    // current text.
    view = finder.findRequiredView(source, R.id.button_shopcar_error, "field 'mButtonError' and method 'onClick'");
    target.mButtonError = finder.castView(view, R.id.button_shopcar_error, "field 'mButtonError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole error layout is also a click target and forwards to the same onClick.
    view = finder.findRequiredView(source, R.id.layout_shopcar_error, "field 'mLayoutError' and method 'onClick'");
    target.mLayoutError = finder.castView(view, R.id.layout_shopcar_error, "field 'mLayoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_shopcar_views, "field 'mBarViews'");
    target.mBarViews = finder.castView(view, R.id.bar_shopcar_views, "field 'mBarViews'");
    view = finder.findRequiredView(source, R.id.layout_shopcar_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_shopcar_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_shopcar_message, "field 'mLayoutMessage'");
    target.mLayoutMessage = finder.castView(view, R.id.layout_shopcar_message, "field 'mLayoutMessage'");
    view = finder.findRequiredView(source, R.id.text_shopcar_preferential, "field 'mTextShopcarPreferential'");
    target.mTextShopcarPreferential = finder.castView(view, R.id.text_shopcar_preferential, "field 'mTextShopcarPreferential'");
  }

  /**
   * Drops every reference taken in bind, so the fragment no longer holds the destroyed view tree.
   * Afterwards the fields read null, and the fragment's network callbacks test mListContent for
   * exactly that before they touch any view.
   */
  @Override public void unbind(T target) {
    target.mTextEdit = null;
    target.mTextMessage = null;
    target.mListContent = null;
    target.mTextPrice = null;
    target.mTextSubmitOrder = null;
    target.mImageError = null;
    target.mTextErrorTitle = null;
    target.mTextErrorContent = null;
    target.mButtonError = null;
    target.mLayoutError = null;
    target.mBarViews = null;
    target.mLayoutBottom = null;
    target.mLayoutMessage = null;
    target.mTextShopcarPreferential = null;
  }
}
