package com.pelrario.oc.bean;

/**
 * The user's role in an office; roleType 2 is the office's administrator.
 */
public class OfficeRoleUser {
    private AcOfficeRoleBean acOfficeRole;

    public AcOfficeRoleBean getAcOfficeRole() {
        return acOfficeRole;
    }

    public static class AcOfficeRoleBean {
        private Integer roleType;

        public Integer getRoleType() {
            return roleType;
        }
    }
}
