/*
 * The logged-in user's profile, plus the area fields the pickers fill. An instance is saved whole
 * on the device under "loginResult" and read back with ObjectSaveUtil.readObject. MapData takes
 * officeId from it that way. No serialVersionUID is declared, so Java derives one from the class
 * shape. Adding, removing or retyping a field changes it, and a copy saved before the change can
 * no longer be read back.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as the client keeps it on the device (saved as "loginResult"), and the
 * area rows of the area pickers.
 */
public class User implements Serializable {
    private String id;
    /**
     * This field and the others that have a setter but no getter in this class (userType,
     * officeType, area_name, corp*, operator*, address, master, contactPhone, photoSrc,
     * infoReceiveType) can be stored and saved with the object, but nothing here reads them.
     */
    private String parentId;
    private String name;
    private String mobile;
    private String userType;
    private String auditState;
    private String officeType;
    private String userCode;
    private String userState;
    /**
     * The underscore name is kept as written; renaming the field changes the derived serial form
     * as well as any field-name mapping.
     */
    private String area_name;
    private String orgName;
    private String corpName;
    private String corpMobile;
    private String corpIdNum;
    private String operatorMobile;
    private String operatorName;
    private String operatorIdNum;
    private String address;
    private String master;
    private String contactPhone;
    private String winNumber;
    /**
     * Balance and minimum are kept as text, so a caller must parse them before comparing or doing
     * arithmetic; either may be null if never set.
     */
    private String balance;
    private String minimum;
    private String photoSrc;
    /**
     * The permission list keeps its spelling. It is null until setPremissions is called, so
     * callers must check it before iterating. The list passed in is stored as given, so later
     * changes to that list show through here.
     */
    private List<String> premissions;
    private String roleName;
    private String loginName;
    private String infoReceiveType;
    /**
     * The office the user belongs to; MapData sends it as "officeId" when it loads the offices
     * below this one.
     */
    private String officeId;
    /**
     * Province, city and three further area levels each come as a code and name pair. An area row
     * fills as many pairs as its depth needs, and unfilled pairs stay null.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String oneLevelCode;
    private String oneLevelName;
    private String twoLevelCode;
    private String twoLevelName;
    private String threeLevelCode;
    private String threeLevelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCorpMobile(String corpMobile) {
        this.corpMobile = corpMobile;
    }

    public void setCorpIdNum(String corpIdNum) {
        this.corpIdNum = corpIdNum;
    }

    public void setOperatorMobile(String operatorMobile) {
        this.operatorMobile = operatorMobile;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorIdNum(String operatorIdNum) {
        this.operatorIdNum = operatorIdNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMinimum() {
        return minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    public List<String> getPremissions() {
        return premissions;
    }

    public void setPremissions(List<String> premissions) {
        this.premissions = premissions;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setInfoReceiveType(String infoReceiveType) {
        this.infoReceiveType = infoReceiveType;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOneLevelCode() {
        return oneLevelCode;
    }

    public void setOneLevelCode(String oneLevelCode) {
        this.oneLevelCode = oneLevelCode;
    }

    public String getOneLevelName() {
        return oneLevelName;
    }

    public void setOneLevelName(String oneLevelName) {
        this.oneLevelName = oneLevelName;
    }

    public String getTwoLevelCode() {
        return twoLevelCode;
    }

    public void setTwoLevelCode(String twoLevelCode) {
        this.twoLevelCode = twoLevelCode;
    }

    public String getTwoLevelName() {
        return twoLevelName;
    }

    public void setTwoLevelName(String twoLevelName) {
        this.twoLevelName = twoLevelName;
    }

    public String getThreeLevelCode() {
        return threeLevelCode;
    }

    public void setThreeLevelCode(String threeLevelCode) {
        this.threeLevelCode = threeLevelCode;
    }

    public String getThreeLevelName() {
        return threeLevelName;
    }

    public void setThreeLevelName(String threeLevelName) {
        this.threeLevelName = threeLevelName;
    }
}
