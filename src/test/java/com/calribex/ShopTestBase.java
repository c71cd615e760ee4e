package com.calribex;

import android.os.Looper;

import com.calribex.app.AppApplication;
import com.calribex.moudle.bean.UserData;
import com.calribex.moudle.bean.UserInfo;
import com.calribex.util.Navigator;
import com.calribex.util.UserManager;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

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
        Navigator.sInstance = null;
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
