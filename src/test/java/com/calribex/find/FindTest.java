/*
 * Robolectric tests of the find feed, the third tab of MainActivity, checked against the seeded
 * backend. Each test first calls openFind, which clicks the tab button and waits until the list
 * holds 20 posts. Tests then read rows through row, which scrolls a post into view and turns its
 * position into a child index. They also drive the backend directly with post calls under a token
 * from tokenOf, so another user's likes exist without logging the app in. The fields controller,
 * main and list are set by openFind and read by every helper, so openFind must run before any of
 * them.
 */
package com.calribex.find;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.ShopTestBase;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodityListActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.find.PhotoImageActivity;
import com.calribex.ui.home.SearchResultActivity;
import com.calribex.ui.topic.TopicActivity;
import com.calribex.ui.user.ModifyNameActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 31-36: the find feed (third tab of MainActivity). The seed's posts 1..22 are newest first, so post id = row + 1.
 */
public class FindTest extends ShopTestBase {

    /**
     * Kept so a test can pause, stop and destroy the first activity before openFind builds a fresh
     * one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Its adapter is a HeaderViewListAdapter, so list positions count the header views before the
     * posts.
     */
    private ListView list;

    /**
     * The first wait is for the list view, which exists only after the tab's content is shown. The
     * second wait is for 20 posts, one page; the seed's 22 posts give page 2 just 2.
     */
    private void openFind() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.layout_mainactivity_find).performClick();
        waitFor(() -> main.findViewById(R.id.list_find_content) != null);
        list = main.findViewById(R.id.list_find_content);
        waitFor(() -> posts() == 20);
    }

    /**
     * Reads the wrapped adapter, whose count has only posts; the outer adapter also counts header
     * and footer views.
     */
    private int posts() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Scrolls the post of this row into view and returns its row view. */
    private View row(int i) {
        // setSelection takes a list position, so the header count is added. getChildAt indexes
        // only laid-out rows, so the first visible position is subtracted. Example: with 1 header,
        // row(3) selects position 4; if the first visible position is then 3, child 1 is returned.
        list.setSelection(i + list.getHeaderViewsCount());
        // The condition is already true, so the call only gives the layout from setSelection its
        // turn before children are read.
        waitFor(() -> true);
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** A token of the backend for another user, without logging the app in. */
    private static String tokenOf(String mobile) {
        // Asks for a code first, reads that code back from the test server, then logs in with it
        // and returns data.token from the reply.
        post("GetVerifyCodeByMobile", "mobile", mobile);
        return new JsonParser().parse(post("GetUserByVerifyCode", "mobile", mobile, "verifyCode", server.lastCode(mobile)))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** A post of page 1 as the backend shows it to this token. */
    private static JsonObject backendPost(String token, int id) {
        // Posts are newest first with post id = row + 1, so id maps to array index id - 1. Ids
        // above the page's length make JsonArray.get throw.
        return new JsonParser().parse(post("GetShow", "token", token, "pageIndex", "1")).getAsJsonObject()
                .getAsJsonArray("data").get(id - 1).getAsJsonObject();
    }

    private void loadMore() {
        // Scrolls to the last list position, past the posts. The last laid-out child is then the
        // item whose click asks for the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> true);
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    /**
     * Returns the popup Robolectric recorded last for the application. Asserting it is showing
     * makes a failed open fail here rather than on an older popup.
     */
    private PopupWindow openMore(int i) {
        row(i).findViewById(R.id.image_item_find_list_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    // ---- job 31 ----

    @Test
    public void feedPagesAndPullToRefreshReplacesPageOne() {
        // Taken before the tab opens, so the stored refresh time can be checked to fall inside the
        // test's own time window.
        long before = System.currentTimeMillis();
        openFind();
        assertEquals("小明", text(row(0), R.id.text_item_find_list_name));
        // A cached page 1 can fill the list before the backend's reply stores the time.
        waitFor(() -> !"".equals(UserPrefs.getInstance(main).get("find_new_data_time")));
        // The preference holds epoch milliseconds as a string.
        long seen = Long.parseLong((String) UserPrefs.getInstance(main).get("find_new_data_time"));
        assertTrue(seen >= before && seen <= System.currentTimeMillis());

        // Page 2 adds the last 2 posts, 22 in all, and the last of them is row 21.
        loadMore();
        waitFor(() -> posts() == 22);
        assertEquals("小孙", text(row(21), R.id.text_item_find_list_name));
        // A third page is empty, so after settling the count must still be 22.
        loadMore();
        settle(500);
        assertEquals(22, posts());

        // Another user likes post 4 (no likers yet); a pull from the top reloads page 1 in place of the list.
        post("ShowPriseAddOrCancle", "token", tokenOf(OTHER_MOBILE), "showId", "4");
        // The list still shows the state from before the backend change, so post 4 has no like
        // line until a reload.
        assertFalse(shown(row(3), R.id.mtext_item_find_list_love));
        // The pull only counts as a refresh when the list is at its top.
        list.setSelection(0);
        waitFor(() -> true);
        pullDown(main.findViewById(R.id.ptr_find_layout));
        // Falling back to 20 shows that page 1 replaced the list and dropped the 2 posts of page
        // 2.
        waitFor(() -> posts() == 20);
        assertEquals("小红", text(row(3), R.id.mtext_item_find_list_love));
    }

    /**
     * Drags from y 10 to y 600 in 20 moves of 30 px, each timed y ms after the down event. It
     * lifts at 700 ms, then advances 1000 ms so the refresh can run.
     */
    private static void pullDown(View ptr) {
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        advance(1000);
    }

    @Test
    public void pageOneComesFromTheCacheWhenTheNetworkFails() throws Exception {
        // The first open stores page 1. Tearing the activity down before going offline makes the
        // second openFind build a new one that must fill 20 rows without the network.
        openFind();
        controller.pause().stop().destroy();
        offline();
        openFind();
        assertEquals("小明", text(row(0), R.id.text_item_find_list_name));
    }

    @Test
    public void feedReloadsForANewUserAndTheHeaderShowsTheName() {
        openFind();
        View header = main.findViewById(R.id.layout_find_header_name_edit);
        // Hidden while nobody is logged in.
        assertEquals(View.GONE, header.getVisibility());
        assertEquals("小明,小红", text(row(2), R.id.mtext_item_find_list_love));

        // Post 3 is liked by users 1 and 2: as user 2 the app puts the own name first.
        login(OTHER_MOBILE);
        // After the resume, the header shows at once. The like line only changes when the reloaded
        // feed arrives, hence the wait below.
        controller.pause().resume();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("小红", text(main.getWindow().getDecorView(), R.id.text_find_header_name1));
        waitFor(() -> "小红,小明".equals(text(row(2), R.id.mtext_item_find_list_love)));

        header.performClick();
        next(main, ModifyNameActivity.class);
    }

    // ---- job 32 ----

    @Test
    public void postsShowTheirKindPicturesBuyWebCardAndLikeLine() {
        // Likes post 2 as the main test user, so row 1's like line has a name before its count.
        post("ShowPriseAddOrCancle", "token", tokenOf(USER_MOBILE), "showId", "2");
        openFind();
        // Row 0 is a share post: one picture, no grid or web card, and a buy link to goods 101.
        View share = row(0);
        assertTrue(shown(share, R.id.image_item_find_list_pic));
        assertFalse(shown(share, R.id.layout_item_find_list_grid_pic));
        assertFalse(shown(share, R.id.layout_item_find_list_web));
        assertEquals("小红", text(share, R.id.mtext_item_find_list_love));
        share.findViewById(R.id.text_item_find_list_look).performClick();
        next(main, CommodtiyDetailsActivity.class, "good_id", "101");

        // Row 1 is a quality post: a web card instead of pictures and no buy link. Its like line
        // shows the likers' names, then the total count.
        View quality = row(1);
        assertTrue(shown(quality, R.id.layout_item_find_list_web));
        assertFalse(shown(quality, R.id.text_item_find_list_look));
        assertFalse(shown(quality, R.id.image_item_find_list_pic));
        assertEquals("坚果怎么挑", text(quality, R.id.text_item_find_list_webcontent));
        assertEquals("小明...61人赞", text(quality, R.id.mtext_item_find_list_love));
        quality.findViewById(R.id.layout_item_find_list_web).performClick();
        Intent web = next(main, WebViewActivity.class, "url", "http://api.shop.example/about_us.html");
        assertEquals("坚果怎么挑", web.getStringExtra("title"));

        // Row 2's 4 pictures take cells 0, 1, 3 and 4, a 2 by 2 block in a grid of 9 cells, 3
        // wide. Rows 3 and 4 fill all 9 cells and the first 2.
        assertCells(row(2), 0, 1, 3, 4);
        assertCells(row(3), 0, 1, 2, 3, 4, 5, 6, 7, 8);
        assertCells(row(4), 0, 1);
    }

    /**
     * Looks up each of the 9 cell ids by name and joins the visible indices into a digit string.
     * It compares that with the expected indices joined the same way, so 0, 1, 3, 4 must read
     * "0134". Single digits are enough, since indices only run 0 to 8.
     */
    private static void assertCells(View row, int... visible) {
        assertTrue(shown(row, R.id.layout_item_find_list_grid_pic));
        assertFalse(shown(row, R.id.image_item_find_list_pic));
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            int id = row.getResources().getIdentifier("image_item_find_list_grid_" + i, "id", "com.calribex");
            if (shown(row, id)) {
                cells.append(i);
            }
        }
        StringBuilder want = new StringBuilder();
        for (int i : visible) {
            want.append(i);
        }
        assertEquals(want.toString(), cells.toString());
    }

    @Test
    public void nameAndAvatarOpenThePostTargetByClickType() {
        // Rows 0 to 5 have different click types. A click on the name or the avatar opens the
        // screen of that type, with the post's target in the extras.
        openFind();
        row(0).findViewById(R.id.text_item_find_list_name).performClick();
        next(main, CommodtiyDetailsActivity.class, "good_id", "101");
        row(1).findViewById(R.id.image_item_find_list_header).performClick();
        next(main, WebViewActivity.class, "url", "http://api.shop.example/about_us.html");
        row(2).findViewById(R.id.text_item_find_list_name).performClick();
        Intent topic = next(main, TopicActivity.class, "topicId", "1");
        assertEquals("小红", topic.getStringExtra("topic_name"));
        row(3).findViewById(R.id.text_item_find_list_name).performClick();
        next(main, SearchResultActivity.class, "searchMsg", "牛奶");
        row(4).findViewById(R.id.text_item_find_list_name).performClick();
        Intent category = next(main, CommodityListActivity.class, "main_id", "913");
        assertEquals("917", category.getStringExtra("sub_id"));
        row(5).findViewById(R.id.text_item_find_list_name).performClick();
        next(main, CommodityBrandsActivity.class, "brandId", "1");
    }

    @Test
    public void longPressOnTheTextCopiesIt() {
        openFind();
        // The long press opens a list dialog; its first item copies the post text to the clipboard
        // and shows a toast.
        row(0).findViewById(R.id.text_item_find_list_content).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("复制", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu.getListView()).performItemClick(0);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("每天一包，办公室必备。", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    // ---- job 33 ----

    @Test
    public void likeAndUnlikeUpdateTheLineAndTheBackend() {
        // Logged in as the main test user, whose name the like line then puts first.
        login(USER_MOBILE);
        openFind();
        assertEquals("小红", text(row(0), R.id.mtext_item_find_list_love));
        PopupWindow popup = openMore(0);
        View menu = popup.getContentView();
        assertEquals(main.getString(R.string.praise), text(menu, R.id.text_popupwindow_find_more_praise));
        menu.findViewById(R.id.layout_popupwindow_find_more_praise).performClick();
        // The menu closes on the tap, and the line changes at once, before the backend answers.
        assertFalse(popup.isShowing());
        assertEquals("小明,小红", text(row(0), R.id.mtext_item_find_list_love));
        // Polls the backend until it records the like. The count is then 2: the earlier like plus
        // this one.
        waitFor(() -> backendPost(token(), 1).get("show_is_prise").getAsString().equals("1"));
        assertEquals("2", backendPost(token(), 1).get("show_priseCount").getAsString());

        openMore(0);
        assertEquals(main.getString(R.string.cancel), text(menu, R.id.text_popupwindow_find_more_praise));
        menu.findViewById(R.id.layout_popupwindow_find_more_praise).performClick();
        assertEquals("小红", text(row(0), R.id.mtext_item_find_list_love));
        // Taking the like back is also sent to the backend, which is polled until it shows 0.
        waitFor(() -> backendPost(token(), 1).get("show_is_prise").getAsString().equals("0"));

        // The only like of post 6: the line shows at once, and goes when it is taken back (count 0).
        openMore(5).getContentView().findViewById(R.id.layout_popupwindow_find_more_praise).performClick();
        assertTrue(shown(row(5), R.id.mtext_item_find_list_love));
        openMore(5).getContentView().findViewById(R.id.layout_popupwindow_find_more_praise).performClick();
        assertFalse(shown(row(5), R.id.mtext_item_find_list_love));
    }

    @Test
    public void likeNeedsLogin() {
        openFind();
        // Without login, the like entry opens the login screen instead of liking.
        openMore(0).getContentView().findViewById(R.id.layout_popupwindow_find_more_praise).performClick();
        next(main, UserLoginActivity.class);
        settle(300);
        // An empty token reads page 1 as a guest. The settle first gives any stray like request
        // time to arrive.
        assertEquals("1", backendPost("", 1).get("show_priseCount").getAsString());
        assertEquals("小红", text(row(0), R.id.mtext_item_find_list_love));
    }

    // ---- job 34 ----

    @Test
    public void onlySharePostsOfferSharing() {
        openFind();
        // A quality post (type 1) offers no sharing: grey entry, and a tap opens nothing.
        View menu = openMore(1).getContentView();
        // The grey icon is checked through the resource its drawable was created from.
        assertEquals(R.drawable.icon_popupwindow_find_message_no,
                shadowOf(((ImageView) menu.findViewById(R.id.image_popupwindow_find_more_share)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.app_gray),
                ((TextView) menu.findViewById(R.id.text_popupwindow_find_more_share)).getCurrentTextColor());
        menu.findViewById(R.id.layout_popupwindow_find_more_share).performClick();
        // No dialog at all shows that the tap on the grey entry did nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- job 35 ----

    @Test
    public void pictureOpensTheViewerThatZoomsInSavesAndZoomsOutOnTap() {
        openFind();
        String url = "http://img.shop.example/show/1_1.png";
        row(0).findViewById(R.id.image_item_find_list_pic).performClick();
        Intent open = next(main, PhotoImageActivity.class);
        // A single-picture post passes its one picture as a one-item list.
        assertEquals(new ArrayList<>(java.util.Collections.singletonList(url)), open.getStringArrayListExtra("INTENT_IMAGE_URL_TAG"));

        // The viewer is built from the very intent the feed sent, to check it on its own.
        PhotoImageActivity viewer = Robolectric.buildActivity(PhotoImageActivity.class, open).setup().get();
        View save = viewer.findViewById(R.id.layout_photoimage_save);
        // Only after this wait must the save bar be visible and the backdrop black.
        advance(400);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(viewer.getResources().getColor(R.color.black),
                ((ColorDrawable) viewer.findViewById(R.id.layout_photoimage_group).getBackground()).getColor());

        viewer.findViewById(R.id.button_photoimage_save).performClick();
        // Saving ends with a toast and a media scanner broadcast, which asks the system to index
        // the saved file.
        waitFor(() -> viewer.getString(R.string.save_to_phone_album).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));

        View photo = viewer.findViewById(R.id.images_item_photoimage_detail);
        // Waits for the picture to load, so the view has a drawable to take the tap.
        waitFor(() -> ((ImageView) photo).getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap is confirmed after the double-tap timeout (300 ms), then the image zooms out (300 ms).
        advance(800);
        assertEquals(View.GONE, save.getVisibility());
        // The single tap hides the save bar and closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void gridPictureOpensTheViewerAtItsIndex() {
        openFind();
        // Cell 4 holds the 4th picture, since 4 pictures use cells 0, 1, 3 and 4. The position
        // passed on is therefore 3, not the cell number.
        View cell = row(2).findViewById(R.id.image_item_find_list_grid_4);
        cell.performClick();
        Intent open = next(main);
        ArrayList<String> urls = open.getStringArrayListExtra("INTENT_IMAGE_URL_TAG");
        assertEquals(4, urls.size());
        assertEquals("http://img.shop.example/show/3_4.png", urls.get(3));
        assertEquals(3, open.getIntExtra("INTENT_IMAGE_POSITION_TAG", -1));
        // Along with the cell width, the gap width is passed, read from the spacer view; it must
        // be positive.
        assertEquals(cell.getWidth(), open.getIntExtra("INTENT_IMAGE_W_TAG", -1));
        assertEquals(main.findViewById(R.id.view_find_width).getWidth(), open.getIntExtra("INTENT_IMAGE_INTERVAL_TAG", -1));
        assertTrue(open.getIntExtra("INTENT_IMAGE_INTERVAL_TAG", -1) > 0);

        PhotoImageActivity viewer = Robolectric.buildActivity(PhotoImageActivity.class, open).setup().get();
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.hacky_photoimage_pager);
        // The pager opens on the tapped picture and holds all 4 pictures of the post.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
    }

    // ---- job 36 ----

    @Test
    public void moreMenuOpensTheGoodsForm() {
        openFind();
        // The first menu item opens the goods form in the web view with its title.
        main.findViewById(R.id.image_find_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("我要分享好货", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu.getListView()).performItemClick(0);
        Intent form = next(main, WebViewActivity.class, "url", "http://form.example/f.php?t=FORM_ID");
        assertEquals("分享好货", form.getStringExtra("title"));

        main.findViewById(R.id.image_find_more).performClick();
        menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second item only closes the menu and starts no screen.
        shadowOf(menu.getListView()).performItemClick(1);
        waitFor(() -> true);
        assertFalse(menu.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
