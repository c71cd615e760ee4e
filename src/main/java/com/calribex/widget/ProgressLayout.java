/*
 * Switches a RelativeLayout between its own content and a loading, empty or error panel. Every
 * child added through addView is recorded as content unless it carries one of the three panel
 * tags, so children declared in XML become content while panels stay apart. showState records the
 * new state, hides the panels of the other states, inflates a fresh panel for the requested one,
 * styles it from the attributes loadAttributes read, and then shows or hides the content children.
 * Panels are added as children filling the layout and are hidden with GONE rather than removed.
 */
package com.calribex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calribex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressLayout extends RelativeLayout {
    /**
     * Which set of views is meant to show: CONTENT shows the recorded children, and each other
     * value shows its own panel over hidden content.
     */
    public enum State {
        CONTENT,
        LOADING,
        EMPTY,
        ERROR
    }

    /**
     * Loading panel settings in pixels and ARGB, filled by loadAttributes; a background colour of
     * 0 means the inflated layout keeps its own background.
     */
    int loadingWidth;
    int loadingHeight;
    int loadingBackgroundColor;

    /**
     * Empty panel settings; the image width and height overwrite the image view's layout params
     * each time the panel is inflated.
     */
    int emptyImageWidth;
    int emptyImageHeight;
    int titleTextSize;
    int contentTextSize;
    int emptyTitleColor;
    int emptyContentColor;
    int emptyBackgroundColor;

    /**
     * Error panel settings; the image size defaults to WRAP_CONTENT, which written into the layout
     * params lets the image keep its drawable's own size.
     */
    int errorImageWidth;
    int errorImageHeight;
    int errorTitleSize;
    int errorContentSize;
    int errorTitleColor;
    int errorContentColor;
    int errorButtonColor;
    int errorBackgroundColor;

    /**
     * Last state given to showState; CONTENT before any call, matching a layout whose children are
     * all visible.
     */
    private State state = State.CONTENT;

    /**
     * Children treated as content, in the order they were added; panels are kept out by the tag
     * test in addView.
     */
    List<View> contentViews = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * Views of the most recently inflated panel of each kind. Each stays null until its panel is
     * first inflated, which is why the hide methods test for null, and every inflation replaces
     * these references while older panels remain in the layout.
     */
    RelativeLayout loadingLayout;
    ProgressBar loadingProgressBar;

    RelativeLayout emptyLayout;
    ImageView emptyImageView;
    TextView emptyTitleView;
    TextView emptyContentView;

    RelativeLayout errorLayout;
    ImageView errorImageView;
    TextView errorTitleView;
    TextView errorContentView;
    Button errorButton;

    /**
     * Reused by the three inflate methods, each of which assigns a new MATCH_PARENT instance so
     * the panel covers the whole layout.
     */
    LayoutParams layoutParams;
    /**
     * Root of the layout file inflated last; the panel and its parts are looked up from it by id.
     */
    View stateView;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * Called by both attribute-taking constructors. Size defaults are raw pixel counts, not dp, so
     * 108 means 108 px at every screen density; text colours default to black and backgrounds to
     * 0.
     */
    private void loadAttributes(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressLayout);
        loadingWidth = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt01LoadingWidth, 108);
        loadingHeight = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt02LoadingHeight, 108);
        loadingBackgroundColor = a.getColor(R.styleable.ProgressLayout_plt03LoadingBackgroundColor, 0);

        emptyImageWidth = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt04EmptyImageWidth, 308);
        emptyImageHeight = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt05EmptyImageHeight, 308);
        titleTextSize = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt06EmptyTitleTextSize, 15);
        contentTextSize = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt07EmptyContentTextSize, 14);
        emptyTitleColor = a.getColor(R.styleable.ProgressLayout_plt08EmptyTitleTextColor, Color.BLACK);
        emptyContentColor = a.getColor(R.styleable.ProgressLayout_plt09EmptyContentTextColor, Color.BLACK);
        emptyBackgroundColor = a.getColor(R.styleable.ProgressLayout_plt10EmptyBackgroundColor, 0);

        errorImageWidth = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt11ErrorImageWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        errorImageHeight = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt12ErrorImageHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        errorTitleSize = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt13ErrorTitleTextSize, 15);
        errorContentSize = a.getDimensionPixelSize(R.styleable.ProgressLayout_plt14ErrorContentTextSize, 14);
        errorTitleColor = a.getColor(R.styleable.ProgressLayout_plt15ErrorTitleTextColor, Color.BLACK);
        errorContentColor = a.getColor(R.styleable.ProgressLayout_plt16ErrorContentTextColor, Color.BLACK);
        errorButtonColor = a.getColor(R.styleable.ProgressLayout_plt17ErrorButtonTextColor, Color.BLACK);
        errorBackgroundColor = a.getColor(R.styleable.ProgressLayout_plt18ErrorBackgroundColor, 0);
        // The TypedArray goes back to its pool here; every value needed later has already been
        // copied into a field.
        a.recycle();
    }

    /**
     * 显示 view
     */
    private void showState(State state, Drawable image, String title, String content, String buttonText,
                           View.OnClickListener listener, List<Integer> removeViewResIds) {
        // The state is stored before the switch, so getState already reports it while the panel is
        // being built. Each case hides the other panels, builds and fills its own, and then
        // toggles the content children, skipping any whose id is in removeViewResIds; those keep
        // whatever visibility they had.
        this.state = state;
        switch (this.state) {
            // All three panels are hidden and content children, apart from the exempt ids, become
            // VISIBLE.
            case CONTENT:
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                setChildrenVisible(true, removeViewResIds);
                break;
            case LOADING:
                hideEmptyView();
                hideErrorView();
                inflateLoadingView();
                setChildrenVisible(false, removeViewResIds);
                break;
            case EMPTY:
                hideLoadingView();
                hideErrorView();
                inflateEmptyView();
                // These are set without null checks, so a null title or content clears the text
                // given by the layout file.
                emptyImageView.setImageDrawable(image);
                emptyTitleView.setText(title);
                emptyContentView.setText(content);
                setChildrenVisible(false, removeViewResIds);
                break;
            case ERROR:
                hideLoadingView();
                hideEmptyView();
                inflateErrorView();
                // Each argument is applied only when non-null. The panel is freshly inflated, so a
                // null keeps what the layout file defines rather than an earlier error's value:
                // showState(ERROR, null, "Offline", null, null, l, ids) changes only the title and
                // the click listener.
                if (image != null) {
                    errorImageView.setImageDrawable(image);
                }
                if (title != null) {
                    errorTitleView.setText(title);
                }
                if (content != null) {
                    errorContentView.setText(content);
                }
                if (buttonText != null) {
                    errorButton.setText(buttonText);
                }
                if (listener != null) {
                    errorButton.setOnClickListener(listener);
                }
                setChildrenVisible(false, removeViewResIds);
                break;
        }
    }

    /**
     * 设置子view的visibility
     */
    private void setChildrenVisible(boolean visible, List<Integer> removeViewResId) {
        // Hidden children get GONE rather than INVISIBLE, so they take no space while a panel
        // shows. The list is matched against view ids; a child with no id has View.NO_ID and is
        // toggled unless that value is in the list.
        for (View view : contentViews) {
            if (!removeViewResId.contains(view.getId())) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void inflateLoadingView() {
        // With a null parent the root's layout params from the file are not applied; the params
        // built below decide the panel's size.
        stateView = inflater.inflate(R.layout.progress_loading_view, null);
        loadingLayout = (RelativeLayout) stateView.findViewById(R.id.loadingStateRelativeLayout);
        // The tag must be set before addView, because the override reads it to keep the panel out
        // of contentViews; the text has to match the strings compared there.
        loadingLayout.setTag("ProgressLayout.TAG_LOADING");
        loadingProgressBar = (ProgressBar) stateView.findViewById(R.id.loadingStateProgressBar);
        // The attribute size replaces whatever size the layout file gives the progress bar.
        loadingProgressBar.getLayoutParams().width = loadingWidth;
        loadingProgressBar.getLayoutParams().height = loadingHeight;
        loadingProgressBar.requestLayout();
        if (loadingBackgroundColor != 0) {
            loadingLayout.setBackgroundColor(loadingBackgroundColor);
        }
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added last, so RelativeLayout draws it above the content children and any earlier panel.
        addView(loadingLayout, layoutParams);
    }

    private void inflateEmptyView() {
        stateView = inflater.inflate(R.layout.progress_empty_view, null);
        emptyLayout = (RelativeLayout) stateView.findViewById(R.id.emptyStateRelativeLayout);
        emptyLayout.setTag("ProgressLayout.TAG_EMPTY");
        emptyImageView = (ImageView) stateView.findViewById(R.id.emptyStateImageView);
        emptyTitleView = (TextView) stateView.findViewById(R.id.emptyStateTitleTextView);
        emptyContentView = (TextView) stateView.findViewById(R.id.emptyStateContentTextView);

        // The image size is forced to the attribute values, 308 px by default, whatever the layout
        // file sets.
        emptyImageView.getLayoutParams().width = emptyImageWidth;
        emptyImageView.getLayoutParams().height = emptyImageHeight;
        emptyImageView.requestLayout();

        emptyTitleView.setTextColor(emptyTitleColor);
        emptyContentView.setTextColor(emptyContentColor);
        if (emptyBackgroundColor != 0) {
            emptyLayout.setBackgroundColor(emptyBackgroundColor);
        }
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Same order as the loading panel: tag first, then addView, so it is not counted as
        // content.
        addView(emptyLayout, layoutParams);
    }

    private void inflateErrorView() {
        stateView = inflater.inflate(R.layout.progress_error_view, null);
        errorLayout = (RelativeLayout) stateView.findViewById(R.id.errorStateRelativeLayout);
        errorLayout.setTag("ProgressLayout.TAG_ERROR");
        errorImageView = (ImageView) stateView.findViewById(R.id.errorStateImageView);
        errorTitleView = (TextView) stateView.findViewById(R.id.errorStateTitleTextView);
        errorContentView = (TextView) stateView.findViewById(R.id.errorStateContentTextView);
        errorButton = (Button) stateView.findViewById(R.id.errorStateButton);

        errorImageView.getLayoutParams().width = errorImageWidth;
        errorImageView.getLayoutParams().height = errorImageHeight;
        errorImageView.requestLayout();

        errorTitleView.setTextColor(errorTitleColor);
        errorContentView.setTextColor(errorContentColor);
        // Colours are set on every inflation because each call builds a new view tree.
        errorButton.setTextColor(errorButtonColor);
        if (errorBackgroundColor != 0) {
            errorLayout.setBackgroundColor(errorBackgroundColor);
        }
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(errorLayout, layoutParams);
    }

    /**
     * The panel is only set to GONE and stays attached; showing it again goes through a new
     * inflation, not this view.
     */
    private void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty exempt list means every recorded content child becomes VISIBLE and all panels are
     * hidden.
     */
    public void showContent() {
        showState(State.CONTENT, null, null, null, null, null, Collections.<Integer>emptyList());
    }

    /**
     * The other addView overloads, and the inflation of XML children, all end in this one, so
     * every child passes through it. The child is attached first and then recorded unless its tag
     * equals one of the three panel strings; any other tag, including a non-string one, counts as
     * content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getTag() == null
                || !(child.getTag().equals("ProgressLayout.TAG_LOADING") || child.getTag().equals("ProgressLayout.TAG_EMPTY")
                || child.getTag().equals("ProgressLayout.TAG_ERROR"))) {
            contentViews.add(child);
        }
    }

    public State getState() {
        return state;
    }
}
