/*
 * Carries two lists together: the pending applications and the ones already handled. Pending rows
 * hold the ids of the application, the applicant and the office, an applicationType code, and a
 * selected flag that exists only on the client. Record rows can also be built on the device from a
 * name and a state.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The applications to join the office and the record of those already handled.
 */
public class ApplyForB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OfficeApplicationListBean> officeApplicationList;
        private List<OfficeApplicationRecordListBean> officeApplicationRecordList;

        public List<OfficeApplicationListBean> getOfficeApplicationList() {
            return officeApplicationList;
        }

        public List<OfficeApplicationRecordListBean> getOfficeApplicationRecordList() {
            return officeApplicationRecordList;
        }

        /**
         * A pending application; selected marks it for a batch decision.
         */
        public static class OfficeApplicationListBean {
            private String id;
            private String userId;
            private String createOfficeId;
            private String applicationName;
            private int applicationType;
            /**
             * Starts false on every row; only setSelected changes it, and isSelected reads it for
             * the batch decision.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getCreateOfficeId() {
                return createOfficeId;
            }

            public String getApplicationName() {
                return applicationName;
            }

            public int getApplicationType() {
                return applicationType;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * A handled application: applicationStat 1 agreed, 2 refused.
         */
        public static class OfficeApplicationRecordListBean {
            private String applicationName;
            /**
             * Only 1 and 2 have a stated meaning; any other value, including the default 0, has
             * none here.
             */
            private int applicationStat;
            private int applicationType;

            /**
             * Lets record rows be made on the device. applicationType stays 0 because this
             * constructor does not take it.
             */
            public OfficeApplicationRecordListBean(String applicationName, int applicationStat) {
                this.applicationName = applicationName;
                this.applicationStat = applicationStat;
            }

            public String getApplicationName() {
                return applicationName;
            }

            public int getApplicationStat() {
                return applicationStat;
            }

            public int getApplicationType() {
                return applicationType;
            }
        }
    }
}
