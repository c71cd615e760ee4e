/*
 * Exercises the order list with its state tabs, per-order buttons, payment countdown, cancel flow
 * and paging, plus the logistics page reached from a shipped order. orders(type) opens the list on
 * the tab chosen by the type extra and waits for the loading bar to hide; count and row read the
 * list without its load-more footer. Tests change state through post and read it back with
 * GetOrderList, so screen and backend are checked against each other. The late-reply test parks
 * one request on a local socket, then forwards it by hand with pipe to deliver a stale answer
 * after a tab switch.
 */
package com.calribex.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.moudle.bean.MyOrderData;
import com.calribex.ui.shopcar.OrderDetailActivity;
import com.calribex.ui.shopcar.OrderListActivity;
import com.calribex.ui.user.LogisticsActivity;
import com.calribex.ui.user.MyOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;


import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 52 (my orders) and 53 (logistics). */
public class MyOrderTest extends UserTestBase {

    private static MyOrderActivity orders(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", type);
        MyOrderActivity a = start(MyOrderActivity.class, i);
        // The bar hides once the first page has come back or failed, so tests start from a settled
        // list.
        waitFor(() -> a.findViewById(R.id.bar_myorder_views).getVisibility() == View.GONE);
        return a;
    }

    private static ListView list(MyOrderActivity a) {
        return a.findViewById(R.id.lv_myorder_list);
    }

    /** Order rows shown (the load-more footer left out). */
    private static int count(MyOrderActivity a) {
        // The list counts the footer view too, so subtracting getFooterViewsCount leaves only
        // order rows.
        return list(a).getCount() - list(a).getFooterViewsCount();
    }

    private static View row(MyOrderActivity a, int position) {
        return row(list(a), position);
    }

    /** Job 52: all orders with their buttons by state, the tabs, pay, row, service, cancel with confirm. */
    @Test
    public void myOrdersTabsButtonsPayServiceAndCancel() {
        login(USER_MOBILE);
        hotlineSaved();
        MyOrderActivity a = orders(0);
        // Tab 0 shows the six seeded orders: row 0 is the unpaid 1001, row 1 an expired one, row 3
        // paid and row 4 shipped.
        assertEquals(6, count(a));
        View unpaid = row(a, 0);
        assertEquals("202406201001", text(unpaid, R.id.text_item_myorder_order_number));
        assertTrue(shown(unpaid, R.id.button_item_myorder_delete_order) && shown(unpaid, R.id.button_item_myorder_payment));
        assertFalse(shown(unpaid, R.id.button_item_myorder_logistics) || shown(unpaid, R.id.button_item_myorder_customer_service));
        // After one second of clock advance the pay button shows a mm:ss countdown whose minutes
        // read 19 or 20.
        advance(1000);
        assertTrue(text(row(a, 0), R.id.button_item_myorder_payment).matches("去支付 00:(19|20):\\d\\d"));
        View expired = row(a, 1);
        assertEquals("已失效", text(expired, R.id.text_item_myorder_trading));
        assertFalse(shown(expired, R.id.button_item_myorder_delete_order) || shown(expired, R.id.button_item_myorder_payment));
        View paid = row(a, 3);
        assertTrue(shown(paid, R.id.button_item_myorder_customer_service));
        assertFalse(shown(paid, R.id.button_item_myorder_logistics) || shown(paid, R.id.button_item_myorder_payment));
        View shipped = row(a, 4);
        assertTrue(shown(shipped, R.id.button_item_myorder_logistics) && shown(shipped, R.id.button_item_myorder_customer_service));

        allowCalls();
        // The customer-service button asks before dialling the hotline stored by hotlineSaved;
        // confirming starts a dial intent whose data is tel: plus that number.
        paid.findViewById(R.id.button_item_myorder_customer_service).performClick();
        assertEquals("是否拨打电话：" + HOTLINE, dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:" + HOTLINE, shadowOf(a).getNextStartedActivity().getDataString());
        // Tapping the paid row at position 3 opens the order's goods list with its order_Id.
        shadowOf(list(a)).performItemClick(3);
        assertEquals("1004", next(a, OrderListActivity.class).getStringExtra("order_Id"));

        // Each tab loads its own rows: the ship tab holds only order 202406181004 and the paying
        // tab only 202406201001.
        click(a, R.id.layout_myorder_ship);
        waitFor(() -> count(a) == 1);
        assertEquals("202406181004", text(row(a, 0), R.id.text_item_myorder_order_number));
        click(a, R.id.layout_myorder_paying);
        waitFor(() -> count(a) == 1 && text(row(a, 0), R.id.text_item_myorder_order_number).equals("202406201001"));
        // The chosen tab's label turns app_red and its underline shows, while the all tab's
        // underline hides.
        assertEquals(a.getResources().getColor(R.color.app_red), ((TextView) a.findViewById(R.id.text_myorder_paying)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_myorder_paying).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.v_myorder_all).getVisibility());

        // For an unpaid order the pay button opens the order detail, using the same order_Id key
        // as a row tap.
        row(a, 0).findViewById(R.id.button_item_myorder_payment).performClick();
        assertEquals("1001", next(a, OrderDetailActivity.class).getStringExtra("order_Id"));

        row(a, 0).findViewById(R.id.button_item_myorder_delete_order).performClick();
        assertEquals("您确定要取消订单吗？", dialogMessage());
        // Declining the dialog keeps the order: the server still lists 1001 under type 1.
        // Confirming cancels it, and the paying tab, now empty, shows its empty panel.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(post("GetOrderList", "token", token(), "type", "1").contains("1001"));
        row(a, 0).findViewById(R.id.button_item_myorder_delete_order).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> a.findViewById(R.id.layout_myorder_empty).getVisibility() == View.VISIBLE);
        assertEquals("您没有待付款的订单", text(a, R.id.text_myorder_empty));
        assertFalse(post("GetOrderList", "token", token(), "type", "1").contains("1001"));
    }

    /** Job 52: 20 rows a page; the footer loads the rest; past the end nothing more is asked. */
    @Test
    public void myOrdersPaging() {
        login(USER_MOBILE);
        // Each pass adds goods 104 to the cart and turns the cart into an order: 20 new orders
        // plus the 6 seeded make 26, so page one is full at 20 and page two holds 6.
        for (int i = 0; i < 20; i++) {
            post("ShoppingCartAdd", "token", token(), "goodId", "104", "attrList", "1041,1");
            post("GoodsOrderAdd", "token", token());
        }
        MyOrderActivity a = orders(0);
        assertEquals(20, count(a));
        tapLoadMore((LoadMoreListViewContainer) a.findViewById(R.id.load_more_myorder_container));
        waitFor(() -> count(a) == 26);
        // The last row, position 25, is seeded order 1006, so the new orders come before the
        // seeded ones.
        assertEquals("1006", ((MyOrderData) list(a).getItemAtPosition(25)).getOrder_id());
        // A tap past the last page must bring no more rows; after 500 ms the count is still 26.
        tapLoadMore((LoadMoreListViewContainer) a.findViewById(R.id.load_more_myorder_container));
        settle(500);
        assertEquals(26, count(a));

        // Changing tabs after paging starts that tab afresh, with its single row.
        click(a, R.id.layout_myorder_ship);
        waitFor(() -> count(a) == 1);
    }

    /** Job 52: a refused cancel shows the server's reason; when the countdown ends the tab reloads. */
    @Test
    public void countdownEndReloadsAndRefusedCancel() {
        login(USER_MOBILE);
        MyOrderActivity a = orders(1);
        assertEquals(1, count(a));
        // Cancelling on the server first makes the screen's own cancel fail; the row keeps its pay
        // button and the toast carries the server's reason.
        post("GoodsOrderCancel", "token", token(), "orderId", "1001"); // elsewhere, meanwhile
        row(a, 0).findViewById(R.id.button_item_myorder_delete_order).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast("该订单不能取消");
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.button_item_myorder_payment).getVisibility());

        // 21 minutes is past the 19 to 20 minutes the countdown showed, so its end reloads the
        // tab, which the server now returns empty.
        advance(21 * 60000);
        waitFor(() -> a.findViewById(R.id.layout_myorder_empty).getVisibility() == View.VISIBLE);
        assertEquals("您没有待付款的订单", text(a, R.id.text_myorder_empty));
    }

    /** Job 52: an unpaid order whose time has passed here while the server still holds it open shows no pay button and is not reloaded over and over. */
    @Test
    public void lapsedUnpaidOrderStillOpenOnServer() {
        // With the server's clock lagging, order 1002 has lapsed here but is still open on the
        // server: its row must hide the pay button, and the hidden loading bar shows the tab is
        // not stuck reloading.
        server.lag(25 * 60000); // order 1002's time ran out 10 minutes ago, not yet on the server's clock
        login(USER_MOBILE);
        MyOrderActivity a = orders(1);
        assertEquals("202406201002", text(row(a, 1), R.id.text_item_myorder_order_number));
        assertFalse(shown(row(a, 1), R.id.button_item_myorder_payment));
        assertEquals(View.GONE, a.findViewById(R.id.bar_myorder_views).getVisibility());
    }

    /** Job 52: the reply for a tab the user has left, arriving late, leaves the new tab's rows alone. */
    @Test
    public void lateReplyOfLeftTabIgnored() throws Exception {
        login(USER_MOBILE);
        MyOrderActivity a = orders(0);
        // Port 0 binds a free local port; pointing http.proxyPort at it sends the next request to
        // this socket, where it waits unanswered.
        try (ServerSocket hold = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(hold.getLocalPort()));
            click(a, R.id.layout_myorder_ship);
            // accept blocks until the ship tab's request connects, so the tab switch below happens
            // while that request is still open.
            Socket late = hold.accept();
            // Later requests go to the test server again, so the paying tab loads normally.
            server.useAsProxy();
            click(a, R.id.layout_myorder_paying);
            waitFor(() -> count(a) == 1 && text(row(a, 0), R.id.text_item_myorder_order_number).equals("202406201001"));
            // Joins the held connection to the real server in both directions, so the ship tab's
            // reply arrives only now; row 0 must still show the paying tab's order.
            Socket up = new Socket("127.0.0.1", server.port());
            pipe(late, up);
            pipe(up, late);
            settle(1500);
            assertEquals("202406201001", text(row(a, 0), R.id.text_item_myorder_order_number));
            up.close();
            late.close();
        }
    }

    /** Copies what arrives on one socket to the other, on its own thread. */
    private static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                // read returns -1 at end of stream, ending the loop; closing a socket from the
                // test makes read or write throw an IOException, which ends the thread quietly.
                for (int n; (n = from.getInputStream().read(buf)) > 0; ) to.getOutputStream().write(buf, 0, n);
            } catch (java.io.IOException ignored) {
            }
        }).start();
    }

    /** Job 52: page 1 failing shows the retry panel; retry loads the list. */
    @Test
    public void myOrdersErrorRetry() throws Exception {
        login(USER_MOBILE);
        offline();
        // With the network off the first page fails and the retry panel shows; retrying online
        // loads one row and shows the list container again.
        MyOrderActivity a = orders(2);
        waitFor(() -> a.findViewById(R.id.layout_myorder_error).getVisibility() == View.VISIBLE);
        server.useAsProxy();
        click(a, R.id.button_myorder_error);
        waitFor(() -> count(a) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.layout_myorder_error).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.load_more_myorder_container).getVisibility());
    }

    /** Job 53: a shipped order's logistics button opens the logistics page for that order. */
    @Test
    public void logisticsFromShippedOrder() {
        login(USER_MOBILE);
        MyOrderActivity a = orders(0);
        // Row 4 is the shipped order 1005, the one with a logistics button.
        row(a, 4).findViewById(R.id.button_item_myorder_logistics).performClick();
        Intent i = next(a, LogisticsActivity.class);
        assertEquals("1005", i.getStringExtra("order_Id"));
        LogisticsActivity l = start(LogisticsActivity.class, i);
        WebView web = l.findViewById(R.id.web_logistics_views);
        // A known order's page loads the expected URL; for the unknown order 9999 the web view has
        // loaded nothing after a second.
        waitFor(() -> "http://www.baidu.com".equals(shadowOf(web).getLastLoadedUrl()));

        LogisticsActivity unknown = start(LogisticsActivity.class,
                new Intent(l, LogisticsActivity.class).putExtra("order_Id", "9999"));
        settle(1000);
        assertNull(shadowOf((WebView) unknown.findViewById(R.id.web_logistics_views)).getLastLoadedUrl());
    }
}
