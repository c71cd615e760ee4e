/*
 * Connects the favorites screen's views to FavoritesActivity. bind looks up each view by id in the
 * given source, casts it to the field's type and stores it on the target. For the back image and
 * the error button it also installs a click listener that forwards to target.onClick. unbind
 * clears the same nine fields, so the activity stops holding the views.
 */
package com.calribex.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calribex.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

public class FavoritesActivity$$ViewBinder<T extends FavoritesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The view variable is reused for every lookup, so each listener must be attached right after
     * its own lookup, before view is reassigned. The quoted text names the field and method and
     * appears in the message when a required id is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_favorites_back, "field 'mImageBack' and method 'onClick'");
        target.mImageBack = finder.castView(view, R.id.image_favorites_back, "field 'mImageBack'");
        // DebouncingOnClickListener drops a tap that arrives before the previous tap has been
        // handled, so a quick double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.grid_favorites_view, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.grid_favorites_view, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.load_more_favorites_layout, "field 'mLoadMoreLayout'");
        target.mLoadMoreLayout = finder.castView(view, R.id.load_more_favorites_layout, "field 'mLoadMoreLayout'");
        view = finder.findRequiredView(source, R.id.image_favorites_error, "field 'mImageError'");
        target.mImageError = finder.castView(view, R.id.image_favorites_error, "field 'mImageError'");
        view = finder.findRequiredView(source, R.id.text_favorites_error_title, "field 'mTextErrorTitle'");
        target.mTextErrorTitle = finder.castView(view, R.id.text_favorites_error_title, "field 'mTextErrorTitle'");
        view = finder.findRequiredView(source, R.id.text_favorites_error_content, "field 'mTextErrorContent'");
        target.mTextErrorContent = finder.castView(view, R.id.text_favorites_error_content, "field 'mTextErrorContent'");
        // The error button shares onClick with the back image, and onClick tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.button_favorites_error, "field 'mButtonError' and method 'onClick'");
        target.mButtonError = finder.castView(view, R.id.button_favorites_error, "field 'mButtonError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_favorites_error, "field 'mLayoutError'");
        target.mLayoutError = finder.castView(view, R.id.layout_favorites_error, "field 'mLayoutError'");
        view = finder.findRequiredView(source, R.id.bar_favorites_views, "field 'mBarViews'");
        target.mBarViews = finder.castView(view, R.id.bar_favorites_views, "field 'mBarViews'");
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mImageBack = null;
        target.mGridView = null;
        target.mLoadMoreLayout = null;
        target.mImageError = null;
        target.mTextErrorTitle = null;
        target.mTextErrorContent = null;
        target.mButtonError = null;
        target.mLayoutError = null;
        target.mBarViews = null;
    }
}
