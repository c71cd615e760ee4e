/*
 * Fills the eighteen view fields of one cart row holder from an inflated row view, and clears them
 * again. ButterKnife.bind in the holder's constructor runs this bind with the row view as source,
 * so each row's views are looked up once and then reused through the view tag. Unlike the screen
 * binder, this one sets no listeners: the adapter assigns its click and editor listeners each time
 * a row is bound to a position.
 */
package com.calribex.ui.shopcar;

import android.view.View;

import butterknife.ButterKnife;

import com.calribex.R;

public class ShopCartFragment$ShopCarAdapter$ShopCarHolder$$ViewBinder<T extends ShopCartFragment.ShopCarAdapter.ShopCarHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the row layout. findRequiredView raises an error naming the field
   * when one is absent, and castView raises one when the view's class does not fit the field's
   * declared type, for example if the quantity view were not an EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The picture view is filled by the adapter's ImageLoader call; its parent layout bound below
    // is the one that opens the detail screen.
    view = finder.findRequiredView(source, R.id.image_item_shopcar_pic, "field 'mImageItemShopcarPic'");
    target.mImageItemShopcarPic = finder.castView(view, R.id.image_item_shopcar_pic, "field 'mImageItemShopcarPic'");
    view = finder.findRequiredView(source, R.id.image_item_shopcar_state, "field 'mImageItemShopcarState'");
    target.mImageItemShopcarState = finder.castView(view, R.id.image_item_shopcar_state, "field 'mImageItemShopcarState'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_state, "field 'mTextItemShopcarState'");
    target.mTextItemShopcarState = finder.castView(view, R.id.text_item_shopcar_state, "field 'mTextItemShopcarState'");
    // The remaining-stock label, shown by the adapter only for some buy states and stock counts.
    view = finder.findRequiredView(source, R.id.text_item_shopcar_surplus, "field 'mTextItemShopcarSurplus'");
    target.mTextItemShopcarSurplus = finder.castView(view, R.id.text_item_shopcar_surplus, "field 'mTextItemShopcarSurplus'");
    view = finder.findRequiredView(source, R.id.layout_item_shopcar_pic, "field 'mLayoutItemShopcarPic'");
    target.mLayoutItemShopcarPic = finder.castView(view, R.id.layout_item_shopcar_pic, "field 'mLayoutItemShopcarPic'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_format, "field 'mTextItemShopcarFormat'");
    target.mTextItemShopcarFormat = finder.castView(view, R.id.text_item_shopcar_format, "field 'mTextItemShopcarFormat'");
    // These three reduced labels are shown or hidden together by the adapter, with the number
    // written into the middle one.
    view = finder.findRequiredView(source, R.id.text_item_shopcar_reduced, "field 'mTextItemShopcarReduced'");
    target.mTextItemShopcarReduced = finder.castView(view, R.id.text_item_shopcar_reduced, "field 'mTextItemShopcarReduced'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_reducednum, "field 'mTextItemShopcarReducednum'");
    target.mTextItemShopcarReducednum = finder.castView(view, R.id.text_item_shopcar_reducednum, "field 'mTextItemShopcarReducednum'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_reduceditem, "field 'mTextItemShopcarReduceditem'");
    target.mTextItemShopcarReduceditem = finder.castView(view, R.id.text_item_shopcar_reduceditem, "field 'mTextItemShopcarReduceditem'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_name, "field 'mTextItemShopcarName'");
    target.mTextItemShopcarName = finder.castView(view, R.id.text_item_shopcar_name, "field 'mTextItemShopcarName'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_promote, "field 'mTextItemShopcarPromote'");
    target.mTextItemShopcarPromote = finder.castView(view, R.id.text_item_shopcar_promote, "field 'mTextItemShopcarPromote'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_renminbi, "field 'mTextItemShopcarRenminbi'");
    target.mTextItemShopcarRenminbi = finder.castView(view, R.id.text_item_shopcar_renminbi, "field 'mTextItemShopcarRenminbi'");
    view = finder.findRequiredView(source, R.id.text_item_shopcar_price, "field 'mTextItemShopcarPrice'");
    target.mTextItemShopcarPrice = finder.castView(view, R.id.text_item_shopcar_price, "field 'mTextItemShopcarPrice'");
    view = finder.findRequiredView(source, R.id.image_item_shopcar_less, "field 'mImageItemShopcarLess'");
    target.mImageItemShopcarLess = finder.castView(view, R.id.image_item_shopcar_less, "field 'mImageItemShopcarLess'");
    // The quantity field the adapter writes from the model and reads back when the Done action is
    // pressed.
    view = finder.findRequiredView(source, R.id.edit_item_shopcar_number, "field 'mEditItemShopcarNumber'");
    target.mEditItemShopcarNumber = finder.castView(view, R.id.edit_item_shopcar_number, "field 'mEditItemShopcarNumber'");
    view = finder.findRequiredView(source, R.id.image_item_shopcar_add, "field 'mImageItemShopcarAdd'");
    target.mImageItemShopcarAdd = finder.castView(view, R.id.image_item_shopcar_add, "field 'mImageItemShopcarAdd'");
    // The container whose visibility the adapter checks before it sets the enabled state of the
    // minus and plus buttons.
    view = finder.findRequiredView(source, R.id.layout_item_shopcar_calculate, "field 'mLayoutItemShopcarCalculate'");
    target.mLayoutItemShopcarCalculate = finder.castView(view, R.id.layout_item_shopcar_calculate, "field 'mLayoutItemShopcarCalculate'");
    // The delete icon, visible in edit mode and always visible for rows in buy state 2 or 3.
    view = finder.findRequiredView(source, R.id.image_item_shopcar_delete, "field 'mImageItemShopcarDelete'");
    target.mImageItemShopcarDelete = finder.castView(view, R.id.image_item_shopcar_delete, "field 'mImageItemShopcarDelete'");
  }

  /**
   * Sets each field bound above back to null. After this call any read of a holder field gives
   * null, so the holder's views must not be touched again.
   */
  @Override public void unbind(T target) {
    target.mImageItemShopcarPic = null;
    target.mImageItemShopcarState = null;
    target.mTextItemShopcarState = null;
    target.mTextItemShopcarSurplus = null;
    target.mLayoutItemShopcarPic = null;
    target.mTextItemShopcarFormat = null;
    target.mTextItemShopcarReduced = null;
    target.mTextItemShopcarReducednum = null;
    target.mTextItemShopcarReduceditem = null;
    target.mTextItemShopcarName = null;
    target.mTextItemShopcarPromote = null;
    target.mTextItemShopcarRenminbi = null;
    target.mTextItemShopcarPrice = null;
    target.mImageItemShopcarLess = null;
    target.mEditItemShopcarNumber = null;
    target.mImageItemShopcarAdd = null;
    target.mLayoutItemShopcarCalculate = null;
    target.mImageItemShopcarDelete = null;
  }
}
