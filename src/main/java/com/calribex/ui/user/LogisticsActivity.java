/*
 * Shows shipment tracking for one order in a web view. onCreate reads the order id from the intent
 * and enables JavaScript, file access and zoom controls. It then posts a LogisticsInquiry request
 * with the user's token and that id. When the reply parses with status "True", the web view loads
 * the address fixed in the code and keeps later navigation inside itself; any other outcome leaves
 * it blank.
 */
package com.calribex.ui.user;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calribex.R;
import com.calribex.moudle.bean.LogisticsInfo;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 物流界面
 *
 */
public class LogisticsActivity extends AutoLayoutActivity {

    @Bind(R.id.image_logistics_back)
    ImageView mImageLogisticsBack;
    @Bind(R.id.web_logistics_views)
    WebView mWebViews;

    private String orderId;
    /**
     * Parsed reply of the request; only its status is read.
     */
    private LogisticsInfo logisticsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_logistics);
        ButterKnife.bind(this);
        // The extra is null when the caller omits "order_Id". StringUtil.toStr is applied before
        // the value is used in the request.
        orderId = getIntent().getStringExtra("order_Id");
        WebSettings webSetting = mWebViews.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);
        requestLogistics(StringUtil.toStr(orderId));
    }

    @OnClick(R.id.image_logistics_back)
    public void onClick() {
        finish();
    }

    private void requestLogistics(String orderNo) {
        // buildApiParams is given the server method name. The token is read from UserManager's
        // stored user data when the request is built.
        RequestParams params = ApiRequestParams.buildApiParams("LogisticsInquiry");
        params.addParameter("token", UserManager.getUserData().getToken());
        params.addParameter("orderId", orderNo);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                com.debug.log.Logger.logJson(result);
                // An empty body is not parsed, leaving the web view blank.
                if (!StringUtil.isEmpty(result)) {
                    Gson gson = new Gson();
                    logisticsInfo = gson.fromJson(result, LogisticsInfo.class);
                    if (logisticsInfo != null) {
                        // Only the exact string "True" counts as success; any other status does
                        // nothing.
                        if (logisticsInfo.getStatus().equals("True")) {
                            mWebViews.loadUrl("http://www.baidu.com");
                            // 设置处理页面跳转 以响应控制网页从一个页面重定向到另一个页面的行为
                            mWebViews.setWebViewClient(new LoadInWebViewClient());
                        }
                    }
                }

            }

            // Errors, cancellation and completion are all ignored, so a failed request shows no
            // page and no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //  自定义的WebViewClient 设置拦截
    private class LoadInWebViewClient extends WebViewClient {

        /**
         * Loading the URL into the same view and returning true keeps each link and redirect
         * inside this WebView instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
