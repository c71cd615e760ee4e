/*
 * Shows the user's favorite goods in a paged grid fetched from the GetCollectGoodsList API.
 * onCreate binds the views, wires the load-more handler and the adapter, then shows the loading
 * bar and requests page 1. loadFavorites posts the token and page number; on a reply it fills or
 * extends FavoritesAdapter and advances nextPageIndex. Three mutually exclusive areas share the
 * screen: the progress bar, the grid container, and one layout reused for both the error and the
 * empty message. The error button's current text, set by showError or showEmpty, decides in
 * onClick whether the button retries or calls Navigator.startMainActivity.
 */
package com.calribex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.calribex.util.Navigator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.moudle.bean.FavoritesData;
import com.calribex.moudle.bean.FavoritesInfo;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的收藏
 */

public class FavoritesActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.image_favorites_back)
    ImageView mImageBack;
    @Bind(R.id.grid_favorites_view)
    GridViewWithHeaderAndFooter mGridView;
    @Bind(R.id.load_more_favorites_layout)
    LoadMoreGridViewContainer mLoadMoreLayout;
    @Bind(R.id.image_favorites_error)
    ImageView mImageError;
    @Bind(R.id.text_favorites_error_title)
    TextView mTextErrorTitle;
    @Bind(R.id.text_favorites_error_content)
    TextView mTextErrorContent;
    @Bind(R.id.button_favorites_error)
    Button mButtonError;
    @Bind(R.id.layout_favorites_error)
    LinearLayout mLayoutError;
    @Bind(R.id.bar_favorites_views)
    ProgressBar mBarViews;

    /**
     * This is the page to request on the next scroll-triggered load. It starts at 1 and moves
     * forward only after a page returns items, so a failed or empty page is asked for again next
     * time.
     */
    private int nextPageIndex = 1;
    /**
     * Created in onCreate before the first request, because the response callbacks write into it.
     */
    private FavoritesAdapter adapter;

    /**
     * 获取我的收藏
     */
    private void loadFavorites(final int pageIndex) {
        // Each request captures its own pageIndex, and that value decides below whether the reply
        // replaces or extends the list.
        RequestParams params = ApiRequestParams.buildApiParams("GetCollectGoodsList");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("pageIndex", String.valueOf(pageIndex));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Content is shown before the status is checked. Even a reply whose status is not
                // True hides the loading bar and shows the grid, and loadMoreFinish is not called
                // for it.
                showContent();
                Logger.logObject(s);
                Logger.log(s);
                FavoritesInfo favoritesInfo = new Gson().fromJson(s, FavoritesInfo.class);
                if (favoritesInfo != null && favoritesInfo.getStatus().equals("True")) {
                    if (!ListUtils.isEmpty(favoritesInfo.getData())) {
                        // Page 1 replaces the list, which also covers a retry from the error
                        // screen; later pages append. Example: page 1 returns 20 items and page 2
                        // returns 20, so the adapter then holds 40.
                        if (pageIndex == 1) {
                            adapter.setItems(favoritesInfo.getData());
                        } else {
                            adapter.appendItems(favoritesInfo.getData());
                        }
                        // After page 2 succeeds, nextPageIndex becomes 3, and the next scroll load
                        // asks for page 3.
                        nextPageIndex = pageIndex + 1;
                    } else {
                        // An empty later page changes nothing in the views; only the footer is
                        // told below that no full page arrived.
                        if (pageIndex == 1) {
                            showEmpty();
                        }
                    }
                    //第一页没有数据视为空结果
                    boolean isNoMore = pageIndex == 1 && ListUtils.isEmpty(favoritesInfo.
                            getData());
                    //满20条说明可能还有下一页
                    boolean isFull = ListUtils.size(favoritesInfo.getData()) == 20 ? true : false;
                    // The page size is 20. For example, page 1 with 12 items gives (false, false).
                    // Page 2 with 20 gives (false, true). Page 3 with 5 gives (false, false).
                    mLoadMoreLayout.loadMoreFinish(isNoMore, isFull);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed later page shows the loaded items again and ends the footer's loading.
                // A failed first page replaces the screen with the retry layout.
                if (pageIndex > 1) {
                    showContent();
                    mLoadMoreLayout.loadMoreFinish(false, true);
                } else {
                    showError();
                }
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
     * Show content view and hide loading view
     */
    private void showContent() {
        // Each show method makes one of the three areas visible and hides the other two. The
        // checks skip setting a visibility that is already in place.
        if (mLoadMoreLayout.getVisibility() != View.VISIBLE) {
            mLoadMoreLayout.setVisibility(View.VISIBLE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
    }

    /**
     * Show error view and hide loading view
     */
    private void showError() {
        // Show error view
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mLoadMoreLayout.getVisibility() == View.VISIBLE) {
            mLoadMoreLayout.setVisibility(View.GONE);
        }

        // Hide loading view
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }

        // The error and empty states share these four views, so each state resets all of them.
        // Here the content line is made visible again, because showEmpty hides it.
        mImageError.setImageResource(R.drawable.image_network_load_error);
        mTextErrorTitle.setText(getResources().getString(
                R.string.progressActivityErrorTitlePlaceholder));
        mTextErrorContent
                .setVisibility(View.VISIBLE);
        mTextErrorContent.setText(getResources().getString(
                R.string.progressActivityErrorContentPlaceholder));
        // onClick compares against this button text to choose a retry, so it must stay different
        // from the empty-state button text.
        mButtonError.setText(getResources().getString(R.string.progressActivityErrorButton));
    }

    /**
     * Show empty view and hide loading views
     */
    private void showEmpty() {
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mLoadMoreLayout.getVisibility() == View.VISIBLE) {
            mLoadMoreLayout.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }

        // This uses the same layout as the error state, with the empty-favorites image and prompt.
        // The content line is hidden, and the button text makes onClick call
        // Navigator.startMainActivity instead of retrying.
        mImageError.setImageResource(R.drawable.image_empty_favorites);
        mTextErrorTitle.setText(getResources().getString(R.string.no_favorites_prompt));
        mTextErrorContent.setVisibility(View.GONE);
        mButtonError.setText(getResources().getString(R.string.progress_empty_button_commoditylist));
    }

    /**
     *  显示加载动画
     */
    private void showLoading(){
        // The grid is hidden too, so a load-more request also replaces the visible list with the
        // progress bar until the reply arrives.
        if (mBarViews.getVisibility() != View.VISIBLE) {
            mBarViews.setVisibility(View.VISIBLE);
        }
        if (mLoadMoreLayout.getVisibility() == View.VISIBLE) {
            mLoadMoreLayout.setVisibility(View.GONE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must come after setContentView and before any use of the bound fields, which stay
        // null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favorites);
        ButterKnife.bind(this);

        //设置上拉加载监听
        mLoadMoreLayout.useDefaultHeader();
        // This fires when the user scrolls to the end of the grid. It requests nextPageIndex,
        // which is still 1 if the first page returned nothing.
        mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                showLoading();
                loadFavorites(nextPageIndex);
            }
        });
        //设置网格适配器和点击监听
        adapter = new FavoritesAdapter(this);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        //加载请求
        showLoading();
        // The first load shows the full-screen progress bar. Its reply or error then picks the
        // content, empty or error state.
        loadFavorites(1);
    }


    /**
     * Backs the grid with a list of FavoritesData that setItems swaps whole or appendItems
     * extends. Both ignore lists that ListUtils.isEmpty reports as empty, so an empty reply never
     * clears items already shown.
     */
    class FavoritesAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<FavoritesData> items;
        private Context context;

        public FavoritesAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list. getItem and
         * onItemClick rely on grid positions matching list indexes.
         */
        public FavoritesData getFavoriteAt(int pos) {
            return items.get(pos);
        }

        public void appendItems(List<FavoritesData> list) {
            if (!ListUtils.isEmpty(list)) {
                this.items.addAll(list);
                notifyDataSetChanged();
            }
        }

        public void setItems(List<FavoritesData> list) {
            if (!ListUtils.isEmpty(list)) {
                // The given list itself becomes the backing list, so later appendItems calls add
                // to the caller's list object.
                this.items = list;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getFavoriteAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they do not stay tied to an item across setItems.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder itemViewHolder;
            // Item views are inflated once and then recycled. The ViewHolder kept in the tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_user_favorites, parent, false);
                itemViewHolder = new ViewHolder(convertView);
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ViewHolder) convertView.getTag();
            }

            FavoritesData favoritesData = items.get(position);
            if (favoritesData != null) {
                //宝贝图片
                ImageLoaderUtil.displayImage(favoritesData.getImgUrl(), itemViewHolder.pic);
                //是否已下架或售罄
                if (!StringUtil.isBlank(favoritesData.getState())) {
                    if (favoritesData.getState().equals("2")) {
                        itemViewHolder.type.setVisibility(View.VISIBLE);
                        itemViewHolder.type.setText(getResources().getString(R.string.
                                the_shelves));
                    } else if (favoritesData.getState().equals("3")) {
                        itemViewHolder.type.setVisibility(View.VISIBLE);
                        itemViewHolder.type.setText(getResources().getString(R.string.
                                sale_topic_soldxin));
                    } else {
                        itemViewHolder.type.setVisibility(View.GONE);
                    }
                } else {
                    itemViewHolder.type.setVisibility(View.GONE);
                }
                //价格
                if (!StringUtil.isBlank(favoritesData.getMarket_price())) {
                    // When the price contains the currency-symbol string, the symbol shows in its
                    // own view and is removed from the price text; with a symbol S, "S59" shows S
                    // beside "59". Otherwise the price is shown as given and the symbol view is
                    // hidden.
                    if (favoritesData.getMarket_price().contains(getResources().getString(R.string.
                            renminbi))) {
                        itemViewHolder.renminbi.setVisibility(View.VISIBLE);
                        itemViewHolder.price.setText(favoritesData.getMarket_price().
                                replace(getResources().getString(R.string.renminbi), ""));
                    } else {
                        itemViewHolder.renminbi.setVisibility(View.GONE);
                        itemViewHolder.price.setText(favoritesData.getMarket_price());
                    }

                } else {
                    itemViewHolder.renminbi.setVisibility(View.GONE);
                    itemViewHolder.price.setText("");
                }
                //宝贝名称
                itemViewHolder.name.setText(StringUtil.toStr(favoritesData.getName()));
                //零售价判断是否登陆，未登录则隐藏
                if (UserManager.isLogin()) {
                    itemViewHolder.retailPrice.setVisibility(View.VISIBLE);
                    itemViewHolder.retailPrice.setText(getResources().getString(
                            R.string.suggested_retail_price).concat(StringUtil.toStr(favoritesData
                            .getMarket_price())));
                } else {
                    itemViewHolder.retailPrice.setVisibility(View.GONE);
                }
                //销量
                itemViewHolder.sales.setText(getResources().getString(R.string.sale_sales).
                        concat(StringUtil.toStr(favoritesData.getSale_num())));
            }
            // This runs for new and recycled views alike and scales the item to the screen through
            // the AutoLayout library.
            AutoUtils.autoSize(convertView);
            return convertView;
        }


        /**
         * Holds the seven child views of one grid item, looked up once when the item view is
         * inflated.
         */
        class ViewHolder {
            private ImageView pic;
            private TextView type;
            private TextView renminbi;
            private TextView price;
            private TextView retailPrice;
            private TextView name;
            private TextView sales;

            public ViewHolder(View convertView) {
                pic = (ImageView) convertView.findViewById(R.id.image_item_favorites_pic);
                type = (TextView) convertView.findViewById(R.id.text_item_favorites_type);
                price = (TextView) convertView.findViewById(R.id.text_item_favorites_price);
                retailPrice = (TextView) convertView.findViewById(R.id.text_item_favorites_retail);
                name = (TextView) convertView.findViewById(R.id.text_item_favorites_name);
                sales = (TextView) convertView.findViewById(R.id.text_item_favorites_num);
                renminbi = (TextView) convertView.findViewById(R.id.text_item_favorites_renminbi);
            }

        }

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.image_favorites_back, R.id.button_favorites_error})
    public void onClick(View view) {
        // The back image closes the screen, while the error button acts according to its own text.
        switch (view.getId()) {
            case R.id.image_favorites_back:
                finish();
                break;
            case R.id.button_favorites_error:
                //加载失败时重新加载，否则跳转到主页
                if (mButtonError.getText().toString().equals(getResources().getString(R.string.
                        progressActivityErrorButton))) {
                    showLoading();
                    loadFavorites(1);
                } else {
                    Navigator.startMainActivity(this, 1, true);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the adapter directly, which holds while no header views are
        // added to the grid. The goods id is passed under the extra key good_id.
        startActivity(new Intent(this, CommodtiyDetailsActivity.class)
                .putExtra("good_id", adapter.getFavoriteAt(position).getGoods_id()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the Umeng analytics agent records the time this screen is in
        // front.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
