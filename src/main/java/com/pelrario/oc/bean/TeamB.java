/*
 * Holds a team's name together with its industry and area, each given both as an identifier and as
 * a display name. All four are separate strings, and nothing here looks up a name from its id, so
 * each is read as given.
 */
package com.pelrario.oc.bean;

/**
 * A team (office) with its details.
 */
public class TeamB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * May be null, so check it before calling any of its getters.
         */
        private OfficeInfoBean officeInfo;

        public String getName() {
            return name;
        }

        public OfficeInfoBean getOfficeInfo() {
            return officeInfo;
        }

        /**
         * The team's industry and area.
         */
        public static class OfficeInfoBean {
            private String industry;
            private String industryName;
            private String areaId;
            private String areaName;

            public String getIndustry() {
                return industry;
            }

            public String getIndustryName() {
                return industryName;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }
}
