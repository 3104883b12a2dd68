/*
 * Wraps the licence fields in data. The inner class gives the company name, the registration
 * number, an area code, and the area detail and address text, all strings with getters only. A
 * field that was not filled reads null.
 */
package com.pelrario.oc.bean;

/**
 * The fields read from a business-licence photo.
 */
public class BusinessLicenseBean {
    private BusinessLicense data;

    public BusinessLicense getData() {
        return data;
    }

    public static class BusinessLicense {
        private String name;
        private String regNum;
        private String areaCode;
        private String areaDetail;
        private String areaAddress;

        public String getName() {
            return name;
        }

        public String getRegNum() {
            return regNum;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public String getAreaAddress() {
            return areaAddress;
        }
    }
}
