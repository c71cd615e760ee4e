package com.calribex.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calribex.ShopTestBase;
import com.calribex.app.AppApplication;
import com.calribex.util.UserPrefs;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the user-area job tests: start screens, tap views, read toasts, dialogs and started screens. */
public abstract class UserTestBase extends ShopTestBase {

    static final String HOTLINE = "400-800-1234";

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits (up to 10 s) for the latest toast to read the expected text. */
    static void awaitToast(String expected) {
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(toast()) && System.currentTimeMillis() < end) {
            settle(20);
        }
        assertEquals(expected, toast());
    }

    /** Grants CALL_PHONE, so a confirmed call dialog dials. */
    static void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The hotline the home feed leaves in the prefs. */
    static void hotlineSaved() {
        UserPrefs.getInstance(AppApplication.getInstance()).put("consumer_hotline", HOTLINE);
    }

    /** Taps the load-more footer of a cube-sdk list ("click to load more"). */
    static void tapLoadMore(LoadMoreContainerBase container) {
        try {
            Field f = LoadMoreContainerBase.class.getDeclaredField("mFooterView");
            f.setAccessible(true);
            ((View) f.get(container)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
