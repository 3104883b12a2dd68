package com.pelrario.oc.bean;

/**
 * A contact read from the phone's address book: name, number and photo.
 */
public class ContactsInfo {
    private String name;
    private String phone;
    private String photo;

    public ContactsInfo(String name, String phone, String photo) {
        this.name = name;
        this.phone = phone;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }
}
