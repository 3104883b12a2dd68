/*
 * The home-page payload: a data object with the pending-invitation count and a list of app tiles,
 * each wrapping an app-centre entry. There are no setters, so every getter returns null for a part
 * the source did not fill.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The personal home page: the count of pending invitations and the app tiles.
 */
public class UserIndexDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is text; parse it before use, and expect null when it is absent.
         */
        private String countInviting;
        private List<UserAppListBean> userAppList;

        public String getCountInviting() {
            return countInviting;
        }

        public List<UserAppListBean> getUserAppList() {
            return userAppList;
        }

        public static class UserAppListBean {
            private AppCenterBean appCenter;

            public AppCenterBean getAppCenter() {
                return appCenter;
            }

            /**
             * An app tile: its name and icon path.
             */
            public static class AppCenterBean {
                private String name;
                private String icon;

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
