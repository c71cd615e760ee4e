/*
 * Shows the logged-in user's shopping cart and lets the user change quantities, delete items and
 * submit the whole cart as an order. Each of these actions is an xUtils POST request, and its JSON
 * reply is parsed with Gson. loadCartList fetches the cart and switches the screen between the
 * loading, content, empty and network-error states. The nested adapter renders each item, and its
 * handlers change the item's quantity string in place, then call updateCartItem or the delete
 * request, which refresh the totals or reload the list. A receiver registered for the view's
 * lifetime reloads the cart on a refresh broadcast, and callbacks check mListContent because
 * unbinding clears the view fields.
 */
package com.calribex.ui.shopcar;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.Navigator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.calribex.moudle.bean.OrderInfo;
import com.calribex.moudle.bean.ShopCartDeleteInfo;
import com.calribex.moudle.bean.ShopCartGood;
import com.calribex.moudle.bean.ShopCartInfo;
import com.calribex.moudle.bean.ShopCartTotalInfo;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopCartFragment extends Fragment {

    /**
     * Created in onActivityCreated, so it is null until then. The click handler and the list
     * callbacks read its editMode directly.
     */
    ShopCarAdapter adapter;

    @Bind(R.id.layout_shopcar_message)
    LinearLayout mLayoutMessage;

    @Bind(R.id.text_shopcar_edit)
    TextView mTextEdit;

    @Bind(R.id.text_shopcar_message)
    TextView mTextMessage;

    @Bind(R.id.list_shopcar_content)
    ListView mListContent;

    @Bind(R.id.text_shopcar_price)
    TextView mTextPrice;

    @Bind(R.id.text_shopcar_preferential)
    TextView mTextShopcarPreferential;

    @Bind(R.id.text_shopcar_submit_order)
    TextView mTextSubmitOrder;

    @Bind(R.id.image_shopcar_error)
    ImageView mImageError;

    @Bind(R.id.text_shopcar_error_title)
    TextView mTextErrorTitle;

    @Bind(R.id.text_shopcar_error_content)
    TextView mTextErrorContent;

    @Bind(R.id.button_shopcar_error)
    Button mButtonError;

    @Bind(R.id.layout_shopcar_error)
    LinearLayout mLayoutError;

    @Bind(R.id.bar_shopcar_views)
    ProgressBar mBarViews;

    /**
     * The bar with the total price and the submit button. It is hidden in edit mode and in the
     * loading and empty states.
     */
    @Bind(R.id.layout_shopcar_bottom)
    LinearLayout mLayoutBottom;

    /**
     * One dialog shared by order submit, item delete and quantity update. showProgressDialog
     * avoids showing it twice, and each request's onFinished dismisses it, so whichever request
     * finishes first closes it.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself. Binding right away fills the @Bind fields before onActivityCreated uses them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shopcar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here on the activity and unregistered in onDestroyView on the same activity,
        // so the receiver only runs while the view fields are bound.
        registerRefreshReceiver();

        progressDialog = DialogUtil.createProgressDialog(getActivity());

        // The adapter must exist before loadCartList runs, because its callbacks read
        // adapter.editMode through showContent.
        adapter = new ShopCarAdapter(getActivity());
        mListContent.setAdapter(adapter);

        // Only the progress bar stays visible until the request answers.
        showLoading();
        loadCartList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, which is why the list and update callbacks return
        // early on a null mListContent. The receiver goes at the same time, so no reload starts
        // after the views are gone.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @OnClick({R.id.text_shopcar_edit, R.id.text_shopcar_submit_order, R.id.button_shopcar_error, R.id.layout_shopcar_error})
    public void onClick(View view) {
        // One handler serves the views listed in the annotation; the view id selects the action.
        switch (view.getId()) {
            case R.id.text_shopcar_edit:
                // Toggling edit mode flips the label between edit and complete and hides the
                // bottom bar while editing, because the adapter then shows delete icons instead of
                // quantity controls. The bar comes back only when the cart has items, so an empty
                // cart keeps it hidden.
                if (adapter.editMode) {
                    adapter.setEditMode(false);
                    mTextEdit.setText(getResources().getString(R.string.edit));
                    if (adapter != null && adapter.getCount() > 0 && mLayoutBottom.getVisibility() != View.VISIBLE) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.setEditMode(true);
                    mTextEdit.setText(getResources().getString(R.string.complete));
                    if (adapter != null && adapter.getCount() > 0 && mLayoutBottom.getVisibility() != View.GONE) {
                        mLayoutBottom.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.text_shopcar_submit_order:
                MobclickAgent.onEvent(getActivity(), "submitorder");
                showProgressDialog();

                // Only the token is sent, so the server builds the order from the cart it stores.
                // Quantity edits therefore reach the order only after their updateCartItem
                // requests have succeeded.
                RequestParams params = ApiRequestParams.buildApiParams("GoodsOrderAdd");
                params.addParameter("token", UserManager.getUserData().getToken());
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Logger.log(result);
                        // Gson yields null for an empty reply, and then nothing happens apart from
                        // closing the dialog.
                        OrderInfo info = new Gson().fromJson(result, OrderInfo.class);
                        if (info != null) {
                            // Status is compared with the literal string True; any other value
                            // shows the server's message in a toast.
                            if (info.getStatus().equals("True")) {
                                // No delivery address yet: ask the user to add one first
                                if (info.getData().getUserAddressState().getUserAddressState().equals("0")) {
                                    startActivity(new Intent(getActivity(), AddressActivity.class).putExtra("addressId", "-1"));
                                } else {
                                    // An order was created, so the local cart count is reset to 0
                                    // in both the prefs and the in-memory user. The count
                                    // broadcast and the list broadcast then tell listeners to
                                    // refresh, and this fragment's own receiver reloads the cart
                                    // on the second one.
                                    UserPrefs.getInstance(getActivity()).put("cart_number", "0");
                                    UserManager.getUserData().setCart_number("0");
                                    getActivity().sendBroadcast(new Intent("shopcat_refresh_num"));
                                    getActivity().sendBroadcast(new Intent("shopcat_refresh_list"));
                                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("order_Id", info.getData().getOrderTotal().getOrderId()));
                                }
                            } else {
                                Toast.makeText(getActivity(), info.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The toast uses the application context, so it does not depend on the
                        // fragment still being attached when the error arrives.
                        Toast.makeText(AppApplication.getInstance(), R.string.toast_no_network, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error, so the dialog opened for this request is
                        // closed either way.
                        progressDialog.dismiss();
                    }
                });

                break;
            case R.id.button_shopcar_error:
                // The button's action is chosen by its current text. showNetworkError sets it to
                // progressActivityErrorButton, which means retry, while showEmpty sets another
                // label, which leads to Navigator.startMainActivity with 1 and false. If both
                // resources held the same text, the empty state would retry instead.
                if (mButtonError.getText().toString().equals(getResources().getString(R.string.progressActivityErrorButton))) {
                    showLoading();
                    loadCartList();
                } else {
                    Navigator.startMainActivity(getActivity(), 1, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onResume, this reports each visible span of the page named cart to the
        // analytics agent, starting on resume and ending on pause.
        MobclickAgent.onPageEnd("cart");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("cart");
    }

    /**
     * Requests only page 1 of the cart. The receiver, the delete callback and an update error can
     * all call this method while a request is still running, and each reply redraws the screen in
     * turn.
     */
    private void loadCartList() {

        RequestParams params = ApiRequestParams.buildApiParams("GetShoppingCartList");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("pageIndex", 1);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Logger.log(result);
                // The screen was left while the request ran: onDestroyView has unbound the views.
                if (mListContent == null) return;
                // Any reply that arrives while the views are bound switches to the content state
                // first, even one whose status is not True; in that case the previous totals and
                // rows stay on screen.
                showContent();

                ShopCartInfo info = new Gson().fromJson(result, ShopCartInfo.class);
                if (info != null) {
                    if (info.getStatus().equals("True")) {
                        // The banner row above the list appears only when the preferential content
                        // is non-blank.
                        if (StringUtil.isBlank(info.getData().getCartPreferential().getContent())) {
                            mLayoutMessage.setVisibility(View.GONE);
                        } else {
                            mLayoutMessage.setVisibility(View.VISIBLE);
                            mTextMessage.setText(info.getData().getCartPreferential().getContent());
                        }
                        // With is_promote equal to 1 the total shows goods_amount plus a separate
                        // preferential line built from promote_price. Any other value shows
                        // goods_price and hides that line, so is_promote 0 hides the line even
                        // when promote_price is set.
                        if (!StringUtil.isBlank(info.getData().getTotal().getIs_promote()) && info.getData().getTotal().getIs_promote().equals("1")) {
                            mTextShopcarPreferential.setVisibility(View.VISIBLE);
                            mTextShopcarPreferential.setText(StringUtil.toStr(info.getData().getTotal().getPromote_price()));
                            mTextPrice.setText(info.getData().getTotal().getGoods_amount());
                        } else {
                            mTextPrice.setText(info.getData().getTotal().getGoods_price());
                            mTextShopcarPreferential.setVisibility(View.GONE);
                        }
                        // isSubmitState 0 grays and disables the submit button; any other value
                        // enables it in red.
                        if (info.getData().getTotal().getIsSubmitState().equals("0")) {
                            mTextSubmitOrder.setBackgroundColor(getResources().getColor(R.color.app_gray));
                            mTextSubmitOrder.setEnabled(false);
                        } else {
                            mTextSubmitOrder.setBackgroundColor(getResources().getColor(R.color.app_red));
                            mTextSubmitOrder.setEnabled(true);
                        }
                        // An empty or missing goods list leaves the adapter's old list in place
                        // but hides it behind the empty state. Edit mode ends first, so the label
                        // reads edit again when items come back.
                        if (!ListUtils.isEmpty(info.getData().getGoods_list())) {
                            adapter.setGoods(info.getData().getGoods_list());
                        } else {
                            if (adapter.editMode) {
                                adapter.setEditMode(false);
                                mTextEdit.setText(getResources().getString(R.string.edit));
                            }
                            showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the network error layout, whose button then retries the
                // load.
                if (mListContent == null) return;
                showNetworkError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // Reloads the cart when another screen changes it, as long as the user is logged in
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action. Login is checked again because the request sends
            // the token from UserManager.
            if (intent.getAction().equals("shopcat_refresh_list")) {
                if (UserManager.isLogin()) {
                    loadCartList();
                }
            }
        }
    };

    /**
     * This is the same action the fragment sends after an order is submitted, so a submit also
     * reloads the list here.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shopcat_refresh_list");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Each state method changes only the views whose visibility differs, and each one leaves the
     * screen in a fixed shape.
     */
    private void showLoading() {
        if (mBarViews.getVisibility() != View.VISIBLE) {
            mBarViews.setVisibility(View.VISIBLE);
        }
        if (mListContent.getVisibility() == View.VISIBLE) {
            mListContent.setVisibility(View.GONE);
        }
        if (mTextEdit.getVisibility() == View.VISIBLE) {
            mTextEdit.setVisibility(View.GONE);
        }
        if (mLayoutBottom.getVisibility() == View.VISIBLE) {
            mLayoutBottom.setVisibility(View.GONE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom bar follows edit mode here, so a reload during editing keeps the bar hidden.
     */
    private void showContent() {
        if (mListContent.getVisibility() != View.VISIBLE) {
            mListContent.setVisibility(View.VISIBLE);
        }
        if (adapter.editMode) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
        if (mTextEdit.getVisibility() != View.VISIBLE) {
            mTextEdit.setVisibility(View.VISIBLE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the shared error layout with the network image, the title, the visible content text
     * and the retry label that onClick tests for.
     */
    private void showNetworkError() {
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mListContent.getVisibility() == View.VISIBLE) {
            mListContent.setVisibility(View.GONE);
        }
        if (mTextEdit.getVisibility() == View.VISIBLE) {
            mTextEdit.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
        mImageError.setImageResource(R.drawable.image_network_load_error);
        mTextErrorTitle.setText(getResources().getString(R.string.progressActivityErrorTitlePlaceholder));
        mTextErrorContent.setVisibility(View.VISIBLE);
        mTextErrorContent.setText(getResources().getString(R.string.progressActivityErrorContentPlaceholder));
        mButtonError.setText(getResources().getString(R.string.progressActivityErrorButton));
    }

    /**
     * Reuses the same error layout with the empty-cart image and title, hides the content text and
     * sets the button to the browse label, which onClick treats as navigation rather than retry.
     */
    private void showEmpty() {
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mListContent.getVisibility() == View.VISIBLE) {
            mListContent.setVisibility(View.GONE);
        }
        if (mTextEdit.getVisibility() == View.VISIBLE) {
            mTextEdit.setVisibility(View.GONE);
        }
        if (mBarViews.getVisibility() == View.VISIBLE) {
            mBarViews.setVisibility(View.GONE);
        }
        if (mLayoutBottom.getVisibility() == View.VISIBLE) {
            mLayoutBottom.setVisibility(View.GONE);
        }
        mImageError.setImageResource(R.drawable.image_empty_shopcart);
        mTextErrorTitle.setText(getResources().getString(R.string.progress_empty_text_shopcart));
        mTextErrorContent.setVisibility(View.GONE);
        mButtonError.setText(getResources().getString(R.string.progress_empty_button_commoditylist));
    }

    /**
     * The guard stops overlapping requests from calling show on a dialog that is already on
     * screen.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Holds the cart items and the edit flag. Row handlers write the new quantity string into the
     * item in this list, so the model changes before the server does, and updateCartItem sends
     * that string.
     */
    class ShopCarAdapter extends BaseAdapter {

        private Context context;
        /**
         * When true, rows show the delete icon and hide the quantity controls; setEditMode redraws
         * every row.
         */
        private boolean editMode;
        private List<ShopCartGood> goods;
        private LayoutInflater inflater;

        public ShopCarAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            goods = new ArrayList<>();
        }

        public ShopCartGood getGood(int position) {
            return goods.get(position);
        }

        /**
         * A null list is ignored and the old one kept. Otherwise the given list is used as it is,
         * and the row handlers later write quantities into its items.
         */
        public void setGoods(List<ShopCartGood> goods) {
            if (goods != null) {
                this.goods = goods;
                notifyDataSetChanged();
            }
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        /**
         * Counts the current list, which is 0 until the first non-empty load.
         */
        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return getGood(position);
        }

        /**
         * Ids are positions, so they change whenever the list is reloaded.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds one row. It reuses the holder kept in the view tag, fills the image, name,
         * attribute and price, normalizes the quantity and stock strings, resets every optional
         * view, then shows views by buyState and sets the quantity buttons. Listeners are set
         * again on every call, so a recycled row's handlers always act on the position last bound
         * to it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShopCarHolder holder;
            // A new row is inflated and its holder is stored in the tag once; later calls fetch
            // the holder instead of looking the views up again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shopcar_layout, parent, false);
                holder = new ShopCarHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ShopCarHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(goods.get(position).getImgUrl(), holder.mImageItemShopcarPic, AppApplication.getInstance().getImageOptions());
            holder.mLayoutItemShopcarPic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), CommodtiyDetailsActivity.class).putExtra("good_id", goods.get(position).getGoods_id()));
                }
            });
            // Without goods_attr the attribute text is cleared, since a recycled row could still
            // show another item's value.
            if (goods.get(position).getGoods_attr() != null) {
                holder.mTextItemShopcarFormat.setText(StringUtil.toStr(goods.get(position).getGoods_attr().getAttrValue()));
            } else {
                holder.mTextItemShopcarFormat.setText("");
            }
            holder.mTextItemShopcarName.setText(StringUtil.toStr(goods.get(position).getGoods_name()));
            // When the price string contains the renminbi resource text, that text is removed and
            // the separate renminbi view is shown instead, so the symbol is drawn once. A price
            // without that text hides the view.
            if (!StringUtil.isBlank(goods.get(position).getGoods_price())) {
                if (goods.get(position).getGoods_price().contains(getResources().getString(R.string.renminbi))) {
                    holder.mTextItemShopcarRenminbi.setVisibility(View.VISIBLE);
                    holder.mTextItemShopcarPrice.setText(goods.get(position).getGoods_price().replace(getResources().getString(R.string.renminbi), ""));
                } else {
                    holder.mTextItemShopcarRenminbi.setVisibility(View.GONE);
                    holder.mTextItemShopcarPrice.setText(goods.get(position).getGoods_price());
                }
            } else {
                holder.mTextItemShopcarRenminbi.setVisibility(View.GONE);
                holder.mTextItemShopcarPrice.setText("");
            }
            // The quantity becomes 0 when it is blank or not all digits, so the click handlers can
            // call Integer.parseInt on it without a format error.
            if (StringUtil.isBlank(goods.get(position).getGoods_number()) || !TextUtils.isDigitsOnly(goods.get(position).getGoods_number())) {
                goods.get(position).setGoods_number("0");
            }
            // A blank or non-digit stock value is rewritten to "0" the same way, for the minus and
            // typed-quantity handlers and updateCartItem, which parse it.
            if (goods.get(position).getGoods_attr() != null && (StringUtil.isBlank(goods.get(position).getGoods_attr().getProductNumber()) || !TextUtils.isDigitsOnly(goods.get(position).getGoods_attr().getProductNumber()))) {
                goods.get(position).getGoods_attr().setProductNumber("0");
            }
            holder.mEditItemShopcarNumber.setText(goods.get(position).getGoods_number());
            if (editMode) {
                holder.mImageItemShopcarDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mImageItemShopcarDelete.setVisibility(View.GONE);
            }
            // Every optional view and text color is reset before the buyState checks. Rows are
            // recycled and would otherwise keep the previous item's labels, gray text or controls.
            holder.mTextItemShopcarFormat.setTextColor(getResources().getColor(R.color.app_black));
            holder.mTextItemShopcarName.setTextColor(getResources().getColor(R.color.app_black));
            holder.mTextItemShopcarState.setVisibility(View.GONE);
            holder.mImageItemShopcarState.setVisibility(View.GONE);
            holder.mLayoutItemShopcarCalculate.setVisibility(View.GONE);
            holder.mTextItemShopcarReduced.setVisibility(View.GONE);
            holder.mTextItemShopcarReducednum.setVisibility(View.GONE);
            holder.mTextItemShopcarReduceditem.setVisibility(View.GONE);
            holder.mTextItemShopcarSurplus.setVisibility(View.GONE);
            holder.mTextItemShopcarPromote.setVisibility(View.GONE);

            // buyState 0 and 1 can show the quantity controls outside edit mode. 2 and 3 gray the
            // text and always show the delete icon with a state label. A blank or other value
            // leaves every optional view hidden, so that row has no quantity controls.
            if (!StringUtil.isBlank(goods.get(position).getBuyState())) {
                if (goods.get(position).getBuyState().equals("0")) {
                    // The promotion label, taken from promote_classify, appears only when
                    // is_promote is 1.
                    if (!StringUtil.isBlank(goods.get(position).getIs_promote()) && goods.get(position).getIs_promote().equals("1")) {
                        holder.mTextItemShopcarPromote.setVisibility(View.VISIBLE);
                        holder.mTextItemShopcarPromote.setText(StringUtil.toStr(goods.get(position).getPromote_classify()));
                    }
                    if (!editMode) {
                        holder.mLayoutItemShopcarCalculate.setVisibility(View.VISIBLE);
                    }
                    // The remaining-stock label shows the count when onlyGoodNumber is 3 or less.
                    if (!StringUtil.isBlank(goods.get(position).getOnlyGoodNumber()) && TextUtils.isDigitsOnly(goods.get(position).getOnlyGoodNumber())) {
                        if (Integer.parseInt(goods.get(position).getOnlyGoodNumber()) <= 3) {
                            holder.mTextItemShopcarSurplus.setVisibility(View.VISIBLE);
                            holder.mTextItemShopcarSurplus.setText("仅剩" + goods.get(position).getOnlyGoodNumber() + "件");
                        }
                    }
                    // A nonzero cutNumber shows the reduced labels with that number. The remaining
                    // label then shows for any all-digit onlyGoodNumber, with a floor of 3 that
                    // overrides the text set just above: onlyGoodNumber 1 shows 3, while 7 shows
                    // 7.
                    if (!StringUtil.isBlank(goods.get(position).getCutNumber()) && !goods.get(position).getCutNumber().equals("0")) {
                        holder.mTextItemShopcarReduced.setVisibility(View.VISIBLE);
                        holder.mTextItemShopcarReducednum.setVisibility(View.VISIBLE);
                        holder.mTextItemShopcarReduceditem.setVisibility(View.VISIBLE);
                        holder.mTextItemShopcarReducednum.setText(goods.get(position).getCutNumber());
                        if (!StringUtil.isBlank(goods.get(position).getOnlyGoodNumber()) && TextUtils.isDigitsOnly(goods.get(position).getOnlyGoodNumber())) {
                            holder.mTextItemShopcarSurplus.setVisibility(View.VISIBLE);
                            int number = Integer.parseInt(goods.get(position).getOnlyGoodNumber());
                            if (number < 3) {
                                holder.mTextItemShopcarSurplus.setText("仅剩3件");
                            } else {
                                holder.mTextItemShopcarSurplus.setText("仅剩" + number + "件");
                            }
                        }
                    }
                } else if (goods.get(position).getBuyState().equals("1")) {
                    if (!editMode) {
                        holder.mLayoutItemShopcarCalculate.setVisibility(View.VISIBLE);
                    }
                } else if (goods.get(position).getBuyState().equals("2")) {
                    holder.mTextItemShopcarFormat.setTextColor(getResources().getColor(R.color.app_gray));
                    holder.mTextItemShopcarName.setTextColor(getResources().getColor(R.color.app_gray));
                    holder.mImageItemShopcarDelete.setVisibility(View.VISIBLE);
                    holder.mTextItemShopcarState.setVisibility(View.VISIBLE);
                    holder.mImageItemShopcarState.setVisibility(View.VISIBLE);
                    holder.mTextItemShopcarState.setText(getResources().getString(R.string.sale_topic_soldxin));
                } else if (goods.get(position).getBuyState().equals("3")) {
                    holder.mTextItemShopcarFormat.setTextColor(getResources().getColor(R.color.app_gray));
                    holder.mTextItemShopcarName.setTextColor(getResources().getColor(R.color.app_gray));
                    holder.mImageItemShopcarDelete.setVisibility(View.VISIBLE);
                    holder.mTextItemShopcarState.setVisibility(View.VISIBLE);
                    holder.mImageItemShopcarState.setVisibility(View.VISIBLE);
                    holder.mTextItemShopcarState.setText(getResources().getString(R.string.the_shelves));
                }
            }
            // Button states are computed only while the quantity controls are visible. The plus
            // button is disabled when the row has no goods_attr (the add handler ignores such a
            // row), or when the quantity string equals productNumber character for character, so
            // "5" and "05" do not match.
            if (holder.mLayoutItemShopcarCalculate.getVisibility() == View.VISIBLE) {
                // Minus is disabled at quantity 1 or 0. Quantity 2 enables it; a tap then sends 1,
                // and the server's reply disables it.
                if (goods.get(position).getGoods_number().equals("1") || goods.get(position).getGoods_number().equals("0")) {
                    holder.mImageItemShopcarLess.setEnabled(false);
                    holder.mImageItemShopcarLess.setImageResource(R.drawable.choicecommodtiy_reduce_unpress);
                } else {
                    holder.mImageItemShopcarLess.setEnabled(true);
                    holder.mImageItemShopcarLess.setImageResource(R.drawable.choicecommodtiy_reduce_btn);
                }
                if (goods.get(position).getGoods_attr() == null || goods.get(position).getGoods_number().equals(goods.get(position).getGoods_attr().getProductNumber())) {
                    holder.mImageItemShopcarAdd.setEnabled(false);
                    holder.mImageItemShopcarAdd.setImageResource(R.drawable.choicecommodtiy_plus_unpress);
                } else {
                    holder.mImageItemShopcarAdd.setEnabled(true);
                    holder.mImageItemShopcarAdd.setImageResource(R.drawable.choicecommodtiy_plus_btn);
                }
            }
            // Final reference for the anonymous listeners, handed to updateCartItem so that the
            // reply updates this row's views.
            final ShopCarHolder boundHolder = holder;
            holder.mImageItemShopcarAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Rows without goods_attr ignore the tap. Stock is normalized to 0 first. With
                    // stock 5 and quantity 4 the tap stores 5 and sends it; with quantity 5 the
                    // model stays 5, a toast shows and no request goes out.
                    if (goods.get(position).getGoods_attr() != null) {
                        if (StringUtil.isBlank(goods.get(position).getGoods_attr().getProductNumber()) || !TextUtils.isDigitsOnly(goods.get(position).getGoods_attr().getProductNumber())) {
                            goods.get(position).getGoods_attr().setProductNumber("0");
                        }
                        int allNum = Integer.parseInt(goods.get(position).getGoods_attr().getProductNumber());
                        int addNum = Integer.parseInt(goods.get(position).getGoods_number()) + 1;

                        if (addNum <= allNum) {
                            goods.get(position).setGoods_number(String.valueOf(addNum));
                            updateCartItem(boundHolder, position, addNum);
                        } else {
                            goods.get(position).setGoods_number(String.valueOf(allNum));
                            Toast.makeText(context, getResources().getString(R.string.increased_commodity_tips), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            holder.mImageItemShopcarLess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Going below 1 resets the model to 1 and only shows a toast, with no request:
                    // quantity 1 gives 0, so it stays 1. Otherwise the decremented value is stored
                    // and sent.
                    if (goods.get(position).getGoods_attr() != null) {
                        int lessNum = Integer.parseInt(goods.get(position).getGoods_number()) - 1;
                        if (lessNum < 1) {
                            goods.get(position).setGoods_number("1");
                            Toast.makeText(context, getResources().getString(R.string.goods_reduction_tips), Toast.LENGTH_SHORT).show();
                        } else {
                            goods.get(position).setGoods_number(String.valueOf(lessNum));
                            updateCartItem(boundHolder, position, lessNum);
                        }
                    }
                }
            });
            holder.mEditItemShopcarNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the Done action on a row with goods_attr is handled, and blank text
                    // counts as 0.
                    if ((actionId == EditorInfo.IME_ACTION_DONE) && (goods.get(position).getGoods_attr() != null)) {
                        String goods_number = StringUtil.isBlank(textView.getText().toString()) ? "0" : textView.getText().toString();
                        int stockNum = Integer.parseInt(goods.get(position).getGoods_attr().getProductNumber());
                        int newNum = Integer.parseInt(goods_number);
                        // Clamp the typed quantity to the range 1..stock before sending it
                        if (newNum <= 0) {
                            goods.get(position).setGoods_number("1");
                            Toast.makeText(context, getResources().getString(R.string.goods_reduction_tips), Toast.LENGTH_SHORT).show();
                        } else if (newNum > stockNum) {
                            goods.get(position).setGoods_number(String.valueOf(stockNum));
                            Toast.makeText(context, getResources().getString(R.string.increased_commodity_tips), Toast.LENGTH_SHORT).show();
                        } else {
                            goods.get(position).setGoods_number(String.valueOf(newNum));
                        }
                        // The request sends the clamped quantity stored in the model, while newNum
                        // goes on unclamped to set the buttons. With stock 5 and 9 typed, 5 is
                        // sent, the field is reset to 5, and plus is disabled because 9 is not
                        // below 5. With 0 typed, 1 is sent and minus is disabled.
                        updateCartItem(boundHolder, position, newNum);
                    }
                    // Returning false lets the default handling of the Done action still run.
                    return false;
                }
            });
            holder.mImageItemShopcarDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showProgressDialog();

                    // Deletes by rec_id. On success it stores the server's new cart count in the
                    // prefs and the user object, broadcasts the count refresh and reloads the
                    // list, which redraws the rows from the server's list.
                    RequestParams params = ApiRequestParams.buildApiParams("ShoppingCartDelete");
                    params.addParameter("token", UserManager.getUserData().getToken());
                    params.addParameter("recId", goods.get(position).getRec_id());
                    x.http().post(params, new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            Logger.log(result);
                            ShopCartDeleteInfo info = new Gson().fromJson(result, ShopCartDeleteInfo.class);
                            if (info.getStatus().equals("True")) {
                                Logger.log("------delete_cart---->>" + info.toString());
                                UserPrefs.getInstance(context).put("cart_number", info.getData().getCart_number().getCat_number());
                                UserManager.getUserData().setCart_number(info.getData().getCart_number().getCat_number());
                                context.sendBroadcast(new Intent("shopcat_refresh_num"));
                                loadCartList();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            progressDialog.dismiss();
                        }
                    });
                }
            });
            // Applies the autolayout scaling to the row each time it is bound, recycled rows
            // included.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        /**
         * The quantity sent is read from the model, so callers store it there before calling. num
         * is used only to set the minus and plus buttons after a successful reply.
         */
        private void updateCartItem(final ShopCarHolder holder, final int position, final int num) {
            showProgressDialog();

            RequestParams params = ApiRequestParams.buildApiParams("ShoppingCartUpdate");
            params.addParameter("token", UserManager.getUserData().getToken());
            params.addParameter("recId", goods.get(position).getRec_id());
            params.addParameter("goodsNumber", goods.get(position).getGoods_number());
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Logger.log(result);
                    // Skips the view updates when the screen's views were unbound while the
                    // request ran.
                    if (mListContent == null) return;
                    ShopCartTotalInfo info = new Gson().fromJson(result, ShopCartTotalInfo.class);
                    if (info != null && info.getStatus().equals("True")) {
                        // On success the field is reset from the model. Minus is enabled only when
                        // num is above 1, and plus only when num is below the stock.
                        holder.mEditItemShopcarNumber.setText(goods.get(position).getGoods_number());
                        if (num > 1) {
                            holder.mImageItemShopcarLess.setEnabled(true);
                            holder.mImageItemShopcarLess.setImageResource(R.drawable.choicecommodtiy_reduce_btn);
                        } else {
                            holder.mImageItemShopcarLess.setEnabled(false);
                            holder.mImageItemShopcarLess.setImageResource(R.drawable.choicecommodtiy_reduce_unpress);
                        }
                        if (num < Integer.parseInt(goods.get(position).getGoods_attr().getProductNumber())) {
                            holder.mImageItemShopcarAdd.setEnabled(true);
                            holder.mImageItemShopcarAdd.setImageResource(R.drawable.choicecommodtiy_plus_btn);
                        } else {
                            holder.mImageItemShopcarAdd.setEnabled(false);
                            holder.mImageItemShopcarAdd.setImageResource(R.drawable.choicecommodtiy_plus_unpress);
                        }
                        // Totals follow the same rule as in loadCartList: is_promote 1 shows
                        // goods_amount plus the preferential line; otherwise a non-blank
                        // goods_price replaces the total and hides that line. With neither, the
                        // totals stay as they were.
                        if (!StringUtil.isBlank(info.getData().getIs_promote()) && info.getData().getIs_promote().equals("1")) {
                            mTextPrice.setText(StringUtil.toStr(info.getData().getGoods_amount()));
                            mTextShopcarPreferential.setVisibility(View.VISIBLE);
                            mTextShopcarPreferential.setText(StringUtil.toStr(info.getData().getPromote_price()));
                        } else if (!StringUtil.isBlank(info.getData().getGoods_price())) {
                            mTextPrice.setText(info.getData().getGoods_price());
                            mTextShopcarPreferential.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The model already holds the new quantity: reload the cart the server holds.
                    Toast.makeText(context, R.string.toast_no_network, Toast.LENGTH_SHORT).show();
                    loadCartList();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Closes the shared dialog after success or error.
                    progressDialog.dismiss();
                }
            });
        }

        /**
         * The views of one row, filled by ButterKnife from the row view once, when the row is
         * first inflated.
         */
        class ShopCarHolder {
            @Bind(R.id.image_item_shopcar_pic) ImageView mImageItemShopcarPic;
            @Bind(R.id.image_item_shopcar_state) ImageView mImageItemShopcarState;
            @Bind(R.id.text_item_shopcar_state) TextView mTextItemShopcarState;
            @Bind(R.id.text_item_shopcar_surplus) TextView mTextItemShopcarSurplus;
            @Bind(R.id.layout_item_shopcar_pic) FrameLayout mLayoutItemShopcarPic;
            @Bind(R.id.text_item_shopcar_format) TextView mTextItemShopcarFormat;
            @Bind(R.id.text_item_shopcar_reduced) TextView mTextItemShopcarReduced;
            @Bind(R.id.text_item_shopcar_reducednum) TextView mTextItemShopcarReducednum;
            @Bind(R.id.text_item_shopcar_reduceditem) TextView mTextItemShopcarReduceditem;
            @Bind(R.id.text_item_shopcar_name) TextView mTextItemShopcarName;
            @Bind(R.id.text_item_shopcar_promote) TextView mTextItemShopcarPromote;
            @Bind(R.id.text_item_shopcar_renminbi) TextView mTextItemShopcarRenminbi;
            @Bind(R.id.text_item_shopcar_price) TextView mTextItemShopcarPrice;
            @Bind(R.id.image_item_shopcar_less) ImageView mImageItemShopcarLess;
            @Bind(R.id.edit_item_shopcar_number) EditText mEditItemShopcarNumber;
            @Bind(R.id.image_item_shopcar_add) ImageView mImageItemShopcarAdd;
            @Bind(R.id.layout_item_shopcar_calculate) LinearLayout mLayoutItemShopcarCalculate;
            @Bind(R.id.image_item_shopcar_delete) ImageView mImageItemShopcarDelete;

            ShopCarHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
