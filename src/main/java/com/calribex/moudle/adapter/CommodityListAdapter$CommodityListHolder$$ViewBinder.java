/*
 * Fills the seven view fields of a CommodityListAdapter row holder from a row view and clears them
 * again. bind looks each id up in the source view with findRequiredView, whose message names the
 * holder field, then casts the result to the field's declared type and stores it on the target.
 * unbind sets every field back to null so the holder no longer references the row's views.
 * ButterKnife.bind in the holder's constructor is what leads to this binder.
 */
package com.calribex.moudle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calribex.R;

public class CommodityListAdapter$CommodityListHolder$$ViewBinder<T extends CommodityListAdapter.CommodityListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail rather than return null, so every holder field is
    // set once bind completes.
    view = finder.findRequiredView(source, R.id.image_item_default_gridview_pic, "field 'mImageItemDefaultGridviewPic'");
    target.mImageItemDefaultGridviewPic = finder.castView(view, R.id.image_item_default_gridview_pic, "field 'mImageItemDefaultGridviewPic'");
    view = finder.findRequiredView(source, R.id.text_item_default_gridview_promote, "field 'mTextItemDefaultGridviewPromote'");
    target.mTextItemDefaultGridviewPromote = finder.castView(view, R.id.text_item_default_gridview_promote, "field 'mTextItemDefaultGridviewPromote'");
    view = finder.findRequiredView(source, R.id.text_item_default_gridview_renminbi, "field 'mTextItemDefaultGridviewRenminbi'");
    target.mTextItemDefaultGridviewRenminbi = finder.castView(view, R.id.text_item_default_gridview_renminbi, "field 'mTextItemDefaultGridviewRenminbi'");
    view = finder.findRequiredView(source, R.id.text_item_default_gridview_price, "field 'mTextItemDefaultGridviewPrice'");
    target.mTextItemDefaultGridviewPrice = finder.castView(view, R.id.text_item_default_gridview_price, "field 'mTextItemDefaultGridviewPrice'");
    view = finder.findRequiredView(source, R.id.text_item_default_gridview_retail, "field 'mTextItemDefaultGridviewRetail'");
    target.mTextItemDefaultGridviewRetail = finder.castView(view, R.id.text_item_default_gridview_retail, "field 'mTextItemDefaultGridviewRetail'");
    view = finder.findRequiredView(source, R.id.text_item_default_gridview_name, "field 'mTextItemDefaultGridviewName'");
    target.mTextItemDefaultGridviewName = finder.castView(view, R.id.text_item_default_gridview_name, "field 'mTextItemDefaultGridviewName'");
    view = finder.findRequiredView(source, R.id.text_item_default_gridview_num, "field 'mTextItemDefaultGridviewNum'");
    target.mTextItemDefaultGridviewNum = finder.castView(view, R.id.text_item_default_gridview_num, "field 'mTextItemDefaultGridviewNum'");
  }

  /**
   * Only the holder's references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mImageItemDefaultGridviewPic = null;
    target.mTextItemDefaultGridviewPromote = null;
    target.mTextItemDefaultGridviewRenminbi = null;
    target.mTextItemDefaultGridviewPrice = null;
    target.mTextItemDefaultGridviewRetail = null;
    target.mTextItemDefaultGridviewName = null;
    target.mTextItemDefaultGridviewNum = null;
  }
}
