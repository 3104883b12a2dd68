package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * The station's withholding-time request: deductionsType 0 at a set time, otherwise after a
 * delay in minutes; handed to the detail screen whole, hence Serializable.
 */
public class NWithholdBean implements Serializable {
    private String applyDate;
    private String applyUserName;
    private int deductionsType;
    private String deductionsTiming;
    private Integer deductionsDelayMinute;
    private int state;
    private String reason;

    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public int getDeductionsType() {
        return deductionsType;
    }

    public String getDeductionsTiming() {
        return deductionsTiming;
    }

    public Integer getDeductionsDelayMinute() {
        return deductionsDelayMinute;
    }

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }
}
