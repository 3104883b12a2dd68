/*
 * Pages a fixed list of ImageViews in which each page's view is the list's own view object. That
 * is why isViewFromObject compares by identity.
 */
package com.pelrario.oc.new_2_1.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of the first-run guide: one ImageView a page.
 */
public class SplashAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> mDatas;

    public SplashAdapter(Context context, List<ImageView> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mDatas.get(position);
        // A view can have only one parent, so destroyItem must remove it before this page can be
        // added again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
