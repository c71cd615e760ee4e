/*
 * Builds the home screen: a pull-to-refresh list whose header holds a slider banner, shortcut
 * images, six category images and a rotating "horn" announcement strip, and whose rows are topic
 * cards followed by category rows. onCreateView binds the views, and onActivityCreated gets prefs,
 * builds the header and adapter, requests data and only then attaches listeners; a pull calls
 * loadHomeData again. Cached and fresh replies both fill the adapter and banner, while only a
 * fresh reply starts the horn rotation, writes two prefs values and may show an update dialog. A
 * Timer posts to hornHandler every five seconds to advance hornIndex, and hornIndex also tells the
 * click handler which horn is on screen.
 */
package com.calribex.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.adapter.ActivityBannerController;
import com.calribex.moudle.bean.CategoryList;
import com.calribex.moudle.bean.HomeHornList;
import com.calribex.moudle.bean.HomeInfo;
import com.calribex.moudle.bean.SpecialTopicDetail;
import com.calribex.moudle.bean.SpecialTopicList;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodityListActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.topic.TopicActivity;
import com.calribex.ui.user.MyOrderActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.AppInfo;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.ListUtils;
import com.calribex.util.Navigator;
import com.calribex.util.PhoneValidator;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.calribex.widget.PtrDistanceLayout;
import in.srain.cube.views.banner.SliderBanner;
import com.calribex.widget.textview.SpeakerMarqueeTextView;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @Used: 主界面首界面fragment
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    //首页listview
    @Bind(R.id.lv_home_lists)
    ListView        mListView;
    /**
     * Set to null by ButterKnife.unbind in onDestroyView, so callbacks that may arrive later test
     * it before using any view.
     */
    @Bind(R.id.ptr_home_layou)
    PtrDistanceLayout mPtrLayout;
    @Bind(R.id.layout_home_title)
    RelativeLayout  mLayoutTitle;
    @Bind(R.id.image_home_search)
    ImageView       mImageSearch;

    //listview Header 的视图控件
    private SliderBanner          bannerHeader;
    /**
     * All of these images send clicks to onClick(View), which chooses the action by view id.
     */
    private ImageView             newImage, logisticsImage, serviceImage, allImage,
            type1Image, type2Image, type3Image, type4Image, type5Image, type6Image;
    private LinearLayout          speakerLayout;
    private SpeakerMarqueeTextView    speakerTitle, speakerDesc;
    /**
     * A new controller is built on each accepted cache or network reply, replacing the one from
     * the previous load.
     */
    private ActivityBannerController activityAdapter;
    private View          headerView;
    //首页数据列表的适配器
    private HomeListAdapter listAdapter;
    //喇叭(跑马轮播)的定时器、定时器task,以及轮播切换index
    private TimerTask hornTimerTask;
    private Timer     hornTimer;
    /**
     * Index of the horn to show next, not the one showing now; the speaker click steps back one
     * (wrapping to the last item) to find the visible entry.
     */
    private int       hornIndex;
    //喇叭列表
    private List<HomeHornList> hornList;
    /**
     * Assigned in onActivityCreated before the first request, because onSuccess writes to it.
     */
    UserPrefs prefs;
    //喇叭文字的定时广播接收handler
    Handler hornHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads hornList at hornIndex, so the list must be non-empty whenever a message
            // arrives; onSuccess assigns it before startHornTimer, and an empty list stops the
            // timer instead.
            speakerTitle.setTextAnimation(hornList.get(hornIndex).getHorn_title());
            speakerDesc.setTextAnimation(hornList.get(hornIndex).getHorn_desc());
            // Advances and wraps: with two horns, showing index 1 moves hornIndex to 2, which is
            // reset to 0.
            hornIndex++;
            if (hornIndex >= hornList.size()) {
                hornIndex = 0;
            }
        }
    };

    /**
     * Called after loadHomeData in onActivityCreated; the list item listener and refresh handler
     * are attached here rather than at binding time.
     */
    private void initListeners() {
        mListView.setOnItemClickListener(this);
        // Horizontal drags, such as swiping the banner, do not start a pull-to-refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        // The refresh indicator stays at least 1000 ms even when the reply comes back sooner.
        mPtrLayout.setLoadingMinTime(1000);
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull repeats the same request as the first load, so refreshes go through the
                // same cache and success handling.
                loadHomeData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the library's default test says the list content can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                                                                   header);
            }
        });
    }

    /**
     * Inflates the header with no parent, looks up its views, makes this fragment their click
     * listener, and creates the adapter; callbacks in loadHomeData use these header views and
     * listAdapter, so this must run first.
     */
    private void initHeader() {
        //InitHeaderView
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_home_header, null);
        bannerHeader = (SliderBanner) headerView.findViewById(R.id.banner_home_header);
        newImage = (ImageView) headerView.findViewById(R.id.image_home_header_new);
        logisticsImage = (ImageView) headerView.findViewById(R.id.image_home_header_logistics);
        serviceImage = (ImageView) headerView.findViewById(R.id.image_home_header_service);
        allImage = (ImageView) headerView.findViewById(R.id.image_home_header_all);
        type1Image = (ImageView) headerView.findViewById(R.id.image_home_header_type1);
        type2Image = (ImageView) headerView.findViewById(R.id.image_home_header_type2);
        type3Image = (ImageView) headerView.findViewById(R.id.image_home_header_type3);
        type4Image = (ImageView) headerView.findViewById(R.id.image_home_header_type4);
        type5Image = (ImageView) headerView.findViewById(R.id.image_home_header_type5);
        type6Image = (ImageView) headerView.findViewById(R.id.image_home_header_type6);
        speakerLayout = (LinearLayout) headerView.findViewById(R.id.layout_home_header_speaker);
        speakerDesc = (SpeakerMarqueeTextView) headerView.findViewById(R.id.text_home_header_speaker_desc);
        speakerTitle = (SpeakerMarqueeTextView) headerView.findViewById(R.id.text_home_header_speaker_title);

        //setListener
        speakerLayout.setOnClickListener(this);
        newImage.setOnClickListener(this);
        logisticsImage.setOnClickListener(this);
        serviceImage.setOnClickListener(this);
        allImage.setOnClickListener(this);
        type1Image.setOnClickListener(this);
        type2Image.setOnClickListener(this);
        type3Image.setOnClickListener(this);
        type4Image.setOnClickListener(this);
        type5Image.setOnClickListener(this);
        type6Image.setOnClickListener(this);

        //setListView
        mListView.addHeaderView(headerView);

        listAdapter = new HomeListAdapter(getActivity());
        mListView.setAdapter(listAdapter);
    }

    /**
     * Stops any running timer first, so repeated successful refreshes never leave two timers
     * posting to hornHandler.
     */
    private void startHornTimer() {
        stopHornTimer();
        hornTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                hornHandler.sendMessage(message);
            }
        };
        hornTimer = new Timer();
        // The first tick has no delay and later ticks follow every 5000 ms, so the handler runs
        // right after the initial text is set.
        hornTimer.schedule(hornTimerTask, 0, 5000);
    }

    /**
     * Can be called with nothing running; cancel ends the timer and its thread, and both
     * references are cleared so a later start builds fresh ones.
     */
    private void stopHornTimer() {
        if (hornTimer != null) {
            hornTimer.cancel();
            hornTimer = null;
        }
        if (hornTimerTask != null) {
            hornTimerTask = null;
        }
    }

    /**
     * Posts the "GetHome" request; the cache callback and the success callback both parse the
     * reply into HomeInfo with Gson and act only when status equals "True".
     */
    private void loadHomeData() {
        x.http().post(ApiRequestParams.buildApiParams("GetHome"), new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(final String result) {
                Logger.log(result);
                final HomeInfo homeInfo = new Gson().fromJson(result, HomeInfo.class);
                if (homeInfo != null && homeInfo.getStatus().equals("True")) {
                    listAdapter.updateData(homeInfo.getData().getSpecialTopicList(), homeInfo.getData().getCategoryList());
                    //ActivityBanner
                    activityAdapter = new ActivityBannerController(bannerHeader, getActivity());
                    activityAdapter.setActivities(homeInfo.getData().getActivityList());

                }
                // Returning false leaves the network request running, so onSuccess can follow with
                // fresh data.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // The view may be gone (onDestroyView unbinds it) before the reply arrives.
                if (mPtrLayout == null) return;
                Logger.log(result);
                final HomeInfo homeInfo = new Gson().fromJson(result, HomeInfo.class);
                // A parsed reply whose status is not exactly "True" leaves the screen as it was.
                if (homeInfo != null && homeInfo.getStatus().equals("True")) {
                    listAdapter.updateData(homeInfo.getData().getSpecialTopicList(), homeInfo.getData().getCategoryList());
                    //ActivityBanner
                    activityAdapter = new ActivityBannerController(bannerHeader, getActivity());
                    activityAdapter.setActivities(homeInfo.getData().getActivityList());
                    //滚动播放的喇叭
                    if (ListUtils.isEmpty(homeInfo.getData().getHornList())) {
                        speakerLayout.setVisibility(View.GONE);
                        //关闭喇叭轮播
                        stopHornTimer();
                    } else {
                        speakerLayout.setVisibility(View.VISIBLE);
                        //设置喇叭列表
                        hornList = homeInfo.getData().getHornList();
                        //设置初始化喇叭文字
                        if (hornList.size() > 1) {
                            hornIndex = 1;
                        } else {
                            hornIndex = 0;
                        }
                        speakerTitle.setText(hornList.get(0).getHorn_title());
                        speakerDesc.setText(hornList.get(0).getHorn_desc());
                        //开启喇叭轮播
                        startHornTimer();
                    }
                    //保存topic_id
                    prefs.put("topic_id", StringUtil.toStr(homeInfo.getData().getOnsale_themeId()));
                    //保存消费者服务热线
                    prefs.put("consumer_hotline", StringUtil.toStr(homeInfo.getData().getConsumerHotline()));
                    // 设置更新栏
                    if (Double.valueOf(AppInfo.getVersionName(getActivity())) < Double.valueOf(homeInfo.getData().getAndroidversion().getVersion_lowest())) {

                        new AlertDialog.Builder(getActivity()).setTitle("")
                                .setMessage("检测到最新版本，请及时更新").setPositiveButton("", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The positive button opens version_url with ACTION_VIEW
                                        // only when PhoneValidator.isWebUrl accepts it; otherwise
                                        // the dialog just closes.
                                        if (PhoneValidator.isWebUrl(homeInfo.getData()
                                                                                                      .getAndroidversion()
                                                                                                      .getVersion_url())) {
                                            Uri uri = Uri.parse(homeInfo.getData().getAndroidversion().getVersion_url());
                                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                        }
                                    }
                                })
                                .setNegativeButton("", null).show();
                    }

                }
            }

            // A failed request changes nothing on screen; onFinished still ends the refresh
            // animation.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // Runs after success, error or cancel, so a pull always ends; the null check
                // covers a reply that arrives after the views were unbound.
                if (mPtrLayout != null) mPtrLayout.refreshComplete();
            }
        });

    }

    /**
     * Order matters: prefs before loadHomeData because onSuccess writes to it, and initHeader
     * before loadHomeData because the callbacks fill listAdapter, bannerHeader and the speaker
     * views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefs = UserPrefs.getInstance(getActivity());
        // Math.round(229.5f) gives 230 of 255, so the title background is nearly opaque.
        mLayoutTitle.getBackground().setAlpha(Math.round(229.5f));

        //初始化header
        initHeader();
        //请求主页数据
        loadHomeData();

        initListeners();
    }


    /**
     * Search image click, wired by the generated ViewBinder through a debouncing listener: records
     * an event and opens the search screen.
     */
    @OnClick(R.id.image_home_search)
    public void onClick() {
        MobclickAgent.onEvent(getActivity(), "searchbar");
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onClick(View v) {
        // One Bundle serves every case; only the cases that go through Navigator fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.image_home_header_new:
                MobclickAgent.onEvent(getActivity(), "shortcut_1");
                // The first shortcut opens the commodity list with both ids "0" and click_type
                // "home_news".
                bundle.putString("sub_id", "0");
                bundle.putString("main_id", "0");
                bundle.putString("click_type", "home_news");
                Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                break;
            case R.id.image_home_header_logistics:
                MobclickAgent.onEvent(getActivity(), "shortcut_2");
                // The second shortcut opens the order screen with extra type 1.
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("type", 1));
                break;
            case R.id.image_home_header_service:
                MobclickAgent.onEvent(getActivity(), "shortcut_3");
                //判断是否登陆
                if (UserManager.isLogin()) {
                    startActivity(new Intent(getActivity(), AccountManagerActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
                break;
            case R.id.image_home_header_all:
                MobclickAgent.onEvent(getActivity(), "shortcut_4");
                // The fourth shortcut and the sixth category image make the same Navigator call
                // with arguments 2 and false.
                Navigator.startMainActivity(getActivity(), 2, false);
                break;
            case R.id.layout_home_header_speaker:
                // hornIndex points to the next horn, so the visible one is the entry before it:
                // with three horns and hornIndex 0, i is 2; with hornIndex 2, i is 1.
                int i;
                if (hornIndex == 0) {
                    i = hornList.size() - 1;
                } else {
                    i = hornIndex - 1;
                }
                // The horn's click type picks the target: "1" topic, "2" goods detail, "3" web
                // page, "4" search results, "5" category list, "6" brand page; any other value
                // does nothing.
                if (hornList.get(i).getHorn_click_type().equals("1")) {
                    getActivity().startActivity(new Intent(getActivity(), TopicActivity.class)
                                                        .putExtra("topicId",
                                                                          hornList.get(
                                                                                  i).getHorn_clicktype_value())
                                                        .putExtra(
                                                                          "topic_name",
                                                                          hornList.get(
                                                                                  i).getHorn_title()));
                } else if (hornList.get(i).getHorn_click_type().equals("2")) {
                    getActivity()
                            .startActivity(
                                    new Intent(getActivity(), CommodtiyDetailsActivity.class)
                                            .putExtra("good_id", hornList.get(
                                                    i).getHorn_clicktype_value()));
                } else if (hornList.get(i).getHorn_click_type().equals("3")) {
                    getActivity()
                            .startActivity(
                                    new Intent(getActivity(), WebViewActivity.class)
                                            .putExtra("title", hornList.get(
                                                    i).getHorn_title())
                                            .putExtra("url", hornList.get(
                                                    i).getHorn_clicktype_value()));
                } else if (hornList.get(i).getHorn_click_type().equals("4")) {
                    getActivity()
                            .startActivity(
                                    new Intent(getActivity(), SearchResultActivity.class)
                                            .putExtra("searchMsg", hornList.get(
                                                    i).getHorn_clicktype_value()));
                } else if (hornList.get(i).getHorn_click_type().equals("5")) {
                    // For type "5" the value holds main and sub ids separated by a comma, so
                    // "12,34" gives main_id "12" and sub_id "34"; a value without a comma yields
                    // one element and ids[1] throws ArrayIndexOutOfBoundsException.
                    String[] ids = hornList.get(i).getHorn_clicktype_value().split(",");
                    bundle.putString("main_id", StringUtil.toStr(ids[0]));
                    bundle.putString("sub_id", StringUtil.toStr(ids[1]));
                    Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                } else if (hornList.get(i).getHorn_click_type().equals("6")) {
                    getActivity()
                            .startActivity(
                                    new Intent(getActivity(), CommodityBrandsActivity.class)
                                            .putExtra("brandId", hornList.get(
                                                    i).getHorn_clicktype_value()));
                }
                break;
            // Each of the first five category images records its own event and opens the list with
            // a fixed main_id and sub_id "0".
            case R.id.image_home_header_type1:
                MobclickAgent.onEvent(getActivity(), "hotcategory_1");
                bundle.putString("sub_id", "0");
                bundle.putString("main_id", "1065");
                Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                break;
            case R.id.image_home_header_type2:
                MobclickAgent.onEvent(getActivity(), "hotcategory_2");
                bundle.putString("sub_id", "0");
                bundle.putString("main_id", "1032");
                Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                break;
            case R.id.image_home_header_type3:
                MobclickAgent.onEvent(getActivity(), "hotcategory_3");
                bundle.putString("sub_id", "0");
                bundle.putString("main_id", "914");
                Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                break;
            case R.id.image_home_header_type4:
                MobclickAgent.onEvent(getActivity(), "hotcategory_4");
                bundle.putString("sub_id", "0");
                bundle.putString("main_id", "913");
                Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                break;
            case R.id.image_home_header_type5:
                MobclickAgent.onEvent(getActivity(), "hotcategory_5");
                bundle.putString("sub_id", "0");
                bundle.putString("main_id", "972");
                Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
                break;
            case R.id.image_home_header_type6:
                MobclickAgent.onEvent(getActivity(), "allcategory");
                Navigator.startMainActivity(getActivity(), 2, false);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is passed only for layout parameters; false leaves attaching to the
        // fragment machinery.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Logger.log(UserManager.getUserData().toString());
        // Binding here fills the four @Bind fields that onActivityCreated and the callbacks use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer stops before unbinding so no further ticks change the header text after the
        // view is gone.
        stopHornTimer();
        // Unbinding sets the bound fields to null, which the network callbacks check; the header
        // views and adapter stay referenced.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header row: position 0 (the header) becomes -1 and is ignored; with two
        // topics, position 3 becomes 2, which is categories[0].
        int newPosition = position - 1;
        // Only category rows navigate here; topic cards act through their own buttons, and the
        // event name carries the adjusted index, e.g. "categoryfloor_2".
        if (newPosition >= 0 && listAdapter.getItemViewType(newPosition) == listAdapter.commodityType) {
            MobclickAgent.onEvent(getActivity(), "categoryfloor_" + newPosition);
            CategoryList category = (CategoryList) listAdapter.getItem(newPosition);
            Bundle bundle = new Bundle();
            bundle.putString("main_id", StringUtil.toStr(category.getId()));
            bundle.putString("sub_id", "0");
            Navigator.getInstance(getActivity()).startActivity(CommodityListActivity.class, bundle);
        }
    }

    //首页数据列表适配器
    class HomeListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Rows are laid out as all topics first, then all categories, so positions below
         * topics.size() are topics and the rest map to categories by subtracting that size.
         */
        private List<SpecialTopicList> topics;
        private List<CategoryList>     categories;
        //item type int值
        private final int topicType     = 1;
        private final int commodityType = 2;

        public HomeListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            topics = new ArrayList<>();
            categories = new ArrayList<>();
        }

        /**
         * A null or empty argument keeps the previous data for that part, and the list redraws
         * only if at least one part was replaced; example: empty topics with three categories
         * keeps old topics and swaps in the categories. Lists are held by reference.
         */
        public void updateData(List<SpecialTopicList> topicLists, List<CategoryList> categoryLists) {
            if (!ListUtils.isEmpty(topicLists)) {
                topics = topicLists;
            }
            if (!ListUtils.isEmpty(categoryLists)) {
                categories = categoryLists;
            }
            if (!ListUtils.isEmpty(topicLists) || !ListUtils.isEmpty(categoryLists)) {
                notifyDataSetChanged();
            }
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            // The header row is not counted; ListView adds it separately.
            return topics.size() + categories.size();
        }

        @Override
        public Object getItem(int position) {
            if (getItemViewType(position) == commodityType) {
                // Category index is offset by the topic count: with two topics, position 4 returns
                // categories[2].
                return categories.get(position - topics.size());
            } else {
                return topics.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < topics.size()) {
                return topicType;
            } else {
                return commodityType;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView recycles views per view type, so a convertView here already has the holder
            // class that matches this branch.
            if (getItemViewType(position) == topicType) {
                TopicHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_home_topic_layout, parent, false);
                    holder = new TopicHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (TopicHolder) convertView.getTag();
                }
                //显示数据
                SpecialTopicList topicList = topics.get(position);
                // Only the last topic card shows its divider, separating the topics from the
                // category rows below.
                if (position == topics.size() - 1) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
                holder.titleText.setText(topicList.getSpecialTopicName());
                ImageLoaderUtil.displayImage(topicList.getSpecialTopicPic(), holder.topicImage, R.drawable.image_load_banner);
                // Every topic needs at least four SpecialTopicDetail entries or get() throws
                // IndexOutOfBoundsException; new listeners are set on each bind because a recycled
                // row may have belonged to another topic.
                holder.topicButton1.setOnClickListener(new TopicClickListener(topicList.getSpecialTopicDetail().get(0), position, 1));
                holder.topicButton2.setOnClickListener(new TopicClickListener(topicList.getSpecialTopicDetail().get(1), position, 2));
                holder.topicButton3.setOnClickListener(new TopicClickListener(topicList.getSpecialTopicDetail().get(2), position, 3));
                holder.topicButton4.setOnClickListener(new TopicClickListener(topicList.getSpecialTopicDetail().get(3), position, 4));
            } else {
                CommodityHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_home_commodity, parent, false);
                    holder = new CommodityHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (CommodityHolder) convertView.getTag();
                }
                //显示数据
                CategoryList categoryList = categories.get(position - topics.size());
                ImageLoaderUtil.displayImage(categoryList.getImage(), holder.commodityImage, R.drawable.image_load_banner);
            }
            // Applies the autolayout library's screen-based sizing to the row on every bind,
            // whether the row is new or recycled.
            AutoUtils.autoSize(convertView);
            return convertView;
        }

        /**
         * Looks up a topic row's views once when the row is inflated; getView reuses them from the
         * view tag.
         */
        class TopicHolder {
            TextView titleText;
            ImageView topicImage;
            Button    topicButton1, topicButton2, topicButton3, topicButton4;
            LinearLayout divider;

            public TopicHolder(View view) {
                titleText = (TextView) view.findViewById(R.id.text_commodity_item_topic);
                topicImage = (ImageView) view.findViewById(R.id.image_commodity_item_topic);
                topicButton1 = (Button) view.findViewById(R.id.button_commodity_item_topic1);
                topicButton2 = (Button) view.findViewById(R.id.button_commodity_item_topic2);
                topicButton3 = (Button) view.findViewById(R.id.button_commodity_item_topic3);
                topicButton4 = (Button) view.findViewById(R.id.button_commodity_item_topic4);
                divider = (LinearLayout) view.findViewById(R.id.layout_commodity_item_line);
            }
        }

        class CommodityHolder {
            ImageView commodityImage;

            public CommodityHolder(View view) {
                commodityImage = (ImageView) view.findViewById(R.id.image_commodityhomepage_view);
            }
        }

        /**
         * Holds one topic detail with its topic position and button number (1 to 4), captured when
         * the row is bound.
         */
        class TopicClickListener implements View.OnClickListener {
            SpecialTopicDetail detail;
            int                position, buttonIndex;

            public TopicClickListener(SpecialTopicDetail detail, int position, int buttonIndex) {
                this.detail = detail;
                this.position = position;
                this.buttonIndex = buttonIndex;
            }

            @Override
            public void onClick(View v) {
                // A blank click type does nothing; otherwise topics 0, 1 and 2 log
                // "homepagead_a_", "_b_" or "_c_" plus the button number, e.g. topic 1 button 3
                // gives "homepagead_b_3", and later topics log no event.
                if (!StringUtil.isBlank(detail.getClick_type())) {
                    switch (position) {
                        case 0:
                            MobclickAgent.onEvent(context, "homepagead_a_" + buttonIndex);
                            break;
                        case 1:
                            MobclickAgent.onEvent(context, "homepagead_b_" + buttonIndex);
                            break;
                        case 2:
                            MobclickAgent.onEvent(context, "homepagead_c_" + buttonIndex);
                            break;
                        default:
                            break;
                    }
                    Intent intent = new Intent();
                    // Click types "1", "2" and "3" open a topic, goods detail or web page; other
                    // values log the event but start nothing.
                    if (detail.getClick_type().equals("1")) {
                        intent.setClass(getActivity(), TopicActivity.class)
                                .putExtra(
                                        "topicId", StringUtil.toStr(detail.getTopic_id()))
                                .putExtra(
                                        "topic_name", StringUtil.toStr(detail.getAct_name()));
                        // The intent is started through the adapter's context, the activity passed
                        // in when initHeader created the adapter.
                        context.startActivity(intent);
                    } else if (detail.getClick_type().equals("2")) {
                        intent.setClass(getActivity(), CommodtiyDetailsActivity.class)
                                .putExtra("good_id", detail.getGoods_id());
                        context.startActivity(intent);
                    } else if (detail.getClick_type().equals("3")) {
                        intent.setClass(getActivity(), WebViewActivity.class)
                                .putExtra("title", detail.getAct_name())
                                .putExtra("url", detail.getAct_url());
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the "homepage" page is timed only while the
        // fragment is resumed.
        MobclickAgent.onPageEnd("homepage");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("homepage");
    }

}
