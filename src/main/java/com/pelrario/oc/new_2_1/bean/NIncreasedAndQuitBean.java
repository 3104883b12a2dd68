/*
 * Records an increased date and a quit date for an agency and station, plus a deposit, in five
 * String fields with plain accessors. Either date stays null when never set and nothing requires
 * both; dates and deposit come back exactly as stored.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class NIncreasedAndQuitBean implements Serializable {

    private String increasedDate;
    private String quitDate;
    private String agencyName;
    private String stationName;
    private String deposit;

    public String getIncreasedDate() {
        return increasedDate;
    }

    public void setIncreasedDate(String increasedDate) {
        this.increasedDate = increasedDate;
    }

    public String getQuitDate() {
        return quitDate;
    }

    public void setQuitDate(String quitDate) {
        this.quitDate = quitDate;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }
}
