package com.pelrario.oc.new_2_1.bean;

/**
 * A start-up advert: its picture, link and the time span it shows in.
 */
public class AdvertisingBean {
    private String pimgpath;
    private String url;
    private String startDate;
    private String endDate;

    public String getPimgpath() {
        return pimgpath;
    }

    public String getUrl() {
        return url;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
