package com.pelrario.oc.bean;

import java.util.List;

/**
 * A ranking of offices by sales: standby1 is the office id, standby2 its parent, standby3 the
 * rank, string1 the name, sumString the amount and char1 the office level.
 */
public class RankingBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String standby1;
        private String standby2;
        private String standby3;
        private String string1;
        private String sumString;
        private String char1;

        public String getStandby1() {
            return standby1;
        }

        public String getStandby2() {
            return standby2;
        }

        public String getStandby3() {
            return standby3;
        }

        public String getString1() {
            return string1;
        }

        public String getSumString() {
            return sumString;
        }

        public String getChar1() {
            return char1;
        }
    }
}
