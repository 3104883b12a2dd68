/*
 * Process-wide holder of the logged-in account and the shop and terminal ids, and builder of the
 * common request fields. createParams makes sure a shop id is present, reloading it through
 * resetParams when it is empty, then delegates to createUnCheckParams. The message counter sits
 * under the key MessageID in the SPUtils store named DHJTServer.
 */
package com.chinaums.commondhjt.model;

import android.content.ContentValues;
import android.content.Context;

import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.utils.MyLog;
import com.chinaums.commondhjt.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class ServerParams {
    public final static String DHJT = "DHJTServer";
    // 手机唯一识别号码
    public static String IMEI;
    public static String _version;
    public boolean _isProd_for_mpos;
    public String _shopID_for_mpos = "";
    public String _mobileID_for_mpos = "";

    public final static int SignForType_Normal = 0;
    public final static int SignForType_Quick = 1;
    public final static int SignForType_Merge = 2;
    public final static int SignForType_Refund = 3;
    public final static int SignForType_Split = 4;

    //登录码
    public String _employeeID;
    //登录名
    public String _name;
    //手机
    public String _mobile;
    //物流商名称
    public String logisticsName;

    // 服务器标识码
    public String _siteID;
    // 服务器名称
    public String _siteName;

    public String authList;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ServerParams mServerParams = null;

    public long _Current;

    public String url;

    public static ServerParams getInstance(){
        if (mServerParams == null){
            synchronized(ServerParams.class) {
                if (mServerParams == null) {
                    mServerParams = new ServerParams();
                }
            }
        }
        return mServerParams;
    }
    private ServerParams(){
    }

    public ContentValues createParams(Context context, String action) throws NoShopIdException {
        ContentValues params = new ContentValues();

        // A null or empty shop id triggers one reload from local storage. If the id is still
        // empty, NoShopIdException is thrown and no message id is consumed.
        if(ServerParams.getInstance()._shopID_for_mpos == null || ServerParams.getInstance()._shopID_for_mpos.isEmpty()){
            resetParams(context);

            if(ServerParams.getInstance()._shopID_for_mpos == null || ServerParams.getInstance()._shopID_for_mpos.isEmpty()){
                throw new NoShopIdException();
            }
        }

        return createUnCheckParams(context, action);
    }

    /**
     * Sends the shop id as whatever value the field holds, without checking it; each call advances
     * the stored message counter.
     */
    public ContentValues createUnCheckParams(Context context, String action){
        String shopid = ServerParams.getInstance()._shopID_for_mpos;
        String terminalid = ServerParams.getInstance()._mobileID_for_mpos;
        String osType = "01";
        ContentValues params = new ContentValues();
        params.put("id_shop", shopid);
        params.put("id_mobile", terminalid);
        params.put("osType", osType);

        long messageID = getMessageID(context);
        DecimalFormat df = new DecimalFormat("000000");
        String id_message = df.format(messageID);

        Date date = new Date();
        // Wall-clock time packed as HHMMSS: 09:05:07 gives 90507, formatted as "090507". With
        // message id 42, id_ref becomes "000042090507", twelve digits.
        int time = date.getHours()*10000+date.getMinutes()*100+date.getSeconds();
        String id_ref = id_message + new DecimalFormat("000000").format(time);
        params.put("id_message", id_message);
        params.put("id_ref", id_ref);

        params.put("action", action);

        return params;
    }

    // 获取消息ID
    private synchronized long getMessageID(Context context){
        SPUtils sp = new SPUtils(ServerParams.DHJT, context);
        long id = sp.getLong("MessageID");
        id += 1;
        // Keeps the id within six digits: after 999999 the counter restarts at 0. The read,
        // increment and write are synchronized on the instance, and ServerParams2 uses the same
        // key in a store of the same name.
        if(id > 999999){
            id = 0;
        }

        sp.putLong("MessageID", id);
        return id;
    }

    /**
     * Restores the singleton's account fields: the DHJTServer store names the last account, and
     * that account's own store supplies the rest. Returns false and leaves the fields unchanged
     * when no last account is recorded.
     */
    public boolean resetParams(Context context) {
        SPUtils sp = new SPUtils(ServerParams.DHJT, context);
        String account = sp.getString("lastAccount");
        if(!account.isEmpty()) {
            sp = new SPUtils(account, context);
            getInstance()._employeeID = account;
            getInstance()._name = sp.getString("shopname");
            getInstance()._mobile = sp.getString("mobile");
            getInstance()._siteID = sp.getString("siteid");
            getInstance()._siteName = sp.getString("sitename");
            getInstance().logisticsName = sp.getString("logisticsName");
            getInstance().authList = sp.getString("authList");
            // These are the values createParams checks and sends as id_shop and id_mobile.
            getInstance()._shopID_for_mpos = sp.getString("shopid");
            getInstance()._mobileID_for_mpos = sp.getString("termid");
            MyLog.e("LOGIN", "本地帐户数据读取成功");
            return true;
        }else{
            MyLog.e("LOGIN", "本地帐户数据丢失，需要重新登录！");
            return false;
        }
    }
}
