/*
 * Checks the product detail screen and its photo viewers: prices and related goods, browsing
 * history, collecting, the login gate on the price, the web tabs and scrolling header, calling
 * sales, the add-to-cart sheet, sharing, and saving pictures. Most tests log in and open a product
 * through detail(), which waits until the name is filled, so later checks see loaded data. Backend
 * state is read back through post() and the history table, while broadcasts, toasts, dialogs and
 * started intents show what the screen did. The private helpers at the end gather texts,
 * visibilities, drawable ids, broadcast actions or history ids into lists, so one assertEquals
 * covers several views.
 */
package com.calribex.category;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.home.ScreenTestBase;
import com.calribex.moudle.bean.HistoryInfo;
import com.calribex.moudle.bean.Pictures;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodtiyDetailPhotoActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.fragment.PhotoViewFragment;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.FileUtil;
import com.calribex.util.HistoryDbHelper;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail: view, tabs, collect, login for the price, cart, call, share, related, photos (jobs 19-30). */
public class DetailTest extends ScreenTestBase {

    /**
     * While logged in, the second home row's topic button opens product 101 with its prices,
     * sales, brand, promotion and a cart count of 2. The test then checks related goods, the brand
     * link, the history order and the collect toggle.
     */
    @Test
    public void productShowsPricesRelatedGoodsIsRememberedAndCollects() throws Exception {
        login(USER_MOBILE);
        MainActivity main = startMain().get();
        rowAt(main.findViewById(R.id.lv_home_lists), 1).findViewById(R.id.button_commodity_item_topic2).performClick();
        CommodtiyDetailsActivity d = detail(next(main));
        // texts and shows return values in the order of the ids given, so each expected list lines
        // up position by position. The collect text reads 取消 because the product starts collected,
        // which matches the collect_true drawable.
        assertEquals(Arrays.asList("89.00", "建议零售价：￥119.00", "销量：320", "品牌供应商：森林小屋", "取消", "满199减20", "2"),
                texts(d, R.id.text_commoditydetails_price, R.id.text_commoditydetails_price_recommend,
                        R.id.text_commoditydetails_price_sales, R.id.text_commoditydetails_brand, R.id.text_commoditydetails_collect,
                        R.id.text_commoditydetails_doings_content, R.id.text_commoditydetails_shopcar_num));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), shows(d, R.id.text_commoditydetails_renminbi,
                R.id.layout_commoditydetails_doings, R.id.button_commoditydetails_shopcar_add, R.id.button_commoditydetails_login));
        assertEquals(3, ((ViewPager) d.findViewById(R.id.ad_commoditydetails_view)).getAdapter().getCount());
        assertEquals(R.drawable.commodity_collect_true, drawable(d, R.id.image_commoditydetails_collect));

        GridView grid = d.findViewById(R.id.grid_commoditydetails_views);
        assertEquals(6, items(grid));  // same sub-category
        // The related cell 黑巧克力 85% must start good_id 103, and the brand layout must start
        // brandId 3.
        tapRow(grid, R.id.text_item_default_gridview_name, "黑巧克力 85%");
        next(d, CommodtiyDetailsActivity.class, "good_id", "103");
        tap(d.findViewById(R.id.layout_commoditydetails_brand));
        next(d, CommodityBrandsActivity.class, "brandId", "3");

        // The history now holds views of 101, then 103, then 101 again. The result is 103 then
        // 101, so a revisit moves the product's row to the end instead of adding a second row.
        detail(new Intent().putExtra("good_id", "103"));
        detail(new Intent().putExtra("good_id", "101"));
        assertEquals(Arrays.asList("103", "101"), history());  // one row per product, the last viewed last

        // Collect toggles the favourite on the backend.
        Object[][] steps = {{"已取消收藏", R.drawable.commodity_collect_false, "收藏", false},
                {"收藏成功", R.drawable.commodity_collect_true, "取消", true}};
        for (Object[] s : steps) {
            tap(d.findViewById(R.id.layout_commoditydetails_collect));
            // The toast is awaited because the collect request completes after the tap, and the
            // backend list is read only after that.
            waitFor(() -> s[0].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(s[1], drawable(d, R.id.image_commoditydetails_collect));
            assertEquals(s[2], text(d, R.id.text_commoditydetails_collect));
            assertEquals(s[3], post("GetCollectGoodsList", "token", token(), "pageIndex", "1").contains("\"goods_id\":\"101\""));
        }
    }

    @Test
    public void bottomBarFollowsTheStateAndLoginRevealsThePrice() throws Exception {
        // A logged-out product in state 0 shows the price-login button and a blank suggested
        // price, and records no history. Returning from login reloads the bottom bar, and products
        // 105 and 110 show grey state buttons that start nothing.
        CommodtiyDetailsActivity guest = detail(new Intent().putExtra("good_id", "101"));  // logged out: state "0"
        TextView button = guest.findViewById(R.id.button_commoditydetails_login);
        assertEquals("立即查看价格", button.getText().toString());
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), shows(guest, R.id.button_commoditydetails_login,
                R.id.layout_commoditydetails_bottom_button, R.id.layout_commoditydetails_collect));
        assertEquals("", text(guest, R.id.text_commoditydetails_price_recommend));
        assertEquals(Arrays.asList(), history());

        tap(button);
        // nextForResult(guest, 1) expects request code 1. The result is delivered only after
        // login(), so the reload it triggers sees the logged-in user.
        Intent toLogin = assertOpens(nextForResult(guest, 1), UserLoginActivity.class);
        login(USER_MOBILE);
        shadowOf(guest).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor(() -> guest.findViewById(R.id.layout_commoditydetails_bottom_button).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), shows(guest, R.id.button_commoditydetails_login,
                R.id.layout_commoditydetails_collect));
        assertEquals("建议零售价：￥119.00", text(guest, R.id.text_commoditydetails_price_recommend));

        for (String[] s : new String[][]{{"105", "已下架"}, {"110", "敬请期待"}}) {  // state "2" off the shelves, "3" not yet
            CommodtiyDetailsActivity d = detail(new Intent().putExtra("good_id", s[0]));
            TextView b = d.findViewById(R.id.button_commoditydetails_login);
            assertEquals(s[1], b.getText().toString());
            assertEquals(R.drawable.background_timetext_gray, shadowOf(b.getBackground()).getCreatedFromResId());
            assertEquals(View.GONE, d.findViewById(R.id.layout_commoditydetails_bottom_button).getVisibility());
            tap(b);
            assertNothingStarted(d);
        }
        // 101 enters the history only through the reload after login, followed by 105 and 110 in
        // the order they were viewed.
        assertEquals(Arrays.asList("101", "105", "110"), history());
    }

    @Test
    public void tabsScrollingAndPhoneLinksAndCallSales() {
        login(USER_MOBILE);
        startMain();  // the home feed keeps the hotline
        CommodtiyDetailsActivity d = detail(new Intent().putExtra("good_id", "101"));
        WebView web = d.findViewById(R.id.web_commodtiydetails_views);
        // page() returns the data last loaded with a base URL, so each check sees only the HTML of
        // the most recent tab.
        assertTrue(page(web).contains("<h3>混合坚果礼盒</h3>"));
        tap(d.findViewById(R.id.text_commoditydetails_specifications));
        assertTrue(page(web).contains("<td>750g / 1.5kg</td>"));
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), shows(d, R.id.v_commoditydetails_specifications,
                R.id.v_commoditydetails_product_description));
        tap(d.findViewById(R.id.text_commoditydetails_services));
        assertTrue(page(web).contains("tel:400-800-1234"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An http link loads into the same web view, while a tel: link opens a dialog asking to
        // dial the number instead of loading.
        client.shouldOverrideUrlLoading(web, "http://api.shop.example/about_us.html");
        assertEquals("http://api.shop.example/about_us.html", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "tel:400-800-1234");
        assertEquals("是否拨打电话：400-800-1234", message(shownDialog()));

        // Scrolling fades the title bar in and pins the tab strip under it; back at the top both return.
        android.widget.ScrollView scroll = d.findViewById(R.id.scroll_commoditydetails_hangview);
        View title = d.findViewById(R.id.layout_commoditydetails_title);
        View strip = d.findViewById(R.id.layout_commoditydetails_hang);
        assertEquals(0, title.getBackground().getAlpha());
        // Scrolling far past the header gives full alpha, 255, and moves the strip into the hang
        // container. Scrolling back to 0 restores alpha 0 and the normal container.
        scroll.scrollTo(0, 100000);
        assertEquals(255, title.getBackground().getAlpha());
        assertEquals(R.id.layout_commoditydetails_hangtitles_hang, ((View) strip.getParent()).getId());
        scroll.scrollTo(0, 0);
        assertEquals(0, title.getBackground().getAlpha());
        assertEquals(R.id.layout_commoditydetails_hangtitles_normal, ((View) strip.getParent()).getId());

        // Call sales: the seller's phone, or the hotline when there is none; the call needs CALL_PHONE.
        tap(d.findViewById(R.id.image_commoditydetails_phone));
        // Product 101 offers 400-800-1234, the hotline from the home feed loaded by startMain
        // above, while product 122 offers 021-12345678.
        assertEquals("联系我的专属销售400-800-1234", message(shownDialog()));
        CommodtiyDetailsActivity vitamin = detail(new Intent().putExtra("good_id", "122"));
        // The first confirm, without CALL_PHONE, starts nothing. The permission is then granted,
        // so the second confirm starts the ACTION_CALL intent read below.
        for (int call = 0; call < 2; call++) {
            tap(vitamin.findViewById(R.id.image_commoditydetails_phone));
            AlertDialog sales = (AlertDialog) shownDialog();
            assertEquals("联系我的专属销售021-12345678", message(sales));
            assertEquals("取消", sales.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            assertEquals("立即联系", sales.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            sales.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            if (call == 0) {
                assertNothingStarted(vitamin);
                app().grantPermissions(Manifest.permission.CALL_PHONE);
            }
        }
        Intent dial = next(vitamin);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:021-12345678", dial.getDataString());
    }

    @Test
    public void addToCartKeepsCountsWithinStockThenUpdatesBadgeAndGoesToCart() {
        login(USER_MOBILE);  // the cart holds 2 of another product
        CommodtiyDetailsActivity d = detail(new Intent().putExtra("good_id", "101"));
        tap(d.findViewById(R.id.button_commoditydetails_shopcar_add));
        Dialog sheet = shownDialog();
        View root = sheet.getWindow().getDecorView();
        ListView rows = sheet.findViewById(R.id.list_dialog_shopcar_content);
        View soldOut = rowAt(rows, 0);  // 750g, stock 0
        assertFalse(soldOut.findViewById(R.id.image_item_dialog_shopcar_add).isEnabled());
        assertFalse(soldOut.findViewById(R.id.image_item_dialog_shopcar_less).isEnabled());
        assertEquals(d.getResources().getColor(R.color.app_gray),
                ((TextView) soldOut.findViewById(R.id.text_item_dialog_shopcar_stock)).getCurrentTextColor());
        // Submitting with every count at 0 toasts and leaves the sheet open.
        sheet.findViewById(R.id.text_dialog_shopcar_add).performClick();
        assertEquals("请至少选择一件产品", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // 1.5kg, stock 15: +, −, typed 20, + again.
        rowAt(rows, 1).findViewById(R.id.image_item_dialog_shopcar_add).performClick();
        // One 1.5kg item totals ¥169.0. Lowering it from 1 to 0 toasts 您选的太少啦 and resets the total
        // to ¥0.
        assertEquals(Arrays.asList("1", "¥169.0"), Arrays.asList(text(rowAt(rows, 1), R.id.edit_item_dialog_shopcar_number),
                text(root, R.id.text_dialog_shopcar_total)));
        rowAt(rows, 1).findViewById(R.id.image_item_dialog_shopcar_less).performClick();
        assertEquals("您选的太少啦", ShadowToast.getTextOfLatestToast());
        assertEquals("¥0", text(root, R.id.text_dialog_shopcar_total));
        EditText typed = rowAt(rows, 1).findViewById(R.id.edit_item_dialog_shopcar_number);
        typed.setText("20");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the check after the next + tap proves that this tap toasted 库存不足
        // again, rather than finding the toast left by the typed value.
        ShadowToast.reset();
        rowAt(rows, 1).findViewById(R.id.image_item_dialog_shopcar_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // The count is held at the stock of 15, and the total is 15 × 169 = 2535, shown as
        // ¥2535.0.
        assertEquals(Arrays.asList("15", "15", "¥2535.0"), Arrays.asList(text(rowAt(rows, 1), R.id.edit_item_dialog_shopcar_number),
                text(root, R.id.text_dialog_shopcar_number), text(root, R.id.text_dialog_shopcar_total)));

        // Broadcasts are cleared so the refresh check sees only what this submit sent.
        app().clearBroadcastIntents();
        sheet.findViewById(R.id.text_dialog_shopcar_add).performClick();
        waitFor(() -> !sheet.isShowing());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // 17 is the 2 already in the cart plus the 15 added. The same count lands in UserPrefs and
        // the user data, and a shopcat_refresh_num broadcast is sent.
        assertEquals("17", text(d, R.id.text_commoditydetails_shopcar_num));
        assertEquals("17", UserPrefs.getInstance(d).get("cart_number"));
        assertEquals("17", UserManager.getUserData().getCart_number());
        assertTrue(broadcasts().contains("shopcat_refresh_num"));
        assertTrue(post("GetShoppingCartList", "token", token(), "pageIndex", "1")
                .contains("\"goods_attr_id\":\"1012\",\"subtotal\":\"￥2535.00\""));

        // The same sheet opens with its counts reset; the backend refuses more than the stock.
        tap(d.findViewById(R.id.button_commoditydetails_shopcar_add));
        // The reopened sheet starts at 0. Adding 1 when 0 can still be added makes the backend
        // refuse with the size name, and the badge stays 17.
        assertEquals("0", text(rowAt(rows, 1), R.id.edit_item_dialog_shopcar_number));
        rowAt(rows, 1).findViewById(R.id.image_item_dialog_shopcar_add).performClick();
        sheet.findViewById(R.id.text_dialog_shopcar_add).performClick();
        waitFor(() -> !sheet.isShowing());
        assertEquals("1.5kg库存不足，最多还能加入0件", ShadowToast.getTextOfLatestToast());
        assertEquals("17", text(d, R.id.text_commoditydetails_shopcar_num));

        // Go to cart: the cart list is told to refresh and the main screen opens on tab 4.
        tap(d.findViewById(R.id.layout_commoditydetails_shopcart));
        assertTrue(broadcasts().contains("shopcat_refresh_list"));
        Intent cart = next(d, MainActivity.class, "tab_index", "4");
        // The cart is opened with FLAG_ACTIVITY_CLEAR_TOP, and the detail screen finishes.
        assertTrue((cart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(d.isFinishing());
    }

    @Test
    public void shareDialogSavesPicturesWithTheTextAndSendsToInstalledApps() throws Exception {
        login(USER_MOBILE);
        CommodtiyDetailsActivity d = detail(new Intent().putExtra("good_id", "101"));
        tap(d.findViewById(R.id.image_commoditydetails_more));
        Dialog share = shownDialog();
        share.findViewById(R.id.layout_popupwindow_share_weichat).performClick();
        assertEquals("微信", ShadowToast.getTextOfLatestToast());  // not installed
        share.findViewById(R.id.layout_popupwindow_share_qqspace).performClick();
        assertEquals("QQ空间", ShadowToast.getTextOfLatestToast());
        assertNothingStarted(d);

        // 保存图片: the main picture and the 3 thumbs, and the text copied. The last thumb was saved before, so it
        // reports at once: the dialog waits for the downloads of the others.
        String text = "混合坚果礼盒 ￥89.00";
        File dir = FileUtil.ensureDir(FileUtil.getAppSubDir());
        // The name is the URL's String.hashCode plus .png, the name the save is expected to use,
        // so the save finds this thumb already present.
        File lastThumb = new File(dir, "http://img.shop.example/goods/101_3.png".hashCode() + ".png");
        java.nio.file.Files.write(lastThumb.toPath(), new byte[]{1});
        share.findViewById(R.id.layout_popupwindow_share_pic).performClick();
        // Right after the tap the share dialog is still the latest one. The saved dialog replaces
        // it only when the downloads finish.
        assertTrue(ShadowDialog.getLatestDialog() == share);
        waitFor(() -> ShadowDialog.getLatestDialog() != share);
        assertEquals(4, dir.list().length);
        android.app.AlertDialog saved = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("图片已保存至手机，分享内容已复制", message(saved));
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(saved.getButton(DialogInterface.BUTTON_POSITIVE));
        // Every file except the pre-written thumb is deleted, so the share targets below must
        // download again.
        for (File f : dir.listFiles()) {
            assertTrue(f.equals(lastThumb) || f.delete());  // downloaded again below, after the last thumb reports
        }
        assertFalse(saved.isShowing() || share.isShowing());

        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            shadowOf(d.getPackageManager()).installPackage(p);
        }
        tap(d.findViewById(R.id.image_commoditydetails_more));
        // The last column: a picture is downloaded, so the chooser waits for it.
        Object[][] targets = {
                {R.id.layout_popupwindow_share_weichat, "com.tencent.mm.ui.tools.ShareImgUI", Intent.EXTRA_TEXT, 1, true},
                {R.id.layout_popupwindow_share_friend, "com.tencent.mm.ui.tools.ShareToTimeLineUI", "Kdescription", 4, true},
                {R.id.layout_popupwindow_share_qq, "com.tencent.mobileqq.activity.JumpActivity", Intent.EXTRA_TEXT, 4, false}};
        for (Object[] t : targets) {
            share.findViewById((Integer) t[0]).performClick();
            // For rows marked true the chooser waits for a download, so nothing has started yet.
            // QQ is false because the Moments row just before it already downloaded the 4
            // pictures.
            assertEquals(t[4], shadowOf(d).peekNextStartedActivity() == null);
            Intent chooser = next(d);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            assertEquals(t[1], send.getComponent().getClassName());
            assertEquals(text, send.getStringExtra((String) t[2]));
            assertEquals("image/*", send.getType());
            ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(t[3], images.size());
            for (Uri u : images) {
                // Every stream URI must point to a file that exists on disk.
                assertTrue(new File(u.getPath()).isFile());
            }
        }
        share.findViewById(R.id.text_popupwindow_share_cancel).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void photoSaveFailsOnAServerErrorOrABrokenDownloadAndNeedsNoSuffix() {
        String url = "http://img.shop.example/goods/109_1.png", other = "http://img.shop.example/goods/109_2.png";
        server.failImage(url, 404);
        savePhotos(url);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        server.failImage(url, 0);  // the connection drops halfway through the picture
        savePhotos(url);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());

        server.failImage(url, 200);
        // The third URL has no .png suffix but still counts among the 3 broadcasts awaited next.
        savePhotos(url, other, "http://img.shop.example/goods/109_3");
        waitFor(() -> broadcasts().size() == 3);
        File dir = new File(FileUtil.getImageDir());
        // The file is compared with 109_2, which never failed, so the length check catches a
        // partial file left from the dropped connection.
        assertEquals(new File(dir, other.hashCode() + ".png").length(), new File(dir, url.hashCode() + ".png").length());
    }

    private static void savePhotos(String... urls) {
        // Builds Pictures with only the thumb set, opens the photo activity with them under
        // "pictures", and taps save. The caller then waits on the toasts or broadcasts.
        ArrayList<Pictures> pictures = new ArrayList<>();
        for (String url : urls) {
            Pictures p = new Pictures();
            p.setThumb(url);
            pictures.add(p);
        }
        CommodtiyDetailPhotoActivity p = start(CommodtiyDetailPhotoActivity.class, new Intent().putExtra("pictures", pictures));
        tap(p.findViewById(R.id.button_commodtiyphoto_save));
    }

    @Test
    public void photoViewerPagesSavesEveryPictureAndClosesOnTap() {
        login(USER_MOBILE);
        CommodtiyDetailsActivity d = detail(new Intent().putExtra("good_id", "101"));
        ViewPager pager = d.findViewById(R.id.ad_commoditydetails_view);
        pager.setCurrentItem(1, false);  // swiped to the 2nd picture
        settle(0);
        // ViewPager keeps neighbouring pages as children, so the visible page is the child whose
        // left edge equals the scroll offset. Only that child is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent zoom = next(d, CommodtiyDetailPhotoActivity.class, "position", "1");
        assertEquals(3, ((ArrayList<?>) zoom.getSerializableExtra("pictures")).size());

        CommodtiyDetailPhotoActivity photos = start(CommodtiyDetailPhotoActivity.class, zoom);
        ViewPager photoPager = photos.findViewById(R.id.commodtiyphoto_viewpager);
        int white = R.drawable.icon_xiaoyaunbai, grey = R.drawable.icon_xiaoyaunhui;
        assertEquals(1, photoPager.getCurrentItem());
        // Each dot is grey except the current page's, which is white: index 1 on entry, then index
        // 2 after the move.
        assertEquals(Arrays.asList(grey, white, grey), dots(photos));
        photoPager.setCurrentItem(2, false);
        assertEquals(Arrays.asList(grey, grey, white), dots(photos));

        app().clearBroadcastIntents();
        tap(photos.findViewById(R.id.button_commodtiyphoto_save));
        // One media-scan broadcast per picture gives 3, and each save adds a toast, also 3.
        waitFor(() -> broadcasts().size() == 3);
        for (Intent scan : app().getBroadcastIntents()) {
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertTrue(new File(scan.getData().getPath()).isFile());
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        Pictures other = new Pictures();
        other.setThumb("http://img.shop.example/goods/109_1.png");
        offline();  // a picture not saved yet cannot be downloaded
        CommodtiyDetailPhotoActivity p = start(CommodtiyDetailPhotoActivity.class,
                new Intent().putExtra("pictures", new ArrayList<>(Arrays.asList(other))));
        tap(p.findViewById(R.id.button_commodtiyphoto_save));
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        server.useAsProxy();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());

        // Tapping a page child ends the viewer.
        photoPager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void addToCartSendsOnlyTheChosenSizes() {
        login(USER_MOBILE);
        CommodtiyDetailsActivity d = detail(new Intent().putExtra("good_id", "102"));
        tap(d.findViewById(R.id.button_commoditydetails_shopcar_add));
        Dialog sheet = shownDialog();
        ListView rows = sheet.findViewById(R.id.list_dialog_shopcar_content);
        rowAt(rows, 0).findViewById(R.id.image_item_dialog_shopcar_add).performClick();  // 30袋 x1, 60袋 left at 0
        sheet.findViewById(R.id.text_dialog_shopcar_add).performClick();
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("--->加入购物车选择产品：");
        // The last entry under the tag holds the sent selection: attr id 1021 with count 1, with
        // no entry for the size left at 0.
        assertEquals(">>>>>>1021,1", sent.get(sent.size() - 1).msg);
    }

    @Test
    public void photoViewerCounterFollowsTheSwipedPicture() {
        // Three URLs under INTENT_IMAGE_URL_TAG give the labels 1/3 on page 0 and 3/3 on index 2,
        // so the label shows position + 1 over the count.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Bundle args = new Bundle();
        args.putStringArrayList("INTENT_IMAGE_URL_TAG", new ArrayList<>(Arrays.asList(
                "http://img.shop.example/goods/101_1.png", "http://img.shop.example/goods/101_2.png",
                "http://img.shop.example/goods/101_3.png")));
        PhotoViewFragment photos = new PhotoViewFragment();
        photos.setArguments(args);
        // commitNow attaches the fragment synchronously, so the label is set before the first
        // check.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
        assertEquals("1/3", text(host, R.id.text_photoview_lable));
        ((ViewPager) host.findViewById(R.id.viewpager_photoview_photo)).setCurrentItem(2, false);
        assertEquals("3/3", text(host, R.id.text_photoview_lable));
    }

    /**
     * Starts the detail activity and waits until the name text is non-empty, which shows the
     * product has loaded. Tests in this class open details through it.
     */
    private static CommodtiyDetailsActivity detail(Intent intent) {
        CommodtiyDetailsActivity d = start(CommodtiyDetailsActivity.class, intent);
        waitFor(() -> !text(d, R.id.text_commoditydetails_name).isEmpty());
        return d;
    }

    /**
     * Text of each id in the order given, so a single list comparison checks several views.
     */
    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        return out;
    }

    /**
     * Visibility constant of each id in the order given, compared against lists of View.VISIBLE,
     * View.GONE or View.INVISIBLE.
     */
    private static List<Integer> shows(Activity a, int... ids) {
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            out.add(a.findViewById(id).getVisibility());
        }
        return out;
    }

    /**
     * Resource id that the ImageView's drawable was created from, which can be compared with
     * R.drawable ids.
     */
    private static int drawable(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Shadow of the application, used to grant permissions and to read or clear broadcast intents.
     */
    private static ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /**
     * Actions of the broadcasts sent since the last clearBroadcastIntents, in sending order. The
     * size of this list is what the photo tests count.
     */
    private static List<String> broadcasts() {
        List<String> out = new ArrayList<>();
        for (Intent i : app().getBroadcastIntents()) {
            out.add(i.getAction());
        }
        return out;
    }

    /**
     * One drawable id per child of the label row, read from each child's dot image in page order.
     */
    private static List<Integer> dots(Activity a) {
        ViewGroup labels = a.findViewById(R.id.layout_commodtiyphoto_label);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            ImageView dot = labels.getChildAt(i).findViewById(R.id.image_layout_photoimage_yuan);
            out.add(shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
        return out;
    }

    /**
     * Goods ids of all HistoryInfo rows in the order findAll returns them. A null result gives an
     * empty list, which the logged-out check relies on.
     */
    private static List<String> history() throws Exception {
        List<String> out = new ArrayList<>();
        List<HistoryInfo> rows = HistoryDbHelper.getHistoryDb().selector(HistoryInfo.class).findAll();
        for (HistoryInfo h : rows == null ? new ArrayList<HistoryInfo>() : rows) {
            out.add(h.getGoods_id());
        }
        return out;
    }
}
