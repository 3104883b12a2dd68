/*
 * Describes one office member's profile as read-only nested data: the outer object holds a single
 * OfficeUser with contact and job fields and the member's department rows. No constructor or
 * setter assigns any field, so each value stays null until filled from outside by reflection or
 * deserialization.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * A member of the office with the departments they belong to.
 */
public class EmployeeDetailsBean {
    private OfficeUser officeUser;

    public OfficeUser getOfficeUser() {
        return officeUser;
    }

    public static class OfficeUser {
        private String userName;
        private String mobile;
        private String jobName;
        private String jobNumber;
        private String entryDate;
        private String qq;
        private String email;
        private String remark;
        /**
         * getDepartmentUserVoList hands back this list itself, so callers must allow for null, and
         * edits through the returned list change this object.
         */
        private List<DepartmentUser> departmentUserVoList;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getJobName() {
            return jobName;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }

        public String getRemark() {
            return remark;
        }

        public List<DepartmentUser> getDepartmentUserVoList() {
            return departmentUserVoList;
        }

        public static class DepartmentUser {
            private String departmentName;

            public String getDepartmentName() {
                return departmentName;
            }
        }
    }
}
