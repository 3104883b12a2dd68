/*
 * Carries one page of sub-teams, each only an id and a name, plus the int next for paging, which
 * reads 0 when missing. The list is null when the reply holds none.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The sub-teams of a team, one page at a time.
 */
public class SubTeamsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int next;

        public List<ListBean> getList() {
            return list;
        }

        public int getNext() {
            return next;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
