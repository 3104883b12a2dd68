package com.pelrario.oc.bean;

import java.util.List;

/**
 * The outlet's balances by kind, with its commission and service-fee amounts.
 */
public class NBalanceDetailBean {
    private List<BalanceDetail> balanceDetailList;
    private String commissionAmount;
    private String serviceFeeAmount;

    public List<BalanceDetail> getBalanceDetailList() {
        return balanceDetailList;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getServiceFeeAmount() {
        return serviceFeeAmount;
    }

    /**
     * One balance: show tells whether it is listed, convertApproval whether it can be converted.
     */
    public static class BalanceDetail {
        private String name;
        private String type;
        private String balance;
        private boolean show;
        private boolean convertApproval;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getBalance() {
            return balance;
        }

        public boolean getShow() {
            return show;
        }

        public boolean getConvertApproval() {
            return convertApproval;
        }
    }
}
