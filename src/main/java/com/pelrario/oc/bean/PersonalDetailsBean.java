/*
 * Holds a person's real-name record as read-only text reached through getData: name, credential
 * type and number, area, the credential front and rear images, industry and phone. Nothing in the
 * class assigns a field, so each reads null until filled from outside.
 */
package com.pelrario.oc.bean;

/**
 * A person's real-name details.
 */
public class PersonalDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Paired with credentialNumber; the class never checks the number against the type.
         */
        private String credentialType;
        private String credentialNumber;
        private String areaName;
        private String areaDetail;
        private String credentialFrontSrc;
        private String credentialRearSrc;
        private String industryName;
        private String telephone;

        public String getName() {
            return name;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public String getCredentialNumber() {
            return credentialNumber;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public String getCredentialFrontSrc() {
            return credentialFrontSrc;
        }

        public String getCredentialRearSrc() {
            return credentialRearSrc;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
