/*
 * Connects OffOnlinePayActivity to its layout: bind looks up five views by id in the source,
 * stores each in the matching field of the target, and sends clicks on both buttons and the
 * completion text to the target's single onClick, which branches on the view id. unbind clears the
 * same five fields. Each lookup is required, so bind must run after the layout is set and fails
 * when a view is missing or has another type.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class OffOnlinePayActivity$$ViewBinder<T extends OffOnlinePayActivity> implements ViewBinder<T> {
  /**
   * The description string passed with each lookup only appears in the error raised when that view
   * is absent or cannot be cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_offonlinepay_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_offonlinepay_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.web_offonlinepay_info, "field 'mWebInfo'");
    target.mWebInfo = finder.castView(view, R.id.web_offonlinepay_info, "field 'mWebInfo'");
    view = finder.findRequiredView(source, R.id.button_offonlinepay_problems, "field 'mButtonProblems' and method 'onClick'");
    target.mButtonProblems = finder.castView(view, R.id.button_offonlinepay_problems, "field 'mButtonProblems'");
    // The debouncing wrapper ignores clicks that arrive before the current click's frame ends, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_offonlinepay_completed, "field 'mButtonCompleted' and method 'onClick'");
    target.mButtonCompleted = finder.castView(view, R.id.button_offonlinepay_completed, "field 'mButtonCompleted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_offonlinepay_complete, "field 'mTextComplete' and method 'onClick'");
    target.mTextComplete = finder.castView(view, R.id.text_offonlinepay_complete, "field 'mTextComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTextPrice = null;
    target.mWebInfo = null;
    target.mButtonProblems = null;
    target.mButtonCompleted = null;
    target.mTextComplete = null;
  }
}
