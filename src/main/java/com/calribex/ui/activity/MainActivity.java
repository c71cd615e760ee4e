/*
 * Runs the main screen: a bottom bar of five tabs, each backed by a fragment placed in one shared
 * container and found again by its tag, "Tag1" to "Tag5". Taps, and a "tab_index" extra on a new
 * intent, go to selectTab. It hides every known tab fragment, adds or shows the chosen one and
 * repaints the bar. Tabs 4 and 5 open the login screen instead when nobody is logged in. The cart
 * count badge comes from UserManager at start and on a "shopcat_refresh_num" broadcast, and the
 * find-news badge from comparing a server timestamp with a stored time; back must be pressed twice
 * within two seconds to quit.
 */
package com.calribex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.bean.ShowNewData;
import com.calribex.ui.category.CategoryFragment;
import com.calribex.ui.find.FindFragment;
import com.calribex.ui.home.HomeFragment;
import com.calribex.ui.shopcar.ShopCartFragment;
import com.calribex.ui.user.UserFragment;
import com.calribex.ui.user.UserLoginActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.StringUtil;
import com.calribex.util.TimeUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Set by ButterKnife.bind in onCreate; every method that touches these views relies on bind
     * having run first.
     */
    @Bind(R.id.image_mainactivity_home)
    ImageView mImageHome;
    @Bind(R.id.image_mainactivity_category)
    ImageView mImageCategory;
    @Bind(R.id.image_mainactivity_find)
    ImageView mImageFind;
    @Bind(R.id.image_mainactivity_shopcat)
    ImageView mImageShopcat;
    @Bind(R.id.image_mainactivity_user)
    ImageView mImageUser;
    @Bind(R.id.layout_mainactivity_fragment)
    FrameLayout mLayoutFragment;
    @Bind(R.id.text_mainactivity_home)
    TextView mTextHome;
    @Bind(R.id.layout_mainactivity_home)
    LinearLayout mLayoutHome;
    @Bind(R.id.text_mainactivity_category)
    TextView mTextCategory;
    @Bind(R.id.layout_mainactivity_category)
    LinearLayout mLayoutCategory;
    @Bind(R.id.text_mainactivity_find)
    TextView mTextFind;
    @Bind(R.id.layout_mainactivity_find)
    LinearLayout mLayoutFind;
    @Bind(R.id.text_mainactivity_shopcat)
    TextView mTextShopcat;
    @Bind(R.id.text_mainactivity_shopcat_num)
    TextView mTextShopcatNum;
    @Bind(R.id.layout_mainactivity_shopcat)
    RelativeLayout mLayoutShopcat;
    @Bind(R.id.text_mainactivity_user)
    TextView mTextUser;
    @Bind(R.id.layout_mainactivity_user)
    LinearLayout mLayoutUser;
    @Bind(R.id.layout_mainactivity_bottom_tab)
    LinearLayout mLayoutBottomTab;
    @Bind(R.id.text_mainactivity_find_news)
    TextView mTextFindNews;

    /**
     * Cached tab fragments, null until the tab is first opened or recovered by tag;
     * hideAllFragments skips the null ones.
     */
    private Fragment homeFragment;
    private Fragment categoryFragment;
    private Fragment findFragment;
    private Fragment shopCartFragment;
    private Fragment userFragment;

    /**
     * Only queues hide operations on the caller's transaction; nothing changes on screen until
     * that transaction is committed.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        if (null != findFragment)
            ft.hide(findFragment);
        if (null != categoryFragment)
            ft.hide(categoryFragment);
        if (null != homeFragment)
            ft.hide(homeFragment);
        if (null != shopCartFragment)
            ft.hide(shopCartFragment);
        if (null != userFragment)
            ft.hide(userFragment);
    }

    /**
     * Expects 1 to 5, matching onClick. Any other value matches no case, so an empty transaction
     * is committed and only the analytics event is logged. For example, selectTab(3) logs "tab_3",
     * greys all tabs, hides the others, adds or shows the find fragment, turns the find tab red
     * and hides its news badge.
     */
    public void selectTab(int tabIndex) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Logged before the switch, so it also fires for login redirects and out-of-range indices.
        MobclickAgent.onEvent(this, "tab_" + tabIndex);
        switch (tabIndex) {
            case 1:
                resetBottomTabs();
                // Looking the fragment up by tag instead of trusting the field reuses a fragment
                // the system restored after recreation, so no second copy is added to the
                // container.
                homeFragment = fm.findFragmentByTag("Tag1");
                // Hiding comes before add or show so that only the chosen fragment is visible once
                // the transaction commits.
                hideAllFragments(ft);
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    // The tag given here is what later findFragmentByTag calls depend on.
                    ft.add(R.id.layout_mainactivity_fragment, homeFragment, "Tag1");
                } else {
                    ft.show(homeFragment);
                }
                mImageHome.setImageResource(R.drawable.icon_home_check);
                mTextHome.setTextColor(getResources().getColor(R.color.app_red));
                break;
            case 2:
                resetBottomTabs();
                categoryFragment = fm.findFragmentByTag("Tag2");
                hideAllFragments(ft);
                if (null == categoryFragment) {
                    categoryFragment = new CategoryFragment();
                    ft.add(R.id.layout_mainactivity_fragment, categoryFragment, "Tag2");
                } else {
                    ft.show(categoryFragment);
                }
                mImageCategory.setImageResource(R.drawable.icon_category_check);
                mTextCategory.setTextColor(getResources().getColor(R.color.app_red));
                break;
            case 3:
                resetBottomTabs();
                findFragment = fm.findFragmentByTag("Tag3");
                hideAllFragments(ft);
                if (null == findFragment) {
                    findFragment = new FindFragment();
                    ft.add(R.id.layout_mainactivity_fragment, findFragment, "Tag3");
                } else {
                    ft.show(findFragment);
                }
                mImageFind.setImageResource(R.drawable.icon_find_check);
                mTextFind.setTextColor(getResources().getColor(R.color.app_red));
                // Opening the find tab counts as seeing the news, so its badge is cleared.
                if (mTextFindNews.getVisibility() == View.VISIBLE) {
                    mTextFindNews.setVisibility(View.GONE);
                }
                break;
            case 4:
                // The check comes before resetBottomTabs, so on redirect the bar keeps its
                // previous highlight and the transaction is never committed.
                if (!UserManager.isLogin()) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                    return;
                }
                resetBottomTabs();
                shopCartFragment = fm.findFragmentByTag("Tag4");
                hideAllFragments(ft);
                if (null == shopCartFragment) {
                    shopCartFragment = new ShopCartFragment();
                    ft.add(R.id.layout_mainactivity_fragment, shopCartFragment, "Tag4");
                } else {
                    ft.show(shopCartFragment);
                }
                mImageShopcat.setImageResource(R.drawable.icon_shopcat_check);
                mTextShopcat.setTextColor(getResources().getColor(R.color.app_red));
                break;
            case 5:
                if (!UserManager.isLogin()) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                    return;
                }
                resetBottomTabs();
                userFragment = fm.findFragmentByTag("Tag5");
                hideAllFragments(ft);
                if (null == userFragment) {
                    userFragment = new UserFragment();
                    ft.add(R.id.layout_mainactivity_fragment, userFragment, "Tag5");
                } else {
                    ft.show(userFragment);
                }
                mImageUser.setImageResource(R.drawable.icon_user_check);
                mTextUser.setTextColor(getResources().getColor(R.color.app_red));
                break;
        }
        // Commits the hides, the add or show, and nothing else; the bar colours were already
        // changed directly on the views.
        ft.commit();
    }

    /**
     * Keeps the cart badge in step with the cached cart number. A logged-out user, a blank value,
     * any non-digit text or "0" hides it; otherwise the number is shown, so "12" shows "12" and
     * "-1" fails isDigitsOnly and is hidden.
     */
    private BroadcastReceiver cartNumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("shopcat_refresh_num")) {
                if (UserManager.isLogin()) {
                    if (!StringUtil.isBlank(UserManager.getUserData().getCart_number()) && TextUtils.isDigitsOnly(UserManager.getUserData().getCart_number())) {
                        if (UserManager.getUserData().getCart_number().equals("0")) {
                            mTextShopcatNum.setVisibility(View.GONE);
                        } else {
                            mTextShopcatNum.setVisibility(View.VISIBLE);
                            mTextShopcatNum.setText(UserManager.getUserData().getCart_number());
                        }
                    } else {
                        mTextShopcatNum.setVisibility(View.GONE);
                    }
                } else {
                    mTextShopcatNum.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Runs two independent checks: the find badge needs an asynchronous server call, while the
     * cart badge is set at once from cached user data.
     */
    private void refreshBadges() {
        //check for find
        RequestParams params = ApiRequestParams.buildApiParams("GetShowNewDate");
        // The token comes from the currently cached user.
        params.addParameter("token", UserManager.getUserData().getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.logJson(result);
                // Gson returns null for an empty reply, which the next line treats as nothing to
                // show.
                ShowNewData show = new Gson().fromJson(result, ShowNewData.class);
                if (show == null) return;
                if (show.getStatus().equals("True")) {
                    String newsTime = show.getData().getShowNewDate();
                    // toStr guards the value before replacement; slashes between date parts become
                    // dashes so TimeUtil.parseDateTime receives dash-separated text.
                    newsTime = StringUtil.toStr(newsTime).replaceAll("/", "-");
                    Logger.log("newsTime------>>>" + newsTime);
                    // Both sides are milliseconds. The badge shows when the news time is equal to
                    // or later than the last open time. A fresh install has no stored value yet,
                    // which counts as never opened (0).
                    String lastOpen = String.valueOf(UserPrefs.getInstance(MainActivity.this).get("find_new_data_time"));
                    long lastOpenTime = StringUtil.isBlank(lastOpen) ? 0 : Long.valueOf(lastOpen);
                    long newsDataTime = TimeUtil.parseDateTime(newsTime).getTime();
                    if (lastOpenTime > newsDataTime) {
                        mTextFindNews.setVisibility(View.GONE);
                    } else {
                        mTextFindNews.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures are ignored, so the badge keeps whatever visibility it had.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
        //end check for find
        //check for shopcat header num text
        if (UserManager.isLogin()) {
            // Unlike the receiver, this path only ever turns the badge on, for a valid non-zero
            // count; for a blank, non-digit or zero value it leaves visibility as the layout set
            // it.
            if (!StringUtil.isBlank(UserManager.getUserData().getCart_number()) && TextUtils.isDigitsOnly(UserManager.getUserData().getCart_number())) {
                if (!UserManager.getUserData().getCart_number().equals("0")) {
                    mTextShopcatNum.setVisibility(View.VISIBLE);
                    mTextShopcatNum.setText(UserManager.getUserData().getCart_number());
                }
            }
        } else {
            // When logged out the badge is always hidden.
            mTextShopcatNum.setVisibility(View.GONE);
        }
    }

    /**
     * 重置选项卡
     */
    private void resetBottomTabs() {
        // Sets all five tabs to unchecked icons and black text; selectTab then highlights exactly
        // one.
        mImageHome.setImageResource(R.drawable.icon_home_uncheck);
        mTextHome.setTextColor(getResources().getColor(R.color.app_black));
        mImageCategory.setImageResource(R.drawable.icon_category_uncheck);
        mTextCategory.setTextColor(getResources().getColor(R.color.app_black));
        mImageFind.setImageResource(R.drawable.icon_find_uncheck);
        mTextFind.setTextColor(getResources().getColor(R.color.app_black));
        mImageShopcat.setImageResource(R.drawable.icon_shopcat_uncheck);
        mTextShopcat.setTextColor(getResources().getColor(R.color.app_black));
        mImageUser.setImageResource(R.drawable.icon_user_uncheck);
        mTextUser.setTextColor(getResources().getColor(R.color.app_black));
    }

    /**
     * Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the activity.
     */
    private void registerCartReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("shopcat_refresh_num");
        registerReceiver(cartNumReceiver, filter);
    }

    /**
     * Maps each tab container id to the index selectTab expects, 1 for home through 5 for user.
     */
    @OnClick({R.id.layout_mainactivity_home, R.id.layout_mainactivity_category, R.id.layout_mainactivity_find,
            R.id.layout_mainactivity_shopcat, R.id.layout_mainactivity_user})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_mainactivity_home:
                selectTab(1);
                break;
            case R.id.layout_mainactivity_category:
                selectTab(2);
                break;
            case R.id.layout_mainactivity_find:
                selectTab(3);
                break;
            case R.id.layout_mainactivity_shopcat:
                selectTab(4);
                // After selectTab(4) the field is non-null whenever the cart was just added or
                // shown, so the refresh goes out then. After a login redirect it is sent only if a
                // cart fragment was created earlier.
                if (shopCartFragment != null)
                //refresh cart when opened
                {
                    // Signals receivers of "shopcat_refresh_list" to reload the cart list, since a
                    // shown fragment is not recreated.
                    sendBroadcast(new Intent("shopcat_refresh_list"));
                }
                break;
            case R.id.layout_mainactivity_user:
                selectTab(5);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before bind, and bind must run before refreshBadges
        // and selectTab touch the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_layout);
        ButterKnife.bind(this);
        registerCartReceiver();
        refreshBadges();
        // After a restore the fragment manager already holds the tabs opened before, so
        // hideAllFragments must know them too.
        FragmentManager fm = getSupportFragmentManager();
        // homeFragment is not fetched here because selectTab(1) looks it up by tag itself.
        categoryFragment = fm.findFragmentByTag("Tag2");
        findFragment = fm.findFragmentByTag("Tag3");
        shopCartFragment = fm.findFragmentByTag("Tag4");
        userFragment = fm.findFragmentByTag("Tag5");
        // Home is selected on every creation, including after a restore.
        selectTab(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(cartNumReceiver);
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //exit
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出!", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // The analytics agent is notified before System.exit ends the process.
                MobclickAgent.onKillProcess(this);
                finish();
                System.exit(0);
            }
        } else {
            // Only the back key is handled here; every other key keeps its default handling.
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks a missing extra; any other value goes straight to selectTab, including the
        // login check for tabs 4 and 5.
        int tabIndex = intent.getIntExtra("tab_index", -1);
        if (tabIndex != -1) {
            selectTab(tabIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can track time on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the onPause call above.
        MobclickAgent.onResume(this);
    }
}
