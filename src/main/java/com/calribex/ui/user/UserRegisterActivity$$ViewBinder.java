/*
 * Connects UserRegisterActivity's view fields to the views of its inflated layout and sends their
 * clicks to the activity. bind looks up each view by resource id in the source, casts it to the
 * field's type and stores it on the target. Five of the eight views also get a click listener that
 * forwards to the activity's single onClick method, which tells them apart by id. unbind nulls the
 * same eight fields.
 */
package com.calribex.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // layout without any one of these views stops the bind with an error rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.image_register_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_register_back, "field 'mImageBack'");
    // doClick runs only while the listener accepts clicks. After one click it drops further clicks
    // until it re-enables on a later main-thread pass, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_register_login, "field 'mTextLogin' and method 'onClick'");
    target.mTextLogin = finder.castView(view, R.id.text_register_login, "field 'mTextLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone and code inputs and the privacy check box are bound as fields only, with no
    // listener; the activity reads them when a button is pressed.
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_register_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_register_verifycode, "field 'mEditVerifycode'");
    target.mEditVerifycode = finder.castView(view, R.id.edit_register_verifycode, "field 'mEditVerifycode'");
    view = finder.findRequiredView(source, R.id.button_register_obtain, "field 'mButtonObtain' and method 'onClick'");
    target.mButtonObtain = finder.castView(view, R.id.button_register_obtain, "field 'mButtonObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_register_register, "field 'mButtonRegister' and method 'onClick'");
    target.mButtonRegister = finder.castView(view, R.id.button_register_register, "field 'mButtonRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_register_privacy, "field 'mCheckPrivacy'");
    target.mCheckPrivacy = finder.castView(view, R.id.check_register_privacy, "field 'mCheckPrivacy'");
    view = finder.findRequiredView(source, R.id.layout_register_privacy, "field 'mLayoutPrivacy' and method 'onClick'");
    target.mLayoutPrivacy = finder.castView(view, R.id.layout_register_privacy, "field 'mLayoutPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTextLogin = null;
    target.mEditPhone = null;
    target.mEditVerifycode = null;
    target.mButtonObtain = null;
    target.mButtonRegister = null;
    target.mCheckPrivacy = null;
    target.mLayoutPrivacy = null;
  }
}
