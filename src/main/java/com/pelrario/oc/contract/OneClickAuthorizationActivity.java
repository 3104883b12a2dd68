/*
 * Shows a two-tab screen whose pages are fragments held in a ViewPager. onCreate inflates the
 * layout, binds the views and calls title() to fill the shared title and fragment lists before
 * setupViewPager() builds the adapter from them. This order matters because setupViewPager does
 * nothing while either list is null. Selecting a page calls sendMessage and inData on the fragment
 * at that position. The inner adapter reads the activity's lists directly.
 */
package com.pelrario.oc.contract;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizableFragment;
import com.pelrario.oc.contract.fragment.home_fragment_chaidren.AuthorizedFragment;

import java.util.ArrayList;
import java.util.List;

public class OneClickAuthorizationActivity extends BaseActivity {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.myTab)
    TabLayout myTabLayout;
    @InjectView(R.id.myView)
    ViewPager myViewPager;
    /**
     * Kept as a field so the page listener can fetch fragments through it.
     */
    private SimpleFragmentPagerAdapter fragmentPagerAdapter;
    public int totalTabNum = 2;
    public int openTabNum = 0;
    private List<String> myTitle;
    private List<Fragment> myFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click_authorization);
        ButterKnife.inject(this);
        title();
        setupViewPager();
    }

    /**
     * 头部
     */
    private void title() {
        tvTitle.setText("一键授权");
        tvBack.setVisibility(View.VISIBLE);
        myTitle = new ArrayList<>();
        // Each entry is matched by index to a tab through getPageTitle, so position 0 shows the
        // first string.
        String[] tile = {"可授权", "已授权"};
        for (int i = 0; i < tile.length; i++) {
            myTitle.add(tile[i]);
        }
        // onPageSelected casts by position, so index 0 must stay an AuthorizedFragment and index 1
        // an AuthorizableFragment.
        myFragment = new ArrayList<>();
        myFragment.add(new AuthorizedFragment());
        myFragment.add(new AuthorizableFragment());
    }

    @OnClick(R.id.tvBack)
    public void onClick(View v) {
        // Only the back view is handled, and it closes the activity.
        switch (v.getId()){
            case R.id.tvBack:
                finish();
                break;
        }
    }

    public void setupViewPager() {
        // If either list is null, the pager gets no adapter and no listener.
        if (myFragment == null || myTitle == null) {
        } else {
            fragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), myFragment, myTitle);
            myViewPager.setAdapter(fragmentPagerAdapter);
            // The tabs take their labels from the adapter's getPageTitle, so the adapter must be
            // set first.
            myTabLayout.setupWithViewPager(myViewPager);
            myViewPager.setCurrentItem(0);
            // With two titles the limit is 2, which keeps both pages alive instead of recreating
            // them on swipe.
            myViewPager.setOffscreenPageLimit(myTitle.size());
            // The listener is added after setCurrentItem(0), so the first page gets no sendMessage
            // or inData call from it until it is selected again.
            myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // getItem returns the existing instances from myFragment, so these calls reach
                    // the fragments already on screen and not new copies.
                    if (position == 0){
                        ((AuthorizedFragment) fragmentPagerAdapter.getItem(0)).sendMessage();
                        ((AuthorizedFragment) fragmentPagerAdapter.getItem(0)).inData();
                    }else if (position == 1){
                        ((AuthorizableFragment) fragmentPagerAdapter.getItem(1)).sendMessage();
                        ((AuthorizableFragment) fragmentPagerAdapter.getItem(1)).inData();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * getItem, getCount and getPageTitle read the activity's myFragment and myTitle, so those
     * lists drive the pages.
     */
    class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitle) {
            super(fm);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return myFragment.get(position);
        }

        @Override
        public int getCount() {
            return myFragment.size();
        }

        /**
         * The empty body means pages that leave the offscreen range are not detached by the
         * superclass.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return myTitle.get(position);
        }

    }
}
