/*
 * Splash screen that shows a three-page swipeable guide on the first launch. On later launches it
 * shows a cached advertisement with a five-second countdown before moving on to LoginNewActivity.
 * initView builds the guide pages and their indicator dots, and initAdapter wires them and uses
 * values stored through SPUtils2 to choose between the guide and an ad. The countdown runs on a
 * single-thread scheduled executor that posts one message a second to the main-thread handler,
 * which decrements time and calls inMain at zero. Tapping the ad stops the executor and opens a
 * web page, and onResume then starts a new executor so the countdown continues.
 */
package com.pelrario.oc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.adapter.SplashAdapter;
import com.pelrario.oc.new_2_1.animation.DepthPageTransformer;
import com.pelrario.oc.new_2_1.bean.AdvertisingBean;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.ExitApplication;
import com.pelrario.oc.util.FileUtils;
import com.pelrario.oc.util.SPUtils2;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StartPagerA extends BaseActivity {
    LinearLayout advertising_bot;
    ImageView rlStartPage;
    private SplashAdapter adapter;
    private List<ImageView> mDatas;
    private List<ImageView> indicators;

    LinearLayout indicator;
    ViewPager viewPager;
    Button topSkip;

    ImageView tvSkip;

    ConstraintLayout rlSplash;

    private final int SPLASH_DISPLAY_LENGHT = 3000;

    /**
     * One-thread executor that drives the ad countdown; it stays null on the guide path and when
     * no ad qualifies, which is why most uses check for null.
     */
    ScheduledExecutorService scheduledThreadPool;

    /**
     * All three permissions are requested together, though requestWriteSettings checks only the
     * write-storage grant when deciding whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.USE_FINGERPRINT,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static int REQUEST_PERMISSION_CODE = 2;
    private Gson gson = new Gson();

    /**
     * Set by an ad tap so onResume knows to restart the countdown, and read by the handler to stop
     * a pool that is still ticking.
     */
    private Boolean isKill = false;

    /**
     * Seconds left on the ad countdown. It starts at 5 and is never reset, so after an ad tap the
     * restarted timer resumes from the remaining value: a tap with 3 left resumes with the next
     * tick showing 2.
     */
    private int time = 5;

    /**
     * Created on the main thread with the no-argument constructor, so it binds to the main looper
     * and handleMessage runs there, letting ticks sent from the executor thread update topSkip on
     * the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // isKill is true from an ad tap until onResume restarts the timer, so a pool still
            // running then is stopped on its next tick. A shut-down scheduled pool runs no further
            // periodic tasks.
            if (isKill && scheduledThreadPool != null) {
                if (!scheduledThreadPool.isShutdown()) {
                    scheduledThreadPool.shutdown();
                }
            }
            // Each tick removes one second: starting from 5, four ticks relabel the button 4, 3,
            // 2, 1, and the fifth reaches 0 and leaves the splash.
            time--;
            if (time <= 0) {
                inMain();
            } else {
                topSkip.setText("跳过 " + time + "S");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance closes at
        // once and none of the setup below runs.
        int flags = getIntent().getFlags();
        if (0 != (flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)) {
            finish();
            return;
        }
        requestWriteSettings();
        // setConfigure calls requestWindowFeature, which Android accepts only before content is
        // added, so it must stay ahead of setContentView.
        setConfigure();

        FileUtils.deleteFileCacle();
        setContentView(R.layout.activity_startpager);

        indicator = (LinearLayout) findViewById(R.id.indicator);
        rlStartPage = (ImageView) findViewById(R.id.rl_start_page);
        viewPager = (ViewPager) findViewById(R.id.my_view_pager);
        topSkip = (Button) findViewById(R.id.top_skip);
        tvSkip = (ImageView) findViewById(R.id.tv_skip);
        rlSplash = (ConstraintLayout) findViewById(R.id.rl_splash);

        advertising_bot = (LinearLayout) findViewById(R.id.advertising_bot);
        // initView must run before initAdapter, which reads the mDatas and indicators lists it
        // fills.
        initView();

        initAdapter();

        ExitApplication.getInstance().addActivity(this);
    }

    /**
     * Builds the three guide pages and one indicator dot per page, adding each dot to the
     * indicator row; only the first dot starts selected, matching the initial value 0 of old.
     */
    private void initView() {
        ImageView imageView = new ImageView(this, null);
        imageView.setBackgroundResource(R.drawable.guidance_page_one);
        ImageView imageView1 = new ImageView(this);
        imageView1.setBackgroundResource(R.drawable.guidance_page_two);
        ImageView imageView2 = new ImageView(this);
        imageView2.setBackgroundResource(R.drawable.guidance_page_three);
        mDatas = new ArrayList<>();
        mDatas.add(imageView);
        mDatas.add(imageView1);
        mDatas.add(imageView2);

        indicators = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView indicatore = new ImageView(this);
            // Layout params take raw pixels, so each dot is 19 by 19 px with a 20 px gap on its
            // left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(19, 19);
            layoutParams.setMargins(20, 0, 0, 0);
            indicatore.setLayoutParams(layoutParams);
            indicatore.setImageResource(R.drawable.main_select_img);
            indicatore.setSelected(false);
            if (i == 0) {
                indicatore.setSelected(true);
            }
            indicators.add(indicatore);
            indicator.addView(indicatore);
        }


    }

    /**
     * Attaches the guide pages to the pager and wires page changes and both skip controls. It then
     * decides from stored values whether to show the guide, show an ad, or go straight on.
     */
    private void initAdapter() {
        adapter = new SplashAdapter(this, mDatas);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e("tag", "this is offset--->" + v);
            }

            @Override
            public void onPageSelected(int position) {
                // On the last page (position 2 of 3) the dot row and the top skip button hide and
                // the tvSkip image shows instead; any earlier page reverses that.
                if (position == indicators.size() - 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
                // old holds the previously selected page, so only its dot is cleared before the
                // new one is marked.
                indicators.get(old).setSelected(false);
                indicators.get(position).setSelected(true);
                topSkip.setVisibility(position != mDatas.size() - 1 ? View.VISIBLE : View.GONE);
                tvSkip.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
                old = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMain();
            }
        });
        topSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMain();
            }
        });
        // A missing key reads as false, so a fresh install takes the guide branch. The flag is
        // written at once, so later launches skip the guide even if the user leaves it halfway.
        Boolean boo = SPUtils2.getBoolean(this, "key_first_install", false);
        if (!boo) {
            rlSplash.setVisibility(View.VISIBLE);
            rlStartPage.setVisibility(View.GONE);
            topSkip.setVisibility(View.VISIBLE);
            topSkip.setText("跳过");
            SPUtils2.putBoolean(this, "key_first_install", true);
            tvSkip.setVisibility(View.GONE);
        } else {
            // The ad list is stored as JSON under guang_gao; a null or empty value skips ads and
            // goes straight to login.
            final String advertising = SPUtils2.getString(this, "guang_gao", null);
            if (!StringUtils.isEmpty(advertising)) {
                List<AdvertisingBean> advertising2 = gson.fromJson(advertising, new TypeToken<List<AdvertisingBean>>() {
                }.getType());
                boolean flag = false;
                if (advertising2 != null && advertising2.size() > 0) {
                    //广告展示
                    for (int i = 0; i < advertising2.size(); i++) {
                        final AdvertisingBean advertisingBean = advertising2.get(i);
                        // An ad qualifies only when its start compares strictly before the current
                        // DateUtils.getDataHMS value and its end strictly after it; the first
                        // qualifying ad in list order is shown and the loop stops.
                        Integer startDateCompare = advertisingBean.getStartDate().compareTo(DateUtils.getDataHMS());
                        Integer endDateCompare = advertisingBean.getEndDate().compareTo(DateUtils.getDataHMS());
                        //如果当前时间比开始时间大，则startDateCompare的值如果小于0，那么返回值为-1
                        //如果当前时间比结束时间小，则endDateCompare的值如果大于0，那么返回值为1.
                        if (startDateCompare < 0 && endDateCompare > 0) {
                            // The image address is a fixed host prefix followed by the ad's image
                            // path.
                            Glide.with(this).load("https://static.example/frd/" + advertisingBean.getPimgpath()).into(rlStartPage);
                            rlSplash.setVisibility(View.GONE);
                            topSkip.setVisibility(View.VISIBLE);
                            topSkip.setText("跳过 " + time + "S");
                            rlStartPage.setVisibility(View.VISIBLE);
                            advertising_bot.setVisibility(View.VISIBLE);
                            rlStartPage.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Ads without a url ignore taps. Setting isKill before leaving
                                    // lets onResume restart the countdown when the user returns.
                                    if (!StringUtils.isEmpty(advertisingBean.getUrl())) {
                                        isKill = true;
                                        scheduledThreadPool.shutdown();
                                        setTitleName("启动广告点击");
                                        Intent intent = new Intent(StartPagerA.this, NBaseX5WebActivity.class);
                                        intent.putExtra("url", advertisingBean.getUrl());
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                    }
                                }
                            });
                            flag = true;
                            // The first tick arrives one second after scheduling and then one each
                            // second, each posting an empty message to the handler.
                            scheduledThreadPool = Executors.newScheduledThreadPool(1);
                            scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendMessage(new Message());
                                }
                            }, 1, 1, TimeUnit.SECONDS);
                            break;
                        }
                    }
                }
                // Reached when the parsed list is null, is empty or holds no ad inside its date
                // window.
                if (!flag) {
                    inMain();
                }
            } else {
                inMain();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after an ad tap. A shut-down executor accepts no new tasks, so a fresh one is
        // created instead of reusing the old one.
        if (isKill) {
            if (scheduledThreadPool != null) {
                scheduledThreadPool.shutdown();
            }
            isKill = false;
            scheduledThreadPool = Executors.newScheduledThreadPool(1);
            scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    handler.sendMessage(new Message());
                }
            }, 1, 1, TimeUnit.SECONDS);
        }

    }

    /**
     * Back during the countdown finishes the splash without inMain, so its timer and any tick
     * already posted are dropped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdown();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared exit for both skip controls, the end of the countdown and the no-ad paths; it stops
     * the timer before opening LoginNewActivity and finishing.
     */
    private void inMain() {
        if (scheduledThreadPool != null) {
            if (!scheduledThreadPool.isShutdown()) {
                scheduledThreadPool.shutdown();
            }
        }
        startActivity(new Intent(StartPagerA.this, LoginNewActivity.class));
        finish();
    }

    /**
     * Index of the page whose indicator dot is currently selected.
     */
    private int old = 0;


    /**
     * Removes the title bar and locks the screen to portrait.
     */
    private void setConfigure() {
        //隐藏头
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void requestWriteSettings() {
        // Runs only when SDK_INT is above LOLLIPOP, and asks only if write-storage permission is
        // not yet granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(StartPagerA.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请写入权限
                ActivityCompat.requestPermissions(StartPagerA.this, PERMISSIONS_STORAGE,
                        REQUEST_PERMISSION_CODE);

            }
        }
    }

}
