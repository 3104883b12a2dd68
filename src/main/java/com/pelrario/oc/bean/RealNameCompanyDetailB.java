/*
 * Holds a company's real-name record as plain text fields in one DataBean: company, tax and
 * industry data, area, licence, legal name and credential, phones, and a separate contact person
 * block. Most fields have setters so each step of a form can fill its part, while the image Src
 * fields and industryName are read-only. No field is checked, so this class never rejects a value.
 */
package com.pelrario.oc.bean;

/**
 * A company's real-name details as entered step by step and sent for certification.
 */
public class RealNameCompanyDetailB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean, so every field set on the old one is lost unless copied over
     * first.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String companyName;
        private String taxId;
        private String industry;
        /**
         * No setter, unlike industry, so setIndustry leaves industryName as it was and the pair
         * can disagree after an edit.
         */
        private String industryName;
        /**
         * areaId and areaName each have a setter and the class does not keep them in step, so a
         * caller changing the area must set both.
         */
        private String areaId;
        private String areaName;
        private String areaDetail;
        /**
         * licenseSrc has no setter while licenseBase64 has one, and the credential front and rear
         * pairs follow the same split, so the client fills only the Base64 forms and only reads
         * the Src forms.
         */
        private String licenseSrc;
        private String licenseBase64;
        private String legalName;
        private String credentialType;
        private String credentialNumber;
        private String credentialFrontSrc;
        private String credentialRearSrc;
        /**
         * Each Base64 setter stores the string as given, so a large image text stays in memory on
         * the DataBean until replaced.
         */
        private String credentialFrontBase64;
        private String credentialRearBase64;
        private String mobile;
        private String telephone;
        /**
         * The contact fields mirror the credential type, number, mobile and telephone fields above
         * with their own setters; nothing copies one set into the other.
         */
        private String contactName;
        private String contactCredentialType;
        private String contactCredentialNumber;
        private String contactMobile;
        private String contactTelephone;
        private String contactZip;
        private String contactEmail;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTaxId() {
            return taxId;
        }

        public void setTaxId(String taxId) {
            this.taxId = taxId;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public String getLicenseSrc() {
            return licenseSrc;
        }

        public String getLicenseBase64() {
            return licenseBase64;
        }

        public void setLicenseBase64(String licenseBase64) {
            this.licenseBase64 = licenseBase64;
        }

        public String getLegalName() {
            return legalName;
        }

        public void setLegalName(String legalName) {
            this.legalName = legalName;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public String getCredentialNumber() {
            return credentialNumber;
        }

        public void setCredentialNumber(String credentialNumber) {
            this.credentialNumber = credentialNumber;
        }

        public String getCredentialFrontSrc() {
            return credentialFrontSrc;
        }

        public String getCredentialRearSrc() {
            return credentialRearSrc;
        }

        public String getCredentialFrontBase64() {
            return credentialFrontBase64;
        }

        public void setCredentialFrontBase64(String credentialFrontBase64) {
            this.credentialFrontBase64 = credentialFrontBase64;
        }

        public String getCredentialRearBase64() {
            return credentialRearBase64;
        }

        public void setCredentialRearBase64(String credentialRearBase64) {
            this.credentialRearBase64 = credentialRearBase64;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactCredentialType() {
            return contactCredentialType;
        }

        public void setContactCredentialType(String contactCredentialType) {
            this.contactCredentialType = contactCredentialType;
        }

        public String getContactCredentialNumber() {
            return contactCredentialNumber;
        }

        public void setContactCredentialNumber(String contactCredentialNumber) {
            this.contactCredentialNumber = contactCredentialNumber;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public String getContactZip() {
            return contactZip;
        }

        public void setContactZip(String contactZip) {
            this.contactZip = contactZip;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }
    }
}
