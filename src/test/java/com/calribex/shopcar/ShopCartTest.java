/*
 * Exercises the cart tab of MainActivity, opened with openCart, against the shop backend. Each
 * test sets up the user's cart through post calls and drives the list rows, the edit toggle, the
 * quantity controls and the submit button. It then compares the screen with the backend cart read
 * back through lines and qty. Reloads are triggered by the shopcat_refresh_list broadcast or the
 * error panel's button, and network failure is simulated with offline() and undone with
 * server.useAsProxy(). Totals follow from the seeded prices: the first line is two of a good at
 * 128.00, and the 满199减20 rule takes ￥20.00 off only when the sum reaches 199.
 */
package com.calribex.shopcar;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.moudle.bean.ShopCartGood;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.shopcar.AddressActivity;
import com.calribex.ui.shopcar.OrderDetailActivity;
import com.calribex.util.UserPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 37-41: the cart tab of MainActivity. */
public class ShopCartTest extends ShopCarTestBase {

    /**
     * Reads the backend cart's goods_list for the token; the tests index it the same way as the
     * rows on screen.
     */
    private static JsonArray lines(String token) {
        return cart(token).getAsJsonArray("goods_list");
    }

    /**
     * Returns one backend line's quantity as a string, so it is compared with strings such as "3".
     */
    private static String qty(String token, int line) {
        return lines(token).get(line).getAsJsonObject().get("goods_number").getAsString();
    }

    /** Job 37: the lines, the promotion bar and the totals show; the refresh broadcast reloads the list. */
    @Test
    public void cartShowsLinesAndTotalsAndReloadsOnBroadcast() {
        String token = login(USER_MOBILE).getToken();
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("每日坚果 30袋", text(row, R.id.text_item_shopcar_name));
        assertEquals("30袋", text(row, R.id.text_item_shopcar_format));
        // 128.00 each at quantity 2 gives 256.00; minus ￥20.00 from 满199减20 that is the ￥236.00
        // total.
        assertEquals("128.00", text(row, R.id.text_item_shopcar_price));
        assertEquals(View.VISIBLE, visibility(row, R.id.text_item_shopcar_renminbi));
        assertEquals("2", text(row, R.id.edit_item_shopcar_number));
        assertEquals(View.VISIBLE, visibility(row, R.id.text_item_shopcar_promote));
        assertEquals("满减", text(row, R.id.text_item_shopcar_promote));
        assertEquals(View.GONE, visibility(row, R.id.image_item_shopcar_delete));
        assertEquals(View.VISIBLE, visibility(main, R.id.layout_shopcar_message));
        assertEquals("满199减20，已减￥20.00", text(main, R.id.text_shopcar_message));
        assertEquals("￥236.00", text(main, R.id.text_shopcar_price));
        assertEquals("-￥20.00", text(main, R.id.text_shopcar_preferential));
        assertTrue(main.findViewById(R.id.text_shopcar_submit_order).isEnabled());

        post("ShoppingCartAdd", "token", token, "goodId", "104", "attrList", "1041,1");
        main.sendBroadcast(new Intent("shopcat_refresh_list"));
        // Adding one 海盐薯片 and broadcasting reloads the list to two lines. The new total ￥248.90
        // means the chips line adds 12.90 with ￥20.00 still taken off: 256.00 + 12.90 − 20.00.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("海盐薯片", text(row(list, 1), R.id.text_item_shopcar_name));
        assertEquals("￥248.90", text(main, R.id.text_shopcar_price));
    }

    /** Job 37: the empty cart, a cart with nothing buyable (submit disabled) and a network error with retry. */
    @Test
    public void emptySoldOutAndNetworkErrorStates() {
        // There are two users: OTHER_MOBILE owns the cart on screen, and USER_MOBILE is the buyer
        // who empties the stock. The cart shown belongs to the second login.
        String buyer = login(USER_MOBILE).getToken();
        String token = login(OTHER_MOBILE).getToken();
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        assertEquals(View.VISIBLE, visibility(main, R.id.layout_shopcar_error));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, visibility(main, R.id.text_shopcar_edit));
        assertEquals("购物车还是空的", text(main, R.id.text_shopcar_error_title));
        click(main, R.id.button_shopcar_error);
        // On the empty cart the error button opens MainActivity on tab 1.
        assertEquals(1, next(main, MainActivity.class).getIntExtra("tab_index", -1));

        // another buyer takes the last pieces of the goods in this cart
        post("ShoppingCartAdd", "token", token, "goodId", "103", "attrList", "1031,1");
        post("ShoppingCartAdd", "token", buyer, "goodId", "103", "attrList", "1031,2");
        // The buyer's order takes quantity 2 of good 103, leaving none for OTHER_MOBILE's line of
        // 1. After the reload that line shows the sold-out state with only its delete icon, there
        // is no promotion bar, and submit is disabled.
        post("GoodsOrderAdd", "token", buyer);
        main.sendBroadcast(new Intent("shopcat_refresh_list"));
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("已售罄", text(row, R.id.text_item_shopcar_state));
        assertEquals(View.VISIBLE, visibility(row, R.id.image_item_shopcar_delete));
        assertEquals(View.GONE, visibility(row, R.id.layout_item_shopcar_calculate));
        assertEquals(View.GONE, visibility(main, R.id.layout_shopcar_message));
        assertFalse(main.findViewById(R.id.text_shopcar_submit_order).isEnabled());

        // no network: the error panel; its button reloads
        offline();
        main.sendBroadcast(new Intent("shopcat_refresh_list"));
        waitFor(() -> visibility(main, R.id.layout_shopcar_error) == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Offline, the error panel replaces the list and its button reads 重新加载; once the network
        // returns, the same button reloads the list and starts no activity.
        assertEquals("重新加载", text(main, R.id.button_shopcar_error));
        server.useAsProxy();
        click(main, R.id.button_shopcar_error);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, visibility(main, R.id.layout_shopcar_error));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 38: edit mode shows the delete icons; deleting updates the backend, the badge and the list. */
    @Test
    public void editModeDeletesLines() {
        String token = login(USER_MOBILE).getToken();
        post("ShoppingCartAdd", "token", token, "goodId", "104", "attrList", "1041,1");
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        TextView edit = main.findViewById(R.id.text_shopcar_edit);
        // The cart holds the seeded nuts line plus the added chips line.
        assertEquals(2, list.getAdapter().getCount());

        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.GONE, visibility(main, R.id.layout_shopcar_bottom));
        // In edit mode the bottom bar hides and each row swaps its quantity controls for the
        // delete icon.
        View row = row(list, 1);
        assertEquals(View.VISIBLE, visibility(row, R.id.image_item_shopcar_delete));
        assertEquals(View.GONE, visibility(row, R.id.layout_item_shopcar_calculate));
        row.findViewById(R.id.image_item_shopcar_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, lines(token).size());
        // Deleting the second row leaves backend line rec_id "1". The badge in UserPrefs and on
        // the tab shows 2, the quantity still in the cart.
        assertEquals("1", lines(token).get(0).getAsJsonObject().get("rec_id").getAsString());
        assertEquals("2", UserPrefs.getInstance(main).get("cart_number"));
        assertEquals("2", text(main, R.id.text_mainactivity_shopcat_num));

        click(edit);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.VISIBLE, visibility(main, R.id.layout_shopcar_bottom));
        click(edit);
        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.image_item_shopcar_delete));
        row(list, 0).findViewById(R.id.image_item_shopcar_delete).performClick();
        // Deleting the last line shows the error panel, drops edit mode back to 编辑 and hides the
        // badge.
        waitFor(() -> visibility(main, R.id.layout_shopcar_error) == View.VISIBLE);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(0, lines(token).size());
        assertEquals(View.GONE, visibility(main, R.id.text_mainactivity_shopcat_num));
    }

    /** Job 39: +/- and a typed count are sent to the backend, kept within 1..stock, and the totals follow. */
    @Test
    public void quantityStaysWithinOneAndStock() {
        String token = login(USER_MOBILE).getToken();
        post("ShoppingCartAdd", "token", token, "goodId", "103", "attrList", "1031,1");
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        View nuts = row(list, 0);
        View chocolate = row(list, 1);

        // Nuts go from 2 to 3: 3 × 128.00 = 384.00, plus the chocolate line at 35.50 is 419.50,
        // minus ￥20.00 gives ￥399.50.
        nuts.findViewById(R.id.image_item_shopcar_add).performClick();
        waitFor(() -> text(nuts, R.id.edit_item_shopcar_number).equals("3"));
        assertEquals("3", qty(token, 0));
        assertEquals("￥399.50", text(main, R.id.text_shopcar_price));
        View less = nuts.findViewById(R.id.image_item_shopcar_less);
        click(less);
        waitFor(() -> text(nuts, R.id.edit_item_shopcar_number).equals("2"));
        click(less);
        waitFor(() -> text(nuts, R.id.edit_item_shopcar_number).equals("1"));
        assertEquals("1", qty(token, 0));
        assertFalse(less.isEnabled());
        // At quantity 1 the minus button is disabled; 128.00 + 35.50 = 163.50 is under 199, so no
        // discount applies.
        assertEquals("￥163.50", text(main, R.id.text_shopcar_price));

        // typed counts: above the stock of 2, below 1, and within range
        EditText count = chocolate.findViewById(R.id.edit_item_shopcar_number);
        assertFalse(chocolate.findViewById(R.id.image_item_shopcar_less).isEnabled());
        // Typing a count above the stock of 2 shows a toast and resets the count to 2; the backend
        // is set to 2 and plus is disabled at the limit.
        count.setText("9");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("库存不足，不能再加了", ShadowToast.getTextOfLatestToast());
        waitFor(() -> count.getText().toString().equals("2"));
        assertEquals("2", qty(token, 1));
        assertFalse(chocolate.findViewById(R.id.image_item_shopcar_add).isEnabled());
        // Typing 0 shows a toast and raises the count to 1 on screen and on the backend.
        count.setText("0");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("商品数量不能少于1件", ShadowToast.getTextOfLatestToast());
        waitFor(() -> count.getText().toString().equals("1"));
        assertEquals("1", qty(token, 1));
        EditText nutsCount = nuts.findViewById(R.id.edit_item_shopcar_number);
        // A typed count within range is sent to the backend as typed.
        nutsCount.setText("5");
        nutsCount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "5".equals(qty(token, 0)));
    }

    /** Job 39: a line with a blank stock counts as having none, as for plus; a line without options binds with plus off. */
    @Test
    public void lineWithoutStockOrOptionsKeepsWorking() {
        String token = login(USER_MOBILE).getToken();
        post("ShoppingCartAdd", "token", token, "goodId", "104", "attrList", "1041,1");
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        ShopCartGood nuts = (ShopCartGood) list.getAdapter().getItem(0);
        ShopCartGood chips = (ShopCartGood) list.getAdapter().getItem(1);
        // Blanking productNumber and rebinding reproduces a reply without stock; minus still
        // lowers nuts from 2 to 1.
        nuts.getGoods_attr().setProductNumber("");
        chips.getGoods_attr().setProductNumber("");
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();  // as when the reply brings them
        View first = row(list, 0);
        click(first.findViewById(R.id.image_item_shopcar_less));
        waitFor(() -> text(first, R.id.edit_item_shopcar_number).equals("1"));
        ((EditText) row(list, 1).findViewById(R.id.edit_item_shopcar_number)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("库存不足，不能再加了", toast());

        // With goods_attr null the row still binds, keeping its quantity controls and leaving plus
        // disabled.
        chips.setGoods_attr(null);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.layout_item_shopcar_calculate));
        assertFalse(row(list, 1).findViewById(R.id.image_item_shopcar_add).isEnabled());
    }

    /** Job 39: a failed quantity change is told and the cart reloaded; a reply after the cart is left is dropped. */
    @Test
    public void failedQuantityChangeReloadsAndLateReplyIsDropped() {
        login(USER_MOBILE);
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        offline();
        // Offline, the plus click fails: the error is toasted and the cart reloads into the error
        // panel.
        click(row(list, 0).findViewById(R.id.image_item_shopcar_add));
        waitFor(() -> "网络异常，请检查网络".equals(toast()));
        waitFor(() -> visibility(main, R.id.layout_shopcar_error) == View.VISIBLE);

        server.useAsProxy();
        main.findViewById(R.id.button_shopcar_error).performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        // The cart fragment, tagged Tag4, is removed while the reload from the error button is
        // pending. Settling then lets that reply arrive with the cart gone; the test passes as
        // long as nothing throws.
        fm.beginTransaction().remove(fm.findFragmentByTag("Tag4")).commitNow();
        settle(1000);
    }

    /** Job 40: the line's picture opens that product. */
    @Test
    public void pictureOpensTheProduct() {
        login(USER_MOBILE);
        MainActivity main = openCart();
        ListView list = main.findViewById(R.id.list_shopcar_content);
        row(list, 0).findViewById(R.id.layout_item_shopcar_pic).performClick();
        Intent intent = next(main, CommodtiyDetailsActivity.class);
        // The picture opens the product with good id 102, and the detail screen loads that
        // product's name.
        assertEquals("102", intent.getStringExtra("good_id"));
        CommodtiyDetailsActivity detail = Robolectric.buildActivity(CommodtiyDetailsActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.text_commoditydetails_name).equals("每日坚果 30袋"));
    }

    /** Job 41: with an address the order is made, the cart emptied and the pay screen opens. */
    @Test
    public void submitWithAddressMakesOrderAndEmptiesCart() {
        String token = login(USER_MOBILE).getToken();
        MainActivity main = openCart();
        assertEquals("2", text(main, R.id.text_mainactivity_shopcat_num));
        // With an address on file, submit makes the order at once and opens the pay screen with
        // its id.
        click(main, R.id.text_shopcar_submit_order);
        String orderId = next(main, OrderDetailActivity.class).getStringExtra("order_Id");
        JsonObject order = json(post("GoodsOrderToPay", "token", token, "orderId", orderId));
        assertEquals("True", order.get("status").getAsString());
        JsonObject total = order.getAsJsonObject("data").getAsJsonObject("orderTotal");
        // The order takes the two nuts with the same ￥236.00 total the cart showed. The backend
        // cart and the stored badge go to zero, and the tab reloads into its empty state.
        assertEquals("2", total.get("goods_number").getAsString());
        assertEquals("￥236.00", total.get("total_Price").getAsString());
        assertEquals(0, lines(token).size());
        assertEquals("0", UserPrefs.getInstance(main).get("cart_number"));
        waitFor(() -> visibility(main, R.id.layout_shopcar_error) == View.VISIBLE);
        assertEquals(View.GONE, visibility(main, R.id.text_mainactivity_shopcat_num));
    }

    /** Job 41: without an address the address screen opens and the cart stays; a "False" answer is toasted. */
    @Test
    public void submitWithoutAddressKeepsCartAndFalseIsShown() {
        String token = login(OTHER_MOBILE).getToken();
        post("ShoppingCartAdd", "token", token, "goodId", "104", "attrList", "1041,1");
        MainActivity main = openCart();
        View submit = main.findViewById(R.id.text_shopcar_submit_order);
        click(submit);
        // With no address, submit opens the new-address form (addressId "-1"); the cart is not
        // emptied and no order is made.
        assertEquals("-1", next(main, AddressActivity.class).getStringExtra("addressId"));
        assertEquals(1, lines(token).size());
        assertEquals(0, json(post("GetOrderList", "token", token, "type", "0", "pageIndex", "1")).getAsJsonArray("data").size());

        // the address is there now, but the line was removed meanwhile
        post("UserAddressAdd", "token", token, "consignee", "李四", "mobile", OTHER_MOBILE, "addressDetail", "北京市,北京市", "address", "长安街1号");
        // The address is added and the only line deleted behind the screen, so the second submit
        // gets the backend's refusal as a toast and starts nothing.
        post("ShoppingCartDelete", "token", token, "recId", lines(token).get(0).getAsJsonObject().get("rec_id").getAsString());
        click(submit);
        waitFor(() -> "购物车中没有可购买的商品".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
