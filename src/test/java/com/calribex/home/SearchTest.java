/*
 * Exercises the search screen and the search results screen under Robolectric. The first test
 * drives the search box with IME search actions and reads the history ListView, the empty-history
 * label and the trash icon. It checks that a repeated keyword leaves one row moved to the top,
 * that the history survives a new SearchActivity, and that the trash icon empties it. The second
 * test reseeds the backend so every product matches one keyword, then pages the results grid with
 * swipeToEnd. The third covers the empty-result panel and the offline error panel with its reload
 * button.
 */
package com.calribex.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calribex.R;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.home.SearchActivity;
import com.calribex.ui.home.SearchResultActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search with its history database, and the search results (jobs 14, 15). */
public class SearchTest extends ScreenTestBase {

    @Test
    public void searchKeepsOneHistoryRowPerTextNewestFirstAndClears() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.image_home_search).performClick();
        Intent searchIntent = next(main);
        SearchActivity search = start(SearchActivity.class, searchIntent);
        EditText edit = search.findViewById(R.id.edit_search_layout);
        ListView history = search.findViewById(R.id.list_search_recording);
        assertEquals(View.VISIBLE, search.findViewById(R.id.text_search_recent_none).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.image_search_delete_recording).getVisibility());

        // With the box still empty, the search action must start nothing; this is checked before
        // any keyword is typed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNothingStarted(search);
        // The sequence 坚果, 牛奶, 坚果 leaves two rows, and 219 expects 坚果 above 牛奶. So repeating a
        // text moves its row to the top instead of adding a second row.
        for (String kw : new String[]{"坚果", "牛奶", "坚果"}) {
            edit.setText(kw);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            expectResults(search, kw);
        }
        assertEquals(Arrays.asList("坚果", "牛奶"), rows(history));
        assertEquals(View.GONE, search.findViewById(R.id.text_search_recent_none).getVisibility());

        // Position 1 holds 牛奶 at this point. Tapping it fills the box, runs the search again and
        // moves 牛奶 above 坚果.
        shadowOf(history).performItemClick(1);
        assertEquals("牛奶", edit.getText().toString());
        expectResults(search, "牛奶");
        assertEquals(Arrays.asList("牛奶", "坚果"), rows(history));

        // The history is kept in its database: a new search screen shows it, until the trash icon clears it.
        SearchActivity again = start(SearchActivity.class, searchIntent);
        ListView againHistory = again.findViewById(R.id.list_search_recording);
        assertEquals(Arrays.asList("牛奶", "坚果"), rows(againHistory));
        again.findViewById(R.id.image_search_delete_recording).performClick();
        // Clearing is checked on this screen's adapter and, at 235, on yet another new screen.
        // That shows the clear reaches the stored history, not just this list.
        assertEquals(0, againHistory.getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.text_search_recent_none).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.image_search_delete_recording).getVisibility());
        assertEquals(0, rows(start(SearchActivity.class, searchIntent).findViewById(R.id.list_search_recording)).size());

        again.findViewById(R.id.text_search_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void resultsPageByTwentyAndOpenTheTappedProduct() {
        // seed asserts that the text to replace exists in seed.json before replacing it. The
        // rewritten data lasts only until the next test reseeds.
        seed("\"keywords\": \"", "\"keywords\": \"好物 ");  // every product matches 好物: 27 results
        SearchResultActivity results = start(SearchResultActivity.class, new Intent().putExtra("searchMsg", "好物"));
        GridView grid = results.findViewById(R.id.grid_search_result_view);
        // A page holds 20 items, so the 27 matches arrive as 20 and then 7. items() counts the
        // wrapped adapter, so any header or footer cells of the grid are not counted.
        waitFor(() -> items(grid) == 20);
        assertEquals("好物", text(results, R.id.edit_search_result_layout));
        assertEquals("混合坚果礼盒", text(rowAt(grid, 0), R.id.text_item_default_gridview_name));
        assertEquals("89.00", text(rowAt(grid, 0), R.id.text_item_default_gridview_price));
        assertEquals(View.GONE, rowAt(grid, 0).findViewById(R.id.text_item_default_gridview_retail).getVisibility());

        // Scrolling to the last row asks for page 2. Then 20 + 7 = 27, and the last item sits at
        // position 26.
        swipeToEnd(grid);
        waitFor(() -> items(grid) == 27);
        assertEquals("不锈钢汤锅", text(rowAt(grid, 26), R.id.text_item_default_gridview_name));
        swipeToEnd(grid);  // a third, empty page changes nothing
        // Gives a third page request time to reply before checking that the count is still 27.
        settle(300);
        assertEquals(27, items(grid));

        tapRow(grid, R.id.text_item_default_gridview_name, "每日坚果 30袋");
        next(results, CommodtiyDetailsActivity.class, "good_id", "102");

        // Tapping the field on the results screen ends it with RESULT_OK, handing control back to
        // the search screen that started it for a result.
        results.findViewById(R.id.edit_search_result_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        assertTrue(results.isFinishing());
    }

    @Test
    public void noResultShowsEmptyPanelAndNoNetworkShowsErrorPanelThatReloads() {
        // No seeded product matches 火星. The panel therefore shows its no-result texts, with no
        // reload button and with the pull-to-refresh layout hidden.
        SearchResultActivity results = start(SearchResultActivity.class, new Intent().putExtra("searchMsg", "火星"));
        View panel = results.findViewById(R.id.layout_commoditylist_error);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关商品", text(results, R.id.text_search_result_error_title));
        assertEquals("换个关键词试试", text(results, R.id.text_search_result_error_content));
        assertEquals(View.GONE, results.findViewById(R.id.button_search_result_error).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.ptr_search_result_layout).getVisibility());

        offline();
        SearchResultActivity failed = start(SearchResultActivity.class, new Intent().putExtra("searchMsg", "坚果"));
        View errorPanel = failed.findViewById(R.id.layout_commoditylist_error);
        waitFor(() -> errorPanel.getVisibility() == View.VISIBLE);
        assertEquals("网络加载失败", text(failed, R.id.text_search_result_error_title));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.button_search_result_error).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.bar_search_result_views).getVisibility());

        // With the network back, 重新加载 loads page 1 in place of the panel.
        server.useAsProxy();
        // After the reload, 坚果 yields 5 items, and the panel gives way to the pull-to-refresh
        // layout.
        click(failed, R.id.button_search_result_error);
        GridView grid = failed.findViewById(R.id.grid_search_result_view);
        waitFor(() -> items(grid) == 5);
        assertEquals(View.GONE, errorPanel.getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ptr_search_result_layout).getVisibility());
    }

    /**
     * nextForResult asserts request code 0 and also consumes the plain started-activity entry, so
     * a later assertNothingStarted sees an empty queue.
     */
    private static void expectResults(SearchActivity search, String keyword) {
        assertOpens(nextForResult(search, 0), SearchResultActivity.class, "searchMsg", keyword);
    }

    /**
     * Each row is read through rowAt, which scrolls it into view first, so rows below the visible
     * area are read too. An adapter with no rows gives an empty list.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(rowAt(list, i), R.id.text_item_search_annla));
        }
        return out;
    }
}
