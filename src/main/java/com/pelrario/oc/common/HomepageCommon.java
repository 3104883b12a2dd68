/*
 * Loads banner pictures of one type with a POST, builds one dot per picture, and shows picture 0.
 * After create, a main-thread timer moves to the next picture every four seconds, wrapping at the
 * end. transferControl must attach the banner and dot row before the response arrives, or the list
 * is stored but nothing is drawn. The shared state is the picture list and the current index: show
 * and the timer write them, and the banner's tap handler reads them to open that picture's link in
 * the web page.
 */
package com.pelrario.oc.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.bean.AdvertisingBean;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.SmartImageView;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.volleynet.VolleyAbstract;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner of the home pages: carouselFigure loads the pictures of a type from the server,
 * the banner shows them in turn (create starts the turning) with a dot each, and a tap on a
 * picture with a link opens it. When the pictures' request ends, mainNotificationCpdClose gets
 * the page's loading dialog and "0" (loaded) or "1" (failed).
 */
public class HomepageCommon {
    /**
     * The time between turns, and also the wait before the first turn after create.
     */
    private static final long TURN_MILLIS = 4000;
    protected BaseActivity baseActivity;
    private SmartImageView banner;
    private LinearLayout dots;
    /**
     * Replaced whole by setPictures and never null, because a null list from the server becomes an
     * empty one.
     */
    private List<AdvertisingBean> pictures = new ArrayList<>();
    /**
     * Index of the picture on screen. The timer advances from it and a tap opens the link at it;
     * it stays at its last value when a later list is empty.
     */
    private int current;
    /**
     * Bound to the main looper so the turn runs on the UI thread, where the banner and dots may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself each time, so once started the turning keeps going. It stops only when the
     * activity is finishing, by returning without re-posting. With 3 pictures and current 2, (2 +
     * 1) % 3 gives 0 and the banner wraps to the first. With none it just waits another turn.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (baseActivity.isFinishing()) {
                return;
            }
            if (!pictures.isEmpty()) {
                show((current + 1) % pictures.size());
            }
            handler.postDelayed(this, TURN_MILLIS);
        }
    };

    public HomepageCommon(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * The banner the pictures show in and the row their dots go in.
     */
    public void transferControl(SmartImageView banner, LinearLayout dots) {
        this.banner = banner;
        this.dots = dots;
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // current can point past a newer, shorter list, because setPictures does not reset
                // it for an empty list. The size check keeps get from throwing, and a blank link
                // makes the tap do nothing.
                if (current < pictures.size() && !StringUtils.isEmpty(pictures.get(current).getUrl())) {
                    Intent intent = new Intent(HomepageCommon.this.baseActivity, NBaseX5WebActivity.class);
                    intent.putExtra("url", pictures.get(current).getUrl());
                    intent.putExtra("title", "");
                    HomepageCommon.this.baseActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the pictures of the given type.
     */
    public void carouselFigure(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pType", type);
            VolleyNetCommon volleyNetCommon = new VolleyNetCommon();
            volleyNetCommon.addQueue(volleyNetCommon.jsonObjectRequest(Request.Method.POST,
                    "https://api.example/app/sys/getPictureSrcByType", jsonObject, new VolleyAbstract(baseActivity) {
                        @Override
                        public void volleyResponse(Object obj) {
                        }

                        @Override
                        public void volleyError(VolleyError error) {
                            mainNotificationCpdClose(baseActivity.cpd, "1");
                        }

                        @Override
                        protected void netVolleyResponese(JSONObject response) {
                            BaseResult<List<AdvertisingBean>> result = new Gson().fromJson(response.toString(),
                                    new TypeToken<BaseResult<List<AdvertisingBean>>>() {
                                    }.getType());
                            // getData may be null; setPictures turns that into an empty list.
                            setPictures(result.getData());
                            mainNotificationCpdClose(baseActivity.cpd, "0");
                        }

                        @Override
                        protected void errorMessages(String msg) {
                            mainNotificationCpdClose(baseActivity.cpd, "1");
                        }

                        // Left empty because the dialog is closed through mainNotificationCpdClose
                        // on every outcome.
                        @Override
                        protected void PdDismiss() {
                        }
                    }, "getPictureSrcByType", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts turning the pictures.
     */
    public void create() {
        // Removing first means a second call restarts the wait instead of running two chains,
        // which would turn the pictures twice as often.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_MILLIS);
    }

    /**
     * The code is not read here and only the dialog is closed; the method is protected, so a
     * subclass can override it to act on "0" or "1".
     */
    protected void mainNotificationCpdClose(CustomProgressDialog cpd, String code) {
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }

    private void setPictures(List<AdvertisingBean> list) {
        pictures = list == null ? new ArrayList<AdvertisingBean>() : list;
        // Without a banner yet, only the list is kept; no dots are built and nothing is shown.
        if (banner == null) {
            return;
        }
        // Old dots go first, so a second load leaves one dot per picture instead of adding to the
        // old row.
        dots.removeAllViews();
        // 8 dp in pixels; at density 3 that is 24 px dots with 12 px on each side.
        int size = (int) (8 * baseActivity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pictures.size(); i++) {
            ImageView dot = new ImageView(baseActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.utils_banner_dot);
            dots.addView(dot);
        }
        // Showing picture 0 also resets current, so the next turn moves to picture 1.
        if (!pictures.isEmpty()) {
            show(0);
        }
    }

    private void show(int index) {
        // current is set before the finishing check so that the index stays in step with the list
        // even when loading is skipped.
        current = index;
        if (baseActivity.isFinishing()) {
            return;
        }
        // The picture's path is appended to a fixed image host URL.
        Glide.with(baseActivity).load("https://img.example/frd/" + pictures.get(index).getPimgpath()).into(banner);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Marks only the dot at index as selected and clears the rest.
            dots.getChildAt(i).setSelected(i == index);
        }
    }
}
