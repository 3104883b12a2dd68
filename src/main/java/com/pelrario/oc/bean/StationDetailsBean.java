/*
 * Carries a station's figures for each outlet as a list of rows nested under data. Each row keeps
 * its name, window number and four amounts as the strings received, so arithmetic or numeric
 * sorting needs parsing first. An absent value reads as null.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * A station's takings by outlet.
 */
public class StationDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply holds no list, so a caller should check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An outlet: standby1 its name, standby2 its window number, sum1String to sum4String the
         * sales count, sales, paid and unpaid amounts.
         */
        public static class ListBean {
            private String standby1;
            private String standby2;
            private String sum1String;
            private String sum2String;
            private String sum3String;
            private String sum4String;

            public String getStandby1() {
                return standby1;
            }

            public String getStandby2() {
                return standby2;
            }

            public String getSum1String() {
                return sum1String;
            }

            public String getSum2String() {
                return sum2String;
            }

            public String getSum3String() {
                return sum3String;
            }

            public String getSum4String() {
                return sum4String;
            }
        }
    }
}
