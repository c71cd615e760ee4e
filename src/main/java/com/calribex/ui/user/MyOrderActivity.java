/*
 * Shows the signed-in user's orders in a paged list with three filter tabs and separate loading,
 * error and empty pages. currentTab picks the filter. Tab clicks, the retry button, onCreate and
 * the load-more handler all call loadOrders. Its callback drops replies for a tab no longer
 * selected, then replaces or appends rows in MyOrderAdapter and advances pageIndex. The adapter
 * shows per-row buttons by order state and starts a countdown for an unpaid row that has a due
 * time; every timer goes into the shared timers list so setOrders and onDestroy can cancel them,
 * and a finished timer reloads page 1. The show methods switch which of the list container, error
 * page, progress bar and empty page is visible.
 */
package com.calribex.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.debug.log.Logger;
import com.calribex.R;
import com.calribex.moudle.bean.CommonInfo;
import com.calribex.moudle.bean.MyOrderData;
import com.calribex.moudle.bean.MyOrderInfo;
import com.calribex.ui.shopcar.OrderDetailActivity;
import com.calribex.ui.shopcar.OrderListActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.StringUtil;
import com.calribex.util.TimeUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.zhy.autolayout.AutoLayoutActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * ListView 订单列表
 */
public class MyOrderActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.image_myorder_back)
    ImageView mImageBack;           //返回
    @Bind(R.id.text_myorder_all)
    TextView mTextAll;              //全部
    @Bind(R.id.v_myorder_all)
    View mVAll;                     //全部指示线
    @Bind(R.id.layout_myorder_alls)
    RelativeLayout mLayoutAlls;     //全部
    @Bind(R.id.text_myorder_paying)
    TextView mTextPaying;           //待付款
    @Bind(R.id.v_myorder_paying)
    View mVPaying;                  //待付款指示线
    @Bind(R.id.layout_myorder_paying)
    RelativeLayout mLayoutPaying;   //待付款
    @Bind(R.id.text_myorder_ship)
    TextView mTextShip;             //待发货
    @Bind(R.id.v_myorder_ship)
    View mVShip;                    //待发货指示线
    @Bind(R.id.layout_myorder_ship)
    RelativeLayout mLayoutShip;     //待发货
    @Bind(R.id.lv_myorder_list)
    ListView mListView;
    @Bind(R.id.load_more_myorder_container)
    LoadMoreListViewContainer mLoadMoreContainer;
    @Bind(R.id.image_myorder_error)
    ImageView mImageError;          //错误页图片
    @Bind(R.id.text_myorder_error_title)
    TextView mTextErrorTitle;       //错误标题
    @Bind(R.id.text_myorder_error_content)
    TextView mTextErrorContent;     //错误内容
    @Bind(R.id.button_myorder_error)
    Button mButtonError;            //重试
    @Bind(R.id.layout_myorder_error)
    LinearLayout mLayoutError;      //错误页
    @Bind(R.id.bar_myorder_views)
    ProgressBar mProgressView;      //进度条

    @Bind(R.id.text_myorder_empty)
    TextView mTextEmpty;            //空页
    @Bind(R.id.layout_myorder_empty)
    LinearLayout mLayoutEmpty;      //空页

    /**
     * Created in onCreate before the first load. The load callbacks fill it, so it must exist
     * before loadOrders runs.
     */
    private MyOrderAdapter orderAdapter;

    /**
     * Set to page + 1 only when a page returns rows, so an empty or failed later page leaves it
     * unchanged and the next scroll asks for the same page again. For example, page 1 with rows
     * makes it 2.
     */
    private int pageIndex = 1; //下一次加载的页码

    /**
     * Also sent as the request's type value. onClick updates it before calling loadOrders so the
     * reply check compares against the new tab. A value outside 0 to 2 from the intent selects no
     * tab in onCreate and sets no empty text in showEmpty.
     */
    private int currentTab; // 0 全部 1 待付款 2 待发货

    /**
     * Only page 1 shows the progress bar; later pages keep the list on screen and rely on the
     * load-more footer. type and page are captured by the callback, so a slow reply is checked
     * against the tab it was asked for and handled as the page it requested.
     */
    private void loadOrders(final int type, final int page) {
        if (page == 1) {
            showLoading();
        }
        // The request carries the session token, the tab number as text and the page number.
        // getToken is called directly on UserManager.getUserData(), so a user must be present when
        // this runs.
        RequestParams params = ApiRequestParams.buildApiParams("GetOrderList");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("type", String.valueOf(type));
        params.addParameter("pageIndex", page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.logJson(s);
                // A reply for a tab the user has already left is dropped.
                if (type != currentTab)
                    return;
                // An empty body returns before any view changes, so a page-1 spinner stays on
                // screen. A later page only ends the footer's loading.
                if (TextUtils.isEmpty(s)) {
                    if (page > 1)
                        mLoadMoreContainer.loadMoreFinish(false, true);
                    return;
                }

                // showList runs before the status check, so a refused page-1 reply still removes
                // the spinner and shows the list container with whatever rows the adapter already
                // holds.
                showList();
                // The reply counts as accepted only when its status is exactly the text True;
                // anything else returns with no row changes.
                MyOrderInfo info = new Gson().fromJson(s, MyOrderInfo.class);
                if (info == null || !info.getStatus().equals("True")) {
                    if (page > 1)
                        mLoadMoreContainer.loadMoreFinish(false, true);
                    return;
                }

                // Page 1 replaces the adapter's list, which also cancels all running countdowns
                // through setOrders. Later pages append, which leaves existing timers running.
                if (!ListUtils.isEmpty(info.getData())) {
                    if (page == 1) {
                        orderAdapter.setOrders(info.getData());
                    } else {
                        orderAdapter.appendOrders(info.getData());
                    }
                    pageIndex = page + 1;
                } else if (page == 1) {
                    orderAdapter.clearOrders();
                    showEmpty();
                }
                // The first flag is true only for a page 1 with no rows, and the second only for a
                // page of exactly 20. Page 1 with 7 rows gives (false, false), and page 3 with 20
                // rows gives (false, true).
                mLoadMoreContainer.loadMoreFinish(page == 1 && ListUtils.isEmpty(info.getData()), ListUtils.size(info.getData()) == 20);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Same tab check as onSuccess, so a failure for an old tab cannot replace the new
                // tab's view with the error page.
                if (type != currentTab)
                    return;
                // A failed later page ends the load-more footer's loading and keeps the rows
                // already shown. Only a failed page 1 swaps the list for the retry page.
                if (page > 1) {
                    mLoadMoreContainer.loadMoreFinish(false, true);
                } else {
                    showError();
                }
            }

            // All view changes happen in onSuccess and onError, so cancellation and completion
            // need no handling here.
            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Each select method colors its own label red and shows its own indicator, and resets the
     * other two tabs to black with hidden indicators. The three methods must change together when
     * a tab is added. They change visuals only, and callers set currentTab and load separately.
     */
    private void selectAllTab() {
        mTextAll.setTextColor(getResources().getColor(R.color.app_red));
        mVAll.setVisibility(View.VISIBLE);
        mTextPaying.setTextColor(getResources().getColor(R.color.app_black));
        mVPaying.setVisibility(View.GONE);
        mTextShip.setTextColor(getResources().getColor(R.color.app_black));
        mVShip.setVisibility(View.GONE);
    }

    private void selectPayingTab() {
        mTextAll.setTextColor(getResources().getColor(R.color.app_black));
        mVAll.setVisibility(View.GONE);
        mTextPaying.setTextColor(getResources().getColor(R.color.app_red));
        mVPaying.setVisibility(View.VISIBLE);
        mTextShip.setTextColor(getResources().getColor(R.color.app_black));
        mVShip.setVisibility(View.GONE);
    }

    private void selectShipTab() {
        mTextAll.setTextColor(getResources().getColor(R.color.app_black));
        mVAll.setVisibility(View.GONE);
        mTextPaying.setTextColor(getResources().getColor(R.color.app_black));
        mVPaying.setVisibility(View.GONE);
        mTextShip.setTextColor(getResources().getColor(R.color.app_red));
        mVShip.setVisibility(View.VISIBLE);
    }

    /**
     * Each show method checks visibility before setting it, so a call for a state that is already
     * shown changes nothing.
     */
    private void showList() {
        if (mLoadMoreContainer.getVisibility() != View.VISIBLE)
            mLoadMoreContainer.setVisibility(View.VISIBLE);
        if (mLayoutError.getVisibility() == View.VISIBLE)
            mLayoutError.setVisibility(View.GONE);
        if (mProgressView.getVisibility() == View.VISIBLE)
            mProgressView.setVisibility(View.GONE);
        if (mLayoutEmpty.getVisibility() == View.VISIBLE)
            mLayoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Used only for a failed page 1. The retry button on this page then reloads page 1 of the same
     * tab through onClick.
     */
    private void showError() {
        if (mLayoutError.getVisibility() != View.VISIBLE)
            mLayoutError.setVisibility(View.VISIBLE);
        if (mLoadMoreContainer.getVisibility() == View.VISIBLE)
            mLoadMoreContainer.setVisibility(View.GONE);
        if (mProgressView.getVisibility() == View.VISIBLE)
            mProgressView.setVisibility(View.GONE);
        if (mLayoutEmpty.getVisibility() == View.VISIBLE)
            mLayoutEmpty.setVisibility(View.GONE);
    }

    /**
     * The empty text depends on currentTab, so currentTab must already name the tab whose reply is
     * being shown. The tab check in the load callback keeps that true. A tab value outside 0 to 2
     * leaves the previous text in place.
     */
    private void showEmpty() {
        if (mLayoutEmpty.getVisibility() != View.VISIBLE)
            mLayoutEmpty.setVisibility(View.VISIBLE);
        if (mLayoutError.getVisibility() != View.VISIBLE)
            mLayoutError.setVisibility(View.GONE);
        if (mLoadMoreContainer.getVisibility() == View.VISIBLE)
            mLoadMoreContainer.setVisibility(View.GONE);
        if (mProgressView.getVisibility() == View.VISIBLE)
            mProgressView.setVisibility(View.GONE);
        switch (currentTab) {
            case 0:
                mTextEmpty.setText(getResources().getString(R.string.no_orders));
                break;
            case 1:
                mTextEmpty.setText(getResources().getString(R.string.no_orders_payment));
                break;
            case 2:
                mTextEmpty.setText(getResources().getString(R.string.no_orders_ship));
                break;
        }
    }

    /**
     * Called only for page 1. It hides the list, so rows left from another tab are not shown while
     * the new page loads.
     */
    private void showLoading() {
        if (mProgressView.getVisibility() != View.VISIBLE)
            mProgressView.setVisibility(View.VISIBLE);
        if (mLoadMoreContainer.getVisibility() == View.VISIBLE)
            mLoadMoreContainer.setVisibility(View.GONE);
        if (mLayoutError.getVisibility() == View.VISIBLE)
            mLayoutError.setVisibility(View.GONE);
        if (mLayoutEmpty.getVisibility() == View.VISIBLE)
            mLayoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Shared by getView, which adds a timer when it starts one, and by
     * OrderCountDownTimer.onFinish, which removes itself. setOrders and onDestroy cancel all of
     * them through cancelTimers.
     */
    private List<MyOrderAdapter.OrderCountDownTimer> timers = new ArrayList<>();

    /**
     * Cancels each stored timer and then empties the list; null entries are skipped. A cancelled
     * CountDownTimer makes no further onTick or onFinish calls, so no reload follows from it.
     */
    private void cancelTimers() {
        Logger.log("mTimerList.size()----->>" + timers.size() + "---->" + timers.toString());

        for (int i = 0; i < timers.size(); i++) {
            MyOrderAdapter.OrderCountDownTimer timer = timers.get(i);
            if (timer != null) {
                timer.cancel();
            }
        }
        timers.clear();
    }
    
    /**
     * A tab click reloads only when it differs from currentTab, so tapping the selected tab does
     * nothing. The retry button reloads the current tab without that check. For example, tapping
     * the payment tab from tab 0 sets currentTab to 1 and requests type 1, page 1.
     */
    @OnClick({R.id.image_myorder_back, R.id.layout_myorder_alls, R.id.layout_myorder_paying, R.id.layout_myorder_ship,
            R.id.button_myorder_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_myorder_back:
                finish();
                break;
            case R.id.layout_myorder_alls:  // 全部
                if (currentTab != 0) {
                    selectAllTab();
                    currentTab = 0;
                    loadOrders(currentTab, 1);
                }
                break;
            case R.id.layout_myorder_paying: // 待付款
                if (currentTab != 1) {
                    selectPayingTab();
                    currentTab = 1;
                    loadOrders(currentTab, 1);
                }
                break;
            case R.id.layout_myorder_ship:  // 待发货
                if (currentTab != 2) {
                    selectShipTab();
                    currentTab = 2;
                    loadOrders(currentTab, 1);
                }
                break;
            case R.id.button_myorder_error:
                loadOrders(currentTab, 1);
                break;
        }
    }
    
    /**
     * The order matters here. ButterKnife.bind must follow setContentView, and the adapter,
     * load-more handler and item listener are all set before the first loadOrders so its reply has
     * an adapter to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_myorder);
        ButterKnife.bind(this);

        // The caller chooses the starting tab with the int extra type. Without it, tab 0 is used.
        currentTab = getIntent().getIntExtra("type", 0);

        switch (currentTab) {
            case 0: // 全部
                selectAllTab();
                break;
            case 1: // 待付款
                selectPayingTab();
                break;
            case 2: // 待发货
                selectShipTab();
                break;
        }

        orderAdapter = new MyOrderAdapter(this);
        mListView.setAdapter(orderAdapter);
        mLoadMoreContainer.useDefaultHeader();
        // Each load triggered by scrolling asks for pageIndex, which only advances after a page
        // returns rows.
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                loadOrders(currentTab, pageIndex);
            }
        });
        mListView.setOnItemClickListener(this);

        loadOrders(currentTab, 1);
    }
    
    /**
     * Cancels the countdowns so none keeps ticking or calls loadOrders after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimers();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts OrderListActivity with the tapped row's order id in the extra order_Id. The list
        // position is used directly as the adapter index.
        startActivity(new Intent(this, OrderListActivity.class).putExtra("order_Id", orderAdapter.getOrder(position).getOrder_id()));
    }

    /**
     * Adapter over MyOrderData rows. Rows whose order_statevalue is empty show no buttons; click
     * listeners and sizing are set only for the other rows.
     */
    class MyOrderAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Starts empty, so getCount is 0 before the first reply. setOrders swaps in the caller's
         * list object, and appendOrders then adds to that same object.
         */
        private List<MyOrderData> orders;

        public MyOrderAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            orders = new ArrayList<>();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        public MyOrderData getOrder(int index) {
            return orders.get(index);
        }

        /**
         * Empties the current list in place and redraws. The empty-page path uses it because
         * setOrders ignores an empty list.
         */
        public void clearOrders() {
            orders.clear();
            notifyDataSetChanged();
        }

        /**
         * A null or empty list is ignored and the old rows stay. Timers are cancelled because they
         * are keyed by row position, and in the new list those positions hold other orders.
         */
        public void setOrders(List<MyOrderData> orders) {
            if (!ListUtils.isEmpty(orders)) {
                this.orders = orders;
                cancelTimers();
                notifyDataSetChanged();
            }
        }

        /**
         * Appends without cancelling timers. Existing rows keep their positions, so each running
         * timer still points at its own row.
         */
        public void appendOrders(List<MyOrderData> orders) {
            if (!ListUtils.isEmpty(orders)) {
                this.orders.addAll(orders);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return getOrder(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index serves as the item id.
            return position;
        }

        /**
         * Recycles convertView with its holder stored in the view's tag. Every visible value below
         * is therefore set on each call, so a reused view does not keep the previous row's text or
         * buttons.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyOrderHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_myorder_layout, parent, false);
                holder = new MyOrderHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyOrderHolder) convertView.getTag();
            }
            final MyOrderData data = orders.get(position);

            ImageLoaderUtil.displayImage(StringUtil.toStr(data.getImgUrl()), holder.mImageItemMyorderPic);
            holder.mTextItemMyorderTime.setText(StringUtil.toStr(data.getOrder_time()));                    //订单时间
            holder.mTextItemMyorderTrading.setText(StringUtil.toStr(data.getOrder_state()));                //订单状态
            holder.mTextItemMyorderOrderNumber.setText(StringUtil.toStr(data.getOrder_sn()));               //订单编号
            holder.mTextItemMyorderTotalAmount.setText(StringUtil.toStr(data.getTotal_price()));            //总金额
            holder.mTextItemMyorderPurchaseProducts.setText(StringUtil.toStr(data.getGoods_number()));      //购买数量

            // A row with a state value hides all four buttons first, then shows those for its
            // state. State 0 shows cancel and pay, 2 shows customer service, 3 shows logistics and
            // customer service, and any other value shows none.
            if (!StringUtil.isEmpty(data.getOrder_statevalue())) {
                holder.mButtonItemMyorderCustomerService.setVisibility(View.GONE);    //客服
                holder.mButtonItemMyorderDeleteOrder.setVisibility(View.GONE);        //取消订单
                holder.mButtonItemMyorderLogistics.setVisibility(View.GONE);          //查看物流
                holder.mButtonItemMyorderPayment.setVisibility(View.GONE);            //付款
                if (data.getOrder_statevalue().equals("0")) {
                    holder.mButtonItemMyorderDeleteOrder.setVisibility(View.VISIBLE);
                    holder.mButtonItemMyorderPayment.setVisibility(View.VISIBLE);
                    // A running timer writes its own text, so only a row without one gets the plain
                    // label back.
                    if (!data.isTiming())
                        holder.mButtonItemMyorderPayment.setText(getResources().getString(R.string.go_to_payment));

                    // 未到期的待付款订单开启倒计时
                    if (!data.isTiming() && !StringUtil.isBlank(data.getFailureTime()) && !data.getFailureTime().equals("0")) {
                        // Marked before the timer starts, so a later getView for the same order,
                        // such as after scrolling back, does not start a second timer.
                        data.setIsTiming(true);

                        Logger.log("第" + data.getOrder_id() + "号订单开启计时----->>>" + data.getTotal_price());

                        // Remaining time is the due time minus the current time, with slashes
                        // changed to dashes before parsing. For example, a due time of 10:30:00
                        // read at 10:00:00 gives 1,800,000 ms, counted down in 1,000 ms ticks.
                        long remainingMillis = TimeUtil.parseDateTime(data.getFailureTime().replaceAll("/", "-")).getTime() - TimeUtil.currentTimeMillis();
                        // The timer keeps the adapter position, not the view, since the view may
                        // be recycled for another row. A time already past starts no timer: it
                        // hides the pay button as the timer's end does, without the reload that
                        // would bring the same unpaid row back and start the next timer.
                        if (remainingMillis > 0) {
                            OrderCountDownTimer orderCountDownTimer = new OrderCountDownTimer(remainingMillis, 1000, position);
                            timers.add(orderCountDownTimer);
                            orderCountDownTimer.start();
                        } else {
                            data.setIsTiming(false);
                            holder.mButtonItemMyorderPayment.setVisibility(View.GONE);
                        }
                    }
                } else if (data.getOrder_statevalue().equals("2")) {
                    holder.mButtonItemMyorderCustomerService.setVisibility(View.VISIBLE);
                } else if (data.getOrder_statevalue().equals("3")) {
                    holder.mButtonItemMyorderLogistics.setVisibility(View.VISIBLE);
                    holder.mButtonItemMyorderCustomerService.setVisibility(View.VISIBLE);
                }
                // Listeners are set again on every bind, so a reused view always acts on its
                // current row's data and position.
                holder.mButtonItemMyorderDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel request is sent only after the user confirms. The negative
                        // button just closes the dialog.
                        new android.support.v7.app.AlertDialog.Builder(context).setMessage("您确定要取消订单吗？")
                                .setPositiveButton(getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        RequestParams params = ApiRequestParams.buildApiParams("GoodsOrderCancel");
                                        params.addParameter("token", UserManager.getUserData().getToken());
                                        params.addParameter("orderId", data.getOrder_id());
                                        x.http().post(params, new Callback.CommonCallback<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                // A reply that parses to null is dropped with no
                                                // message.
                                                CommonInfo info = new Gson().fromJson(s, CommonInfo.class);
                                                if (info == null) return;

                                                // On "True" the tab reloads from page 1. A refusal
                                                // with a blank message shows nothing.
                                                if (info.getStatus().equals("True")) {
                                                    loadOrders(currentTab, 1);
                                                    mListView.smoothScrollToPosition(position);
                                                } else if (!StringUtil.isBlank(info.getMsg())) {
                                                    Toast.makeText(context, info.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable, boolean b) {
                                                // Any request failure shows the same no-network
                                                // toast, whatever the cause.
                                                Toast.makeText(context, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCancelled(Callback.CancelledException e) {

                                            }

                                            @Override
                                            public void onFinished() {

                                            }
                                        });
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel), null).show();
                    }
                });
                holder.mButtonItemMyorderPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same extra name, order_Id, as onItemClick, but opens
                        // OrderDetailActivity instead.
                        startActivity(new Intent(context, OrderDetailActivity.class).putExtra("order_Id", data.getOrder_id()));
                    }
                });
                holder.mButtonItemMyorderLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(context, LogisticsActivity.class).putExtra("order_Id", data.getOrder_id()));
                    }
                });
                holder.mButtonItemMyorderCustomerService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a non-blank stored hotline opens the call dialog; otherwise the tap
                        // does nothing.
                        if (!StringUtil.isBlank(String.valueOf(UserPrefs.getInstance(context).get("consumer_hotline")))) {
                            DialogUtil.showCallDialog(context, String.valueOf(UserPrefs.getInstance(context).get("consumer_hotline")), null, null, null);
                        }
                    }
                });
                // Rescales the row's layout sizes for the screen. Rows with an empty state value
                // skip this step.
                com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
            } else {
                holder.mButtonItemMyorderCustomerService.setVisibility(View.GONE);
                holder.mButtonItemMyorderDeleteOrder.setVisibility(View.GONE);
                holder.mButtonItemMyorderLogistics.setVisibility(View.GONE);
                holder.mButtonItemMyorderPayment.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Stored in the row view's tag, so getView and the timers can reach a row's views without
         * looking them up again.
         */
        public class MyOrderHolder {
            @Bind(R.id.text_item_myorder_time)
            TextView mTextItemMyorderTime;          //下单时间
            @Bind(R.id.text_item_myorder_trading)
            TextView mTextItemMyorderTrading;       //交易状态
            @Bind(R.id.image_item_myorder_pic)
            ImageView mImageItemMyorderPic;         //购买商品图片
            @Bind(R.id.text_item_myorder_order_number)
            TextView mTextItemMyorderOrderNumber;   //订单编号
            @Bind(R.id.text_item_myorder_total_amount)
            TextView mTextItemMyorderTotalAmount;   //总金额
            @Bind(R.id.text_item_myorder_purchase_products)
            TextView mTextItemMyorderPurchaseProducts;  //购买商品数量
            @Bind(R.id.button_item_myorder_delete_order)
            Button mButtonItemMyorderDeleteOrder;       //取消订单
            @Bind(R.id.button_item_myorder_payment)
            Button mButtonItemMyorderPayment;           //立即支付
            @Bind(R.id.button_item_myorder_logistics)
            Button mButtonItemMyorderLogistics;         //查看物流
            @Bind(R.id.button_item_myorder_customer_service)
            Button mButtonItemMyorderCustomerService;   //联系客服

            /**
             * Binding in the constructor means the row layout must contain all ten ids, or
             * creating the holder fails.
             */
            MyOrderHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Counts down one unpaid order at a fixed adapter position. It looks up that row's view on
         * each tick because the ListView reuses views for other rows while scrolling.
         */
        public class OrderCountDownTimer extends CountDownTimer {
            int position;

            public OrderCountDownTimer(long millisInFuture, long countDownInterval, int position) {
                super(millisInFuture, countDownInterval);
                this.position = position;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The row's child index is position minus the first visible position. For example,
                // position 5 with first visible 3 updates child 2. A negative index or a missing
                // child means the row is off screen, and the tick changes nothing.
                int visiblePosition = mListView.getFirstVisiblePosition();
                int itemPosition = position - visiblePosition;
                if (itemPosition >= 0) {
                    View view = mListView.getChildAt(itemPosition);
                    if (view != null) {
                        MyOrderHolder holder = (MyOrderHolder) view.getTag();
                        if (holder != null)
                            holder.mButtonItemMyorderPayment.setText(getResources().getString(R.string.go_to_payment).
                                    concat(TimeUtil.formatDuration(millisUntilFinished)));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Uses the same child lookup as onTick to hide the pay button when the row is on
                // screen.
                int visiblePosition = mListView.getFirstVisiblePosition();
                int itemPosition = position - visiblePosition;
                if (itemPosition >= 0) {
                    View view = mListView.getChildAt(itemPosition);
                    if (view != null) {
                        MyOrderHolder holder = (MyOrderHolder) view.getTag();
                        holder.mButtonItemMyorderPayment.setVisibility(View.GONE);
                    }
                }

                // Removes itself from the shared list, so cancelTimers no longer holds a finished
                // timer.
                if (timers.contains(this)) {
                    cancel();
                    timers.remove(this);
                }
                // Reloads page 1 of the current tab, then scrolls the list toward this timer's
                // position.
                loadOrders(currentTab, 1);
                mListView.smoothScrollToPosition(position);
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Each onPause and onResume call is reported to the analytics agent, and the two calls
        // pair with each other.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
