/*
 * Wraps the office's user list, each user with an id, name and photoSrc plus a selected flag. The
 * flag is the only mutable value, so a picker can mark users on the shared list in place.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * All the users of the office.
 */
public class OfficeAllUserB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OfficeUserListBean> officeUserList;

        public List<OfficeUserListBean> getOfficeUserList() {
            return officeUserList;
        }

        public static class OfficeUserListBean {
            private String userId;
            private String userName;
            private String photoSrc;
            /**
             * Primitive, so every user starts unselected until setSelected is called.
             */
            private boolean selected;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhotoSrc() {
                return photoSrc;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
