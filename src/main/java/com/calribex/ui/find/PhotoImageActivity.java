/*
 * Shows a full-screen pager over a list of image URLs together with the screen rectangle of the
 * thumbnail that opened it. readExtras loads the URLs and the thumbnail geometry from the intent,
 * addDots builds the page indicator, and the adapter creates one page per URL that loads the
 * image. Each page also works out which thumbnail grid cell its SmoothImageView starts from. On
 * first load, the starting page calls transformIn when its image is already on disk. The shared
 * transform and tap listeners switch the background, save bar and dots between shown and hidden,
 * and can finish the activity. The save button downloads every URL.
 */
package com.calribex.ui.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calribex.R;
import com.calribex.util.FileUtil;
import com.calribex.util.ImageDownloader;
import com.calribex.util.ListUtils;
import com.calribex.widget.HackyViewPager;
import com.calribex.widget.photo.SmoothImageView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description : 发现图片放大浏览ACTiVITY
 */
public class PhotoImageActivity extends AutoLayoutActivity {

    @Bind(R.id.hacky_photoimage_pager)
    HackyViewPager mHackyPager;
    @Bind(R.id.button_photoimage_save)
    Button mButtonSaveALL;
    @Bind(R.id.layout_photoimage_save)
    LinearLayout mLayoutSave;
    @Bind(R.id.layout_photoimage_group)
    FrameLayout mLayoutGroup;
    @Bind(R.id.layout_photoimage_label)
    LinearLayout mLayoutLabel;
    private ImageView[] dots;//点容器
    /**
     * True until the page at the starting position has been created once; it limits the entry
     * animation to that first creation.
     */
    private boolean firstLoad = true;
    /**
     * The thumbnail's screen position and size, and the gap between thumbnails; createPage shifts
     * locationX and locationY as other pages are created.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private int position;
    /**
     * Index of the cell that locationX and locationY currently describe; it starts at position and
     * is moved along by createPage.
     */
    private int lastPosition;
    private int interval;
    private ArrayList<String> imageUrls;

    @OnClick({R.id.button_photoimage_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_photoimage_save://保存本地
                // One download per URL in list order; each result arrives through its own
                // callback.
                for (int i = 0; i < imageUrls.size(); i++)
                    saveImage(imageUrls.get(i));
                break;
        }
    }

    private void saveImage(final String url) {

        // Downloads into the ensured image folder under the URL's hash code as the file name; on a
        // real file a toast is shown and the media scanner is asked to index it.
        ImageDownloader.downloadImage(url, String.valueOf(url.hashCode()),
                FileUtil.ensureDir(FileUtil.getImageDir()), new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            if (file != null && file.exists() && file.isFile()) {
                                Logger.log("---保存的图片路径----->", ">>>>" + file.getAbsolutePath());
                                Toast.makeText(PhotoImageActivity.this, getResources().getString(R.string.save_to_phone_album), Toast.LENGTH_SHORT).show();
                                /// 发送通知, 通知相册刷新
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                            }
                        }
                    }

                    @Override
                    public void onError(String filePath) {
                        Toast.makeText(PhotoImageActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void addDots() {
        if (imageUrls.size() > 1) {
            dots = new ImageView[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_photoimage_yuandian, null);
                dots[i] = (ImageView) view.findViewById(R.id.image_layout_photoimage_yuan);
                // Only the starting dot is highlighted; with zero or one URL no dots are made.
                if (position == i) {
                    dots[i].setImageResource(R.drawable.icon_xiaoyaunbai);
                }
                mLayoutLabel.addView(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_photoimage);
        ButterKnife.bind(this);
        // Extras are read first because addDots, the adapter and setCurrentItem below all depend
        // on the URL list and position.
        readExtras(getIntent().getExtras());
        addDots();
        mHackyPager.setAdapter(new PhotoPagerAdapter());
        mHackyPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
        // Set after the adapter and listener are installed; the page at this index is the only one
        // that can take the entry animation in createPage.
        mHackyPager.setCurrentItem(position);
    }

    protected void readExtras(Bundle bundle) {
        // A missing or empty list is replaced by a new empty list; missing int extras read as 0.
        imageUrls = bundle.getStringArrayList("INTENT_IMAGE_URL_TAG");
        if (ListUtils.isEmpty(imageUrls)) {
            imageUrls = new ArrayList<>();
        }
        locationX = bundle.getInt("INTENT_IMAGE_X_TAG");
        locationY = bundle.getInt("INTENT_IMAGE_Y_TAG");
        width = bundle.getInt("INTENT_IMAGE_W_TAG");
        height = bundle.getInt("INTENT_IMAGE_H_TAG");
        position = bundle.getInt("INTENT_IMAGE_POSITION_TAG");
        interval = bundle.getInt("INTENT_IMAGE_INTERVAL_TAG");
        lastPosition = position;

        Logger.log("mImageList---->" + imageUrls);
        Logger.log("mLocationX---->" + locationX);
        Logger.log("mLocationY---->" + locationY);
        Logger.log("mWidth---->" + width);
        Logger.log("mHeight---->" + height);
        Logger.log("mPosition---->" + position);
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public View createPage(ViewGroup container, int position) {

            View view = LayoutInflater.from(PhotoImageActivity.this).inflate(R.layout.item_photoimage_layout, null, false);

            final SmoothImageView imageView = (SmoothImageView) view.findViewById(R.id.images_item_photoimage_detail);

            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_item_photoimage_bar);

            Logger.log("mPosition---->" + PhotoImageActivity.this.position);
            Logger.log("position---->" + position);
            //根据位置判断是否显示转场说画
            if (PhotoImageActivity.this.position == position && firstLoad) {
                if (ImageLoader.getInstance().getDiskCache().get(imageUrls.get(position)) != null) {
                    imageView.setOriginalInfo(width, height, locationX, locationY);
                    imageView.transformIn();
                    //获取图片的状态并转场
                } else {
                    mLayoutGroup.setBackgroundColor(getResources().getColor(R.color.black));
                }
                firstLoad = false;
            } else {
                //直接显示到ImageView
                imageView.setBgAlpha(255);
                //显示转场图片的初始位置
                if (imageUrls.size() == 4) {//2*2
                    // Exactly four images form a 2-column grid: column = index % 2, row = index /
                    // 2. The rectangle moves from the last cell by whole cells of size plus gap.
                    // For example, going from lastPosition 0 to position 3 with width 100, height
                    // 80 and interval 10 moves x by 110 and y by 90.
                    int lastX = lastPosition % 2;
                    int x = position % 2;
                    int lastY = lastPosition / 2;
                    int y = position / 2;
                    // lastPosition and the location are updated in place, so each rectangle is
                    // computed from the previously created page. The deltas add up, so the running
                    // total still lands on the right cell whatever the creation order.
                    lastPosition = position;
                    locationX = locationX + (x - lastX) * (width + interval);
                    locationY = locationY + (y - lastY) * (height + interval);
                    Logger.log("=======>>>>\t" + "x" + locationX + "\t" + "y--->" + locationY);
                    imageView.setOriginalInfo(width, height, locationX, locationY);
                } else {
                    //显示转场图片的初始位置
                    int lastX = lastPosition % 3;
                    // Any other count uses 3 columns. For example, going from lastPosition 1 to
                    // position 5 moves from column 1 to 2 and from row 0 to 1, so the rectangle
                    // shifts one cell right and one down.
                    int x = position % 3;
                    int lastY = lastPosition / 3;
                    int y = position / 3;
                    lastPosition = position;
                    locationX = locationX + (x - lastX) * (width + interval);
                    locationY = locationY + (y - lastY) * (height + interval);
                    Logger.log("=======>>>>\t" + "x" + locationX + "\t" + "y--->" + locationY);
                    imageView.setOriginalInfo(width, height, locationX, locationY);
                }
            }
            //加载图片
            ImageLoader.getInstance().displayImage(imageUrls.get(position),
                    imageView, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedBitmap) {
                            // The progress bar is hidden only when loading completes; it comes
                            // from this page's own layout, so each page hides its own bar.
                            progressBar.setVisibility(View.GONE);
                        }
                    });

            // Both listeners are shared fields, so every page reports to the same handlers.
            imageView.setOnTransformListener(transformListener);
            imageView.setOnPhotoTapListener(photoTapListener);
            container.addView(view);
            return view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are not kept; instantiateItem always inflates a fresh layout.
            container.removeView((View) object);
        }
    }

    private SmoothImageView.TransformListener transformListener = new SmoothImageView.TransformListener() {

        @Override
        public void onTransform(int mode) {
            // Mode 1 shows the black background, the save bar and the dots; mode 2 finishes the
            // activity; any other mode is ignored.
            switch (mode) {
                case 1:
                    mLayoutGroup.setBackgroundColor(getResources().getColor(R.color.black));
                    mLayoutSave.setVisibility(View.VISIBLE);
                    mLayoutLabel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    };

    private PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            // The cast matches the SmoothImageView that createPage attaches this listener to.
            // Along with starting transformOut, it hides the save bar and dots and makes the
            // background transparent.
            SmoothImageView smoothImageView = (SmoothImageView) view;
            smoothImageView.transformOut();

            mLayoutGroup.setBackgroundColor(getResources().getColor(R.color.transparent));
            mLayoutSave.setVisibility(View.GONE);
            mLayoutLabel.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the screen is really finishing, passing 0 and 0 drops the window exit
        // animation.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}
