/*
 * Binds the six views of one history grid cell onto a HistoryHolder and clears them again. The
 * adapter makes one holder for each newly inflated cell, and bind expects every id below in that
 * cell's layout. If any id is missing, findRequiredView throws, so the cell layout and these ids
 * must change together.
 */
package com.calribex.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.calribex.R;

public class HistoryActivity$HistoryAdapter$HistoryHolder$$ViewBinder<T extends com.calribex.ui.user.HistoryActivity.HistoryAdapter.HistoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated cell passed in through ButterKnife.bind(holder, view), so each lookup
   * searches only that cell and not the whole activity.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mImageItemDefaultGridviewPic = finder.castView(finder.findRequiredView(source, R.id.image_item_default_gridview_pic, "field 'mImageItemDefaultGridviewPic'"), R.id.image_item_default_gridview_pic, "field 'mImageItemDefaultGridviewPic'");
    target.mTextItemDefaultGridviewRenminbi = finder.castView(finder.findRequiredView(source, R.id.text_item_default_gridview_renminbi, "field 'mTextItemDefaultGridviewRenminbi'"), R.id.text_item_default_gridview_renminbi, "field 'mTextItemDefaultGridviewRenminbi'");
    target.mTextItemDefaultGridviewPrice = finder.castView(finder.findRequiredView(source, R.id.text_item_default_gridview_price, "field 'mTextItemDefaultGridviewPrice'"), R.id.text_item_default_gridview_price, "field 'mTextItemDefaultGridviewPrice'");
    target.mTextItemDefaultGridviewRetail = finder.castView(finder.findRequiredView(source, R.id.text_item_default_gridview_retail, "field 'mTextItemDefaultGridviewRetail'"), R.id.text_item_default_gridview_retail, "field 'mTextItemDefaultGridviewRetail'");
    target.mTextItemDefaultGridviewName = finder.castView(finder.findRequiredView(source, R.id.text_item_default_gridview_name, "field 'mTextItemDefaultGridviewName'"), R.id.text_item_default_gridview_name, "field 'mTextItemDefaultGridviewName'");
    target.mTextItemDefaultGridviewNum = finder.castView(finder.findRequiredView(source, R.id.text_item_default_gridview_num, "field 'mTextItemDefaultGridviewNum'"), R.id.text_item_default_gridview_num, "field 'mTextItemDefaultGridviewNum'");
  }

  /**
   * Clearing the fields drops the holder's references to the cell's views. No listeners are
   * registered in bind, so nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.mImageItemDefaultGridviewPic = null;
    target.mTextItemDefaultGridviewRenminbi = null;
    target.mTextItemDefaultGridviewPrice = null;
    target.mTextItemDefaultGridviewRetail = null;
    target.mTextItemDefaultGridviewName = null;
    target.mTextItemDefaultGridviewNum = null;
  }
}
