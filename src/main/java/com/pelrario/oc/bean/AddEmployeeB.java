/*
 * Holds the office's staff invitations as a list of rows. Each row gives the invitation's id, the
 * invitee's name and mobile, and the creation date, all as strings. There are getters only, no
 * setters.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The staff invitations of the office.
 */
public class AddEmployeeB {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String invitationName;
        private String invitationMobile;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getInvitationName() {
            return invitationName;
        }

        public String getInvitationMobile() {
            return invitationMobile;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
