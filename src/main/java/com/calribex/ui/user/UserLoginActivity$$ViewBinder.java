/*
 * Connects the login layout to a UserLoginActivity. bind finds six views by id and stores each in
 * the matching activity field. It attaches a debouncing click listener to the back image, the
 * register text and both buttons, each forwarding to the activity's onClick; the two text inputs
 * get no listener. unbind nulls all six fields. The activity calls bind from onCreate after
 * setContentView, using itself as the source.
 */
package com.calribex.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from
    // activity_user_login. castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.image_login_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_login_back, "field 'mImageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_login_register, "field 'mTextRegister' and method 'onClick'");
    target.mTextRegister = finder.castView(view, R.id.text_login_register, "field 'mTextRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_login_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_login_verifycode, "field 'mEditVerifycode'");
    target.mEditVerifycode = finder.castView(view, R.id.edit_login_verifycode, "field 'mEditVerifycode'");
    view = finder.findRequiredView(source, R.id.button_login_obtain, "field 'mButtonObtain' and method 'onClick'");
    target.mButtonObtain = finder.castView(view, R.id.button_login_obtain, "field 'mButtonObtain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_login_login, "field 'mButtonLogin' and method 'onClick'");
    target.mButtonLogin = finder.castView(view, R.id.button_login_login, "field 'mButtonLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners remain on the views until those views are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTextRegister = null;
    target.mEditPhone = null;
    target.mEditVerifycode = null;
    target.mButtonObtain = null;
    target.mButtonLogin = null;
  }
}
