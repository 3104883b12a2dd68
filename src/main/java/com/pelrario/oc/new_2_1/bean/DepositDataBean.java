/*
 * Holds only getters and string values, the deposit amount included, so a caller must parse the
 * amount before any sum.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * An outlet's deposit and the state of its checks.
 */
public class DepositDataBean {
    private String id;
    private String stationName;
    private String cwdName;
    private String winNumber;
    private String agencyName;
    private String companyName;
    private String depositAmount;
    /**
     * The station state and the branch state are separate fields, so the two checks can differ for
     * one deposit.
     */
    private String stationState;
    private String branchState;

    public String getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCwdName() {
        return cwdName;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getStationState() {
        return stationState;
    }

    public String getBranchState() {
        return branchState;
    }
}
