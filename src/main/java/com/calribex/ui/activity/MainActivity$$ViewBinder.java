/*
 * Connects MainActivity's view fields and tab clicks to an inflated layout. bind looks up each id
 * in the source, casts the view to the field's declared type and stores it on the target. For the
 * five tab containers it also installs a click listener that forwards to target.onClick. unbind
 * clears the same nineteen fields so the target stops holding the views. bind needs the layout to
 * already exist, because every lookup here is required; unbind only undoes what bind set.
 */
package com.calribex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts where views are searched, and source is what it searches, here the
   * activity itself. Fields are filled in layout-agnostic order, one lookup and one cast per
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached to whatever view it
    // holds at that moment, so the listener call must directly follow its own lookup.
    View view;
    // A required lookup fails with the quoted description when the id is absent from the layout,
    // so a renamed or removed id breaks at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.layout_mainactivity_fragment, "field 'mLayoutFragment'");
    // castView converts to the field's type and reports the same description if the view has
    // another class.
    target.mLayoutFragment = finder.castView(view, R.id.layout_mainactivity_fragment, "field 'mLayoutFragment'");
    view = finder.findRequiredView(source, R.id.image_mainactivity_home, "field 'mImageHome'");
    target.mImageHome = finder.castView(view, R.id.image_mainactivity_home, "field 'mImageHome'");
    view = finder.findRequiredView(source, R.id.text_mainactivity_home, "field 'mTextHome'");
    target.mTextHome = finder.castView(view, R.id.text_mainactivity_home, "field 'mTextHome'");
    // The description names both the field and the click method because this view also receives a
    // listener below.
    view = finder.findRequiredView(source, R.id.layout_mainactivity_home, "field 'mLayoutHome' and method 'onClick'");
    target.mLayoutHome = finder.castView(view, R.id.layout_mainactivity_home, "field 'mLayoutHome'");
    // The debouncing listener drops taps that arrive in quick succession, and it passes the tapped
    // view through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_mainactivity_category, "field 'mImageCategory'");
    target.mImageCategory = finder.castView(view, R.id.image_mainactivity_category, "field 'mImageCategory'");
    view = finder.findRequiredView(source, R.id.text_mainactivity_category, "field 'mTextCategory'");
    target.mTextCategory = finder.castView(view, R.id.text_mainactivity_category, "field 'mTextCategory'");
    view = finder.findRequiredView(source, R.id.layout_mainactivity_category, "field 'mLayoutCategory' and method 'onClick'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_mainactivity_category, "field 'mLayoutCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_mainactivity_find, "field 'mImageFind'");
    target.mImageFind = finder.castView(view, R.id.image_mainactivity_find, "field 'mImageFind'");
    view = finder.findRequiredView(source, R.id.text_mainactivity_find, "field 'mTextFind'");
    target.mTextFind = finder.castView(view, R.id.text_mainactivity_find, "field 'mTextFind'");
    view = finder.findRequiredView(source, R.id.layout_mainactivity_find, "field 'mLayoutFind' and method 'onClick'");
    target.mLayoutFind = finder.castView(view, R.id.layout_mainactivity_find, "field 'mLayoutFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_mainactivity_shopcat, "field 'mImageShopcat'");
    target.mImageShopcat = finder.castView(view, R.id.image_mainactivity_shopcat, "field 'mImageShopcat'");
    view = finder.findRequiredView(source, R.id.text_mainactivity_shopcat, "field 'mTextShopcat'");
    target.mTextShopcat = finder.castView(view, R.id.text_mainactivity_shopcat, "field 'mTextShopcat'");
    // Cart badge text inside the cart tab; it has no listener, so taps reach the surrounding cart
    // layout.
    view = finder.findRequiredView(source, R.id.text_mainactivity_shopcat_num, "field 'mTextShopcatNum'");
    target.mTextShopcatNum = finder.castView(view, R.id.text_mainactivity_shopcat_num, "field 'mTextShopcatNum'");
    view = finder.findRequiredView(source, R.id.layout_mainactivity_shopcat, "field 'mLayoutShopcat' and method 'onClick'");
    target.mLayoutShopcat = finder.castView(view, R.id.layout_mainactivity_shopcat, "field 'mLayoutShopcat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_mainactivity_user, "field 'mImageUser'");
    target.mImageUser = finder.castView(view, R.id.image_mainactivity_user, "field 'mImageUser'");
    view = finder.findRequiredView(source, R.id.text_mainactivity_user, "field 'mTextUser'");
    target.mTextUser = finder.castView(view, R.id.text_mainactivity_user, "field 'mTextUser'");
    view = finder.findRequiredView(source, R.id.layout_mainactivity_user, "field 'mLayoutUser' and method 'onClick'");
    target.mLayoutUser = finder.castView(view, R.id.layout_mainactivity_user, "field 'mLayoutUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The bar container and the find-news badge take part in no click handling.
    view = finder.findRequiredView(source, R.id.layout_mainactivity_bottom_tab, "field 'mLayoutBottomTab'");
    target.mLayoutBottomTab = finder.castView(view, R.id.layout_mainactivity_bottom_tab, "field 'mLayoutBottomTab'");
    view = finder.findRequiredView(source, R.id.text_mainactivity_find_news, "field 'mTextFindNews'");
    target.mTextFindNews = finder.castView(view, R.id.text_mainactivity_find_news, "field 'mTextFindNews'");
  }

  /**
   * Nulls every bound field but leaves the listeners on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLayoutFragment = null;
    target.mImageHome = null;
    target.mTextHome = null;
    target.mLayoutHome = null;
    target.mImageCategory = null;
    target.mTextCategory = null;
    target.mLayoutCategory = null;
    target.mImageFind = null;
    target.mTextFind = null;
    target.mLayoutFind = null;
    target.mImageShopcat = null;
    target.mTextShopcat = null;
    target.mTextShopcatNum = null;
    target.mLayoutShopcat = null;
    target.mImageUser = null;
    target.mTextUser = null;
    target.mLayoutUser = null;
    target.mLayoutBottomTab = null;
    target.mTextFindNews = null;
  }
}
