/*
 * A list of role rows, each an id with a display name; getList is null until a list has been set.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The user role types an administrator can filter by.
 */
public class UserRoleTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The id is what a filter selects on; the name is what is shown.
     */
    public static class ListBean {
        private String id;
        private String name;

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
    }
}
