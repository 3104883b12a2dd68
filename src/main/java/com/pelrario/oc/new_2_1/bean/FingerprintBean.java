package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * The account that fingerprint log in uses; kept on the device, hence Serializable.
 */
public class FingerprintBean implements Serializable {
    private String userName;
    private String password;

    public FingerprintBean(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
