/*
 * Nests three levels: the reply's data holds the current office and the permission strings, the
 * office holds its info block, and the info block holds the certification fields. The office and
 * info classes have constructors, so the current office can be built on the device as well as read
 * from a reply. MyApplication keeps one through setChangeOfficeB.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The reply to switching the current office: the office now current and its permissions.
 */
public class ChangeOfficeB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AcOfficeBean acOffice;
        private List<String> permissiones;

        public AcOfficeBean getAcOffice() {
            return acOffice;
        }

        public List<String> getPermissiones() {
            return permissiones;
        }

        /**
         * The current office: name, id, type (see JurisdictionUtil), details and images.
         */
        public static class AcOfficeBean {
            /**
             * name, backImg and simpleName are stored but have no getters in this class; only id,
             * officeInfo and officeType can be read back.
             */
            private String name;
            private String id;
            private OfficeInfoBean officeInfo;
            /**
             * An int, so it reads 0 when a reply leaves it out.
             */
            private int officeType;
            private String backImg;
            private String simpleName;

            public AcOfficeBean(String name, String id, OfficeInfoBean officeInfo, int officeType, String backImg, String simpleName) {
                this.name = name;
                this.id = id;
                this.officeInfo = officeInfo;
                this.officeType = officeType;
                this.backImg = backImg;
                this.simpleName = simpleName;
            }

            public String getId() {
                return id;
            }

            public OfficeInfoBean getOfficeInfo() {
                return officeInfo;
            }

            public int getOfficeType() {
                return officeType;
            }

            /**
             * The office's details; certificationStatus "2" is certified, "3" refused (auditReason).
             */
            public static class OfficeInfoBean {
                /**
                 * personnelScale and industry are stored but have no getters here; type and the
                 * certification fields do.
                 */
                private String personnelScale;
                private String industry;
                private String type;
                private String certificationStatus;
                private String auditReason;

                /**
                 * This form leaves auditReason null. The five-argument form sets it, for the
                 * refused case where a reason goes with it.
                 */
                public OfficeInfoBean(String personnelScale, String industry, String type, String certificationStatus) {
                    this.personnelScale = personnelScale;
                    this.industry = industry;
                    this.type = type;
                    this.certificationStatus = certificationStatus;
                }

                public OfficeInfoBean(String personnelScale, String industry, String type, String certificationStatus, String auditReason) {
                    this.personnelScale = personnelScale;
                    this.industry = industry;
                    this.type = type;
                    this.certificationStatus = certificationStatus;
                    this.auditReason = auditReason;
                }

                public String getType() {
                    return type;
                }

                public String getCertificationStatus() {
                    return certificationStatus;
                }

                /**
                 * The only mutable field, so a status change can be made on the office already
                 * held without rebuilding it. MyApplication keeps that office by reference, so the
                 * change shows wherever it is read from there.
                 */
                public void setCertificationStatus(String certificationStatus) {
                    this.certificationStatus = certificationStatus;
                }

                public String getAuditReason() {
                    return auditReason;
                }
            }
        }
    }
}
