/*
 * Robolectric tests of the home tab of MainActivity against a seeded backend. They read the
 * banner, the horn line, the floor rows and the shortcut icons, then tap each one. Expected taps
 * sit in tables of activity class and string extras, which expect checks against the next started
 * intent. seed is called with pairs of strings, each first string followed by what it becomes in
 * the backend's data, so a test can change what a load or refresh returns. One test checks that
 * Navigator does not keep a screen alive after it is destroyed.
 */
package com.calribex.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.calribex.R;
import com.calribex.moudle.bean.ActivityList;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodityListActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.home.AccountManagerActivity;
import com.calribex.ui.home.SearchActivity;
import com.calribex.ui.home.SearchResultActivity;
import com.calribex.ui.topic.TopicActivity;
import com.calribex.ui.user.MyOrderActivity;
import com.calribex.ui.user.FeedBackActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.Navigator;
import com.calribex.util.UserPrefs;
import com.calribex.widget.PtrDistanceLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: feed and refresh, update prompt, banner / horn / floor taps, shortcuts, hot categories, search (jobs 5-13). */
public class HomeTest extends ScreenTestBase {

    /**
     * Base of the backend's pages, expected in web view and download intents.
     */
    private static final String API = "http://api.shop.example/";

    @Test
    public void feedFillsAndPullToRefreshPromptsForcedUpdate() {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.pager_home_header_banner);
        waitFor(() -> pager.getChildCount() > 0);
        // Each banner page carries its ActivityList bean as the view tag.
        assertEquals("限时抢购", ((ActivityList) pager.getChildAt(0).getTag()).getAct_name());
        ListView list = main.findViewById(R.id.lv_home_lists);
        // Row 0 is the header, so the topic floors are rows 1 and 2.
        assertEquals("今日推荐", text(rowAt(list, 1), R.id.text_commodity_item_topic));
        assertEquals("夏日专题", text(rowAt(list, 2), R.id.text_commodity_item_topic));
        View speaker = main.findViewById(R.id.layout_home_header_speaker);
        waitFor(() -> text(main, R.id.text_home_header_speaker_title).equals("新品"));
        assertEquals("混合坚果礼盒上架", text(main, R.id.text_home_header_speaker_desc));
        UserPrefs prefs = UserPrefs.getInstance(main);
        // The first load stores the topic id and the hotline in the preferences.
        assertEquals("1", prefs.get("topic_id"));
        assertEquals("400-800-1234", prefs.get("consumer_hotline"));
        assertNull("lowest version 0 is below 1.0: no prompt", ShadowDialog.getLatestDialog());

        // The backend now wants version 2 at least, has no horns and another hotline; the user pulls to refresh.
        seed("\"version_lowest\": \"0\"", "\"version_lowest\": \"2\"", "\"hornList\"", "\"noHorns\"",
                "\"hotline\": \"400-800-1234\"", "\"hotline\": \"400-800-9999\"");
        // The seed change applies only to loads after this point, so the pull is what brings it
        // in.
        PtrDistanceLayout ptr = main.findViewById(R.id.ptr_home_layou);
        pullToRefresh(ptr);
        // The new lowest version 2 is above the app's version, so the refresh shows the update
        // prompt. The same reply hides the horn line and stores the new hotline.
        Dialog prompt = shownDialog();
        assertEquals("检测到最新版本，请及时更新", message(prompt));
        assertEquals(View.GONE, speaker.getVisibility());
        assertEquals("400-800-9999", prefs.get("consumer_hotline"));
        waitFor(() -> {
            advance(100);  // the refresh header stays at least 1 s
            return !ptr.isRefreshing();
        });
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The update button opens the download page with a view intent.
        Intent view = next(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(API + "download.html", view.getDataString());

    }

    @Test
    public void bannerHornAndTopicFloorTapsOpenByClickType() {
        // The 4th button of the 2nd floor loses its click type, so a tap on it must start nothing,
        // checked on row 2 below.
        seed("floor/24.png\", \"click_type\": \"2\"", "floor/24.png\", \"click_type\": \"\"");  // 2nd floor, 4th button
        MainActivity main = startMain().get();

        // Each entry is the expected activity, then extras as key and value pairs, the shape
        // expect reads.
        Object[][] banner = {
                {TopicActivity.class, "topicId", "1", "topic_name", "限时抢购"},
                {CommodtiyDetailsActivity.class, "good_id", "102"},
                {WebViewActivity.class, "title", "关于我们", "url", API + "about_us.html"},
                {SearchResultActivity.class, "searchMsg", "坚果"},
                {CommodityListActivity.class, "main_id", "913", "sub_id", "0"},
                {CommodityBrandsActivity.class, "brandId", "1"}};
        ViewPager pager = main.findViewById(R.id.pager_home_header_banner);
        for (int k = 0; k < banner.length; k++) {
            // Without smooth scroll, the page is placed at the pager's scroll offset at once.
            pager.setCurrentItem(k, false);  // swiped to page k
            settle(0);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The pager also keeps neighbour pages laid out. Only the child whose left edge
                // equals scrollX is on screen, so exactly that one is clicked.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                }
            }
            expect(main, banner[k]);
        }

        ListView list = main.findViewById(R.id.lv_home_lists);
        Object[][] floor = {
                {R.id.button_commodity_item_topic1, TopicActivity.class, "topicId", "1", "topic_name", "限时抢购"},
                {R.id.button_commodity_item_topic2, CommodtiyDetailsActivity.class, "good_id", "101"},
                {R.id.button_commodity_item_topic3, WebViewActivity.class, "title", "支付方式", "url", API + "payment_method.html"},
                {R.id.button_commodity_item_topic4, CommodtiyDetailsActivity.class, "good_id", "113"}};
        for (Object[] f : floor) {
            // Floor buttons are looked up again on each pass, since rowAt returns the row as
            // currently laid out.
            rowAt(list, 1).findViewById((Integer) f[0]).performClick();
            expect(main, Arrays.copyOfRange(f, 1, f.length));
        }
        rowAt(list, 2).findViewById(R.id.button_commodity_item_topic4).performClick();
        assertNothingStarted(main);

        // Horns rotate every 5 s (starting at the 2nd); a tap acts on the horn shown.
        Object[][] horns = {
                {"新品", CommodtiyDetailsActivity.class, "good_id", "101"},
                {"公告", WebViewActivity.class, "title", "公告", "url", API + "payment_method.html"},
                {"热搜", SearchResultActivity.class, "searchMsg", "牛奶"},
                {"饮料", CommodityListActivity.class, "main_id", "913", "sub_id", "918"},
                {"品牌", CommodityBrandsActivity.class, "brandId", "2"},
                {"抢购", TopicActivity.class, "topicId", "1", "topic_name", "抢购"}};
        for (Object[] h : horns) {
            // The wait goes through all 6 horns in rotation order, and each tap is checked against
            // the horn then shown.
            waitFor(() -> text(main, R.id.text_home_header_speaker_title).equals(h[0]));
            main.findViewById(R.id.layout_home_header_speaker).performClick();
            expect(main, Arrays.copyOfRange(h, 1, h.length));
        }
    }

    @Test
    public void shortcutsHotCategoriesFloorsAndSearchOpenTheirScreens() {
        // The controller is kept for newIntent further down.
        ActivityController<MainActivity> c = startMain();
        MainActivity main = c.get();
        // The six hot categories each show their own picture.
        Set<Integer> pictures = new HashSet<>();
        for (int id : new int[]{R.id.image_home_header_type1, R.id.image_home_header_type2, R.id.image_home_header_type3,
                R.id.image_home_header_type4, R.id.image_home_header_type5, R.id.image_home_header_type6}) {
            pictures.add(shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        // Six distinct resource ids show that no two icons use the same picture.
        assertEquals(6, pictures.size());
        Object[][] taps = {
                {R.id.image_home_header_new, CommodityListActivity.class, "main_id", "0", "sub_id", "0", "click_type", "home_news"},
                {R.id.image_home_header_logistics, MyOrderActivity.class, "type", "1"},
                {R.id.image_home_header_service, UserLoginActivity.class},
                {R.id.image_home_header_type1, CommodityListActivity.class, "main_id", "1065", "sub_id", "0"},
                {R.id.image_home_header_type2, CommodityListActivity.class, "main_id", "1032", "sub_id", "0"},
                {R.id.image_home_header_type3, CommodityListActivity.class, "main_id", "914", "sub_id", "0"},
                {R.id.image_home_header_type4, CommodityListActivity.class, "main_id", "913", "sub_id", "0"},
                {R.id.image_home_header_type5, CommodityListActivity.class, "main_id", "972", "sub_id", "0"},
                {R.id.image_home_search, SearchActivity.class}};
        for (Object[] t : taps) {
            tap(main.findViewById((Integer) t[0]));
            expect(main, Arrays.copyOfRange(t, 1, t.length));
        }
        // The service icon opened the login screen while logged out; once logged in, it opens the
        // account screen.
        login(USER_MOBILE);
        tap(main.findViewById(R.id.image_home_header_service));
        next(main, AccountManagerActivity.class);

        // Category floors are the rows after the header and the 2 topic floors; a topic floor row itself does nothing.
        ListView list = main.findViewById(R.id.lv_home_lists);
        String[] floors = {"1065", "1032", "914", "913", "972"};
        for (int k = 0; k < floors.length; k++) {
            // Positions 3 to 7 follow the header and the 2 topic floors. So k = 0 clicks position
            // 3 and expects main id 1065. A null view only fires the list's item click listener.
            list.performItemClick(null, 3 + k, 3 + k);
            next(main, CommodityListActivity.class, "main_id", floors[k], "sub_id", "0");
        }
        // Position 1 is a topic floor, so the click starts nothing.
        list.performItemClick(null, 1, 1);
        assertNothingStarted(main);

        // 全部 and the 6th hot category select the category tab (MainActivity is singleTask: the intent comes back).
        for (int id : new int[]{R.id.image_home_header_all, R.id.image_home_header_type6}) {
            tap(main.findViewById(id));
            Intent tab = next(main, MainActivity.class, "tab_index", "2");
            assertTrue((tab.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // Hands the intent back through newIntent, as the system does for a singleTask
            // activity, so the category fragment is shown and home is hidden.
            c.newIntent(tab);
            settle(0);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("Tag2").isVisible());
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("Tag1").isHidden());
            // Returns to the home tab, so the next icon is on screen again.
            tap(main.findViewById(R.id.layout_mainactivity_home));
        }
    }

    /** The Navigator keeps no screen that has asked it and then closed (a plain screen: the main one is held elsewhere). */
    @Test
    public void navigatorLetsAClosedScreenGo() {
        // The activity is reachable only through the weak reference, made in a helper so this
        // frame keeps no strong one. gc is retried up to 100 times with short settles, since one
        // call may not collect it.
        WeakReference<FeedBackActivity> closed = navigateAndClose();
        for (int i = 0; i < 100 && closed.get() != null; i++) {
            System.gc();
            settle(20);
        }
        assertNull(closed.get());
    }

    /**
     * Navigator is obtained with the activity as its context, and the activity is then started
     * from and destroyed.
     */
    private static WeakReference<FeedBackActivity> navigateAndClose() {
        ActivityController<FeedBackActivity> c = Robolectric.buildActivity(FeedBackActivity.class).setup();
        Navigator.getInstance(c.get()).startActivity(CommodityListActivity.class, null);
        next(c.get(), CommodityListActivity.class);
        c.pause().stop().destroy();
        return new WeakReference<>(c.get());
    }

    /**
     * The first entry is the activity class; the rest become String extras. copyOfRange into
     * String[] throws ArrayStoreException if any later entry is not a String, so tables must strip
     * view ids before calling.
     */
    private static void expect(MainActivity main, Object[] row) {
        String[] extras = Arrays.copyOfRange(row, 1, row.length, String[].class);
        next(main, (Class<?>) row[0], extras);
    }
}
