/*
 * Binds one row of the add-to-cart dialog's list. bind finds each of the six row views by id,
 * casts it to the holder field's type and stores it; unbind clears those fields. No click
 * listeners are attached here, because the adapter sets them on every getView call. The holder's
 * constructor calls ButterKnife.bind, which runs this binder.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife;

import com.calribex.R;

public class CommodtiyDetailsActivity$AddShopCarDialog$ShopCarDialogAdapter$ShopCarDialogHolder$$ViewBinder<T extends com.calribex.ui.category.CommodtiyDetailsActivity.AddShopCarDialog.ShopCarDialogAdapter.ShopCarDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids throws during holder
    // construction, at inflation time.
    view = finder.findRequiredView(source, R.id.text_item_dialog_shopcar_format, "field 'mTextFormat'");
    target.mTextFormat = finder.castView(view, R.id.text_item_dialog_shopcar_format, "field 'mTextFormat'");
    view = finder.findRequiredView(source, R.id.text_item_dialog_shopcar_stock, "field 'mTextStock'");
    target.mTextStock = finder.castView(view, R.id.text_item_dialog_shopcar_stock, "field 'mTextStock'");
    view = finder.findRequiredView(source, R.id.text_item_dialog_shopcar_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_item_dialog_shopcar_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.image_item_dialog_shopcar_less, "field 'mImageLess'");
    target.mImageLess = finder.castView(view, R.id.image_item_dialog_shopcar_less, "field 'mImageLess'");
    // mEditNumber is declared as EditText, so castView requires the row layout's element with this
    // id to be an EditText.
    view = finder.findRequiredView(source, R.id.edit_item_dialog_shopcar_number, "field 'mEditNumber'");
    target.mEditNumber = finder.castView(view, R.id.edit_item_dialog_shopcar_number, "field 'mEditNumber'");
    view = finder.findRequiredView(source, R.id.image_item_dialog_shopcar_add, "field 'mImageAdd'");
    target.mImageAdd = finder.castView(view, R.id.image_item_dialog_shopcar_add, "field 'mImageAdd'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind filled.
    target.mTextFormat = null;
    target.mTextStock = null;
    target.mTextPrice = null;
    target.mImageLess = null;
    target.mEditNumber = null;
    target.mImageAdd = null;
  }
}
