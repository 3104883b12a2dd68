/*
 * A phone contact that a contact picker can show, select and sort by name. It carries name and
 * number from the constructor, an optional avatar URL and a selected flag that starts false.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;

/**
 * A phone contact offered for adding as staff; sorted by name; handed to the add-staff
 * screen whole, hence Serializable.
 */
public class UploadContactBean implements Serializable, Comparable<UploadContactBean> {
    private String name;
    private String phoneNumber;
    private String avatarUrl;
    private boolean selected;

    public UploadContactBean(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(UploadContactBean other) {
        // String.valueOf turns a null name into the text "null", so null names sort among the N's
        // instead of throwing. The order is plain code-unit order, not locale order, so "Zoe"
        // sorts before "adam".
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }
}
