/*
 * Drives the favourites and browsing-history screens end to end against the test server, using
 * helpers inherited from UserTestBase such as login, start, waitFor, post and next. The helpers
 * here open the favourites screen and wait for its first load to end, find its grid, count only
 * real item cells, and open a product page so a history entry can be recorded. Tests that need a
 * user's server data log in before opening a screen. Tests that go offline switch back with
 * server.useAsProxy before the next request that must succeed.
 */
package com.calribex.user;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.WrapperListAdapter;

import com.calribex.R;
import com.calribex.moudle.bean.FavoritesData;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.user.FavoritesActivity;
import com.calribex.ui.user.HistoryActivity;
import com.calribex.util.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 54 (favourites) and 55 (browsing history). */
public class FavoritesHistoryTest extends UserTestBase {

    private static GridView grid(FavoritesActivity a) {
        return a.findViewById(R.id.grid_favorites_view);
    }

    /** Favourites shown (the grid's own adapter, without the load-more footer cells). */
    private static int count(GridView g) {
        // The grid's adapter is a wrapper that also holds the load-more footer cells, so the count
        // is taken from the wrapped adapter; counting through the wrapper would add the footer
        // cells and break the 3, 20 and 24 checks.
        return ((WrapperListAdapter) g.getAdapter()).getWrappedAdapter().getCount();
    }

    private static FavoritesActivity favorites() {
        FavoritesActivity a = start(FavoritesActivity.class);
        // The loading bar going to GONE marks the end of the first request, so callers see the
        // loaded grid or the error panel rather than a request still in flight.
        waitFor(() -> a.findViewById(R.id.bar_favorites_views).getVisibility() == View.GONE);
        return a;
    }

    private static void view(String goodId) {
        // Opens the product page by its good_id extra, as a row tap does; the 1500 ms settle gives
        // its request time to finish so the view can be recorded before the page is finished.
        CommodtiyDetailsActivity d = start(CommodtiyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodtiyDetailsActivity.class).putExtra("good_id", goodId));
        settle(1500);
        d.finish();
    }

    /** Job 54: newest favourite first, sold-out and off-shelf marks, market price, row opens the product. */
    @Test
    public void favoritesListWithMarks() {
        login(USER_MOBILE);
        FavoritesActivity a = favorites();
        GridView g = grid(a);
        // The test user holds three favourites, listed newest first: the sold-out one is row 0 and
        // the on-sale product 101 is row 2.
        assertEquals(3, count(g));
        View soldOut = row(g, 0), offShelf = row(g, 1), onSale = row(g, 2);
        assertEquals("碧根果", text(soldOut, R.id.text_item_favorites_name));
        assertEquals("已售罄", text(soldOut, R.id.text_item_favorites_type));
        assertEquals("已下架", text(offShelf, R.id.text_item_favorites_type));
        assertTrue(shown(soldOut, R.id.text_item_favorites_type) && shown(offShelf, R.id.text_item_favorites_type));
        // Only unavailable products show the state mark; the on-sale row hides it and shows the
        // prices instead.
        assertFalse(shown(onSale, R.id.text_item_favorites_type));
        assertEquals("119.00", text(onSale, R.id.text_item_favorites_price));
        assertTrue(shown(onSale, R.id.text_item_favorites_renminbi));
        assertEquals("建议零售价：￥119.00", text(onSale, R.id.text_item_favorites_retail));

        // Position and id 2 go to the grid's item click listener, which must start the product
        // page with that row's goods id.
        g.performItemClick(onSale, 2, 2);
        assertEquals("101", next(a, CommodtiyDetailsActivity.class).getStringExtra("good_id"));
    }

    /** Job 54: 20 a page, the footer appends the next page; a failed next page keeps the grid shown. */
    @Test
    public void favoritesPaging() {
        login(USER_MOBILE);
        // Adds goods 102 to 124 except 105 and 108: 23 ids minus 2 gives 21 new favourites, plus
        // the 3 seeded makes 24, one full page of 20 and a second page of 4.
        for (int id = 102; id <= 124; id++) {
            if (id != 105 && id != 108) post("AddGoodsGallery", "token", token(), "goodsId", String.valueOf(id));
        }
        FavoritesActivity a = favorites();
        assertEquals(20, count(grid(a)));
        // Offline, the next-page request fails; the load-more layout must stay visible with its 20
        // cells instead of giving way to the error panel.
        offline();
        tapLoadMore((LoadMoreGridViewContainer) a.findViewById(R.id.load_more_favorites_layout));
        waitFor(() -> a.findViewById(R.id.bar_favorites_views).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.load_more_favorites_layout).getVisibility());
        server.useAsProxy();
        tapLoadMore((LoadMoreGridViewContainer) a.findViewById(R.id.load_more_favorites_layout));
        // The second tap, back online, appends the remaining 4; position 23 is the oldest
        // favourite, 101, because newer additions come first.
        waitFor(() -> count(grid(a)) == 24);
        assertEquals("101", ((FavoritesData) grid(a).getItemAtPosition(23)).getGoods_id());
    }

    /** Job 54: no favourites → empty panel whose button goes shopping; a failed load → retry panel that reloads. */
    @Test
    public void favoritesEmptyAndErrorPanels() throws Exception {
        login(OTHER_MOBILE);
        FavoritesActivity empty = favorites();
        // A user with no favourites gets the error panel in its empty form: a title and no content
        // line.
        waitFor(() -> empty.findViewById(R.id.layout_favorites_error).getVisibility() == View.VISIBLE);
        assertEquals("您还没有收藏商品哦", text(empty, R.id.text_favorites_error_title));
        assertEquals(View.GONE, empty.findViewById(R.id.text_favorites_error_content).getVisibility());
        click(empty, R.id.button_favorites_error);
        // The empty panel's button opens the main screen on tab 1 and closes favourites; the
        // failure panel's button instead reloads in place, so that screen must not be finishing.
        assertEquals(1, next(empty, MainActivity.class).getIntExtra("tab_index", -1));
        assertTrue(empty.isFinishing());

        login(USER_MOBILE);
        offline();
        FavoritesActivity failed = favorites();
        waitFor(() -> failed.findViewById(R.id.layout_favorites_error).getVisibility() == View.VISIBLE);
        assertEquals("网络加载失败", text(failed, R.id.text_favorites_error_title));
        server.useAsProxy();
        click(failed, R.id.button_favorites_error);
        waitFor(() -> count(grid(failed)) == 3);
        assertEquals(View.GONE, failed.findViewById(R.id.layout_favorites_error).getVisibility());
        assertFalse(failed.isFinishing());
    }

    /** Job 55: viewed products are listed once each (not while logged out); a row opens the product; none → empty panel. */
    @Test
    public void historyFromProductViews() {
        // Started while logged out with no recorded views, so the empty panel shows in place of
        // the grid.
        HistoryActivity none = start(HistoryActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_history_error).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.grid_history_views).getVisibility());
        click(none, R.id.button_history_error);
        assertEquals(1, next(none, MainActivity.class).getIntExtra("tab_index", -1));
        assertTrue(none.isFinishing());

        // Viewed before login, so 103 must not be among the two rows counted below.
        view("103"); // logged out: price hidden, not recorded
        login(USER_MOBILE);
        view("102");
        view("104");
        view("102");
        // Views of 102, 104 and 102 give two rows: the repeat adds none, and 104's row stays ahead
        // of 102's.
        HistoryActivity h = start(HistoryActivity.class);
        GridView g = h.findViewById(R.id.grid_history_views);
        assertEquals(View.VISIBLE, g.getVisibility());
        assertEquals(2, g.getAdapter().getCount());
        assertEquals("海盐薯片", text(row(g, 0), R.id.text_item_default_gridview_name));
        assertEquals("每日坚果 30袋", text(row(g, 1), R.id.text_item_default_gridview_name));
        assertEquals("128.00", text(row(g, 1), R.id.text_item_default_gridview_price));
        g.performItemClick(row(g, 1), 1, 1);
        assertEquals("102", next(h, CommodtiyDetailsActivity.class).getStringExtra("good_id"));
        // Opening a product from the history keeps the session.
        assertTrue(UserManager.isLogin());
    }
}
