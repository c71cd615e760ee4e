package com.calribex.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.calribex.R;
import com.calribex.ShopTestBase;
import com.calribex.ui.activity.MainActivity;
import com.calribex.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home, search, category, detail and topic job tests. */
public abstract class ScreenTestBase extends ShopTestBase {

    /**
     * The main screen with its home feed loaded from the backend (header + 2 topic floors + 5 category floors). The
     * feed may show xUtils' cached copy first; the backend's reply is in once it has saved the topic id.
     */
    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = c.get().findViewById(R.id.lv_home_lists);
        waitFor(() -> list.getCount() == 8 && !"".equals(UserPrefs.getInstance(c.get()).get("topic_id")));
        return c;
    }

    /** A tap, then a main-looper turn (ButterKnife ignores a second tap in the same turn). */
    protected static void tap(View v) {
        assertTrue(v.isEnabled());
        click(v);
    }

    protected static Intent nextForResult(Activity from, int requestCode) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(requestCode, r.requestCode);
        return r.intent;
    }

    protected static void assertNothingStarted(Activity from) {
        settle(100);
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    /** Pull to refresh with the frame's animations off: a running one re-posts itself at the paused clock's time forever. */
    protected static void pullToRefresh(PtrFrameLayout ptr) {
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
            Files.delete(p);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            System.clearProperty("shop.seed");
        }
    }

    protected static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String message(Dialog d) {
        return text(d.getWindow().getDecorView(), android.R.id.message);
    }

    /** The number of items of the list's own adapter (without header and footer cells). */
    protected static int items(AbsListView list) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    /** The laid-out row view at a list position (scrolled to). */
    protected static View rowAt(AbsListView list, int position) {
        list.setSelection(position);
        settle(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * The texts the rows show in their TextView with this id, top to bottom (header/footer cells skipped). The list is
     * left at its top: a smooth scroll back (page-1 reloads do one) would run its frames at the paused clock forever.
     */
    protected static List<String> shown(AbsListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) {
            View t = rowAt(list, p) == null ? null : rowAt(list, p).findViewById(id);
            if (t instanceof TextView) {
                out.add(((TextView) t).getText().toString());
            }
        }
        rowAt(list, 0);
        return out;
    }

    /** Scrolls until a row shows this text in its TextView (id), and taps that row. */
    protected static void tapRow(AbsListView list, int id, String label) {
        for (int p = 0; p < list.getCount(); p++) {
            View row = rowAt(list, p);
            View t = row == null ? null : row.findViewById(id);
            if (t instanceof TextView && ((TextView) t).getText().toString().equals(label)) {
                list.performItemClick(row, p, list.getItemIdAtPosition(p));
                return;
            }
        }
        throw new AssertionError("no row shows " + label);
    }

    /** Drags the list up with a finger and lets go, until its last row shows (as a user scrolls to the end). */
    protected static void swipeToEnd(AbsListView list) {
        Activity a = (Activity) list.getContext();
        for (int n = 0; n == 0 || n < 30 && list.getLastVisiblePosition() < list.getCount() - 1; n++) {
            Rect r = new Rect();
            list.getGlobalVisibleRect(r);
            long down = SystemClock.uptimeMillis();
            a.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, r.centerX(), r.bottom - 20, 0));
            for (int i = 1; i <= 10; i++) {
                advance(20);
                a.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE
                        : MotionEvent.ACTION_UP, r.centerX(), r.bottom - 20 - i * r.height() / 12f, 0));
            }
            advance(3000);
        }
        settle(0);
    }
}
