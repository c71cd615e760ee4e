/*
 * Shows one special topic as a header, with its banner image and an optional sale countdown, above
 * a grid of the topic's goods. onCreate reads the topic id and name from the intent, builds the
 * header before setting the adapter, and posts a GetSpecialTopic request. onSuccess fills the
 * adapter, marks the goods sold out once the end time has passed, and loads the banner, whose
 * completion may start the countdown. A Timer fires every 100 ms and posts to timerHandler, which
 * redraws the digits from remainingTime and steps it down. cancelTimer runs before each new
 * countdown and in onDestroy.
 */
package com.calribex.ui.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.adapter.TopicListAdapter;
import com.calribex.moudle.bean.TopicInfo;
import com.calribex.moudle.bean.TopicListInfo;
import com.calribex.moudle.bean.TopicUnit;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.StringUtil;
import com.calribex.util.TimeUtil;
import com.calribex.util.UserManager;
import com.calribex.widget.ProgressLayout;
import com.zhy.autolayout.AutoLayoutActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TopicActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.image_topic_back)
    ImageView mImageBack;
    @Bind(R.id.text_topic_title)
    TextView mTextTitle;
    @Bind(R.id.grid_topic_content)
    GridViewWithHeaderAndFooter mGridContent;
    @Bind(R.id.layout_topic_progress)
    ProgressLayout mLayoutProgress;

    /**
     * Sent as the topicId request parameter; getStringExtra gives null when the intent lacks the
     * extra.
     */
    private String topicId;
    private TopicListAdapter adapter;

    // 倒计时设置
    private View headerView;
    private ImageView topicImage;    // 图片标题
    private LinearLayout timeLayout;
    private TextView buyingText;
    private TextView day1Text, day2Text;    // 两个位数的天、小时、分钟、秒、毫秒
    private TextView hour1Text, hour2Text;
    private TextView minute1Text, minute2Text;
    private TextView second1Text, second2Text;
    private TextView millisecondText;

    DisplayImageOptions imageOptions;

    private TimerTask timerTask;
    private Timer timer;
    /**
     * The split of remainingTime into units, recomputed on every tick and read only inside
     * handleMessage.
     */
    int days, hours, minutes, seconds, milliseconds;

    /**
     * Milliseconds left in the current phase; every tick takes 100 off it.
     */
    long remainingTime = 0;
    // While counting to the start, the length of the sale that follows; otherwise 0.
    long saleTime = 0;
    /**
     * Built with no Looper argument, so it is tied to the thread that creates the activity, which
     * is the main thread. This lets the Timer thread reach the views through sendMessage.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, 90,061,234 ms gives 1 day, leaving 3,661,234 ms, then 1 hour, 1 minute,
            // 1 second and 234 ms.
            days = (int) (remainingTime / (1000 * 60 * 60 * 24));
            hours = (int) (remainingTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
            minutes = (int) (remainingTime % (1000 * 60 * 60) / (1000 * 60));
            seconds = (int) (remainingTime % (1000 * 60) / 1000);
            milliseconds = (int) (remainingTime % 1000);

            // Each unit fills two digit views. A day count of 100 or more puts two digits in
            // day1Text, so 123 days shows 12 and 3.
            day1Text.setText(String.valueOf(days / 10));
            day2Text.setText(String.valueOf(days % 10));
            hour1Text.setText(String.valueOf(hours / 10));
            hour2Text.setText(String.valueOf(hours % 10));
            minute1Text.setText(String.valueOf(minutes / 10));
            minute2Text.setText(String.valueOf(minutes % 10));
            second1Text.setText(String.valueOf(seconds / 10));
            second2Text.setText(String.valueOf(seconds % 10));
            // Only tenths of a second are shown; 234 ms shows 2.
            millisecondText.setText(String.valueOf(milliseconds / 100));

            // The decrement comes after the display, so the first tick shows the full value.
            remainingTime = remainingTime - 100;
            // At the start time the count goes on to the end time. Otherwise it stops once less
            // than one tick remains and switches every digit to the ended state.
            if (remainingTime < 100 && saleTime > 0) {
                buyingText.setText(getResources().getString(R.string.sale_end_buying));
                // If the count reaches 50 ms before the start and saleTime is 3,600,000,
                // remainingTime becomes 3,600,050 and the same timer counts on through the sale.
                remainingTime += saleTime;
                saleTime = 0;
            } else if (remainingTime < 100) {
                cancelTimer();
                showSaleEnded();
            }

        }
    };

    /**
     * The view binder wires this to the back image; it closes the screen.
     */
    @OnClick(R.id.image_topic_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView so that the bound ids exist. initHeader must follow bind
        // because it adds the header to mGridContent.
        setContentView(R.layout.activity_topic_topic);
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("topicId");
        mTextTitle.setText(getIntent().getStringExtra("topic_name"));

        // The header is added before setAdapter, so it is in place when the adapter is set.
        initHeader();
        adapter = new TopicListAdapter(this);
        mGridContent.setAdapter(adapter);
        mGridContent.setOnItemClickListener(this);

        // The response fills the grid and may start the countdown.
        loadTopicData();
    }

    @Override
    public void onDestroy() {
        // Stops the Timer thread so that no new ticks are posted after the screen is destroyed.
        cancelTimer();
        super.onDestroy();
        // Nulls the bound views; onFinished relies on this to detect a screen that has already
        // gone.
        ButterKnife.unbind(this);
    }

    private void loadTopicImage(final TopicUnit topicUnit) {
        // The same topicUnit is captured so that its islimit flag and times are read once the
        // image arrives.
        ImageLoader.getInstance().displayImage(topicUnit.getTopicImg(), topicImage, imageOptions, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a successful image load with islimit equal to "1" reveals the time row and
                // starts the countdown. A failed load, or one that ends after the user left,
                // leaves the row hidden.
                if (topicUnit.getIslimit().equals("1") && !isFinishing()) {
                    timeLayout.setVisibility(View.VISIBLE);
                    startCountdown(topicUnit.getStart_time(), topicUnit.getEnd_time());
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        });
    }

    /**
     * Picks the phase by comparing now with the start and end times. Slashes become dashes before
     * TimeUtil.parseDateTime runs. For example, with now at 10:00, a start at 12:00 and an end at
     * 14:00, remainingTime and saleTime are both 7,200,000.
     */
    private void startCountdown(String stringStartTime, String stringEndTime) {
        // Stops any earlier timer, so two timers never decrement remainingTime at once.
        cancelTimer();

        stringStartTime = stringStartTime.replaceAll("/", "-");
        stringEndTime = stringEndTime.replaceAll("/", "-");
        Log.d("=========>>", "startTime--->" + stringStartTime + "\tendTime--->" + stringEndTime);
        Date startTime = TimeUtil.parseDateTime(stringStartTime);
        Date endTime = TimeUtil.parseDateTime(stringEndTime);
        if (TimeUtil.currentTimeMillis() < startTime.getTime()) {
            buyingText.setText(getResources().getString(R.string.sale_start_buying));
            remainingTime = startTime.getTime() - TimeUtil.currentTimeMillis();
            saleTime = endTime.getTime() - startTime.getTime();
        } else if (TimeUtil.currentTimeMillis() > startTime.getTime() && TimeUtil.currentTimeMillis() < endTime.getTime()) {
            buyingText.setText(getResources().getString(R.string.sale_end_buying));
            remainingTime = endTime.getTime() - TimeUtil.currentTimeMillis();
            saleTime = 0;
        } else {
            buyingText.setText(getResources().getString(R.string.sale_buying_has_ended));
            showSaleEnded();
        }

        // A timer is scheduled only when more than one 100 ms tick remains.
        if (remainingTime > 100) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs on its own thread, so it only posts a message; handleMessage
                    // ignores what and does all view work.
                    Message message = new Message();
                    message.what = 0;
                    timerHandler.sendMessage(message);
                }
            };
            timer = new Timer();
            // The first tick runs at once, then one runs every 100 ms, matching the 100 taken off
            // per tick and the tenths digit.
            timer.schedule(timerTask, 0, 100);
        }
    }

    private void initHeader() {
        // Inflated with no parent, then attached to the grid as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_sale_header, null);
        topicImage = (ImageView) headerView.findViewById(R.id.image_layout_sale_header_topic);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.layout_sale_header_topic_time);
        // Stays hidden unless the banner loads and islimit is "1".
        timeLayout.setVisibility(View.GONE);
        buyingText = (TextView) headerView.findViewById(R.id.text_layout_sale_header_buying);
        day1Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_day1);
        day2Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_day2);
        hour1Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_hour1);
        hour2Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_hour2);
        minute1Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_minute1);
        minute2Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_minute2);
        second1Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_second1);
        second2Text = (TextView) headerView.findViewById(R.id.text_layout_sale_header_second2);
        millisecondText = (TextView) headerView.findViewById(R.id.text_layout_sale_header_millisecond);
        mGridContent.addHeaderView(headerView);

        // The same placeholder is shown while loading, for an empty URI and on failure; images are
        // cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_banner)
                .showImageForEmptyUri(R.drawable.image_load_banner)
                .showImageOnFail(R.drawable.image_load_banner)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    private void loadTopicData() {
        // The request carries the current user's token and the topic id.
        RequestParams params = ApiRequestParams.buildApiParams("GetSpecialTopic");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("topicId", topicId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                com.debug.log.Logger.log(result);
                // The whole response is parsed into TopicInfo; the topic and the goods list both
                // come from its data.
                TopicInfo topicInfo = new Gson().fromJson(result, TopicInfo.class);
                // The countdown can start only through the banner load, so a topic with an empty
                // image URL never shows it.
                if (!TextUtils.isEmpty(topicInfo.getData().getTopic().getTopicImg())) {
                    loadTopicImage(topicInfo.getData().getTopic());
                }

                if (!StringUtil.isBlank(topicInfo.getData().getTopic().getEnd_time())) {
                    try {
                        // A parse failure on the end time is swallowed and leaves the goods not
                        // sold out.
                        if (TimeUtil.currentTimeMillis() > TimeUtil.parseDateTime(topicInfo.getData().getTopic().getEnd_time().replaceAll("/", "-")).getTime()) {
                            // setSoldOut is called before setTopics.
                            adapter.setSoldOut(true);
                        }
                    } catch (Exception e) {
                    }
                }

                // The goods list is set even when the banner is missing or the end time is blank.
                adapter.setTopics(topicInfo.getData().getGoodsList());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every request error shows the same no-network toast.
                Toast.makeText(TopicActivity.this, getResources().getString(R.string.toast_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onDestroy unbinds the views when the user leaves before the reply arrives.
                if (mLayoutProgress == null) return;
                mLayoutProgress.showContent();
            }
        });
    }

    /**
     * Turns all nine digit views grey and sets each to 0, so the ended state looks the same
     * whether it is reached by the timer or found at once.
     */
    private void showSaleEnded() {
        buyingText.setText(getResources().getString(R.string.sale_buying_has_ended));
        day1Text.setBackgroundResource(R.drawable.background_timetext_gray);
        day1Text.setText("0");
        day2Text.setBackgroundResource(R.drawable.background_timetext_gray);
        day2Text.setText("0");
        hour1Text.setBackgroundResource(R.drawable.background_timetext_gray);
        hour1Text.setText("0");
        hour2Text.setBackgroundResource(R.drawable.background_timetext_gray);
        hour2Text.setText("0");
        minute1Text.setBackgroundResource(R.drawable.background_timetext_gray);
        minute1Text.setText("0");
        minute2Text.setBackgroundResource(R.drawable.background_timetext_gray);
        minute2Text.setText("0");
        second1Text.setBackgroundResource(R.drawable.background_timetext_gray);
        second1Text.setText("0");
        second2Text.setBackgroundResource(R.drawable.background_timetext_gray);
        second2Text.setText("0");
        millisecondText.setBackgroundResource(R.drawable.background_timetext_gray);
        millisecondText.setText("0");
    }

    /**
     * Does nothing when no timer exists. Timer.cancel stops any future runs of the task, and both
     * fields are cleared so a later call starts fresh.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The goods id is passed under the key "good_id". Grid positions count the header's cells
        // first, so the item comes from the grid's own adapter.
        Object item = parent.getItemAtPosition(position);
        // Header cells or null items fail the instanceof test and are ignored.
        if (item instanceof TopicListInfo) {
            startActivity(new Intent(this, CommodtiyDetailsActivity.class)
                    .putExtra("good_id", ((TopicListInfo) item).getGoods_id()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to MobclickAgent, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
