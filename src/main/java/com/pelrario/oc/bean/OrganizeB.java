/*
 * Models the user's offices: a current office id and a list of office entries, each with details
 * in a nested OfficeInfoBean. Entries and details have setters for most fields, so client code can
 * build or edit them, and each entry carries a selected flag for list display.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The offices the user belongs to and the current one.
 */
public class OrganizeB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from the entries' selected flags; nothing in this class sets any flag from
         * this id.
         */
        private String curOfficeId;
        /**
         * Returned as is, so marking an entry through setSelected changes the list every caller
         * shares.
         */
        private List<OfficeListBean> officeList;

        public String getCurOfficeId() {
            return curOfficeId;
        }

        public List<OfficeListBean> getOfficeList() {
            return officeList;
        }

        /**
         * One office of the user; selected marks the current one in the list.
         */
        public static class OfficeListBean {
            private String id;
            private String name;
            private String parentId;
            /**
             * Boxed Integer, so it can be null; unboxing it into an int without a check throws
             * NullPointerException.
             */
            private Integer officeType;
            private String backImg;
            private String simpleName;
            private OfficeInfoBean officeInfo;
            /**
             * Primitive, so each entry starts unselected until setSelected is called.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            /**
             * Setters exist for id, name, officeType, officeInfo and selected but not for
             * parentId, backImg or simpleName, so an entry built on the client can carry only the
             * former.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentId() {
                return parentId;
            }

            public Integer getOfficeType() {
                return officeType;
            }

            public void setOfficeType(Integer officeType) {
                this.officeType = officeType;
            }

            public String getBackImg() {
                return backImg;
            }

            public String getSimpleName() {
                return simpleName;
            }

            public OfficeInfoBean getOfficeInfo() {
                return officeInfo;
            }

            public void setOfficeInfo(OfficeInfoBean officeInfo) {
                this.officeInfo = officeInfo;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * The office's details; certificationStatus "2" is certified, "3" refused (auditReason).
             */
            public static class OfficeInfoBean {
                private String type;
                /**
                 * A String, so a status check must compare text such as "2", not a number.
                 */
                private String certificationStatus;
                private String industry;
                private String personnelScale;
                /**
                 * The only OfficeInfoBean field without a setter, so client code that builds or
                 * edits details cannot fill it.
                 */
                private String auditReason;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getCertificationStatus() {
                    return certificationStatus;
                }

                public void setCertificationStatus(String certificationStatus) {
                    this.certificationStatus = certificationStatus;
                }

                public String getIndustry() {
                    return industry;
                }

                public void setIndustry(String industry) {
                    this.industry = industry;
                }

                public String getPersonnelScale() {
                    return personnelScale;
                }

                public void setPersonnelScale(String personnelScale) {
                    this.personnelScale = personnelScale;
                }

                public String getAuditReason() {
                    return auditReason;
                }
            }
        }
    }
}
