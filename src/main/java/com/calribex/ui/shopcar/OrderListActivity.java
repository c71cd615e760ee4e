/*
 * Shows the goods of one order: onCreate reads the order id, replaces a blank or non-numeric id
 * with "0", sets up the adapter and posts GoodsOrderDetailById with the user's token, the id and
 * page index 1. On success the reply's total price goes into the price text and its goods list
 * into the adapter, which redraws the rows. Tapping a row opens the goods detail screen for that
 * item's id; the back image finishes the activity.
 */
package com.calribex.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.moudle.bean.OrderList;
import com.calribex.moudle.bean.OrderListBean;
import com.calribex.moudle.bean.ShopCartGood;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.ListUtils;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订单详情 商品列表
 */
public class OrderListActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.image_orderdetail_back)
    ImageView mImageBack;
    @Bind(R.id.list_orderlist_content)
    ListView mListContent;
    @Bind(R.id.text_orderlist_price)
    TextView mTextPrice;

    /**
     * Created in onCreate before the request is sent; the request callback and onItemClick both
     * read it.
     */
    private OrderListAdapter adapter;

    /**
     * After onCreate it holds only digit characters: null or "abc" becomes "0", while "1024" is
     * kept.
     */
    private String orderId;

    private void loadOrderDetail() {
        RequestParams requestParams = ApiRequestParams.buildApiParams("GoodsOrderDetailById");
        requestParams.addParameter("token", UserManager.getUserData().getToken());
        requestParams.addParameter("orderId", orderId);
        requestParams.addParameter("pageIndex", "1");

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OrderList orderList = new Gson().fromJson(result, OrderList.class);
                OrderListBean orderListBean = orderList.getData();
                // Total_Price is shown as received, with nothing added.
                mTextPrice.setText(orderListBean.getOrderTotal().getTotal_Price());
                // setGoods skips an empty list, so rows from an earlier load would stay.
                adapter.setGoods(orderListBean.getGoods_list());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Also reached when the reply does not parse or lacks its data.
                Toast.makeText(OrderListActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_orderlist);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("order_Id");
        // TextUtils.isDigitsOnly accepts any Unicode digit, not only ASCII 0 to 9, and returns
        // true for an empty string, which the blank check already catches.
        if (StringUtil.isBlank(orderId) || !TextUtils.isDigitsOnly(orderId)) {
            orderId = "0";
        }
        adapter = new OrderListAdapter(this);
        mListContent.setAdapter(adapter);

        mListContent.setOnItemClickListener(this);

        // Must come after the adapter is set, because onSuccess calls adapter.setGoods.
        loadOrderDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.image_orderdetail_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the adapter's current goods, so position 2 sends the goods_id of the
        // third listed item.
        startActivity(new Intent(this, CommodtiyDetailsActivity.class).putExtra("good_id", adapter.getGood(position).getGoods_id()));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    class OrderListAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        /**
         * Starts as an empty list; setGoods replaces it only when ListUtils.isEmpty reports the
         * new list non-empty.
         */
        private List<ShopCartGood> goods;

        /**
         * Throws IndexOutOfBoundsException for a position outside the current list.
         */
        public ShopCartGood getGood(int index) {
            return goods.get(index);
        }

        /**
         * The list reference is taken over rather than copied, and the ListView is told to redraw.
         */
        public void setGoods(List<ShopCartGood> newGoods) {
            if (!ListUtils.isEmpty(newGoods)) {
                this.goods = newGoods;
                notifyDataSetChanged();
            }
        }

        public OrderListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            goods = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return getGood(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            OrderListViewHolder orderListViewHolder;
            // A null view means no row to recycle: inflate one and keep its holder in the tag; a
            // recycled row brings its holder back through getTag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_orderlist_layout, viewGroup, false);
                orderListViewHolder = new OrderListViewHolder(view);
                view.setTag(orderListViewHolder);
            } else
                orderListViewHolder = (OrderListViewHolder) view.getTag();

            ImageLoader.getInstance().displayImage(goods.get(position).getImgUrl(), orderListViewHolder.mImageItemOrderlistPic, AppApplication.getInstance().getImageOptions());
            // A missing goods_attr shows as an empty format text.
            orderListViewHolder.mTextItemOrderlistFormat.setText(goods.get(position).getGoods_attr() == null ? "" : goods.get(position).getGoods_attr().getAttrValue());
            orderListViewHolder.mTextItemOrderlistName.setText(goods.get(position).getGoods_name());
            // Three cases: a price containing the renminbi string shows the currency view and the
            // price with that string removed; a price without it is shown as is with the currency
            // view hidden; a blank price empties the text and hides the currency view.
            if (!StringUtil.isBlank(goods.get(position).getGoods_price())) {

                if (goods.get(position).getGoods_price().contains(getResources().getString(R.string.renminbi))) {
                    orderListViewHolder.mTextItemOrderlistRenminbi.setVisibility(View.VISIBLE);
                    // replace removes every occurrence of the string, not only a leading one.
                    orderListViewHolder.mTextItemOrderlistPrice.setText(goods.get(position).getGoods_price().replace(getString(R.string.renminbi), ""));
                } else {
                    orderListViewHolder.mTextItemOrderlistRenminbi.setVisibility(View.GONE);
                    orderListViewHolder.mTextItemOrderlistPrice.setText(goods.get(position).getGoods_price());
                }
            } else {
                orderListViewHolder.mTextItemOrderlistRenminbi.setVisibility(View.GONE);
                orderListViewHolder.mTextItemOrderlistPrice.setText("");
            }
            // The literal suffix 件 is appended, so a count of 3 shows as "3件".
            orderListViewHolder.mTextItemOrderlistNumber.setText(goods.get(position).getGoods_number() + "件");

            AutoUtils.autoSize(view);

            return view;
        }

        /**
         * Keeps one row's six views so a recycled row needs no new lookups.
         */
        class OrderListViewHolder {
            @Bind(R.id.image_item_orderlist_pic)
            ImageView mImageItemOrderlistPic;
            @Bind(R.id.text_item_orderlist_format)
            TextView mTextItemOrderlistFormat;
            @Bind(R.id.text_item_orderlist_name)
            TextView mTextItemOrderlistName;
            @Bind(R.id.text_item_orderlist_renminbi)
            TextView mTextItemOrderlistRenminbi;
            @Bind(R.id.text_item_orderlist_price)
            TextView mTextItemOrderlistPrice;
            @Bind(R.id.text_item_orderlist_number)
            TextView mTextItemOrderlistNumber;

            OrderListViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
