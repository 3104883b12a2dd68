/*
 * Static helpers that turn taps on workbench, home and audit icon tiles into screen launches,
 * build three-column icon grids, show an account-freeze prompt and map codes to labels.
 * WorkbenchClickeU and appAuditClicke first test the login user's saved permissions against the
 * tile, then route by app type to a web container, express page or placeholder, or else by sub
 * type code to one Activity. appHomeClicke routes the same way with no permission test. createCd
 * and createAdd hand item clicks to a caller-supplied listener. isFreeze stores its dialog target
 * in the static field x and shows a dialog through showHint, and the dialog callback reads x when
 * a button is tapped.
 */
package com.pelrario.oc.new_2_1.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrario.oc.CallBack.DialogListener;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.contract.RealNameCompanyActivity;
import com.pelrario.oc.contract.RealNameCompanyNo1Activity;
import com.pelrario.oc.contract.SubTeamsActivity;
import com.pelrario.oc.contract.SupplementaryInformationActivity;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.TheirCompany.NCommissionActivity;
import com.pelrario.oc.new_2_1.activity.TheirCompany.ToPublicActivity;
import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NCRECExpressActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOJReturnActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOldRemitActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletBookActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletTheirActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NUnfreezeActivity;
import com.pelrario.oc.new_2_1.activity.outlet.NUnfreezeDetailsActivity;
import com.pelrario.oc.new_2_1.activity.station.NConfigurationActivity;
import com.pelrario.oc.new_2_1.activity.station.NLateToFareActivity;
import com.pelrario.oc.new_2_1.activity.station.NQuickOverviewActivity;
import com.pelrario.oc.new_2_1.activity.station.NReceivableActivity;
import com.pelrario.oc.new_2_1.activity.station.NRefundActivity;
import com.pelrario.oc.new_2_1.activity.station.NReleaseFileActivity;
import com.pelrario.oc.new_2_1.activity.station.NRetreatAuditActivity;
import com.pelrario.oc.new_2_1.activity.station.NStationDataAnalysisActivity;
import com.pelrario.oc.new_2_1.activity.station.NStationDepositActivity;
import com.pelrario.oc.new_2_1.activity.station.NStationImportErrorActivity;
import com.pelrario.oc.new_2_1.activity.station.NStationLateDeliveryGoldOutletActivity;
import com.pelrario.oc.new_2_1.activity.station.NStationOutletActivity;
import com.pelrario.oc.new_2_1.activity.station.NStationWithholdActivity;
import com.pelrario.oc.new_2_1.activity.station.NSuperiorReleaseActivity;
import com.pelrario.oc.new_2_1.activity.station.NThawAuditActivity;
import com.pelrario.oc.new_2_1.activity.station.NTodayImportActivity;
import com.pelrario.oc.new_2_1.activity.substation.NAddBackHeadquartersActivity;
import com.pelrario.oc.new_2_1.activity.substation.NCollectionReceivablesActivity;
import com.pelrario.oc.new_2_1.activity.substation.NDataAnalysisActivity;
import com.pelrario.oc.new_2_1.activity.substation.NDataDownloadActivity;
import com.pelrario.oc.new_2_1.activity.substation.NErrorTimeAuditActivity;
import com.pelrario.oc.new_2_1.activity.substation.NHeadquartersOfficeTeamActivity;
import com.pelrario.oc.new_2_1.activity.substation.NHeadquartersStationTeamActivity;
import com.pelrario.oc.new_2_1.activity.substation.NImportErrorActivity;
import com.pelrario.oc.new_2_1.activity.substation.NImportErrorAuditActivity;
import com.pelrario.oc.new_2_1.activity.substation.NLateDeliveryGoldActivity;
import com.pelrario.oc.new_2_1.activity.substation.NRemitDataActivity;
import com.pelrario.oc.new_2_1.activity.substation.NSPingZActivity;
import com.pelrario.oc.new_2_1.activity.substation.NStatementHeadquartersActivity;
import com.pelrario.oc.new_2_1.activity.substation.NStationImportActivity;
import com.pelrario.oc.new_2_1.activity.substation.NSubstationDepositActivity;
import com.pelrario.oc.new_2_1.activity.substation.NTrainDepotDepositActivity;
import com.pelrario.oc.new_2_1.activity.substation.NTrainDepotImportErrorActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnderConstructionActivity;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataAcitivty;
import com.pelrario.oc.new_2_1.activity.substation.NUnpaidDataOutletAcitivty;
import com.pelrario.oc.new_2_1.activity.substation.NWarningProcessingActivity;
import com.pelrario.oc.new_2_1.activity.substation.NWarningProcessingStationActivity;
import com.pelrario.oc.new_2_1.bean.AppHomeIconBean;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.interfaces.NWorkClickListener;
import com.pelrario.oc.outlets.NewMessageNoticeOne;
import com.pelrario.oc.trainstation.ProxyDistributionA;
import com.pelrario.oc.trainstation.StationOutletsRelationA;
import com.pelrario.oc.trainstation.WindowsAnchoredListA;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.umeng.socialize.ShareAction;

import java.util.List;
import java.util.Map;

/**
 * Has no instance state and only static methods. The one shared value is the static field x, which
 * isFreeze writes and the dialog callback it builds reads later.
 */
public class BaseUtils {


    /**
     * Routes a workbench tile tap through four gates in order: the permission match, the app
     * version check, the repeat-click check, and finally dispatch on app type or sub type.
     * shareBoard is used only by the 1915, 1815 and 1715 sub types, where a null board means
     * nothing happens. workClickListener is never called directly. It is only invoked from the
     * dialog callback given to AgencySupplementIsAuthentication in the 30xx branches. Results of
     * screens opened with startActivityForResult come back to mActivity under request code 100.
     */
    public static void WorkbenchClickeU(Activity mActivity, NAllWorkbenchBean.NAllWorkbench appCenterBean, ShareAction shareBoard, NWorkClickListener workClickListener) {

        // The object saved under "loginResult" must be a User. If readObject gives back null,
        // calling getPremissions on it throws before any check runs, so this method needs a
        // completed login.
        List<String> permissionsPa  = ((User) ObjectSaveUtil.readObject(mActivity, "loginResult")).getPremissions();

        // The flag starts false, so any path that skips the loop below ends in the no-permission
        // toast at the bottom.
        boolean isExsitPa = false;
        // Three cases deny access at once: an empty tile permission, a null user permission list,
        // or an empty user permission list. The loop only runs when both sides have content.
        if(!StringUtils.isEmpty(appCenterBean.getPermission()) && permissionsPa != null && permissionsPa.size() > 0) {
            // Tests each of the user's permissions with contains against the tile's permission
            // value. Once one matches, the guard stops later entries from overwriting the true
            // result. Example: user permissions [p1, p2] against a tile value containing p2 leaves
            // the flag false after p1 and true after p2.
            for(int i = 0 ; i < permissionsPa.size() ; i ++){
                if(!isExsitPa) {
                    isExsitPa = appCenterBean.getPermission().contains(permissionsPa.get(i));
                }
            }

        }

        // The version check comes before the repeat-click check. A tile that this app version
        // cannot run returns with a toast and never reaches repeatClick3.
        if (isExsitPa) {

            // isUsable receives the tile's required app version. A false result shows a toast
            // asking the user to update, and the click ends there.
            if(!JurisdictionUtil.isUsable(appCenterBean.getAppVersion())){
                ToastUtils.showToast(mActivity , "当前版本不支持该功能，请先更新！");
                return;
            }

            // Passing the sub type through nullToString turns a null into a string, so
            // repeatClick3 always gets a non-null key. The switch below converts the same value
            // the same way.
            String appSubType = StringUtils.nullToString(appCenterBean.getAppSubType()).toString();
            // A false result from repeatClick3 ends the tap silently, with no toast and no launch.
            // App types 3, 4 and 9 are also covered because this gate comes before the type
            // dispatch.
            if(!RepeatClickUtils.repeatClick3(appSubType)){
                return;
            }

            // equals is called directly on getAppType, so a tile must carry a non-null app type.
            // Types 3, 4 and 9 are settled here, and the sub type is only read when the app type
            // is none of them.
            if(appCenterBean.getAppType().equals("3")){

                // Type 3 opens the web container with the tile's service URL under "url" and its
                // name under "title". Type 4 does the same with the express page.
                Intent intent = new Intent(mActivity,  NBaseX5WebActivity.class);
                intent.putExtra("url" , appCenterBean.getServiceUrl());
                intent.putExtra("title" , appCenterBean.getName());
                mActivity.startActivity(intent);
            }else if(appCenterBean.getAppType().equals("4")){
                Intent intent = new Intent(mActivity, NCRECExpressActivity.class);
                intent.putExtra("url", appCenterBean.getServiceUrl());
                intent.putExtra("title", appCenterBean.getName());
                mActivity.startActivity(intent);

            }else if(appCenterBean.getAppType().equals("9")){
                // Type 9 opens the placeholder screen and passes only the tile name as its title.
                Intent intent = new Intent(mActivity, NUnderConstructionActivity.class);
                intent.putExtra("title", appCenterBean.getName());
                mActivity.startActivity(intent);
            }else{
                // intent is shared by every case below and starts null. Each case that uses it
                // assigns a fresh Intent before it adds extras.
                Intent intent = null;
                // Sub types fall into code groups: 20xx and 40xx, then 19xx, 18xx and 17xx, then
                // 30xx. Several codes in different groups open the same screen with different
                // extras. Any code not listed reaches the default branch and opens the
                // placeholder.
                switch (StringUtils.nullToString(appCenterBean.getAppSubType()).toString()){
                    case "2001":
                        // 2001 opens the import screen with no extras. 4002 opens the same screen
                        // in the same way.
                        mActivity.startActivity(new Intent(mActivity, NTodayImportActivity.class));
                        break;
                    case "2002":
                        intent = new Intent(mActivity, NStationImportErrorActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "2003":
                        intent = new Intent(mActivity, StationOutletsRelationA.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "2004":
                        mActivity.startActivity(new Intent(mActivity, WindowsAnchoredListA.class));
                        break;
                    case "2006":
                        mActivity.startActivity(new Intent(mActivity, NStationDataAnalysisActivity.class));
                        break;
                    case "2005":
                        mActivity.startActivity(new Intent(mActivity, NStationLateDeliveryGoldOutletActivity.class));
                        break;
                    case "2007":
                        intent = new Intent(mActivity, NDataDownloadActivity.class);
                        // role 1 is the value given to the data download screen from this group.
                        // 4005 passes 2, and 1908, 1808 and 1708 use the same screen.
                        intent.putExtra("role",1);
                        mActivity.startActivity(intent);
                        break;
                    case "2008":
                        intent = new Intent(mActivity, NWarningProcessingStationActivity.class);
                        intent.putExtra("type", 1);
                        mActivity.startActivity(intent);
                        break;
                    case "2009":
                        // The office must be loaded in MyApplication with its office info. A null
                        // certification status would make the String switch below throw a
                        // NullPointerException, since Java does not allow switching on a null
                        // String.
                        String stringAuth = MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus();
                        int authNo = 0 ;
                        // Remaps the status string to the dispatch number, swapping 2 and 3.
                        // Example: "2" gives 3, which opens the company screen with type 2 and no
                        // further check. "3" gives 2, which requires
                        // changeOfficeIsAuthentication(…, 4) and passes type 3. Any other string
                        // gives -1.
                        switch (stringAuth){
                            case "0":
                                authNo = 0 ;
                                break;
                            case "1":
                                authNo = 1 ;
                                break;
                            case "2":
                                authNo = 3 ;
                                break;
                            case "3":
                                authNo = 2 ;
                                break;
                            default:
                                authNo = -1 ;
                                break;
                        }
                        // The remapped number picks the flow. -1 matches no case, so an unknown
                        // status does nothing and shows nothing.
                        switch (authNo){
                            case 0:
                                // Status 0 opens the first real-name step only if the user holds
                                // the platform auth permission. The Intent is built on the
                                // application context but started from mActivity, so the result
                                // returns to mActivity under request code 100.
                                if(PermissionUtil.isPermission(MyApplication.mContext , "auth:platform:auth")) {
                                    mActivity.startActivityForResult(new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class), 100);
                                }
                                break;
                            case 1:
                                // Status 1 asks changeOfficeIsAuthentication with 3 and opens the
                                // company screen with flag 2 and type 1 only when that call
                                // returns true.
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 3)){
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 1);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 2:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 4)){
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 3);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 3:
                                // Remapped value 3, from status "2", opens the company screen with
                                // type 2 and no permission or authentication check.
                                intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 2);
                                mActivity.startActivityForResult(intent, 100);
                                break;
                        }
                        break;
                    case "2010":
                        // 2010 opens the message notice screen. 4008, 1916, 1816, 1716 and 3009
                        // open it the same way.
                        mActivity.startActivity(new Intent(mActivity, NewMessageNoticeOne.class));
                        break;
                    case "2011":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "2012":
                        intent = new Intent(mActivity, NReleaseFileActivity.class);
                        intent.putExtra("type", 2);
                        mActivity.startActivity(intent);
                        break;
                    case "2013":
                        intent = new Intent(mActivity, NUnpaidDataOutletAcitivty.class);
                        // queryDate is taken from DateUtils.getTime at tap time. The office id and
                        // name come from static MyApplication fields, so they reflect whatever
                        // office is current when the tile is tapped. 4006 builds the identical
                        // intent.
                        intent.putExtra("queryDate", DateUtils.getTime());
                        intent.putExtra("trainOfficeId", MyApplication.organizationId);
                        intent.putExtra("trainOfficeName", MyApplication.organizationName);
                        intent.putExtra("type", 2);
                        mActivity.startActivity(intent);
                        break;
                    case "2014":
                        intent = new Intent(mActivity, NStationWithholdActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "2015":
                        intent = new Intent(mActivity, NQuickOverviewActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        // The whole workbench bean goes in as an extra, so NAllWorkbench must be
                        // Serializable or Parcelable for this putExtra overload. "type" is a
                        // String here, "1", not an int. The receiver has to read it as a string.
                        // 1923 and 1723 pass "2", and 1820 passes "3".
                        intent.putExtra("appCenter",appCenterBean);
                        intent.putExtra("type", "1");
                        mActivity.startActivity(intent);
                        break;

                    // 40xx codes reuse several 20xx targets: 4001 opens the station outlet list,
                    // and 4002 to 4006 repeat the targets of 2001, 2005, 2006, 2007 and 2013, with
                    // role 2 in place of role 1 for the download screen.
                    case "4001":
                        mActivity.startActivity(new Intent(mActivity, NStationOutletActivity.class));
                        break;
                    case "4002":
                        mActivity.startActivity(new Intent(mActivity, NTodayImportActivity.class));
                        break;
                    case "4003":
                        mActivity.startActivity(new Intent(mActivity, NStationLateDeliveryGoldOutletActivity.class));
                        break;
                    case "4004":
                        mActivity.startActivity(new Intent(mActivity, NStationDataAnalysisActivity.class));
                        break;
                    case "4005":
                        intent = new Intent(mActivity, NDataDownloadActivity.class);
                        intent.putExtra("role",2);
                        mActivity.startActivity(intent);
                        break;
                    case "4006":
                        intent = new Intent(mActivity, NUnpaidDataOutletAcitivty.class);
                        intent.putExtra("queryDate", DateUtils.getTime());
                        intent.putExtra("trainOfficeId", MyApplication.organizationId);
                        intent.putExtra("trainOfficeName", MyApplication.organizationName);
                        intent.putExtra("type", 2);
                        mActivity.startActivity(intent);
                        break;
                    case "4007":
                        // The same status remapping and dispatch as the 2009 branch, with the same
                        // request code 100.
                        String stringAuth2 = MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus();
                        int authNo2 = 0 ;
                        switch (stringAuth2){
                            case "0":
                                authNo2 = 0 ;
                                break;
                            case "1":
                                authNo2 = 1 ;
                                break;
                            case "2":
                                authNo2 = 3 ;
                                break;
                            case "3":
                                authNo2 = 2 ;
                                break;
                            default:
                                authNo2 = -1 ;
                                break;
                        }
                        switch (authNo2){
                            case 0:
                                if(PermissionUtil.isPermission(MyApplication.mContext , "auth:platform:auth")) {
                                    mActivity.startActivityForResult(new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class), 100);
                                }
                                break;
                            case 1:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 3)){
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 1);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 2:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 4)){
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 3);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 3:
                                intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 2);
                                mActivity.startActivityForResult(intent, 100);
                                break;
                        }
                        break;
                    case "4008":
                        mActivity.startActivity(new Intent(mActivity, NewMessageNoticeOne.class));
                        break;
                    case "4009":
                        intent = new Intent(mActivity, NReleaseFileActivity.class);
                        intent.putExtra("type", 2);
                        mActivity.startActivity(intent);
                        break;
                    case "4010":
                        intent = new Intent(mActivity, NConfigurationActivity.class);
                        // Unlike most cases, the title here is the raw name with no nullToString,
                        // so a null name reaches the screen as a null extra. 4012 and 4013 do the
                        // same.
                        intent.putExtra("title",appCenterBean.getName());
                        mActivity.startActivity(intent);
                        break;
                    case "4011":
                        mActivity.startActivity(new Intent(mActivity, NReceivableActivity.class));
                        break;
                    case "4012":
                        intent = new Intent(mActivity, NCommissionActivity.class);
                        intent.putExtra("title",appCenterBean.getName());
                        mActivity.startActivity(intent);
                        break;
                    case "4013":
                        intent = new Intent(mActivity, ToPublicActivity.class);
                        intent.putExtra("title",appCenterBean.getName());
                        mActivity.startActivity(intent);
                        break;

                    // 19xx codes. 18xx and 17xx follow the same layout code for code. 1803 opens
                    // the train depot import error screen where 1903 and 1703 open the general
                    // one. The 18xx group ends at 1820, its quick overview with type "3", while
                    // 19xx and 17xx run to 23.
                    case "1901":
                        mActivity.startActivity(new Intent(mActivity, NRemitDataActivity.class));
                        break;
                    case "1902":
                        mActivity.startActivity(new Intent(mActivity, NStationImportActivity.class));
                        break;
                    case "1903":
                        mActivity.startActivity(new Intent(mActivity, NImportErrorActivity.class));
                        break;
                    case "1904":
                        mActivity.startActivity(new Intent(mActivity, NLateDeliveryGoldActivity.class));
                        break;
                    case "1905":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1906":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1907":
                        // 1907 opens the data analysis screen with no extras, as 1807 and 1707 do.
                        mActivity.startActivity(new Intent(mActivity, NDataAnalysisActivity.class));
                        break;
                    case "1908":
                        intent = new Intent(mActivity, NDataDownloadActivity.class);
                        mActivity.startActivity(intent);
                        intent.putExtra("role",0);
                        break;
                    case "1909":
                        mActivity.startActivity(new Intent(mActivity, NWarningProcessingActivity.class));
                        break;
                    case "1910":
                        // 1910 opens collection receivables, and 1810 and 1710 match it.
                        mActivity.startActivity(new Intent(mActivity, NCollectionReceivablesActivity.class));
                        break;
                    case "1911":
                        try{
                            // The first choice is to switch the main screen's home role to "6"
                            // through its static instance. Any exception, such as a
                            // NullPointerException when that static instance is null, falls back
                            // to opening the headquarters statement screen.
                            NMainActivity.nMainActivity.homeRole("6");
                        }catch (Exception e){
                            mActivity.startActivity(new Intent(mActivity, NStatementHeadquartersActivity.class));
                        }
                        break;
                    case "1912":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1913":
                        // Reads the office bean saved under "mainAccountMapSetting". When it is
                        // absent, SubTeamsActivity still opens, just without a ParentId extra.
                        LoginNewBean.DataBean.OfficeBean officeBean3 = (LoginNewBean.DataBean.OfficeBean) ObjectSaveUtil.readObject(MyApplication.mContext, "mainAccountMapSetting");

                        Intent intentData4=new Intent(mActivity, SubTeamsActivity.class);
                        if(officeBean3 != null) {
                            intentData4.putExtra("ParentId", officeBean3.getId());
                        }
                        // Started for result with request code 100, the same code the
                        // certification screens use, so mActivity's result handler receives both
                        // under that one code.
                        mActivity.startActivityForResult(intentData4, 100);
                        break;
                    case "1914":
                        // The same status remapping and dispatch as the 2009 branch.
                        String stringAuth5 = MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus();
                        int authNo5 = 0 ;
                        switch (stringAuth5){
                            case "0":
                                authNo5 = 0 ;
                                break;
                            case "1":
                                authNo5 = 1 ;
                                break;
                            case "2":
                                authNo5 = 3 ;
                                break;
                            case "3":
                                authNo5 = 2 ;
                                break;
                            default:
                                authNo5 = -1 ;
                                break;
                        }
                        switch (authNo5){
                            case 0:
                                if(PermissionUtil.isPermission(MyApplication.mContext , "auth:platform:auth")) {
                                    mActivity.startActivityForResult(new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class), 100);
                                }
                                break;
                            case 1:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 3)) {
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 1);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 2:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 4)) {
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 3);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 3:
                                intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 2);
                                mActivity.startActivityForResult(intent, 100);
                                break;
                        }
                        break;
                    case "1915":
                        // The share board opens only when the caller supplied one. Otherwise this
                        // tap does nothing.
                        if(shareBoard != null){shareBoard.open();}
                        break;
                    case "1916":
                        mActivity.startActivity(new Intent(mActivity, NewMessageNoticeOne.class));
                        break;
                    case "1917":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1918":
                        mActivity.startActivity(new Intent(mActivity, NUnpaidDataAcitivty.class));
                        break;
                    case "1919":
                        intent = new Intent(mActivity, NReleaseFileActivity.class);
                        // Release file type 1 is used by 1919, 1819 and 1719. The 2012 and 4009
                        // codes pass type 2.
                        intent.putExtra("type", 1);
                        mActivity.startActivity(intent);
                        break;
                    case "1920":
                        // 1920 and 1720 open the same screen with the tile name as title. Audit
                        // codes 907 and 104 reach it through appAuditClicke.
                        intent = new Intent(mActivity, NSPingZActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1921":
                        // 1921 and 1721 open the error time audit screen, which appAuditClicke
                        // also opens for 905 and 102.
                        intent = new Intent(mActivity, NErrorTimeAuditActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1922":
                        intent = new Intent(mActivity, NAddBackHeadquartersActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1923":
                        intent = new Intent(mActivity, NQuickOverviewActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        intent.putExtra("appCenter",appCenterBean);
                        // "type" is passed as the String "2", the same value 1723 uses. 2015
                        // passes "1" and 1820 passes "3".
                        intent.putExtra("type", "2");
                        mActivity.startActivity(intent);
                        break;

                    case "1801":
                        mActivity.startActivity(new Intent(mActivity, NRemitDataActivity.class));
                        break;
                    case "1802":
                        mActivity.startActivity(new Intent(mActivity, NStationImportActivity.class));
                        break;
                    case "1803":
                        // This is the one 18xx target that differs from its 19xx twin: the train
                        // depot variant of the import error screen.
                        mActivity.startActivity(new Intent(mActivity, NTrainDepotImportErrorActivity.class));
                        break;
                    case "1804":
                        mActivity.startActivity(new Intent(mActivity, NLateDeliveryGoldActivity.class));
                        break;
                    case "1805":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1806":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1807":
                        mActivity.startActivity(new Intent(mActivity, NDataAnalysisActivity.class));
                        break;
                    case "1808":
                        intent = new Intent(mActivity, NDataDownloadActivity.class);
                        mActivity.startActivity(intent);
                        intent.putExtra("role",0);
                        break;
                    case "1809":
                        mActivity.startActivity(new Intent(mActivity, NWarningProcessingActivity.class));
                        break;
                    case "1810":
                        mActivity.startActivity(new Intent(mActivity, NCollectionReceivablesActivity.class));
                        break;
                    case "1811":
                        try{
                            NMainActivity.nMainActivity.homeRole("6");
                        }catch (Exception e){
                            mActivity.startActivity(new Intent(mActivity, NStatementHeadquartersActivity.class));
                        }
                        break;
                    case "1812":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1813":
                        LoginNewBean.DataBean.OfficeBean officeBean = (LoginNewBean.DataBean.OfficeBean) ObjectSaveUtil.readObject(MyApplication.mContext, "mainAccountMapSetting");

                        Intent intentData2=new Intent(mActivity, SubTeamsActivity.class);
                        if(officeBean != null) {
                            intentData2.putExtra("ParentId", officeBean.getId());
                        }
                        mActivity.startActivityForResult(intentData2, 100);
                        break;
                    case "1814":
                        String stringAuth3 = MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus();
                        int authNo3 = 0 ;
                        switch (stringAuth3){
                            case "0":
                                authNo3 = 0 ;
                                break;
                            case "1":
                                authNo3 = 1 ;
                                break;
                            case "2":
                                authNo3 = 3 ;
                                break;
                            case "3":
                                authNo3 = 2 ;
                                break;
                            default:
                                authNo3 = -1 ;
                                break;
                        }
                        switch (authNo3){
                            case 0:
                                if(PermissionUtil.isPermission(MyApplication.mContext , "auth:platform:auth")) {
                                    mActivity.startActivityForResult(new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class), 100);
                                }
                                break;
                            case 1:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 3)) {
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 1);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 2:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 4)) {
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 3);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 3:
                                intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 2);
                                mActivity.startActivityForResult(intent, 100);
                                break;
                        }
                        break;
                    case "1815":
                        if(shareBoard != null){shareBoard.open();}
                        break;
                    case "1816":
                        mActivity.startActivity(new Intent(mActivity, NewMessageNoticeOne.class));
                        break;
                    case "1817":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1818":
                        mActivity.startActivity(new Intent(mActivity, NUnpaidDataAcitivty.class));
                        break;
                    case "1819":
                        intent = new Intent(mActivity, NReleaseFileActivity.class);
                        intent.putExtra("type", 1);
                        mActivity.startActivity(intent);
                        break;
                    case "1820":
                        intent = new Intent(mActivity, NQuickOverviewActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        intent.putExtra("appCenter",appCenterBean);
                        // The 18xx quick overview passes type "3", the only code that does.
                        intent.putExtra("type", "3");
                        mActivity.startActivity(intent);
                        break;
                    case "1701":
                        // 17xx codes match the 19xx codes one for one, including the quick
                        // overview with type "2".
                        mActivity.startActivity(new Intent(mActivity, NRemitDataActivity.class));
                        break;
                    case "1702":
                        mActivity.startActivity(new Intent(mActivity, NStationImportActivity.class));
                        break;
                    case "1703":
                        mActivity.startActivity(new Intent(mActivity, NImportErrorActivity.class));
                        break;
                    case "1704":
                        mActivity.startActivity(new Intent(mActivity, NLateDeliveryGoldActivity.class));
                        break;
                    case "1705":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1706":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1707":
                        mActivity.startActivity(new Intent(mActivity, NDataAnalysisActivity.class));
                        break;
                    case "1708":
                        intent = new Intent(mActivity, NDataDownloadActivity.class);
                        mActivity.startActivity(intent);
                        intent.putExtra("role",0);
                        break;
                    case "1709":
                        mActivity.startActivity(new Intent(mActivity, NWarningProcessingActivity.class));
                        break;
                    case "1710":
                        mActivity.startActivity(new Intent(mActivity, NCollectionReceivablesActivity.class));
                        break;
                    case "1711":
                        try{
                            NMainActivity.nMainActivity.homeRole("6");
                        }catch (Exception e){
                            mActivity.startActivity(new Intent(mActivity, NStatementHeadquartersActivity.class));
                        }
                        break;
                    case "1712":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1713":
                        LoginNewBean.DataBean.OfficeBean officeBean2 = (LoginNewBean.DataBean.OfficeBean) ObjectSaveUtil.readObject(MyApplication.mContext, "mainAccountMapSetting");

                        Intent intentData3=new Intent(mActivity, SubTeamsActivity.class);
                        if(officeBean2 != null) {
                            intentData3.putExtra("ParentId", officeBean2.getId());
                        }
                        mActivity.startActivityForResult(intentData3, 100);
                        break;
                    case "1714":
                        // The same status remapping and dispatch as the 2009 branch.
                        String stringAuth4 = MyApplication.getChangeOfficeB().getOfficeInfo().getCertificationStatus();
                        int authNo4 = 0 ;
                        switch (stringAuth4){
                            case "0":
                                authNo4 = 0 ;
                                break;
                            case "1":
                                authNo4 = 1 ;
                                break;
                            case "2":
                                authNo4 = 3 ;
                                break;
                            case "3":
                                authNo4 = 2 ;
                                break;
                            default:
                                authNo4 = -1 ;
                                break;
                        }
                        switch (authNo4){
                            case 0:
                                if(PermissionUtil.isPermission(MyApplication.mContext , "auth:platform:auth")) {
                                    mActivity.startActivityForResult(new Intent(MyApplication.mContext, RealNameCompanyNo1Activity.class), 100);
                                }
                                break;
                            case 1:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 3)) {
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 1);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 2:
                                if(PermissionUtil.changeOfficeIsAuthentication(mActivity , 4)) {
                                    intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("type", 3);
                                    mActivity.startActivityForResult(intent, 100);
                                }
                                break;
                            case 3:
                                intent = new Intent(mActivity, RealNameCompanyActivity.class);
                                intent.putExtra("flag", 2);
                                intent.putExtra("type", 2);
                                mActivity.startActivityForResult(intent, 100);
                                break;
                        }
                        break;
                    case "1715":
                        // As in 1915, the share board opens only when it is non-null.
                        if(shareBoard != null){shareBoard.open();};
                        break;
                    case "1716":
                        mActivity.startActivity(new Intent(mActivity, NewMessageNoticeOne.class));
                        break;
                    case "1717":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1718":
                        mActivity.startActivity(new Intent(mActivity, NUnpaidDataAcitivty.class));
                        break;
                    case "1719":
                        intent = new Intent(mActivity, NReleaseFileActivity.class);
                        intent.putExtra("type", 1);
                        mActivity.startActivity(intent);
                        break;
                    case "1720":
                        intent = new Intent(mActivity, NSPingZActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1721":
                        intent = new Intent(mActivity, NErrorTimeAuditActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1722":
                        intent = new Intent(mActivity, NAddBackHeadquartersActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "1723":
                        intent = new Intent(mActivity, NQuickOverviewActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        intent.putExtra("appCenter",appCenterBean);
                        intent.putExtra("type", "2");
                        mActivity.startActivity(intent);
                        break;

                    // 30xx codes mostly sit behind AgencySupplementIsAuthentication. When it
                    // returns true, the screen opens at once. The listener handed to it takes the
                    // other path, and runs only if that utility calls it back. 3005, 3008, 3009
                    // and 3010 skip the gate.
                    case "3001":
                        if(PermissionUtil.AgencySupplementIsAuthentication(mActivity, new DialogListener() {
                            @Override
                            public void onDialogListener(String type) {
                                // type must be non-null because equals is called on it. "0"
                                // selects tag "20" and any other value selects "2". Example: a
                                // callback with "1" sets the tag to "2".
                                if(type.equals("0")){
                                    // The tag is a static field on
                                    // SupplementaryInformationActivity and is written before
                                    // onNWorkClickListener runs, so anything that listener opens
                                    // already sees the new value.
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                // workClickListener is captured from the method's parameters and
                                // must be non-null by the time the dialog calls back, or this line
                                // throws.
                                workClickListener.onNWorkClickListener();
                            }
                        })){
                            intent = new Intent(mActivity, NUnderConstructionActivity.class);
                            intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                            mActivity.startActivity(intent);
                        }
                        break;
                    case "3002":
                        if(PermissionUtil.AgencySupplementIsAuthentication(mActivity, new DialogListener() {
                            @Override
                            public void onDialogListener(String type) {
                                if(type.equals("0")){
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                workClickListener.onNWorkClickListener();
                            }
                        })){
                            intent = new Intent(mActivity, NUnderConstructionActivity.class);
                            intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                            mActivity.startActivity(intent);
                        }
                        break;
                    case "3003":
                        if(PermissionUtil.AgencySupplementIsAuthentication(mActivity, new DialogListener() {
                            @Override
                            public void onDialogListener(String type) {
                                if(type.equals("0")){
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                workClickListener.onNWorkClickListener();
                            }
                        })){
                            // 3003 opens the return screen only when the gate returns true.
                            mActivity.startActivity(new Intent(mActivity, NOJReturnActivity.class));
                        }
                        break;
                    case "3004":
                        if(PermissionUtil.AgencySupplementIsAuthentication(mActivity, new DialogListener() {
                            @Override
                            public void onDialogListener(String type) {
                                if(type.equals("0")){
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                workClickListener.onNWorkClickListener();
                            }
                        })){
                            // 3004 passes type 1 plus the tile name to the superior release
                            // screen.
                            intent = new Intent(mActivity, NSuperiorReleaseActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                            mActivity.startActivity(intent);
                        }
                        break;
                    case "3005":
                        // 3005 and 3008 open the placeholder with no authentication gate.
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "3006":
                        if(PermissionUtil.AgencySupplementIsAuthentication(mActivity, new DialogListener() {
                            @Override
                            public void onDialogListener(String type) {
                                if(type.equals("0")){
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                workClickListener.onNWorkClickListener();
                            }
                        })){
                            // 3006 opens the old remittance screen behind the same gate.
                            mActivity.startActivity(new Intent(mActivity, NOldRemitActivity.class));
                        }
                        break;
                    case "3007":
                        if(PermissionUtil.AgencySupplementIsAuthentication(mActivity, new DialogListener() {
                            @Override
                            public void onDialogListener(String type) {
                                if(type.equals("0")){
                                    SupplementaryInformationActivity.IDINTENT_TAG = "20";
                                } else {
                                    SupplementaryInformationActivity.IDINTENT_TAG = "2";
                                }
                                workClickListener.onNWorkClickListener();
                            }
                        })){
                            intent = new Intent(mActivity, NUnderConstructionActivity.class);
                            intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                            mActivity.startActivity(intent);
                        }
                        break;
                    case "3008":
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",StringUtils.nullToString(appCenterBean.getName()).toString());
                        mActivity.startActivity(intent);
                        break;
                    case "3009":
                        mActivity.startActivity(new Intent(mActivity, NewMessageNoticeOne.class));
                        break;
                    case "3010":
                        // 3010 opens the outlet's own-company screen with no gate and no extras.
                        mActivity.startActivity(new Intent(mActivity, NOutletTheirActivity.class));
                        break;
                    // 3012 is matched on purpose so that it does not fall into the default
                    // placeholder. The tap does nothing.
                    case "3012":
                        break;
                    default:
                        // Any other sub type opens the placeholder titled with the raw tile name,
                        // which may be null.
                        intent = new Intent(mActivity, NUnderConstructionActivity.class);
                        intent.putExtra("title",appCenterBean.getName());
                        mActivity.startActivity(intent);
                        break;
                }
            }
        } else {
            // Reached when no user permission matched the tile. The toast tells the user they lack
            // permission, and nothing opens.
            ToastUtils.showToast(mActivity, "没有权限!");
        }
    }

    /**
     * Maps a role code to a fixed Chinese display label.
     */
    public static String getRoleNameToType(String roleType){
        String roleTypeC = "";
        // A null roleType makes this String switch throw a NullPointerException. Code "4", the
        // empty string and any other unlisted code return the empty string set above.
        switch (roleType){
            case "0" :
                roleTypeC = "个人第一次登录" ;
                break;
            case "1" :
                roleTypeC = "个人" ;
                break;
            case "2" :
                roleTypeC = "车站" ;
                break;
            case "3" :
                roleTypeC = "代售点" ;
                break;
            case "5" :
                roleTypeC = "所属公司" ;
                break;
            case "6" :
                roleTypeC = "总局" ;
                break;
            case "7" :
                roleTypeC = "集团" ;
                break;
        }
        return roleTypeC;
    }

    /**
     * Gives the RecyclerView a three-column grid and an adapter that shows each AppHomeIconBean as
     * an image over a title. The caller's listener receives the item clicks.
     */
    public static void createCd(RecyclerView recyclerView, Context context,
                                List<AppHomeIconBean> list, BaseRecycleAdapter.OnItemClickListener listener) {

        // Three columns means items fill row by row. Example: 7 items give rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter inflates n_app_home_icon_item for each entry of list. It is given the
        // caller's list directly.
        BaseRecycleAdapter recycleAdapter = new BaseRecycleAdapter<AppHomeIconBean>(context, R.layout.n_app_home_icon_item, list) {

            public void convert(BaseRecycleHolder holder, AppHomeIconBean item, int position) {

                ImageView imageView = holder.getView(R.id.img);
                TextView text = holder.getView(R.id.text);

                // The image URL is a fixed base address with the item's icon value appended. The
                // context parameter is captured by this anonymous class, so it stays effectively
                // final.
                Glide.with(context).load("https://assets.example/frd/" + item.getIcon()).into(imageView);
                text.setText(item.getTitle());

            }
        };
        // The click listener is set before the adapter is attached, so clicks work from the first
        // layout.
        recycleAdapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(recycleAdapter);
    }


    /**
     * Routes a home tile tap without a permission or version check. The context must allow
     * starting activities. None of these intents add FLAG_ACTIVITY_NEW_TASK, so callers pass an
     * Activity context.
     */
    public static void appHomeClicke(AppHomeIconBean appCenterBean, Context mContext) {
        // getAppType must be non-null. Types 3, 4 and 9 go to the same screens as in
        // WorkbenchClickeU, but use the tile title rather than a name and have no repeat-click
        // guard.
        if(appCenterBean.getAppType().equals("3")){

            Intent intent = new Intent(mContext,  NBaseX5WebActivity.class);
            intent.putExtra("url" , appCenterBean.getServiceUrl());
            intent.putExtra("title" , appCenterBean.getTitle());
            mContext.startActivity(intent);
        }else if(appCenterBean.getAppType().equals("4")){
            Intent intent = new Intent(mContext, NCRECExpressActivity.class);
            intent.putExtra("url", appCenterBean.getServiceUrl());
            intent.putExtra("title", appCenterBean.getTitle());
            mContext.startActivity(intent);

        }else if(appCenterBean.getAppType().equals("9")){
            Intent intent = new Intent(mContext, NUnderConstructionActivity.class);
            intent.putExtra("title", appCenterBean.getTitle());
            mContext.startActivity(intent);
        }else{
            // Each case calls RepeatClickUtils.repeatClick before it launches, and a false result
            // returns without opening anything. Unlisted sub types fall out of the switch and do
            // nothing.
            switch (StringUtils.nullToString(appCenterBean.getAppSubType()).toString()){
                // 171 to 173, 181 to 183 and 901 to 903 share the same three targets: office team,
                // substation deposit and proxy distribution. 501 to 503 match them except that the
                // deposit screen is the train depot one.
                case "171":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NHeadquartersOfficeTeamActivity.class));
                    break;
                case "172":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NSubstationDepositActivity.class));
                    break;
                case "173":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, ProxyDistributionA.class));
                    break;
                case "501":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NHeadquartersOfficeTeamActivity.class));
                    break;
                case "502":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NTrainDepotDepositActivity.class));
                    break;
                case "503":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, ProxyDistributionA.class));
                    break;
                case "181":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NHeadquartersOfficeTeamActivity.class));
                    break;
                case "182":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NSubstationDepositActivity.class));
                    break;
                case "183":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, ProxyDistributionA.class));
                    break;
                case "401":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // Station team type 2 belongs to code 401. Code 201 opens the same screen with
                    // type 1.
                    Intent intent3 = new Intent(mContext, NHeadquartersStationTeamActivity.class);
                    intent3.putExtra("type", 2);
                    mContext.startActivity(intent3);
                    break;
                case "402":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NStationDepositActivity.class));
                    break;
                case "403":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // 403 and 203 open proxy distribution with type 1. 173, 183, 503 and 903 open
                    // it with no type extra.
                    Intent intent2 = new Intent(mContext, ProxyDistributionA.class);
                    intent2.putExtra("type", 1);
                    mContext.startActivity(intent2);
                    break;
                case "404":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NReceivableActivity.class));
                    break;
                case "303":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NOutletBookActivity.class));
                    break;
                // 304 takes part in the repeat-click check, but a passing tap then does nothing.
                case "304":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }

                    break;
                case "201":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    Intent intent4 = new Intent(mContext, NHeadquartersStationTeamActivity.class);
                    intent4.putExtra("type", 1);
                    mContext.startActivity(intent4);
                    break;
                case "202":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    // 202 passes the tile title to the station deposit screen, while 402 opens it
                    // with no extras.
                    Intent intent5 = new Intent(mContext, NStationDepositActivity.class);
                    intent5.putExtra("title", appCenterBean.getTitle());
                    mContext.startActivity(intent5);
                    break;
                case "203":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    Intent intent6 = new Intent(mContext, ProxyDistributionA.class);
                    intent6.putExtra("type", 1);
                    mContext.startActivity(intent6);
                    break;
                case "901":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NHeadquartersOfficeTeamActivity.class));
                    break;
                case "902":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, NSubstationDepositActivity.class));
                    break;
                case "903":
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, ProxyDistributionA.class));
                    break;
            }
        }
    }

    // 0 opens the unfreeze request, 1 opens its details
    private static int x;
    /**
     * Returns true and shows a freeze dialog only when the unfreeze record's getStatu is "3" and
     * its getStatus is 2, 3 or 9. Every other case returns false without a dialog. A true result
     * means the dialog is showing, not that the user has answered it.
     */
    public static boolean isFreeze(final Context mContext){
        // A null record returns false. The string getter getStatu and the separate getStatus used
        // below are two different values. getStatu must be non-null once the record exists,
        // because equals is called on it.
        if(MyApplication.agencyUnfreeze != null && MyApplication.agencyUnfreeze.getStatu().equals("3")){
            // These starting values never reach the dialog, because every arm of the switch sets
            // all three of them and x again.
            Boolean isZing = true;
            String titleInfo = "您的账号已被冻结！";
            String OkInfo = "申请解冻";
            // getStatus picks the button and the target. Example: 3 sets x to 0 with the
            // apply-to-unfreeze label. 9 or 2 set x to 1 with the view-details label. Any other
            // value clears isZing, so the method returns false.
            switch (MyApplication.agencyUnfreeze.getStatus()){
                case 9 :
                    isZing = true ;
                    x = 1 ;
                    titleInfo = "您的账号已被冻结！" ;
                    OkInfo = "查看详情";
                    break;
                case 3 :
                    isZing = true ;
                    x = 0 ;
                    titleInfo = "您的账号已被冻结！" ;
                    OkInfo = "申请解冻";
                    break;
                case 2 :
                    isZing = true ;
                    x = 1 ;
                    titleInfo = "您的账号已被冻结！" ;
                    OkInfo = "查看详情";
                    break;
                default:
                    isZing = false ;
                    x = 0 ;
                    titleInfo = "您的账号已被冻结" ;
                    OkInfo = "申请解冻";
                    break;
            }
            if(isZing){
                // Passes a null icon, theme 0, the chosen button label, and "GONE" as the negative
                // button text. The callback closes over mContext, so navigation uses the context
                // given to isFreeze.
                showHint(mContext, titleInfo, null, 0, OkInfo, "GONE", new com.pelrario.oc.new_2_1.interfaces.DialogListener() {
                    @Override
                    public void complete(Dialog dialog, boolean confirm) {
                        // The dialog is dismissed on both buttons. Navigation follows only when
                        // confirm is true, which showHint passes through from the confirm argument of
                        // the dialog's close listener.
                        dialog.dismiss();
                        if (confirm) {
                            Intent intent = null;
                            // x is read when the button is tapped, not when the dialog is built.
                            // If another isFreeze call changes x before the tap, the later value
                            // decides which screen opens.
                            if (x == 0) {
                                intent = new Intent(mContext, NUnfreezeActivity.class);
                            } else {
                                intent = new Intent(mContext, NUnfreezeDetailsActivity.class);
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });
                // The method returns true as soon as the dialog is shown, without waiting for the
                // user's answer.
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Builds and shows a CommomDialog, a class named without an import and so one that lives in
     * this same package. title becomes the dialog message and icon may be null. Each close, on
     * either button, is forwarded to dialogListener with the dialog and the confirm flag.
     */
    private static void showHint(Context context, String title, Integer icon, int theme, String OkHint, String CancleHint, final com.pelrario.oc.new_2_1.interfaces.DialogListener dialogListener) {
        // The builder calls are chained, and the chain's result is assigned to a CommomDialog, so
        // each setter returns the dialog itself.
        final CommomDialog dialog = new CommomDialog(context, theme, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(icon).setMessage(title).setNegativeButton(CancleHint).setPositiveButton(OkHint);
        // Only shows the dialog. Dismissing it is left to the listener's complete method.
        dialog.show();
    }

    /**
     * Same grid and binding as createCd, but with the n_add_back_station_item layout, and the
     * image is taken from getImageUrl rather than getIcon.
     */
    public static void createAdd(RecyclerView recyclerView, Context context,
                                 List<AppHomeIconBean> appNews, BaseRecycleAdapter.OnItemClickListener listener) {

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        BaseRecycleAdapter recycleAdapter = new BaseRecycleAdapter<AppHomeIconBean>(context, R.layout.n_add_back_station_item, appNews) {

            public void convert(BaseRecycleHolder holder, AppHomeIconBean item, int position) {

                ImageView imageView = holder.getView(R.id.img);
                TextView text = holder.getView(R.id.text);

                // Appends the item's image URL value to the same fixed base address that createCd
                // uses.
                Glide.with(context).load("https://assets.example/frd/" + item.getImageUrl()).into(imageView);
                text.setText(item.getTitle());

            }
        };
        recycleAdapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(recycleAdapter);
    }

    /**
     * Routes an audit tile tap behind the same permission match as WorkbenchClickeU. It has no
     * version check and no repeatClick3 gate. The debounce is the plain repeatClick inside each
     * sub type case.
     */
    public static void appAuditClicke(AppHomeIconBean appAuditBean, Context context) {
        // As in WorkbenchClickeU, a User must be saved under "loginResult", and the tile's
        // permission value is tested with contains against each user permission until one matches.
        List<String> permissionsPa  = ((User) ObjectSaveUtil.readObject(context, "loginResult")).getPremissions();

        boolean isExsitPa = false;
        if(!StringUtils.isEmpty(appAuditBean.getPermission()) && permissionsPa != null && permissionsPa.size() > 0) {
            for(int i = 0 ; i < permissionsPa.size() ; i ++){
                if(!isExsitPa) {
                    isExsitPa = appAuditBean.getPermission().contains(permissionsPa.get(i));
                }
            }

        }
        // A failed match shows the no-permission toast. A passing match does not check the app
        // version before it opens the screen.
        if (isExsitPa) {
            if(appAuditBean.getAppType().equals("3")){
                Intent intent = new Intent(context,  NBaseX5WebActivity.class);
                intent.putExtra("url" , appAuditBean.getServiceUrl());
                intent.putExtra("title" , appAuditBean.getTitle());
                context.startActivity(intent);
            } else if(appAuditBean.getAppType().equals("4")){
                Intent intent = new Intent(context, NCRECExpressActivity.class);
                intent.putExtra("url", appAuditBean.getServiceUrl());
                intent.putExtra("title", appAuditBean.getTitle());
                context.startActivity(intent);

            } else if(appAuditBean.getAppType().equals("9")){
                Intent intent = new Intent(context, NUnderConstructionActivity.class);
                intent.putExtra("title", appAuditBean.getTitle());
                context.startActivity(intent);
            } else{
                Intent intent = null;
                // Unlisted sub types fall out of the switch with no toast and no launch. Every
                // listed case passes the tile title as "title".
                switch (StringUtils.nullToString(appAuditBean.getAppSubType()).toString()){

                    // 904 to 907 and 101 to 104 map to the same four screens, in the same order:
                    // import error audit, error time audit, substation deposit, and the screen
                    // 1920 opens.
                    case "904":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NImportErrorAuditActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "905":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NErrorTimeAuditActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;

                    case "906":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NSubstationDepositActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "907":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NSPingZActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;

                    // 221 to 227 open station-side audit screens, each titled with the tile title.
                    case "221":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, StationOutletsRelationA.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;

                    case "101":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NImportErrorAuditActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "102":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NErrorTimeAuditActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "103":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NSubstationDepositActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "104":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NSPingZActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;

                    case "222":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NRetreatAuditActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "223":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        // 223 opens the same anchored windows list that workbench code 2004 opens,
                        // but here with a title extra.
                        intent = new Intent(context, WindowsAnchoredListA.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "224":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NLateToFareActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "225":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NThawAuditActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "226":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NRefundActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;
                    case "227":
                        if (!RepeatClickUtils.repeatClick()) {
                            return;
                        }
                        intent = new Intent(context, NStationDepositActivity.class);
                        intent.putExtra("title", appAuditBean.getTitle());
                        context.startActivity(intent);
                        break;

                }
            }
        } else {
            ToastUtils.showToast(context, "没有权限!");
        }
    }

    /**
     * Looks up the label for a status value in a list of maps keyed "value" and "label". When
     * nothing matches, it falls back to the input itself.
     */
    public static String valueToLabel(List<Map<String, String>> statusList, String inStrStatus) {
        String strResult = "" ;

        // A null or empty list, or an empty input, skips the search and returns the input passed
        // through nullToString.
        if(statusList != null && statusList.size() > 0 && !StringUtils.isEmpty(inStrStatus)) {
            for(int i = 0 ; i < statusList.size() ; i++ ){
                // The comparison calls equals on the input, so a map with no "value" entry simply
                // fails to match rather than throwing. On a match, the result is the "label"
                // entry, which is null if that map has no label.
                if(inStrStatus.equals(statusList.get(i).get("value"))){
                    strResult = statusList.get(i).get("label");
                    break;
                } else{
                    strResult = inStrStatus ;
                }
            }
        }else{
            // This path also covers a null input, as long as the list is non-null and non-empty
            // only if StringUtils.isEmpty treats null as empty, because the input then goes
            // through nullToString.
            strResult = StringUtils.nullToString(inStrStatus).toString();
        }

        // The result is the matched label, the input as given, or the nullToString form of the
        // input.
        return strResult;
    }


}
