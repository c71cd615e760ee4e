/*
 * Keeps the current user in one static UserData that mirrors UserPrefs. loadFromPrefs fills it
 * from the stored strings, and saveUserData writes every field, then reloads so the static copy
 * matches storage. clearUserData resets storage to guest values and reloads. A user counts as
 * logged in when the id is not blank and not "0", and a guest with id "0" is created on first read
 * if nothing was loaded.
 */
package com.calribex.util;

import android.content.Context;

import com.calribex.moudle.bean.OrderNum;
import com.calribex.moudle.bean.UserData;

public class UserManager {

    private static UserData sUserData;

    /**
     * The lock covers only the lazy guest creation; loadFromPrefs and clearUserData do not take
     * it.
     */
    public static synchronized UserData getUserData() {
        if (null == sUserData) {
            sUserData = createGuestUserData();
        }
        return sUserData;
    }

    public static void loadFromPrefs(Context context) {
        UserPrefs prefs = UserPrefs.getInstance(context);

        // UserPrefs.get returns "" for a missing key, so each field becomes "" rather than "null".
        String uid = String.valueOf(prefs.get("uid"));
        String token = String.valueOf(prefs.get("token"));
        String name = String.valueOf(prefs.get("name"));//用户名
        String rankName = String.valueOf(prefs.get("rank_name"));//会员等级
        String rankLevel = String.valueOf(prefs.get("rank_level"));
        String collectionNum = String.valueOf(prefs.get("collection_num"));//收藏总数
        String email = String.valueOf(prefs.get("email"));//邮箱
        String mobilePhone = String.valueOf(prefs.get("mobile_phone"));//手机号码
        String avatarImg = String.valueOf(prefs.get("avatar_img"));//头像url
        String await_pay = String.valueOf(prefs.get("await_pay"));//待付款
        String await_ship = String.valueOf(prefs.get("await_ship"));//待发货
        String shipped = String.valueOf(prefs.get("shipped"));//待收货
        String finished = String.valueOf(prefs.get("finished"));//已收货
        String cartNumber = String.valueOf(prefs.get("cart_number"));//购物车数量

        // An empty store loads as a guest: uid and the cart count become "0", and the order counts
        // and other fields stay "".
        if (StringUtil.isBlank(uid)) uid = "0";
        if (StringUtil.isBlank(cartNumber)) cartNumber = "0";

        // An existing object is updated in place, so references taken earlier from getUserData see
        // the new values.
        if (null == sUserData) {
            sUserData = new UserData();
        }

        OrderNum orderNum = new OrderNum();
        orderNum.setAwait_pay(await_pay);
        orderNum.setAwait_ship(await_ship);
        orderNum.setShipped(shipped);
        orderNum.setFinished(finished);

        sUserData.setId(uid);
        sUserData.setName(name);
        sUserData.setToken(token);
        sUserData.setRank_name(rankName);
        sUserData.setRank_level(rankLevel);
        sUserData.setCollection_num(collectionNum);
        sUserData.setEmail(email);
        sUserData.setMobile_phone(mobilePhone);
        sUserData.setAvatar_img(avatarImg);
        sUserData.setOrder_num(orderNum);
        sUserData.setCart_number(cartNumber);
    }

    public static void saveUserData(Context context, UserData userData) {
        UserPrefs prefs = UserPrefs.getInstance(context);

        String uid = userData.getId();
        String token = userData.getToken();
        String name = userData.getName();
        String rankName = userData.getRank_name();
        String rankLevel = userData.getRank_level();
        String collectionNum = userData.getCollection_num();
        String email = userData.getEmail();
        String mobilePhone = userData.getMobile_phone();
        String avatarImg = userData.getAvatar_img();
        // getOrder_num() must not be null, or this throws before anything is stored.
        String await_pay = userData.getOrder_num().getAwait_pay();
        String await_ship = userData.getOrder_num().getAwait_ship();
        String shipped = userData.getOrder_num().getShipped();
        String finished = userData.getOrder_num().getFinished();
        String cartNum = userData.getCart_number();

        prefs.put("uid", uid);
        prefs.put("token", token);
        prefs.put("name", name);
        prefs.put("rank_name", rankName);
        prefs.put("rank_level", rankLevel);
        prefs.put("collection_num", collectionNum);
        prefs.put("email", email);
        prefs.put("mobile_phone", mobilePhone);
        prefs.put("avatar_img", avatarImg);
        prefs.put("await_pay", await_pay);
        prefs.put("await_ship", await_ship);
        prefs.put("shipped", shipped);
        prefs.put("finished", finished);
        prefs.put("cart_number", cartNum);

        // Reloading rebuilds sUserData from what was stored. For example, a null email is stored
        // as a removal (putString with null) and reads back as "".
        loadFromPrefs(context);
    }

    public static void clearUserData(Context context) {
        // sUserData is read directly, so it must already be set through getUserData or
        // loadFromPrefs; a guest with id "0" skips the clear.
        if (!"0".equals(sUserData.getId())) {
            UserPrefs prefs = UserPrefs.getInstance(context);
            prefs.clear();
            loadFromPrefs(context);
        }
    }

    /**
     * 用户是否登录
     *
     * @return
     */
    public static boolean isLogin() {

        UserData user = getUserData();

        // For example, an id of "0" or "  " gives false, and "123" gives true.
        return !"0".equals(user.getId()) && !StringUtil.isBlank(user.getId());
    }

    /**
     * 创建游客
     */
    private static UserData createGuestUserData() {
        // Only id, token and cart count are set; the other fields stay unset on the new object.
        UserData user = new UserData();
        user.setId("0");
        user.setToken("");
        user.setCart_number("0");
        return user;
    }

}
