/*
 * Bottom-anchored dialog that sends the given text and images to a messaging app or saves the
 * images locally. Each share button logs an analytics event, then shareTo checks that the target
 * package is installed, builds an ACTION_SEND_MULTIPLE intent aimed at one activity, downloads the
 * web image URLs and opens a chooser when its count of pending downloads reaches zero. The save
 * button downloads every image and, on the last report, copies the text or shows a toast. The
 * views are built in onCreate, so clicks can only arrive after the dialog is first shown.
 */
package com.calribex.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.util.FileUtil;
import com.calribex.util.ImageDownloader;
import com.calribex.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Never null after the constructor; empty input becomes the empty string, so trim and putExtra
     * can use it directly.
     */
    private String shareText;
    private View contentView;

    private String subject = "";
    LinearLayout weChatButton;
    LinearLayout friendButton;
    LinearLayout qqButton;
    LinearLayout qqZoneButton;
    LinearLayout picButton;
    /**
     * Never null after the constructor; only entries matching Patterns.WEB_URL are downloaded, and
     * the rest are passed over.
     */
    private List<String> imageUrls;
    LinearLayout shareLayout;
    TextView cancelView;


     /**
      * Copies the trimmed text and shows an alert; its button closes both the alert and this
      * dialog, ending the save flow. The android.text ClipboardManager takes plain text through
      * setText.
      */
     private void copyTextToClipboard() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(shareText.trim());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("图片已保存至手机，分享内容已复制");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ShareDialog.this.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * A null or empty text becomes the empty string, and a list that ListUtils reports as empty is
     * replaced by a new empty list. A non-empty list is stored as given, so later changes by the
     * caller are seen here.
     */
    public ShareDialog(Context context, String shareText, List<String> imageUrls) {
        super(context, R.style.shareDialogTheme);
        this.context = context;
        if (!TextUtils.isEmpty(shareText)) {
            this.shareText = shareText;
        } else {
            this.shareText = "";
        }

        if (!ListUtils.isEmpty(imageUrls)) {
            this.imageUrls = imageUrls;
        } else {
            this.imageUrls = new ArrayList<String>();
        }
    }

    /**
     * Called from onCreate when the dialog is first created; every button is routed to this
     * dialog's onClick before the content is set and the window moved to the bottom.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_share, null);
        weChatButton = (LinearLayout) contentView.findViewById(R.id.layout_popupwindow_share_weichat);
        friendButton = (LinearLayout) contentView.findViewById(R.id.layout_popupwindow_share_friend);
        qqButton = (LinearLayout) contentView.findViewById(R.id.layout_popupwindow_share_qq);
        qqZoneButton = (LinearLayout) contentView.findViewById(R.id.layout_popupwindow_share_qqspace);
        picButton = (LinearLayout) contentView.findViewById(R.id.layout_popupwindow_share_pic);
        shareLayout = (LinearLayout) contentView.findViewById(R.id.layout_share);
        cancelView = (TextView) contentView.findViewById(R.id.text_popupwindow_share_cancel);
        friendButton.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /** How many of the first count image URLs are web URLs, i.e. downloads that will report. */
    private int countWebUrls(int count) {
        int n = 0;
        for (int i = 0; i < count; i++) {
            // With count 1 only the first URL is tested, matching the single-image WeChat chat
            // share.
            if (android.util.Patterns.WEB_URL.matcher(imageUrls.get(i)).matches()) {
                n++;
            }
        }
        return n;
    }

    private void shareTo(String appName, String packageName, String className) {
        // An empty packageName skips both the install check and the component, leaving the chooser
        // open to every app that accepts the intent; otherwise a missing app only shows a toast
        // with its name.
        if (!packageName.isEmpty() && !isAppInstalled(getContext(), packageName)) {
            Toast.makeText(getContext(), "" + appName, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The timeline activity receives the text under the Kdescription extra instead of
            // EXTRA_TEXT.
            if (className.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                intent.putExtra("Kdescription", shareText);
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
            }
			// NEW_TASK lets startActivity succeed when context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);

            if (!packageName.isEmpty()) {
                intent.setComponent(new ComponentName(packageName, className));
            }

            // With no images the intent carries only text and the chooser opens at once.
            if (ListUtils.isEmpty(imageUrls)) {
                intent.setType("text/*");
                context.startActivity(Intent.createChooser(intent, subject));
            } else {
                final ArrayList<Uri> uris = new ArrayList<Uri>();
                int count;
                // The WeChat chat target is given only the first image; every other target gets
                // all of them.
                if (className.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                    count = 1;
                } else {
                    count = imageUrls.size();
                }
                // Downloads still to report, in any order; the chooser starts once none is left.
                final int[] left = {countWebUrls(count)};
                // No web URL among the first count entries means no callback will run, so the text
                // chooser opens here and the loop below starts no download.
                if (left[0] == 0) {
                    intent.setType("text/*");
                    context.startActivity(Intent.createChooser(intent, subject));
                }
				
                for (int i = 0; i < count; i++) {
                    if (android.util.Patterns.WEB_URL.matcher(imageUrls.get(i)).matches()) {
						// Files are named by the URL's hashCode, so the same URL always maps to
						// the same file name in the FileUtil directory.
						ImageDownloader.downloadImage(imageUrls.get(i), String.valueOf(imageUrls.get(i).hashCode()),
                                FileUtil.ensureDir(FileUtil.getAppSubDir()),
                                new ImageDownloader.DownloadCallback() {
                                    @Override
                                    public void onSuccess(String path) {
                                        if (!TextUtils.isEmpty(path)) {
                                            File image = new File(path);
                                            // The URI is added and the shared counter lowered only
                                            // when the path names an existing regular file.
                                            if (image != null && image.exists() && image.isFile()) {
                                            	com.debug.log.Logger.log("", "" + image.getAbsolutePath());
												uris.add(Uri.fromFile(image));
												if (--left[0] == 0) {
													intent.setType("image/*");
                                                	intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		                                        	context.startActivity(Intent.createChooser(intent, subject));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String path) {
                                    	if (--left[0] == 0) {
                                    		intent.setType("text/*");
                                        	context.startActivity(Intent.createChooser(intent, subject));
                                        }
                                    }
                                });
                        
                    }
                }
            }
        }
    }

    /**
     * Scans the full installed package list and compares names case-insensitively; false when
     * nothing matches.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        boolean installFlag = false;
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                installFlag = true;
                break;
            }
        }
        return installFlag;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Each share button logs its Umeng event before calling shareTo; the chat and timeline
        // buttons both target com.tencent.mm and differ only in the activity.
        switch (view.getId()) {
            case R.id.layout_popupwindow_share_weichat:
                MobclickAgent.onEvent(context, "share_weixin");
                shareTo(context.getResources().getString(R.string.appname_weichat), "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case R.id.layout_popupwindow_share_friend:
                MobclickAgent.onEvent(context, "share_pengyouquan");
                shareTo(context.getResources().getString(R.string.appname_weichat), "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case R.id.layout_popupwindow_share_qq:
                MobclickAgent.onEvent(context, "share_qq");
                shareTo(context.getResources().getString(R.string.appname_qq), "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case R.id.layout_popupwindow_share_qqspace:
                MobclickAgent.onEvent(context, "");
                shareTo(context.getResources().getString(R.string.share_qqspace), "com.qzone",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            case R.id.layout_popupwindow_share_pic:
                MobclickAgent.onEvent(context, "share_save_pic");
                // Saving downloads every web URL in the list, not just the first, and shares
                // nothing.
                final ArrayList<Uri> uris = new ArrayList<Uri>();
                // Downloads still to report, in any order; the result shows once none is left.
                final int[] pending = {countWebUrls(imageUrls.size())};
                // With no web URL no callback will run, so the toast shows at once.
                if (pending[0] == 0) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }
				for (int i = 0; i < imageUrls.size(); i++) {
                    if (android.util.Patterns.WEB_URL.matcher(imageUrls.get(i)).matches()) {
						ImageDownloader.downloadImage(imageUrls.get(i), String.valueOf(imageUrls.get(i).hashCode()),
                                FileUtil.ensureDir(FileUtil.getAppSubDir()),
                                new ImageDownloader.DownloadCallback() {
                                    @Override
                                    public void onSuccess(String path) {
                                        if (!TextUtils.isEmpty(path)) {
                                            File image = new File(path);
                                            if (image != null && image.exists() && image.isFile()) {
                                            	com.debug.log.Logger.log("", "" + image.getAbsolutePath());
												uris.add(Uri.fromFile(image));
												// When the last report is a success, uris already
												// holds this file, so the text is copied and the
												// alert opened.
												if (--pending[0] == 0) {
                                                	if (!ListUtils.isEmpty(uris)) {
                                                		copyTextToClipboard();
                                                	}
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String path) {
                                    	// When the last report is an error, the toast depends on
                                    	// whether any earlier download succeeded.
                                    	if (--pending[0] == 0) {
                                    		if (!ListUtils.isEmpty(uris)) {
	                                            Toast.makeText(context, context.getResources().getString(R.string.save_to_phone_album), Toast.LENGTH_SHORT).show();
                                        	} else {
	                                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
	                                        }
                                        }
                                    }
                                });
                        
                    }
                }
                
                break;
            case R.id.text_popupwindow_share_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The views are built here, so the layout is set before the window first shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
