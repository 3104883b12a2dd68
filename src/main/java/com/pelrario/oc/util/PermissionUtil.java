/*
 * Gates user actions on permission strings and on certification or audit status codes read from
 * the logged-in user and the current office held in MyApplication. The permission checks scan the
 * user's permission list for an exact match. The status checks switch on string codes where one
 * code passes and the rest fail, often after calling showAuthenticationDialog. That dialog sets
 * its texts from the dialog type and status code, and its confirm button either opens a real-name
 * or team certification activity or hands the status to a caller's DialogListener. The login bean
 * and current office must already be set in MyApplication before any check runs.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrario.oc.CallBack.DialogListener;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.ChangeOfficeB;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.contract.RealNameCompanyNo1Activity;
import com.pelrario.oc.contract.RealNamePersonalNoActivity;
import com.pelrario.oc.contract.RealNamePersonalphotographActivity;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.util.rxbus2.RxBus;

public class PermissionUtil {
    /**
     * 是否通过规则
     */
    public static boolean isProtocol = true;

    /**
     * 助理门禁权限
     */
    public static final String INQUIRY_SELECT = "inquiry:select";
    /**
     * Each constant is compared with plain equals against the strings from getPremissions, so a
     * value must match the user's list character for character, including case and the
     * colon-separated segments.
     */
    public static final String INQUIRY_SELECT_BACK = "ac:inquiry:selectBack";
    public static final String INQUIRY_DEL_HAND = "ac:inquiry:delHand";
    public static final String INQUIRY_EDIT = "ac:inquiry:edit";
    public static final String SHARE = "auth:platform:share";

    /**
     * 账单
     */
    public static final String ADD_RECIVE = "ac:recive:addRecive";
    public static final String DEL_PADDING_RECIVE = "ac:recive:delPaddingRecive";
    public static final String SELECT_PADDING_RECIVE = "ac:recive:selectPaddingRecive";
    public static final String ADD_PAYABLE = "ac:payable:addPayable";
    public static final String DEL_PADDING_PAYABLE = "ac:payable:delPaddingPayable";
    public static final String SELECT_PADDING_PAYABLE = "ac:payable:selectPaddingPayable";
    public static final String VIEW_RECIVE = "ac:recive:view";
    public static final String VIEW_PAYABLE = "ac:payable:view";
    public static final String EDIT_RECIVE = "ac:recive:editRecive";
    public static final String DELETE_RECIVE = "ac:recive:deleteRecive";
    public static final String OPT_RECIVE = "ac:recive:opt";
    public static final String EDIT_PAYABLE = "ac:payable:editPayable";
    public static final String DELETE_PAYBLE = "ac:payable:deletePayble";
    public static final String OPT_PAYABLE = "ac:payable:opt";

    /**
     * 客户数据
     */
    public static final String CUSTOMER_DEL_FOLLOW = "ac:customer:delFollow";
    public static final String CUSTOMER_FOLLOWMANAGER = "ac:customer:followManager";
    public static final String CUSTOMER_DELETE_FOLLOW = "ac:customer:deleteFollow";
    public static final String CUSTOMER_ADD_FOLLOW = "ac:customer:addFollow";
    public static final String CUSTOMER_VIEW = "ac:customer:select";          //查看
    public static final String CUSTOMER_ADD = "ac:customer:add";              //新建
    public static final String CUSTOMER_EDIT = "ac:customer:edit";            //编辑
    public static final String CUSTOMER_DELETE = "ac:customer:delete";        //删除
    public static final String CUSTOMER_REMOVE = "ac:customer:remove";        //移除

    /**
     * 消息门禁权限
     */
    public static final String MESSAGE_CENTER = "fb:info:view";             // 查看消息中心

    /**
     * 认证门禁权限
     */
    public static final String CERTIFICATION = "auth:platform:auth";            //实名/团队认证

    /**
     * 通讯录
     */
    public static final String OFFICE_VIEW = "auth:platform:officeView";       //查看
    public static final String CHANGE_OFFICE = "auth:platform:changeOffice";   //切换
    public static final String VIEW_OFFICE = "auth:platform:viewOffice";       //查看团队
    public static final String OPT_OFFICE = "auth:platform:optOffice";        //修改团队
    public static final String ADD_DEPART = "auth:platform:addDepart";        //新增
    public static final String EDIT_DEPART = "auth:platform:editDepart";       //编辑
    public static final String REMOVE_DEPART = "auth:platform:removeDepart";    //移除
    public static final String SET_MASTER = "auth:platform:setMaster";         //设置管理员
    public static final String SET_OFFICE = "auth:platform:setOffice";         //业务板块
    public static final String SELECT_STAFF = "auth:platform:selectStaff";       //查看员工
    public static final String ADD_STAFF = "auth:platform:addStaff";          //新增
    public static final String EDIT_STAFF = "auth:platform:editStaff";         //编辑
    public static final String DELETE_STAFF = "auth:platform:deleteStaff";      //删除

    /**
     * 报警
     */
    public static final String WARNING_SELECT = "ac:warning:select";        //网点负责人查看报警消息权限
    public static final String WARNING_SELECT_ROLE = "ac:warning:selectRole";  //网点负责人预设
    public static final String WARNING_SET_ROLE = "ac:warning:setRole";       //网点负责人预设

    /**
     * 自家客户权限
     */
    public static final String CUSTOME_EDIT_GROP = "ac:customer:editGrop";     //移动到其它资源组
    public static final String CUSTOMER_SELECT_GROP = "ac:customer:selectGrop";  //查看自家客户资源组
    public static final String CUSTOMER_ADD_GROP = "ac:customer:addGrop";      //添加自家客户资源组

    /**
     * 证书业务权限
     */
    public static final String CERTIFICATE_USE = "ac:certificate:use";
    public static final String CERTIFICATE_SELECT = "ac:certificate:select";
    public static final String CERTIFICATE_APPLY = "ac:certificate:apply";

    /**
     * 系统催款权限
     */
    public static final String COLLECTION_SELECT = "ac:collection:select";
    public static final String COLLECTION_ADD = "ac:collection:add";
    public static final String COLLECTION_SET = "ac:collection:set";
    public static final String COLLECTION_BUY = "ac:collection:buy";
    public static final String COLLECTION_STOP = "ac:collection:stop";

    /**
     * 申诉管理权限
     */
    public static final String APPEAL_ADD = "ac:appeal:add";
    public static final String APPEAL_EDIT = "ac:appeal:edit";
    public static final String APPEAL_REVOKE = "ac:appeal:revoke";
    public static final String APPEAL_SELECT = "ac:appeal:select";

    /**
     * 到件管理
     */
    public static final String DEL_ARRIVE = "ac:recive:delArrive";
    public static final String SELECT_ARRIVE = "ac:recive:selectArrive";

    /**
     * 判断用户权限
     */
    public static boolean isPermission(Context context, String permission) {
        boolean b = false;
        // Linear scan that stops at the first exact match, so duplicates in the list change
        // nothing; an empty list gives false and the no-permission toast.
        for (String perms : MyApplication.loginBean.getPremissions()) {
            if (permission.equals(perms)) {
                b = true;
                break;
            }
        }
        // The toast appears only on failure, so callers can simply return on false without showing
        // their own message.
        if (!b) {
            ToastUtils.showToast(context, "暂无权限");
        }
        return b;
    }

    public static boolean isPermissionNoToast(Context context, String permission) {
        // Same exact-match scan as isPermission but silent; use it wherever a false result must
        // not pop up a message.
        boolean b = false;
        for (String perms : MyApplication.loginBean.getPremissions()) {
            if (permission.equals(perms)) {
                b = true;
                break;
            }
        }
        return b;
    }


    /**
     * 判断用户是否实名/团队认证
     *
     * @return true 认证过  未认证false
     */
    public static boolean loginUserIsAuthentication(Context context) {
        // Status "2" passes at once. Codes "0", "1" and "3" open the real-name (type 1) dialog
        // before returning false. Any other code returns false with no dialog.
        LoginNewBean loginBean = MyApplication.getLoginBean();
        if (loginBean.getCertificationStatus().equals("2")) {
            return true;
        } else {
            switch (loginBean.getCertificationStatus()) {
                case "0":
                case "1":
                case "3":
                    showAuthenticationDialog(1, loginBean.getCertificationStatus(), context, null);
                    break;
            }
            return false;
        }
    }

    /**
     * 判断是否审核
     */
    public static boolean changeOfficeIsPass(Context context) {
        ChangeOfficeB.DataBean.AcOfficeBean changeOfficeB = MyApplication.getChangeOfficeB();
        // Identity tag "8" passes before the office status is even read. Tag "2" passes for codes
        // "0", "1" and "3", while other tags get the team (type 2) dialog for those codes. Code
        // "2" passes for everyone, and an unlisted code returns false silently. Example: tag "5"
        // with status "1" shows the under-review text and returns false.
        if (LoginNewActivity.IDENTITY_TAG != null && LoginNewActivity.IDENTITY_TAG.equals("8")) {
            return true;
        }

        switch (changeOfficeB.getOfficeInfo().getCertificationStatus()) {
            case "0": {
                if (LoginNewActivity.IDENTITY_TAG != null && LoginNewActivity.IDENTITY_TAG.equals("2")) {
                    return true;
                } else {
                    showAuthenticationDialog(2, changeOfficeB.getOfficeInfo().getCertificationStatus(), context, null);
                    return false;
                }
            }
            case "1": {
                if (LoginNewActivity.IDENTITY_TAG != null && LoginNewActivity.IDENTITY_TAG.equals("2")) {
                    return true;
                } else {
                    showAuthenticationDialog(2, changeOfficeB.getOfficeInfo().getCertificationStatus(), context, null);
                    return false;
                }
            }
            case "2": {
                return true;
            }
            case "3": {
                if (LoginNewActivity.IDENTITY_TAG != null && LoginNewActivity.IDENTITY_TAG.equals("2")) {
                    return true;
                } else {
                    showAuthenticationDialog(2, changeOfficeB.getOfficeInfo().getCertificationStatus(), context, null);
                    return false;
                }
            }

        }
        return false;
    }

    public static boolean changeOfficeIsAuthentication(Context context, int flag) {
        Log.e("dsadasda",flag+"");
        ChangeOfficeB.DataBean.AcOfficeBean changeOfficeB = MyApplication.getChangeOfficeB();
        // Same outcomes as changeOfficeIsPass for codes 0 to 3. Tags "2" and "8" are both checked
        // only inside the 0/1/3 branch, though, so with tag "8" an unlisted status code returns
        // false here but true in changeOfficeIsPass.
        switch (changeOfficeB.getOfficeInfo().getCertificationStatus()) {
            case "0":
            case "1":
            case "3":{
                if (LoginNewActivity.IDENTITY_TAG != null && (LoginNewActivity.IDENTITY_TAG.equals("2") || LoginNewActivity.IDENTITY_TAG.equals("8"))) {
                    return true;
                } else {
                    showAuthenticationDialog(2, changeOfficeB.getOfficeInfo().getCertificationStatus(), context, null);
                    return false;
                }
            }
            case "2": {
                return true;
            }

        }
        return false;

    }

    public static boolean AgencySupplementIsAuthentication(Context context, DialogListener dialogListener) {
        LoginNewBean.DataBean loginUser = MyApplication.getLoginUser();
        // Reads the login user's office audit state, not the current office's certification
        // status. Only "3" passes. "0", "1" and "2" show the supplement (type 3) dialog with the
        // caller's listener, whose callback fires only from the confirm button, which is visible
        // for "0" and "2". Unlisted codes return false silently.
        switch (loginUser.getOffice().getOfficeInfo().getAuditState()) {
            case "0":
            case "1":
            case "2": {
                showAuthenticationDialog(3, loginUser.getOffice().getOfficeInfo().getAuditState(), context, dialogListener);
                return false;
            }
            case "3": {
                return true;
            }

        }
        return false;
    }

    public static boolean AgencySupplementIsSubmit() {
        // Unlike AgencySupplementIsAuthentication, no dialog is shown, and states "1" to "3" all
        // count as submitted whether approved or not.
        switch (MyApplication.getLoginUser().getOffice().getOfficeInfo().getAuditState()) {
            case "0": {
                return false;
            }
            case "1":
            case "2":
            case "3": {
                return true;
            }

        }
        // only state "0" counts as not submitted
        return true;
    }

    public static boolean companyIsAuthentication(Context context) {
        // Silent form of the office check, with no dialog and no identity-tag bypass, so only
        // status "2" returns true.
        switch (MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus()) {
            case "0":
            case "1":
            case "3": {
                return false;
            }
            case "2": {
                return true;
            }

        }
        return false;
    }

    /**
     * 显示认证对话框
     *
     * @param type 1：实名认证 2：团队认证  3：补充资料
     * @param status 认证状态
     */
    private static void showAuthenticationDialog(int type, String status, Context context, DialogListener dialogListener) {
        int width = getScreenWidth(context);
        View view = DialogUtil.Companion.dialog1(context, R.layout.view_dialog);
        LinearLayout dialog_root_layout = view.findViewById(R.id.dialog_root_layout);
        ViewGroup.LayoutParams params = dialog_root_layout.getLayoutParams();
        // The dialog root takes 66% of the screen width, truncated by the int cast: a 1080 px
        // screen gives 712.8, stored as 712 px.
        params.width = (int) (width * 0.66);
        dialog_root_layout.setLayoutParams(params);
        TextView statusContent = view.findViewById(R.id.tv_certification_status_content);
        TextView content = view.findViewById(R.id.tv_certification__content);
        TextView left = view.findViewById(R.id.tv_cancel);
        TextView right = view.findViewById(R.id.tv_ok);
        // Type 3 uses audit-state codes 0/1/2, while types 1 and 2 use certification codes 0/1/3.
        // A code outside the matching set leaves the layout's default texts and button visibility
        // as they are.
        if (type==3){
            switch (status) {
                case "0":{
                   right.setVisibility(View.VISIBLE);
                    statusContent.setText("需要补充资料才能进行操作");
                    left.setText("下次补充");
                    right.setText("进行补充");
                    break;
                }
                case "1":{
                    statusContent.setText("补充资料审核中！请耐心等待！");
                    left.setText("知道了");
                    // Under review, only the dismiss button remains, so the confirm handler below
                    // is never reached with status "1".
                    right.setVisibility(View.GONE);
                    break;
                }
                case "2":{
                    String auditReason = "";
                    // The rejection reason comes from the current office when its office type is
                    // non-zero, otherwise from the login bean.
                    if (MyApplication.getChangeOfficeB().getOfficeType()!=0)
                        auditReason = MyApplication.getChangeOfficeB().getOfficeInfo().getAuditReason();
                    else
                        auditReason = MyApplication.getLoginBean().getAuditReason();
                    statusContent.setText("补充资料审核未通过!");
                    content.setText(auditReason);
                    left.setText("下次补充");
                    right.setText("重新补充");
                    right.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }else {
            switch (status) {
                case "0":{
                    right.setVisibility(View.VISIBLE);
                    statusContent.setText(type == 1 ? "需要实名认证才能进行操作" : "需要团队认证才能进行操作");
                    left.setText("下次认证");
                    right.setText("进行认证");
                    break;
                }
                case "1":{
                    statusContent.setText(type == 1 ? "实名认证审核中！请耐心等待！" : "团队认证审核中！请耐心等待！");
                    left.setText("知道了");
                    right.setVisibility(View.GONE);
                    break;
                }
                case "3":{
                    String auditReason = "";
                    // Same rule for the reason's source as in the type 3 rejection branch.
                    if (MyApplication.getChangeOfficeB().getOfficeType()!=0)
                        auditReason = MyApplication.getChangeOfficeB().getOfficeInfo().getAuditReason();
                    else
                        auditReason = MyApplication.getLoginBean().getAuditReason();
                    statusContent.setText(type == 1 ? "实名认证审核未通过!" : "团队认证审核未通过!");
                    content.setText(auditReason);
                    left.setText("下次认证");
                    right.setText("重新认证");
                    right.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Either button closes the dialog through DialogUtil. The cancel button first
                    // posts "0" on the default RxBus, and any exception from that post is ignored
                    // so the dismiss still runs.
                    RxBus.getDefault().post("0");
                } catch (Exception e) {
                }
                DialogUtil.Companion.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (type == 1) {
                    // Type 1 with status "0" opens RealNamePersonalphotographActivity. Status "3"
                    // opens RealNamePersonalNoActivity with extra flag=2. Status "1" can't get
                    // here because its confirm button is hidden.
                    if (!status.equals("0"))
                        intent = new Intent(MyApplication.mContext, RealNamePersonalNoActivity.class);
                    else
                        intent = new Intent(MyApplication.mContext, RealNamePersonalphotographActivity.class);
                    if (status.equals("3"))
                        intent.putExtra("flag",2);
                } else if(type==2){   //团队认证
                    // Type 2 opens RealNameCompanyNo1Activity for both reachable codes, adding
                    // flag=2 only for the rejected status "3".
                    intent = new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class);
                    if (status.equals("3"))
                        intent.putExtra("flag",2);
                }else if (type==3){
                    // Type 3 starts no activity. The listener receives the audit state, "0" or "2"
                    // given the hidden button for "1", and decides what to do next.
                    dialogListener.onDialogListener(status);
                }
                // For type 3 the intent is still null, so this guard keeps it away from
                // startActivity.
                if (type!=3)
                    context.startActivity(intent);
                DialogUtil.Companion.dismiss();
            }
        });


    }


    private static int getScreenWidth(Context context) {
        // Takes the default display's width in pixels from the WindowManager, which sizes the
        // dialog relative to the screen.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
