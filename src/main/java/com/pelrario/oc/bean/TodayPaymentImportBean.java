/*
 * Returns one page of today's imported payments: a list of rows per outlet, and a statistical
 * block with the overall import count and amount. The int paging values next and prev sit at the
 * top level, not inside data. The totals come ready from the reply, and nothing here adds up the
 * rows, so the totals are never checked against the rows.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * Today's imported payments by outlet with their totals, one page at a time.
 */
public class TodayPaymentImportBean {
    private DataBean data;
    /**
     * Primitive ints, so both read 0 when they are absent.
     */
    private int next;
    private int prev;

    public DataBean getData() {
        return data;
    }

    public int getNext() {
        return next;
    }

    public int getPrev() {
        return prev;
    }

    public static class DataBean {
        private List<ListBean> list;
        private StatisticalBean statistical;

        public List<ListBean> getList() {
            return list;
        }

        public StatisticalBean getStatistical() {
            return statistical;
        }

        /**
         * An outlet: string1 its name, integer1 the count, sumString and sum1String the amounts.
         */
        public static class ListBean {
            private String string1;
            /**
             * integer1 is declared as a String, so the count must be parsed before any arithmetic.
             */
            private String integer1;
            private String sumString;
            private String sum1String;

            public String getString1() {
                return string1;
            }

            public String getInteger1() {
                return integer1;
            }

            public String getSumString() {
                return sumString;
            }

            public String getSum1String() {
                return sum1String;
            }
        }

        public static class StatisticalBean {
            private String importCount;
            private String importAmount;

            public String getImportCount() {
                return importCount;
            }

            public String getImportAmount() {
                return importAmount;
            }
        }
    }
}
