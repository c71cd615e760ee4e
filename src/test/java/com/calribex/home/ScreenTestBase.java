package com.calribex.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.ShopTestBase;
import com.calribex.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the home, search, category, detail and topic job tests. */
public abstract class ScreenTestBase extends ShopTestBase {

    /** Opens the main screen and waits for the home feed (header + 2 topic floors + 5 category floors). */
    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = c.get().findViewById(R.id.lv_home_lists);
        waitFor(() -> list.getCount() == 8);
        return c;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen the activity started (waits for it). */
    protected static Intent next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void assertNothingStarted(Activity from) {
        settle(100);
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    /** Checks the target screen and the extras given as key, value pairs (values compared as text). */
    protected static Intent assertOpens(Intent intent, Class<?> target, String... extras) {
        assertNotNull("no screen opened", intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        Bundle b = intent.getExtras();
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], b == null ? null : String.valueOf(b.get(extras[i])));
        }
        return intent;
    }

    /** Like waitFor, but also moves the Robolectric clock (for delayed posts: refresh animations, min times). */
    protected static void awaitClock(BooleanSupplier condition) {
        waitFor(() -> {
            advance(100);
            return condition.getAsBoolean();
        });
    }

    /**
     * Pulls the list down to refresh, with the frame's scroll animations off (as on a test device): a running
     * animation re-posts itself at the paused clock's time, which would keep the main looper busy forever.
     */
    protected static void pullToRefresh(in.srain.cube.views.ptr.PtrFrameLayout ptr) {
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh();
    }

    /** Reseeds the backend from seed.json with text replacements (from, to, ...); the next test reseeds as usual. */
    protected static void seed(String... fromTo) {
        try {
            String s = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
            for (int i = 0; i < fromTo.length; i += 2) {
                assertTrue(fromTo[i], s.contains(fromTo[i]));
                s = s.replace(fromTo[i], fromTo[i + 1]);
            }
            Path p = Files.createTempFile("seed", ".json");
            Files.write(p, s.getBytes(StandardCharsets.UTF_8));
            System.setProperty("shop.seed", p.toString());
            server.reset();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        } finally {
            System.clearProperty("shop.seed");
        }
    }

    /** Runs the action with the backend unreachable (the proxy points at a closed port). */
    protected static void offline(Runnable action) {
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        try {
            action.run();
        } finally {
            server.useAsProxy();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String message(Dialog d) {
        return text(d.getWindow().getDecorView(), android.R.id.message);
    }

    /** Scrolls the list until a row holding a TextView (id) with this text shows, and taps that row. */
    protected static void tapRow(AbsListView list, int id, String label) {
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            settle(0);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View t = row.findViewById(id);
                if (t instanceof TextView && ((TextView) t).getText().toString().equals(label)) {
                    int pos = list.getPositionForView(row);
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + label);
    }

    /** Swipes the list up (finger drag then release) until its last row shows, as a user scrolls to the end. */
    protected static void swipeToEnd(AbsListView list) {
        for (int n = 0; n == 0 || n < 30 && list.getLastVisiblePosition() < list.getCount() - 1; n++) {
            android.graphics.Rect r = new android.graphics.Rect();
            list.getGlobalVisibleRect(r);
            float x = r.centerX(), y = r.bottom - 20;
            long down = android.os.SystemClock.uptimeMillis();
            Activity a = (Activity) list.getContext();
            a.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                advance(20);
                a.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                        android.view.MotionEvent.ACTION_MOVE, x, y - i * r.height() / 12f, 0));
            }
            a.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_UP, x, y - 10 * r.height() / 12f, 0));
            for (int i = 0; i < 30; i++) {
                advance(100);
            }
        }
        settle(0);
    }

    /** The number of items the list's own adapter holds (without header and footer cells). */
    protected static int items(AbsListView list) {
        android.widget.ListAdapter a = (android.widget.ListAdapter) list.getAdapter();
        return a instanceof android.widget.WrapperListAdapter
                ? ((android.widget.WrapperListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    /**
     * The texts the list's rows show in their TextView with this id, top to bottom (header/footer cells skipped).
     * The list is left at its top: a smooth scroll back to the top (page-1 reloads do one) would run its
     * animation frames at the paused clock's time without end.
     */
    protected static java.util.List<String> shown(AbsListView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) {
            View row = rowAt(list, p);
            View t = row == null ? null : row.findViewById(id);
            if (t instanceof TextView) {
                out.add(((TextView) t).getText().toString());
            }
        }
        rowAt(list, 0);  // back to the top, as the screen was
        return out;
    }

    /** The laid-out row view at a list position (scrolls to it). */
    protected static View rowAt(AbsListView list, int position) {
        list.setSelection(position);
        settle(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
