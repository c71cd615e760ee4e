/*
 * Binds the city picker's views into a CityChoiceActivity by id. It sets the back icon and the
 * complete text, each with a debouncing listener that forwards to target.onClick, and the province
 * and city lists. unbind clears all four fields.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class CityChoiceActivity$$ViewBinder<T extends CityChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the layout lacks the id. The click
    // listener is attached only after the cast succeeds.
    view = finder.findRequiredView(source, R.id.image_citychoice_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_citychoice_back, "field 'mImageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_citychoice_complete, "field 'mTextComplete' and method 'onClick'");
    target.mTextComplete = finder.castView(view, R.id.text_citychoice_complete, "field 'mTextComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists get field references only. CityChoiceActivity sets their adapters and item
    // listeners after bind has run.
    view = finder.findRequiredView(source, R.id.list_citychoice_main, "field 'mListMain'");
    target.mListMain = finder.castView(view, R.id.list_citychoice_main, "field 'mListMain'");
    view = finder.findRequiredView(source, R.id.list_citychoice_sub, "field 'mListSub'");
    target.mListSub = finder.castView(view, R.id.list_citychoice_sub, "field 'mListSub'");
  }

  /**
   * Clears every field that bind set, which releases the views held by the activity.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTextComplete = null;
    target.mListMain = null;
    target.mListSub = null;
  }
}
