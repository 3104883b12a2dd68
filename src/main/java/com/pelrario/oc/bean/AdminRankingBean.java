/*
 * Holds three lists, one each for week, month and year. Their rows have the same three fields: the
 * agency name, the office code and the amount as text. The row classes are separate types of the
 * same shape, so a list of one period cannot stand in for another without copying. A getter
 * returns null for a period that was not set.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The offices with the highest takings this week, month and year.
 */
public class AdminRankingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WeekBean> week;
        private List<MonthBean> month;
        private List<YearBean> year;

        public List<WeekBean> getWeek() {
            return week;
        }

        public List<MonthBean> getMonth() {
            return month;
        }

        public List<YearBean> getYear() {
            return year;
        }

        public static class WeekBean {
            private String agencyName;
            private String officeCode;
            /**
             * The amount is text, not a number, so sorting or summing it needs parsing first.
             */
            private String shouldAmountString;

            public String getAgencyName() {
                return agencyName;
            }

            public String getOfficeCode() {
                return officeCode;
            }

            public String getShouldAmountString() {
                return shouldAmountString;
            }
        }

        public static class MonthBean {
            private String agencyName;
            private String officeCode;
            private String shouldAmountString;

            public String getAgencyName() {
                return agencyName;
            }

            public String getOfficeCode() {
                return officeCode;
            }

            public String getShouldAmountString() {
                return shouldAmountString;
            }
        }

        public static class YearBean {
            private String agencyName;
            private String officeCode;
            private String shouldAmountString;

            public String getAgencyName() {
                return agencyName;
            }

            public String getOfficeCode() {
                return officeCode;
            }

            public String getShouldAmountString() {
                return shouldAmountString;
            }
        }
    }
}
