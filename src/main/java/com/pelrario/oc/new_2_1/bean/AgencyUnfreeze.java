package com.pelrario.oc.new_2_1.bean;

/**
 * The outlet's freeze and unfreeze request: status 9 (and 2) has a result to show, 3 can
 * apply; statu is the office state the client keeps beside it.
 */
public class AgencyUnfreeze {
    private String statu;
    private int status;
    private String agentOfficeCode;
    private String unfreezeApplyDate;
    private String examineDate;
    private String examineReason;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public int getStatus() {
        return status;
    }

    public String getAgentOfficeCode() {
        return agentOfficeCode;
    }

    public String getUnfreezeApplyDate() {
        return unfreezeApplyDate;
    }

    public String getExamineDate() {
        return examineDate;
    }

    public String getExamineReason() {
        return examineReason;
    }
}
