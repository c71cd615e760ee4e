/*
 * Binds the address-editing views into an AddressActivity by id. bind looks up each required view
 * in source, casts it into the matching field of target, and gives the back icon, the complete
 * text and the location row a debouncing click listener that forwards to target.onClick. unbind
 * clears the same seven fields. The fields stay null until bind has run, and they are null again
 * after unbind.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id. The
    // description names both the field and the onClick method that depend on the view.
    view = finder.findRequiredView(source, R.id.image_address_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_address_back, "field 'mImageBack'");
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled. This keeps a double tap on the back icon from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_address_complete, "field 'mTextComplete' and method 'onClick'");
    target.mTextComplete = finder.castView(view, R.id.text_address_complete, "field 'mTextComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three edit fields and the location text only get a field reference, not a listener.
    // AddressActivity reads their text when the address is submitted.
    view = finder.findRequiredView(source, R.id.edit_address_addressee, "field 'mEditAddressee'");
    target.mEditAddressee = finder.castView(view, R.id.edit_address_addressee, "field 'mEditAddressee'");
    view = finder.findRequiredView(source, R.id.edit_address_contact_number, "field 'mEditContactNumber'");
    target.mEditContactNumber = finder.castView(view, R.id.edit_address_contact_number, "field 'mEditContactNumber'");
    view = finder.findRequiredView(source, R.id.text_address_location, "field 'mTextLocation'");
    target.mTextLocation = finder.castView(view, R.id.text_address_location, "field 'mTextLocation'");
    view = finder.findRequiredView(source, R.id.edit_address_address_detail, "field 'mEditAddressDetail'");
    target.mEditAddressDetail = finder.castView(view, R.id.edit_address_address_detail, "field 'mEditAddressDetail'");
    // The location row is bound and wired like the back icon; in AddressActivity.onClick a tap on
    // it opens the city picker.
    view = finder.findRequiredView(source, R.id.layout_address_loaction, "field 'mLayoutLoaction' and method 'onClick'");
    target.mLayoutLoaction = finder.castView(view, R.id.layout_address_loaction, "field 'mLayoutLoaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity stops holding views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTextComplete = null;
    target.mEditAddressee = null;
    target.mEditContactNumber = null;
    target.mTextLocation = null;
    target.mEditAddressDetail = null;
    target.mLayoutLoaction = null;
  }
}
