/*
 * Drives the category tab, the product list screen and the brand list screen, then one list
 * adapter on its own, and checks what each screen shows and which activity a tap starts. Each test
 * opens screens through the ScreenTestBase helpers and uses waitFor on list sizes, names or
 * visibility, because loading finishes after the triggering call returns. An intent captured from
 * one screen is passed back to start, so the list that is inspected is the one the tab or home
 * screen asked for. offline() and server.useAsProxy() bracket the failing loads, and seed() gets
 * JSON fragments before a reload whose result is then checked.
 */
package com.calribex.category;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.home.ScreenTestBase;
import com.calribex.moudle.adapter.CommodityListAdapter;
import com.calribex.moudle.bean.CommodityListData;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodityListActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.home.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category tab, product lists by category and by brand (jobs 16, 17, 18). */
public class CategoryTest extends ScreenTestBase {

    /**
     * Name text inside each grid cell of both the product list and the brand list; shown(grid,
     * NAME) reads the names in grid order and tapRow finds a cell by this text.
     */
    private static final int NAME = R.id.text_item_default_gridview_name;

    /**
     * The first main category, 营养保健, starts selected. Tapping main row 3 moves the mark and the
     * red name colour to it, and its sub list ends in a 更多商品 row whose name text is hidden.
     */
    @Test
    public void categoryTabShowsChildrenWithMoreRowAndOpensTheirLists() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.layout_mainactivity_category).performClick();
        // settle(0) runs the work the tab click posted, so the fragment tagged Tag2 exists before
        // it is looked up.
        settle(0);
        View tab = main.getSupportFragmentManager().findFragmentByTag("Tag2").getView();
        ListView mains = tab.findViewById(R.id.list_category_mainsort);
        ListView subs = tab.findViewById(R.id.lv_category_subsort);
        // All five main rows must be loaded before the header title and the sub rows describe the
        // default selection.
        waitFor(() -> items(mains) == 5);
        assertEquals("营养保健", text(tab, R.id.text_category_sub_head_title));
        // Only the first two sub names are compared, so any later sub rows do not affect this
        // check.
        assertEquals(Arrays.asList("维生素", "蛋白粉"), shown(subs, R.id.text_item_category_sub_name).subList(0, 2));
        assertEquals(View.VISIBLE, rowAt(mains, 0).findViewById(R.id.view_item_category_main_mark).getVisibility());

        shadowOf(mains).performItemClick(3);
        assertEquals("进口食品", text(tab, R.id.text_category_sub_head_title));
        assertEquals(View.VISIBLE, rowAt(mains, 3).findViewById(R.id.view_item_category_main_mark).getVisibility());
        // Only one mark is visible at a time: row 0 loses it when row 3 gains it.
        assertEquals(View.GONE, rowAt(mains, 0).findViewById(R.id.view_item_category_main_mark).getVisibility());
        assertEquals(main.getResources().getColor(R.color.app_red),
                ((TextView) rowAt(mains, 3).findViewById(R.id.text_item_category_main_name)).getCurrentTextColor());
        View more = rowAt(subs, 3);
        assertEquals("更多商品", text(more, R.id.text_item_category_sub_look));
        assertEquals(View.GONE, more.findViewById(R.id.text_item_category_sub_name).getVisibility());
        assertEquals("饮料冲调", text(rowAt(subs, 2), R.id.text_item_category_sub_name));

        // Sub rows come after the header row: 饮料冲调 is row 2, the "more" row is row 3.
        shadowOf(subs).performItemClick(2);
        // This intent is kept and used below to open the list screen, so the list under test
        // carries the same main_id 913 and sub_id 918 the tab sends.
        Intent drinks = next(main, CommodityListActivity.class, "main_id", "913", "sub_id", "918");
        shadowOf(subs).performItemClick(3);
        // The 更多商品 row sends the same main_id with sub_id "0" in place of a sub category id.
        next(main, CommodityListActivity.class, "main_id", "913", "sub_id", "0");
        // Sub row 0 is the header row, so tapping it must start nothing.
        shadowOf(subs).performItemClick(0);
        assertNothingStarted(main);
        tab.findViewById(R.id.layout_category_search).performClick();
        next(main, SearchActivity.class);

        // For main_id 913 and sub_id 918 the list titles itself 饮料冲调 and returns nine products,
        // 鲜榨橙汁 first.
        CommodityListActivity list = start(CommodityListActivity.class, drinks);
        GridView grid = list.findViewById(R.id.grid_commoditylist_content);
        waitFor(() -> items(grid) == 9);
        assertEquals("饮料冲调", text(list, R.id.text_commoditylist_title));
        assertEquals("鲜榨橙汁", shown(grid, NAME).get(0));
    }

    /**
     * Entered from the home header, the list shows a page of 20, reorders on each sort tap, and
     * paging adds the 21st product. The 新品 entry hides the sort bar and pages through 27 products.
     */
    @Test
    public void productListSortsPagesAndNewProductsEntryHidesSorting() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.image_home_header_type4).performClick();
        CommodityListActivity list = start(CommodityListActivity.class, next(main));
        GridView grid = list.findViewById(R.id.grid_commoditylist_content);
        waitFor(() -> items(grid) == 20);  // 21 products under 进口食品
        assertEquals("进口食品", text(list, R.id.text_commoditylist_title));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_commoditylist_label).getVisibility());
        assertEquals("混合坚果礼盒", shown(grid, NAME).get(0));

        TextView news = list.findViewById(R.id.text_commoditylist_news);
        TextView popular = list.findViewById(R.id.text_commoditylist_popular);
        TextView price = list.findViewById(R.id.text_commoditylist_price);
        ImageView arrow = list.findViewById(R.id.image_commoditylist_price);
        int red = list.getResources().getColor(R.color.app_red);
        // Each row holds the view to tap, the expected first product, the one label that should
        // turn red, and the drawable the price arrow must come from. Two price taps in a row flip
        // the arrow from up to down, and the first product changes from 海苔脆片 to 每日坚果 30袋.
        Object[][] sorts = {
                {popular, "全脂牛奶", popular, R.drawable.commoditylist_subtitle_up},
                {list.findViewById(R.id.layout_commoditylist_price), "海苔脆片", price, R.drawable.commoditylist_subtitle_up},
                {list.findViewById(R.id.layout_commoditylist_price), "每日坚果 30袋", price, R.drawable.commoditylist_subtitle_down},
                {news, "混合坚果礼盒", news, R.drawable.commoditylist_subtitle_up}};
        for (Object[] s : sorts) {
            ((View) s[0]).performClick();
            // Both conditions are needed: the old order also has 20 items, so the count alone
            // would pass before the re-sorted page arrives.
            waitFor(() -> items(grid) == 20 && shown(grid, NAME).get(0).equals(s[1]));
            for (TextView t : new TextView[]{news, popular, price}) {
                // The two booleans must be equal for every label, so the check fails if another
                // label is also red or if the tapped one is not.
                assertEquals(t == s[2], t.getCurrentTextColor() == red);
            }
            // After the popular and news taps the arrow is expected to show the up drawable again,
            // so choosing a non-price sort leaves the arrow pointing up.
            assertEquals((int) (Integer) s[3], shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
        // 每日坚果 30袋 is at the top after the last sort and opens its detail with good_id 102.
        tapRow(grid, NAME, "每日坚果 30袋");
        next(list, CommodtiyDetailsActivity.class, "good_id", "102");
        // Swiping to the end loads page 2, which holds the one remaining product: 20 + 1 = 21.
        swipeToEnd(grid);
        waitFor(() -> items(grid) == 21);

        // 新品 on the home screen: all products, newest first, no sort bar.
        main.findViewById(R.id.image_home_header_new).performClick();
        CommodityListActivity fresh = start(CommodityListActivity.class, next(main));
        GridView freshGrid = fresh.findViewById(R.id.grid_commoditylist_content);
        assertEquals(View.GONE, fresh.findViewById(R.id.layout_commoditylist_label).getVisibility());
        waitFor(() -> items(freshGrid) == 20);
        assertEquals("新品", text(fresh, R.id.text_commoditylist_title));  // the backend's category name replaces 新品上架
        swipeToEnd(freshGrid);
        // 27 products over two pages, 20 + 7, newest first: 混合坚果礼盒 is at index 0 and 不锈钢汤锅 at
        // index 26.
        waitFor(() -> items(freshGrid) == 27);
        List<String> names = shown(freshGrid, NAME);
        assertEquals("混合坚果礼盒", names.get(0));
        assertEquals("不锈钢汤锅", names.get(26));
    }

    @Test
    public void emptyListLeadsHomeAndNetworkErrorRetries() {
        // An empty category shows 暂无相关商品 with no detail line, and 去逛逛 opens MainActivity with
        // tab_index 1 and finishes the list. An offline load shows 网络加载失败, and 重新加载 retries on the
        // same screen.
        Intent clean = new Intent().putExtra("main_id", "972").putExtra("sub_id", "974");  // 清洁: no products
        CommodityListActivity empty = start(CommodityListActivity.class, clean);
        View panel = empty.findViewById(R.id.layout_commoditylist_error);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("暂无相关商品", text(empty, R.id.text_commoditylist_error_title));
        assertEquals(View.GONE, empty.findViewById(R.id.text_commoditylist_error_content).getVisibility());
        assertEquals("去逛逛", text(empty, R.id.button_commoditylist_error));
        empty.findViewById(R.id.button_commoditylist_error).performClick();
        next(empty, MainActivity.class, "tab_index", "1");
        assertTrue(empty.isFinishing());

        Intent drinks = new Intent().putExtra("main_id", "913").putExtra("sub_id", "918");
        offline();
        CommodityListActivity list = start(CommodityListActivity.class, drinks);
        waitFor(() -> list.findViewById(R.id.layout_commoditylist_error).getVisibility() == View.VISIBLE);
        // The network is restored after the error panel shows and before the retry, so the first
        // load fails and the retry succeeds.
        server.useAsProxy();
        assertEquals("网络加载失败", text(list, R.id.text_commoditylist_error_title));
        assertEquals("重新加载", text(list, R.id.button_commoditylist_error));
        list.findViewById(R.id.button_commoditylist_error).performClick();
        GridView grid = list.findViewById(R.id.grid_commoditylist_content);
        waitFor(() -> items(grid) == 9);
        // Unlike the empty case, a successful retry hides the panel, shows the pull-to-refresh
        // layout and keeps the activity open.
        assertEquals(View.GONE, list.findViewById(R.id.layout_commoditylist_error).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ptr_commoditylist_layout).getVisibility());
        assertTrue(!list.isFinishing());
    }

    /**
     * For brandId 1, grid row 0 is the brand header that holds the sort controls. The six product
     * names follow in their default order.
     */
    @Test
    public void brandListShowsTheBrandSortsAndOpensTheTappedProduct() {
        CommodityBrandsActivity brand = start(CommodityBrandsActivity.class, new Intent().putExtra("brandId", "1"));
        GridView grid = brand.findViewById(R.id.grid_commoditybrands_content);
        waitFor(() -> items(grid) == 6);
        View header = rowAt(grid, 0);
        TextView news = header.findViewById(R.id.text_commoditybrands_header_news);
        View price = header.findViewById(R.id.layout_commoditybrands_header_price);
        ImageView arrow = header.findViewById(R.id.image_commoditybrands_header_price);
        assertEquals("南山牧场", text(brand, R.id.text_commoditybrands_title));
        assertEquals(Arrays.asList("全脂牛奶", "脱脂牛奶", "酸奶", "维生素C片", "乳清蛋白粉", "婴儿配方奶粉"), shown(grid, NAME));
        // Price taps alternate the arrow between up and down. After popular is chosen, the next
        // price tap starts at up again, as the last row expects.
        Object[][] sorts = {
                {price, "酸奶", R.drawable.commoditylist_subtitle_up},
                {price, "乳清蛋白粉", R.drawable.commoditylist_subtitle_down},
                {header.findViewById(R.id.text_commoditybrands_header_popular), "全脂牛奶", R.drawable.commoditylist_subtitle_up},
                {price, "酸奶", R.drawable.commoditylist_subtitle_up}};
        for (Object[] s : sorts) {
            ((View) s[0]).performClick();
            // Only the first name is awaited, because sorting does not change the number of cells.
            waitFor(() -> shown(grid, NAME).get(0).equals(s[1]));
            assertEquals((int) (Integer) s[2], shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
        // The news label was never chosen, so it keeps the black colour.
        assertEquals(brand.getResources().getColor(R.color.black), news.getCurrentTextColor());

        tapRow(grid, NAME, "酸奶");
        next(brand, CommodtiyDetailsActivity.class, "good_id", "120");
        tapRow(grid, NAME, "乳清蛋白粉");
        next(brand, CommodtiyDetailsActivity.class, "good_id", "123");
        // The header sits at position 0, and an item click there must not open a product.
        grid.performItemClick(header, 0, 0);  // the brand header row is no product
        assertNothingStarted(brand);
    }

    @Test
    public void brandListRecoversFromFailedPages() {
        offline();
        CommodityBrandsActivity brand = start(CommodityBrandsActivity.class, new Intent().putExtra("brandId", "1"));
        PtrFrameLayout ptr = brand.findViewById(R.id.ptr_commoditybrands_layout);
        waitFor(() -> ptr.getVisibility() == View.VISIBLE);  // the grid, not the spinner, so the user can pull again
        assertEquals(View.GONE, brand.findViewById(R.id.bar_commoditybrands_views).getVisibility());
        assertEquals("网络异常，请检查网络", toast());
        // With this seed the brand shows 20 products on page 1 and one more on page 2, 21 in all.
        String[] twentyOne = {"\"brand\": \"3\"", "\"brand\": \"1\"", "\"brand\": \"4\"", "\"brand\": \"1\""};
        server.useAsProxy();
        seed(twentyOne);
        pullToRefresh(ptr);
        GridView grid = brand.findViewById(R.id.grid_commoditybrands_content);
        waitFor(() -> items(grid) == 20);

        // Page 2 is refused (the brand is gone for a moment); a later swipe still loads it.
        List<String> gone = new ArrayList<>(Arrays.asList(twentyOne));
        // Adds two brand records that share the name 南山牧场 to the seed, for the swipe whose page 2
        // request is refused.
        gone.addAll(Arrays.asList("{\"id\": \"1\", \"name\": \"南山牧场\"}", "{\"id\": \"9\", \"name\": \"南山牧场\"}"));
        seed(gone.toArray(new String[0]));
        swipeToEnd(grid);
        // settle(1000) lets the refused page request finish before the normal seed returns. The
        // second swipe must still load, so a failed page may not block later paging.
        settle(1000);
        seed(twentyOne);
        swipeToEnd(grid);
        waitFor(() -> items(grid) == 21);
    }

    @Test
    public void recycledCardShowsNoPriceOfThePreviousProduct() {
        CommodityListAdapter adapter = new CommodityListAdapter(RuntimeEnvironment.getApplication());
        adapter.setCommodities(new ArrayList<>(Arrays.asList(
                new CommodityListData("1", "牛奶", "", "￥12.50", "", "", "", "1", "", ""),
                new CommodityListData("2", "酸奶", "", "", "", "", "", "1", "", ""))));
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(1, adapter.getView(0, null, grid), grid);
        assertEquals("", text(row, R.id.text_item_default_gridview_price));
        assertEquals(View.GONE, row.findViewById(R.id.text_item_default_gridview_renminbi).getVisibility());
    }
}
