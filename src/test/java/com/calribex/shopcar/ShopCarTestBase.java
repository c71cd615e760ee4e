package com.calribex.shopcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.R;
import com.calribex.ShopTestBase;
import com.calribex.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the cart and order tests. */
abstract class ShopCarTestBase extends ShopTestBase {

    /** Opens MainActivity, taps the cart tab (the user must be logged in) and waits for the first reply. */
    static MainActivity openCart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layout_mainactivity_shopcat);
        waitFor(() -> {
            View bar = main.findViewById(R.id.bar_shopcar_views);
            return bar != null && bar.getVisibility() != View.VISIBLE;
        });
        settle(300);
        return main;
    }

    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    static int visibility(Activity root, int id) {
        return root.findViewById(id).getVisibility();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a view and runs what the tap posts (ButterKnife ignores a second tap until then). */
    static void click(View view) {
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a button of the latest (v7) alert dialog and runs what the tap posts. */
    static void clickDialogButton(int which) {
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(which).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, checked against the expected class. */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static JsonObject json(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** The backend's cart of this token: data of GetShoppingCartList. */
    static JsonObject cart(String token) {
        return json(post("GetShoppingCartList", "token", token, "pageIndex", "1")).getAsJsonObject("data");
    }
}
