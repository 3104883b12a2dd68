package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * A fee configuration: the total and its shares for the company and the outlet;
 * defaultConfig 0 is the default one; handed on whole, hence Serializable.
 */
public class NConfigurationBean implements Serializable {
    private String id;
    private String totalVal;
    private String companyVal;
    private String agencyVal;
    private int defaultConfig;

    public String getId() {
        return id;
    }

    public String getTotalVal() {
        return totalVal;
    }

    public String getCompanyVal() {
        return companyVal;
    }

    public String getAgencyVal() {
        return agencyVal;
    }

    public int getDefaultConfig() {
        return defaultConfig;
    }

    public void setDefaultConfig(int defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    /**
     * An outlet linked to a configuration: status 0 or 1 tells its state.
     */
    public static class ConfigLinkList implements Serializable {
        private String agencyId;
        private String agencyName;
        private String winNumber;
        private String parentName;
        private String updateDate;
        private int status;

        public String getAgencyId() {
            return agencyId;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getWinNumber() {
            return winNumber;
        }

        public String getParentName() {
            return parentName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public int getStatus() {
            return status;
        }
    }
}
