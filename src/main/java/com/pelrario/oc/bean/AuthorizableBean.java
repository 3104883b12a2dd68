/*
 * Wraps the member list in a data object. Each member row gives the user's id and name, the job
 * name and the office id, all strings, read through getters only.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The office's members who can be given (or have) the administrator role.
 */
public class AuthorizableBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returns null, not an empty list, when the field was not set, so iterating without a
         * check fails then.
         */
        private List<OfficeUserListBean> officeUserList;

        public List<OfficeUserListBean> getOfficeUserList() {
            return officeUserList;
        }

        public static class OfficeUserListBean {
            private String userId;
            private String userName;
            private String jobName;
            private String officeId;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getJobName() {
                return jobName;
            }

            public String getOfficeId() {
                return officeId;
            }
        }
    }
}
