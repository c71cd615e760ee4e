/*
 * Covers the settings screen and the screens it opens for changing the phone and sending feedback,
 * plus clearing the cache and signing out. Tests set up local state directly, a file in FileUtil's
 * cache folder and a row saved through HistoryDbHelper, then check that the screen reports and
 * clears it. Codes for the phone change are read from the test server with lastCode. A result that
 * settings would get back from the phone screen is handed over by hand with receiveResult.
 */
package com.calribex.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calribex.R;
import com.calribex.moudle.bean.HistoryInfo;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.user.FeedBackActivity;
import com.calribex.ui.user.HistoryActivity;
import com.calribex.ui.user.SettingActivity;
import com.calribex.ui.user.UpdatePhoneActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.FileUtil;
import com.calribex.util.HistoryDbHelper;
import com.calribex.util.UserManager;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 57 (settings, clear cache, sign out), 58 (change phone) and 59 (feedback). */
public class SettingTest extends UserTestBase {

    /** Job 57: phone, cache size and version; clearing empties the cache folder and the history. */
    @Test
    public void settingsShowInfoAndClearCache() throws Exception {
        login(USER_MOBILE);
        // 1536 bytes is 1536 / 1024 = 1.50 KB, the size label the settings screen must show.
        File cached = new File(FileUtil.getCacheSubDir(), "img.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        // Saves one history row directly, so the clear below can be checked through the history
        // screen's empty panel.
        HistoryDbHelper.getHistoryDb().save(new HistoryInfo(0, "102", "每日坚果 30袋", "￥158.00", "￥128.00", "￥128.00", "860", ""));

        SettingActivity s = start(SettingActivity.class);
        assertEquals(USER_MOBILE, text(s, R.id.text_setting_update_phone));
        assertEquals("1.50KB", text(s, R.id.text_setting_clear_cache));
        assertEquals("1.0", text(s, R.id.text_setting_version));

        click(s, R.id.layout_setting_clear_cache);
        // Confirming deletes the cached file and the history rows and blanks the size label.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", text(s, R.id.text_setting_clear_cache));
        assertFalse(cached.exists());
        HistoryActivity h = start(HistoryActivity.class);
        assertEquals(View.VISIBLE, h.findViewById(R.id.layout_history_error).getVisibility());
    }

    /** Job 57: sign out ends the session, goes home and opens login; the cart and user tabs then ask for login. */
    @Test
    public void signOutThenTabsAskForLogin() {
        login(USER_MOBILE);
        String oldToken = token();
        MainActivity main = start(MainActivity.class);
        // The cart badge appearing means the logged-in main screen has loaded its cart count, so
        // its hiding later shows that the sign-out reached it.
        waitFor(() -> main.findViewById(R.id.text_mainactivity_shopcat_num).getVisibility() == View.VISIBLE);
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.button_setting_sign_out);
        assertEquals("您确定要退出登录吗？", dialogMessage());
        // Confirming ends the session on the server as well: the old token is refused afterwards.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(s::isFinishing);

        next(s, UserLoginActivity.class); // the latest first
        // Besides the login screen, sign out starts the main screen on tab 1.
        assertEquals(1, next(s, MainActivity.class).getIntExtra("tab_index", -1));
        assertFalse(UserManager.isLogin());
        assertTrue(post("GetUserInfo", "token", oldToken).contains("请先登录"));
        // Lets pending work run so the badge has been updated before it is checked.
        settle(0);
        assertEquals(View.GONE, main.findViewById(R.id.text_mainactivity_shopcat_num).getVisibility());
        // Logged out, both the cart and the user tab start the login screen.
        click(main, R.id.layout_mainactivity_shopcat);
        next(main, UserLoginActivity.class);
        click(main, R.id.layout_mainactivity_user);
        next(main, UserLoginActivity.class);
    }

    /** Job 58: settings → change phone with a code sent to the new number; settings shows the new phone. */
    @Test
    public void changePhoneFromSettings() {
        login(USER_MOBILE);
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.layout_setting_update_phone);
        Intent toUpdate = next(s, UpdatePhoneActivity.class);
        UpdatePhoneActivity u = start(UpdatePhoneActivity.class, toUpdate);
        // The phone screen shows the current number in its description line.
        assertEquals("当前绑定手机号：" + USER_MOBILE, text(u, R.id.text_update_phone_bewrite));

        String mobile = "13700137001";
        setText(u, R.id.edit_update_phone_p, mobile);
        click(u, R.id.button_update_phone_obtain);
        waitFor(() -> server.lastCode(mobile) != null);
        setText(u, R.id.edit_update_phone_v, server.lastCode(mobile));
        click(u, R.id.button_update_phone);
        // Success closes the screen and updates both the stored user and the server record.
        waitFor(u::isFinishing);
        awaitToast("修改成功");
        assertEquals(mobile, UserManager.getUserData().getMobile_phone());
        assertTrue(post("GetUserInfo", "token", token()).contains(mobile));

        // The finished screen's result code and intent go back to settings, which refreshes its
        // phone label from them.
        Intent back = shadowOf(u).getResultIntent();
        shadowOf(s).receiveResult(toUpdate, shadowOf(u).getResultCode(), back);
        assertEquals(mobile, text(s, R.id.text_setting_update_phone));
    }

    /** Job 58: the phone and code checks, the 30 s lock (its end label is a hidden ""), a number in use, a wrong code. */
    @Test
    public void changePhoneChecksAndRefusals() {
        login(USER_MOBILE);
        // Started with an explicit phone extra and class name rather than from settings.
        UpdatePhoneActivity u = start(UpdatePhoneActivity.class, new Intent().putExtra("phone", USER_MOBILE)
                .setClassName("com.calribex", UpdatePhoneActivity.class.getName()));
        Button obtain = u.findViewById(R.id.button_update_phone_obtain);
        click(u, R.id.button_update_phone_obtain);
        // Each input check answers at once with a toast: no phone, then a 10-digit number.
        assertEquals("请输入手机号码", toast());
        setText(u, R.id.edit_update_phone_p, "1370013700");
        click(u, R.id.button_update_phone);
        assertEquals("手机号码格式不正确", toast());

        setText(u, R.id.edit_update_phone_p, OTHER_MOBILE);
        click(u, R.id.button_update_phone_obtain);
        // A sent code turns the button into a seconds countdown and makes it unclickable; after 31
        // s, past the 30 s lock, it is clickable again.
        waitFor(() -> obtain.getText().toString().matches("\\d+"));
        assertFalse(obtain.isClickable());
        advance(31000);
        assertEquals("", obtain.getText().toString());
        assertTrue(obtain.isClickable());

        click(u, R.id.button_update_phone);
        assertEquals("请输入验证码", toast());
        setText(u, R.id.edit_update_phone_v, "12345");
        click(u, R.id.button_update_phone);
        // A 5-digit code fails the format check before any request.
        assertEquals("验证码格式不正确", toast());
        setText(u, R.id.edit_update_phone_v, server.lastCode(OTHER_MOBILE));
        click(u, R.id.button_update_phone);
        // The right code for OTHER_MOBILE is still refused, because that number belongs to another
        // account.
        awaitToast("该手机号已被使用");

        String mobile = "13700137002";
        setText(u, R.id.edit_update_phone_p, mobile);
        setText(u, R.id.edit_update_phone_v, "000000");
        click(u, R.id.button_update_phone);
        // A wrong code for a free number is refused by the server; the screen stays open and the
        // stored phone is unchanged.
        awaitToast("验证码错误或已过期");
        assertFalse(u.isFinishing());
        assertEquals(USER_MOBILE, UserManager.getUserData().getMobile_phone());
    }

    /** Job 59: settings → feedback; blank is refused; sent feedback is thanked and the screen closes. */
    @Test
    public void feedbackFromSettings() {
        login(USER_MOBILE);
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.layout_setting_feedback);
        FeedBackActivity f = start(FeedBackActivity.class, next(s, FeedBackActivity.class));
        // Spaces only count as blank and are refused; text with padding is accepted.
        setText(f, R.id.edit_feedback_content, "   ");
        click(f, R.id.text_feedback_submit);
        assertEquals("请输入", toast());
        assertFalse(f.isFinishing());
        setText(f, R.id.edit_feedback_content, " 发货能快一点吗 ");
        click(f, R.id.text_feedback_submit);
        waitFor(f::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }
}
