/*
 * Shows a swipeable full-screen gallery of the pictures passed in the starting intent, opening at
 * a given index, with a row of page dots and a button that saves every picture to the device.
 * onCreate reads the extras, builds the dots, then installs a pager adapter that recycles zoomable
 * image views; page changes recolour the dots. Saving downloads each thumb URL into the app's
 * image folder and asks the media scanner to index the file. Tapping any image closes the screen.
 */
package com.calribex.ui.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.boycy815.pinchimageview.PinchImageView;
import com.debug.log.Logger;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.bean.Pictures;
import com.calribex.util.FileUtil;
import com.calribex.util.ImageDownloader;
import com.calribex.util.ImageLoaderUtil;
import com.calribex.util.StringUtil;
import com.calribex.widget.PinchImageViewPager;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 放大图界面Activity
 */
public class CommodtiyDetailPhotoActivity extends AutoLayoutActivity {
    @Bind(R.id.commodtiyphoto_viewpager)
    PinchImageViewPager commodtiyphotoViewpager;
    @Bind(R.id.button_commodtiyphoto_save)
    Button mButtonSaveAll;
    @Bind(R.id.layout_commodtiyphoto_label)
    LinearLayout mLayoutLabel;
    /**
     * Holds one dot per picture. It is only created when there are at least two pictures, so it
     * stays null for zero or one.
     */
    private ImageView[] dots;//点容器
    /**
     * Read from the intent and never null after onCreate; the save button, the dot builder and the
     * adapter all read it.
     */
    List<Pictures> pictures;
    private int initialPosition;
    /**
     * Set to whichever page the adapter instantiated last, which can be a neighbour the pager
     * prepares rather than the page on screen.
     */
    private int currentPosition;
    Context context;

    @OnClick({R.id.button_commodtiyphoto_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_commodtiyphoto_save://保存本地
                // Saves every non-null picture whose thumb URL is not blank, one download per
                // picture; other entries are skipped without a message.
                for(Pictures pic : pictures){
                    if(pic != null && !StringUtil.isBlank(pic.getThumb())){
                        saveImage(pic.getThumb());
                    }
                }
                break;
        }
    }

    private void saveImage(final String url) {

        // The file name is the decimal hash code of the URL, so saving the same URL again targets
        // the same name. ensureDir runs before the download so the target folder exists.
        ImageDownloader.downloadImage(url, String.valueOf(url.hashCode()),
                FileUtil.ensureDir(FileUtil.getImageDir()), new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            // Acts only when the reported path names an existing regular file; an
                            // empty path or a missing file gives neither broadcast nor toast.
                            if (file != null && file.exists() && file.isFile()) {
                                Logger.log("---保存的图片路径----->", ">>>>" + file.getAbsolutePath());
                                /// 发送通知, 通知相册刷新
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                Toast.makeText(context, getResources().getString(R.string.save_to_phone_album), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(String filePath) {
                        // Shown once per failed picture, so several failures stack several toasts.
                        Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodtiydetailphoto_layout);
        ButterKnife.bind(this);
        context = this;
        // The extra must be an ArrayList of Pictures. A missing extra gives null, which is
        // replaced by an empty list so later size() calls have a list to work on.
        pictures=(ArrayList<Pictures>) this.getIntent().getSerializableExtra("pictures");
        if(pictures==null){
            pictures=new ArrayList<>();
        }
        // Starting index, defaulting to 0; it must be read before addDots and setupViewPager,
        // which both use it.
        initialPosition=this.getIntent().getIntExtra("position",0);
        addDots();
        setupViewPager();
    }

    private void addDots() {
        // With one picture or none, no dots are drawn. Only the dot at the starting index gets the
        // highlighted icon; the others keep the layout's default image until onPageSelected
        // recolours them all.
        if (pictures.size() > 1) {
            dots = new ImageView[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_photoimage_yuandian, null);
                dots[i] = (ImageView) view.findViewById(R.id.image_layout_photoimage_yuan);
                if (initialPosition == i) {
                    dots[i].setImageResource(R.drawable.icon_xiaoyaunbai);
                }
                mLayoutLabel.addView(view);
            }
        }
    }

    private void setupViewPager() {

        // Views removed by destroyItem are parked here and reused by instantiateItem, so paging
        // through a long list keeps only a few image views alive.
        final LinkedList<PinchImageView> recycledList = new LinkedList<PinchImageView>();
        commodtiyphotoViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return (view == obj);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CommodtiyDetailPhotoActivity.this.currentPosition=position;
                final PinchImageView pinchImageView;
                // A reused view goes through reset() before it gets a new image.
                if (recycledList.size() > 0) {
                    pinchImageView = recycledList.remove();
                    pinchImageView.reset();
                } else {
                    pinchImageView = new PinchImageView(CommodtiyDetailPhotoActivity.this);
                }
                ImageLoaderUtil.displayImage(pictures.get(position).getThumb(), pinchImageView);
                // Each instantiation sets the listener again, so a reused view carries the same
                // behaviour: a tap on the image closes the screen.
                pinchImageView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                       CommodtiyDetailPhotoActivity.this.finish();
                    }
                });
                container.addView(pinchImageView);
                return pinchImageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object obj) {
                PinchImageView pinchImageView = (PinchImageView) obj;
                container.removeView(pinchImageView);
                recycledList.add(pinchImageView);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object obj) {
                // Hands the pager the view of the current primary page so it can treat that view
                // as the main one.
                commodtiyphotoViewpager.setMainPinchImageView((PinchImageView) obj);
            }
        });
        // Runs after setAdapter because the pager needs the adapter's pages to jump to
        // initialPosition.
        commodtiyphotoViewpager.setCurrentItem(initialPosition);
        commodtiyphotoViewpager.setOnPageChangeListener(new PinchImageViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot at the selected page and greys all others. For example,
                // selecting page 2 of 4 whitens dots[2] and greys dots 0, 1 and 3.
                for (int i = 0; i < dots.length; i++) {
                    if (i == position) {
                        dots[i].setImageResource(R.drawable.icon_xiaoyaunbai);
                    } else {
                        dots[i].setImageResource(R.drawable.icon_xiaoyaunhui);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to Umeng analytics; each onResume here is paired
        // with an onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
