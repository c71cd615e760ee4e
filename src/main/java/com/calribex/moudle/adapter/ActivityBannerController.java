/*
 * Drives an auto-scrolling, endlessly looping image banner of promotional activities and routes a
 * tap on a slide to the screen its click type names. The constructor configures the SliderBanner
 * and attaches an inner adapter that starts with no data, so the banner has nothing to show until
 * setActivities supplies a list. Slides are built on demand by getView: each shows an animated
 * placeholder, swaps in the downloaded image when it arrives, and carries its own click listener.
 * Slide lookups and indicator positions take the position modulo the list size, which lets the
 * effectively unbounded count wrap around the same few entries.
 */
package com.calribex.moudle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.calribex.R;
import com.calribex.moudle.bean.ActivityList;
import com.calribex.ui.activity.WebViewActivity;
import com.calribex.ui.category.CommodityBrandsActivity;
import com.calribex.ui.category.CommodityListActivity;
import com.calribex.ui.category.CommodtiyDetailsActivity;
import com.calribex.ui.home.SearchResultActivity;
import com.calribex.ui.topic.TopicActivity;
import com.calribex.util.Navigator;
import in.srain.cube.views.banner.BannerAdapter;
import in.srain.cube.views.banner.SliderBanner;

import java.util.List;

public class ActivityBannerController {
    private Context context;
    private SliderBanner banner;
    private ActivityBannerAdapter adapter;

    /**
     * The adapter is attached here with no list, so its count is zero and the banner stays empty;
     * slides advance every 3500 milliseconds once playback begins.
     */
    public ActivityBannerController(SliderBanner banner, Context context) {
        this.context = context;
        this.banner = banner;

        banner.setTimeInterval(3500);
        adapter = new ActivityBannerAdapter();
        banner.setAdapter(adapter);
    }

    /**
     * The list goes to the adapter and the adapter is notified before the dot count is sized to
     * the list and playback starts, so the first slides and dots reflect the new data.
     */
    public void setActivities(List<ActivityList> activities) {
        adapter.setActivities(activities);
        adapter.notifyDataSetChanged();
        banner.setDotNum(activities.size());
        banner.beginPlay();
    }

    private class ActivityBannerAdapter extends BannerAdapter {
        private List<ActivityList> activities;

        @Override
        public View getView(LayoutInflater inflater, final int position) {
            // With 3 activities, position 7 resolves to index 1 through the modulo in getActivity.
            final ActivityList activity = getActivity(position);

            final ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // placeholder animation until the banner image is loaded
            imageView.setImageResource(R.anim.home_banner_souxihuan);
            // The cast holds only if the resource is a frame animation; the drawable reference is
            // kept so the image callback can stop it later.
            final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();

            // Memory and disk caching let a slide that scrolls back into view reuse the image
            // already fetched.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).build();
            // Only a completed load replaces the placeholder; the started, failed and cancelled
            // callbacks are empty, so after a failure the animation keeps running.
            ImageLoader.getInstance().displayImage(activity.getAct_img(), imageView, options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    animationDrawable.stop();
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            imageView.setTag(activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context, "banner_".concat(String.valueOf(position)));

                    // The click type picks the destination: 1 topic, 2 goods detail, 3 web page, 4
                    // search results, 5 category list, 6 brand; any other value does nothing.
                    if (activity.getClick_type().equals("1")) {
                        context.startActivity(new Intent(context, TopicActivity.class)
                                .putExtra("topicId", activity.getTopic_id())
                                .putExtra("topic_name", activity.getAct_name()));
                    } else if (activity.getClick_type().equals("2")) {
                        context.startActivity(new Intent(context, CommodtiyDetailsActivity.class)
                                .putExtra("good_id", activity.getGoods_id()));
                    } else if (activity.getClick_type().equals("3")) {
                        context.startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("title", activity.getAct_name())
                                .putExtra("url", activity.getAct_url()));
                    } else if (activity.getClick_type().equals("4")) {
                        context.startActivity(new Intent(context, SearchResultActivity.class)
                                .putExtra("searchMsg", activity.getKeywords()));
                    } else if (activity.getClick_type().equals("5")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("main_id", activity.getCatId());
                        bundle.putString("sub_id", "0");
                        Navigator.getInstance(context).startActivity(CommodityListActivity.class, bundle);
                    } else if (activity.getClick_type().equals("6")) {
                        context.startActivity(new Intent(context, CommodityBrandsActivity.class)
                                .putExtra("brandId", activity.getBrand_id()));
                    }
                }
            });

            return imageView;
        }

        public ActivityList getActivity(int position) {

            return activities == null ? null : activities.get(position % activities.size());

        }

        public void setActivities(List<ActivityList> activities) {
            this.activities = activities;
        }

        @Override
        public int getPositionForIndicator(int position) {
            // Keeps the dot index in 0..size-1, e.g. position 7 with 3 activities lights dot 1; an
            // empty or missing list yields 0.
            return activities == null || activities.size() == 0 ? 0 : position % activities.size();
        }

        // a huge count lets the banner loop endlessly
        @Override
        public int getCount() {
            // With no activities the count is zero, so the banner has no slides to request.
            return activities == null || activities.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

    }

}
