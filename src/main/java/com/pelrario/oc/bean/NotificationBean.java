/*
 * Holds one notice for display as four plain text fields, each with a getter and a setter.
 */
package com.pelrario.oc.bean;

/**
 * An important notice shown in a dialog: its id, title, text and link.
 */
public class NotificationBean {
    /**
     * Every field has a public setter and none is required, so an instance can be built field by
     * field and any getter may return null.
     */
    private String notificationId;
    private String notificationTitle;
    private String notificationContent;
    private String url;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
