/*
 * Holds one conversion request with getters only: who raised it and where, the amount, its status
 * as a code and as text, and who approved it and when. Amounts and counts are strings.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * A request to convert a late fee into fare: convertStatus tells its state; handed to the
 * detail screen whole, hence Serializable.
 */
public class LateToFareBean implements Serializable {
    private String id;
    private String officeName;
    private String winNumber;
    private String stationName;
    private String createDate;
    private String convertAmount;
    private String convertStatus;
    /**
     * The status arrives both as a code and as text, so a screen can show convertStatusStr without
     * keeping its own table of codes.
     */
    private String convertStatusStr;
    private String approvalUserName;
    private String approvalTime;
    /**
     * approvalCnt is text, not a number, so it must be parsed before any comparison.
     */
    private String approvalCnt;

    public String getId() {
        return id;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getConvertAmount() {
        return convertAmount;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public String getConvertStatusStr() {
        return convertStatusStr;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getApprovalCnt() {
        return approvalCnt;
    }
}
