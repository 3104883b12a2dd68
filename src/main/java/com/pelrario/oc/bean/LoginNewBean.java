/*
 * Models the login reply: top-level certification and audit fields, the login type, a permission
 * list and user rows, each row holding the user's ids and a nested office. The office part is
 * Serializable all the way down, while the reply and its rows are not. Only the certification
 * state, the permission list and a row's curOfficeId can be changed after filling.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The login reply: the user's certification state, the login type, the permissions and the
 * user rows (the first is the logged-in user).
 */
public class LoginNewBean {
    /**
     * Has its own setter; OfficeInfobean carries a second certificationStatus, and nothing here
     * keeps the two in step.
     */
    private String certificationStatus;
    private String auditReason;
    private String type;
    /**
     * setPremissions replaces the whole list, and getPremissions returns the stored list itself,
     * so edits through it change this object.
     */
    private List<String> premissions;
    /**
     * Returned as is; a caller taking the first row must handle null or an empty list, since
     * nothing here ensures a row exists.
     */
    private List<DataBean> data;

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public String getType() {
        return type;
    }

    public List<String> getPremissions() {
        return premissions;
    }

    public void setPremissions(List<String> premissions) {
        this.premissions = premissions;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A user row with the office it belongs to; curOfficeId is the office chosen on the client.
     */
    public static class DataBean {
        private String userId;
        private String parentId;
        private String loginName;
        private String mobile;
        private String roleName;
        /**
         * A String, not a boolean, so callers compare text rather than test a flag.
         */
        private String payPasswordIsEmpty;
        /**
         * The only mutable field of DataBean, so switching offices through setCurOfficeId changes
         * the row in place.
         */
        private String curOfficeId;
        private OfficeBean office;

        public String getUserId() {
            return userId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getPayPasswordIsEmpty() {
            return payPasswordIsEmpty;
        }

        public String getCurOfficeId() {
            return curOfficeId;
        }

        public void setCurOfficeId(String curOfficeId) {
            this.curOfficeId = curOfficeId;
        }

        public OfficeBean getOffice() {
            return office;
        }

        /**
         * The user's office; kept on the device between runs, hence Serializable.
         */
        public static class OfficeBean implements Serializable {
            /**
             * No serialVersionUID is declared in OfficeBean or its nested types, so the JVM
             * derives one from the class shape; adding or removing a field changes it, and copies
             * stored before the change no longer deserialize.
             */
            private String id;
            private String type;
            private String code;
            private String name;
            /**
             * OfficeInfobean appears here and again inside AcOfficeBean, so office details can
             * arrive twice, and nothing reconciles the two copies.
             */
            private OfficeInfobean officeInfo;
            /**
             * Both nested types implement Serializable too; if either stopped doing so,
             * serializing an OfficeBean would throw NotSerializableException.
             */
            private AcOfficeBean acOffice;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public OfficeInfobean getOfficeInfo() {
                return officeInfo;
            }

            public AcOfficeBean getAcOffice() {
                return acOffice;
            }

            /**
             * The office's details: its name, audit state and certification state.
             */
            public static class OfficeInfobean implements Serializable {
                private String name;
                private String auditState;
                private String certificationStatus;

                public String getName() {
                    return name;
                }

                public String getAuditState() {
                    return auditState;
                }

                public String getCertificationStatus() {
                    return certificationStatus;
                }
            }

            /**
             * The office as the account system holds it: its parent and details.
             */
            public static class AcOfficeBean implements Serializable {
                /**
                 * Separate from the parentId on DataBean; the two are read independently.
                 */
                private String parentId;
                private OfficeInfobean officeInfo;

                public String getParentId() {
                    return parentId;
                }

                public OfficeInfobean getOfficeInfo() {
                    return officeInfo;
                }
            }
        }
    }
}
