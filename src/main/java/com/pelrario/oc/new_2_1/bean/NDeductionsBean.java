/*
 * Holds one application with getters only: the train, the apply date, the requested timing, and
 * the audit result with its reason, date and auditor. Which timing field applies depends on
 * deductionsType, so a reader checks deductionsType first.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * An application to change the withholding time: deductionsType 0 at a set time
 * (deductionsTiming), otherwise after a delay in minutes; state 0 waiting.
 */
public class NDeductionsBean implements java.io.Serializable {
    private String id;
    private String trainName;
    private String applyDate;
    private int deductionsType;
    private String deductionsTiming;
    /**
     * This is an Integer rather than an int, so it may be null. Unboxing a null throws
     * NullPointerException, so check it before use.
     */
    private Integer deductionsDelayMinute;
    private int state;
    private String reason;
    private String auditDate;
    private String auditUserName;

    public String getId() {
        return id;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getApplyDate() {
        return applyDate;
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

    public String getAuditDate() {
        return auditDate;
    }

    public String getAuditUserName() {
        return auditUserName;
    }
}
