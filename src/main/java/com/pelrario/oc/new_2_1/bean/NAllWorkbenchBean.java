package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The apps of the workbench.
 */
public class NAllWorkbenchBean {
    private List<NAllWorkbench> appList;

    public List<NAllWorkbench> getAppList() {
        return appList;
    }

    /**
     * An app of the workbench; showRegion tells where it is shown and is changed when the user
     * edits the workbench; handed to other screens whole, hence Serializable.
     */
    public static class NAllWorkbench implements Serializable {
        private String id;
        private String name;
        private String icon;
        private String appType;
        private String appSubType;
        private String appVersion;
        private String serviceUrl;
        private String permission;
        private String showRegion;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getAppType() {
            return appType;
        }

        public String getAppSubType() {
            return appSubType;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getPermission() {
            return permission;
        }

        public String getShowRegion() {
            return showRegion;
        }

        public void setShowRegion(String showRegion) {
            this.showRegion = showRegion;
        }
    }
}
