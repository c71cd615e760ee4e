/*
 * Shows one brand's goods in a paged grid under a header with the brand image and three sort
 * controls. The brand id comes from the launching intent. The chosen sort is kept in sortType and
 * the next page number in nextPageIndex, and loadGoods reads both. A sort change, a
 * pull-to-refresh and the load-more footer all go through loadGoods, which posts a page request
 * and then replaces or appends grid items and updates the footer. showLoading and showContent swap
 * the progress bar and the pull-to-refresh layout while a new sort loads.
 */
package com.calribex.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calribex.moudle.adapter.CommodityListAdapter;
import com.calribex.moudle.bean.CommodityBrandsInfo;
import com.calribex.moudle.bean.CommodityListData;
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

public class CommodityBrandsActivity extends AutoLayoutActivity {
  @Bind(R.id.text_commoditybrands_title) TextView mTextTitle;
  @Bind(R.id.grid_commoditybrands_content) GridViewWithHeaderAndFooter mGridContent;
  @Bind(R.id.load_more_commoditybrands_layout) LoadMoreGridViewContainer mLoadMoreLayout;
  @Bind(R.id.ptr_commoditybrands_layout) PtrClassicFrameLayout mPtrLayout;
  @Bind(R.id.bar_commoditybrands_views) ProgressBar mBarViews;
  @Bind(R.id.image_commoditybrands_back) ImageView mImageBack;

  private View headerView;
  private ImageView headerPic;
  private TextView newsText, popularText;
  private TextView priceText;
  private LinearLayout priceLayout;
  private ImageView priceArrow;
  /**
   * Page requested by the next load-more. It only advances when a page returns items, so after an
   * empty page the same index is asked for again.
   */
  private int nextPageIndex = 1;
  /**
   * sortType starts empty so that the first sortByNews call gets past its guard. The codes sent
   * are "0" for newest, "1" for popular, and "2" or "3" for the two price orders.
   */
  private String brandId, sortType = "";

  /**
   * Decides which of the two price codes the next price tap picks. It is true while "2" is active,
   * and the other sorts reset it to false.
   */
  private boolean priceAscending;

  /**
   * Holds the latest parsed response and is replaced on every successful load.
   */
  private CommodityBrandsInfo brandInfo;
  private CommodityListAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category_commoditybrands);
    ButterKnife.bind(this);

    brandId = getIntent().getStringExtra("brandId");
    // A missing, blank or non-numeric extra becomes "0", so the request always carries a
    // digits-only brandId; for example "12a" becomes "0".
    if (StringUtil.isBlank(brandId) || !TextUtils.isDigitsOnly(brandId)) brandId = "0";

    // Must run before sortByNews below, which sets the colours of newsText and priceArrow created
    // here.
    initHeader();

    // Keeps the refresh indicator up for at least 1000 ms, even if the reload answers sooner.
    mPtrLayout.setLoadingMinTime(1000);
    mPtrLayout.setPtrHandler(new PtrHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always reloads page 1 with the current sortType.
        loadGoods(1);
      }

      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the grid instead of the passed content view, so a pull only starts a refresh when
        // the grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridContent, header);
      }
    });

    mLoadMoreLayout.useDefaultHeader();
    mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
      @Override public void onLoadMore(LoadMoreContainer container) {
        // Requests the page after the last one that returned items.
        loadGoods(nextPageIndex);
      }
    });

    adapter = new CommodityListAdapter(this);
    mGridContent.setAdapter(adapter);
    // Sets sortType to "0" and sends the first request, so the screen opens in the loading state
    // with newest first.
    sortByNews();

    mGridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions count the header's cells first, so the item comes from the grid's own adapter.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof CommodityListData) {
          startActivity(new Intent(CommodityBrandsActivity.this, CommodtiyDetailsActivity.class)
              .putExtra("good_id", ((CommodityListData) item).getGoods_id()));
        }
      }
    });
  }

  /**
   * Sends one page request for the current brand and sort. Page 1 scrolls the grid back to the top
   * and replaces its items; higher pages append to them.
   */
  private void loadGoods(final int pageIndex) {
    if (pageIndex == 1) mGridContent.smoothScrollToPositionFromTop(0, 0);

    RequestParams params = ApiRequestParams.buildApiParams("GetGoodsListByBrandId");
    // The token is read from the current user data on each call, so a change of user applies from
    // the next request on.
    params.addParameter("token", UserManager.getUserData().getToken());
    params.addParameter("brandId", brandId);
    params.addParameter("type", sortType);
    params.addParameter("pageIndex", pageIndex);

    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override public void onError(Throwable ex, boolean isOnCallback) {
        // Later pages end the load-more footer's loading on error. A failed page 1 shows the
        // grid, so the user can pull to retry.
        if (pageIndex > 1) mLoadMoreLayout.loadMoreFinish(false, true);
        else {
          showContent();
          Toast.makeText(CommodityBrandsActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onCancelled(CancelledException e) {

      }

      @Override public void onSuccess(String result) {
        Logger.log(result);
        // The grid is shown on any reply that arrives, even one whose status is not "True".
        showContent();
        // The status must equal the exact string "True". Any other status, or a null parse, leaves
        // the items and title unchanged.
        brandInfo = new Gson().fromJson(result, CommodityBrandsInfo.class);
        if (brandInfo != null && brandInfo.getStatus().equals("True")) {
          mTextTitle.setText(brandInfo.getData().getBrand().getBrand_name());
          ImageLoaderUtil.displayImage(brandInfo.getData().getBrand().getBrand_logo(), headerPic, R.drawable.image_load_banner);
          // The first loadMoreFinish flag is true only for page 1 with no items; hasMore is
          // true only for exactly 20. Page 1 with 7 items gives (false, false); page 3 with 20
          // gives (false, true).
          if (!ListUtils.isEmpty(brandInfo.getData().getGoodsListDto())) {
            if (pageIndex == 1) {
              adapter.setCommodities(brandInfo.getData().getGoodsListDto());
            } else {
              adapter.addCommodities(brandInfo.getData().getGoodsListDto());
            }
            nextPageIndex = pageIndex + 1;
          }
          // A full page of 20 items means more pages may follow
          mLoadMoreLayout.loadMoreFinish(((pageIndex == 1) && ListUtils.isEmpty(brandInfo.getData().getGoodsListDto())),
              (ListUtils.size(brandInfo.getData().getGoodsListDto()) != 20) ? false : true);
        } else if (pageIndex > 1) {
          // A rejected later page marks the footer as not empty with more to load, so the user can
          // try that page again.
          mLoadMoreLayout.loadMoreFinish(false, true);
        }
      }

      @Override public void onFinished() {
        // Called after success, error or cancel, so every pull-to-refresh animation is ended here.
        mPtrLayout.refreshComplete();
      }
    });
  }

  /**
   * Inflates the sort header, keeps its views in fields for the sort methods, and puts it at the
   * top of the grid.
   */
  private void initHeader() {
    headerView = LayoutInflater.from(this).inflate(R.layout.layout_commoditybrands_header, null);
    headerPic = (ImageView) headerView.findViewById(R.id.image_commoditybrands_header_pic);
    newsText = (TextView) headerView.findViewById(R.id.text_commoditybrands_header_news);
    popularText = (TextView) headerView.findViewById(R.id.text_commoditybrands_header_popular);
    priceLayout = (LinearLayout) headerView.findViewById(R.id.layout_commoditybrands_header_price);
    priceText = (TextView) headerView.findViewById(R.id.text_commoditybrands_header_price);
    priceArrow = (ImageView) headerView.findViewById(R.id.image_commoditybrands_header_price);

    newsText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sortByNews();
      }
    });
    popularText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sortByPopular();
      }
    });
    priceLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sortByPrice();
      }
    });

    mGridContent.addHeaderView(headerView);
  }

  /**
   * Does nothing when newest is already selected. Otherwise it highlights its label, resets the
   * price arrow and flag, and reloads page 1 behind the progress bar.
   */
  private void sortByNews() {
    if (!sortType.equals("0")) {
      newsText.setTextColor(getResources().getColor(R.color.app_red));
      popularText.setTextColor(getResources().getColor(R.color.black));
      priceText.setTextColor(getResources().getColor(R.color.black));
      priceArrow.setImageResource(R.drawable.commoditylist_subtitle_up);
      priceAscending = false;

      sortType = "0";
      showLoading();
      loadGoods(1);
    }
  }

  /**
   * Same steps as sortByNews, with code "1" and the popular label highlighted.
   */
  private void sortByPopular() {
    if (!sortType.equals("1")) {
      newsText.setTextColor(getResources().getColor(R.color.black));
      popularText.setTextColor(getResources().getColor(R.color.app_red));
      priceText.setTextColor(getResources().getColor(R.color.black));
      priceArrow.setImageResource(R.drawable.commoditylist_subtitle_up);
      priceAscending = false;

      sortType = "1";
      showLoading();
      loadGoods(1);
    }
  }

  /**
   * Unlike the other sorts, every tap reloads, switching between "2" and "3". Coming from another
   * sort, priceAscending is false, so the first tap picks "2" with the up arrow, the next picks
   * "3" with the down arrow, then "2" again. Label colours change only when arriving from another
   * sort.
   */
  private void sortByPrice() {
    if (!sortType.equals("2") && !sortType.equals("3")) {
      newsText.setTextColor(getResources().getColor(R.color.black));
      popularText.setTextColor(getResources().getColor(R.color.black));
      priceText.setTextColor(getResources().getColor(R.color.app_red));
    }

    if (priceAscending) {
      priceArrow.setImageResource(R.drawable.commoditylist_subtitle_down);
      priceAscending = false;

      sortType = "3";
      showLoading();
      loadGoods(1);
    } else {
      priceArrow.setImageResource(R.drawable.commoditylist_subtitle_up);
      priceAscending = true;

      sortType = "2";
      showLoading();
      loadGoods(1);
    }
  }

  /**
   * Each visibility change is guarded by a check, so repeated calls change nothing.
   */
  private void showContent() {
    if (mPtrLayout.getVisibility() != View.VISIBLE) mPtrLayout.setVisibility(View.VISIBLE);
    if (mBarViews.getVisibility() == View.VISIBLE) mBarViews.setVisibility(View.GONE);
  }

  private void showLoading() {
    if (mBarViews.getVisibility() != View.VISIBLE) mBarViews.setVisibility(View.VISIBLE);
    if (mPtrLayout.getVisibility() == View.VISIBLE) mPtrLayout.setVisibility(View.GONE);
  }

  /**
   * Bound to the back image; closes the screen.
   */
  @OnClick(R.id.image_commoditybrands_back) public void onClick() {
    finish();
  }

  /**
   * The MobclickAgent calls are paired in onResume and onPause, so every resume report is matched
   * by a pause report.
   */
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
