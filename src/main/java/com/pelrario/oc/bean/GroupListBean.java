package com.pelrario.oc.bean;

import java.util.List;

/**
 * A list of areas (code and name) for the area pickers.
 */
public class GroupListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
