/*
 * Shows the signed-in user's profile page. onCreateView inflates and binds the layout, then
 * loadUserInfo posts the stored token and fills in the nickname and the pending-payment badge from
 * the JSON reply. Each tapped row goes through onClick, which opens settings, the name editor, the
 * order lists, favorites, history or a web page, or shows the service call dialog. The name editor
 * is started for a result, so onActivityResult can show a new nickname at once. Bound view fields
 * exist only between onCreateView and onDestroyView, and the reply handler relies on that.
 */
package com.calribex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.google.gson.Gson;
import com.calribex.R;
import com.calribex.moudle.bean.MeInfo;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserFragment extends Fragment {

    @Bind(R.id.image_user_setting)
    ImageView mImageSetting;
    @Bind(R.id.layout_user_edit)
    LinearLayout mLayoutEdit;
    @Bind(R.id.layout_user_paying)
    LinearLayout mLayoutPaying;
    @Bind(R.id.layout_user_ship)
    LinearLayout mLayoutShip;
    @Bind(R.id.layout_user_order_all)
    LinearLayout mLayoutOrderAll;
    @Bind(R.id.layout_user_favorites)
    LinearLayout mLayoutFavorites;
    @Bind(R.id.layout_user_history)
    LinearLayout mLayoutHistory;
    @Bind(R.id.layout_user_payment)
    LinearLayout mLayoutPayment;
    @Bind(R.id.layout_user_about)
    LinearLayout mLayoutAbout;
    @Bind(R.id.layout_user_service)
    LinearLayout mLayoutService;
    @Bind(R.id.text_user_order)
    TextView mTextOrder;
    @Bind(R.id.text_user_name)
    TextView mTextName;
    @Bind(R.id.text_user_paying_num)
    TextView mTextUserPayingNum;
    /**
     * Holds the last parsed reply. Each successful loadUserInfo response replaces it, and it is
     * read only inside that response handler.
     */
    private MeInfo meInfo;

    /**
     * Sends a GetUserInfo call with the token from UserManager's saved user data. It runs from
     * onActivityCreated and again from every onResume, so the first showing sends two requests,
     * and whichever reply is handled last leaves its values on screen.
     */
    private void loadUserInfo() {
        RequestParams params = ApiRequestParams.buildApiParams("GetUserInfo");
        params.addParameter("token", UserManager.getUserData().getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.log(s);
                // Unbound fields are null once the view is destroyed, so a late reply is dropped.
                if (!TextUtils.isEmpty(s) && mTextName != null) {
                    Gson gson = new Gson();
                    meInfo = gson.fromJson(s, MeInfo.class);
                    // Only a status string exactly equal to True updates the views. Any other
                    // status leaves the old name and badge as they are.
                    if (meInfo != null && meInfo.getStatus().equals("True")) {//判断是否返回数据
                        mTextName.setText(meInfo.getData().getName() + "");//昵称
                        // The pending-payment count arrives as a string. Exactly "0" hides the
                        // badge; anything else, say "3", shows the badge with that text.
                        if (meInfo.getData().getOrder_num().getAwait_pay().equals("0")) {//待付款为0隐藏数量显示
                            mTextUserPayingNum.setVisibility(View.GONE);
                        } else {
                            mTextUserPayingNum.setVisibility(View.VISIBLE);
                            mTextUserPayingNum.setText(meInfo.getData().getOrder_num().getAwait_pay() + "");
                        }
                    }
                }
            }

            // Network errors and cancellations are ignored, so the screen keeps whatever it
            // displayed before.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when onClick opens the name editor. The returned name
        // extra is shown directly, before the next loadUserInfo refreshes it from the server.
        switch (requestCode) {
            case 0:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("name"))) {
                    mTextName.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    @OnClick({R.id.image_user_setting, R.id.layout_user_edit, R.id.text_user_order, R.id.layout_user_service,
            R.id.layout_user_paying, R.id.layout_user_ship, R.id.layout_user_order_all,
            R.id.layout_user_favorites, R.id.layout_user_history, R.id.layout_user_payment,
            R.id.layout_user_about})
    public void onClick(View view) {
        // Every id in the @OnClick list has a case here. A new clickable row therefore needs an id
        // in that list, an entry in the view binder and a case below.
        switch (view.getId()) {
            case R.id.image_user_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.layout_user_edit://修改信息
                // Started for a result with code 0 so the edited nickname comes back through
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), ModifyNameActivity.class), 0);
                break;
            case R.id.layout_user_paying:
                // The "type" extra picks the list MyOrderActivity opens: 1 from the paying row, 2
                // from the ship row, 0 from the all-orders row and the "my orders" title.
                startActivity(new Intent(getActivity(), MyOrderActivity.class)//我的订单
                        .putExtra("type", 1));
                break;
            case R.id.layout_user_ship:
                startActivity(new Intent(getActivity(), MyOrderActivity.class)//我的订单
                        .putExtra("type", 2));
                break;
            case R.id.text_user_order:
            case R.id.layout_user_order_all:
                startActivity(new Intent(getActivity(), MyOrderActivity.class)//我的订单
                        .putExtra("type", 0));
                break;
            case R.id.layout_user_favorites:
                startActivity(new Intent(getActivity(), FavoritesActivity.class));//我的收藏
                break;
            case R.id.layout_user_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));//最近浏览
                break;
            case R.id.layout_user_payment:
                // Both web rows open WebViewActivity with a title and a url read from string
                // resources, so those pages are changed in resources rather than here.
                startActivity(new Intent(getActivity(), WebViewActivity.class)//支付方法
                        .putExtra("title", getResources().getString(R.string.me_payment_method))
                        .putExtra("url", getResources().getString(R.string.url_payment_method)));
                break;
            case R.id.layout_user_about:
                startActivity(new Intent(getActivity(), WebViewActivity.class)//关于我们
                        .putExtra("title", getResources().getString(R.string.me_about_us))
                        .putExtra("url", getResources().getString(R.string.url_about_us)));
                break;
            case R.id.layout_user_service:
                // The dialog gets the consumer_hotline value from UserPrefs, made into a String by
                // the + "".
                DialogUtil.showCallDialog(getActivity(), UserPrefs.getInstance(getActivity()).get("consumer_hotline") + "",
                        null, null, null);//联系客服
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Binding right after inflation fills the fields before
        // onActivityCreated starts the first load.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields so the fragment no longer holds the old view tree while its view
        // is gone, for example while it sits on the back stack.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }
}
