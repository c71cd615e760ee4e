/*
 * Binds the find screen's layout views to the fragment's fields and wires click handling, then
 * clears those fields when the view goes away. bind looks up each required view by id and casts it
 * to the field's type. It routes clicks on the title and on the "more" image to the fragment's
 * single onClick. unbind nulls the same six fields so the fragment holds no stale views after
 * unbinding.
 */
package com.calribex.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view serves both a field and a click handler, so it is looked up once and kept in a
    // local for both uses.
    view = finder.findRequiredView(source, R.id.image_find_more, "field 'mImageMore' and method 'onClick'");
    target.mImageMore = finder.castView(view, R.id.image_find_more, "field 'mImageMore'");
    // The debouncing listener passes the click on to the fragment's shared onClick, which tells
    // the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mListContent = finder.castView(finder.findRequiredView(source, R.id.list_find_content, "field 'mListContent'"), R.id.list_find_content, "field 'mListContent'");
    target.mLoadMoreLayout = finder.castView(finder.findRequiredView(source, R.id.load_more_find_layout, "field 'mLoadMoreLayout'"), R.id.load_more_find_layout, "field 'mLoadMoreLayout'");
    target.mPtrLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_find_layout, "field 'mPtrLayout'"), R.id.ptr_find_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.text_find_title, "field 'mTextFindTitle' and method 'onClick'");
    target.mTextFindTitle = finder.castView(view, R.id.text_find_title, "field 'mTextFindTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The spacer view is only measured later, so it is kept as a plain View with no cast.
    target.mViewIntervalWidth = finder.findRequiredView(source, R.id.view_find_width, "field 'mViewIntervalWidth'");
  }

  /**
   * It nulls every field that bind set, so it must be kept in step with bind when a binding is
   * added.
   */
  @Override public void unbind(T target) {
    target.mImageMore = null;
    target.mListContent = null;
    target.mLoadMoreLayout = null;
    target.mPtrLayout = null;
    target.mTextFindTitle = null;
    target.mViewIntervalWidth = null;
  }
}
