/*
 * Lists outlets under an unpaid-fare warning, each with its id, agency name and winNumber, all
 * read-only text filled from outside.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The outlets with an unpaid-fare warning.
 */
public class NewPayWarningBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String agencyName;
        private String winNumber;

        public String getId() {
            return id;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getWinNumber() {
            return winNumber;
        }
    }
}
