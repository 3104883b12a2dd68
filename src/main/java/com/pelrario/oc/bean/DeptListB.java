package com.pelrario.oc.bean;

/**
 * The office's top department and its users (only the supervisor's type is referred to).
 */
public class DeptListB {

    public static class DataBean {

        public static class AcTopDepartmentBean {

            public static class ListUserBean {

                /**
                 * A user of the top department.
                 */
                public static class OfficeUserBean {
                }
            }
        }
    }
}
