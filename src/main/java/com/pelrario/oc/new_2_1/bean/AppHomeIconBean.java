package com.pelrario.oc.new_2_1.bean;

/**
 * An app tile of a home page: its title, icon, kind and the page or screen it opens.
 */
public class AppHomeIconBean {
    private String title;
    private String icon;
    private String imageUrl;
    private String appType;
    private String appSubType;
    private String appCategory;
    private String serviceUrl;
    private String permission;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppSubType() {
        return appSubType;
    }

    public String getAppCategory() {
        return appCategory;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getPermission() {
        return permission;
    }
}
