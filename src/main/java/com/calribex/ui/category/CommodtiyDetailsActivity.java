/*
 * Shows the detail screen for one goods item. It reads good_id from the launch intent and posts
 * GetGoodById; on success it fills the price, name, brand, banner, collected state, promotion
 * block, cart badge, bottom buttons and related goods, then saves the item to local history unless
 * its state is "0". Scrolling fades the title bar in over the banner's height and moves the tab
 * bar between an in-content container and a pinned one. This uses heights measured on first window
 * focus, plus the promotion block's height. Tab titles switch the HTML shown in the web view, and
 * an inner dialog posts the chosen quantities to ShoppingCartAdd.
 */
package com.calribex.ui.category;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.HistoryDbHelper;
import com.calribex.util.KeyboardUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.Navigator;
import com.calribex.util.PhoneValidator;
import com.calribex.util.ScreenUtil;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.calribex.moudle.adapter.CommodityBannerAdapter;
import com.calribex.moudle.adapter.CommodityListAdapter;
import com.calribex.moudle.bean.AddShopCarInfo;
import com.calribex.moudle.bean.CommodityDetailData;
import com.calribex.moudle.bean.CommodityDetailInfo;
import com.calribex.moudle.bean.CommonInfo;
import com.calribex.moudle.bean.GoodsAttrs;
import com.calribex.moudle.bean.HistoryInfo;
import com.calribex.moudle.bean.Pictures;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.widget.AdView;
import com.calribex.widget.HangScrollView;
import com.calribex.widget.NoScrollGridView;
import com.calribex.widget.RoundImageView;
import com.calribex.widget.ShareDialog;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import com.debug.log.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is its own listener for related-goods grid taps and for HangScrollView scrolling;
 * both listeners are registered in onCreate.
 */
public class CommodtiyDetailsActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener,
    HangScrollView.OnScrollListener {

    @Bind(R.id.layout_commoditydetails_title) RelativeLayout mLayoutTitle;
    @Bind(R.id.image_commoditydetails_back) ImageView mImageBack;
    @Bind(R.id.text_commoditydetails_title) TextView mTextTitle;
    @Bind(R.id.ad_commoditydetails_view) AdView mAdsView;
    @Bind(R.id.text_commoditydetails_price) TextView mTextPrice;
    @Bind(R.id.text_commoditydetails_price_recommend) TextView mTextPriceRecommend;
    @Bind(R.id.text_commoditydetails_price_sales) TextView mTextPriceSales;
    @Bind(R.id.text_commoditydetails_name) TextView mTextName;
    @Bind(R.id.image_commoditydetails_collect) ImageView mImageCollect;
    @Bind(R.id.text_commoditydetails_collect) TextView mTextCollect;
    @Bind(R.id.layout_commoditydetails_collect) LinearLayout mLayoutCollect;
    @Bind(R.id.text_commoditydetails_product_description) TextView mTextProductDescription;
    @Bind(R.id.text_commoditydetails_specifications) TextView mTextSpecifications;
    @Bind(R.id.text_commoditydetails_services) TextView mTextServices;
    @Bind(R.id.v_commoditydetails_product_description) View mViewProductDescription;
    @Bind(R.id.v_commoditydetails_specifications) View mViewSpecifications;
    @Bind(R.id.v_commoditydetails_services) View mViewServices;
    @Bind(R.id.layout_commoditydetails_hangtitles_normal) LinearLayout mLayoutHangtitlesNormal;
    @Bind(R.id.layout_commoditydetails_hangtitles_hang) LinearLayout mLayoutHangtitlesHang;
    @Bind(R.id.web_commodtiydetails_views) WebView mWebViews;
    @Bind(R.id.grid_commoditydetails_views) NoScrollGridView mGridViews;
    @Bind(R.id.scroll_commoditydetails_hangview) HangScrollView mScrollHangview;
    @Bind(R.id.button_commoditydetails_login) Button mButtonLogin;
    @Bind(R.id.text_commoditydetails_shopcar_num) TextView mTextShopcarNum;
    @Bind(R.id.layout_commoditydetails_bottom_button) LinearLayout mLayoutBottomButton;
    @Bind(R.id.button_commoditydetails_shopcar_add) Button mButtonShopcarAdd;
    @Bind(R.id.layout_commoditydetails_hang) LinearLayout mLayoutHang;
    @Bind(R.id.layout_commoditydetails_information) RelativeLayout mLayoutInformation;
    @Bind(R.id.text_commoditydetails_renminbi) TextView mTextRenminbi;
    @Bind(R.id.image_commoditydetails_back_suspension) ImageView mImageBackSuspension;
    @Bind(R.id.image_commoditydetails_more) ImageView mImageMore;
    @Bind(R.id.image_commoditydetails_more_suspension) ImageView mImageMoreSuspension;
    @Bind(R.id.layout_commoditydetails_shopcart) RelativeLayout mLayoutShopcart;
    @Bind(R.id.image_commoditydetails_phone) ImageView mImagePhone;
    @Bind(R.id.text_commoditydetails_brand) TextView mTextBrand;
    @Bind(R.id.layout_commoditydetails_brand) RelativeLayout mLayoutBrand;
    @Bind(R.id.text_commoditydetails_doings_title) TextView mTextDoingsTitle;
    @Bind(R.id.text_commoditydetails_doings_content) TextView mTextDoingsContent;
    @Bind(R.id.layout_commoditydetails_doings) RelativeLayout mLayoutDoings;

    /**
     * Taken from the launch intent's good_id extra and sent as goodId in GetGoodById.
     */
    private String goodId;
    /**
     * The last loaded detail. It stays null until the first successful response, which is why most
     * click cases check it first. toggleCollect changes its isCollected value in place, and the
     * cart dialog reads its image, name and id.
     */
    private CommodityDetailData commodityData;

    private CommodityBannerAdapter bannerAdapter;
    private CommodityListAdapter listAdapter;

    /**
     * Set once in onWindowFocusChanged from mLayoutTitle.getBottom(). A value of 0 or less marks
     * that the measurement has not happened yet.
     */
    private int titleHeight;//标题的高度
    /**
     * Read in onWindowFocusChanged only while it is still 0 or less. On the first load, the
     * promotion layout listener adds the promotion block's height to it.
     */
    private int hangTopY;//距离顶部
    /**
     * Recomputed on each onScroll call as hangTopY minus titleHeight. For example, 900 minus 120
     * gives 780, so the tab bar pins once scrollY reaches 780.
     */
    private int hangScrollDistance;//悬浮时需要滑动的距离
    private ShareDialog shareDialog;
    private AddShopCarDialog addShopCarDialog;
    /**
     * Screen width minus titleHeight; the banner's height is set to the screen width. For example,
     * 1080 minus 120 gives 960 px of scrolling over which the title goes from transparent to
     * opaque.
     */
    private int titleScrollRange;//透明区从最小值到最大值的范围

    private void setupViews() {
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail(final boolean adjustHangTop) {
        // adjustHangTop is true only on the first load from onCreate. The reload after login
        // passes false, so the promotion block's height is not added to hangTopY a second time.
        RequestParams params = ApiRequestParams.buildApiParams("GetGoodById");
        // Every request in this class sends the current user's token along with its
        // endpoint-specific parameters.
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("goodId", goodId);
        Logger.log("------->goodsId" + goodId);
        // xUtils runs onSuccess on the main thread, so the callback updates views directly. The
        // error, cancel and finish callbacks are empty, so a failed request leaves the screen as
        // it was.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.logString(s);
                // The whole response is parsed with Gson. Only a status equal to the exact string
                // "True" goes on to fill the screen.
                CommodityDetailInfo commodityDetailInfo = new Gson().fromJson(s, CommodityDetailInfo.class);
                if (null != commodityDetailInfo && commodityDetailInfo.getStatus().equals("True")) {
                    commodityData = commodityDetailInfo.getData();
                    if (commodityData != null) {
                        if (commodityData.getShop_price() != null) {
                            // When the price contains the currency string from resources, that
                            // string is removed from the price text and the separate currency view
                            // is shown instead. For a currency string S, a price "S99" shows S in
                            // mTextRenminbi and "99" in mTextPrice; without S, the currency view
                            // is hidden.
                            if (commodityData.getShop_price().contains(getResources().getString(R.string.renminbi))) {
                                mTextRenminbi.setVisibility(View.VISIBLE);
                                mTextPrice.setText(commodityData.getShop_price().replace(getResources().getString(R.string.renminbi), ""));
                            } else {
                                mTextPrice.setText(commodityData.getShop_price());
                                mTextRenminbi.setVisibility(View.GONE);
                            }
                        }

                        // Each label here is a resource prefix followed by the server value.
                        mTextPriceRecommend.setText(getResources().getString(R.string.suggested_retail_price)
                            .concat(StringUtil.toStr(commodityData.getMarket_price())));
                        mTextPriceSales.setText(getResources().getString(R.string.sale_sales)
                            .concat(StringUtil.toStr(commodityData.getSale_num())));
                        mTextTitle.setText(StringUtil.toStr(commodityData.getGoods_name()));
                        mTextName.setText(StringUtil.toStr(commodityData.getGoods_name()));
                        mTextBrand.setText(getResources().getString(R.string.brand_suppliers)
                            .concat(StringUtil.toStr(commodityData.getBrand_name())));
                        // A new banner adapter is built on every load, so a reload after login
                        // replaces the banner pictures.
                        bannerAdapter = new CommodityBannerAdapter(CommodtiyDetailsActivity.this, commodityData.getPictures());
                        mAdsView.setAdapter(bannerAdapter);

                        //是否收藏
                        if (commodityData.getIsCollected().equals("0")) {
                            // Only "0" means not collected. Any other value shows the collected
                            // icon and the cancel label.
                            mImageCollect.setImageResource(R.drawable.commodity_collect_false);
                            mTextCollect.setText(getResources().getString(R.string.collect));
                        } else {
                            mImageCollect.setImageResource(R.drawable.commodity_collect_true);
                            mTextCollect.setText(getResources().getString(R.string.cancel));
                        }
                        //是否有促销信息
                        if (!StringUtil.isBlank(commodityData.getIs_promote()) && commodityData.getIs_promote().equals("1")) {
                            // The promotion block's height is only known after it has been laid
                            // out, so a global layout listener reads it once the block becomes
                            // visible.
                            mLayoutDoings.setVisibility(View.VISIBLE);
                            mLayoutDoings.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // The listener removes itself first, so later layout
                                        // passes do not add the height to hangTopY again.
                                        mLayoutDoings.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        Logger.log("mLayoutDoings--------------------->>>>" + mLayoutDoings.getHeight());
                                        if (adjustHangTop) {
                                            // Moves the pin point down by the block's height. For
                                            // example, hangTopY 900 plus a 120 px block gives
                                            // 1020, so the tab bar pins 120 px later.
                                            hangTopY = hangTopY + mLayoutDoings.getHeight();
                                        }
                                    }
                                });
                            mTextDoingsTitle.setText(commodityData.getPromote_classify() + "");
                            mTextDoingsContent.setText(commodityData.getPromote_info() + "");
                        } else {
                            mLayoutDoings.setVisibility(View.GONE);
                        }

                        //购物车数量
                        if (!StringUtil.isBlank(commodityData.getCartCount())) {
                            // A count of "0" hides the badge. A blank count skips this block and
                            // leaves the badge as it was.
                            if (commodityData.getCartCount().equals("0")) {
                                mTextShopcarNum.setVisibility(View.GONE);
                            } else {
                                mTextShopcarNum.setVisibility(View.VISIBLE);
                                mTextShopcarNum.setText(commodityData.getCartCount());
                            }
                        }

                        // These views are made visible again before the state switch, so a reload
                        // after login undoes what state "0" hid.
                        mTextPriceRecommend.setVisibility(View.VISIBLE);
                        mTextPriceSales.setVisibility(View.VISIBLE);
                        mLayoutCollect.setVisibility(View.VISIBLE);
                        //按商品状态切换底部按钮
                        if (commodityData.getState().equals("0")) {
                            mTextPriceRecommend.setText("");
                            mLayoutCollect.setVisibility(View.GONE);
                            mLayoutBottomButton.setVisibility(View.GONE);
                            mButtonShopcarAdd.setVisibility(View.GONE);
                            mButtonLogin.setVisibility(View.VISIBLE);
                            mButtonLogin.setText(getResources().getString(R.string.now_check_price));
                            mButtonLogin.setBackgroundResource(R.drawable.login_btn);
                        } else if (commodityData.getState().equals("1")) {
                            mLayoutBottomButton.setVisibility(View.VISIBLE);
                            mButtonShopcarAdd.setVisibility(View.VISIBLE);
                            mButtonLogin.setVisibility(View.GONE);
                        } else if (commodityData.getState().equals("2")) {
                            mLayoutBottomButton.setVisibility(View.GONE);
                            mButtonShopcarAdd.setVisibility(View.GONE);
                            mButtonLogin.setVisibility(View.VISIBLE);
                            mButtonLogin.setText(getResources().getString(R.string.the_shelves));
                            mButtonLogin.setBackgroundResource(R.drawable.background_timetext_gray);
                        } else if (commodityData.getState().equals("3")) {
                            mLayoutBottomButton.setVisibility(View.GONE);
                            mButtonShopcarAdd.setVisibility(View.GONE);
                            mButtonLogin.setVisibility(View.VISIBLE);
                            mButtonLogin.setText(getResources().getString(R.string.stay_tuned));
                            mButtonLogin.setBackgroundResource(R.drawable.background_timetext_gray);
                        }

                        // This acts only when the description indicator is not already visible. On
                        // a reload while the description tab is showing, the current HTML is kept.
                        showDescriptionTab();

                        listAdapter.setCommodities(commodityData.getRelatedGoods());

                        // Items in state "0" are never written to the browsing history.
                        if (!commodityData.getState().equals("0")) {
                            saveHistory(commodityData);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Keeps one history row per goods id: every stored row with the same goods_id is deleted, then
     * a new row built from the current data is saved. Any database error is caught and logged, and
     * the screen is not affected.
     */
    private void saveHistory(CommodityDetailData data) {
        DbManager db = HistoryDbHelper.getHistoryDb();

        try {
            // All history rows are loaded and compared in memory. Every row whose goods_id matches
            // is deleted, not just the first one.
            List<HistoryInfo> infos = db.selector(HistoryInfo.class).findAll();
            if (!ListUtils.isEmpty(infos)) {
                for (HistoryInfo item : infos) {
                    if (item.getGoods_id().equals(data.getId())) {
                        db.deleteById(HistoryInfo.class, item.getId());
                    }
                }
            }

            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setGoods_id(data.getId());
            historyInfo.setName(data.getGoods_name());
            historyInfo.setMarket_price(data.getMarket_price());
            historyInfo.setShop_price(data.getShop_price());
            historyInfo.setPromote_price(data.getPromote_price());
            historyInfo.setSale_num(data.getSale_num());
            historyInfo.setImgUrl(data.getImgUrl());

            db.save(historyInfo);
        } catch (Throwable e) {
            Logger.log("add_error:  " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Blank HTML skips loading, so the web view keeps showing the previous tab's page.
     */
    private void loadHtml(String html) {
        if (!StringUtil.isBlank(html)) {
            // The HTML is loaded from a string with an empty base URL as UTF-8. The web client is
            // then set, so links tapped inside the page go through CommodityWebViewClient.
            mWebViews.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
            mWebViews.setWebViewClient(new CommodityWebViewClient());
        }
    }

    /**
     * The same AddGoodsGallery call is used both to collect and to uncollect. On status "True",
     * the local isCollected flips between "0" and "1" and the icon and label follow it. The server
     * message is shown in a toast whatever the status, and commodityData must already be loaded.
     */
    private void toggleCollect() {
        RequestParams params = ApiRequestParams.buildApiParams("AddGoodsGallery");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("goodsId", commodityData.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                CommonInfo commonInfo = new Gson().fromJson(s, CommonInfo.class);
                if (null != commonInfo) {
                    if (commonInfo.getStatus().equals("True")) {
                        if (commodityData.getIsCollected().equals("0")) {
                            commodityData.setIsCollected("1");
                            mImageCollect.setImageResource(R.drawable.commodity_collect_true);
                            mTextCollect.setText(getResources().getString(R.string.cancel));
                        } else {
                            commodityData.setIsCollected("0");
                            mImageCollect.setImageResource(R.drawable.commodity_collect_false);
                            mTextCollect.setText(getResources().getString(R.string.collect));
                        }
                    }
                    Toast.makeText(CommodtiyDetailsActivity.this, StringUtil.toStr(commonInfo.getMsg()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Bolds the description title, shows its indicator, hides the other two indicators and loads
     * the description HTML. The visibility check makes a second tap on the active tab do nothing,
     * so the page is not reloaded.
     */
    private void showDescriptionTab() {
        if (mViewProductDescription.getVisibility() != View.VISIBLE) {
            mTextProductDescription.getPaint().setFakeBoldText(true);
            mViewProductDescription.setVisibility(View.VISIBLE);
            mTextSpecifications.getPaint().setFakeBoldText(false);
            mViewSpecifications.setVisibility(View.INVISIBLE);
            mTextServices.getPaint().setFakeBoldText(false);
            mViewServices.setVisibility(View.INVISIBLE);
            // Changing fake bold on the paint does not redraw the text by itself, so the three
            // titles are invalidated to show the new weights.
            invalidateTabs();
            loadHtml(commodityData.getProductDescriptionHtml());
        }
    }

    /**
     * Same steps as showDescriptionTab, but for the specifications tab, loading getGoodsAttrHtml.
     */
    private void showSpecificationsTab() {
        if (mViewSpecifications.getVisibility() != View.VISIBLE) {
            mTextProductDescription.getPaint().setFakeBoldText(false);
            mViewProductDescription.setVisibility(View.INVISIBLE);
            mTextSpecifications.getPaint().setFakeBoldText(true);
            mViewSpecifications.setVisibility(View.VISIBLE);
            mTextServices.getPaint().setFakeBoldText(false);
            mViewServices.setVisibility(View.INVISIBLE);
            invalidateTabs();
            loadHtml(commodityData.getGoodsAttrHtml());
        }
    }

    /**
     * Same steps as showDescriptionTab, but for the services tab, loading getGoodServiceHtml.
     */
    private void showServicesTab() {
        if (mViewServices.getVisibility() != View.VISIBLE) {
            mTextProductDescription.getPaint().setFakeBoldText(false);
            mViewProductDescription.setVisibility(View.INVISIBLE);
            mTextSpecifications.getPaint().setFakeBoldText(false);
            mViewSpecifications.setVisibility(View.INVISIBLE);
            mTextServices.getPaint().setFakeBoldText(true);
            mViewServices.setVisibility(View.VISIBLE);
            invalidateTabs();
            loadHtml(commodityData.getGoodServiceHtml());
        }
    }

    private void invalidateTabs() {
        mTextProductDescription.invalidate();
        mTextSpecifications.invalidate();
        mTextServices.invalidate();
    }

    /**
     * Called for each scroll of the hang scroll view. It fades the title bar and the floating
     * icons according to scrollY, and moves the tab bar between the normal and pinned containers.
     */
    @Override
    public void onScroll(int scrollY) {

        // Recomputed on every call because hangTopY can grow after the promotion block is
        // measured.
        hangScrollDistance = (hangTopY - titleHeight);
        Logger.debug("----需要上滑的距离---->" + hangScrollDistance);
        Logger.debug("----已经滑动的距离---->" + scrollY);

        // A negative scrollY keeps the title bar and the title text fully transparent.
        if (scrollY < 0) {
            mLayoutTitle.getBackground().setAlpha(0);
            mTextTitle.setTextColor(Color.argb(0, 255, 255, 255));
        } else if (scrollY <= titleScrollRange) {
            mLayoutTitle.getBackground().setAlpha(Math.round((scrollY * 1.0f / titleScrollRange) * 255));
            mTextTitle.setTextColor(Color.argb(Math.round((scrollY * 1.0f / titleScrollRange) * 255), 255, 255, 255));
            // In the first half of the range, the floating back and more icons fade out with alpha
            // (half − scrollY) / half × 255. With half = 480 and scrollY = 120, that is 360 / 480
            // × 255 = 191.25, which rounds to 191.
            if (scrollY < (titleScrollRange / 2)) {
                if (mImageBackSuspension.getVisibility() != View.VISIBLE) {
                    mImageBackSuspension.setVisibility(View.VISIBLE);
                }
                if (mImageMoreSuspension.getVisibility() != View.VISIBLE) {
                    mImageMoreSuspension.setVisibility(View.VISIBLE);
                }
                mImageBackSuspension.getDrawable()
                    .setAlpha(Math.round(
                        ((titleScrollRange / 2 - scrollY) * 1.0f / (titleScrollRange / 2)) * 255));
                mImageMoreSuspension.getDrawable().setAlpha(
                    Math.round(((titleScrollRange / 2 - scrollY) * 1.0f / (titleScrollRange / 2)) * 255));
            } else {
                // From the half onward, the floating icons are hidden. Their drawable alpha is
                // still set, rising from 0 at the half to 255 at the end of the range.
                if (mImageBackSuspension.getVisibility() == View.VISIBLE) {
                    mImageBackSuspension.setVisibility(View.GONE);
                }
                if (mImageMoreSuspension.getVisibility() == View.VISIBLE) {
                    mImageMoreSuspension.setVisibility(View.GONE);
                }
                mImageBackSuspension.getDrawable()
                    .setAlpha(Math.round(
                        ((scrollY - titleScrollRange / 2) * 1.0f / (titleScrollRange / 2)) * 255));
                mImageMoreSuspension.getDrawable()
                    .setAlpha(
                        Math.round(((scrollY - titleScrollRange / 2) * 1.0f / (titleScrollRange / 2)) * 255));
            }
        } else {
            // Past the range, the title bar and text stay fully opaque.
            mLayoutTitle.getBackground().setAlpha(255);
            mTextTitle.setTextColor(Color.argb(255, 255, 255, 255));
        }

        // Above the pin distance, the tab bar belongs in the normal container. The parent checks
        // make each move happen once per crossing instead of on every scroll event.
        if (scrollY < hangScrollDistance) {
            if (mLayoutHang.getParent() != mLayoutHangtitlesNormal) {
                // A view can have only one parent, so the tab bar is removed from one container
                // before it is added to the other.
                mLayoutHangtitlesHang.removeView(mLayoutHang);
                mLayoutHangtitlesNormal.addView(mLayoutHang);
                mLayoutHangtitlesHang.setVisibility(View.GONE);
                mLayoutHangtitlesNormal.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLayoutHang.getParent() != mLayoutHangtitlesHang) {
                mLayoutHangtitlesNormal.removeView(mLayoutHang);
                mLayoutHangtitlesHang.addView(mLayoutHang);
                // The normal container is made INVISIBLE rather than GONE, so it stays in the
                // layout while the pinned container is shown.
                mLayoutHangtitlesNormal.setVisibility(View.INVISIBLE);
                mLayoutHangtitlesHang.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called by the web client for tel: links with the prefix already removed. The number goes
     * straight to the shared call dialog.
     */
    public void dialPhone(String phone) {
        DialogUtil.showCallDialog(this, phone, null, null, null);
    }

    /**
     * Request code 1 is the login screen started from the collect and login buttons. On RESULT_OK,
     * the detail is reloaded without adjusting hangTopY again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadGoodsDetail(false);
                    break;
            }
        }
    }

    /**
     * One handler for every bound clickable view. Most cases need commodityData and do nothing
     * until the first load has succeeded.
     */
    @OnClick({
        R.id.layout_commoditydetails_collect, R.id.text_commoditydetails_product_description,
        R.id.text_commoditydetails_specifications,
        R.id.text_commoditydetails_services, R.id.layout_commoditydetails_brand,
        R.id.image_commoditydetails_back_suspension, R.id.image_commoditydetails_back,
        R.id.image_commoditydetails_more_suspension, R.id.image_commoditydetails_more,
        R.id.button_commoditydetails_login, R.id.layout_commoditydetails_shopcart, R.id.image_commoditydetails_phone,
        R.id.button_commoditydetails_shopcar_add, R.id.layout_commoditydetails_doings
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_commoditydetails_collect:
                if (commodityData != null) {
                    // State "0", or no logged-in user, opens login instead of toggling. The result
                    // comes back to onActivityResult with code 1.
                    if (commodityData.getState().equals("0") || !UserManager.isLogin()) { // 登录跳转
                        startActivityForResult(new Intent(this, UserLoginActivity.class), 1);
                    } else { // 收藏/取消收藏
                        toggleCollect();
                    }
                }
                break;
            case R.id.text_commoditydetails_product_description:
                if (commodityData != null) {
                    showDescriptionTab();
                }
                break;
            case R.id.text_commoditydetails_specifications:
                if (commodityData != null) {
                    showSpecificationsTab();
                }
                break;
            case R.id.text_commoditydetails_services:
                if (commodityData != null) {
                    showServicesTab();
                }
                break;
            case R.id.layout_commoditydetails_brand:
                if (commodityData != null) {
                    startActivity(new Intent(this, CommodityBrandsActivity.class).putExtra("brandId",
                        commodityData.getBrand_id()));
                }
                break;
            case R.id.image_commoditydetails_back_suspension:
            case R.id.image_commoditydetails_back:
                finish();
                break;
            case R.id.image_commoditydetails_more_suspension:
            case R.id.image_commoditydetails_more:
                // The share dialog is built once, from the main image followed by the banner
                // thumbs that are not blank, and then reused. A later reload does not rebuild it.
                if (shareDialog == null && commodityData != null) {
                    MobclickAgent.onEvent(CommodtiyDetailsActivity.this, "more");

                    List<String> imagePaths = new ArrayList<>();

                    if (!TextUtils.isEmpty(commodityData.getImgUrl())) {
                        imagePaths.add(commodityData.getImgUrl());
                    }
                    // 轮播图中的图片
                    if (!ListUtils.isEmpty(commodityData.getPictures())) {
                        for (Pictures item : commodityData.getPictures()) {
                            if (item != null && !TextUtils.isEmpty(item.getThumb())) {
                                imagePaths.add(item.getThumb());
                            }
                        }
                    }
                    Logger.log("----->:" + imagePaths.toString() + "---" + imagePaths.size());
                    shareDialog = new ShareDialog(this, commodityData.getShareSubtitle() + "", imagePaths);
                }
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            case R.id.button_commoditydetails_login:
                // A tap opens login only for state "0" or when the user is logged out; otherwise
                // the button does nothing.
                if (commodityData.getState().equals("0") || !UserManager.isLogin()) { // 登录跳转
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 1);
                }
                break;
            case R.id.layout_commoditydetails_shopcart:

                MobclickAgent.onEvent(CommodtiyDetailsActivity.this, "gotocart");

                // The cart-list refresh broadcast is sent before the main activity is opened
                // through Navigator.
                sendBroadcast(new Intent("shopcat_refresh_list"));
                Navigator.startMainActivity(this, 4, true);
                break;
            case R.id.image_commoditydetails_phone:

                if (commodityData != null) {
                    MobclickAgent.onEvent(CommodtiyDetailsActivity.this, "contactsales");
                }
                //直接打接口返回的电话号码，如果没有则打在线客服电话
                if (commodityData == null || StringUtil.isBlank(commodityData.getSaller_phone())) {
                    // With no item loaded, or a blank seller phone, the number comes from the
                    // stored consumer_hotline preference.
                    DialogUtil.showCallDialog(this,
                        StringUtil.toStr(String.valueOf(UserPrefs.getInstance(this).get("consumer_hotline"))),
                        "联系我的专属销售", null, "立即联系");
                } else {
                    DialogUtil.showCallDialog(this, StringUtil.toStr(commodityData.getSaller_phone()), "联系我的专属销售", null,
                        "立即联系");
                }
                break;
            case R.id.button_commoditydetails_shopcar_add:
                // The dialog is created once, from the first loaded attribute list, and reused.
                // Quantities chosen earlier stay in place until a successful submit resets them.
                if (addShopCarDialog == null && commodityData != null) {
                    addShopCarDialog = new AddShopCarDialog(CommodtiyDetailsActivity.this, commodityData.getGoodsAttrs());
                }
                if (addShopCarDialog != null) {
                    addShopCarDialog.show();
                }
                if (commodityData != null) {
                    MobclickAgent.onEvent(CommodtiyDetailsActivity.this, "chooseproduct");
                }
                break;
        }
    }

    /**
     * A bottom dialog for choosing how many of each goods attribute to add to the cart. It shares
     * goodsAttrs with its adapter, which changes each row's shop number in place, and reads the
     * outer activity's commodityData for the image, the name and the goods id.
     */
    class AddShopCarDialog extends Dialog implements View.OnClickListener {

        private Context context;
        private View contentView;

        //数据信息
        private RoundImageView productImage;//商品图片
        private TextView nameText;//商品名称
        private ImageView closeImage;//关闭图标
        private ListView attrListView;//可加购物车商品列表
        private TextView numberText;//加入购物车数量
        private TextView totalText;//合计价格
        private TextView addText;//加入购物车

        private ShopCarDialogAdapter attrAdapter;//列表适配器
        private List<GoodsAttrs> goodsAttrs;

        /**
         * A null or empty attribute list is replaced with an empty list, so the adapter and
         * updateTotal can iterate without a null check.
         */
        public AddShopCarDialog(Context context, List<GoodsAttrs> goodsAttrs) {
            super(context, R.style.shareDialogTheme);
            this.context = context;
            this.goodsAttrs = goodsAttrs;
            if (ListUtils.isEmpty(this.goodsAttrs)) {
                this.goodsAttrs = new ArrayList<>();
            }
        }

        /**
         * The dialog's views are found by hand rather than through ButterKnife, and the close and
         * add views both call this dialog's onClick.
         */
        private void initViews() {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_shopcar, null);

            productImage = (RoundImageView) contentView.findViewById(R.id.image_dialog_shopcar_pic);
            nameText = (TextView) contentView.findViewById(R.id.text_dialog_shopcar_name);
            closeImage = (ImageView) contentView.findViewById(R.id.image_dialog_shopcar_close);
            attrListView = (ListView) contentView.findViewById(R.id.list_dialog_shopcar_content);
            numberText = (TextView) contentView.findViewById(R.id.text_dialog_shopcar_number);
            totalText = (TextView) contentView.findViewById(R.id.text_dialog_shopcar_total);
            addText = (TextView) contentView.findViewById(R.id.text_dialog_shopcar_add);

            closeImage.setOnClickListener(this);
            addText.setOnClickListener(this);

            setContentView(contentView);
            // BOTTOM gravity anchors the dialog's window to the bottom edge of the screen.
            getWindow().setGravity(Gravity.BOTTOM);
        }

        /**
         * 加入购物车
         */
        private void submitCart() {
            // Builds "attrId,count" pairs for rows with a positive count, separated by ";".
            // Example: ids 11 and 12 with counts 2 and 1 give "11,2;12,1". The separator is added
            // only before a pair that follows another pair.
            StringBuilder attrList = new StringBuilder();
            // For an empty attribute list this block is skipped, and the request is sent with an
            // empty attrList.
            if (!ListUtils.isEmpty(goodsAttrs)) {
                for (int i = 0; i < goodsAttrs.size(); i++) {
                    if (goodsAttrs.get(i).getShopNumber() > 0) {
                        if (attrList.length() > 0) {
                            attrList.append(";");
                        }
                        attrList.append(goodsAttrs.get(i).getGoodsAttrId())
                            .append(",")
                            .append(String.valueOf(goodsAttrs.get(i).getShopNumber()));
                    }
                }
                // When no row has a count above 0, a toast asks for at least one product and no
                // request is sent, so the dialog stays open.
                if (StringUtil.isBlank(attrList.toString())) {
                    Toast.makeText(context, "请至少选择一件产品", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Logger.logWithTag(
                "--->加入购物车选择产品：", ">>>>>>" + attrList.toString());

            RequestParams params = ApiRequestParams.buildApiParams("ShoppingCartAdd");
            params.addParameter("token", UserManager.getUserData().getToken());
            params.addParameter("goodId", commodityData.getId());
            params.addParameter("attrList", attrList.toString());
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.logWithTag("--->加入购物车返回数据：", ">>>>>>" + s);
                    AddShopCarInfo addShopCarInfo = new Gson().fromJson(s, AddShopCarInfo.class);
                    if (null != addShopCarInfo) {
                        // On success, every count is reset to 0 and the totals are redrawn. The
                        // cart badge, the stored cart_number and the user data take the server's
                        // cat_number, and a broadcast tells listeners the cart number changed.
                        if (addShopCarInfo.getStatus().equals("True")) {
                            for (int i = 0; i < goodsAttrs.size(); i++) {
                                goodsAttrs.get(i).setShopNumber(0);
                            }
                            String number = StringUtil.toStr(addShopCarInfo.getData().getCat_number());
                            mTextShopcarNum.setVisibility(View.VISIBLE);
                            mTextShopcarNum.setText(number);
                            updateTotal();
                            //更新购物车数量(本地)
                            UserPrefs.getInstance(context).put("cart_number", number);
                            UserManager.getUserData().setCart_number(number);
                            sendBroadcast(new Intent("shopcat_refresh_num"));
                        }
                        Toast.makeText(context, StringUtil.toStr(addShopCarInfo.getMsg()), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancellation alike, so any
                    // request that was sent closes the dialog.
                    dismiss();
                }
            });
        }

        /**
         * 更新购物车总价和数量
         */
        private void updateTotal() {
            // Sums price times count over all rows; each getShopPriceValue must parse as a double.
            // For example, 12.5 × 2 + 30 × 1 gives 55.0, shown with the "#.0" pattern as 55.0,
            // with 3 as the count.
            double total = 0;
            int number = 0;
            for (GoodsAttrs goodsAttr : goodsAttrs) {
                total +=
                    Double.parseDouble(goodsAttr.getShopPriceValue()) * goodsAttr.getShopNumber();
                number += goodsAttr.getShopNumber();
            }

            // A total of zero is written out as ¥0 directly, because the "#.0" pattern would
            // format zero as ".0".
            if (total > 0) {
                DecimalFormat df = new DecimalFormat("#.0");
                totalText.setText("¥" + df.format(total));
            } else {
                totalText.setText("¥0");
            }
            numberText.setText(String.valueOf(number));
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.image_dialog_shopcar_close:
                    dismiss();
                    break;
                case R.id.text_dialog_shopcar_add:
                    MobclickAgent.onEvent(context, "addtocart");

                    submitCart();
                    break;
            }
        }

        /**
         * Adapter over the dialog's goodsAttrs list. Row positions are used as item ids, and the
         * list is read live, so notifyDataSetChanged shows changed counts right away.
         */
        class ShopCarDialogAdapter extends BaseAdapter {

            public GoodsAttrs getGoodsAttr(int position) {
                return goodsAttrs.get(position);
            }

            @Override
            public int getCount() {
                return goodsAttrs.size();
            }

            @Override
            public Object getItem(int i) {
                return getGoodsAttr(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                // Rows are recycled: a new row is inflated and its holder stored as the view's
                // tag, while a reused row gets its holder back from that tag.
                ShopCarDialogHolder holder = null;
                if (view == null) {
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.item_dialog_shopcar_layout, viewGroup, false);
                    holder = new ShopCarDialogHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ShopCarDialogHolder) view.getTag();
                }

                // A stock of "0" disables both the plus and minus buttons, grays the text and
                // shows 0. Otherwise the current count is shown with normal colors.
                if (goodsAttrs.get(i).getProductNumber().equals("0")) {
                    holder.mImageAdd.setEnabled(false);
                    holder.mImageLess.setEnabled(false);
                    holder.mTextFormat.setTextColor(context.getResources().getColor(R.color.app_gray));
                    holder.mTextStock.setTextColor(context.getResources().getColor(R.color.app_gray));
                    holder.mTextPrice.setTextColor(context.getResources().getColor(R.color.app_gray));
                    holder.mEditNumber.setText("0");
                } else {
                    holder.mImageAdd.setEnabled(true);
                    holder.mImageLess.setEnabled(true);
                    holder.mTextFormat.setTextColor(context.getResources().getColor(R.color.app_black));
                    holder.mTextStock.setTextColor(context.getResources().getColor(R.color.app_black));
                    holder.mTextPrice.setTextColor(context.getResources().getColor(R.color.app_red));
                    holder.mEditNumber.setText(String.valueOf(goodsAttrs.get(i).getShopNumber()));
                }

                holder.mTextFormat.setText(StringUtil.toStr(goodsAttrs.get(i).getAttrValue()));
                holder.mTextStock.setText(context.getResources().getString(R.string.stock)
                    .concat(StringUtil.toStr(goodsAttrs.get(i).getProductNumber())));
                holder.mTextPrice.setText(StringUtil.toStr(goodsAttrs.get(i).getShopPrice()));

                Logger.log("------------>>>>>" + i + ":" + goodsAttrs.get(i).getShopNumber());

                // Listeners are replaced on every getView call, so a recycled row always acts on
                // its current position i.
                holder.mImageAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plus raises the count by one, up to the stock. For example, with stock 3
                        // and count 3 the next value would be 4, which is above 3, so a toast
                        // appears and the count stays at 3.
                        int stock = Integer.parseInt(goodsAttrs.get(i).getProductNumber());
                        int shopNum = goodsAttrs.get(i).getShopNumber() + 1;
                        if (shopNum <= stock) {

                            goodsAttrs.get(i).setShopNumber(shopNum);
                        } else {
                            Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                            goodsAttrs.get(i).setShopNumber(stock);
                        }
                        notifyDataSetChanged();
                        updateTotal();
                    }
                });
                holder.mImageLess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Minus lowers the count by one. A result of 0 or below sets 0 and shows a
                        // toast, so going from 1 to 0 also shows the toast.
                        int shopNum = goodsAttrs.get(i).getShopNumber() - 1;
                        if (shopNum <= 0) {
                            goodsAttrs.get(i).setShopNumber(0);
                            Toast.makeText(context, "您选的太少啦", Toast.LENGTH_SHORT).show();
                        } else {
                            goodsAttrs.get(i).setShopNumber(shopNum);
                        }
                        Logger.log("------------>>>>>" + goodsAttrs.toString());
                        notifyDataSetChanged();
                        updateTotal();
                    }
                });
                // The final copy lets the anonymous editor listener reach this row's holder.
                final ShopCarDialogHolder finalHolder = holder;
                holder.mEditNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                        // Only the IME Done action applies the typed value. Blank input counts as
                        // 0, the value is clamped to the range 0..stock, and the keyboard is
                        // hidden. Returning false lets the default Done handling go on.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String num =
                                StringUtil.isBlank(view.getText().toString()) ? "0" : view.getText().toString();
                            int stock = Integer.parseInt(goodsAttrs.get(i).getProductNumber());
                            int number = Integer.parseInt(num);
                            if (number <= 0) {
                                goodsAttrs.get(i).setShopNumber(0);
                                Toast.makeText(context, "您选的太少啦", Toast.LENGTH_SHORT).show();
                            } else if (number > stock) {
                                goodsAttrs.get(i).setShopNumber(stock);
                                finalHolder.mEditNumber.setText(String.valueOf(stock));
                                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                            } else {
                                goodsAttrs.get(i).setShopNumber(number);
                            }
                            Logger.log("------------>>>>>" + goodsAttrs.toString());
                            notifyDataSetChanged();
                            updateTotal();

                            KeyboardUtil.hideKeyboard(finalHolder.mEditNumber, context);
                        }
                        return false;
                    }
                });
                // AutoUtils scales the row's sizes for the current screen, both on inflation and
                // on reuse.
                AutoUtils.autoSize(view);
                return view;
            }

            /**
             * Holds one row's views; the generated row binder fills them when the constructor
             * calls ButterKnife.bind.
             */
            class ShopCarDialogHolder {
                @Bind(R.id.text_item_dialog_shopcar_format) TextView mTextFormat;
                @Bind(R.id.text_item_dialog_shopcar_stock) TextView mTextStock;
                @Bind(R.id.text_item_dialog_shopcar_price) TextView mTextPrice;
                @Bind(R.id.image_item_dialog_shopcar_less) ImageView mImageLess;
                @Bind(R.id.edit_item_dialog_shopcar_number) EditText mEditNumber;
                @Bind(R.id.image_item_dialog_shopcar_add) ImageView mImageAdd;

                ShopCarDialogHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }
        }

        /**
         * Dialog runs this once, on its first show. The image and the name come from the
         * activity's commodityData as it is at that moment.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            initViews();

            ImageLoader.getInstance()
                .displayImage(commodityData.getImgUrl(), productImage, AppApplication.getInstance().getDisplayOptions());
            nameText.setText(StringUtil.toStr(commodityData.getGoods_name()));

            attrAdapter = new ShopCarDialogAdapter();
            attrListView.setAdapter(attrAdapter);
        }

        @Override
        public void show() {
            super.show();
        }
    }

    /**
     * Returning true stops the WebView from handling tapped links itself. Web URLs are loaded into
     * this same view, and tel: links open the call dialog with the prefix removed.
     */
    private class CommodityWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logWithTag("web_url--->>", url);
            if (PhoneValidator.isWebUrl(url)) {
                view.loadUrl(url);
            }
            if (url.indexOf("tel:") > -1) {
                dialPhone(url.replace("tel:", ""));
            }
            return true;
        }
    }

    /**
     * The launch intent must carry extras that include good_id, because getExtras() is used
     * without a check. ButterKnife.bind has to follow setContentView so that the required views
     * exist.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_commodtiydetails);
        ButterKnife.bind(this);
        goodId = getIntent().getExtras().getString("good_id");
        setupViews();

        //加载商品详情界面的web显示页面
        WebSettings settings = mWebViews.getSettings();
        // JavaScript is on for the tab HTML, and LOAD_CACHE_ELSE_NETWORK serves cached resources
        // whenever they exist, falling back to the network.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);

        //标题背景的默认设置
        mLayoutTitle.getBackground().setAlpha(0);
        mTextTitle.setTextColor(Color.argb(0, 255, 255, 255));

        //高度等于屏幕宽度
        mAdsView.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(this)));
        // Registering the activity here feeds onScroll, which uses titleHeight and hangTopY once
        // they have been measured on first focus.
        mScrollHangview.setOnScrollListener(this);

        listAdapter = new CommodityListAdapter(this);
        mGridViews.setAdapter(listAdapter);
        mGridViews.setOnItemClickListener(this);

        // true lets the promotion block's measured height be added to hangTopY on this first load.
        loadGoodsDetail(true);
    }

    /**
     * A related item opens another detail screen only when its goods id is not blank and contains
     * only digits.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String gid = listAdapter.getCommodity(position).getGoods_id();
        if (!StringUtil.isBlank(gid) && TextUtils.isDigitsOnly(gid)) {
            startActivity(new Intent(this, CommodtiyDetailsActivity.class).putExtra("good_id", gid));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics session and the productdetail page end here and start again in onResume,
        // so each visible stretch of the screen is tracked.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("productdetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("productdetail");
    }

    /**
     * Measures once, on the first focus gain after layout, when the views have real positions.
     * titleHeight > 0 stops repeat measuring, and hangTopY is read only while it is still 0 or
     * less.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && titleHeight <= 0) {
            titleHeight = mLayoutTitle.getBottom();
            // Uses the screen width because the banner's height was set to it in onCreate. The
            // title becomes opaque once the banner has scrolled up behind the title bar.
            titleScrollRange = ScreenUtil.getScreenWidth(this) - titleHeight;
            Logger.log("mTitleLayoutHeight-----" + titleHeight);
            if (hangTopY <= 0) {
                hangTopY = mLayoutHangtitlesNormal.getTop();
                Logger.log("mHangFromTopY-----" + hangTopY);
            }
        }
    }
}
