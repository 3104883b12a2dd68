/*
 * Returns one page of rows in arrears together with two paging values: next as an int and size as
 * a string. Every row field is a string as received, including scores, proportions and amounts, so
 * any numeric use needs parsing.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The outlets in arrears, one page at a time.
 */
public class StatisticsArrearsBean {
    private List<DataBean> data;
    /**
     * An int, so a missing value reads as 0 rather than null. What 0 means for paging is left to
     * the caller.
     */
    private int next;
    private String size;

    public List<DataBean> getData() {
        return data;
    }

    public int getNext() {
        return next;
    }

    public String getSize() {
        return size;
    }

    public static class DataBean {
        private String loginName;
        private String createDate;
        private String creditScore;
        private String proportion;
        private String lateFeeString;
        private String waitRechargeString;
        private String continuousCount;

        public String getLoginName() {
            return loginName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreditScore() {
            return creditScore;
        }

        public String getProportion() {
            return proportion;
        }

        public String getLateFeeString() {
            return lateFeeString;
        }

        public String getWaitRechargeString() {
            return waitRechargeString;
        }

        public String getContinuousCount() {
            return continuousCount;
        }
    }
}
