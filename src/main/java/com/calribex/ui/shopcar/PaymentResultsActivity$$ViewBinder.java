/*
 * Binds PaymentResultsActivity's order number text and its two buttons by id and sends clicks on
 * both buttons to the target's single onClick, which branches on the view id; unbind clears the
 * three fields.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class PaymentResultsActivity$$ViewBinder<T extends PaymentResultsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_paymentresults_order, "field 'mTextOrder'");
    target.mTextOrder = finder.castView(view, R.id.text_paymentresults_order, "field 'mTextOrder'");
    view = finder.findRequiredView(source, R.id.button_paymentresults_check, "field 'mButtonCheck' and method 'onClick'");
    target.mButtonCheck = finder.castView(view, R.id.button_paymentresults_check, "field 'mButtonCheck'");
    // The debouncing wrapper makes a fast double tap call onClick once instead of starting the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_paymentresults_goto, "field 'mButtonGoto' and method 'onClick'");
    target.mButtonGoto = finder.castView(view, R.id.button_paymentresults_goto, "field 'mButtonGoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mTextOrder = null;
    target.mButtonCheck = null;
    target.mButtonGoto = null;
  }
}
