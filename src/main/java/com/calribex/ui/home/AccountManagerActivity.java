/*
 * Shows the user's dedicated account manager, or the consumer hotline when there is none or the
 * request fails. onCreate finds the views, seeds the phone number from the saved hotline
 * preference, then posts the account-manager request. A reply with status "True" either switches
 * the screen to hotline mode or fills in the manager's photo, name, introduction and number. The
 * phone button dials whatever number the request left in the field.
 */
package com.calribex.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.debug.log.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calribex.R;
import com.calribex.app.AppApplication;
import com.calribex.moudle.bean.AccountManagerInfo;
import com.calribex.util.ApiRequestParams;
import com.calribex.util.DialogUtil;
import com.calribex.util.StringUtil;
import com.calribex.util.UserManager;
import com.calribex.util.UserPrefs;
import com.zhy.autolayout.AutoLayoutActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 你的客户经理
 */
public class AccountManagerActivity extends AutoLayoutActivity implements View.OnClickListener{
    private ImageView backButton;//返回按钮
    private TextView titleText;//标题
    private ImageView accountPicView;//账户头像
    private TextView nameText;//客户经理名字
    private TextView contentText;//客户经理简介
    private TextView serviceText;//服务信息
    private ImageView phoneButton;//电话按钮
    private TextView complaintsText;//投诉电话
    private View lineView;//分割线
    /**
     * Starts as the saved hotline and is replaced only when the reply names a manager; onClick
     * dials this value.
     */
    private String mobile;//客户经理电话
    private LinearLayout loadingLayout;//加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_accountmanager);
        backButton=(ImageView)findViewById(R.id.image_accountmanager_back);
        titleText=(TextView)findViewById(R.id.text_accountmanager_title);
        accountPicView=(ImageView)findViewById(R.id.image_accountmanager_pic);
        nameText=(TextView)findViewById(R.id.text_accountmanager_name);
        contentText=(TextView)findViewById(R.id.text_accountmanager_content);
        serviceText=(TextView)findViewById(R.id.text__accountmanager_service);
        phoneButton=(ImageView)findViewById(R.id.image_accountmanager_phone);
        complaintsText=(TextView)findViewById(R.id.text_accountmanager_complaints);
        lineView=findViewById(R.id.view_accountmanager_line);
        loadingLayout=(LinearLayout)findViewById(R.id.layout_accountmanager_load);
        backButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        complaintsText.setOnClickListener(this);
        // Seeded before the request, so the phone button dials the hotline while loading and
        // whenever the reply carries no manager.
        mobile=String.valueOf(UserPrefs.getInstance(this).get("consumer_hotline"));
        loadAccountManager();
    }

    /**
     * 方法描述 加载客户经理信息
     */
    private void loadAccountManager() {
        // Posts the user's token to the GetAccountManagerMobile API, so a logged-in user with data
        // is needed.
        RequestParams requestParams= ApiRequestParams.buildApiParams("GetAccountManagerMobile");
        requestParams.addParameter("token", UserManager.getUserData().getToken());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The loading layout is also hidden in onFinished, which covers errors and
                // cancellation as well.
                loadingLayout.setVisibility(View.GONE);
                Logger.logMessage(result);
                Gson gson=new Gson();
                AccountManagerInfo accountManagerInfo=gson.fromJson(result,AccountManagerInfo.class);
                if (accountManagerInfo !=null){
                    String status=accountManagerInfo.getStatus();
                    // Any status other than "True" changes nothing, leaving the layout as inflated
                    // and the number as the hotline.
                    if (status.equals("True")){
                        String is_AM=accountManagerInfo.getData().getIs_AM();
                        // Only "0" means no manager; any other value is treated as having one.
                        if (is_AM.equals("0")){//该账户没有专属客户经理
                            showConsumerHotline();
                        }else {//该账户有客户经理的信息

                            //设置标题
                            titleText.setText(getResources().getString(R.string.account_manager_your));
                            // Manager mode shows the complaints line and divider and hides the
                            // service text, the reverse of showConsumerHotline.
                            complaintsText.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                            serviceText.setVisibility(View.GONE);

                            //加载客户经理头像
                            ImageLoader.getInstance().displayImage(accountManagerInfo.getData().getaM_HeadImgUrl(),
                                    accountPicView,AppApplication.getInstance().getImageOptions());
                            nameText.setText(StringUtil.toStr(accountManagerInfo.getData().getaM_NickName()));//设置客户经理名字
                            contentText.setText(StringUtil.toStr(accountManagerInfo.getData().getaM_Declaration()));//设置客户经理简介
                            // Replaces the hotline number, so the phone button now calls the
                            // manager.
                            mobile=StringUtil.toStr(accountManagerInfo.getData().getaM_Mobile());//设置客户经理电话

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure falls back to hotline mode, and mobile still holds the
                // hotline number.
                showConsumerHotline();
            }

            // Cancellation leaves the screen as it is; onFinished still hides the loading layout.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 方法描述 显示客服热线
     */
    private void showConsumerHotline(){
        // Sets fixed labels and a fixed icon only; mobile keeps the hotline number it was seeded
        // with.
        titleText.setText(getResources().getString(R.string.consumer_hotline));
        lineView.setVisibility(View.GONE);
        complaintsText.setVisibility(View.GONE);
        serviceText.setVisibility(View.VISIBLE);
        accountPicView.setImageResource(R.drawable.image_consumer_hotline);
        nameText.setText("悦购官方客服");
        contentText.setText("贴心服务小助手");
        serviceText.setText("24小时伴您左右");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_accountmanager_back://返回按钮
                finish();
                break;
            case R.id.image_accountmanager_phone://客户经理电话
                    DialogUtil.showCallDialog(this,mobile
                            , null, null, null);
                break;
            case R.id.text_accountmanager_complaints://投诉电话
                // Reads the hotline from preferences again, so this dials the hotline even after
                // mobile holds the manager's number. The complaints text is visible only in
                // manager mode.
                DialogUtil.showCallDialog(this,String.valueOf(UserPrefs.getInstance(this).get("consumer_hotline"))
                        , null, null, null);
                break;
        }
    }
}
