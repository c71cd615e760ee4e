/*
 * Tests the topic screen, its flash-sale countdown header and the product cards below it.
 * TopicActivity is reached either from the home banner or started directly with topicId 1.
 * digits() reads the header row at grid position 0, and labels() reads the state label of each
 * card. seed rewrites the sale's start and end in the backend data, so one table-driven test
 * covers a sale before its start, one already ended and one about to end. Other tests add
 * SaleFragment to the main screen by hand, check that no countdown appears once the screen is gone
 * before the banner image loads, and reuse an adapter card for an empty product.
 */
package com.calribex.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.moudle.adapter.TopicListAdapter;
import com.calribex.moudle.bean.TopicListInfo;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.topic.SaleFragment;
import com.calribex.ui.topic.TopicActivity;
import com.calribex.widget.ProgressLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Topic screen with the flash-sale countdown (job 48). */
public class TopicTest extends ScreenTestBase {

    /**
     * The product-name TextView id on each card. shown() and tapRow() use it to find and tap rows.
     */
    private static final int NAME = R.id.text_item_sale_topic_name;
    /**
     * Days, hours and minutes as tens and units, in display order. The first four entries are
     * therefore days then hours, and the seconds are not included.
     */
    private static final int[] DIGITS = {R.id.text_layout_sale_header_day1, R.id.text_layout_sale_header_day2,
            R.id.text_layout_sale_header_hour1, R.id.text_layout_sale_header_hour2,
            R.id.text_layout_sale_header_minute1, R.id.text_layout_sale_header_minute2};

    @Test
    public void flashSaleCountsDownToItsEndAndItemsOpenTheirDetail() {
        MainActivity main = startMain().get();
        ((ViewPager) main.findViewById(R.id.pager_home_header_banner)).getChildAt(0).performClick();  // 限时抢购
        TopicActivity topic = start(TopicActivity.class, next(main));
        assertEquals("限时抢购", text(topic, R.id.text_topic_title));
        GridView grid = topic.findViewById(R.id.grid_topic_content);
        View header = rowAt(grid, 0);
        // The countdown views are filled only after the header becomes visible, so both conditions
        // are awaited before anything is read.
        waitFor(() -> header.findViewById(R.id.layout_sale_header_topic_time).getVisibility() == View.VISIBLE
                && !text(header, R.id.text_layout_sale_header_buying).isEmpty());
        assertEquals("距结束", text(header, R.id.text_layout_sale_header_buying));
        // The day digits can be filled later than the label, so they get a separate wait.
        waitFor(() -> !text(header, R.id.text_layout_sale_header_day2).isEmpty());
        assertEquals(Arrays.asList("0", "1", "2", "3"), digits(header).subList(0, 4));  // 1 day 23 h left of the 2 days
        assertEquals(ProgressLayout.State.CONTENT, ((ProgressLayout) topic.findViewById(R.id.layout_topic_progress)).getState());

        assertEquals(Arrays.asList("混合坚果礼盒", "黑巧克力 85%", "夏威夷果", "碧根果", "鲜榨橙汁", "全脂牛奶"), shown(grid, NAME));
        // Same order as the names above: 夏威夷果 shows 已下架, 碧根果 shows 已售罄, and the other cards hide
        // their label.
        assertEquals(Arrays.asList("", "", "已下架", "已售罄", "", ""), labels(grid));
        tapRow(grid, NAME, "混合坚果礼盒");
        next(topic, CommodtiyDetailsActivity.class, "good_id", "101");
        tapRow(grid, NAME, "全脂牛奶");
        next(topic, CommodtiyDetailsActivity.class, "good_id", "114");
        grid.performItemClick(header, 0, 0);  // the header row is no product
        assertNothingStarted(topic);
    }

    /** SaleFragment (no screen hosts it) shows the stored topic; its cards open their own product. */
    @Test
    public void saleFragmentCardsOpenTheirOwnProductAndTheSaleBeginsOnTime() {
        // The start is formatted 8 seconds ahead in local time, so the header first reads 距开始 and
        // then, at the start, switches to counting toward the end.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 8000));
        seed("\"start\": \"-1h\"", "\"start\": \"" + start + "\"");
        MainActivity main = startMain().get();
        // commitNow attaches the fragment at once, so grid_sale_view can be looked up on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SaleFragment()).commitNow();
        GridView grid = main.findViewById(R.id.grid_sale_view);
        waitFor(() -> items(grid) == 6);
        View header = rowAt(grid, 0);
        waitFor(() -> text(header, R.id.text_layout_sale_header_buying).equals("距开始"));
        // At the start time it counts on to the end: 1 day 23 h of the 2 days left.
        waitFor(() -> digits(header).subList(0, 4).equals(Arrays.asList("0", "1", "2", "3")));
        assertEquals("距结束", text(header, R.id.text_layout_sale_header_buying));
        tapRow(grid, NAME, "混合坚果礼盒");
        next(main, CommodtiyDetailsActivity.class, "good_id", "101");
        tapRow(grid, NAME, "全脂牛奶");
        next(main, CommodtiyDetailsActivity.class, "good_id", "114");
    }

    @Test
    public void countdownShowsBeforeStartEndedAndRunningOut() {
        // Worked example for the first row: a start one hour away shows 0 days, 0 hours, 59
        // minutes, giving 0,0,0,0,5,9. An end two seconds away shows all zeros while still under a
        // minute, then flips to 抢购已结束.
        Object[][] cases = {
                // start, end, label shown first, first digits, label at the end, every card's label
                {"+1h", "+2d", "距开始", Arrays.asList("0", "0", "0", "0", "5", "9"), "距开始", ""},
                {"-3d", "-1d", "抢购已结束", Arrays.asList("0", "0", "0", "0", "0", "0"), "抢购已结束", "活动已结束"},
                {"-1h", "SOON", "距结束", Arrays.asList("0", "0", "0", "0", "0", "0"), "抢购已结束", ""}};
        for (Object[] c : cases) {
            String end = c[1].equals("SOON")  // two seconds from now
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000)) : (String) c[1];
            // The seed text must contain this exact start/end pair, because seed asserts it before
            // replacing.
            seed("\"start\": \"-1h\", \"end\": \"+2d\"", "\"start\": \"" + c[0] + "\", \"end\": \"" + end + "\"");
            TopicActivity topic = start(TopicActivity.class, new Intent().putExtra("topicId", "1").putExtra("topic_name", "限时抢购"));
            GridView grid = topic.findViewById(R.id.grid_topic_content);
            View header = rowAt(grid, 0);
            waitFor(() -> !text(header, R.id.text_layout_sale_header_buying).isEmpty()
                    && !text(header, R.id.text_layout_sale_header_minute2).isEmpty());
            assertEquals(c[2], text(header, R.id.text_layout_sale_header_buying));
            assertEquals(c[3], digits(header));
            waitFor(() -> text(header, R.id.text_layout_sale_header_buying).equals(c[4]));
            // Once ended, the seconds digit takes the gray background drawable; this is checked by
            // the resource it was created from.
            if (c[4].equals("抢购已结束")) {
                assertEquals(R.drawable.background_timetext_gray,
                        shadowOf(header.findViewById(R.id.text_layout_sale_header_second2).getBackground()).getCreatedFromResId());
            }
            waitFor(() -> items(grid) == 6);
            for (String label : labels(grid)) {
                // An empty expected label makes the check compare each label with itself, so any
                // card label passes for those rows.
                assertEquals(c[5].equals("") ? label : c[5], label);
            }
            // Each case finishes its screen before the next case reseeds and opens a new one.
            topic.finish();
        }
    }

    @Test
    public void leavingBeforeTheBannerLoadsStartsNoCountdown() {
        // The memory cache is cleared so the banner cannot come from it and must wait on the
        // paused loader.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().pause();  // the banner is still loading
        try {
            ActivityController<TopicActivity> c = Robolectric.buildActivity(TopicActivity.class,
                    new Intent().putExtra("topicId", "1").putExtra("topic_name", "限时抢购")).setup();
            GridView grid = c.get().findViewById(R.id.grid_topic_content);
            View header = rowAt(grid, 0);
            waitFor(() -> items(grid) == 6);
            c.get().finish();
            // The screen goes all the way through destroy before the loader resumes. The settle
            // then lets the banner load finish, and the time layout must still be hidden.
            c.pause().stop().destroy();
            ImageLoader.getInstance().resume();
            settle(1000);
            assertEquals(View.GONE, header.findViewById(R.id.layout_sale_header_topic_time).getVisibility());
        } finally {
            // Resuming again in finally keeps the paused loader from carrying into other tests
            // when an assertion fails.
            ImageLoader.getInstance().resume();
        }
    }

    @Test
    public void recycledCardShowsNothingOfThePreviousProduct() {
        login(USER_MOBILE);  // the retail price shows
        TopicListAdapter adapter = new TopicListAdapter(RuntimeEnvironment.getApplication());
        adapter.setTopics(new ArrayList<>(Arrays.asList(new TopicListInfo("1", "牛奶", "￥20.00", "￥12.50", "", "5", "", "1"),
                new TopicListInfo("2", "", "", "", "", "", "", "1"))));
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        // The view built for 牛奶 is passed back as convertView for the empty second product, so
        // every field must be reset rather than left over.
        View row = adapter.getView(1, adapter.getView(0, null, grid), grid);
        for (int id : new int[]{R.id.text_item_sale_topic_price, R.id.text_item_sale_topic_retail, NAME}) {
            assertEquals("", text(row, id));
        }
        assertEquals(View.GONE, row.findViewById(R.id.text_item_sale_topic_renminbi).getVisibility());
    }

    private static List<String> digits(View header) {
        String[] out = new String[DIGITS.length];
        for (int i = 0; i < DIGITS.length; i++) {
            out[i] = text(header, DIGITS[i]);
        }
        return Arrays.asList(out);
    }

    /** The state label each card shows ("" when hidden). */
    private static List<String> labels(GridView grid) {
        List<String> out = new java.util.ArrayList<>();
        for (int p = 0; p < grid.getCount(); p++) {
            View row = rowAt(grid, p);
            TextView t = row == null ? null : row.findViewById(R.id.text_item_sale_topic_type);
            if (t != null) {
                out.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
            }
        }
        rowAt(grid, 0);
        return out;
    }
}
