/*
 * Fills a subcategory row holder with the row's picture, name text and link text. Each is looked
 * up by id in the row view and cast to the field's type, and unbind clears the three fields. Both
 * row kinds of the subcategory list use this same layout, so every row carries all three views
 * even when one of them is hidden.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife;

import com.calribex.R;

public class CategoryFragment$SubSortAdapter$SubSortHolder$$ViewBinder<T extends CategoryFragment.SubSortAdapter.SubSortHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_item_category_sub_pic, "field 'mImageItemCategorySubPic'");
    target.mImageItemCategorySubPic = finder.castView(view, R.id.image_item_category_sub_pic, "field 'mImageItemCategorySubPic'");
    view = finder.findRequiredView(source, R.id.text_item_category_sub_name, "field 'mTextItemCategorySubName'");
    target.mTextItemCategorySubName = finder.castView(view, R.id.text_item_category_sub_name, "field 'mTextItemCategorySubName'");
    view = finder.findRequiredView(source, R.id.text_item_category_sub_look, "field 'mTextItemCategorySubLook'");
    target.mTextItemCategorySubLook = finder.castView(view, R.id.text_item_category_sub_look, "field 'mTextItemCategorySubLook'");
  }

  @Override public void unbind(T target) {
    target.mImageItemCategorySubPic = null;
    target.mTextItemCategorySubName = null;
    target.mTextItemCategorySubLook = null;
  }
}
