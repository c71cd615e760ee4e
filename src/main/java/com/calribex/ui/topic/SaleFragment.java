/*
 * Shows a sale topic as a grid of goods under a header that holds a banner image and a countdown.
 * onActivityCreated builds the header and adapter, sets up pull-to-refresh and calls
 * loadTopicData. The server's reply fills the adapter, sets the sold-out flag and loads the
 * banner. When a limited topic's banner finishes loading, startCountdown sets remainingMillis and
 * saleMillis and starts a Timer, whose task posts a message every 100 ms to countdownHandler. The
 * handler redraws the digits and lowers the count; cancelCountdown stops the Timer, and
 * onDestroyView calls it before the views are unbound.
 */
package com.calribex.ui.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.R;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.UserPrefs;
import com.calribex.util.StringUtil;
import com.calribex.util.TimeUtil;
import com.calribex.util.UserManager;
import com.calribex.moudle.adapter.TopicListAdapter;
import com.calribex.moudle.bean.TopicInfo;
import com.calribex.moudle.bean.TopicListInfo;
import com.calribex.moudle.bean.TopicUnit;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.widget.PtrScrollHandler;
import com.calribex.widget.ProgressLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SaleFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Created in initAdapter; its soldOut flag, set from the topic's end time in loadTopicData,
     * decides whether grid clicks open the details screen.
     */
    private TopicListAdapter adapter;
    @Bind(R.id.grid_sale_view)
    GridViewWithHeaderAndFooter gridSaleView;
    /**
     * The header views are found with findViewById in initHeaderView, not bound by ButterKnife, so
     * unbind leaves them set.
     */
    private View headerView;
    private ImageView topicImage;
    private LinearLayout timeLayout;
    private TextView buyingText;
    /**
     * Each digit has its own view; days are split into tens and ones, so only two day digits are
     * shown.
     */
    private TextView dayTensText;
    private TextView dayOnesText;
    private TextView hourTensText;
    private TextView hourOnesText;
    private TextView minuteTensText;
    private TextView minuteOnesText;
    private TextView secondTensText;
    private TextView secondOnesText;
    private TextView millisecondHundredsText;
    /**
     * Built in initHeaderView; it shows the banner placeholder while loading, for an empty URL and
     * on failure, and caches the image in memory and on disk.
     */
    DisplayImageOptions displayOptions;
    /**
     * Recomputed from remainingMillis on each handler tick and read only there.
     */
    int days;
    int hours;
    int minutes;
    int seconds;
    int milliseconds;
    /**
     * The countdown state. startCountdown sets it, and each handler tick lowers it by a fixed
     * 100 ms instead of re-reading the clock.
     */
    long remainingMillis = 0l;
    /** While counting to the start, the length of the sale that follows; otherwise 0. */
    long saleMillis = 0l;
    /**
     * Set only while a countdown runs; cancelCountdown sets both to null.
     */
    private TimerTask countdownTask;
    private Timer countdownTimer;
    /**
     * Read from the user prefs key "topic_id" in onActivityCreated, "1" when blank, and sent with
     * each topic request.
     */
    private String topicId;
    @Bind(R.id.layout_sale_progress)
    ProgressLayout mLayoutProgress;
    @Bind(R.id.ptr_sale_layou)
    PtrClassicFrameLayout mPtrLayout;

    /**
     * Needs gridSaleView, so it runs only after onCreateView has bound the views.
     */
    private void initAdapter() {
        adapter = new TopicListAdapter(getActivity());
        gridSaleView.setAdapter(adapter);
    }

    private void loadTopicImage(final TopicUnit topicUnit) {
        // The countdown is started only from onLoadingComplete, so a failed or cancelled banner
        // load leaves the time layout hidden.
        ImageLoader.getInstance().displayImage(topicUnit.getTopicImg(), topicImage, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // No countdown once the view is gone: onDestroyView has already cancelled it.
                if (topicUnit.getIslimit().equals("1") && gridSaleView != null) { // 秒杀
                    timeLayout.setVisibility(View.VISIBLE);
                    startCountdown(topicUnit.getStart_time(), topicUnit.getEnd_time());
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Slashes become dashes before parsing. The current time then picks a phase: before start
     * counts to the start and keeps the sale length, during the sale counts to the end, and
     * otherwise shows the ended state. Example: start 10:00, end 12:00, now 09:59 gives
     * remainingMillis 60000 and saleMillis 7200000.
     */
    private void startCountdown(String beginTime, String endTime) {
        // Cancel first so that a refresh which reloads the banner does not leave two timers
        // posting ticks.
        cancelCountdown();
        beginTime = beginTime.replaceAll("/","-");
        endTime   = endTime.replaceAll("/","-");
        Log.d("=========>>","startTime--->"+beginTime+"\tendTime--->"+endTime);
        Date startTime = TimeUtil.parseDateTime(beginTime);
        Date endTimes  = TimeUtil.parseDateTime(endTime);
        if (TimeUtil.currentTimeMillis() < startTime.getTime()) { // 未开始抢购
            buyingText.setText(getResources().getString(R.string.sale_start_buying));
            remainingMillis = startTime.getTime() - TimeUtil.currentTimeMillis();
            saleMillis = endTimes.getTime() - startTime.getTime();
        } else if (TimeUtil.currentTimeMillis() > startTime.getTime() && TimeUtil.currentTimeMillis() < endTimes.getTime()) { // 抢购进行中
            buyingText.setText(getResources().getString(R.string.sale_end_buying));
            remainingMillis = endTimes.getTime() - TimeUtil.currentTimeMillis();
            saleMillis = 0l;
        } else { // 结束抢购
            remainingMillis = 0l;
            saleMillis = 0l;
            buyingText.setText(getResources().getString(R.string.sale_buying_has_ended));
            showBuyingEnded();
        }

        // A count of 100 ms or less starts no timer.
        if (remainingMillis > 100) {
            countdownTask = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    countdownHandler.sendMessage(message);
                }
            };
            countdownTimer = new Timer();
            // The first run is immediate, then every 100 ms after the previous run, on the Timer's
            // own thread; views are only touched in the handler.
            countdownTimer.schedule(countdownTask, 0, 100);
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * handleMessage runs there and may update views; message.what is not checked.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: remainingMillis 90061234 gives 1 day, 3661234 left gives 1 hour, then 1
            // minute, 1 second and 234 ms, so the tenths digit shows 2.
            days         = (int) (remainingMillis / (24 * 3600 * 1000));
            hours        = (int) ((remainingMillis % (24 * 3600 * 1000)) / (3600 * 1000));
            minutes      = (int) ((remainingMillis % (3600 * 1000)) / (60 * 1000));
            seconds      = (int) ((remainingMillis % (60 * 1000)) / (1000));
            milliseconds = (int) (remainingMillis % 1000);
            dayTensText.setText(String.valueOf(days / 10));
            dayOnesText.setText(String.valueOf(days % 10));
            hourTensText.setText(String.valueOf(hours / 10));
            hourOnesText.setText(String.valueOf(hours % 10));
            minuteTensText.setText(String.valueOf(minutes / 10));
            minuteOnesText.setText(String.valueOf(minutes % 10));
            secondTensText.setText(String.valueOf(seconds / 10));
            secondOnesText.setText(String.valueOf(seconds % 10));
            millisecondHundredsText.setText(String.valueOf(milliseconds / 100));
            remainingMillis -= 100;
            // At the start time the count goes on to the end time. Otherwise it stops once less
            // than one tick is left and shows the ended state, so the digits never go negative.
            if (remainingMillis < 100 && saleMillis > 0) {
                buyingText.setText(getResources().getString(R.string.sale_end_buying));
                remainingMillis += saleMillis;
                saleMillis = 0l;
            } else if (remainingMillis < 100) {
                cancelCountdown();
                showBuyingEnded();
            }
        }
    };

    private void initHeaderView() {
        // Inflated without a parent and added to the grid as a header; the time layout stays
        // hidden until a limited topic's banner has loaded.
        headerView          = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sale_header, null);
        topicImage          = (ImageView) headerView.findViewById(R.id.image_layout_sale_header_topic);
        timeLayout          = (LinearLayout) headerView.findViewById(R.id.layout_sale_header_topic_time);
        timeLayout.setVisibility(View.GONE);
        buyingText          = (TextView) headerView.findViewById(R.id.text_layout_sale_header_buying);
        dayTensText         = (TextView) headerView.findViewById(R.id.text_layout_sale_header_day1);
        dayOnesText         = (TextView) headerView.findViewById(R.id.text_layout_sale_header_day2);
        hourTensText        = (TextView) headerView.findViewById(R.id.text_layout_sale_header_hour1);
        hourOnesText        = (TextView) headerView.findViewById(R.id.text_layout_sale_header_hour2);
        minuteTensText      = (TextView) headerView.findViewById(R.id.text_layout_sale_header_minute1);
        minuteOnesText      = (TextView) headerView.findViewById(R.id.text_layout_sale_header_minute2);
        secondTensText      = (TextView) headerView.findViewById(R.id.text_layout_sale_header_second1);
        secondOnesText      = (TextView) headerView.findViewById(R.id.text_layout_sale_header_second2);
        millisecondHundredsText = (TextView) headerView.findViewById(R.id.text_layout_sale_header_millisecond);

        gridSaleView.addHeaderView(headerView);
        // These options are passed to every banner load in loadTopicImage.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_banner)
                .showImageForEmptyUri(R.drawable.image_load_banner)
                .showImageOnFail(R.drawable.image_load_banner)
                .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                          //设置下载的图片是否缓存在SD卡中
                .build();                                   //创建配置过得DisplayImageOption对象
    }

    /**
     * 获取专题商品列表
     */
    private void loadTopicData() {
        // Called once from onActivityCreated and again on each pull-to-refresh; each call sends
        // the user's token and topicId.
        RequestParams params = ApiRequestParams.buildApiParams("GetSpecialTopic");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("topicId", topicId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.log(result);
                Gson gson = new Gson();
                TopicInfo topicInfo = gson.fromJson(result, TopicInfo.class);
                // The banner, and with it the countdown, loads only when the topic has an image
                // URL.
                if (!TextUtils.isEmpty(topicInfo.getData().getTopic().getTopicImg())) {
                    loadTopicImage(topicInfo.getData().getTopic());
                }
                // With an end time, a past end marks the adapter sold out, and a future end sets
                // black digit backgrounds with a red tenths digit and clears the flag. An
                // exception while parsing skips both branches and leaves the flag as it was.
                if (!StringUtil.isBlank(topicInfo.getData().getTopic().getEnd_time())) {
                    try {
                        if (TimeUtil.currentTimeMillis() > TimeUtil.parseDateTime(topicInfo.getData().getTopic().getEnd_time().replaceAll("/", "-")).getTime()) {
                            adapter.setSoldOut(true);
                        } else {
                            dayTensText.setBackgroundResource(R.drawable.background_timetext_black);
                            dayOnesText.setBackgroundResource(R.drawable.background_timetext_black);
                            hourTensText.setBackgroundResource(R.drawable.background_timetext_black);
                            hourOnesText.setBackgroundResource(R.drawable.background_timetext_black);
                            minuteTensText.setBackgroundResource(R.drawable.background_timetext_black);
                            minuteOnesText.setBackgroundResource(R.drawable.background_timetext_black);
                            secondTensText.setBackgroundResource(R.drawable.background_timetext_black);
                            secondOnesText.setBackgroundResource(R.drawable.background_timetext_black);
                            millisecondHundredsText.setBackgroundResource(R.drawable.background_timetext_red);
                            adapter.setSoldOut(false);
                        }
                    } catch (Exception e){}
                }
                // The goods list is handed to the adapter whether or not the topic has ended.
                adapter.setTopics(topicInfo.getData().getGoodsList());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The view may be gone (onDestroyView unbinds it) before the reply arrives.
                if (mLayoutProgress == null) return;
                // xUtils calls onFinished after success or error, so the progress layout and the
                // refresh indicator are closed either way.
                mLayoutProgress.showContent();
                mPtrLayout.refreshComplete();
            }
        });
    }

    /**
     * Grays and zeroes all nine digits; used when startCountdown finds the sale over and when a
     * running countdown reaches its end.
     */
    private void showBuyingEnded() {
        buyingText.setText(getResources().getString(R.string.sale_buying_has_ended));
        dayTensText.setBackgroundResource(R.drawable.background_timetext_gray);
        dayTensText.setText("0");
        dayOnesText.setBackgroundResource(R.drawable.background_timetext_gray);
        dayOnesText.setText("0");
        hourTensText.setBackgroundResource(R.drawable.background_timetext_gray);
        hourTensText.setText("0");
        hourOnesText.setBackgroundResource(R.drawable.background_timetext_gray);
        hourOnesText.setText("0");
        minuteTensText.setBackgroundResource(R.drawable.background_timetext_gray);
        minuteTensText.setText("0");
        minuteOnesText.setBackgroundResource(R.drawable.background_timetext_gray);
        minuteOnesText.setText("0");
        secondTensText.setBackgroundResource(R.drawable.background_timetext_gray);
        secondTensText.setText("0");
        secondOnesText.setBackgroundResource(R.drawable.background_timetext_gray);
        secondOnesText.setText("0");
        millisecondHundredsText.setBackgroundResource(R.drawable.background_timetext_gray);
        millisecondHundredsText.setText("0");
    }

    /**
     * 停止倒计时
     */
    private void cancelCountdown() {
        // Timer.cancel stops further runs of the task. With no countdown running, this method does
        // nothing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored value is turned into a String before the blank check.
        topicId = String.valueOf(UserPrefs.getInstance(getActivity()).get("topic_id"));
        if (StringUtil.isBlank(topicId)) {
            topicId = "1";
        }

        // Both calls use gridSaleView, which onCreateView has already bound before
        // onActivityCreated runs. The header is added before the adapter is set.
        initHeaderView();
        initAdapter();

        gridSaleView.setOnItemClickListener(this);

        // Horizontal drags do not start a pull, and the refresh header stays for at least 1000 ms.
        mPtrLayout.disableWhenHorizontalMove(true);
        mPtrLayout.setLoadingMinTime(1000);
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadTopicData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Whether a pull may start is left to PtrScrollHandler.canPullDown.
                return PtrScrollHandler.canPullDown(ptrFrameLayout, content, header);
            }
        });
        // The first load runs without a pull; onFinished later shows the content in
        // mLayoutProgress.
        loadTopicData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sale, container, false);
        // Fills the three @Bind fields through SaleFragment$$ViewBinder.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped before the views are unbound so the timer stops posting ticks
        // for a view that is gone.
        cancelCountdown();

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks do nothing while the topic is sold out. Grid positions count the header's cells
        // first, so the item comes from the grid's own adapter.
        Object item = parent.getItemAtPosition(position);
        // The instanceof test also skips cells for which no TopicListInfo is returned, such as the
        // header's, and the goods id is passed to the details screen as "good_id".
        if(!adapter.soldOut && item instanceof TopicListInfo) { // 没有售罄
            startActivity(new Intent(getActivity(), CommodtiyDetailsActivity.class)
                    .putExtra("good_id", ((TopicListInfo) item).getGoods_id()));
        }
    }
}
