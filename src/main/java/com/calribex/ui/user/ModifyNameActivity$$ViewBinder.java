/*
 * Binds the nickname screen's save text, nickname field and back image to the activity. Save and
 * back both go through debouncing listeners to one onClick(View), which tells them apart by id.
 * unbind nulls the three fields.
 */
package com.calribex.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class ModifyNameActivity$$ViewBinder<T extends com.calribex.ui.user.ModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing. The found view serves
    // both the field and the listener.
    view = finder.findRequiredView(source, R.id.text_modify_name_save, "field 'mTextModifyNameSave' and method 'onClick'");
    target.mTextModifyNameSave = finder.castView(view, R.id.text_modify_name_save, "field 'mTextModifyNameSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.mEditModifyNameNick = finder.castView(finder.findRequiredView(source, R.id.edit_modify_name_nick, "field 'mEditModifyNameNick'"), R.id.edit_modify_name_nick, "field 'mEditModifyNameNick'");
    // view is reassigned here, after the save listener has already been attached to the earlier
    // view.
    view = finder.findRequiredView(source, R.id.image_modify_name_back, "field 'mImageModifyNameBack' and method 'onClick'");
    target.mImageModifyNameBack = finder.castView(view, R.id.image_modify_name_back, "field 'mImageModifyNameBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTextModifyNameSave = null;
    target.mEditModifyNameNick = null;
    target.mImageModifyNameBack = null;
  }
}
