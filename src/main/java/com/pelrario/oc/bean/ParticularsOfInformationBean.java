/*
 * Holds a detail response made of a text status code, a message and one nested DataBean record of
 * agent, operator, area and audit fields, each reached through a plain getter and setter with no
 * checks or conversion. The field names follow the keys of the sample response in the class
 * comment, so a mapper that binds by name fills the outer fields first and then the nested record
 * under data. Both classes are Serializable, which lets a whole response be passed as one
 * serialized object as long as every nested value is serializable too.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;

/**
 * Description：实体信息详情返回的实体类
 */

public class ParticularsOfInformationBean implements Serializable {

    /**
     * code : 200
     * msg : 代理商信息
     * data : {"areaCode1":"","areaCode2":"","approvedCount":"3","areaName1":"","areaName2":"","jurAreaCode1":"","jurAreaCode2":"","jurAreaCode3":"","jurAreaName1":"","jurAreaName2":"","jurAreaName3":"","agentType":"","agent":"","operatorName":"","operatorIdNum":"","operatorMobile":"","winNumber":"","bankFlow":"","deposit":"","staContIndex":"","staContLast":"","staDepInsp":"","staDeposit":"","operatorCardfornt":"","operatorCardrear":"","fareAuthorization":"","name":"","auditState":4}
     */

    private String code;
    private String msg;
    /**
     * data stays null when the response carries no data object, so callers must check it before
     * reading any DataBean field.
     */
    private DataBean data;

    /**
     * Returns the status exactly as received, as text such as "200" in the sample; it is null if
     * no code was set, and a numeric check needs Integer.parseInt first, which throws on null or
     * non-digit text.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean must itself be Serializable because the outer bean holds it in a non-transient
     * field; default Java serialization of a response with non-null data would otherwise throw
     * NotSerializableException. Being static, it can be created on its own without an enclosing
     * instance.
     */
    public static class DataBean implements Serializable {
        /**
         * areaCode1 :
         * areaCode2 :
         * approvedCount : 3
         * areaName1 :
         * areaName2 :
         * jurAreaCode1 :
         * jurAreaCode2 :
         * jurAreaCode3 :
         * jurAreaName1 :
         * jurAreaName2 :
         * jurAreaName3 :
         * agentType :
         * agent :
         * operatorName :
         * operatorIdNum :
         * operatorMobile :
         * winNumber :
         * bankFlow :
         * deposit :
         * staContIndex :
         * staContLast :
         * staDepInsp :
         * staDeposit :
         * operatorCardfornt :
         * operatorCardrear :
         * fareAuthorization :
         * name :
         * auditState : 4
         */

        private String areaCode1;
        /**
         * approvedCount and auditState are primitive ints, so they read 0 when never set, while
         * the String fields stay null; a 0 here therefore can't be told apart from a missing
         * value.
         */
        private int approvedCount;
        private String areaCode2;
        private String areaName1;
        private String areaName2;
        /**
         * The jurisdiction fields come in three numbered code and name levels while the plain area
         * fields have two, all stored as separate strings with no check that a code agrees with
         * the name of the same number.
         */
        private String jurAreaCode1;
        private String jurAreaCode2;
        private String jurAreaCode3;
        private String jurAreaName1;
        private String jurAreaName2;
        private String jurAreaName3;
        private String agentType;
        private String agent;
        private String operatorName;
        private String operatorIdNum;
        private String operatorMobile;
        private String winNumber;
        private String bankFlow;
        private String deposit;
        private String staContIndex;
        private String staContLast;
        private String staDepInsp;
        private String staDeposit;
        private String operatorCardfornt;
        private String operatorCardrear;
        private String fareAuthorization;
        private String name;
        /**
         * auditState holds a bare number, 4 in the sample, and no named constants for it exist in
         * this class, so its meaning rests entirely on the code that reads it.
         */
        private int auditState;

        /**
         * Each getter and setter below reads or writes exactly one field, in an order that differs
         * from the declarations above; none copies, trims or validates, so any value, null
         * included, passes through unchanged.
         */
        public int getApprovedCount() {
            return approvedCount;
        }

        /**
         * Takes an int, so a text form of the count, like the "3" in the sample, has to be
         * converted before this is called, either by the caller or by the mapper.
         */
        public void setApprovedCount(int approvedCount) {
            this.approvedCount = approvedCount;
        }

        public String getJurAreaCode1() {
            return jurAreaCode1;
        }

        public void setJurAreaCode1(String jurAreaCode1) {
            this.jurAreaCode1 = jurAreaCode1;
        }

        public String getJurAreaName1() {
            return jurAreaName1;
        }

        public void setJurAreaName1(String jurAreaName1) {
            this.jurAreaName1 = jurAreaName1;
        }

        public String getAreaCode1() {
            return areaCode1;
        }

        public void setAreaCode1(String areaCode1) {
            this.areaCode1 = areaCode1;
        }

        public String getAreaName1() {
            return areaName1;
        }

        public void setAreaName1(String areaName1) {
            this.areaName1 = areaName1;
        }

        public String getJurAreaCode2() {
            return jurAreaCode2;
        }

        public void setJurAreaCode2(String jurAreaCode2) {
            this.jurAreaCode2 = jurAreaCode2;
        }

        public String getJurAreaName2() {
            return jurAreaName2;
        }

        public void setJurAreaName2(String jurAreaName2) {
            this.jurAreaName2 = jurAreaName2;
        }

        public String getAreaCode2() {
            return areaCode2;
        }

        public void setAreaCode2(String areaCode2) {
            this.areaCode2 = areaCode2;
        }

        public String getAreaName2() {
            return areaName2;
        }

        public void setAreaName2(String areaName2) {
            this.areaName2 = areaName2;
        }

        public String getJurAreaCode3() {
            return jurAreaCode3;
        }

        public void setJurAreaCode3(String jurAreaCode3) {
            this.jurAreaCode3 = jurAreaCode3;
        }

        public String getJurAreaName3() {
            return jurAreaName3;
        }

        public void setJurAreaName3(String jurAreaName3) {
            this.jurAreaName3 = jurAreaName3;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getAgentType() {
            return agentType;
        }

        public void setAgentType(String agentType) {
            this.agentType = agentType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorIdNum() {
            return operatorIdNum;
        }

        public void setOperatorIdNum(String operatorIdNum) {
            this.operatorIdNum = operatorIdNum;
        }

        public String getOperatorMobile() {
            return operatorMobile;
        }

        public void setOperatorMobile(String operatorMobile) {
            this.operatorMobile = operatorMobile;
        }

        public String getWinNumber() {
            return winNumber;
        }

        public void setWinNumber(String winNumber) {
            this.winNumber = winNumber;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getStaContIndex() {
            return staContIndex;
        }

        public void setStaContIndex(String staContIndex) {
            this.staContIndex = staContIndex;
        }

        public String getStaContLast() {
            return staContLast;
        }

        public void setStaContLast(String staContLast) {
            this.staContLast = staContLast;
        }

        public String getStaDeposit() {
            return staDeposit;
        }

        public void setStaDeposit(String staDeposit) {
            this.staDeposit = staDeposit;
        }

        public String getStaDepInsp() {
            return staDepInsp;
        }

        public void setStaDepInsp(String staDepInsp) {
            this.staDepInsp = staDepInsp;
        }

        public String getOperatorCardfornt() {
            return operatorCardfornt;
        }

        public void setOperatorCardfornt(String operatorCardfornt) {
            this.operatorCardfornt = operatorCardfornt;
        }

        public String getOperatorCardrear() {
            return operatorCardrear;
        }

        public void setOperatorCardrear(String operatorCardrear) {
            this.operatorCardrear = operatorCardrear;
        }

        public String getFareAuthorization() {
            return fareAuthorization;
        }

        public void setFareAuthorization(String fareAuthorization) {
            this.fareAuthorization = fareAuthorization;
        }

        public String getBankFlow() {
            return bankFlow;
        }

        public void setBankFlow(String bankFlow) {
            this.bankFlow = bankFlow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }
    }
}
