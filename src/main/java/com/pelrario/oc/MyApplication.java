package com.pelrario.oc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pelrario.oc.bean.ChangeOfficeB;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.OfficeRoleUser;
import com.pelrario.oc.bean.RealNameCompanyDetailB;
import com.pelrario.oc.new_2_1.bean.AgencyUnfreeze;
import com.pelrario.oc.util.TypeUtils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app object: holds the application context for code that has no screen at hand, the request
 * queue, and the session's state that the screens share (the logged-in user and office, the page
 * versions that pick each role's home, counters and the open screen stacks).
 */
public class MyApplication extends Application {
    public static Context mContext;
    public static PushAgent mPushAgent;
    private static RequestQueue httpQueues;

    /** The login reply (with the permissions that gate the screens' items) and its first user row. */
    public static LoginNewBean loginBean;
    private static LoginNewBean.DataBean loginUser;
    /** The office currently worked in (set from the office list or changeOffice). */
    private static ChangeOfficeB.DataBean.AcOfficeBean changeOfficeB;

    public static String urlAdd = "";
    /** Which home the roles get: "2.1" opens NMainActivity, "1.9" MainActivity. */
    public static String branchPageVersion = "2.1", stationPageVersion = "2.1", agencyPageVersion = "2.1";
    public static String BearerAccessToken, openId, loginType, waitAgency, waitUser, payPasswordIsEmpty;
    public static String organizationName, organizationId, winNumber, androidVersion, serviceCode, serviceVersionName;
    public static int infoNum;
    public static boolean isLogin, updatePersonMessagePhone;
    public static List<OfficeRoleUser> officeRoleUsers = new ArrayList<>();
    public static RealNameCompanyDetailB companyDetailB;
    public static AgencyUnfreeze agencyUnfreeze;
    public static List<Activity> grActivitylist = new ArrayList<>();
    public static List<Activity> tdActivitylist = new ArrayList<>();
    public static List<String> treeIdList = new ArrayList<>(), treeIdList2 = new ArrayList<>(), treeIdList3 = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mPushAgent = PushAgent.getInstance(this);
    }

    public static RequestQueue getHttpQueues() {
        if (httpQueues == null) {
            httpQueues = Volley.newRequestQueue(mContext);
        }
        return httpQueues;
    }

    public static LoginNewBean getLoginBean() {
        return loginBean;
    }

    public static void setLoginBean(LoginNewBean bean) {
        loginBean = bean;
    }

    public static LoginNewBean.DataBean getLoginUser() {
        return loginUser;
    }

    public static void setLoginUser(LoginNewBean.DataBean user) {
        loginUser = user;
    }

    public static ChangeOfficeB.DataBean.AcOfficeBean getChangeOfficeB() {
        return changeOfficeB;
    }

    public static void setChangeOfficeB(ChangeOfficeB.DataBean.AcOfficeBean office) {
        changeOfficeB = office;
    }

    /** The team (unit) types, by the codes the client types use. */
    public static List<CurrencyB> getTeamTypeList() {
        return TypeUtils.getClientTypeList();
    }

    /** Closes every open screen of the stacks and ends the process. */
    public static void exit(int code) {
        for (Activity activity : grActivitylist) {
            activity.finish();
        }
        for (Activity activity : tdActivitylist) {
            activity.finish();
        }
        System.exit(code);
    }
}
