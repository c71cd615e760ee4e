/*
 * Binds one province row's views into a CityMainViewHolder. These are the selection mark, the name
 * text, the divider line and the row layout; CityMainAdapter.getView restyles all of them for the
 * selected row.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calribex.R;

public class CityChoiceActivity$CityMainAdapter$CityMainViewHolder$$ViewBinder<T extends CityChoiceActivity.CityMainAdapter.CityMainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_item_citychoice_main_mark, "field 'mViewItemMark'");
    // The mark and line fields are declared as plain View, so they are stored without a cast.
    target.mViewItemMark = view;
    view = finder.findRequiredView(source, R.id.text_item_citychoice_main_name, "field 'mTextItemName'");
    target.mTextItemName = finder.castView(view, R.id.text_item_citychoice_main_name, "field 'mTextItemName'");
    view = finder.findRequiredView(source, R.id.view_item_citychoice_main_line, "field 'mViewItemLine'");
    target.mViewItemLine = view;
    view = finder.findRequiredView(source, R.id.layout_item_citychoice_main, "field 'mLayoutItem'");
    // The row layout is cast to the field's RelativeLayout type. Its background is what getView
    // switches between white and transparent.
    target.mLayoutItem = finder.castView(view, R.id.layout_item_citychoice_main, "field 'mLayoutItem'");
  }

  /**
   * Clears all four holder fields.
   */
  @Override public void unbind(T target) {
    target.mViewItemMark = null;
    target.mTextItemName = null;
    target.mViewItemLine = null;
    target.mLayoutItem = null;
  }
}
