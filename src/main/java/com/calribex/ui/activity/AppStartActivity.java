/*
 * Shows the start layout, sets up MobclickAgent analytics and PushManager push, then after a
 * one-second delay opens MainActivity and closes itself. onCreate schedules the redirect on a
 * Timer, and onDestroy cancels that Timer, so a screen destroyed within the second never
 * redirects.
 */
package com.calribex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.calribex.R;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述:  APP启动入口
 */
public class AppStartActivity extends AutoLayoutActivity {

    private Timer redirectTimer;

    private TimerTask redirectTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);      // 友盟统计
        // Uses the application context, which outlives this activity once it finishes after the
        // redirect.
        PushManager.getInstance().initialize(this.getApplicationContext());// 个推
        redirectTimer = new Timer();
        // 延时跳转到主页
        redirectTask = new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(AppStartActivity.this, MainActivity.class));
                // finish removes this screen from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
            }
        };
        // The delay is in milliseconds, so the task runs once, one second after onCreate.
        redirectTimer.schedule(redirectTask, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (redirectTimer != null) {
            redirectTimer.cancel();
            redirectTimer = null;
        }
        if (redirectTask != null) {
            redirectTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

}
