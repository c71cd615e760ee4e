/*
 * Shows one web page full screen. The page address and the header title come from the starting
 * intent, and the page starts loading when the activity is created. Links followed from the page
 * load in the same view. The back key steps through the view's history before it closes the
 * activity.
 */
package com.calribex.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.util.StringUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class WebViewActivity extends AutoLayoutActivity {
    @Bind(R.id.image_webview_back)
    ImageView mImageBack;
    @Bind(R.id.text_webview_title)
    TextView mTextTitle;
    @Bind(R.id.web_webview_content)
    WebView mWebContent;

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // A missing or blank extra becomes an empty string, so setText and loadUrl never receive
        // null.
        title = getIntent().getStringExtra("title");
        if (StringUtil.isBlank(title)){
            title = "";
        }

        url = getIntent().getStringExtra("url");
        if (StringUtil.isBlank(url)){
            url = "";
        }

        mTextTitle.setText(title);
        WebSettings wSet = mWebContent.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebContent.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        mWebContent.loadUrl(url);
        mWebContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick(R.id.image_webview_back)
    public void onClick() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after following two links from the start page, two back presses return to the
        // start page and a third closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebContent.canGoBack()) {
                mWebContent.goBack();
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
