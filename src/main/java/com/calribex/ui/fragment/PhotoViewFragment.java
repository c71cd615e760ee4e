/*
 * Shows a full-screen image pager over a dimming mask, starting at a given image, with a
 * "current/total" label. Arguments supply the URL list, the start index and the screen box of the
 * source thumbnail. onCreateView finds the pager and binds the mask and label; onActivityCreated
 * then reads the arguments, fades the mask in and attaches the adapter. Each page loads its image
 * through the shared image loader and, for the start page when it is already disk-cached, zooms in
 * from the thumbnail box. A tap or the back key zooms the image out and fades the mask away, and a
 * transform callback with mode 2 pops the fragment off the back stack.
 */
package com.calribex.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.debug.log.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calribex.R;
import com.calribex.widget.HackyViewPager;
import com.calribex.widget.photo.SmoothImageView;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewFragment extends Fragment   {
    /**
     * Set by the generated binder in onCreateView and nulled in onDestroyView, so the mask and
     * label can be used only while the fragment's view exists.
     */
    @Bind(R.id.view_photoview_mask)
    View mViewMask;
    private HackyViewPager viewPager;
    @Bind(R.id.text_photoview_lable)
    TextView mTextLable;
    /**
     * Filled from the arguments in onActivityCreated; the adapter's count treats null as zero
     * pages.
     */
    private ArrayList<String> imageUrls;
    /**
     * This field and the next four hold the thumbnail box and start index from the arguments;
     * createPageView compares the start index with each page index to decide whether to zoom in.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private int position;

    /**
     * Only mode 2 pops the fragment; every other mode is ignored.
     */
    private SmoothImageView.TransformListener transformListener = new SmoothImageView.TransformListener() {
        @Override
        public void onTransform(int mode) {
            if (mode == 2) {
                popFragment();
            }
        }
    };

    /**
     * The cast relies on this listener being attached only to the SmoothImageView of each page in
     * createPageView. The zoom-out and the mask fade start together.
     */
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            SmoothImageView imageView = (SmoothImageView) view;
            imageView.transformOut();
            runExitAnimation(view);
        }
    };

    /**
     * Every back-key event is consumed, so the default back handling never runs for it. Only
     * key-up starts the zoom-out and fade, so one press triggers one exit. Other keys return false
     * and keep their default handling.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean consumed = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                consumed = true;
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    consumed = true;
                } else {
                    SmoothImageView imageView = (SmoothImageView) v;
                    imageView.transformOut();
                    runExitAnimation(imageView);
                }
            }
            return consumed;
        }
    };


    /**
     * Pops only while the fragment is resumed and a FragmentManager is attached; otherwise the
     * call does nothing.
     */
    private void popFragment() {
        if (isResumed()) {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.popBackStack();
            }
        }
    }

    /**
     * Fades the mask from transparent to opaque over 300 ms, the reverse of the fade in
     * runExitAnimation.
     */
    private void fadeInMask() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        mViewMask.startAnimation(animation);
    }

    /**
     * Expects the image's parent to be a FrameLayout whose child at index 1 is the progress bar. A
     * page still loading pops at once, while a loaded page only gets the mask fade.
     */
    private void exitFragment(View smoothImageView) {
        int position = (Integer) smoothImageView.getTag();
        FrameLayout parent = (FrameLayout) smoothImageView.getParent();
        View progressBar = parent.getChildAt(1);
        if (progressBar.getVisibility() == View.VISIBLE) {
            popFragment();
        } else {
            runExitAnimation(smoothImageView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fadeInMask();
        // Requires arguments with a non-null URL list, because the label below calls size() on it.
        Bundle bundle = getArguments();
        imageUrls = bundle.getStringArrayList("INTENT_IMAGE_URL_TAG");
        locationX = bundle.getInt("INTENT_IMAGE_X_TAG");
        locationY = bundle.getInt("INTENT_IMAGE_Y_TAG");
        width = bundle.getInt("INTENT_IMAGE_W_TAG");
        height = bundle.getInt("INTENT_IMAGE_H_TAG");
        position = bundle.getInt("INTENT_IMAGE_POSITION_TAG");
        Logger.log("mImageList---->"+imageUrls);
        Logger.log("mLocationX---->"+locationX);
        Logger.log("mLocationY---->"+locationY);
        Logger.log("mWidth---->"+width);
        Logger.log("mHeight---->"+height);
        Logger.log("mPosition---->"+position);

        // Evaluated left to right, so start index 0 with five URLs gives 0+1=1 and then "1/5". The
        // label is set here so it is filled before any page-change event.
        mTextLable.setText(position +1+ "/"+imageUrls.size());
        // The adapter must be in place before setCurrentItem, which picks the start page from the
        // adapter's items.
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This position parameter shadows the field, so the label follows the visible page
                // while the field keeps the start index.
                mTextLable.setText(position + 1 + "/" + imageUrls.size());
            }
        });
        viewPager.setCurrentItem(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_photoview, null);
        // Looked up by hand because the binder only handles the mask and the label.
        viewPager = (HackyViewPager) view.findViewById(R.id.viewpager_photoview_photo);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound mask and label, so no callback may touch them after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Fades the mask from opaque to clear over 300 ms and, when that ends, hides both the mask and
     * the given view. It does not pop the fragment itself.
     */
    public void runExitAnimation(final View smoothImageView) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewMask.setVisibility(View.GONE);
                smoothImageView.setVisibility(View.GONE);
            }
        });
        mViewMask.startAnimation(animation);
    }

    /**
     * Each page object is the page view itself, returned by instantiateItem. That is why
     * isViewFromObject compares by identity and destroyItem can remove the object directly.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Builds one page from an image view and a progress bar, starts loading the URL, wires the
         * tap, transform and key listeners, and tags the image with its index.
         */
        public View createPageView(ViewGroup container, final int position) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_photoimage_layout, null, false);
            SmoothImageView smoothImageView = (SmoothImageView) contentView.findViewById(R.id.images_item_photoimage_detail);
            final ProgressBar progressBar = (ProgressBar) contentView
                    .findViewById(R.id.progress_item_photoimage_bar);

            Logger.log("mPosition---->"+PhotoViewFragment.this.position);
            Logger.log("position---->"+position);

            // Zooms in from the thumbnail box only for the start page and only when its URL is
            // already in the disk cache. Other pages, and a start page that is not cached yet,
            // appear as soon as they load.
            if (PhotoViewFragment.this.position == position
                    && ImageLoader.getInstance().getDiskCache()
                    .get(imageUrls.get(position)) != null) {
                smoothImageView.setOriginalInfo(PhotoViewFragment.this.width,
                        PhotoViewFragment.this.height, PhotoViewFragment.this.locationX,
                        PhotoViewFragment.this.locationY);
                smoothImageView.transformIn();
            }

            // Caches in memory and on disk. The progress bar is hidden only when loading
            // completes, so a failed load leaves it showing.
            ImageLoader.getInstance().displayImage(imageUrls.get(position), smoothImageView, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                }
            });


            // Taking focus lets the image receive the back key through keyListener.
            smoothImageView.setFocusableInTouchMode(true);
            smoothImageView.requestFocus();
            // 单击图片退出
            smoothImageView.setOnPhotoTapListener(photoTapListener);
            smoothImageView.setOnTransformListener(transformListener);
            smoothImageView.setOnKeyListener(keyListener);
            container.addView(contentView);
            // exitFragment reads this index tag back.
            smoothImageView.setTag(position);
            return contentView;
        }
    }
}
