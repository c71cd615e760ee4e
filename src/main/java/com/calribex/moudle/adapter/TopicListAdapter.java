/*
 * Feeds a list of topic items, each row showing a picture, a status label, a price, an optional
 * suggested retail price, the name and the sales count. setTopics replaces the whole list, and the
 * soldOut flag, when set, overrides every row's own state with the sold-out label. getView reuses
 * a row's TopicViewHolder from its tag when a recycled view is offered and otherwise inflates the
 * row and looks up its views once. Every field is then set on each call, so recycled rows carry
 * nothing from the item shown before.
 */
package com.calribex.moudle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.moudle.bean.TopicListInfo;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.UserManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    private Context context;
    private List<TopicListInfo> topics;
    /**
     * Public as well as settable through setSoldOut; either way, rows pick up a change only the
     * next time they are bound.
     */
    public boolean soldOut;

    public TopicListAdapter(Context context) {
        this.context = context;
        topics = new ArrayList<TopicListInfo>();
    }

    public TopicListInfo getTopic(int position) {
        return topics.get(position);
    }

    /**
     * When ListUtils.isEmpty reports the list empty, the previous topics stay on screen; otherwise
     * the caller's list replaces the current one by reference.
     */
    public void setTopics(List<TopicListInfo> topics) {
        if (ListUtils.isEmpty(topics))
            return;
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * No notifyDataSetChanged is sent here, so rows already on screen keep their old label until
     * the list is refreshed by other means.
     */
    public void setSoldOut(boolean soldOut) {
        if (this.soldOut != soldOut) {
            this.soldOut = soldOut;
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sale_topic, parent, false);
            holder = new TopicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        ImageLoaderUtil.displayImage(topics.get(position).getImgUrl(), holder.picture);
        //type
        if (soldOut) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(context.getResources().getString(R.string.sale_topic_over));
        } else if (!TextUtils.isEmpty(topics.get(position).getState())) {
            if (topics.get(position).getState().equals("2")) {
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText(context.getResources().getString(R.string.the_shelves));
            } else if (topics.get(position).getState().equals("3")) {
                holder.type.setVisibility(View.VISIBLE);
                holder.type.setText(context.getResources().getString(R.string.sale_topic_soldxin));
            } else {
                holder.type.setVisibility(View.GONE);
            }
        } else {
            holder.type.setVisibility(View.GONE);
        }
        //price
        if (!TextUtils.isEmpty(topics.get(position).getShop_price())) {
            // A price such as "￥59" shows the separate currency view and the text "59"; a price
            // without the symbol is shown unchanged.
            if (topics.get(position).getShop_price().contains("￥")) {
                holder.renminbi.setVisibility(View.VISIBLE);
                holder.price.setText(topics.get(position).getShop_price().replace("￥", ""));
            } else {
                holder.renminbi.setVisibility(View.GONE);
                holder.price.setText(topics.get(position).getShop_price());
            }
        } else {
            holder.renminbi.setVisibility(View.GONE);
            holder.price.setText("");
        }
        //retail-price
        if (UserManager.isLogin()) {
            // The retail row is visible whenever the user is logged in, but its text is empty
            // when no market price is present.
            holder.retail.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topics.get(position).getMarket_price()))
                holder.retail.setText(context.getResources().getString(R.string.suggested_retail_price)
                        .concat(topics.get(position).getMarket_price()));
            else
                holder.retail.setText("");
        } else {
            holder.retail.setVisibility(View.GONE);
        }
        //name
        if (!TextUtils.isEmpty(topics.get(position).getName()))
            holder.name.setText(topics.get(position).getName());
        else
            holder.name.setText("");
        //sale_num
        if (!TextUtils.isEmpty(topics.get(position).getSale_num()))
            holder.num.setText(context.getResources().getString(R.string.sale_sales)
                    .concat(topics.get(position).getSale_num()));
        else
            holder.num.setText("");
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    /**
     * Views are looked up once per inflated row and reused while the row is recycled.
     */
    class TopicViewHolder {
        private ImageView picture;
        private TextView type, price, retail, name, num, renminbi;

        public TopicViewHolder(View view) {
            picture = (ImageView) view.findViewById(R.id.image_item_sale_topic_pic);
            type = (TextView) view.findViewById(R.id.text_item_sale_topic_type);
            price = (TextView) view.findViewById(R.id.text_item_sale_topic_price);
            retail = (TextView) view.findViewById(R.id.text_item_sale_topic_retail);
            name = (TextView) view.findViewById(R.id.text_item_sale_topic_name);
            num = (TextView) view.findViewById(R.id.text_item_sale_topic_num);
            renminbi = (TextView) view.findViewById(R.id.text_item_sale_topic_renminbi);
        }
    }
}
