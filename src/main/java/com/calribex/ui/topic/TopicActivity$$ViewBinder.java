/*
 * Binds the four views of TopicActivity by resource id and clears them again. bind looks up each
 * view through the Finder, casts it into the matching field, and gives the back image a click
 * listener that calls the activity's onClick. unbind nulls the same four fields, which
 * TopicActivity's onFinished checks before it touches the progress layout.
 */
package com.calribex.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;
import com.calribex.widget.ProgressLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method in the error the Finder raises when
    // the id is missing from the source.
    view = finder.findRequiredView(source, R.id.image_topic_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_topic_back, "field 'mImageBack'");
    // DebouncingOnClickListener passes clicks on to doClick, so a click on the back image ends in
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTextTitle = finder.castView(view = finder.findRequiredView(source, R.id.text_topic_title, "field 'mTextTitle'"), R.id.text_topic_title, "field 'mTextTitle'");
    target.mGridContent = finder.castView(view = finder.findRequiredView(source, R.id.grid_topic_content, "field 'mGridContent'"), R.id.grid_topic_content, "field 'mGridContent'");
    target.mLayoutProgress = finder.castView(view = finder.findRequiredView(source, R.id.layout_topic_progress, "field 'mLayoutProgress'"), R.id.layout_topic_progress, "field 'mLayoutProgress'");
  }

  /**
   * Drops the view references so the activity no longer holds views after ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTextTitle = null;
    target.mGridContent = null;
    target.mLayoutProgress = null;
  }
}
