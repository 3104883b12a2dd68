/*
 * Wraps the monthly bills: count comes as text beside the list of Data entries. Each Data entry
 * carries the bill month, the parties, the bank account, three amounts, and the pay type and
 * status, each as a code plus display text. Only the two display texts have setters, so a screen
 * can fill or replace them while every other field stays as received. The wrapper is not
 * Serializable, so only Data entries can be handed on.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The monthly settlement bills and their count.
 */
public class NBillBean {
    /**
     * count is a string kept apart from list, and nothing here checks it against list.size().
     */
    private String count;
    private List<Data> list;

    public String getCount() {
        return count;
    }

    public List<Data> getList() {
        return list;
    }

    /**
     * A monthly bill; handed to the detail screen whole, hence Serializable.
     */
    public static class Data implements Serializable {
        private String id;
        private String billMonth;
        private String companyName;
        private String loginName;
        private String custName;
        private String openBankName;
        private String cardNo;
        /**
         * All amounts are strings and are never parsed in this class, so a caller parses them
         * before any arithmetic.
         */
        private String platformShouldPayAmount;
        private String platformUnpaidAmount;
        private String agencyPaidCommissionFee;
        private String companyShouldPayServiceFee;
        private String payType;
        private String payTypeStr;
        private String status;
        private String statusStr;
        private String confirmUserName;
        private String payUserName;
        private String updateDate;

        public String getId() {
            return id;
        }

        public String getBillMonth() {
            return billMonth;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getCustName() {
            return custName;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getPlatformShouldPayAmount() {
            return platformShouldPayAmount;
        }

        public String getPlatformUnpaidAmount() {
            return platformUnpaidAmount;
        }

        public String getAgencyPaidCommissionFee() {
            return agencyPaidCommissionFee;
        }

        public String getCompanyShouldPayServiceFee() {
            return companyShouldPayServiceFee;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTypeStr() {
            return payTypeStr;
        }

        /**
         * The display text can be overwritten, but payType itself has no setter and stays as
         * received.
         */
        public void setPayTypeStr(String payTypeStr) {
            this.payTypeStr = payTypeStr;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        /**
         * statusStr can be replaced while status stays fixed, so the two fall out of step if only
         * one of them is changed.
         */
        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getConfirmUserName() {
            return confirmUserName;
        }

        public String getPayUserName() {
            return payUserName;
        }

        public String getUpdateDate() {
            return updateDate;
        }
    }
}
