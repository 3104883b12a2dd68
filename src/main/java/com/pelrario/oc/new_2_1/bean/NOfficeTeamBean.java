/*
 * Describes one office node of the team tree as text: its identity, code, window number, point
 * status and count of child offices, plus the names, phones and id numbers of its legal person,
 * master and operator. There are no setters, so values come in only through reflection.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * An office of the team tree with its people and its count of child offices.
 */
public class NOfficeTeamBean {
    private String id;
    private String name;
    private String code;
    private String winNumber;
    private String rePointStatus;
    /**
     * A count held as a string, so comparing it with zero needs a parse and a plan for null or
     * blank.
     */
    private String childCnt;
    private String corpName;
    private String corpMobile;
    private String corpIdNum;
    private String master;
    private String phone;
    private String operatorName;
    private String operatorMobile;
    private String operatorIdNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getRePointStatus() {
        return rePointStatus;
    }

    public String getChildCnt() {
        return childCnt;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public String getCorpIdNum() {
        return corpIdNum;
    }

    public String getMaster() {
        return master;
    }

    public String getPhone() {
        return phone;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorMobile() {
        return operatorMobile;
    }

    public String getOperatorIdNum() {
        return operatorIdNum;
    }
}
