/*
 * Covers the order pay screen OrderDetailActivity and the screens it leads to: the goods list, the
 * offline transfer page, the online path through PaymentActivity and the payment result page, plus
 * Pay_TestActivity. Most tests open order 1001 with openOrder and drive the screen with clicks.
 * Each started activity's intent is passed on to the next screen by hand, and results are fed back
 * with receiveResult. Backend state is checked through post replies and, for the buyer's note, by
 * reading the server object's private fields with reflection. Tests that call offline() switch the
 * network back with server.useAsProxy() before going on.
 */
package com.calribex.shopcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.calribex.R;
import com.calribex.moudle.bean.ShopCartGood;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.activity.Pay_TestActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.shopcar.AddressActivity;
import com.calribex.ui.shopcar.OffOnlinePayActivity;
import com.calribex.ui.shopcar.OrderDetailActivity;
import com.calribex.ui.shopcar.OrderListActivity;
import com.calribex.ui.shopcar.PaymentResultsActivity;
import com.calribex.ui.user.MyOrderActivity;
import com.calribex.util.UserPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44-47: the order pay screen, its goods list, offline and online payment, the result page; the pay test screen. */
public class OrderPayTest extends ShopCarTestBase {

    /**
     * Extra key under which the pay screen puts the charge JSON for PaymentActivity; the online
     * test parses it to check the order id, amount and channel.
     */
    private static final String CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /**
     * Starts the pay screen for one order and returns only once the consignee name is non-empty,
     * which marks the order details as loaded.
     */
    private static OrderDetailActivity openOrder(String orderId) {
        OrderDetailActivity pay = start(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_Id", orderId));
        waitFor(() -> text(pay, R.id.text_orderdetail_name).length() > 0);
        return pay;
    }

    /** The buyer's note the backend holds for an order (no endpoint returns it). */
    private static String orderMessage(String orderId) throws Exception {
        // Reflection goes from the server's field named d to a list field named orders, then
        // compares each element's id field with orderId. It returns the matching element's
        // message, or null when no order matches, so it depends on those private field names.
        Field d = ShopServer.class.getDeclaredField("d");
        d.setAccessible(true);
        Object data = d.get(server);
        Field orders = data.getClass().getDeclaredField("orders");
        orders.setAccessible(true);
        for (Object order : (List<?>) orders.get(data)) {
            Field id = order.getClass().getDeclaredField("id");
            Field message = order.getClass().getDeclaredField("message");
            id.setAccessible(true);
            message.setAccessible(true);
            if (orderId.equals(id.get(order))) {
                return (String) message.get(order);
            }
        }
        return null;
    }

    /**
     * True when the order id appears on the first page of GetOrderList with type "1"; the online
     * test uses it to see that a failed payment left order 1001 there. Only page 1 is searched.
     */
    private static boolean unpaid(String token, String orderId) {
        for (JsonElement e : json(post("GetOrderList", "token", token, "type", "1", "pageIndex", "1")).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return true;
            }
        }
        return false;
    }

    /** Taps 去支付 on the online channel, lets the Ping++ stand-in answer and hands its result back. */
    private static Intent payOnline(OrderDetailActivity pay) {
        // The started PaymentActivity finishes as soon as it starts (asserted next), so its result
        // code and intent can be read at once and handed back to the pay screen as the answer to
        // the same charge intent.
        click(pay, R.id.text_orderdetail_to_pay);
        Intent charge = next(pay, PaymentActivity.class);
        PaymentActivity standIn = start(PaymentActivity.class, charge);
        assertTrue(standIn.isFinishing());
        shadowOf(pay).receiveResult(charge, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        return charge;
    }

    /** Job 44: consignee and totals, the countdown ending in the expiry dialog, and the leave dialog. */
    @Test
    public void payScreenShowsOrderExpiresAndAsksBeforeLeaving() {
        login(USER_MOBILE);
        OrderDetailActivity pay = openOrder("1001");
        assertEquals("张三", text(pay, R.id.text_orderdetail_name));
        assertEquals(USER_MOBILE, text(pay, R.id.text_orderdetail_phone));
        assertEquals("上海上海浦东新区世纪大道100号", text(pay, R.id.text_orderdetail_address));
        assertEquals("1", text(pay, R.id.text_orderdetail_number));
        // Totals of order 1001: ￥239.00 of goods minus ￥20.00 from the 满199减20 rule gives the
        // ￥219.00 shown as both price and bottom price.
        assertEquals("￥219.00", text(pay, R.id.text_orderdetail_price));
        assertEquals("￥219.00", text(pay, R.id.text_orderdetail_bottom_price));
        assertEquals("￥239.00", text(pay, R.id.text_orderdetail_total_price));
        assertEquals("￥20.00", text(pay, R.id.text_orderdetail_promote_price));
        assertEquals(View.VISIBLE, visibility(pay, R.id.text_orderdetail_preferential));
        assertEquals("满199减20", text(pay, R.id.text_orderdetail_preferential));
        String left = text(pay, R.id.text_orderdetail_time);
        // The countdown starts at or just under twenty minutes, so the pattern allows both 00:19
        // and 00:20 to absorb the time spent loading.
        assertTrue(left, left.matches("00:(19|20):\\d\\d"));
        // back from the address screen: the details load again
        click(pay, R.id.layout_orderdetail_userinfo);
        // Returning RESULT_OK from the address screen reloads the details; settle lets that reload
        // finish before the clock is moved.
        shadowOf(pay).receiveResult(next(pay, AddressActivity.class), Activity.RESULT_OK, null);
        settle(1000);

        // Moving the clock 21 minutes passes the roughly 20 left, so the countdown stops at zero
        // and exactly one dialog is showing.
        advance(21 * 60 * 1000);
        assertEquals("00:00:00", text(pay, R.id.text_orderdetail_time));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertEquals("订单已失效", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());

        OrderDetailActivity again = openOrder("1001");
        click(again, R.id.image_orderdetail_back);
        assertEquals("你确定不支付了吗？", dialogMessage());
        // On the leave dialog the positive button keeps the buyer on the pay screen and the
        // negative one closes it; the hardware back key shows the same dialog as the back image.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(again.isFinishing());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("你确定不支付了吗？", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
    }

    /** Jobs 44, 46: offline payment stores the note and opens the transfer page; its call, done and problem buttons. */
    @Test
    public void offlinePaymentStoresNoteAndOpensTransferPage() throws Exception {
        login(USER_MOBILE);
        OrderDetailActivity pay = openOrder("1001");
        // The typed note is sent with the offline payment; no endpoint returns it, so orderMessage
        // reads it from the server, and waitFor covers the request finishing after the click.
        setText(pay, R.id.edit_orderdetail_message, "周末送货");
        click(pay, R.id.text_orderdetail_to_pay);
        Intent offline = next(pay, OffOnlinePayActivity.class);
        // Choosing offline payment closes the pay screen and passes the price and an HTML payment
        // text to OffOnlinePayActivity.
        assertTrue(pay.isFinishing());
        assertEquals("￥219.00", offline.getStringExtra("price"));
        assertTrue(offline.getStringExtra("payment").startsWith("<h3>线下付款</h3>"));
        waitFor(() -> {
            try {
                return "周末送货".equals(orderMessage("1001"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        OffOnlinePayActivity page = start(OffOnlinePayActivity.class, offline);
        assertEquals("订单总额：￥219.00", text(page, R.id.text_offonlinepay_price));
        click(page, R.id.button_offonlinepay_completed);
        waitFor(() -> latestDialog() instanceof android.support.v7.app.AlertDialog);
        // The first buyer is offered this number; below, OTHER_MOBILE is offered the
        // consumer_hotline value stored in UserPrefs instead.
        assertEquals("是否拨打电话：13700137000", dialogMessage());
        click(page, R.id.button_offonlinepay_problems);
        // The problems button opens MyOrderActivity with type 1 and closes the page.
        assertEquals(1, next(page, MyOrderActivity.class).getIntExtra("type", -1));
        assertTrue(page.isFinishing());

        // a buyer without a manager is given the hotline; 完成 goes to the home tab
        login(OTHER_MOBILE);
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).put("consumer_hotline", "400-800-1234");
        // The same offline intent is reused, so only the logged-in user and the stored hotline
        // differ from the first page.
        OffOnlinePayActivity other = start(OffOnlinePayActivity.class, offline);
        click(other, R.id.button_offonlinepay_completed);
        waitFor(() -> dialogMessage().startsWith("是否拨打电话："));
        assertEquals("是否拨打电话：400-800-1234", dialogMessage());
        click(other, R.id.text_offonlinepay_complete);
        assertEquals(1, next(other, MainActivity.class).getIntExtra("tab_index", -1));
    }

    /** Job 45: the price row opens the order's goods with their total; a row opens the product. */
    @Test
    public void orderGoodsListShowsLinesAndOpensProduct() {
        login(USER_MOBILE);
        OrderDetailActivity pay = openOrder("1001");
        click(pay, R.id.layout_orderdetail_price);
        OrderListActivity goods = start(OrderListActivity.class, next(pay, OrderListActivity.class));
        ListView list = goods.findViewById(R.id.list_orderlist_content);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The header shows the order's payable ￥219.00, while the row shows the line price 239.00
        // before the ￥20.00 discount.
        assertEquals("￥219.00", text(goods, R.id.text_orderlist_price));
        View row = row(list, 0);
        assertEquals("每日坚果 30袋", text(row, R.id.text_item_orderlist_name));
        assertEquals("60袋", text(row, R.id.text_item_orderlist_format));
        assertEquals("239.00", text(row, R.id.text_item_orderlist_price));
        assertEquals("1件", text(row, R.id.text_item_orderlist_number));
        shadowOf(list).performItemClick(0);
        // Clicking a row opens the product with that line's good id.
        assertEquals("102", next(goods, CommodtiyDetailsActivity.class).getStringExtra("good_id"));

        // the row shown again for a good without a price keeps no old price
        ((ShopCartGood) list.getAdapter().getItem(0)).setGoods_price("");
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // After the price is blanked and the adapter refreshed, the rebound row shows an empty
        // price and hides the currency sign, so a reused row view keeps nothing from its previous
        // binding.
        assertEquals("", text(row(list, 0), R.id.text_item_orderlist_price));
        assertEquals(View.GONE, visibility(row(list, 0), R.id.text_item_orderlist_renminbi));

        // without network the screen says so
        offline();
        // The list is reopened with the same intent while offline, and the load failure is
        // reported by toast.
        start(OrderListActivity.class, goods.getIntent());
        waitFor(() -> "网络异常，请检查网络".equals(toast()));
    }

    /**
     * Job 44 online path (its rows are disabled in code, so only the code's own click selects one) and job 47:
     * the charge reaches the Ping++ stand-in; its unpaid, invalid and paid answers.
     */
    @Test
    public void onlinePaymentHandlesTheStandInAnswers() {
        String token = login(USER_MOBILE).getToken();
        OrderDetailActivity pay = openOrder("1001");
        View wechat = pay.findViewById(R.id.layout_orderdetail_wechat);
        // Both channel rows are disabled, yet click still performs the click, which selects
        // WeChat; the charge therefore carries channel "wx".
        assertFalse(wechat.isEnabled());
        assertFalse(pay.findViewById(R.id.layout_orderdetail_alipay).isEnabled());
        click(wechat);

        JsonObject charge = json(payOnline(pay).getStringExtra(CHARGE));
        assertEquals("1001", charge.get("order_id").getAsString());
        // The amount is in cents: ￥219.00 × 100 = 21900.
        assertEquals(21900, charge.get("amount").getAsLong());
        assertEquals("wx", charge.get("channel").getAsString());
        // With no result set beforehand, PaymentActivity answers fail; the pay screen shows that
        // in a dialog, stays open, and the order is still in the type "1" list.
        assertEquals("fail\npayment service is a stand-in: nothing was paid", dialogMessage());
        assertFalse(pay.isFinishing());
        assertTrue(unpaid(token, "1001"));

        // setNextResult sets the answer of the next PaymentActivity; "invalid" makes the pay
        // screen ask for the WeChat app.
        PaymentActivity.setNextResult("invalid");
        payOnline(pay);
        assertEquals("请安装微信App", toast());

        // paid, but the screen was made again and has not loaded the order yet
        PaymentActivity.setNextResult("success");
        click(pay, R.id.text_orderdetail_to_pay);
        Intent paying = next(pay, PaymentActivity.class);
        PaymentActivity answer = start(PaymentActivity.class, paying);
        // Going offline before a new pay screen is made keeps it from loading the order, so the
        // success result reaches a screen without loaded details, and it toasts the id error
        // instead of opening the result page.
        offline();
        OrderDetailActivity remade = start(OrderDetailActivity.class, pay.getIntent());
        shadowOf(remade).receiveResult(paying, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        assertEquals("订单Id或订单号错误", toast());
        // Turns the network back on for the rest of the test.
        server.useAsProxy();

        PaymentActivity.setNextResult("success");
        payOnline(pay);
        // A success on the loaded screen opens PaymentResultsActivity with the order id and closes
        // the pay screen.
        Intent result = next(pay, PaymentResultsActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("1001", result.getStringExtra("order_Id"));

        PaymentResultsActivity done = start(PaymentResultsActivity.class, result);
        // The result page shows the order number, which is not the order id 1001 used in the
        // intents.
        assertEquals("订单编号：202406201001", text(done, R.id.text_paymentresults_order));
        click(done, R.id.button_paymentresults_goto);
        // The go button opens MainActivity on tab 1 and the check button opens MyOrderActivity
        // with type 2; the page closes after the second.
        assertEquals(1, next(done, MainActivity.class).getIntExtra("tab_index", -1));
        click(done, R.id.button_paymentresults_check);
        assertEquals(2, next(done, MyOrderActivity.class).getIntExtra("type", -1));
        assertTrue(done.isFinishing());
    }

    /** The pay test screen opens, hands its charge to the declared WeChat pay entry and shows the answer. */
    @Test
    public void payTestScreenShowsTheAnswer() {
        login(USER_MOBILE);
        Pay_TestActivity test = start(Pay_TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), Pay_TestActivity.class));
        click(test, R.id.button_pay_test_weixin);
        // The test screen starts an explicit intent; its class name is checked, and
        // resolveActivity returning non-null shows the manifest declares that activity.
        Intent entry = next(test);
        assertEquals("com.calribex.wxapi.WXPayEntryActivity", entry.getComponent().getClassName());
        ResolveInfo declared = test.getPackageManager().resolveActivity(entry, 0);
        assertNotNull("the WeChat pay entry is declared", declared);
        // The same intent is run through PaymentActivity so that a result exists to hand back; the
        // test screen shows it in a dialog with the same text as the pay screen.
        PaymentActivity standIn = start(PaymentActivity.class, entry);
        shadowOf(test).receiveResult(entry, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        assertEquals("fail\npayment service is a stand-in: nothing was paid", dialogMessage());
    }
}
