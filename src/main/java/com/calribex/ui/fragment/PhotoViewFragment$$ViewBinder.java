/*
 * Copies the mask view and the label view from an inflated layout into PhotoViewFragment's fields
 * on bind, failing if either id is missing. On unbind it nulls both fields so the fragment stops
 * holding views that are gone.
 */
package com.calribex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calribex.R;

public class PhotoViewFragment$$ViewBinder<T extends com.calribex.ui.fragment.PhotoViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_photoview_mask, "field 'mViewMask'");
    target.mViewMask = view;
    view = finder.findRequiredView(source, R.id.text_photoview_lable, "field 'mTextLable'");
    target.mTextLable = finder.castView(view, R.id.text_photoview_lable, "field 'mTextLable'");
  }

  @Override
  public void unbind(T target) {
    target.mViewMask = null;
    target.mTextLable = null;
  }
}
