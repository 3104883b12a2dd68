/*
 * Holds one reply of the correction-application list: the records, today's application and import
 * counts, and an isApply flag. There are no setters, so an instance gets its values only through
 * reflection, as a JSON mapper does.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The station's applications to correct an import, with today's counts.
 */
public class NErrorApplyBean {
    /**
     * Nothing initialises this, so it stays null when the source has no list, and callers must
     * check before iterating.
     */
    private List<Record> list;
    /**
     * Integer rather than int, so a missing count stays null instead of reading as 0.
     */
    private Integer todayApplyCount;
    private Integer todayImportCount;
    /**
     * A plain int, so a missing value reads as 0.
     */
    private int isApply;

    public List<Record> getList() {
        return list;
    }

    public Integer getTodayApplyCount() {
        return todayApplyCount;
    }

    public Integer getTodayImportCount() {
        return todayImportCount;
    }

    public int getIsApply() {
        return isApply;
    }

    /**
     * An application: state 0 waiting, 1 agreed, 2 refused, 3 expired; importState 0 not yet
     * imported, 1 imported; handed to the detail screen whole, hence Serializable.
     */
    public static class Record implements Serializable {
        private String id;
        private String trainName;
        private String branchName;
        private String applyDate;
        private String importDate;
        private String reason;
        /**
         * Holds one of the four codes listed above. Nothing here checks it, so any other number
         * passes through unchanged.
         */
        private int state;
        private int importState;
        private String auditDate;
        private String auditUserName;

        public String getId() {
            return id;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getImportDate() {
            return importDate;
        }

        public String getReason() {
            return reason;
        }

        public int getState() {
            return state;
        }

        public int getImportState() {
            return importState;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public String getAuditUserName() {
            return auditUserName;
        }
    }
}
