/*
 * Builds a Umeng share board listing WeChat, WeChat Moments, QQ and DingTalk, and wires its tap
 * callback to share an invitation. For those platforms the tap shares a web link card titled with
 * the caller's title. SMS and email instead get a plain text message, sent only when a logged-in
 * user with a certification status exists. The returned ShareAction is only configured, and
 * showing the board is left to the caller.
 */
package com.pelrario.oc.new_2_1.util;

import android.app.Activity;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.LoginNewBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * 使用友盟实现分享功能
 */

public class UMengShareUtil {

    /**
     * The static listener field holds the most recent listener; each init call replaces it.
     */
    private static UMShareListener mShareListener;

    /**
     * 初始化ShareBoard
     *
     * @param activity 当前use的Activity，上下文
     * @param title    当前登录人员的集团名称
     */
    public static ShareAction initUMengSharUtil(final Activity activity, final String title) {
        // The activity is held weakly, so the static field does not keep a finished activity
        // alive.
        mShareListener = new CustomShareListener(activity);
        final ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,SHARE_MEDIA.DINGTALK);
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {


                // A tap without a platform shares nothing.
                if (share_media == null) {
                    return;
                }
                if (share_media == SHARE_MEDIA.WEIXIN ||
                        share_media == SHARE_MEDIA.WEIXIN_CIRCLE ||
                        share_media == SHARE_MEDIA.DINGTALK ||
                        share_media == SHARE_MEDIA.QQ) {//微信、钉钉和QQ的分享
                    // Each tap builds a fresh link card and a separate ShareAction, independent of
                    // the board's own ShareAction.
                    UMWeb web = new UMWeb("https://download.example/reg/downloadApp");
                    web.setTitle(title + "邀请您使用铁路汇缴");//标题
                    web.setDescription("集团（如果是个人显示个人名称，机构则显示机构名称）邀请您加入铁路汇缴，" +
                            "专业平台帮助您实现在线汇缴完成运输进款，为您解除资金回收速度和安全性的担忧，" +
                            "提高账务管理效率。");//描述
                    web.setThumb(new UMImage(activity, R.drawable.applogo_b));  //本地图片
                    new ShareAction(activity).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                } else if (share_media == SHARE_MEDIA.SMS ||
                        share_media == SHARE_MEDIA.EMAIL) {//短信或者邮箱的分享
                    LoginNewBean loginBean = MyApplication.getLoginBean();
                    // Without a login bean or certification status, the SMS and email path
                    // silently shares nothing.
                    if (loginBean != null && loginBean.getCertificationStatus()!=null) {
                        if (loginBean.getCertificationStatus().equals("2")) {//已认证
                            new ShareAction(activity).withText("【铁路汇缴】" + title
                                    + "集团（如果是个人显示个人名称，机构则显示机构名称）" +
                                    "邀请您加入铁路汇缴，专业平台帮助您实现在线汇缴完成运输进款，为" +
                                    "您解除资金回收速度和安全性的担忧，提高账务管理效率。")
                                    .setPlatform(share_media).share();

                        } else {
                            new ShareAction(activity).withText("【铁路汇缴】" + title + "集团（如果是个人显示个人名称，机构则显示机构名称）" +
                                    "邀请您加入铁路汇缴，专业平台帮助您实现在线汇缴完成运输进款，为" +
                                    "您解除资金回收速度和安全性的担忧，提高账务管理效率。")
                                    .setPlatform(share_media).share();

                        }
                    }
                }
            }
        });
        return shareAction;
    }


    //自定义的回调
    private static class CustomShareListener<T extends Activity> implements UMShareListener {

        private WeakReference<T> mActivity;

        private CustomShareListener(T activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }


        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
