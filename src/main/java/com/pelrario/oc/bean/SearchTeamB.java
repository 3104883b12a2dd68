/*
 * Wraps the office list that a team search returns, with an id and a name for each entry. The
 * selected flag is the only field a caller can change, so a shown list can record which teams were
 * picked.
 */
package com.pelrario.oc.bean;

import java.util.List;

/**
 * The teams found by a search.
 */
public class SearchTeamB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OfficeListBean> officeList;

        public List<OfficeListBean> getOfficeList() {
            return officeList;
        }

        public static class OfficeListBean {
            private String id;
            private String name;
            /**
             * A primitive boolean, so it reads false until setSelected is called or it is filled
             * otherwise.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
