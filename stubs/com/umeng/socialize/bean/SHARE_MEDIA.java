/*
 * Stand-in for the Umeng share SDK (a share service, not rebuilt): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), DINGTALK("钉钉"), SMS("短信"), EMAIL("邮件");

    private final String mLabel;

    SHARE_MEDIA(String label) {
        mLabel = label;
    }

    /** The name shown on the share board. */
    public String getLabel() {
        return mLabel;
    }
}
