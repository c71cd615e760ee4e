/*
 * Feeds a grid of commodity cells: each cell shows a square picture, an optional promotion label,
 * a price with or without a separate currency symbol, a suggested retail price only for logged-in
 * users, the name and the sales count. The list starts empty; addCommodities appends a page and
 * setCommodities swaps in a new list, both ignoring empty input and refreshing the grid. getView
 * inflates a row only when no recycled view is offered, keeps a ButterKnife-bound holder in the
 * view's tag, and for a non-null item rebinds every field on each call so recycled rows show the
 * current item.
 */
package com.calribex.moudle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.debug.log.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.moudle.bean.CommodityListData;
import com.calribex.util.ListUtils;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CommodityListData> commodities;

    public CommodityListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        commodities = new ArrayList<CommodityListData>();
    }

    public CommodityListData getCommodity(int position) {
        return commodities.get(position);
    }

    /**
     * When ListUtils.isEmpty reports the page empty, nothing changes and no refresh is sent.
     */
    public void addCommodities(List<CommodityListData> commodities) {
        if (ListUtils.isEmpty(commodities))
            return;
        this.commodities.addAll(commodities);
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept by reference, not copied, so a later addCommodities appends into
     * that same list object.
     */
    public void setCommodities(List<CommodityListData> commodities) {
        if (ListUtils.isEmpty(commodities))
            return;
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCommodity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommodityListHolder boundHolder;
        // A recycled view already carries its holder in the tag, so inflation and ButterKnife
        // binding happen only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_default_gridview, parent, false);
            boundHolder = new CommodityListHolder(convertView);
            convertView.setTag(boundHolder);
        } else {
            boundHolder = (CommodityListHolder) convertView.getTag();
        }
        Logger.log("pic-height--->>>11111111111>>>>>>" + boundHolder.mImageItemDefaultGridviewPic.getWidth());

        // make the picture square once its width is known
        // Width is still zero until layout has run. The listener waits for a positive width, sets
        // the height to match, and only then removes itself.
        boundHolder.mImageItemDefaultGridviewPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int width = boundHolder.mImageItemDefaultGridviewPic.getWidth();
                Logger.log("pic-height--->>>222222222222>>>>>>" + width);

                if (width > 0) {
                    // Reading and writing back the existing LayoutParams changes only the height,
                    // e.g. a picture 240 pixels wide becomes 240 pixels high.
                    ViewGroup.LayoutParams layoutParams = boundHolder.mImageItemDefaultGridviewPic.getLayoutParams();
                    layoutParams.height = width;
                    boundHolder.mImageItemDefaultGridviewPic.setLayoutParams(layoutParams);
                    boundHolder.mImageItemDefaultGridviewPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });

        CommodityListData cdata = commodities.get(position);
        // A null entry skips all binding, so a recycled row keeps the previous item's contents.
        if (cdata != null) {

            ImageLoader.getInstance().displayImage(cdata.getImgUrl(),
                    boundHolder.mImageItemDefaultGridviewPic, AppApplication.getInstance().getImageOptions());

            // The promotion label appears only when is_promote is exactly "1", and then shows
            // promote_classify.
            if (!StringUtil.isBlank(cdata.getIs_promote()) && cdata.getIs_promote().equals("1")) {
                boundHolder.mTextItemDefaultGridviewPromote.setVisibility(View.VISIBLE);
                boundHolder.mTextItemDefaultGridviewPromote.setText(StringUtil.toStr(cdata.getPromote_classify()));
            } else {
                boundHolder.mTextItemDefaultGridviewPromote.setVisibility(View.GONE);
            }

            // When the price contains the renminbi string resource, the symbol is shown in its own
            // view and stripped from the price text; otherwise the price is shown as given, and an
            // empty price clears the field and hides the symbol.
            if (!TextUtils.isEmpty(cdata.getShop_price())) {
                if (cdata.getShop_price().contains(context.getResources().getString(R.string.renminbi))) {
                    boundHolder.mTextItemDefaultGridviewRenminbi.setVisibility(View.VISIBLE);
                    boundHolder.mTextItemDefaultGridviewPrice.setText(cdata.getShop_price().replace(context
                            .getResources().getString(R.string.renminbi), ""));
                } else {
                    boundHolder.mTextItemDefaultGridviewRenminbi.setVisibility(View.GONE);
                    boundHolder.mTextItemDefaultGridviewPrice.setText(cdata.getShop_price());
                }
            } else {
                boundHolder.mTextItemDefaultGridviewRenminbi.setVisibility(View.GONE);
                boundHolder.mTextItemDefaultGridviewPrice.setText("");
            }

            boundHolder.mTextItemDefaultGridviewName.setText(StringUtil.toStr(cdata.getName()));

            // The suggested retail price row is shown only for logged-in users; its text is the
            // resource label followed by market_price.
            if (UserManager.isLogin()) {
                boundHolder.mTextItemDefaultGridviewRetail.setVisibility(View.VISIBLE);
                boundHolder.mTextItemDefaultGridviewRetail.setText(context.getResources().getString(R.string
                        .suggested_retail_price).concat(StringUtil.toStr(cdata.getMarket_price())));
            } else {
                boundHolder.mTextItemDefaultGridviewRetail.setVisibility(View.GONE);
            }

            boundHolder.mTextItemDefaultGridviewNum.setText(context.getResources().getString(R.string.sale_sales)
                    .concat(StringUtil.toStr(cdata.getSale_num())));
        }
        // Every returned row, new or recycled, goes through AutoUtils.autoSize before being handed
        // back.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    /**
     * Fields stay package-private and non-final because the ButterKnife binder assigns them
     * directly from outside the class.
     */
    class CommodityListHolder {
        @Bind(R.id.image_item_default_gridview_pic)
        ImageView mImageItemDefaultGridviewPic;
        @Bind(R.id.text_item_default_gridview_promote)
        TextView mTextItemDefaultGridviewPromote;
        @Bind(R.id.text_item_default_gridview_renminbi)
        TextView mTextItemDefaultGridviewRenminbi;
        @Bind(R.id.text_item_default_gridview_price)
        TextView mTextItemDefaultGridviewPrice;
        @Bind(R.id.text_item_default_gridview_retail)
        TextView mTextItemDefaultGridviewRetail;
        @Bind(R.id.text_item_default_gridview_name)
        TextView mTextItemDefaultGridviewName;
        @Bind(R.id.text_item_default_gridview_num)
        TextView mTextItemDefaultGridviewNum;

        CommodityListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
