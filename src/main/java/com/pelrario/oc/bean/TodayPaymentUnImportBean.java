package com.pelrario.oc.bean;

import java.util.List;

/**
 * Today's payments not yet imported, by outlet, with their count, one page at a time.
 */
public class TodayPaymentUnImportBean {
    private DataBean data;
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
         * An outlet: string1 its name, standby2 its window number, integer1 the count and
         * sum1String the amount.
         */
        public static class ListBean {
            private String string1;
            private String standby2;
            private String integer1;
            private String sum1String;

            public String getString1() {
                return string1;
            }

            public String getStandby2() {
                return standby2;
            }

            public String getInteger1() {
                return integer1;
            }

            public String getSum1String() {
                return sum1String;
            }
        }

        public static class StatisticalBean {
            private String unImportCount;

            public String getUnImportCount() {
                return unImportCount;
            }
        }
    }
}
