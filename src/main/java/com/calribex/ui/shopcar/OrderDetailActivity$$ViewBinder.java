/*
 * Connects OrderDetailActivity's view fields to the views of its layout and routes taps on seven
 * of those views to the activity's single onClick. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on target; for clickable ids the same
 * looked-up view also gets a debouncing listener that forwards to target.onClick(v). unbind sets
 * the same fields back to null. It is meant to run after bind, and it leaves the listeners on the
 * views.
 */
package com.calribex.ui.shopcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

/**
 * Typed on T so one binder serves OrderDetailActivity or any subclass of it; the fields are
 * written directly, which works because the activity declares them package-private and this class
 * sits in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.calribex.ui.shopcar.OrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each clickable id, so the listener attaches to exactly the view that
        // was just stored in the field.
        View view;
        // findRequiredView throws with the given description when the id is absent from source, so
        // a layout missing any of these ids fails here instead of leaving a null field; the
        // description names both the field and onClick because this view serves both.
        view = finder.findRequiredView(source, R.id.image_orderdetail_back, "field 'mImageBack' and method 'onClick'");
        // castView checks the view against the field's declared type (ImageView here) and fails
        // with the description if it does not match.
        target.mImageBack = finder.castView(view, R.id.image_orderdetail_back, "field 'mImageBack'");
        // The debouncing listener ignores taps that arrive while a previous debounced click is
        // still pending, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same onClick, which tells the views apart by
                // their id.
                target.onClick(v);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.mTextName = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_name, "field 'mTextName'"), R.id.text_orderdetail_name, "field 'mTextName'");
        target.mTextPhone = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_phone, "field 'mTextPhone'"), R.id.text_orderdetail_phone, "field 'mTextPhone'");
        target.mTextAddress = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_address, "field 'mTextAddress'"), R.id.text_orderdetail_address, "field 'mTextAddress'");
        // The consignee block is clickable; onClick uses it to open the address screen.
        view = finder.findRequiredView(source, R.id.layout_orderdetail_userinfo, "field 'mLayoutUserinfo' and method 'onClick'");
        target.mLayoutUserinfo = finder.castView(view, R.id.layout_orderdetail_userinfo, "field 'mLayoutUserinfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditMessage = finder.castView(finder.findRequiredView(source, R.id.edit_orderdetail_message, "field 'mEditMessage'"), R.id.edit_orderdetail_message, "field 'mEditMessage'");
        target.mTextNumber = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_number, "field 'mTextNumber'"), R.id.text_orderdetail_number, "field 'mTextNumber'");
        target.mTextPrice = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_price, "field 'mTextPrice'"), R.id.text_orderdetail_price, "field 'mTextPrice'");
        target.mTextTotalPrice = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_total_price, "field 'mTextTotalPrice'"), R.id.text_orderdetail_total_price, "field 'mTextTotalPrice'");
        target.mImageWechatRadio = finder.castView(finder.findRequiredView(source, R.id.image_orderdetail_wechat_radio, "field 'mImageWechatRadio'"), R.id.image_orderdetail_wechat_radio, "field 'mImageWechatRadio'");
        target.mImageWechatIcon = finder.castView(finder.findRequiredView(source, R.id.image_orderdetail_wechat_icon, "field 'mImageWechatIcon'"), R.id.image_orderdetail_wechat_icon, "field 'mImageWechatIcon'");
        // Each of the three payment rows (wechat, alipay, money) gets its own listener; whether a
        // tap reaches it also depends on the row's enabled state, which the activity sets in
        // onCreate.
        view = finder.findRequiredView(source, R.id.layout_orderdetail_wechat, "field 'mLayoutWechat' and method 'onClick'");
        target.mLayoutWechat = finder.castView(view, R.id.layout_orderdetail_wechat, "field 'mLayoutWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImageAlipayRadio = finder.castView(finder.findRequiredView(source, R.id.image_orderdetail_alipay_radio, "field 'mImageAlipayRadio'"), R.id.image_orderdetail_alipay_radio, "field 'mImageAlipayRadio'");
        target.mImageAlipayIcon = finder.castView(finder.findRequiredView(source, R.id.image_orderdetail_alipay_icon, "field 'mImageAlipayIcon'"), R.id.image_orderdetail_alipay_icon, "field 'mImageAlipayIcon'");
        view = finder.findRequiredView(source, R.id.layout_orderdetail_alipay, "field 'mLayoutAlipay' and method 'onClick'");
        target.mLayoutAlipay = finder.castView(view, R.id.layout_orderdetail_alipay, "field 'mLayoutAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImageMoneyRadio = finder.castView(finder.findRequiredView(source, R.id.image_orderdetail_money_radio, "field 'mImageMoneyRadio'"), R.id.image_orderdetail_money_radio, "field 'mImageMoneyRadio'");
        target.mImageMoneyIcon = finder.castView(finder.findRequiredView(source, R.id.image_orderdetail_money_icon, "field 'mImageMoneyIcon'"), R.id.image_orderdetail_money_icon, "field 'mImageMoneyIcon'");
        view = finder.findRequiredView(source, R.id.layout_orderdetail_money, "field 'mLayoutMoney' and method 'onClick'");
        target.mLayoutMoney = finder.castView(view, R.id.layout_orderdetail_money, "field 'mLayoutMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // to_pay is bound as a TextView, so a text label serves as the pay button.
        view = finder.findRequiredView(source, R.id.text_orderdetail_to_pay, "field 'mTextToPay' and method 'onClick'");
        target.mTextToPay = finder.castView(view, R.id.text_orderdetail_to_pay, "field 'mTextToPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_orderdetail_price, "field 'mLayoutPrice' and method 'onClick'");
        target.mLayoutPrice = finder.castView(view, R.id.layout_orderdetail_price, "field 'mLayoutPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextTime = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_time, "field 'mTextTime'"), R.id.text_orderdetail_time, "field 'mTextTime'");
        target.mTextPromotePrice = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_promote_price, "field 'mTextPromotePrice'"), R.id.text_orderdetail_promote_price, "field 'mTextPromotePrice'");
        target.mTextBottomPrice = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_bottom_price, "field 'mTextBottomPrice'"), R.id.text_orderdetail_bottom_price, "field 'mTextBottomPrice'");
        target.mTextPreferential = finder.castView(finder.findRequiredView(source, R.id.text_orderdetail_preferential, "field 'mTextPreferential'"), R.id.text_orderdetail_preferential, "field 'mTextPreferential'");
    }

    /**
     * Clears only the fields; the listeners set in bind stay on the views, and calling this before
     * bind just writes nulls.
     */
    @Override
    public void unbind(T target) {
        target.mImageBack = null;
        target.mTextName = null;
        target.mTextPhone = null;
        target.mTextAddress = null;
        target.mLayoutUserinfo = null;
        target.mEditMessage = null;
        target.mTextNumber = null;
        target.mTextPrice = null;
        target.mTextTotalPrice = null;
        target.mImageWechatRadio = null;
        target.mImageWechatIcon = null;
        target.mLayoutWechat = null;
        target.mImageAlipayRadio = null;
        target.mImageAlipayIcon = null;
        target.mLayoutAlipay = null;
        target.mImageMoneyRadio = null;
        target.mImageMoneyIcon = null;
        target.mLayoutMoney = null;
        target.mTextToPay = null;
        target.mLayoutPrice = null;
        target.mTextTime = null;
        target.mTextPromotePrice = null;
        target.mTextBottomPrice = null;
        target.mTextPreferential = null;
    }
}
