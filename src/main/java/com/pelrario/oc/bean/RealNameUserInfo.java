/*
 * Holds a list of real-name records, each a flat set of strings covering the person, company,
 * credential, industry, area, phone numbers, credential images and bank account. Neither class
 * declares a setter or a constructor taking values, so in this code the fields are only read
 * through their getters. A field that is never filled stays null. getData hands back the stored
 * list itself, so a change a caller makes to that list shows up in this object.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The user's real-name details (the first row is the user's).
 */
public class RealNameUserInfo {
    /**
     * Null until filled. A caller taking the first row must check for both null and an empty list
     * before calling get(0).
     */
    private List<UserInfo> data;

    public List<UserInfo> getData() {
        return data;
    }

    /**
     * Every field is a String, including type and status values, so comparing one of them against
     * a code is a string comparison, and a missing value reads as null rather than zero.
     */
    public static class UserInfo {
        private String name;
        private String companyName;
        private String credentialType;
        private String credentialNumber;
        private String certificationStatus;
        private String industry;
        private String industryName;
        private String areaCode;
        private String areaDetail;
        private String areaAddress;
        private String telephone;
        private String mobile;
        private String credentialFrontSrc;
        private String credentialRearSrc;
        private String cardNo;
        private String bankName;
        private String openBankName;
        private String openBankAreaDetail;

        public String getName() {
            return name;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public String getCredentialNumber() {
            return credentialNumber;
        }

        public String getCertificationStatus() {
            return certificationStatus;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIndustryName() {
            return industryName;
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

        public String getTelephone() {
            return telephone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCredentialFrontSrc() {
            return credentialFrontSrc;
        }

        public String getCredentialRearSrc() {
            return credentialRearSrc;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public String getOpenBankAreaDetail() {
            return openBankAreaDetail;
        }
    }
}
