/*
 * Maps numeric code strings used elsewhere in the app to Chinese display labels and hex colors,
 * and builds the code/label option lists that back choice lists for customer type and certificate
 * type. Lookups from code to label go through if-chains or switches and fall back to an empty
 * string or a fixed placeholder label when no code matches. The list builders return a new
 * ArrayList on each call, so callers can change their copy. One lookup, getUnitType, reads its
 * table from MyApplication rather than from constants here.
 */
package com.pelrario.oc.util;

import android.text.TextUtils;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.bean.CurrencyB;

import java.util.ArrayList;
import java.util.List;

public class TypeUtils {

    /**
     * Industry labels indexed from 0 to 11; getTrade reads this array by position, so an entry's
     * index is its id.
     */
    public static String[] TRADE = {"基础材料", "消费者必需品", "消费品常用品", "能源", "金融", "医疗保健",
            "工业", "信息技术", "电信服务", "公共事业", "地产业", "其他"};


    public static String getTrade(int id) {
        // No bounds check: an id below 0 or above 11 throws ArrayIndexOutOfBoundsException rather
        // than returning a fallback label.
        return TRADE[id];
    }


    public static String getUserType(String type) {
        // Null or empty input returns "" before any equals call, so a null type never reaches
        // type.equals.
        if (TextUtils.isEmpty(type)){
            return "";
        }

        if (type.equals("1")) {
            return "公司";
        }

        if (type.equals("2")) {
            return "个人";
        }

        return "";
    }

    public static String getUserType2(String type) {
        // Uses the same codes as getUserType but a different label for code "1"; the label for
        // code "2" is the same.
        if (TextUtils.isEmpty(type)){
            return "";
        }
        if (type.equals("1")) {
            return "企业";
        }

        if (type.equals("2")) {
            return "个人";
        }

        return "";
    }

    public static String getCredType(String type) {
        // Codes "1" to "5" each have a label; any other non-empty code falls through to "".
        if (TextUtils.isEmpty(type)){
            return "";
        }
        if (type.equals("1")) {
            return "身份证";
        }

        if (type.equals("2")) {
            return "军官证";
        }

        if (type.equals("3")) {
            return "港澳居民来往内地通行证";
        }

        if (type.equals("4")) {
            return "台胞证";
        }

        if (type.equals("5")) {
            return "护照";
        }
        return "";

    }


    public static String getCompany(String type) {
        // Company certificate codes "1" to "4" match the code and label pairs built by
        // getCompanyList.
        if (TextUtils.isEmpty(type)){
            return "";
        }
        if (type.equals("1")) {
            return "组织机构代码证";
        }

        if (type.equals("2")) {
            return "统一社会信用代码";
        }

        if (type.equals("3")) {
            return "工商注册号";
        }

        if (type.equals("4")) {
            return "税务登记证";
        }
        return "";
    }

    public static List<CurrencyB> getCustTypeList() {
        // Each entry pairs a display label with its code string, in the same code order as
        // getUserType2 ("1" then "2").
        List<CurrencyB> currencyList = new ArrayList<>();
        CurrencyB currencyB = new CurrencyB("企业", "1");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("个人", "2");
        currencyList.add(currencyB);
        return currencyList;
    }

    /**
     * 企业证件列表
     * @return
     */
    public static List<CurrencyB> getCompanyList() {
        List<CurrencyB> currencyList = new ArrayList<>();
        CurrencyB currencyB = new CurrencyB("组织机构代码证", "1");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("统一社会信用代码", "2");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("工商注册号", "3");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("税务登记证", "4");
        currencyList.add(currencyB);
        return currencyList;
    }

    public static List<CurrencyB> getCustList() {
        // Builds personal certificate options for codes "1" to "4" only; getCredType also labels
        // code "5".
        List<CurrencyB> currencyList = new ArrayList<>();
        CurrencyB currencyB = new CurrencyB("身份证", "1");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("军官证", "2");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("港澳居民来往内地通行证", "3");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("台胞证", "4");
        currencyList.add(currencyB);

        return currencyList;
    }

    /**
     * 根据客户类型返回证件列表
     * @param type
     * @return
     */
    public static List<CurrencyB> getClientCustList(String type) {
        // Type must be non-null, because a switch on a null String throws NullPointerException.
        // Customer type codes are first mapped to an internal index: "2" goes to 0, "1" to 1 and
        // "3" to 2; any other code leaves -1.
        int mType = -1;
        switch (type) {
            case "2":
                mType = 0;
                break;
            case "1":
                mType = 1;
                break;
            case "3":
                mType = 2;
                break;
        }
        // For example, type "1" gives index 1 and a one-entry list with code "3", while type "6"
        // keeps -1, matches no case and reaches the null return below.
        switch (mType){
            case 0:
                List<CurrencyB> currencyList = new ArrayList<>();
                CurrencyB currencyB = new CurrencyB("身份证", "1");
                currencyList.add(currencyB);
                currencyB = new CurrencyB("军官证", "2");
                currencyList.add(currencyB);
                return currencyList;
            case 1:
                List<CurrencyB> currencyList1 = new ArrayList<>();
                CurrencyB currencyB1 = new CurrencyB("营业执照", "3");
                currencyList1.add(currencyB1);
                return currencyList1;
            case 2:
                List<CurrencyB> currencyList2 = new ArrayList<>();
                CurrencyB currencyB2 = new CurrencyB("营业执照", "3");
                currencyList2.add(currencyB2);
                currencyB2 = new CurrencyB("其它", "4");
                currencyList2.add(currencyB2);
                return currencyList2;
        }
        return null;
    }


    public static String getClientCustType(String type) {
        // Calling "1".equals(type) instead of type.equals lets a null type fall through to the
        // placeholder instead of throwing.
        if ("1".equals(type)) {
            return "身份证";
        }

        if ("2".equals(type)) {
            return "军官证";
        }

        if ("3".equals(type)) {
            return "营业执照";
        }

        if ("4".equals(type)) {
            return "其它";
        }

        return "暂无证件类型";
    }


    /**
     * 根据客户类型返回每项item的背景色
     * @param unitType
     * @return
     */
    public static String getColorByUnitType(String unitType) {
        // Returns a hex color string for customer type codes "1", "2", "3" and "6", the same codes
        // getClientTypeList offers, and "" for any other code. A null unitType throws
        // NullPointerException from the switch.
        switch (unitType) {
            case "1":
                return "#15BC83";
            case "2":
                return "#FFC908";
            case "3":
                return "#539BFD";
            case "6":
                return "#F2725E";
        }
        return "";
    }

    /**
     * 根据类型值获取对应的unitType名称
     * @param type
     * @return
     */
    public static String getUnitType(String type) {
        // The returned label is the currency field of the first entry whose value equals type, so
        // if codes repeat, the earliest entry wins. Type must be non-null, because type.equals is
        // called on it.
        List<CurrencyB> lists = MyApplication.getTeamTypeList();
        for (CurrencyB l: lists) {
            if (type.equals(l.value)) {
                return l.currency;
            }
        }
        return "";
    }

    public static List<CurrencyB> getClientTypeList() {
        List<CurrencyB> currencyList = new ArrayList<>();
        CurrencyB currencyB = new CurrencyB("企业", "1");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("个人", "2");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("社会组织", "3");
        currencyList.add(currencyB);
        currencyB = new CurrencyB("自然人团队", "6");
        currencyList.add(currencyB);
        return currencyList;
    }

    public static String getClientType(String type) {
        // Accepts the same four codes that getClientTypeList lists. Unknown codes give "" and a
        // null type throws NullPointerException.
        switch (type) {
            case "2":
                return "个人";
            case "1":
                return "企业";
            case "3":
                return "社会组织";
            case "6":
                return "自然人团队";
        }
        return "";
    }

    public static String getErtificatesType(String type) {

        // Same code-to-label mapping as getCredType. Here, though, null, empty and unknown codes
        // all return the placeholder label rather than "".
        if ("1".equals(type)) {
            return "身份证";
        }

        if ("2".equals(type)) {
            return "军官证";
        }

        if ("3".equals(type)) {
            return "港澳居民来往内地通行证";
        }

        if ("4".equals(type)) {
            return "台胞证";
        }

        if ("5".equals(type)) {
            return "护照";
        }

        return "暂无证件类型";
    }
}
