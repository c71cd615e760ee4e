/*
 * Binds the single city-name text of a city row into a CitySubViewHolder, and unbind clears it
 * again.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calribex.R;

public class CityChoiceActivity$CitySubAdapter$CitySubViewHolder$$ViewBinder<T extends CityChoiceActivity.CitySubAdapter.CitySubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_item_citychoice_sub_city, "field 'mTextItemCitychoiceSubCity'");
    target.mTextItemCitychoiceSubCity = finder.castView(view, R.id.text_item_citychoice_sub_city, "field 'mTextItemCitychoiceSubCity'");
  }

  @Override public void unbind(T target) {
    target.mTextItemCitychoiceSubCity = null;
  }
}
