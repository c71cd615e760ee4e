/*
 * Connects WebViewActivity to its layout. bind looks up the back image, title text and web view by
 * id in the given source and stores them in the activity's fields; unbind clears those fields. A
 * tap on the back image reaches the activity's onClick through a debouncing listener.
 */
package com.calribex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and puts the quoted text in
    // its message, so a layout without this view fails at bind time.
    view = finder.findRequiredView(source, R.id.image_webview_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_webview_back, "field 'mImageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_webview_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_webview_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.web_webview_content, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.web_webview_content, "field 'mWebContent'");
  }

  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTextTitle = null;
    target.mWebContent = null;
  }
}
