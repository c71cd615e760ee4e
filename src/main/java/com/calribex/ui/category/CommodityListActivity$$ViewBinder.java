/*
 * Binds the views of CommodityListActivity's layout to its fields and routes the clicks of five of
 * them to the activity's onClick. bind looks up each view by id in the source through the Finder,
 * casts it to the field's type and assigns it. It attaches a debounced click listener to the back
 * image, the two sort labels, the price row and the error button. unbind clears every field that
 * bind set, so those fields hold views only between the two calls.
 */
package com.calribex.ui.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

/**
 * T is bounded by CommodityListActivity, so the binder writes that class's package-private fields
 * directly and also accepts subclasses of it.
 */
public class CommodityListActivity$$ViewBinder<T extends CommodityListActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is absent from source, and castView throws when the view
     * is not of the field's type. The quoted strings name the field or method in that error
     * message. Binding stops at the first missing or mistyped view, leaving the fields after it
     * unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view found once is both stored in the field and given the listener, so the field and
        // the click target are the same instance.
        view = finder.findRequiredView(source, R.id.image_commoditylist_back, "field 'mImageBack' and method 'onClick'");
        target.mImageBack = finder.castView(view, R.id.image_commoditylist_back, "field 'mImageBack'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a double tap does not call onClick twice, for example starting two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.text_commoditylist_news, "field 'mTextNews' and method 'onClick'");
        target.mTextNews = finder.castView(view, R.id.text_commoditylist_news, "field 'mTextNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.text_commoditylist_popular, "field 'mTextPopular' and method 'onClick'");
        target.mTextPopular = finder.castView(view, R.id.text_commoditylist_popular, "field 'mTextPopular'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The price text and arrow are bound without a listener; of the price views, only the row
        // bound below gets one.
        target.mTextPrice = finder.castView(finder.findRequiredView(source, R.id.text_commoditylist_price, "field 'mTextPrice'"), R.id.text_commoditylist_price, "field 'mTextPrice'");
        target.mImagePrice = finder.castView(finder.findRequiredView(source, R.id.image_commoditylist_price, "field 'mImagePrice'"), R.id.image_commoditylist_price, "field 'mImagePrice'");
        view = finder.findRequiredView(source, R.id.layout_commoditylist_price, "field 'mLayoutPrice' and method 'onClick'");
        target.mLayoutPrice = finder.castView(view, R.id.layout_commoditylist_price, "field 'mLayoutPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mGridContent = finder.castView(finder.findRequiredView(source, R.id.grid_commoditylist_content, "field 'mGridContent'"), R.id.grid_commoditylist_content, "field 'mGridContent'");
        target.mLoadMoreLayout = finder.castView(finder.findRequiredView(source, R.id.load_more_commoditylist_layout, "field 'mLoadMoreLayout'"), R.id.load_more_commoditylist_layout, "field 'mLoadMoreLayout'");
        target.mPtrLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_commoditylist_layout, "field 'mPtrLayout'"), R.id.ptr_commoditylist_layout, "field 'mPtrLayout'");
        target.mImageError = finder.castView(finder.findRequiredView(source, R.id.image_commoditylist_error, "field 'mImageError'"), R.id.image_commoditylist_error, "field 'mImageError'");
        target.mTextErrorTitle = finder.castView(finder.findRequiredView(source, R.id.text_commoditylist_error_title, "field 'mTextErrorTitle'"), R.id.text_commoditylist_error_title, "field 'mTextErrorTitle'");
        target.mTextErrorContent = finder.castView(finder.findRequiredView(source, R.id.text_commoditylist_error_content, "field 'mTextErrorContent'"), R.id.text_commoditylist_error_content, "field 'mTextErrorContent'");
        // The error button is the only view of the error panel that gets a listener; the panel's
        // image and texts are bound for display only.
        view = finder.findRequiredView(source, R.id.button_commoditylist_error, "field 'mButtonError' and method 'onClick'");
        target.mButtonError = finder.castView(view, R.id.button_commoditylist_error, "field 'mButtonError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLayoutError = finder.castView(finder.findRequiredView(source, R.id.layout_commoditylist_error, "field 'mLayoutError'"), R.id.layout_commoditylist_error, "field 'mLayoutError'");
        target.mBarViews = finder.castView(finder.findRequiredView(source, R.id.bar_commoditylist_views, "field 'mBarViews'"), R.id.bar_commoditylist_views, "field 'mBarViews'");
        target.mLayoutTop = finder.castView(finder.findRequiredView(source, R.id.layout_commoditylist_top, "field 'mLayoutTop'"), R.id.layout_commoditylist_top, "field 'mLayoutTop'");
        target.mLayoutLabel = finder.castView(finder.findRequiredView(source, R.id.layout_commoditylist_label, "field 'mLayoutLabel'"), R.id.layout_commoditylist_label, "field 'mLayoutLabel'");
        target.mTextTitle = finder.castView(finder.findRequiredView(source, R.id.text_commoditylist_title, "field 'mTextTitle'"), R.id.text_commoditylist_title, "field 'mTextTitle'");
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay attached to the views, and they
     * still call onClick on the target.
     */
    @Override
    public void unbind(T target) {
        target.mImageBack = null;
        target.mTextNews = null;
        target.mTextPopular = null;
        target.mTextPrice = null;
        target.mImagePrice = null;
        target.mLayoutPrice = null;
        target.mGridContent = null;
        target.mLoadMoreLayout = null;
        target.mPtrLayout = null;
        target.mImageError = null;
        target.mTextErrorTitle = null;
        target.mTextErrorContent = null;
        target.mButtonError = null;
        target.mLayoutError = null;
        target.mBarViews = null;
        target.mLayoutTop = null;
        target.mLayoutLabel = null;
        target.mTextTitle = null;
    }
}
