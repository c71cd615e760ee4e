/*
 * Tests login with an SMS code and registration, including the privacy page, the input checks and
 * the 30 s lock of the code button. Codes are read from the test server with lastCode after the
 * obtain button is tapped, then typed into the code field. Login and register each end by
 * finishing with RESULT_OK; the login screen that opened registration is fed that result by hand
 * to show it closes too. One test destroys the register screen while its code request is pending
 * and checks that the late reply shows nothing.
 */
package com.calribex.user;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.CheckBox;

import com.calribex.R;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.ui.user.UserRegisterActivity;
import com.calribex.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 60 (log in with an SMS code) and 61 (register, privacy page). */
public class UserLoginTest extends UserTestBase {

    /** Job 60: the user tab asks for login; a code from the server logs in and the tab then shows the profile. */
    @Test
    public void userTabLogsInWithSmsCode() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.layout_mainactivity_user);
        // Tapping the user tab while logged out starts login rather than switching tabs.
        UserLoginActivity login = start(UserLoginActivity.class, next(main, UserLoginActivity.class));

        setText(login, R.id.edit_login_phone, USER_MOBILE);
        click(login, R.id.button_login_obtain);
        waitFor(() -> server.lastCode(USER_MOBILE) != null);
        setText(login, R.id.edit_login_verifycode, server.lastCode(USER_MOBILE));
        click(login, R.id.button_login_login);
        waitFor(login::isFinishing);

        // The seeded user has id 1 and rank 3, and the server accepts the new token.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", UserManager.getUserData().getId());
        assertEquals("3", UserManager.getUserData().getRank_level());
        assertTrue(post("GetUserInfo", "token", token()).contains("\"status\":\"True\""));
        List<String> sent = new ArrayList<>();
        // Collects the actions of the broadcasts sent so far; login must have sent both cart
        // refresh actions.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) sent.add(i.getAction());
        assertTrue(sent.contains("shopcat_refresh_list") && sent.contains("shopcat_refresh_num"));

        // Logged in, the user tab shows the profile name and starts no activity.
        click(main, R.id.layout_mainactivity_user);
        waitFor(() -> text(main, R.id.text_user_name).equals("小明"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 60: the phone and code checks, no network, the 30 s lock of the code button, a wrong code. */
    @Test
    public void loginChecksAndCodeLock() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        Button obtain = login.findViewById(R.id.button_login_obtain);
        setText(login, R.id.edit_login_phone, USER_MOBILE);
        // Offline, the code request fails with a network toast and the button stays clickable, so
        // no lock starts.
        offline();
        click(login, R.id.button_login_obtain);
        awaitToast("网络异常，请检查网络");
        assertTrue(obtain.isClickable());
        server.useAsProxy();
        setText(login, R.id.edit_login_phone, "");

        click(login, R.id.button_login_obtain);
        // The format check rejects a 10-digit number on both buttons, and no code is requested for
        // it.
        assertEquals("请输入手机号码", toast());
        setText(login, R.id.edit_login_phone, "1380013800");
        click(login, R.id.button_login_obtain);
        assertEquals("手机号码格式不正确", toast());
        click(login, R.id.button_login_login);
        assertEquals("手机号码格式不正确", toast());
        assertNull(server.lastCode("1380013800"));

        setText(login, R.id.edit_login_phone, USER_MOBILE);
        click(login, R.id.button_login_obtain);
        // The label ends in "s" while the 30 s lock counts down.
        waitFor(() -> obtain.getText().toString().endsWith("s"));
        assertFalse(obtain.isClickable());
        String code = server.lastCode(USER_MOBILE);
        // 28 s in, 1 or 2 s remain; 3 s more makes 31 s, past the lock, so the label is restored
        // and the button works again.
        advance(28000);
        assertTrue(obtain.getText().toString().matches("[1-2]s"));
        assertFalse(obtain.isClickable());
        advance(3000);
        assertEquals("获取验证码", obtain.getText().toString());
        assertTrue(obtain.isClickable());

        click(login, R.id.button_login_login);
        assertEquals("请输入验证码", toast());
        // Dropping the first digit makes the code too short for the format check.
        setText(login, R.id.edit_login_verifycode, code.substring(1));
        click(login, R.id.button_login_login);
        assertEquals("验证码格式不正确", toast());
        // A wrong code of the right length: the first digit goes up by one, wrapping 9 to 0, so
        // 482913 becomes 582913 and 907311 becomes 007311.
        String wrong = (code.charAt(0) == '9' ? "0" : String.valueOf(code.charAt(0) - '0' + 1)) + code.substring(1);
        setText(login, R.id.edit_login_verifycode, wrong);
        click(login, R.id.button_login_login);
        // The server refuses it; the screen stays open and no session starts.
        awaitToast("验证码错误或已过期");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLogin());
    }

    /** Job 61: the register screen closed while a code request is pending: the late reply brings no false "no network". */
    @Test
    public void registerClosedWhileRequestPending() {
        // Built with a controller so the test can pause, stop and destroy the screen itself.
        ActivityController<UserRegisterActivity> c = Robolectric.buildActivity(UserRegisterActivity.class).setup();
        UserRegisterActivity reg = c.get();
        setText(reg, R.id.edit_register_phone, OTHER_MOBILE);
        synchronized (server) { // the backend answers once the screen is gone
            reg.findViewById(R.id.button_register_obtain).performClick();
            c.pause().stop().destroy();
            // as the platform does on destroy: the screen's windows, its dialog's too, are removed
            WindowManagerGlobal.getInstance().closeAll(reg.getActivityToken(), reg.getClass().getName(), "Activity");
        }
        // Once the server has issued the code, its reply is on its way to the destroyed screen; no
        // toast may follow within the next second.
        waitFor(() -> server.lastCode(OTHER_MOBILE) != null);
        settle(1000);
        assertNull(toast());
    }

    /** Job 61: register from the login screen; the privacy box must be ticked; the privacy page opens. */
    @Test
    public void registerNeedsPrivacyThenLogsIn() {
        UserLoginActivity login = start(UserLoginActivity.class);
        click(login, R.id.text_login_register);
        Intent toRegister = next(login, UserRegisterActivity.class);
        UserRegisterActivity reg = start(UserRegisterActivity.class, toRegister);

        // The privacy row opens a web page with the privacy title and the policy URL.
        click(reg, R.id.layout_register_privacy);
        WebViewActivity page = start(WebViewActivity.class, next(reg, WebViewActivity.class));
        assertEquals("隐私政策", text(page, R.id.text_webview_title));
        assertEquals("http://api.shop.example/privacy_policy.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_webview_content)).getLastLoadedUrl());

        String mobile = "13700001111";
        // A number starting with 2 and only 10 digits long is refused before any request.
        setText(reg, R.id.edit_register_phone, "2370000111");
        click(reg, R.id.button_register_obtain);
        assertEquals("手机号码格式不正确", toast());
        setText(reg, R.id.edit_register_phone, mobile);
        click(reg, R.id.button_register_obtain);
        waitFor(() -> server.lastCode(mobile) != null);
        setText(reg, R.id.edit_register_verifycode, server.lastCode(mobile));
        click(reg, R.id.button_register_register);
        // A valid code is not enough without the privacy box ticked; registration is refused and
        // the screen stays open.
        assertEquals("请先阅读并同意隐私政策", toast());
        assertFalse(reg.isFinishing());

        ((CheckBox) reg.findViewById(R.id.check_register_privacy)).setChecked(true);
        click(reg, R.id.button_register_register);
        waitFor(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // Registration logs the new user in; the name is the number with its middle four digits
        // masked, keeping the first three and last four.
        assertEquals("137****1111", UserManager.getUserData().getName());
        assertEquals(mobile, UserManager.getUserData().getMobile_phone());

        // Delivering RESULT_OK back to login makes it finish as well.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }
}
