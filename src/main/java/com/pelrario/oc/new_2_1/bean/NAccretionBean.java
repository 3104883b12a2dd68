/*
 * Has getters only and holds every field as a string, showRegion and specialStatus included. Any
 * check on those two fields is therefore a text comparison.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * A value-added service tile: its title, icon, page and where it is shown.
 */
public class NAccretionBean {
    private String title;
    private String icon;
    private String imageUrl;
    private String appType;
    private String serviceUrl;
    private String showRegion;
    private String specialStatus;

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

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getShowRegion() {
        return showRegion;
    }

    public String getSpecialStatus() {
        return specialStatus;
    }
}
