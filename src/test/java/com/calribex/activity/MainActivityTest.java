/*
 * Checks MainActivity's five-tab shell against the test backend: fragment tags Tag1 to Tag5 with
 * their icons and label colours, tabs that need a login, tab choice through singleTask intents,
 * the cart badge driven by shopcat_refresh_num broadcasts, the find tab's new-posts mark kept in
 * UserPrefs, and the back-key toast. startMain has to run before any helper that reads main. Each
 * test builds its own activity after the base class has reset the backend.
 */
package com.calribex.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.ShopTestBase;
import com.calribex.ui.activity.MainActivity;
import com.calribex.ui.shopcar.PaymentResultsActivity;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4: the tab shell of MainActivity, its two badges and the double-back exit. */
public class MainActivityTest extends ShopTestBase {

    /**
     * Kept so a test can recreate the activity, deliver new intents or tear it down; main has to
     * be read again after recreate because that makes a new instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    private void tap(int id) {
        click(main, id);
    }

    /**
     * A tab's fragment by tag, or null if that tab was never opened.
     */
    private Fragment tab(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Asserts that only the fragment of this tag is shown and its icon and label are the selected ones. */
    private void assertSelected(String tag, int icon, int text) {
        FragmentManager fm = main.getSupportFragmentManager();
        // Each fragment's shown state has to match whether its tag is the selected one; the tag is
        // the assertion message, so a failure names the wrong fragment.
        for (Fragment f : fm.getFragments()) {
            assertEquals(f.getTag(), f.getTag().equals(tag), !f.isHidden());
        }
        // The icon is checked by the resource id its drawable was created from, through the image
        // view paired with the label.
        assertEquals(icon, shadowOf(((ImageView) main.findViewById(iconOf(text))).getDrawable()).getCreatedFromResId());
        // Selected labels are app_red; the unselected home label is checked against app_black in
        // the first test.
        assertEquals(main.getResources().getColor(R.color.app_red), ((TextView) main.findViewById(text)).getCurrentTextColor());
    }

    /**
     * Maps a label id to its icon id; any label not matched earlier falls through to the user
     * icon.
     */
    private static int iconOf(int text) {
        return text == R.id.text_mainactivity_home ? R.id.image_mainactivity_home
                : text == R.id.text_mainactivity_category ? R.id.image_mainactivity_category
                : text == R.id.text_mainactivity_find ? R.id.image_mainactivity_find
                : text == R.id.text_mainactivity_shopcat ? R.id.image_mainactivity_shopcat : R.id.image_mainactivity_user;
    }

    private String nextStarted() {
        // Takes the next started intent, so two calls in a row see two different starts; null when
        // nothing was started.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        // Logs in first, because without a login the cart and user tabs open the login screen
        // instead of switching.
        login(USER_MOBILE);
        startMain();
        assertSelected("Tag1", R.drawable.icon_home_check, R.id.text_mainactivity_home);
        Fragment home = tab("Tag1");

        tap(R.id.layout_mainactivity_category);
        assertSelected("Tag2", R.drawable.icon_category_check, R.id.text_mainactivity_category);
        assertEquals(main.getResources().getColor(R.color.app_black),
                ((TextView) main.findViewById(R.id.text_mainactivity_home)).getCurrentTextColor());
        assertEquals(R.drawable.icon_home_uncheck,
                shadowOf(((ImageView) main.findViewById(R.id.image_mainactivity_home)).getDrawable()).getCreatedFromResId());
        tap(R.id.layout_mainactivity_find);
        assertSelected("Tag3", R.drawable.icon_find_check, R.id.text_mainactivity_find);
        tap(R.id.layout_mainactivity_home);
        assertSelected("Tag1", R.drawable.icon_home_check, R.id.text_mainactivity_home);
        // Coming back to home shows the same fragment object, so tabs are hidden and shown rather
        // than replaced.
        assertSame(home, tab("Tag1"));

        tap(R.id.layout_mainactivity_shopcat);
        assertSelected("Tag4", R.drawable.icon_shopcat_check, R.id.text_mainactivity_shopcat);
        // Selecting the cart tab broadcasts shopcat_refresh_list so the cart reloads.
        assertTrue(sentBroadcast("shopcat_refresh_list"));
        tap(R.id.layout_mainactivity_user);
        assertSelected("Tag5", R.drawable.icon_user_check, R.id.text_mainactivity_user);
        // All five fragments stay in the manager once each has been visited.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        // No tap started another screen while logged in.
        assertNull(nextStarted());

        controller.recreate();  // as after process death: the five tabs come back and home is selected
        main = controller.get();
        assertSelected("Tag1", R.drawable.icon_home_check, R.id.text_mainactivity_home);
        tap(R.id.layout_mainactivity_category);
        assertSelected("Tag2", R.drawable.icon_category_check, R.id.text_mainactivity_category);
    }

    @Test
    public void cartAndUserTabsAskForLoginAndKeepTheCurrentTab() {
        startMain();
        tap(R.id.layout_mainactivity_find);
        tap(R.id.layout_mainactivity_shopcat);
        // Each tap on a login-only tab starts UserLoginActivity; nextStarted takes that intent, so
        // the second check sees the second start.
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
        tap(R.id.layout_mainactivity_user);
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
        // The find tab stays selected, and neither login-only fragment was created.
        assertSelected("Tag3", R.drawable.icon_find_check, R.id.text_mainactivity_find);
        assertNull(tab("Tag4"));
        assertNull(tab("Tag5"));
        // The refresh broadcast is not sent when the cart tab was refused.
        assertFalse(sentBroadcast("shopcat_refresh_list"));
    }

    @Test
    public void otherScreensChooseTheTabThroughTabIndex() throws Exception {
        // Reads MainActivity's launch mode from the manifest; singleTask sends later intents to
        // onNewIntent of the existing instance instead of creating a new one.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        startMain();
        tap(R.id.layout_mainactivity_find);
        // The payment result's 继续购物 asks for tab 1; MainActivity (singleTask) gets it in onNewIntent.
        PaymentResultsActivity result = Robolectric.buildActivity(PaymentResultsActivity.class,
                new Intent().putExtra("order_num", "1")).setup().get();
        result.findViewById(R.id.button_paymentresults_goto).performClick();
        Intent toMain = next(result, MainActivity.class);
        // CLEAR_TOP removes the screens above the existing MainActivity.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
        // The intent is handed to the existing instance through the controller, as singleTask
        // would route it; waitFor(() -> true) then runs once whatever onNewIntent posted.
        controller.newIntent(toMain);
        waitFor(() -> true);
        assertSelected("Tag1", R.drawable.icon_home_check, R.id.text_mainactivity_home);

        // The home tab's 全部 shortcut asks for tab 2 (category); an intent without tab_index keeps it.
        main.findViewById(R.id.image_home_header_all).performClick();
        // The shortcut's intent goes to the same instance in the same way.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        waitFor(() -> true);
        assertSelected("Tag2", R.drawable.icon_category_check, R.id.text_mainactivity_category);

        controller.newIntent(new Intent(main, MainActivity.class));
        waitFor(() -> true);
        assertSelected("Tag2", R.drawable.icon_category_check, R.id.text_mainactivity_category);
    }

    @Test
    public void cartBadgeFollowsTheLoginBroadcast() {
        startMain();
        TextView badge = main.findViewById(R.id.text_mainactivity_shopcat_num);
        assertEquals(View.GONE, badge.getVisibility());
        // A cart tap while logged out opens the login screen; its intent drives a real login
        // below.
        tap(R.id.layout_mainactivity_shopcat);
        ActivityController<UserLoginActivity> loginScreen = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        UserLoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(USER_MOBILE);
        // Asks the backend for an SMS code; the test waits until the backend has recorded it
        // before typing it in.
        login.findViewById(R.id.button_login_obtain).performClick();
        waitFor(() -> server.lastCode(USER_MOBILE) != null);
        ((EditText) login.findViewById(R.id.edit_login_verifycode)).setText(server.lastCode(USER_MOBILE));
        login.findViewById(R.id.button_login_login).performClick();
        // A successful login closes the screen, and the badge appears once MainActivity has
        // received the login broadcast.
        waitFor(login::isFinishing);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the cart count saved with the user, which has to be non-zero for the
        // badge to be visible.
        assertEquals(UserManager.getUserData().getCart_number(), badge.getText().toString());
        assertFalse("0".equals(badge.getText().toString()));
    }

    @Test
    public void cartBadgeHidesForZeroNonDigitsAndLogout() {
        login(USER_MOBILE);
        startMain();
        TextView badge = main.findViewById(R.id.text_mainactivity_shopcat_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Each pair is a stored cart count and the expected badge: 0 and non-digits hide it, while
        // 12 shows 12.
        String[][] cases = {{"0", "gone"}, {"12", "12"}, {"x1", "gone"}};
        for (String[] c : cases) {
            UserManager.getUserData().setCart_number(c[0]);
            refreshNum();
            // The count is the assertion message, so a failing case names its input.
            assertEquals(c[0], c[1].equals("gone") ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (!c[1].equals("gone")) {
                assertEquals(c[1], badge.getText().toString());
            }
        }
        UserManager.getUserData().setCart_number("12");
        refreshNum();
        // After logout, even a non-zero count set on the user data leaves the badge hidden.
        UserManager.clearUserData(main);
        UserManager.getUserData().setCart_number("12");
        refreshNum();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Sends the broadcast MainActivity listens for and runs the main looper once so its receiver
     * handles it.
     */
    private void refreshNum() {
        main.sendBroadcast(new Intent("shopcat_refresh_num"));
        waitFor(() -> true);
    }

    /**
     * Searches every broadcast the application has sent in this test for one with this action.
     */
    private static boolean sentBroadcast(String action) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void findMarkShowsOnAFreshInstallAndClearsOnceTheFeedIsSeen() {
        // A fresh install has no stored seen-time, which reads as the empty string.
        assertEquals("", UserPrefs.getInstance(RuntimeEnvironment.getApplication()).get("find_new_data_time"));
        startMain();
        TextView mark = main.findViewById(R.id.text_mainactivity_find_news);
        // The mark appears once the backend's newest find post turns out to be newer than the
        // stored time.
        waitFor(() -> mark.getVisibility() == View.VISIBLE);

        tap(R.id.layout_mainactivity_find);
        // Opening the tab hides the mark at once and later stores the time the feed was seen.
        assertEquals(View.GONE, mark.getVisibility());
        waitFor(() -> !"".equals(UserPrefs.getInstance(main).get("find_new_data_time")));
        // Torn down so that the next startMain builds a fresh activity and its check runs again.
        controller.pause().stop().destroy();

        // The feed was seen after the newest post: the next start shows no mark.
        startMain();
        TextView again = main.findViewById(R.id.text_mainactivity_find_news);
        // Waits 1.5 s for replies instead of a condition, because the point is that the mark never
        // appears.
        settle(1500);
        assertEquals(View.GONE, again.getVisibility());
        controller.pause().stop().destroy();

        // Seen before the newest post (its time is "-1h" in the seed): the mark shows again.
        UserPrefs.getInstance(main).put("find_new_data_time", String.valueOf(System.currentTimeMillis() - 2 * 3600000L));
        // Two hours ago is earlier than the newest post's one hour ago, so the check finds new
        // data.
        startMain();
        TextView third = main.findViewById(R.id.text_mainactivity_find_news);
        waitFor(() -> third.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backOnceToastsAndALateSecondBackToastsAgain() {
        startMain();
        // Only the down event is sent; it shows the toast and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Clearing toasts means the second assertion proves a new toast was shown.
        ShadowToast.reset();
        // A second back within 2 s would end the process (System.exit), so only the late one is pressed.
        sleep(2100);
        // After 2.1 s the first press has expired, so this one counts as a first press again.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
