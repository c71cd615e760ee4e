package com.calribex.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calribex.ShopTestBase;
import com.calribex.app.AppApplication;
import com.calribex.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the user-area job tests: start screens, tap views, read toasts, dialogs and started screens. */
public abstract class UserTestBase extends ShopTestBase {

    static final String HOTLINE = "400-800-1234";

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        settle(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits (up to 10 s) for the latest toast to read the expected text. */
    static void awaitToast(String expected) {
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(toast()) && System.currentTimeMillis() < end) {
            settle(20);
        }
        assertEquals(expected, toast());
    }

    /** The next screen the activity opened, checked against its class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen opened", i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        TextView m = dialog().findViewById(android.R.id.message);
        return m.getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the latest v7 AlertDialog. */
    static void dialogButton(int which) {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(which).performClick();
        settle(0);
    }

    /** Grants CALL_PHONE, so a confirmed call dialog dials. */
    static void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** The hotline the home feed leaves in the prefs. */
    static void hotlineSaved() {
        UserPrefs.getInstance(AppApplication.getInstance()).put("consumer_hotline", HOTLINE);
    }

    /** The on-screen row of an adapter position (the list is laid out first, tall enough for ~10 rows). */
    static View row(AbsListView l, int position) {
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 480, 4000);
        return l.getChildAt(position - l.getFirstVisiblePosition());
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
