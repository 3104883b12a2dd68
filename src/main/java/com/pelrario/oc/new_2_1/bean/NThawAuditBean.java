/*
 * Carries one unfreeze application and its review outcome as a mutable bean: the office it
 * concerns, when it was submitted, the stated reason and uploaded material, and who reviewed it,
 * when and with what note. All twelve fields are Strings that start null, and each getter or
 * setter only reads or overwrites its own field with no check.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class NThawAuditBean implements Serializable {
    /**
     * Status is free text; no set of values or order of transitions is enforced here.
     */
    private String status;  //申请状态
    /**
     * Held as a String, so the key keeps whatever format the source gives.
     */
    private String agentOfficeId;       //主键ID
    private String agentOfficeName;  //营业部名称
    private String winNumber; //代理号
    private String agentOfficeCode;  //营业部编码
    /**
     * The two dates are set separately, so nothing ensures one falls before the other.
     */
    private String createDate;  //提交日期
    private String unfreezeApplyDate;   //申请解冻日期
    private String applyReason; //申请原因
    /**
     * A single String, so however many uploads the record refers to, they share this one text
     * value.
     */
    private String images;      //上传资料
    /**
     * The reviewer fields stay null until set, so a record read before review has null here.
     */
    private String examineUserName;  //审核人
    private String examineDate;    //审核日期
    private String examineReason;    //审核备注

    public String getAgentOfficeId() {
        return agentOfficeId;
    }

    public void setAgentOfficeId(String agentOfficeId) {
        this.agentOfficeId = agentOfficeId;
    }

    public String getAgentOfficeName() {
        return agentOfficeName;
    }

    public void setAgentOfficeName(String agentOfficeName) {
        this.agentOfficeName = agentOfficeName;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getAgentOfficeCode() {
        return agentOfficeCode;
    }

    public void setAgentOfficeCode(String agentOfficeCode) {
        this.agentOfficeCode = agentOfficeCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUnfreezeApplyDate() {
        return unfreezeApplyDate;
    }

    public void setUnfreezeApplyDate(String unfreezeApplyDate) {
        this.unfreezeApplyDate = unfreezeApplyDate;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getExamineUserName() {
        return examineUserName;
    }

    public void setExamineUserName(String examineUserName) {
        this.examineUserName = examineUserName;
    }

    public String getExamineDate() {
        return examineDate;
    }

    public void setExamineDate(String examineDate) {
        this.examineDate = examineDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExamineReason() {
        return examineReason;
    }

    public void setExamineReason(String examineReason) {
        this.examineReason = examineReason;
    }
}
