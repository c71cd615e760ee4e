/*
 * Pages through a product's pictures, one stretched ImageView per picture, and opens the full
 * photo screen at the tapped picture. Each page's view is itself the key object returned from
 * instantiateItem, which is why isViewFromObject compares by identity and destroyItem can cast the
 * key back to a View and remove it.
 */
package com.calribex.moudle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calribex.moudle.bean.Pictures;
import com.calribex.ui.category.CommodtiyDetailPhotoActivity;
import com.calribex.util.ImageLoaderUtil;

import java.io.Serializable;
import java.util.List;

public class CommodityBannerAdapter extends PagerAdapter {

    private Context context;
    private List<Pictures> pictures;

    public CommodityBannerAdapter(Context context, List<Pictures> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtil.displayImage(pictures.get(position).getThumb(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list goes in as the extra, which requires the list instance to be
                // Serializable, together with the tapped index so the photo screen can start
                // there.
                context.startActivity(new Intent(context, CommodtiyDetailPhotoActivity.class)
                        .putExtra("pictures", (Serializable) pictures).putExtra("position", position));
            }
        });

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
