package com.pelrario.oc.bean;

import java.util.List;

/**
 * The users an administrator reviews.
 */
public class AdminUserListBean {
    private List<DataBean> data;

    /**
     * A user and its audit state ("0" refused, "1" waiting, "2" passed).
     */
    public static class DataBean {
        private String id;
        private String auditState;

        public String getId() {
            return id;
        }

        public String getAuditState() {
            return auditState;
        }
    }
}
