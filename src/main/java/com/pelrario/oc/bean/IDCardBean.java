/*
 * Carries the identity-card fields as one nested IDCard reached through getData; nothing here
 * assigns them, so they read null until filled from outside.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;

/**
 * The fields read from an identity-card photo; handed to the next screen, hence Serializable.
 */
public class IDCardBean implements Serializable {
    private IDCard data;

    public IDCard getData() {
        return data;
    }

    /**
     * Must stay Serializable, since serializing the outer bean reaches this object through its
     * data field.
     */
    public static class IDCard implements Serializable {
        private String name;
        private String num;
        private String address;
        private String areaCode;
        private String areaDetail;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaDetail() {
            return areaDetail;
        }
    }
}
