package com.calribex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calribex.app.AppApplication;
import com.calribex.moudle.bean.UserData;
import com.calribex.moudle.bean.UserInfo;
import com.calribex.util.UserManager;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one backend replacement per JVM, reached through the proxy setting, reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    public static final String USER_MOBILE = "13800138000";
    public static final String OTHER_MOBILE = "13900139000";

    protected static ShopServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ShopServer.start();
        }
        server.useAsProxy();
        server.reset();
        // ButterKnife ignores clicks until a runnable posted by the last click has run; a test may end before it does.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper and waits for background replies until the condition holds (at most 20 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Lets pending replies arrive and runs what they post, for a while. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view and runs what the tap posts (ButterKnife ignores a second tap until then). */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogMessage() {
        return text(latestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the latest v7 alert dialog and runs what the tap posts. */
    protected static void clickDialogButton(int which) {
        click(((android.support.v7.app.AlertDialog) latestDialog()).getButton(which));
    }

    /** The next screen started (from any activity: Robolectric keeps one list). */
    protected static Intent next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next screen started, checked against its class and the extras given as key, value pairs. */
    protected static Intent next(Activity from, Class<?> expected, String... extras) {
        return assertOpens(next(from), expected, extras);
    }

    /** Checks the target screen and the extras given as key, value pairs (compared as text). */
    protected static Intent assertOpens(Intent intent, Class<?> target, String... extras) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
        Bundle b = intent.getExtras();
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], String.valueOf(b.get(extras[i])));
        }
        return intent;
    }

    /** Makes the backend unreachable (the proxy points at a closed port) until server.useAsProxy(). */
    protected static void offline() {
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The on-screen row of an adapter position (the list is laid out first, tall enough for ~10 rows). */
    protected static View row(AbsListView l, int position) {
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 480, 4000);
        return l.getChildAt(position - l.getFirstVisiblePosition());
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls an endpoint of the backend replacement directly, as the app would. */
    protected static String post(String name, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            URL url = new URL("http://api.shop.example/MobileService.svc/" + name);
            HttpURLConnection c = (HttpURLConnection) url.openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through the backend's SMS-code endpoints and saves the user as the login screen does. */
    protected static UserData login(String mobile) {
        post("GetVerifyCodeByMobile", "mobile", mobile);
        String json = post("GetUserByVerifyCode", "mobile", mobile, "verifyCode", server.lastCode(mobile));
        UserData data = new Gson().fromJson(json, UserInfo.class).getData();
        UserManager.saveUserData(AppApplication.getInstance(), data);
        return data;
    }

    protected static String token() {
        return UserManager.getUserData().getToken();
    }
}
