/*
 * Robolectric tests of the profile tab and the screens it opens. Each test logs in, builds the
 * screen, taps views, and checks what comes back: the intents of started screens, toasts, dialog
 * messages, saved prefs and server replies. Most tests reach the profile through userTab, which
 * waits for the seeded name "小明" before any assertion. Some tests then change data behind the
 * screen, through direct server posts or a hand-fed activity result, and check that the profile
 * shows the change.
 */
package com.calribex.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calribex.R;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.home.AccountManagerActivity;
import com.calribex.ui.user.FavoritesActivity;
import com.calribex.ui.user.HistoryActivity;
import com.calribex.ui.user.ModifyNameActivity;
import com.calribex.ui.user.MyOrderActivity;
import com.calribex.ui.user.SettingActivity;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 49 (profile), 50 (profile rows), 51 (account manager) and 56 (edit nickname). */
public class UserProfileTest extends UserTestBase {

    /**
     * Goes through Robolectric's setup (create, start, resume), switches to the user tab, and
     * blocks until the name label reads the seeded name, so the profile's asynchronous load has
     * landed before callers assert. The controller stays with the caller so a test can still drive
     * pause and resume on it.
     */
    private MainActivity userTab(ActivityController<MainActivity> c) {
        MainActivity main = c.setup().get();
        click(main, R.id.layout_mainactivity_user);
        waitFor(() -> text(main, R.id.text_user_name).equals("小明"));
        return main;
    }

    /** Job 49: name and unpaid badge from the server, read again when the screen resumes. */
    @Test
    public void profileShowsNameAndUnpaidBadgeAndRefreshesOnResume() {
        login(USER_MOBILE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = userTab(c);
        // The badge is filled asynchronously, so its visibility is polled rather than asserted at
        // once.
        View badge = main.findViewById(R.id.text_user_paying_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.text_user_paying_num));

        // Both changes go straight to the server behind the screen's back, so only a fresh load
        // can make them visible. The test relies on order 1001 being this user's only unpaid
        // order, so cancelling it must leave the badge hidden.
        post("GoodsOrderCancel", "token", token(), "orderId", "1001");
        post("ChangeUserName", "token", token(), "userName", "大明");
        // A pause and resume cycle is the only trigger here; if the profile loaded only on
        // creation, the waits below would time out.
        c.pause().resume();
        waitFor(() -> text(main, R.id.text_user_name).equals("大明"));
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    /** Job 50: every row opens its screen with its extras; the service row calls the hotline; "my orders" opens all orders. */
    @Test
    public void profileRowsOpenTheirScreens() {
        login(USER_MOBILE);
        MainActivity main = userTab(Robolectric.buildActivity(MainActivity.class));

        click(main, R.id.image_user_setting);
        next(main, SettingActivity.class);
        // Rows and expected "type" extras are paired by index: paying gives 1, to ship gives 2,
        // all orders gives 0. The default -1 marks a missing extra.
        int[] orderRows = {R.id.layout_user_paying, R.id.layout_user_ship, R.id.layout_user_order_all};
        int[] types = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            click(main, orderRows[i]);
            assertEquals(types[i], next(main, MyOrderActivity.class).getIntExtra("type", -1));
        }
        click(main, R.id.layout_user_favorites);
        next(main, FavoritesActivity.class);
        click(main, R.id.layout_user_history);
        next(main, HistoryActivity.class);
        click(main, R.id.layout_user_payment);
        Intent web = next(main, WebViewActivity.class);
        assertEquals("支付方式", web.getStringExtra("title"));
        assertEquals("http://api.shop.example/payment_method.html", web.getStringExtra("url"));
        click(main, R.id.layout_user_about);
        web = next(main, WebViewActivity.class);
        assertEquals("关于我们", web.getStringExtra("title"));
        assertEquals("http://api.shop.example/about_us.html", web.getStringExtra("url"));
        // The screen is started with the very intent the row produced. This proves the web screen
        // reads its title and url extras, and Robolectric's shadow WebView reports the URL it was
        // last asked to load.
        WebViewActivity about = start(WebViewActivity.class, web);
        assertEquals("关于我们", text(about, R.id.text_webview_title));
        assertEquals("http://api.shop.example/about_us.html",
                shadowOf((android.webkit.WebView) about.findViewById(R.id.web_webview_content)).getLastLoadedUrl());

        // The "my orders" header text is a second way to the full order list, so it must give type
        // 0 like the all-orders row.
        click(main, R.id.text_user_order);
        assertEquals(0, next(main, MyOrderActivity.class).getIntExtra("type", -1));

        // the home feed saved the hotline when the app started
        waitFor(() -> HOTLINE.equals(UserPrefs.getInstance(main).get("consumer_hotline")));
        // CALL_PHONE is granted before the tap so that confirming the dialog dials instead of
        // stopping at a permission request.
        allowCalls();
        click(main, R.id.layout_user_service);
        assertEquals("是否拨打电话：" + HOTLINE, dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The dial shows up as an ACTION_CALL intent whose tel: URI carries the hotline that the
        // prefs were polled for above.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + HOTLINE, call.getDataString());
    }

    /** Job 56: the edit row opens the nickname screen; too short is refused; the saved name comes back to the profile. */
    @Test
    public void editNicknameFromProfile() {
        login(USER_MOBILE);
        MainActivity main = userTab(Robolectric.buildActivity(MainActivity.class));
        click(main, R.id.layout_user_edit);
        Intent edit = next(main, ModifyNameActivity.class);
        ModifyNameActivity m = start(ModifyNameActivity.class, edit);

        // With the field empty, saving must be refused with the 2 to 14 length toast.
        click(m, R.id.text_modify_name_save);
        assertEquals("请输入2~14昵称", toast());
        // A single character is still under the two-character minimum, so it gets the same toast
        // and the screen stays open.
        setText(m, R.id.edit_modify_name_nick, "明");
        click(m, R.id.text_modify_name_save);
        assertEquals("请输入2~14昵称", toast());
        assertFalse(m.isFinishing());

        // The padding spaces must be trimmed away, leaving two characters: enough to pass, and
        // "明明" is what gets saved and returned.
        setText(m, R.id.edit_modify_name_nick, " 明明 ");
        click(m, R.id.text_modify_name_save);
        // Saving goes through the server, so the finish is awaited; the result code, result extra,
        // cached user data and server copy are checked only after it.
        waitFor(m::isFinishing);
        awaitToast("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        assertEquals("明明", shadowOf(m).getResultIntent().getStringExtra("name"));
        assertEquals("明明", UserManager.getUserData().getName());
        assertTrue(post("GetUserInfo", "token", token()).contains("\"name\":\"明明\""));

        // Robolectric does not pass one activity's result to another by itself, so the edit
        // screen's result intent is handed to the profile together with the request intent. The
        // label is asserted at once, so the profile must take the name from the "name" extra
        // rather than from a reload.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        assertEquals("明明", text(main, R.id.text_user_name));
    }

    /** Job 56: blanks trim to nothing and are refused like a short name; the screen stays. */
    @Test
    public void blankNicknameRefused() {
        login(USER_MOBILE);
        // Opened with a bare intent, without going through the profile.
        ModifyNameActivity m = start(ModifyNameActivity.class);
        // Three spaces trim to an empty name, which counts as too short.
        setText(m, R.id.edit_modify_name_nick, "   ");
        click(m, R.id.text_modify_name_save);
        assertEquals("请输入2~14昵称", toast());
        assertFalse(m.isFinishing());
        // The cached name is still the seeded one, which shows the refusal saved nothing.
        assertEquals("小明", UserManager.getUserData().getName());
    }

    /** Job 51: home "service" shortcut, user with a manager: manager card, calls the manager; complaints call the hotline. */
    @Test
    public void accountManagerWithManager() {
        login(USER_MOBILE);
        MainActivity main = start(MainActivity.class);
        // The complaints button dials the hotline from the prefs, so the home feed must have
        // stored it before the account manager screen opens.
        waitFor(() -> HOTLINE.equals(UserPrefs.getInstance(main).get("consumer_hotline")));
        click(main, R.id.image_home_header_service);
        // The screen is started from the intent produced by the home header's service shortcut.
        AccountManagerActivity am = start(AccountManagerActivity.class, next(main, AccountManagerActivity.class));
        // The loading layout hides once the manager data has arrived, so the text checks below
        // wait for it.
        waitFor(() -> am.findViewById(R.id.layout_accountmanager_load).getVisibility() == View.GONE);

        assertEquals("你的专属客户经理", text(am, R.id.text_accountmanager_title));
        assertEquals("客户经理 李娜", text(am, R.id.text_accountmanager_name));
        assertEquals("有问题随时找我，工作日 9:00-18:00 在线。", text(am, R.id.text_accountmanager_content));
        // With a manager, the complaints entry is shown and the service line is hidden; the test
        // without a manager expects the reverse.
        assertEquals(View.VISIBLE, am.findViewById(R.id.text_accountmanager_complaints).getVisibility());
        assertEquals(View.GONE, am.findViewById(R.id.text__accountmanager_service).getVisibility());
        // The phone icon dials the manager's number here, while complaints still dial the hotline.
        click(am, R.id.image_accountmanager_phone);
        assertEquals("是否拨打电话：13700137000", dialogMessage());
        click(am, R.id.text_accountmanager_complaints);
        assertEquals("是否拨打电话：" + HOTLINE, dialogMessage());
    }

    /** Job 51: a user without a manager gets the hotline card, and its phone calls the hotline. */
    @Test
    public void accountManagerWithoutManager() {
        // This test assumes the other seeded user has no account manager, so the screen must fall
        // back to the hotline card.
        login(OTHER_MOBILE);
        // MainActivity is never opened in this test, so the hotline its home feed would save is
        // written into the prefs directly.
        hotlineSaved();
        AccountManagerActivity am = start(AccountManagerActivity.class);
        // The hotline card title appears only after the manager lookup answers, so it is polled
        // for.
        waitFor(() -> text(am, R.id.text_accountmanager_title).equals("客服热线"));
        assertEquals(View.GONE, am.findViewById(R.id.layout_accountmanager_load).getVisibility());
        assertEquals("悦购官方客服", text(am, R.id.text_accountmanager_name));
        assertEquals("贴心服务小助手", text(am, R.id.text_accountmanager_content));
        assertEquals("24小时伴您左右", text(am, R.id.text__accountmanager_service));
        assertEquals(View.GONE, am.findViewById(R.id.text_accountmanager_complaints).getVisibility());
        // Without a manager, the phone icon dials the hotline.
        click(am, R.id.image_accountmanager_phone);
        assertEquals("是否拨打电话：" + HOTLINE, dialogMessage());
    }
}
