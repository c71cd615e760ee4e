package com.calribex.shopcar;

import android.app.Activity;
import android.view.View;

import com.calribex.R;
import com.calribex.ShopTestBase;
import com.calribex.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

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

    static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    static int visibility(Activity root, int id) {
        return root.findViewById(id).getVisibility();
    }

    static JsonObject json(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** The backend's cart of this token: data of GetShoppingCartList. */
    static JsonObject cart(String token) {
        return json(post("GetShoppingCartList", "token", token, "pageIndex", "1")).getAsJsonObject("data");
    }
}
