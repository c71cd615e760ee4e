/*
 * Shows a grid of search results for one keyword, in pages fetched from the server, with
 * pull-to-refresh at the top and load-more at the bottom. loadPage posts the keyword and page
 * number, and its callback switches among three panels: a progress bar, the refreshable grid, and
 * a shared error/empty layout. The adapter's items are replaced on page 1 and appended on later
 * pages. pageIndex holds the next page for load-more and moves forward only after a non-empty
 * successful page, while pull-to-refresh and the error button always request page 1. Tapping an
 * item opens its details screen with its goods id.
 */
package com.calribex.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.moudle.bean.SearchData;
import com.calribex.moudle.bean.SearchInfo;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchResultActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener
{
    /**
     * These fields are filled by ButterKnife.bind in onCreate and cleared by the binder's unbind,
     * so they are only valid between those calls.
     */
    @Bind(R.id.image_search_result_back) ImageView mImageSearchResultBack;
    @Bind(R.id.edit_search_result_layout) EditText mEditSearchResultLayout;
    @Bind(R.id.grid_search_result_view) GridViewWithHeaderAndFooter mGridSearchResultView;
    @Bind(R.id.load_more_search_result_layout) LoadMoreGridViewContainer mLoadMoreSearchResultLayout;
    @Bind(R.id.ptr_search_result_layout) PtrClassicFrameLayout mPtrSearchResultLayout;
    @Bind(R.id.image_search_result_error) ImageView mImageError;
    @Bind(R.id.text_search_result_error_title) TextView mTextErrorTitle;
    @Bind(R.id.text_search_result_error_content) TextView mTextErrorContent;
    @Bind(R.id.button_search_result_error) Button mButtonError;
    @Bind(R.id.layout_commoditylist_error) LinearLayout mLayoutError;
    @Bind(R.id.bar_search_result_views) ProgressBar mProgressViews;

    private SearchResultAdapter adapter;
    /**
     * Next page that load-more asks for. It starts at 1 and becomes page + 1 after a non-empty
     * successful load, so a page 1 with items sets it to 2, and a failed or empty page leaves it
     * unchanged so the same page is tried again.
     */
    private int pageIndex = 1;
    /**
     * Read once from the "searchMsg" extra in onCreate and sent unchanged with every request, so
     * refreshing never picks up a new term from this screen.
     */
    private String keyword;

    /**
     * Tapping the search field does not edit here: it closes this screen with RESULT_OK. The back
     * arrow closes it with no result set. The error panel's button loads page 1 again.
     */
    @OnClick({R.id.image_search_result_back, R.id.edit_search_result_layout, R.id.button_search_result_error}) public void onClick(View v)
    {
        // The cases match exactly the three views that the binder gives click listeners; any other
        // id falls through and does nothing.
        switch (v.getId())
        {
            case R.id.image_search_result_back:
                SearchResultActivity.this.finish();
                break;
            case R.id.edit_search_result_layout:
                // The result is set before finish so that it is delivered to the caller when this
                // screen closes.
                setResult(RESULT_OK);
                SearchResultActivity.this.finish();
                break;
            case R.id.button_search_result_error:
                loadPage(1);
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_result);
        // Binding must come before the lines below, which all use bound fields.
        ButterKnife.bind(this);

        keyword = StringUtil.toStr(getIntent().getStringExtra("searchMsg"));
        mEditSearchResultLayout.setText(keyword);
        mGridSearchResultView.setOnItemClickListener(this);
        // Keeps the refresh header shown for at least 1000 ms, even when the response comes back
        // sooner.
        mPtrSearchResultLayout.setLoadingMinTime(1000);
        mPtrSearchResultLayout.setPtrHandler(new PtrHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The grid is checked instead of the content argument, so a pull starts a refresh
                // only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridSearchResultView, header);
            }
        });
        mLoadMoreSearchResultLayout.useDefaultHeader();
        mLoadMoreSearchResultLayout.setLoadMoreHandler(new LoadMoreHandler(){
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Uses the shared pageIndex. After pages 1 and 2 have loaded it is 3; after a
                // failed page 3 it stays 3, so the next scroll asks for page 3 again.
                loadPage(pageIndex);
            }
        });

        adapter = new SearchResultAdapter(this);
        mGridSearchResultView.setAdapter(adapter);
        // The first load goes through page 1, so the progress panel is shown until the response
        // arrives.
        loadPage(1);
    }

    /**
     * The position indexes straight into the adapter's list, and the item's goods_id is passed
     * under the "good_id" key.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(SearchResultActivity.this, CommodtiyDetailsActivity.class)
        .putExtra("good_id", adapter.getDataAt(position).getGoods_id()));
    }

    /**
     * Only page 1 switches to the progress panel; later pages keep the grid visible and rely on
     * the load-more footer.
     */
    private void loadPage(final int page) {
        if(page == 1) {
            showLoading();
        }

        RequestParams params = ApiRequestParams.buildApiParams("GetGoodsListByKeyWord");
        // The current user's token is read from UserManager on every call, so each request carries
        // whatever token is stored at that time.
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("keyWord", keyword);
        params.addParameter("pageIndex", page);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // A failed later page ends the load-more footer's loading and the items already shown
            // stay. A failed page 1 switches to the error layout.
            @Override public void onError(Throwable ex, boolean isOnCallback) {
                if (page > 1) {
                    mLoadMoreSearchResultLayout.loadMoreFinish(false, true);
                } else {
                    showError();
                }
            }

            // xUtils calls onFinished after success, error or cancel, so the pull-to-refresh
            // header closes in every case.
            @Override public void onFinished() {
                mPtrSearchResultLayout.refreshComplete();
            }

            @Override public void onSuccess(String result) {
                Logger.log(result);
                // The grid panel is shown before the body is parsed; an empty page 1 then switches
                // to the empty panel further down.
                showResult();

                SearchInfo info = new Gson().fromJson(result, SearchInfo.class);
                if(info != null) {
                    // Only the exact string "True" counts as success; with any other status,
                    // neither the items nor the load-more footer are updated.
                    if(info.getStatus().equals("True")) {
                        if(!ListUtils.isEmpty(info.getData())) {
                            if (page == 1){
                                adapter.setData(info.getData());
                            } else {
                                adapter.appendData(info.getData());
                            }
                            // Advances only when items came back.
                            pageIndex = page + 1;
                        }else{
                            if(page == 1) {
                                showEmpty();
                            }
                        }

                        // a full page holds 20 items, so only a full page may have more after it
                        mLoadMoreSearchResultLayout.loadMoreFinish((page == 1 && ListUtils.isEmpty(info.getData())), ListUtils.size(info.getData()) == 20);
                    }
                }
            }
        });
    }

    /**
     * showResult, showError, showEmpty and showLoading each make one of the three panels visible
     * and hide the other two. The checks only call setVisibility when the state would actually
     * change.
     */
    private void showResult() {
        if(mPtrSearchResultLayout.getVisibility() != View.VISIBLE) {
            mPtrSearchResultLayout.setVisibility(View.VISIBLE);
        }

        if(mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }

        if(mProgressViews.getVisibility() == View.VISIBLE) {
            mProgressViews.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shared layout with the network-error image and texts, and shows the button that
     * reloads page 1.
     */
    private void showError() {
        if(mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }

        if(mPtrSearchResultLayout.getVisibility() == View.VISIBLE) {
            mPtrSearchResultLayout.setVisibility(View.GONE);
        }

        if(mProgressViews.getVisibility() == View.VISIBLE) {
            mProgressViews.setVisibility(View.GONE);
        }

        mImageError.setImageResource(R.drawable.image_network_load_error);
        mTextErrorTitle.setText(getResources().getString(R.string.progressActivityErrorTitlePlaceholder));
        mTextErrorContent.setText(getResources().getString(R.string.progressActivityErrorContentPlaceholder));
        mButtonError.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same layout as showError, but with the empty-result image and texts, and hides the
     * retry button.
     */
    private void showEmpty() {
        if(mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }

        if(mPtrSearchResultLayout.getVisibility() == View.VISIBLE) {
            mPtrSearchResultLayout.setVisibility(View.GONE);
        }

        if(mProgressViews.getVisibility() == View.VISIBLE) {
            mProgressViews.setVisibility(View.GONE);
        }

        mImageError.setImageResource(R.drawable.image_empty_commoditylist);
        mTextErrorTitle.setText(getResources().getString(R.string.progress_empty_text_search));
        mTextErrorContent.setText(getResources().getString(R.string.progress_empty_button_search));
        mButtonError.setVisibility(View.GONE);
    }

    private void showLoading() {
        if(mProgressViews.getVisibility() != View.VISIBLE) {
            mProgressViews.setVisibility(View.VISIBLE);
        }

        if(mPtrSearchResultLayout.getVisibility() == View.VISIBLE) {
            mPtrSearchResultLayout.setVisibility(View.GONE);
        }

        if(mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the loaded items in display order. The list starts empty, so getCount is 0 until the
     * first successful page.
     */
    private class SearchResultAdapter extends BaseAdapter {
        private List<SearchData> data;
        private Context context;
        private LayoutInflater inflater;

        public SearchResultAdapter(Context context) {
            super();
            this.context = context;
            this.data = new ArrayList<>();
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Index-based, so a position outside the current list throws from List.get.
         */
        public SearchData getDataAt(int position) {
            return data.get(position);
        }

        /**
         * Empty or null lists are ignored, so no change notice is sent for them.
         */
        public void appendData(List<SearchData> list) {
            if(!ListUtils.isEmpty(list)){
                data.addAll(list);
                this.notifyDataSetChanged();
            }
        }

        /**
         * The list is replaced by the given list object rather than copied, so later appends add
         * to that same list. An empty list is ignored, which leaves the previous items in place.
         */
        public void setData(List<SearchData> list) {
            if(!ListUtils.isEmpty(list)){
                this.data = list;
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return getDataAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Row views are reused by the grid, and the holder stored in the tag saves the
            // findViewById lookups on each reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_default_gridview, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageLoaderUtil.displayImage(data.get(position).getImgUrl(), holder.picture);
            // When the price contains the R.string.renminbi text, that text is removed from the
            // price and shown in its own view instead. Otherwise the price is shown as is, with
            // that view hidden.
            if(!TextUtils.isEmpty(data.get(position).getShop_price())){
                if(data.get(position).getShop_price().contains(context.getResources().getString(R.string.renminbi))){
                    holder.renminbiSign.setVisibility(View.VISIBLE);
                    holder.price.setText(data.get(position).getShop_price().replace(context.getResources().getString(R.string.renminbi), ""));
                }else {
                    holder.renminbiSign.setVisibility(View.GONE);
                    holder.price.setText(data.get(position).getShop_price());
                }
            }
            // The suggested retail price is shown only to logged-in users, with a label prefixed
            // to the market price.
            if(UserManager.isLogin()){
                holder.retailPrice.setVisibility(View.VISIBLE);
                holder.retailPrice.setText(getResources().getString(R.string.suggested_retail_price).concat(data.get(position).getMarket_price()));
            }else {
                holder.retailPrice.setVisibility(View.GONE);
            }
            holder.name.setText(data.get(position).getName());
            holder.salesNum.setText(getResources().getString(R.string.sale_sales).concat(data.get(position).getSale_num()));

            // Scales the row's sizes to the screen, as AutoLayoutActivity does for the activity's
            // own layout.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        class ViewHolder {
            private ImageView picture;
            private TextView price;
            private TextView retailPrice;
            private TextView name;
            private TextView salesNum;
            private TextView renminbiSign;

            public ViewHolder(View convertView) {
                picture = (ImageView) convertView.findViewById(R.id.image_item_default_gridview_pic);
                price = (TextView) convertView.findViewById(R.id.text_item_default_gridview_price);
                retailPrice = (TextView) convertView.findViewById(R.id.text_item_default_gridview_retail);
                name = (TextView) convertView.findViewById(R.id.text_item_default_gridview_name);
                salesNum = (TextView) convertView.findViewById(R.id.text_item_default_gridview_num);
                renminbiSign = (TextView) convertView.findViewById(R.id.text_item_default_gridview_renminbi);
            }
        }
    }

    /**
     * The MobclickAgent pause and resume calls are made in the matching lifecycle methods, so each
     * resume has a matching pause.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
