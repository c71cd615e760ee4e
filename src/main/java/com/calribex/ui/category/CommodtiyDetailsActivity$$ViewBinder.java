/*
 * Connects the detail screen's views to the activity's fields and routes their clicks, in the form
 * of ButterKnife's generated view binder. bind looks up each view by its resource id in the
 * source, casts it to the field's type and stores it on the target. For views that also name the
 * onClick method, it attaches a DebouncingOnClickListener that forwards the tap to target.onClick.
 * unbind sets the same fields back to null. Every lookup is a required one, so bind has to run
 * after the activity's layout is set, or the first missing id throws.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

/**
 * T is bounded by the activity, so the binder can write the activity's package-visible fields
 * directly. The binder has no fields of its own and keeps no state between calls.
 */
public class CommodtiyDetailsActivity$$ViewBinder<T extends com.calribex.ui.category.CommodtiyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener captures target rather than
    // view, so overwriting view for the next lookup does not change which object receives the
    // click.
    View view;
    // The description string is used only in the exception that findRequiredView throws when
    // source has no view with this id. It names the field so the failure points at the binding
    // that broke.
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_title, "field 'mLayoutTitle'");
    // castView checks the found view against the field's declared type, here a RelativeLayout. A
    // layout element of another type therefore fails during binding instead of later, at first
    // use.
    target.mLayoutTitle = finder.castView(view, R.id.layout_commoditydetails_title, "field 'mLayoutTitle'");
    // The description names both the field and onClick because this view is used twice: it is
    // stored in mImageBack and it also gets the click listener attached just below.
    view = finder.findRequiredView(source, R.id.image_commoditydetails_back, "field 'mImageBack' and method 'onClick'");
    target.mImageBack = finder.castView(view, R.id.image_commoditydetails_back, "field 'mImageBack'");
    // The debouncing listener collapses rapid repeated taps into a single doClick. This keeps a
    // quick double tap from running the activity's action twice, for example starting the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself. The activity's onClick switches on the view's id to pick
        // the action, so every clickable view bound here ends up in that one method.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_commoditydetails_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_commoditydetails_title, "field 'mTextTitle'");
    // mAdsView is declared as the app's AdView widget, so the element with this id in the layout
    // has to be that widget for the cast to pass.
    view = finder.findRequiredView(source, R.id.ad_commoditydetails_view, "field 'mAdsView'");
    target.mAdsView = finder.castView(view, R.id.ad_commoditydetails_view, "field 'mAdsView'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_commoditydetails_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_price_recommend, "field 'mTextPriceRecommend'");
    target.mTextPriceRecommend = finder.castView(view, R.id.text_commoditydetails_price_recommend, "field 'mTextPriceRecommend'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_price_sales, "field 'mTextPriceSales'");
    target.mTextPriceSales = finder.castView(view, R.id.text_commoditydetails_price_sales, "field 'mTextPriceSales'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_commoditydetails_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.image_commoditydetails_collect, "field 'mImageCollect'");
    target.mImageCollect = finder.castView(view, R.id.image_commoditydetails_collect, "field 'mImageCollect'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_collect, "field 'mTextCollect'");
    target.mTextCollect = finder.castView(view, R.id.text_commoditydetails_collect, "field 'mTextCollect'");
    // The collect row is clickable as a whole. The icon and label bound just above are stored only
    // so the activity can swap the image and text when the collected state changes.
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_collect, "field 'mLayoutCollect' and method 'onClick'");
    target.mLayoutCollect = finder.castView(view, R.id.layout_commoditydetails_collect, "field 'mLayoutCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The three tab titles are clickable. In the activity, a tap selects the matching tab, bolds
    // its title and loads that tab's HTML into the web view.
    view = finder.findRequiredView(source, R.id.text_commoditydetails_product_description, "field 'mTextProductDescription' and method 'onClick'");
    target.mTextProductDescription = finder.castView(view, R.id.text_commoditydetails_product_description, "field 'mTextProductDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_commoditydetails_specifications, "field 'mTextSpecifications' and method 'onClick'");
    target.mTextSpecifications = finder.castView(view, R.id.text_commoditydetails_specifications, "field 'mTextSpecifications'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_commoditydetails_services, "field 'mTextServices' and method 'onClick'");
    target.mTextServices = finder.castView(view, R.id.text_commoditydetails_services, "field 'mTextServices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The three tab indicator views are declared as plain View, so no cast is needed and the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.v_commoditydetails_product_description, "field 'mViewProductDescription'");
    target.mViewProductDescription = view;
    view = finder.findRequiredView(source, R.id.v_commoditydetails_specifications, "field 'mViewSpecifications'");
    target.mViewSpecifications = view;
    view = finder.findRequiredView(source, R.id.v_commoditydetails_services, "field 'mViewServices'");
    target.mViewServices = view;
    // Two tab-bar containers are bound: one inside the scrolling content and one outside it. While
    // scrolling, the activity moves mLayoutHang from one to the other so the tabs appear pinned.
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_hangtitles_normal, "field 'mLayoutHangtitlesNormal'");
    target.mLayoutHangtitlesNormal = finder.castView(view, R.id.layout_commoditydetails_hangtitles_normal, "field 'mLayoutHangtitlesNormal'");
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_hangtitles_hang, "field 'mLayoutHangtitlesHang'");
    target.mLayoutHangtitlesHang = finder.castView(view, R.id.layout_commoditydetails_hangtitles_hang, "field 'mLayoutHangtitlesHang'");
    // This web view shows the HTML of whichever tab is selected. The activity configures its
    // settings and web client in onCreate.
    view = finder.findRequiredView(source, R.id.web_commodtiydetails_views, "field 'mWebViews'");
    target.mWebViews = finder.castView(view, R.id.web_commodtiydetails_views, "field 'mWebViews'");
    view = finder.findRequiredView(source, R.id.grid_commoditydetails_views, "field 'mGridViews'");
    target.mGridViews = finder.castView(view, R.id.grid_commoditydetails_views, "field 'mGridViews'");
    // The activity registers itself as this scroll view's scroll listener. The scroll position
    // drives both the title fade and the pinning of the tab bar.
    view = finder.findRequiredView(source, R.id.scroll_commoditydetails_hangview, "field 'mScrollHangview'");
    target.mScrollHangview = finder.castView(view, R.id.scroll_commoditydetails_hangview, "field 'mScrollHangview'");
    // mButtonLogin is reused by the activity for several goods states, each with its own text and
    // background. Its click goes through the same onClick as the other views.
    view = finder.findRequiredView(source, R.id.button_commoditydetails_login, "field 'mButtonLogin' and method 'onClick'");
    target.mButtonLogin = finder.castView(view, R.id.button_commoditydetails_login, "field 'mButtonLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cart badge is hidden when the count is "0" and is updated after items are added from the
    // dialog.
    view = finder.findRequiredView(source, R.id.text_commoditydetails_shopcar_num, "field 'mTextShopcarNum'");
    target.mTextShopcarNum = finder.castView(view, R.id.text_commoditydetails_shopcar_num, "field 'mTextShopcarNum'");
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_bottom_button, "field 'mLayoutBottomButton'");
    target.mLayoutBottomButton = finder.castView(view, R.id.layout_commoditydetails_bottom_button, "field 'mLayoutBottomButton'");
    // Tapping the add-to-cart button opens the activity's quantity dialog. The button is visible
    // only when the goods state is "1".
    view = finder.findRequiredView(source, R.id.button_commoditydetails_shopcar_add, "field 'mButtonShopcarAdd' and method 'onClick'");
    target.mButtonShopcarAdd = finder.castView(view, R.id.button_commoditydetails_shopcar_add, "field 'mButtonShopcarAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_hang, "field 'mLayoutHang'");
    target.mLayoutHang = finder.castView(view, R.id.layout_commoditydetails_hang, "field 'mLayoutHang'");
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_information, "field 'mLayoutInformation'");
    target.mLayoutInformation = finder.castView(view, R.id.layout_commoditydetails_information, "field 'mLayoutInformation'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_renminbi, "field 'mTextRenminbi'");
    target.mTextRenminbi = finder.castView(view, R.id.text_commoditydetails_renminbi, "field 'mTextRenminbi'");
    // The back and more icons each exist twice, a plain one and a suspension one. Both views of
    // each pair reach the same case in onClick, so they behave the same.
    view = finder.findRequiredView(source, R.id.image_commoditydetails_back_suspension, "field 'mImageBackSuspension' and method 'onClick'");
    target.mImageBackSuspension = finder.castView(view, R.id.image_commoditydetails_back_suspension, "field 'mImageBackSuspension'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_commoditydetails_more, "field 'mImageMore' and method 'onClick'");
    target.mImageMore = finder.castView(view, R.id.image_commoditydetails_more, "field 'mImageMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_commoditydetails_more_suspension, "field 'mImageMoreSuspension' and method 'onClick'");
    target.mImageMoreSuspension = finder.castView(view, R.id.image_commoditydetails_more_suspension, "field 'mImageMoreSuspension'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cart entry sends a refresh broadcast and then opens the main screen through Navigator.
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_shopcart, "field 'mLayoutShopcart' and method 'onClick'");
    target.mLayoutShopcart = finder.castView(view, R.id.layout_commoditydetails_shopcart, "field 'mLayoutShopcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The phone icon opens a call dialog, using the seller's number when one is present and the
    // stored hotline otherwise.
    view = finder.findRequiredView(source, R.id.image_commoditydetails_phone, "field 'mImagePhone' and method 'onClick'");
    target.mImagePhone = finder.castView(view, R.id.image_commoditydetails_phone, "field 'mImagePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_commoditydetails_brand, "field 'mTextBrand'");
    target.mTextBrand = finder.castView(view, R.id.text_commoditydetails_brand, "field 'mTextBrand'");
    // The brand row opens the brand screen with the loaded item's brand id. The brand text bound
    // just above is only displayed.
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_brand, "field 'mLayoutBrand' and method 'onClick'");
    target.mLayoutBrand = finder.castView(view, R.id.layout_commoditydetails_brand, "field 'mLayoutBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_commoditydetails_doings_title, "field 'mTextDoingsTitle'");
    target.mTextDoingsTitle = finder.castView(view, R.id.text_commoditydetails_doings_title, "field 'mTextDoingsTitle'");
    view = finder.findRequiredView(source, R.id.text_commoditydetails_doings_content, "field 'mTextDoingsContent'");
    target.mTextDoingsContent = finder.castView(view, R.id.text_commoditydetails_doings_content, "field 'mTextDoingsContent'");
    // The promotion row is clickable, but in the activity's onClick this id has no case, so a tap
    // does nothing.
    view = finder.findRequiredView(source, R.id.layout_commoditydetails_doings, "field 'mLayoutDoings' and method 'onClick'");
    target.mLayoutDoings = finder.castView(view, R.id.layout_commoditydetails_doings, "field 'mLayoutDoings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so the activity drops its
   * references to the views. The listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mImageBack = null;
    target.mTextTitle = null;
    target.mAdsView = null;
    target.mTextPrice = null;
    target.mTextPriceRecommend = null;
    target.mTextPriceSales = null;
    target.mTextName = null;
    target.mImageCollect = null;
    target.mTextCollect = null;
    target.mLayoutCollect = null;
    target.mTextProductDescription = null;
    target.mTextSpecifications = null;
    target.mTextServices = null;
    target.mViewProductDescription = null;
    target.mViewSpecifications = null;
    target.mViewServices = null;
    target.mLayoutHangtitlesNormal = null;
    target.mLayoutHangtitlesHang = null;
    target.mWebViews = null;
    target.mGridViews = null;
    target.mScrollHangview = null;
    target.mButtonLogin = null;
    target.mTextShopcarNum = null;
    target.mLayoutBottomButton = null;
    target.mButtonShopcarAdd = null;
    target.mLayoutHang = null;
    target.mLayoutInformation = null;
    target.mTextRenminbi = null;
    target.mImageBackSuspension = null;
    target.mImageMore = null;
    target.mImageMoreSuspension = null;
    target.mLayoutShopcart = null;
    target.mImagePhone = null;
    target.mTextBrand = null;
    target.mLayoutBrand = null;
    target.mTextDoingsTitle = null;
    target.mTextDoingsContent = null;
    target.mLayoutDoings = null;
  }
}
