/*
 * Connects the user screen's layout to a UserFragment. bind looks up thirteen views by id in the
 * given source and stores each in the matching fragment field. Eleven of those views also get a
 * click listener that forwards to the fragment's single onClick method, which switches on the view
 * id. unbind clears the same thirteen fields. UserFragment calls bind through ButterKnife.bind
 * right after inflating its layout, and calls unbind in onDestroyView, so the fields are non-null
 * only between those two points.
 */
package com.calribex.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step follows one pattern. findRequiredView throws an exception naming the field from its
   * description string when the id is absent from the source. castView then converts the view to
   * the field's declared type. The listener is attached to that same found view. Removing one of
   * these ids from fragment_user makes bind throw, and adding a view to the layout without adding
   * it here leaves it unbound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user_setting, "field 'mImageSetting' and method 'onClick'");
    target.mImageSetting = finder.castView(view, R.id.image_user_setting, "field 'mImageSetting'");
    // DebouncingOnClickListener ignores a click that comes before the main thread has finished
    // with the previous one. The id of v is what UserFragment.onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name and paying-count views get no listener, because the fragment's code writes to them
    // and taps do not.
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_user_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.layout_user_edit, "field 'mLayoutEdit' and method 'onClick'");
    target.mLayoutEdit = finder.castView(view, R.id.layout_user_edit, "field 'mLayoutEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_order, "field 'mTextOrder' and method 'onClick'");
    target.mTextOrder = finder.castView(view, R.id.text_user_order, "field 'mTextOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment toggles this badge's visibility depending on the pending-payment count it
    // receives.
    view = finder.findRequiredView(source, R.id.text_user_paying_num, "field 'mTextUserPayingNum'");
    target.mTextUserPayingNum = finder.castView(view, R.id.text_user_paying_num, "field 'mTextUserPayingNum'");
    view = finder.findRequiredView(source, R.id.layout_user_paying, "field 'mLayoutPaying' and method 'onClick'");
    target.mLayoutPaying = finder.castView(view, R.id.layout_user_paying, "field 'mLayoutPaying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_ship, "field 'mLayoutShip' and method 'onClick'");
    target.mLayoutShip = finder.castView(view, R.id.layout_user_ship, "field 'mLayoutShip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_order_all, "field 'mLayoutOrderAll' and method 'onClick'");
    target.mLayoutOrderAll = finder.castView(view, R.id.layout_user_order_all, "field 'mLayoutOrderAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_favorites, "field 'mLayoutFavorites' and method 'onClick'");
    target.mLayoutFavorites = finder.castView(view, R.id.layout_user_favorites, "field 'mLayoutFavorites'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_history, "field 'mLayoutHistory' and method 'onClick'");
    target.mLayoutHistory = finder.castView(view, R.id.layout_user_history, "field 'mLayoutHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_payment, "field 'mLayoutPayment' and method 'onClick'");
    target.mLayoutPayment = finder.castView(view, R.id.layout_user_payment, "field 'mLayoutPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_about, "field 'mLayoutAbout' and method 'onClick'");
    target.mLayoutAbout = finder.castView(view, R.id.layout_user_about, "field 'mLayoutAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The service row is bound last, and its click opens the hotline dialog in
    // UserFragment.onClick.
    view = finder.findRequiredView(source, R.id.layout_user_service, "field 'mLayoutService' and method 'onClick'");
    target.mLayoutService = finder.castView(view, R.id.layout_user_service, "field 'mLayoutService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets every bound field back to null so the fragment stops holding the destroyed view tree. The
   * listeners are not removed; they go away with the views. UserFragment's reply handler checks
   * mTextName for null to detect this state.
   */
  @Override public void unbind(T target) {
    target.mImageSetting = null;
    target.mTextName = null;
    target.mLayoutEdit = null;
    target.mTextOrder = null;
    target.mTextUserPayingNum = null;
    target.mLayoutPaying = null;
    target.mLayoutShip = null;
    target.mLayoutOrderAll = null;
    target.mLayoutFavorites = null;
    target.mLayoutHistory = null;
    target.mLayoutPayment = null;
    target.mLayoutAbout = null;
    target.mLayoutService = null;
  }
}
