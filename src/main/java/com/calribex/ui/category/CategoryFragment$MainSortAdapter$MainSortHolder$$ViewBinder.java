/*
 * Fills a main-category row holder with four views looked up by id in the row view: the selection
 * mark, the name text, the divider line and the background layout. unbind clears all four fields.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife;

import com.calribex.R;

public class CategoryFragment$MainSortAdapter$MainSortHolder$$ViewBinder<T extends CategoryFragment.MainSortAdapter.MainSortHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_item_category_main_mark, "field 'mViewItemCategoryMainMark'");
    // The mark and the divider are declared as plain View fields, so they are stored without a
    // cast; the adapter only changes their visibility.
    target.mViewItemCategoryMainMark = view;
    view = finder.findRequiredView(source, R.id.text_item_category_main_name, "field 'mTextItemCategoryMainName'");
    target.mTextItemCategoryMainName = finder.castView(view, R.id.text_item_category_main_name, "field 'mTextItemCategoryMainName'");
    view = finder.findRequiredView(source, R.id.view_item_category_main_line, "field 'mViewItemCategoryMainLine'");
    target.mViewItemCategoryMainLine = view;
    view = finder.findRequiredView(source, R.id.layout_item_category_main, "field 'mLayoutItemCategoryMain'");
    target.mLayoutItemCategoryMain = finder.castView(view, R.id.layout_item_category_main, "field 'mLayoutItemCategoryMain'");
  }

  @Override public void unbind(T target) {
    target.mViewItemCategoryMainMark = null;
    target.mTextItemCategoryMainName = null;
    target.mViewItemCategoryMainLine = null;
    target.mLayoutItemCategoryMain = null;
  }
}
