/*
 * Describes one department as the reply lays it out: the department record, the chain of parent
 * departments, its direct sub-departments, its members, and counts for sub-offices, applications
 * and invitations. The department record and each sub-department share one shape, and both nest
 * lists of sub-departments and members, so the tree can repeat to any depth. Every class here
 * implements Serializable and holds only strings, numbers, lists and other classes here, so
 * standard Java serialization can write the whole graph, as long as the List objects are
 * serializable too. SubDepartmentListBean is the only class that a caller can construct with
 * values or change.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A department of the office with its parents, sub-departments and members; handed on to
 * the department screens whole, hence Serializable.
 */
public class SubDepartmentB2 implements Serializable {
    /**
     * Null until filled. getData returns this same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private AcDepartmentBean acDepartment;
        private List<ParentDepartmentListBean> parentDepartmentList;
        /**
         * The direct sub-departments appear here and also in acDepartment's own list. These are
         * separate fields, and nothing here keeps them in step.
         */
        private List<SubDepartmentListBean> subDepartmentList;
        private List<DepartmentUserListBean> departmentUserList;
        /**
         * subOfficeNum is an int that reads 0 when absent, while the two counts after it are
         * Strings that read null. Callers must handle the two kinds of missing value differently.
         */
        private int subOfficeNum;
        private String officeApplicationCount;
        private String officeInvitationCount;

        public AcDepartmentBean getAcDepartment() {
            return acDepartment;
        }

        public List<ParentDepartmentListBean> getParentDepartmentList() {
            return parentDepartmentList;
        }

        public List<SubDepartmentListBean> getSubDepartmentList() {
            return subDepartmentList;
        }

        public List<DepartmentUserListBean> getDepartmentUserList() {
            return departmentUserList;
        }

        public int getSubOfficeNum() {
            return subOfficeNum;
        }

        public String getOfficeApplicationCount() {
            return officeApplicationCount;
        }

        public String getOfficeInvitationCount() {
            return officeInvitationCount;
        }

        /**
         * The department itself; departmentType 0 is a regular department.
         */
        public static class AcDepartmentBean implements Serializable {
            /**
             * A primitive boolean, so it reads false when it is not filled.
             */
            private boolean searchFromPage;
            /**
             * ids, parentId and parentIds are kept as plain strings. Nothing here splits parentIds
             * or checks it against parentId.
             */
            private String ids;
            private String id;
            private String parentId;
            private String parentIds;
            private String name;
            /**
             * A primitive int, so a missing value reads as 0, the same as a regular department. A
             * reply that lacks the field cannot be told apart from one that marks a regular
             * department.
             */
            private int departmentType;
            private String officeId;
            private String hadMaster;
            private String createDate;
            private String updateDate;
            private String delFlag;
            /**
             * countUser is an Integer, unlike departmentType, so it can be null. Unboxing it to an
             * int without a null check throws NullPointerException.
             */
            private Integer countUser;
            /**
             * This list holds SubDepartmentListBean objects, whose own lists nest the same types
             * again. Code that walks the tree has to stop at null or empty lists.
             */
            private List<SubDepartmentListBean> subDepartmentList;
            private List<DepartmentUserListBean> departmentUserList;

            public boolean isSearchFromPage() {
                return searchFromPage;
            }

            public String getIds() {
                return ids;
            }

            public String getId() {
                return id;
            }

            public String getParentId() {
                return parentId;
            }

            public String getParentIds() {
                return parentIds;
            }

            public String getName() {
                return name;
            }

            public int getDepartmentType() {
                return departmentType;
            }

            public String getOfficeId() {
                return officeId;
            }

            public String getHadMaster() {
                return hadMaster;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public Integer getCountUser() {
                return countUser;
            }

            public List<SubDepartmentListBean> getSubDepartmentList() {
                return subDepartmentList;
            }

            public List<DepartmentUserListBean> getDepartmentUserList() {
                return departmentUserList;
            }
        }

        /**
         * One department on the path from the root to this one.
         */
        public static class ParentDepartmentListBean implements Serializable {
            private String id;
            private String name;
            /**
             * parentName is stored beside name, so a row can show its parent without looking up
             * another entry.
             */
            private String parentName;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentName() {
                return parentName;
            }
        }

        /**
         * A sub-department; departmentType 0 is a regular one, others hold the unassigned staff.
         */
        public static class SubDepartmentListBean implements Serializable {
            /**
             * Declares the same fields in the same order as AcDepartmentBean. Only id, name,
             * departmentType and countUser have getters, and only id, name and countUser have
             * setters.
             */
            private boolean searchFromPage;
            private String ids;
            private String id;
            private String parentId;
            private String parentIds;
            private String name;
            private int departmentType;
            private String officeId;
            private String hadMaster;
            private String createDate;
            private String updateDate;
            private String delFlag;
            private Integer countUser;
            private List<SubDepartmentListBean> subDepartmentList;
            private List<DepartmentUserListBean> departmentUserList;

            /**
             * Leaves every field at its default (null, false or 0), so an instance can be created
             * empty and then filled through the setters.
             */
            public SubDepartmentListBean() {
            }

            /**
             * Copies each argument into the matching field without any checks, so null and empty
             * values are kept as given. The two lists are stored by reference, so later changes to
             * them are seen through this object.
             */
            public SubDepartmentListBean(boolean searchFromPage, String ids, String id, String parentId, String parentIds, String name, int departmentType, String officeId, String hadMaster, String createDate, String updateDate, String delFlag, Integer countUser, List<SubDepartmentListBean> subDepartmentList, List<DepartmentUserListBean> departmentUserList) {
                this.searchFromPage = searchFromPage;
                this.ids = ids;
                this.id = id;
                this.parentId = parentId;
                this.parentIds = parentIds;
                this.name = name;
                this.departmentType = departmentType;
                this.officeId = officeId;
                this.hadMaster = hadMaster;
                this.createDate = createDate;
                this.updateDate = updateDate;
                this.delFlag = delFlag;
                this.countUser = countUser;
                this.subDepartmentList = subDepartmentList;
                this.departmentUserList = departmentUserList;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDepartmentType() {
                return departmentType;
            }

            public Integer getCountUser() {
                return countUser;
            }

            /**
             * Replaces the count as given. A null argument is accepted, and getCountUser then
             * returns null.
             */
            public void setCountUser(Integer countUser) {
                this.countUser = countUser;
            }
        }

        /**
         * A member of the department.
         */
        public static class DepartmentUserListBean implements Serializable {
            /**
             * departmentId, departmentName and officeId place the member beside the department,
             * while the person's own details sit in officeUser, which may be null.
             */
            private String departmentId;
            private String departmentName;
            private String officeId;
            private OfficeUserBean officeUser;

            public String getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getOfficeId() {
                return officeId;
            }

            public OfficeUserBean getOfficeUser() {
                return officeUser;
            }

            /**
             * The member's details.
             */
            public static class OfficeUserBean implements Serializable {
                /**
                 * id and userId are separate strings that are not derived from each other here, so
                 * a lookup must use the one it expects.
                 */
                private String id;
                private String userId;
                private String userName;
                private String mobile;
                private String photoSrc;
                private String jobName;
                private String jobNumber;
                /**
                 * entryDate is kept as the raw string, like the other date fields in this file,
                 * and is never parsed.
                 */
                private String entryDate;
                private String qq;
                private String email;
                private String remark;

                public String getId() {
                    return id;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getPhotoSrc() {
                    return photoSrc;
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
            }
        }
    }
}
