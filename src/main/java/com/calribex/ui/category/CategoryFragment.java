/*
 * Shows a category browser with two lists side by side: the main categories, and the subcategories
 * of the selected one under a header that names it. The category tree is requested when the
 * activity is created. handleCategoryResponse handles both the cached copy and the server reply;
 * it copies the data into both adapters and selects the first main category. Tapping a main
 * category moves the selection and swaps the subcategory list. Tapping a subcategory row opens
 * CommodityListActivity with the selected main id, a subcategory id and the main category name,
 * and the search bar opens SearchActivity.
 */
package com.calribex.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.ListUtils;
import com.calribex.util.StringUtil;
import com.calribex.moudle.bean.CategoryChildren;
import com.calribex.moudle.bean.CategoryData;
import com.calribex.moudle.bean.CategoryInfo;
import com.calribex.ui.home.SearchActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 商品分类
 */
public class CategoryFragment extends Fragment {
    @Bind(R.id.layout_category_search)
    LinearLayout mLayoutSearch;
    @Bind(R.id.list_category_mainsort)
    ListView mListMainView;
    @Bind(R.id.lv_category_subsort)
    ListView mListSubView;

    /**
     * mainSortAdapter also owns the selected main position, which the subcategory click listener
     * reads to build its extras.
     */
    private MainSortAdapter mainSortAdapter;
    private SubSortAdapter subSortAdapter;

    /**
     * Holds the most recent parsed reply. The click listeners read it only to check that
     * categories have arrived before they act.
     */
    private CategoryInfo categoryInfo;
    /**
     * Title inside the subcategory list's header; it shows the selected main category's name.
     */
    private TextView subHeaderTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is added before the sub list gets its adapter, because on older platform
        // versions ListView accepts header views only in that order.
        addSubHeader();

        mainSortAdapter = new MainSortAdapter(getActivity());
        mListMainView.setAdapter(mainSortAdapter);

        subSortAdapter = new SubSortAdapter(getActivity());
        mListSubView.setAdapter(subSortAdapter);
        // Listeners and the request start only after both adapters exist, because the response
        // handler and the listeners both write to them.
        setItemClickListeners();
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment lets go of its views when its view
        // hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 添加二级分类listview的头部分类信息视图
     */
    private void addSubHeader(){
        // The view is inflated with no parent, so layout attributes on the header's root element
        // are ignored and ListView gives it default ones.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_category_sub_head, null);
        subHeaderTitle = (TextView) headerView.findViewById(R.id.text_category_sub_head_title);
        mListSubView.addHeaderView(headerView);
    }

    /**
     * 商品分类请求回调
     * @param result 网络请求返回结果
     */
    private void handleCategoryResponse(String result) {
        Logger.log(result);

        // A blank reply changes nothing on screen.
        if (StringUtil.isBlank(result)) return;
        categoryInfo = new Gson().fromJson(result, CategoryInfo.class);
        // Only a status of "True" with at least one category updates the lists. Any other reply
        // keeps what is shown.
        if (categoryInfo != null && categoryInfo.getStatus().equals("True") && !ListUtils.isEmpty(categoryInfo.getData())) {
            mainSortAdapter.setCategories(categoryInfo.getData());
            // The first main category is selected by default. The next lines show its children and
            // its name, so the two lists and the header agree.
            mainSortAdapter.setSelectedPosition(0);
            subSortAdapter.setChildren(categoryInfo.getData().get(0).getChildren());
            subHeaderTitle.setText(StringUtil.toStr(categoryInfo.getData().get(0).getName()));
        }
    }

    private void loadCategories() {
        // Posts the GetGoodsCategory request. onError, onCancelled and onFinished do nothing, so a
        // failed request leaves the lists as they were.
        x.http().post(ApiRequestParams.buildApiParams("GetGoodsCategory"), new Callback.CacheCallback<String>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                handleCategoryResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public boolean onCache(String result) {
                handleCategoryResponse(result);
                // Returning false lets the network request go ahead, so a cached list is shown
                // first and is then replaced by the server reply if that reply passes the same
                // checks.
                return false;
            }
        });
    }

    /*********************************主分类适配器**********************************/
    class MainSortAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<CategoryData> categories;
        /**
         * Index of the highlighted main row. It stays -1, highlighting no row, until a position is
         * set.
         */
        private int selectedPosition;
        public MainSortAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            categories = new ArrayList<CategoryData>();
            selectedPosition = -1;
        }

        public CategoryData getCategory(int position){
            return categories.get(position);
        }

        public void setCategories(List<CategoryData> categories) {
            // A null or empty list is ignored, so the categories already shown stay in place.
            if (ListUtils.isEmpty(categories)) return;
            this.categories = categories;
            notifyDataSetChanged();
        }

        public void setSelectedPosition(int position){
            // Redraws every row, so the old selection loses its highlight and the new one gains
            // it.
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return getCategory(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MainSortHolder holder = null;
            // A new row view gets a holder stored as its tag and a recycled one reuses that tag,
            // so each row view looks up its child views only once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_category_main_layout, parent, false);
                holder = new MainSortHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MainSortHolder) convertView.getTag();
            }

            // Both branches set all four views because a recycled row may still carry the other
            // state. Example: with selectedPosition 2, row 2 shows the mark, a white background,
            // red text and no divider, and every other row shows the opposite.
            if(position == selectedPosition){
                holder.mViewItemCategoryMainMark.setVisibility(View.VISIBLE);
                holder.mLayoutItemCategoryMain.setBackgroundResource(R.color.white);
                holder.mTextItemCategoryMainName.setTextColor(context.getResources().getColor(R.color.app_red));
                holder.mViewItemCategoryMainLine.setVisibility(View.GONE);
            }else{
                holder.mViewItemCategoryMainMark.setVisibility(View.GONE);
                holder.mLayoutItemCategoryMain.setBackgroundResource(R.color.transparent);
                holder.mTextItemCategoryMainName.setTextColor(context.getResources().getColor(R.color.app_black));
                holder.mViewItemCategoryMainLine.setVisibility(View.VISIBLE);
            }
            holder.mTextItemCategoryMainName.setText(categories.get(position).getName());
            // Rescales the row's dimensions for the screen through AutoLayout each time the row is
            // filled.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        class MainSortHolder {
            @Bind(R.id.view_item_category_main_mark)
            View mViewItemCategoryMainMark;
            @Bind(R.id.text_item_category_main_name)
            TextView mTextItemCategoryMainName;
            @Bind(R.id.view_item_category_main_line)
            View mViewItemCategoryMainLine;
            @Bind(R.id.layout_item_category_main)
            RelativeLayout mLayoutItemCategoryMain;

            MainSortHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /*********************************二级分类适配器**********************************/
    class SubSortAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<CategoryChildren> children;

        public SubSortAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Starts empty, so the list shows only the trailing extra row until children are set.
            children = new ArrayList<CategoryChildren>();
        }

        public CategoryChildren getChildAt(int position){
            // Only child rows (type 0) have data behind them; for the trailing row this returns
            // null.
            if(getItemViewType(position) == 0){
                return children.get(position);
            }else{
                return null;
            }
        }

        public void setChildren(List<CategoryChildren> children) {
            // Unlike MainSortAdapter, an empty list is accepted here and leaves just the trailing
            // row; only null is ignored.
            if (children == null) return;
            this.children = children;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // There is one row more than the number of children, for the trailing row. Example: 3
            // children give a count of 4, where positions 0 to 2 are children and position 3 is
            // the extra row.
            return children.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return getChildAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < children.size()) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, ListView recycles child rows and the trailing row separately,
            // although both inflate the same layout.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            SubSortHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_category_sub_layout, parent, false);
                holder = new SubSortHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SubSortHolder) convertView.getTag();
            }

            if (viewType == 0) {
                // For a child row, loads the child's picture with the app's shared display options
                // and shows its name.
                ImageLoader.getInstance().displayImage(children.get(position).getImage(), holder.mImageItemCategorySubPic, AppApplication.getInstance().getDisplayOptions());
                // Set visible explicitly because the trailing-row branch hides this text.
                holder.mTextItemCategorySubName.setVisibility(View.VISIBLE);
                holder.mTextItemCategorySubName.setText(StringUtil.toStr(children.get(position).getName()));
                holder.mTextItemCategorySubLook.setText(getResources().getString(R.string.view_all));
            } else {
                // The trailing row gets a fixed picture, no name and the more-products text.
                holder.mImageItemCategorySubPic.setImageResource(R.drawable.background_category_list_allcategory);
                holder.mTextItemCategorySubName.setVisibility(View.GONE);
                holder.mTextItemCategorySubLook.setText(getResources().getString(R.string.more_products));
            }
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        class SubSortHolder {
            @Bind(R.id.image_item_category_sub_pic)
            ImageView mImageItemCategorySubPic;
            @Bind(R.id.text_item_category_sub_name)
            TextView mTextItemCategorySubName;
            @Bind(R.id.text_item_category_sub_look)
            TextView mTextItemCategorySubLook;

            SubSortHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /*********************************分类点击事件处理**********************************/
    private void setItemClickListeners() {
        mListMainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until a reply with categories has been received.
                if (categoryInfo == null || ListUtils.isEmpty(categoryInfo.getData()))
                    return;
                mainSortAdapter.setSelectedPosition(position);
                // Swaps the sub list to the tapped category's children and then sets the header
                // title to its name.
                subSortAdapter.setChildren(mainSortAdapter.getCategory(position).getChildren());
                subHeaderTitle.setText(mainSortAdapter.getCategory(position).getName());
            }
        });

        mListSubView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sub list's header takes list position 0, so list position 1 is adapter row
                // 0.
                position = position - 1;
                // the header view has no item behind it
                if (position < 0)
                    return;
                if (categoryInfo == null || ListUtils.isEmpty(categoryInfo.getData()))
                    return;
                // Example with 3 children: list position 4 becomes row 3, the trailing row, so
                // sub_id is sent as "0"; list position 2 becomes row 1 and sends that child's id.
                int itemType = subSortAdapter.getItemViewType(position);

                Bundle bundle = new Bundle();

                if(itemType == 0){
                    bundle.putString("sub_id", subSortAdapter.getChildAt(position).getId());
                }else{
                    bundle.putString("sub_id", "0");
                }

                // The main id and the title always come from the currently selected main category,
                // whichever subcategory row was tapped.
                bundle.putString("main_id", mainSortAdapter.getCategory(mainSortAdapter.selectedPosition).getId());
                bundle.putString("title", mainSortAdapter.getCategory(mainSortAdapter.selectedPosition).getName());
                startActivity(new Intent(getActivity(), CommodityListActivity.class).putExtras(bundle));
            }
        });
    }

    @OnClick(R.id.layout_category_search)
    public void onClick() {
        // Opens the search screen with no extras.
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
