/*
 * Binds Pay_TestActivity's two payment buttons from the inflated layout, failing with a message
 * naming the field if either id is missing or of the wrong type. Taps on both go to target.onClick
 * through a listener that drops rapid repeats, and unbind clears both fields.
 */
package com.calribex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class Pay_TestActivity$$ViewBinder<T extends Pay_TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_pay_test_zhifubao, "field 'buttonPayTestZhifubao' and method 'onClick'");
    target.buttonPayTestZhifubao = finder.castView(view, R.id.button_pay_test_zhifubao, "field 'buttonPayTestZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_pay_test_weixin, "field 'buttonPayTestWeixin' and method 'onClick'");
    target.buttonPayTestWeixin = finder.castView(view, R.id.button_pay_test_weixin, "field 'buttonPayTestWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the fields only; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.buttonPayTestZhifubao = null;
    target.buttonPayTestWeixin = null;
  }
}
