/*
 * Holds a list of outlets, each with a name, a code, a winNumber and its parents' names joined in
 * one string, all read-only.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The outlets an agent can be assigned.
 */
public class OutletsListBean {
    private List<DataBean> data;

    public static class DataBean {
        private String name;
        private String code;
        private String winNumber;
        private String parentNames;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getWinNumber() {
            return winNumber;
        }

        public String getParentNames() {
            return parentNames;
        }
    }
}
