/*
 * Drives the address form and the region picker in Robolectric, checking both the screens and the
 * shop backend (reached through post) after each step. The first test walks a new address through
 * every validation toast. It then makes a round trip through CityChoiceActivity, handing the
 * result intent back by hand, and saves, which turns the cart into an order. The second test saves
 * with an empty cart. The third edits an order's consignee from the pay screen, then makes the
 * order and the address stale on the backend. Each test logs in first, because the screens and the
 * posts both use that user's token.
 */
package com.calribex.shopcar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calribex.R;
import com.calribex.ui.shopcar.AddressActivity;
import com.calribex.ui.shopcar.CityChoiceActivity;
import com.calribex.ui.shopcar.OrderDetailActivity;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 42-43: the address form and the region picker. */
public class AddressTest extends ShopCarTestBase {

    /**
     * Reads an order back through GoodsOrderToPay and returns its data object, so the consignee
     * the app saved can be compared with what the form showed.
     */
    private static JsonObject orderData(String token, String orderId) {
        return json(post("GoodsOrderToPay", "token", token, "orderId", orderId)).getAsJsonObject("data");
    }

    /** Jobs 42, 43: each empty field is named, the region comes from the picker, saving makes the order from the cart. */
    @Test
    public void newAddressChecksFieldsPicksRegionAndMakesOrder() {
        String token = login(OTHER_MOBILE).getToken();
        post("ShoppingCartAdd", "token", token, "goodId", "104", "attrList", "1041,2");
        // An addressId of "-1" opens the form empty, for a new address rather than an edit.
        AddressActivity address = start(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("addressId", "-1"));
        View complete = address.findViewById(R.id.text_address_complete);
        // With every field empty only the first check fires; the fields are then filled one at a
        // time so each click shows the next toast, in the order name, phone, region.
        click(complete);
        assertEquals("请输入收件人姓名", toast());
        setText(address, R.id.edit_address_addressee, "李四");
        click(complete);
        assertEquals("请输入手机号", toast());
        setText(address, R.id.edit_address_contact_number, OTHER_MOBILE);
        setText(address, R.id.edit_address_address_detail, "深南大道1号");
        click(complete);
        // The detail field is already filled here, so this toast shows the region is checked
        // before the detail text.
        assertEquals("请选择省市信息", toast());

        click(address, R.id.layout_address_loaction);
        Intent pick = next(address, CityChoiceActivity.class);
        CityChoiceActivity city = start(CityChoiceActivity.class, pick);
        ListView provinces = city.findViewById(R.id.list_citychoice_main);
        ListView cities = city.findViewById(R.id.list_citychoice_sub);
        assertEquals("北京市", text(row(cities, 0), R.id.text_item_citychoice_sub_city));
        assertEquals("广东省", text(row(provinces, 2), R.id.text_item_citychoice_main_name));
        // Clicking the province at index 2 reloads the city list with that province's cities;
        // index 1 of that list is then the second city.
        shadowOf(provinces).performItemClick(2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            names.add(text(row(cities, i), R.id.text_item_citychoice_sub_city));
        }
        assertEquals("[广州市, 深圳市, 珠海市, 佛山市]", names.toString());
        shadowOf(cities).performItemClick(1);
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        Intent picked = shadowOf(city).getResultIntent();
        // The picker returns province and city joined by a comma, the form shows them with nothing
        // between, and the order keeps the comma form in addressDetail.
        assertEquals("广东省,深圳市", picked.getStringExtra("cityName"));
        // The result is delivered with the same intent that started the picker, so the form can
        // match it to its request.
        shadowOf(address).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("广东省深圳市", text(address, R.id.text_address_location));

        // A single space counts as missing, so the detail check treats whitespace-only text like
        // an empty field.
        setText(address, R.id.edit_address_address_detail, " ");
        click(complete);
        assertEquals("请输入详细地址", toast());
        setText(address, R.id.edit_address_address_detail, "深南大道1号");
        click(complete);
        // Saving opens the pay screen with the new order id and closes the form.
        String orderId = next(address, OrderDetailActivity.class).getStringExtra("order_Id");
        assertTrue(address.isFinishing());
        JsonObject consignee = orderData(token, orderId).getAsJsonObject("consignee");
        assertEquals("李四", consignee.get("consignee").getAsString());
        assertEquals(OTHER_MOBILE, consignee.get("mobile").getAsString());
        assertEquals("广东省,深圳市", consignee.get("addressDetail").getAsString());
        assertEquals("深南大道1号", consignee.get("address").getAsString());
        // The order takes every cart line, so the backend cart, the count in UserManager and the
        // one kept in UserPrefs all read zero, and both refresh broadcasts have gone out for the
        // cart tab to catch up.
        assertEquals(0, cart(token).getAsJsonArray("goods_list").size());
        assertEquals("0", UserManager.getUserData().getCart_number());
        assertEquals("0", UserPrefs.getInstance(address).get("cart_number"));
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        assertTrue(actions.toString(), actions.contains("shopcat_refresh_num") && actions.contains("shopcat_refresh_list"));
    }

    /** Job 42: when no order can be made from the cart, the saved address screen says why. */
    @Test
    public void newAddressWithEmptyCartSaysWhyNoOrder() {
        // No line is added to this user's cart, so the order request has nothing to take and the
        // form must stay open showing the backend's reason.
        login(OTHER_MOBILE);
        AddressActivity address = start(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("addressId", "-1"));
        setText(address, R.id.edit_address_addressee, "李四");
        setText(address, R.id.edit_address_contact_number, OTHER_MOBILE);
        setText(address, R.id.edit_address_address_detail, "深南大道1号");
        click(address, R.id.layout_address_loaction);
        // The region result is delivered directly instead of driving the picker, which the first
        // test already covers.
        shadowOf(address).receiveResult(next(address, CityChoiceActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("cityName", "广东省,深圳市"));
        click(address, R.id.text_address_complete);
        waitFor(() -> "购物车中没有可购买的商品".equals(toast()));
        assertFalse(address.isFinishing());
    }

    /** Job 42 (edit): the pay screen's consignee opens the filled form; saving updates the order; a stale address is refused. */
    @Test
    public void editAddressUpdatesOrderAndStaleAddressIsRefused() {
        String token = login(USER_MOBILE).getToken();
        OrderDetailActivity pay = start(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_Id", "1001"));
        // The pay screen loads order 1001 in the background; waiting for its consignee name makes
        // sure the form opens with the loaded address.
        waitFor(() -> text(pay, R.id.text_orderdetail_name).equals("张三"));
        click(pay, R.id.layout_orderdetail_userinfo);
        Intent edit = next(pay, AddressActivity.class);
        AddressActivity address = start(AddressActivity.class, edit);
        assertEquals("张三", text(address, R.id.edit_address_addressee));
        assertEquals(USER_MOBILE, text(address, R.id.edit_address_contact_number));
        // The edit form shows the stored region without the comma, just as the new form does after
        // picking.
        assertEquals("上海上海", text(address, R.id.text_address_location));
        assertEquals("浦东新区世纪大道100号", text(address, R.id.edit_address_address_detail));
        setText(address, R.id.edit_address_addressee, "王五");
        click(address, R.id.text_address_complete);
        waitFor(address::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        // Handing RESULT_OK back to the pay screen makes it load the order again, which is how the
        // new name reaches text_orderdetail_name.
        shadowOf(pay).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> text(pay, R.id.text_orderdetail_name).equals("王五"));
        assertEquals("王五", orderData(token, "1001").getAsJsonObject("consignee").get("consignee").getAsString());

        // the order was cancelled elsewhere: it no longer takes the address
        post("GoodsOrderCancel", "token", token, "orderId", "1001");
        // A fresh form is opened from the pay screen for each case; the refusal comes back from
        // the save, shown as a toast, and the form stays open.
        click(pay, R.id.layout_orderdetail_userinfo);
        AddressActivity cancelled = start(AddressActivity.class, next(pay, AddressActivity.class));
        click(cancelled, R.id.text_address_complete);
        waitFor(() -> "订单不存在或已不能修改".equals(toast()));
        assertFalse(cancelled.isFinishing());

        // the user's address was replaced elsewhere: the order's copy can no longer be saved
        post("UserAddressAdd", "token", token, "consignee", "赵六", "mobile", USER_MOBILE, "addressDetail", "北京市,北京市", "address", "长安街1号");
        click(pay, R.id.layout_orderdetail_userinfo);
        AddressActivity stale = start(AddressActivity.class, next(pay, AddressActivity.class));
        click(stale, R.id.text_address_complete);
        waitFor(() -> "地址不存在".equals(toast()));
        assertFalse(stale.isFinishing());
        // The refused save leaves the order's consignee as the earlier edit set it.
        assertEquals("王五", orderData(token, "1001").getAsJsonObject("consignee").get("consignee").getAsString());
    }
}
