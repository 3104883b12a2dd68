/*
 * Groups the string codes the app compares against status and type fields, each group marked by
 * its own comment, plus two side labels and an app identifier. Values repeat across groups, for
 * example "1" is both ACCOUNT_CONFIRM and PAUSED, so a code can only be read once its group is
 * known.
 */
package com.pelrario.oc.common;

public class Constant {

    //账号认证
    public static final String ACCOUNT_CONFIRM = "1";                //确认
    public static final String ACCOUNT_CHANGE_CONFIRM = "2";            //变更添加
    //提现
    public static final String ACCOUNT_TYPE_RECEIVABLE = "1";      //对公转账
    public static final String ACCOUNT_TYPE_PAYABLE = "2";          //对私转账
    //账户管理
    public static final String ACCOUNT_COMPAYNAME = "1";
    public static final String ACCOUNT_PERSON = "2";
    //账号认证状态
    public static final String INFORMATION_WRONG = "3";
    public static final String INFORMATION_WRONG_SUBMIT = "4";
    /**
     * ACCOUNT_INFORMATION_IS_WRONG and ACCOUNT_INFORMATION_MODIFIED_ONCE repeat the "3" and "4" of
     * the two INFORMATION_ constants above, so either name of each pair matches the same status.
     */
    public static final String ACCOUNT_INFORMATION_IS_WRONG = "3";
    public static final String ACCOUNT_INFORMATION_MODIFIED_ONCE = "4";
    //账号确认状态
    public static final String ACCOUNT_CONFIRMED = "1";
    public static final String ACCOUNT_TO_BE_CONFIRMED = "2";


    public static final String PAUSED = "1";                    //政策暂停
    public static final String TRANSFERABLE = "2";              //政策可流转
    public static final String CANCELED = "3";                  //政策作废
    /**
     * COMPLETED shares "2" with TRANSFERABLE and Circulation shares "3" with CANCELED, so one
     * policy status value matches two names; compare against the one the caller actually means.
     */
    public static final String COMPLETED = "2";                 //政策完成
    public static final String OFFSET = "4";                    //政策补点确认
    public static final String Circulation = "3";               //政策流转待确认
    public static final String PENDING_CIRCULATION = "0";
    /**
     * The FLOW_ values form their own sequence from 0 to 2, and the FUNDING_ values below use 0 to
     * 3 and 5, with no 4 defined.
     */
    public static final String FLOW_CIRCULATION = "0";          //流转待确认
    public static final String FLOW_ALREADY_TRANSFERABLE = "1"; //流已转可接流
    public static final String FLOW_TIMEOUT_CLOSURE = "2";      //流已转超时关闭
    public static final String TIMEOUT_CLOSURE = "4";           //政策超时关闭
    public static final String FUNDING_PENDING_LOAN = "1";      //资金待放款
    public static final String FUNDING_PENDING_BID_ACCEPTANCE = "0";//资金待接标
    public static final String FUNDING_FLOWING = "2";
    public static final String FUNDING_LOAN_FAILURE = "3";      //放款失败
    public static final String FUNDING_LOAN_SUCCESS = "5";      //放款成功


    public static final String RMB = "1";
    public static final String DOLLAR = "2";
    public static final String CIRCULATION = "1";

    public static final String STAY_CONFIRM = "1";              //待确认
    public static final String ALREADY_CONFIRM = "2";           //已确认

    public static final String LEFT = "left";
    public static final String RIGHT = "right";


    public static final String APP_ID = "YOUR_APP_ID";


}
