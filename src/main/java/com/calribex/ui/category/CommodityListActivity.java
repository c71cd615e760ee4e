/*
 * Shows a paged, sortable grid of goods for one category, fetched through the
 * GetGoodsListByChildrenId API call. onCreate reads the category ids from the intent extras, wires
 * pull-to-refresh and load-more to loadGoods, and triggers the first load through sortByNews. Each
 * sort control stores a code in sortType and reloads page 1; loadGoods sends that code with the
 * page index, and its callback fills or extends the adapter, advances nextPageIndex and updates
 * the load-more footer. showLoading, showContent, showNetworkError and showEmpty switch between
 * the progress bar, the grid container and the error layout, each leaving exactly one of them
 * visible.
 */
package com.calribex.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.ListUtils;
import com.calribex.util.Navigator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.moudle.adapter.CommodityListAdapter;
import com.calribex.moudle.bean.CommodityListInfo;
import com.zhy.autolayout.AutoLayoutActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品列表界面
 */
public class CommodityListActivity extends AutoLayoutActivity {

    /**
     * Read once in onCreate, where a blank value is replaced by "", and sent unchanged with every
     * request.
     */
    private String mainId;//类目ID
    private String subId;
    /**
     * Starts as "" so that the sortByNews call in onCreate sees a change and performs the first
     * load; the sort methods then set "0", "1", "2" or "3".
     */
    private String sortType = "";//排序类型
    /**
     * Only sortByPrice reads it; the other two sorts reset it to false, so the next price tap
     * always starts with code "2".
     */
    private boolean ascending;//升序、降序

    private CommodityListAdapter adapter;
    /**
     * Page requested by load-more. It is set to one past the last page that returned goods, so an
     * empty or failed page leaves it unchanged and the same page is asked for again.
     */
    private int nextPageIndex = 1;

    @Bind(R.id.image_commoditylist_back)
    ImageView mImageBack;
    @Bind(R.id.text_commoditylist_news)
    TextView mTextNews;
    @Bind(R.id.text_commoditylist_popular)
    TextView mTextPopular;
    @Bind(R.id.text_commoditylist_price)
    TextView mTextPrice;
    @Bind(R.id.image_commoditylist_price)
    ImageView mImagePrice;
    @Bind(R.id.layout_commoditylist_price)
    LinearLayout mLayoutPrice;

    @Bind(R.id.grid_commoditylist_content)
    GridViewWithHeaderAndFooter mGridContent;
    @Bind(R.id.load_more_commoditylist_layout)
    LoadMoreGridViewContainer mLoadMoreLayout;
    @Bind(R.id.ptr_commoditylist_layout)
    PtrClassicFrameLayout mPtrLayout;

    @Bind(R.id.image_commoditylist_error)
    ImageView mImageError;
    @Bind(R.id.text_commoditylist_error_title)
    TextView mTextErrorTitle;
    @Bind(R.id.text_commoditylist_error_content)
    TextView mTextErrorContent;
    @Bind(R.id.button_commoditylist_error)
    Button mButtonError;
    @Bind(R.id.layout_commoditylist_error)
    LinearLayout mLayoutError;
    @Bind(R.id.bar_commoditylist_views)
    ProgressBar mBarViews;

    @Bind(R.id.layout_commoditylist_top)
    RelativeLayout mLayoutTop;
    @Bind(R.id.layout_commoditylist_label)
    LinearLayout mLayoutLabel;
    @Bind(R.id.text_commoditylist_title)
    TextView mTextTitle;

    @OnClick({R.id.image_commoditylist_back, R.id.text_commoditylist_news, R.id.text_commoditylist_popular, R.id.layout_commoditylist_price, R.id.button_commoditylist_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_commoditylist_back:
                finish();
                break;
            case R.id.text_commoditylist_news:
                sortByNews();
                break;
            case R.id.text_commoditylist_popular:
                sortByPopular();
                break;
            case R.id.layout_commoditylist_price:
                sortByPrice();
                break;
            case R.id.button_commoditylist_error:
                // The error panel serves both network errors and the empty state, and only the
                // button text tells them apart. showNetworkError sets the retry string, which
                // reloads page 1 here. showEmpty sets another text, which leads to the Navigator
                // call instead.
                if (mButtonError.getText().toString().equals(getResources().getString(R.string.progressActivityErrorButton))) {
                    showLoading();
                    loadGoods(1);
                } else {
                    Navigator.startMainActivity(this, 1, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_commoditylist);
        ButterKnife.bind(this);
        //获取商品类ID
        mainId = getIntent().getExtras().getString("main_id");
        if (StringUtil.isBlank(mainId)) {
            mainId = "";
        }
        subId = getIntent().getExtras().getString("sub_id");
        if (StringUtil.isBlank(subId)) {
            subId = "";
        }
        // For "home_news" the sort row is hidden and a fixed title is shown; a non-blank category
        // name from a later response still replaces that title.
        if (getIntent().getExtras().getString("click_type") != null
                && getIntent().getExtras().getString("click_type").equals("home_news")) {
            mLayoutLabel.setVisibility(View.GONE);
            mTextTitle.setText(getResources().getString(R.string.home_new_product));
        }

        Logger.log("---------类目ID：", "mainId:" + mainId + "\t" + "subId:" + subId);

        // Keeps the refresh header visible for at least 1000 ms even when the response arrives
        // sooner.
        mPtrLayout.setLoadingMinTime(1000);
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Unlike a sort change, a pull refresh skips showLoading, so the current items
                // stay on screen until page 1 replaces them.
                loadGoods(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the grid rather than the passed content view, so a pull starts a refresh
                // only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridContent, header);
            }
        });

        mLoadMoreLayout.useDefaultHeader();
        mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                loadGoods(nextPageIndex);
            }
        });

        adapter = new CommodityListAdapter(this);
        mGridContent.setAdapter(adapter);
        // Must follow setAdapter, because it starts the first request, whose success writes into
        // the adapter.
        sortByNews();
        mGridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position goes straight to adapter.getCommodity, and good_id is the
                // only extra the detail screen receives.
                startActivity(new Intent(CommodityListActivity.this, CommodtiyDetailsActivity.class).
                        putExtra("good_id", adapter.getCommodity(position).getGoods_id()));
            }
        });
    }

    /**
     * 加载商品信息
     *
     * @param requestIndex 请求的页码
     */
    private void loadGoods(final int requestIndex) {
        RequestParams params;
        if (requestIndex == 1) {
            // A page-1 load scrolls the grid back to its first item, since the list is about to be
            // replaced.
            mGridContent.smoothScrollToPositionFromTop(0, 0);
        }
        params = ApiRequestParams.buildApiParams("GetGoodsListByChildrenId");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("catId", mainId);
        params.addParameter("childrenId", subId);
        params.addParameter("type", sortType);
        params.addParameter("pageIndex", requestIndex);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.log("http---error:" + ex.getMessage() + "\t" + isOnCallback);
                // Load-more failures end the footer's loading and keep the current items. A
                // page-1 failure, including a pull refresh, replaces the whole list with the
                // network error panel.
                if (requestIndex > 1) {
                    mLoadMoreLayout.loadMoreFinish(false, true);
                } else {
                    showNetworkError();
                }
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the pull header is released
                // in every case.
                mPtrLayout.refreshComplete();
            }

            @Override
            public void onSuccess(String result) {
                // Called before parsing, so the grid is shown even when the status is not "True";
                // for an empty first page showEmpty below then hides it again.
                showContent();
                Logger.logJson(result);
                // Gson returns null for an empty body, which the null check below covers.
                CommodityListInfo info = new Gson().fromJson(result, CommodityListInfo.class);
                if (info != null) {
                    if (info.getStatus().equals("True")) {
                        if (!StringUtil.isBlank(info.getData().getCategoryName())) {
                            mTextTitle.setText(info.getData().getCategoryName());
                        }
                        // The footer update after this branch runs for empty and non-empty pages
                        // alike. Its first flag marks an empty result and its second whether more
                        // may follow. A first page with 7 goods gives (true, false), a first page
                        // with 20 gives (false, true), and page 3 with 12 gives (false, false).
                        if (!ListUtils.isEmpty(info.getData().getGoodsList())) {
                            if (requestIndex == 1) {
                                // Page 1 replaces the adapter's list on a refresh, a retry or a
                                // new sort; later pages append to it.
                                adapter.setCommodities(info.getData().getGoodsList());
                            } else {
                                adapter.addCommodities(info.getData().getGoodsList());
                            }
                            nextPageIndex = requestIndex + 1;
                        } else {
                            if (requestIndex == 1) {
                                showEmpty();
                            }
                        }
                        //返回满20条时才认为还有更多数据
                        mLoadMoreLayout.loadMoreFinish(requestIndex == 1 && ListUtils.size(info.getData().getGoodsList()) < 20, ListUtils.size(info.getData().getGoodsList()) == 20);
                    }
                }
            }
        });
    }


    /**
     * 按最新排序
     */
    private void sortByNews() {
        // Re-tapping the active newest sort does nothing. Otherwise it recolors the labels, resets
        // the price arrow and ascending, and reloads page 1 with code "0".
        if (!sortType.equals("0")) {
            mTextNews.setTextColor(getResources().getColor(R.color.app_red));
            mTextPopular.setTextColor(getResources().getColor(R.color.black));
            mTextPrice.setTextColor(getResources().getColor(R.color.black));
            mImagePrice.setImageResource(R.drawable.commoditylist_subtitle_up);
            ascending = false;
            sortType = "0";
            showLoading();
            loadGoods(1);
        }
    }

    /**
     * 按人气排序
     */
    private void sortByPopular() {
        // Same guard and reset as sortByNews, with code "1".
        if (!sortType.equals("1")) {
            mTextNews.setTextColor(getResources().getColor(R.color.black));
            mTextPopular.setTextColor(getResources().getColor(R.color.app_red));
            mTextPrice.setTextColor(getResources().getColor(R.color.black));
            mImagePrice.setImageResource(R.drawable.commoditylist_subtitle_up);
            ascending = false;
            sortType = "1";
            showLoading();
            loadGoods(1);
        }
    }

    /**
     * 按价格排序
     */
    private void sortByPrice() {
        // Recolors only when coming from another sort, while the order toggle below runs on every
        // tap. Coming from newest, ascending is false, so the first tap sends "2" with the up
        // arrow and the second sends "3" with the down arrow.
        if ((!sortType.equals("2")) && (!sortType.equals("3"))) {
            mTextNews.setTextColor(getResources().getColor(R.color.black));
            mTextPopular.setTextColor(getResources().getColor(R.color.black));
            mTextPrice.setTextColor(getResources().getColor(R.color.app_red));
        }
        if (ascending) {//当前升序，切换为降序
            mImagePrice.setImageResource(R.drawable.commoditylist_subtitle_down);
            ascending = false;
            sortType = "3";
            showLoading();
            loadGoods(1);
        } else {//切换为升序
            mImagePrice.setImageResource(R.drawable.commoditylist_subtitle_up);
            ascending = true;
            sortType = "2";
            showLoading();
            loadGoods(1);
        }
    }

    /**
     * Each show method checks visibility before changing it, and each leaves exactly one of the
     * three panels visible.
     */
    private void showContent() {
        if (mPtrLayout.getVisibility() != View.VISIBLE) {
            mPtrLayout.setVisibility(View.VISIBLE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
    }

    private void showNetworkError() {
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mPtrLayout.getVisibility() == View.VISIBLE) {
            mPtrLayout.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
        // The image and all texts are rewritten because showEmpty reuses the same views with
        // different content.
        mImageError.setImageResource(R.drawable.image_network_load_error);
        mTextErrorTitle.setText(getResources().getString(R.string.progressActivityErrorTitlePlaceholder));
        mTextErrorContent.setVisibility(View.VISIBLE);
        mTextErrorContent.setText(getResources().getString(R.string.progressActivityErrorContentPlaceholder));
        mButtonError.setText(getResources().getString(R.string.progressActivityErrorButton));
    }

    private void showEmpty() {
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mPtrLayout.getVisibility() == View.VISIBLE) {
            mPtrLayout.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
        mImageError.setImageResource(R.drawable.image_empty_commoditylist);
        mTextErrorTitle.setText(getResources().getString(R.string.progress_empty_text_commoditylist));
        // Hides the content text that showNetworkError makes visible. The button text set here
        // leads onClick to its non-retry branch.
        mTextErrorContent.setVisibility(View.GONE);
        mButtonError.setText(getResources().getString(R.string.progress_empty_button_commoditylist));
    }

    /**
     * Hides the grid while loading, so after a sort change only the progress bar shows until the
     * response or error arrives.
     */
    private void showLoading() {
        if (mBarViews.getVisibility() != View.VISIBLE) {
            mBarViews.setVisibility(View.VISIBLE);
        }
        if (mPtrLayout.getVisibility() == View.VISIBLE) {
            mPtrLayout.setVisibility(View.GONE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports this screen's pause to the analytics agent, paired with the report in onResume
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
