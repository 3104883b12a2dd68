package com.pelrario.oc.bean;

/**
 * A message to the outlet: its text, date and read state ("0" unread).
 */
public class OutletsMyMessageBean {
    private String id;
    private String content;
    private String infoDate;
    private String infoStatus;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getInfoDate() {
        return infoDate;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(String infoStatus) {
        this.infoStatus = infoStatus;
    }
}
