/*
 * Two-pane picker for a province and a city, read from the bundled address.json asset. The left
 * list shows the provinces and the right list shows the cities of the selected province. A
 * province tap swaps the city list and resets its highlight to the first city. A city tap returns
 * "Province,City" in the "cityName" extra with RESULT_OK and closes the screen, and the complete
 * button does the same for the highlighted city. Each adapter keeps its own selectedPosition, and
 * the activity reads both of them to build the result.
 */
package com.calribex.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.bean.AddressCity;
import com.calribex.moudle.bean.AddressProvince;
import com.calribex.moudle.bean.AddressRoot;
import com.calribex.util.AssetReader;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The activity reads selectedPosition from both adapters directly, so the highlighted rows are
 * always the ones that get returned.
 */
public class CityChoiceActivity extends AutoLayoutActivity {

    //header
    @Bind(R.id.image_citychoice_back)
    ImageView mImageBack;
    @Bind(R.id.text_citychoice_complete)
    TextView mTextComplete;

    //middle
    @Bind(R.id.list_citychoice_main)
    ListView mListMain;//省

    @Bind(R.id.list_citychoice_sub)
    ListView mListSub;//市

    /**
     * Both adapters are created in loadAddressData and are then used by the item listeners and by
     * the complete button.
     */
    private CityMainAdapter mainAdapter;//省列表
    private CitySubAdapter subAdapter;//市列表

    //加载地址Data
    private void loadAddressData() {
        // Gson yields null for empty input. In that case no adapter is set and both lists stay
        // empty.
        AddressRoot addressRoot = new Gson().fromJson(AssetReader.readAsset(this, "address.json"), AddressRoot.class);
        if (addressRoot != null) {//1.加载汇总
            mainAdapter = new CityMainAdapter(this, addressRoot.getRoot());//设置省的列表
            mListMain.setAdapter(mainAdapter);

            // The city list starts with the first province's cities. This matches the province
            // adapter's selectedPosition, which defaults to 0.
            subAdapter = new CitySubAdapter(this, addressRoot.getRoot().get(0).getCity());//市的列表设置默认的0位置
            mListSub.setAdapter(subAdapter);
        }
    }

    //1.绑定监听器
    private void bindListeners() {
        //2.绑定省、市的点击监听器
        mListMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {//省
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Steps run in this order: mark the province, scroll the city list to the top,
                // swap in the province's cities, and reset the city highlight to 0. The reset
                // makes the complete button return the first city of the new province rather than
                // an index left over from the old one.
                mainAdapter.setSelectedPosition(position);//设置位置position
                mListSub.smoothScrollToPositionFromTop(0, 0);//Sub初始就在最上面
                // setCities ignores a null list, so a province with no cities keeps showing the
                // previous cities.
                subAdapter.setCities(mainAdapter.getProvince(mainAdapter.selectedPosition).getCity());//设置省对应的City
                subAdapter.setSelectedPosition(0);
            }
        });

        mListSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {//市
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subAdapter.setSelectedPosition(position);
                //返回 省,市 名称
                Intent intent = new Intent();
                // For example, province "ProvinceA" and city "CityB" give "ProvinceA,CityB".
                // AddressActivity later strips the comma for display but sends it as is.
                intent.putExtra("cityName", mainAdapter.getProvince(mainAdapter.selectedPosition).getName() + "," + subAdapter.getCity(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_citychoice);
        // The lists must be bound before loadAddressData sets their adapters, and the adapters
        // must exist before bindListeners uses them.
        ButterKnife.bind(this);

        //初始化
        loadAddressData();
        //增加 省 和 市的相应
        bindListeners();
    }

    @OnClick({R.id.image_citychoice_back, R.id.text_citychoice_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_citychoice_back:
                finish();
                break;
            case R.id.text_citychoice_complete:
                // Returns the highlighted city, as a tap on it does.
                mListSub.performItemClick(null, subAdapter.selectedPosition, subAdapter.selectedPosition);
                break;
        }
    }

    /**
     * 市区Adapter
     */
    class CitySubAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List<AddressCity> cities;
        /**
         * Starts at 0 and is changed only through setSelectedPosition. The activity reads it for
         * the complete button.
         */
        private int selectedPosition;

        public CitySubAdapter(Context context, List<AddressCity> cities) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        //得到cities
        public AddressCity getCity(int position){
            return cities.get(position);
        }

        /**
         * A null list is skipped, so the adapter always keeps a list to count and draw.
         */
        public void setCities(List<AddressCity> cities) {
            if (cities != null) {
                this.cities = cities;
                notifyDataSetChanged();
            }
        }

        /**
         * notifyDataSetChanged redraws the visible rows, so the old row loses its red text and the
         * new one gains it.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;//设置位置,刷新
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return getCity(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position. This is why the complete button can pass
            // selectedPosition as both position and id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CitySubViewHolder viewHolder = null;
            // Rows are recycled. A new row stores its holder as a tag, so a reused row skips the
            // view lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_citychoice_sub_layout, parent, false);
                viewHolder = new CitySubViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CitySubViewHolder) convertView.getTag();
            }

            //根据选中位置设置样式
            if (selectedPosition == position) {
                // Both branches set a colour because a recycled row may still carry red from an
                // earlier position.
                viewHolder.mTextItemCitychoiceSubCity.setTextColor(getResources().getColor(R.color.app_red));//设置红色字体
            } else {
                viewHolder.mTextItemCitychoiceSubCity.setTextColor(getResources().getColor(R.color.app_black));//设置黑色字体
            }

            //读取cities对应的
            viewHolder.mTextItemCitychoiceSubCity.setText(cities.get(position).getName());

            // Applies the autolayout sizing to each row after its content is set.
            AutoUtils.autoSize(convertView);

            return convertView;
        }

        class CitySubViewHolder {

            @Bind(R.id.text_item_citychoice_sub_city)
            TextView mTextItemCitychoiceSubCity;

            CitySubViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 省会Adapter
     */
    class CityMainAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<AddressProvince> provinces;
        /**
         * Starts at 0, which matches the first province's cities loaded into the sub adapter.
         */
        private int selectedPosition;

        public CityMainAdapter(Context context, List<AddressProvince> provinces) {
            this.context = context;
            this.provinces = provinces;
            this.inflater = LayoutInflater.from(context);
        }

        public AddressProvince getProvince(int position){
            return provinces.get(position);
        }

        /**
         * Redraws so that only the newly selected province gets the selected style.
         */
        public void setSelectedPosition(int position) {//子项刷新
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int position) {
            return getProvince(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityMainViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_citychoice_main_layout, parent, false);
                viewHolder = new CityMainViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CityMainViewHolder) convertView.getTag();
            }

            //根据选中位置设置样式
            if (selectedPosition == position) {
                // A selected row gets a white background, a hidden divider, a visible mark and red
                // text. The else branch resets all four, because a recycled row may still have the
                // selected style.
                viewHolder.mLayoutItem.setBackgroundResource(R.color.white);//设置白色的背景
                viewHolder.mViewItemLine.setVisibility(View.GONE); //设置view_item_citychoice_main_line 不可见
                viewHolder.mViewItemMark.setVisibility(View.VISIBLE);//设置view_item_citychoice_main_mark 可见
                viewHolder.mTextItemName.setTextColor(getResources().getColor(R.color.app_red));//设置红色字体
            } else {
                viewHolder.mLayoutItem.setBackgroundResource(R.color.transparent);//设置背景默认色
                viewHolder.mViewItemLine.setVisibility(View.VISIBLE);
                viewHolder.mViewItemMark.setVisibility(View.GONE);
                viewHolder.mTextItemName.setTextColor(getResources().getColor(R.color.app_black));//设置黑色字体
            }

            //读取provinces对应的
            viewHolder.mTextItemName.setText(provinces.get(position).getName());

            // Applies the same autolayout sizing as the city rows.
            AutoUtils.autoSize(convertView);

            return convertView;
        }

        class CityMainViewHolder {

            @Bind(R.id.view_item_citychoice_main_mark)
            View mViewItemMark;
            @Bind(R.id.text_item_citychoice_main_name)
            TextView mTextItemName;
            @Bind(R.id.view_item_citychoice_main_line)
            View mViewItemLine;

            @Bind(R.id.layout_item_citychoice_main)
            RelativeLayout mLayoutItem;

            CityMainViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onPause() {//友盟
        super.onPause();
        // Paired with onResume so the analytics agent records this screen's visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {//友盟
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
