/*
 * Wraps a private SharedPreferences file named "souxihuan" that holds the user's fields as
 * strings. get reads through getAll and returns "" for missing or null entries, put commits one
 * key at a time, and clear writes guest values instead of removing keys.
 */
package com.calribex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class UserPrefs {

    private static UserPrefs sInstance;
    private Context mContext;
    private SharedPreferences mPrefs = null;

    private UserPrefs(Context context) {
        mContext = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This second assignment replaces the default preferences, so only the "souxihuan" file is
        // used.
        mPrefs = context.getSharedPreferences("souxihuan", Context.MODE_PRIVATE);
    }

    public static UserPrefs getInstance(Context context) {
        // sInstance is never assigned, so each call builds a new wrapper; all of them share data
        // through the same file.
        return null == sInstance ? new UserPrefs(context) : sInstance;
    }

    public Object get(String key) {
        // getAll returns the whole map on each read, and the value keeps its stored type.
        Map<String, ?> allPrefs = mPrefs.getAll();

        return (!allPrefs.containsKey(key)) ? "" : (allPrefs.get(key) == null) ? "" : allPrefs
                .get(key);
    }

    /**
     * 清除用户信息
     */
    public void clear() {
        // uid and cart_number go back to "0", the guest values that UserManager.isLogin treats as
        // logged out.
        put("uid", "0");//用户id
        put("avatar_img", "");//头像url
        put("token", "");//登陆令牌
        put("name", "");//用户名
        put("rank_name", "");//会员等级
        put("collection_num", "");//收藏总数
        put("email", "");//邮箱（可为空）
        put("mobile_phone", "");//手机号码（可为空）
        put("avatar_img", "");//头像imgurl
        put("await_pay", "");//未付款
        put("await_ship", "");//待发货
        put("shipped", "");//待收货
        put("finished", "");//已收货
        put("cart_number", "0");//购物车总数
    }

    public void put(String key, String value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so clear performs fourteen separate
        // writes.
        editor.commit();
    }

}
