/*
 * Wires the search screen's views into its fields and routes two of them to the screen's click
 * handler. bind looks up each required view by id in the source and casts it into the matching
 * target field. For the cancel text and the delete image, it also installs a debouncing listener
 * that forwards to target.onClick. unbind nulls the same five fields. bind must run before the
 * target reads those fields, because they stay unset until then.
 */
package com.calribex.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class SearchActivity$$ViewBinder<T extends com.calribex.ui.home.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error ButterKnife raises when the id is absent from
    // the layout, so a missing view fails here rather than later.
    view = finder.findRequiredView(source, R.id.edit_search_layout, "field 'mEditSearchLayout'");
    target.mEditSearchLayout = finder.castView(view, R.id.edit_search_layout, "field 'mEditSearchLayout'");
    view = finder.findRequiredView(source, R.id.text_search_cancel, "field 'mTextSearchCancel' and method 'onClick'");
    target.mTextSearchCancel = finder.castView(view, R.id.text_search_cancel, "field 'mTextSearchCancel'");
    // Both clickable views forward to one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_search_delete_recording, "field 'mImageSearchDeleteRecording' and method 'onClick'");
    target.mImageSearchDeleteRecording = finder.castView(view, R.id.image_search_delete_recording, "field 'mImageSearchDeleteRecording'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_search_recording, "field 'mListSearchRecording'");
    target.mListSearchRecording = finder.castView(view, R.id.list_search_recording, "field 'mListSearchRecording'");
    view = finder.findRequiredView(source, R.id.text_search_recent_none, "field 'mTextSearchRecentNone'");
    target.mTextSearchRecentNone = finder.castView(view, R.id.text_search_recent_none, "field 'mTextSearchRecentNone'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind remain attached to the
    // views.
    target.mEditSearchLayout = null;
    target.mTextSearchCancel = null;
    target.mImageSearchDeleteRecording = null;
    target.mListSearchRecording = null;
    target.mTextSearchRecentNone = null;
  }
}
