/*
 * Carries one team's registration record under data as thirteen strings. They cover its name, tax
 * id, area, phone numbers, the legal and contact persons with their credential numbers, and the
 * source strings of the licence and credential images. Nothing here sets or checks them, so a
 * field missing from the reply reads as null.
 */
package com.pelrario.oc.bean;

/**
 * A team's registration and contact details.
 */
public class TeamDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String taxId;
        private String areaName;
        private String areaDetail;
        private String phone;
        /**
         * legalName pairs with credentialNumber, and contactName pairs with
         * contactCredentialNumber. The two pairs are stored separately and may repeat each other
         * or differ.
         */
        private String legalName;
        private String credentialNumber;
        private String mobile;
        private String contactName;
        private String contactCredentialNumber;
        private String licenseSrc;
        private String credentialFrontSrc;
        private String credentialRearSrc;

        public String getName() {
            return name;
        }

        public String getTaxId() {
            return taxId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public String getPhone() {
            return phone;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getCredentialNumber() {
            return credentialNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactCredentialNumber() {
            return contactCredentialNumber;
        }

        public String getLicenseSrc() {
            return licenseSrc;
        }

        public String getCredentialFrontSrc() {
            return credentialFrontSrc;
        }

        public String getCredentialRearSrc() {
            return credentialRearSrc;
        }
    }
}
