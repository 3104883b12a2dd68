/*
 * Static helpers for routing after login, screen unit conversion and version checks. versionsSkip
 * chooses the start activity from the station type and, for some types, from a page version held
 * in MyApplication. It then starts that activity and finishes the calling one. isUsable compares a
 * required version string with the installed app version read by getAppVersionName. The dp and px
 * converters scale by the display density and round to the nearest integer.
 */
package com.pelrario.oc.new_2_1.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pelrario.oc.MainActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.contract.PersonalTemporaryActivity;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.util.StringUtils;

public class JurisdictionUtil {

    public static void versionsSkip(Activity activity,String stationType,String name,String userType,String auditState){
        // Reset first so that only type 5 leaves a non-empty suffix; every other branch clears any
        // value set by an earlier call.
        MyApplication.urlAdd = "";
        // Types 0 and 1 both open PersonalTemporaryActivity and pass only the type, not the name,
        // user type or audit state.
        if(stationType.equals("0")){
            Intent intent = new Intent(activity, PersonalTemporaryActivity.class);
            intent.putExtra("type", stationType);
            activity.startActivity(intent);
            // Finishing removes the launching screen, so going back from the new screen does not
            // return to it.
            activity.finish();
        }else if(stationType.equals("1")){
            Intent intent = new Intent(activity, PersonalTemporaryActivity.class);
            intent.putExtra("type", stationType);
            activity.startActivity(intent);
            activity.finish();
        }else if (stationType.equals("9")){
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("userType",userType);
            intent.putExtra("auditState",auditState);
            activity.startActivity(intent);
            activity.finish();
        }else {
            // Types 6, 7 and 8 share branchPageVersion: 2.1 opens NMainActivity, while 1.9 and any
            // other value open MainActivity.
            if(stationType.equals("6") || stationType.equals("7") || stationType.equals("8")){
                switch (MyApplication.branchPageVersion){
                    case "1.9":
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("userType",userType);
                        intent.putExtra("auditState",auditState);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case "2.1":
                        Intent intent1 = new Intent(activity, NMainActivity.class);
                        intent1.putExtra("name", name);
                        intent1.putExtra("userType",userType);
                        intent1.putExtra("auditState",auditState);
                        activity.startActivity(intent1);
                        activity.finish();
                        break;
                    default:
                        Intent intentDef = new Intent(activity, MainActivity.class);
                        intentDef.putExtra("name", name);
                        intentDef.putExtra("userType",userType);
                        intentDef.putExtra("auditState",auditState);
                        activity.startActivity(intentDef);
                        activity.finish();
                        break;
                }

            }else if(stationType.equals("2")){
                switch (MyApplication.stationPageVersion){
                    case "1.9":
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("userType",userType);
                        intent.putExtra("auditState",auditState);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case "2.1":
                        Intent intent1 = new Intent(activity, NMainActivity.class);
                        intent1.putExtra("name", name);
                        intent1.putExtra("userType",userType);
                        intent1.putExtra("auditState",auditState);
                        activity.startActivity(intent1);
                        activity.finish();
                        break;
                    default:
                        Intent intentDef = new Intent(activity, MainActivity.class);
                        intentDef.putExtra("name", name);
                        intentDef.putExtra("userType",userType);
                        intentDef.putExtra("auditState",auditState);
                        activity.startActivity(intentDef);
                        activity.finish();
                        break;
                }
            }else if(stationType.equals("3")){
                switch (MyApplication.agencyPageVersion){
                    case "1.9":
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("userType",userType);
                        intent.putExtra("auditState",auditState);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case "2.1":
                        Intent intent1 = new Intent(activity, NMainActivity.class);
                        intent1.putExtra("name", name);
                        intent1.putExtra("userType",userType);
                        intent1.putExtra("auditState",auditState);
                        activity.startActivity(intent1);
                        activity.finish();
                        break;
                    default:
                        Intent intentDef = new Intent(activity, MainActivity.class);
                        intentDef.putExtra("name", name);
                        intentDef.putExtra("userType",userType);
                        intentDef.putExtra("auditState",auditState);
                        activity.startActivity(intentDef);
                        activity.finish();
                        break;
                }
            }else if(stationType.equals("5")){
                MyApplication.urlAdd = "ByCompany";
                Intent intent1 = new Intent(activity, NMainActivity.class);
                intent1.putExtra("name", name);
                intent1.putExtra("userType",userType);
                intent1.putExtra("auditState",auditState);
                activity.startActivity(intent1);
                activity.finish();
            }else{
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("userType",userType);
                intent.putExtra("auditState",auditState);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Example: at density 3.0, 100 px gives 100 / 3 + 0.5 = 33.83, which truncates to 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values; negative
        // results are truncated toward zero instead.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 16 dp at density 2.75 gives 44 + 0.5 = 44.5, which casts to 44.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns true when the installed app version is at least the given version, comparing major,
     * minor and, if given, patch as integers. Example: required 2.3 against app 2.1.5 fails on the
     * minor part (3 > 1). Required 2.1.4 against 2.1.5 passes, and required 2.1 against 2.1.5
     * passes because no patch is compared.
     */
    public static boolean isUsable(String version){
        boolean b=true;
        // Null or empty input, as StringUtils reports it, counts as unusable.
        if (StringUtils.isEmpty(version)){
            return false;
        }else {
            try {
                String appVersionName=getAppVersionName();
                // Splits on a literal dot; the escape is needed because a bare dot in a regex
                // matches any character.
                String[] versionStr=version.split("\\.");
                String[] appVersionStr=appVersionName.split("\\.");
                if (Integer.parseInt(versionStr[0])>Integer.parseInt(appVersionStr[0])){
                    return false;
                }else if (Integer.parseInt(versionStr[0])==Integer.parseInt(appVersionStr[0])){
                    if (Integer.parseInt(versionStr[1])>Integer.parseInt(appVersionStr[1])){
                        return false;
                    }else if(Integer.parseInt(versionStr[1])==Integer.parseInt(appVersionStr[1])){
                        // The patch is compared only when the required version has one, and the
                        // app version must then have one too or the index fails.
                        if (versionStr.length>2 && Integer.parseInt(versionStr[2])>Integer.parseInt(appVersionStr[2])){
                            return false;
                        }
                    }
                }
            }catch (Exception e){
                return false;
            }
        }
        // Reached when no compared part of the required version exceeds the app's, including when
        // its major or minor is lower.
        return b;
    }

    /**
     * Reads this package's versionName through MyApplication.mContext, so that context must be set
     * before this is called.
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = MyApplication.mContext.getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(MyApplication.mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }
}
