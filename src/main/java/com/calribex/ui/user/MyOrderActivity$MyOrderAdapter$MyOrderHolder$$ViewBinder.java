/*
 * Fills one row holder's ten fields with the views of an inflated order row, and clears them again
 * in unbind. bind searches for each required id only inside source, the row view given to the
 * holder, and casts it to the field's type. No listeners are set here, because click handling for
 * the row's buttons is attached by the adapter each time a row is drawn.
 */
package com.calribex.ui.user;

import butterknife.ButterKnife;

import com.calribex.R;

public class MyOrderActivity$MyOrderAdapter$MyOrderHolder$$ViewBinder<T extends MyOrderActivity.MyOrderAdapter.MyOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the row view, not the activity, so lookups cannot pick up a view from another row.
    // A missing id makes construction of the first row's holder fail.
    target.mTextItemMyorderTime = finder.castView(finder.findRequiredView(source, R.id.text_item_myorder_time, "field 'mTextItemMyorderTime'"), R.id.text_item_myorder_time, "field 'mTextItemMyorderTime'");
    target.mTextItemMyorderTrading = finder.castView(finder.findRequiredView(source, R.id.text_item_myorder_trading, "field 'mTextItemMyorderTrading'"), R.id.text_item_myorder_trading, "field 'mTextItemMyorderTrading'");
    target.mImageItemMyorderPic = finder.castView(finder.findRequiredView(source, R.id.image_item_myorder_pic, "field 'mImageItemMyorderPic'"), R.id.image_item_myorder_pic, "field 'mImageItemMyorderPic'");
    target.mTextItemMyorderOrderNumber = finder.castView(finder.findRequiredView(source, R.id.text_item_myorder_order_number, "field 'mTextItemMyorderOrderNumber'"), R.id.text_item_myorder_order_number, "field 'mTextItemMyorderOrderNumber'");
    target.mTextItemMyorderTotalAmount = finder.castView(finder.findRequiredView(source, R.id.text_item_myorder_total_amount, "field 'mTextItemMyorderTotalAmount'"), R.id.text_item_myorder_total_amount, "field 'mTextItemMyorderTotalAmount'");
    target.mTextItemMyorderPurchaseProducts = finder.castView(finder.findRequiredView(source, R.id.text_item_myorder_purchase_products, "field 'mTextItemMyorderPurchaseProducts'"), R.id.text_item_myorder_purchase_products, "field 'mTextItemMyorderPurchaseProducts'");
    // The four buttons are bound as plain fields. Their visibility and listeners are chosen per
    // row in the adapter's getView.
    target.mButtonItemMyorderDeleteOrder = finder.castView(finder.findRequiredView(source, R.id.button_item_myorder_delete_order, "field 'mButtonItemMyorderDeleteOrder'"), R.id.button_item_myorder_delete_order, "field 'mButtonItemMyorderDeleteOrder'");
    target.mButtonItemMyorderPayment = finder.castView(finder.findRequiredView(source, R.id.button_item_myorder_payment, "field 'mButtonItemMyorderPayment'"), R.id.button_item_myorder_payment, "field 'mButtonItemMyorderPayment'");
    target.mButtonItemMyorderLogistics = finder.castView(finder.findRequiredView(source, R.id.button_item_myorder_logistics, "field 'mButtonItemMyorderLogistics'"), R.id.button_item_myorder_logistics, "field 'mButtonItemMyorderLogistics'");
    target.mButtonItemMyorderCustomerService = finder.castView(finder.findRequiredView(source, R.id.button_item_myorder_customer_service, "field 'mButtonItemMyorderCustomerService'"), R.id.button_item_myorder_customer_service, "field 'mButtonItemMyorderCustomerService'");
  }

  @Override
  public void unbind(T target) {
    // Releases the same ten views, so a holder kept after its row is gone no longer references
    // them.
    target.mTextItemMyorderTime = null;
    target.mTextItemMyorderTrading = null;
    target.mImageItemMyorderPic = null;
    target.mTextItemMyorderOrderNumber = null;
    target.mTextItemMyorderTotalAmount = null;
    target.mTextItemMyorderPurchaseProducts = null;
    target.mButtonItemMyorderDeleteOrder = null;
    target.mButtonItemMyorderPayment = null;
    target.mButtonItemMyorderLogistics = null;
    target.mButtonItemMyorderCustomerService = null;
  }
}
