/*
 * Drives the app's launch end to end under Robolectric against the test backend: the splash's
 * timer starts MainActivity and finishes the splash, then the home list and speaker strip fill
 * from the backend's replies. waitFor keeps running the main looper because those replies arrive
 * on background threads. collectTexts walks the visible view tree so the test can find a floor
 * name among all the text on screen.
 */
package com.calribex;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.ui.activity.AppStartActivity;
import com.calribex.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash opens MainActivity after its second, and the home tab fills from the backend. */
public class AppStartTest extends ShopTestBase {

    @Test
    public void splashOpensMainWithHomeFeed() {
        // setup takes the splash through create, start and resume, which starts its timer.
        ActivityController<AppStartActivity> splash = Robolectric.buildActivity(AppStartActivity.class).setup();
        // The timer thread starts MainActivity, then finishes the splash.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null && splash.get().isFinishing());
        // getNextStartedActivity takes the intent that peek only looked at.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Built from the splash's own intent, so MainActivity sees the same extras and flags.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.lv_home_lists);
        View speaker = main.findViewById(R.id.layout_home_header_speaker);
        // Waits until the adapter has rows beyond its header views and the speaker is shown; both
        // depend on backend replies.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() && speaker.getVisibility() == View.VISIBLE);

        row(list, 1);  // lays the feed's rows out
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        // Printed so a failed run shows what was on screen.
        System.out.println("Home screen shows: " + texts);
        // From the backend's seed: a horn in the speaker (it rotates) and the first topic floor's name.
        assertTrue(Arrays.asList("抢购", "新品", "公告", "热搜", "饮料", "品牌").contains(text(main, R.id.text_home_header_speaker_title)));
        assertTrue(texts.contains("今日推荐"));
    }

    private static void collectTexts(View view, List<String> out) {
        // Any view that is not VISIBLE is skipped together with its whole subtree, since its text
        // is not on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so the list holds only text that is actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
