/*
 * Shows the products stored in a local history database as a grid, or an error panel when there
 * are none. onCreate binds the views, builds the adapter and then reads every HistoryInfo row
 * once. A non-empty result shows the grid and hands the adapter a list built from the rows; an
 * empty one shows the error panel instead. Tapping a cell opens the detail screen for that
 * product's goods id. The list is read only in onCreate, so rows added while the screen is open
 * appear only when it is created again.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calribex.R;
import com.calribex.moudle.bean.HistoryInfo;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.util.HistoryDbHelper;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.Navigator;
import com.calribex.util.StringUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;

/**
 * 历史界面
 */
public class HistoryActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.image_history_back)
    ImageView mImageHistoryBack;
    @Bind(R.id.grid_history_views)
    GridView mGridHistoryViews;
    @Bind(R.id.image_history_error)
    ImageView mImageError;
    @Bind(R.id.text_history_error_content)
    TextView mTextErrorContent;
    @Bind(R.id.button_history_error)
    Button mButtonError;
    @Bind(R.id.layout_history_error)
    LinearLayout mLayoutError;

    /**
     * Set by initDatabase, which must run before loadHistory uses it.
     */
    private DbManager database;
    /**
     * Result of the last query. The adapter receives ListUtils.copyList of it, not this list
     * itself.
     */
    private List<HistoryInfo> historyList;
    private HistoryAdapter historyAdapter;

    /**
     * Order matters: views must be bound before the listener and adapter are attached, and the
     * adapter must exist before loadHistory calls setItems on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);
        ButterKnife.bind(this);
        initDatabase();
        mGridHistoryViews.setOnItemClickListener(this);
        historyAdapter = new HistoryAdapter(this);
        mGridHistoryViews.setAdapter(historyAdapter);
        loadHistory();
    }

    private void initDatabase() {
        database = HistoryDbHelper.getHistoryDb();
    }

    /**
     * A null or empty result shows the error panel. A Throwable from the query is only logged;
     * neither showGrid nor showError runs, so visibility stays as the layout set it.
     */
    private void loadHistory() {
        try {
            historyList = database.selector(HistoryInfo.class).findAll();
            if (!ListUtils.isEmpty(historyList)) {
                showGrid();
                historyAdapter.setItems(ListUtils.copyList(historyList));
            } else {
                showError();
            }
        } catch (Throwable e) {
            LogUtil.d("query_error:  " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Keeps the grid and the error panel mutually exclusive. Each setVisibility call is skipped
     * when the view is already in the wanted state.
     */
    private void showGrid() {
        if (mGridHistoryViews.getVisibility() != View.VISIBLE) {
            mGridHistoryViews.setVisibility(View.VISIBLE);
        }
        if (mLayoutError.getVisibility() == View.VISIBLE) {
            mLayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors showGrid: the error panel is shown and the grid is set to GONE.
     */
    private void showError() {
        if (mLayoutError.getVisibility() != View.VISIBLE) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
        if (mGridHistoryViews.getVisibility() == View.VISIBLE) {
            mGridHistoryViews.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.image_history_back, R.id.button_history_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_history_back:
                finish();
                break;
            case R.id.button_history_error:
                Navigator.startMainActivity(this, 1, true);
                break;
        }
    }

    /**
     * position indexes the adapter's items, whose size is what getCount reports to the grid. The
     * goods id is passed under the key "good_id".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, CommodtiyDetailsActivity.class)
                .putExtra("good_id", historyAdapter.getItemAt(position).getGoods_id()));
    }


    /**
     * Starts with an empty list, so getCount is 0 until setItems supplies data.
     */
    class HistoryAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<HistoryInfo> items;

        public HistoryAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
        }

        public HistoryInfo getItemAt(int position) {
            return items.get(position);
        }

        /**
         * A null or empty list is ignored and the previous items stay. Otherwise the given list is
         * stored by reference and the grid is told to redraw.
         */
        public void setItems(List<HistoryInfo> items) {
            if (!ListUtils.isEmpty(items)) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A cell is inflated and tagged with a new HistoryHolder only when convertView is null;
         * otherwise the holder is read back from the tag. Because cells are reused, views set only
         * under a condition below keep whatever the cell showed before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_default_gridview, parent, false);
                holder = new HistoryHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HistoryHolder) convertView.getTag();
            }
            HistoryInfo historyInfo = items.get(position);
            if (historyInfo != null) {
                ImageLoaderUtil.displayImage(historyInfo.getImgUrl(), holder.mImageItemDefaultGridviewPic);
                if (!StringUtil.isBlank(historyInfo.getShop_price())) {
                    // If the price contains the R.string.renminbi text, that text is cut out and
                    // the separate symbol view is shown instead. For example, with that string as
                    // "¥", "¥99" shows "99" next to the symbol, while "99" hides the symbol view.
                    if (historyInfo.getShop_price().contains(getResources().getString(R.string.renminbi))) {
                        holder.mTextItemDefaultGridviewRenminbi.setVisibility(View.VISIBLE);
                        holder.mTextItemDefaultGridviewPrice.setText(historyInfo.getShop_price().replace(getResources().getString(R.string.renminbi), ""));
                    } else {
                        holder.mTextItemDefaultGridviewRenminbi.setVisibility(View.GONE);
                        holder.mTextItemDefaultGridviewPrice.setText(historyInfo.getShop_price());
                    }
                }
                // Each line is label text from resources followed by StringUtil.toStr of the
                // item's value.
                holder.mTextItemDefaultGridviewRetail.setText(getResources().getString(R.string.suggested_retail_price).concat(StringUtil.toStr(historyInfo.getMarket_price())));
                holder.mTextItemDefaultGridviewName.setText(StringUtil.toStr(historyInfo.getName()));
                holder.mTextItemDefaultGridviewNum.setText(getResources().getString(R.string.sale_sales).concat(StringUtil.toStr(historyInfo.getSale_num())));
            }
            // Runs for every returned cell, new or recycled, so AutoLayout's scaling is applied to
            // the cell's views.
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
            return convertView;
        }

        class HistoryHolder {
            @Bind(R.id.image_item_default_gridview_pic)
            ImageView mImageItemDefaultGridviewPic;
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

            HistoryHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }

    /**
     * Umeng session tracking follows the activity's pause and resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
