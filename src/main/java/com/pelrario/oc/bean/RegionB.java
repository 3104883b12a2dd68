package com.pelrario.oc.bean;

import java.util.List;

/**
 * A list of areas (provinces or the cities of one).
 */
public class RegionB {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One area: its id, code and name.
     */
    public static class DataBean {
        private String id;
        private String code;
        private String name;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }
    }
}
