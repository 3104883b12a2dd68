/*
 * A second singleton of account and shop fields, with the same request-field builder as
 * ServerParams but without osType. Its shop-id check also differs: login actions skip it, and for
 * any other action an empty shop id throws NoShopIdException at once, with no reload from storage.
 */
package com.chinaums.commondhjt.model;

import android.content.ContentValues;
import android.content.Context;

import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class ServerParams2 {
    public final static String DHJT = "DHJTServer";
    public static String _version;
    public boolean _isProd_for_mpos;
    public String _shopID_for_mpos = "";
    public String _mobileID_for_mpos = "";

    public final static int SignForType_Normal = 0;
    public final static int SignForType_Quick = 1;
    public final static int SignForType_Merge = 2;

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
    private static volatile ServerParams2 mServerParams = null;

    public long _Current;
    public String url;

    /**
     * Double-checked lazy singleton; the volatile field makes the fully constructed instance
     * visible across threads.
     */
    public static ServerParams2 getInstance(){
        if (mServerParams == null){
            synchronized(ServerParams2.class) {
                if (mServerParams == null){
                    mServerParams = new ServerParams2();
                }
            }
        }
        return mServerParams;
    }
    private ServerParams2(){
    }

    public ContentValues createParams(Context context, String action) throws NoShopIdException {
        ContentValues params = new ContentValues();

        // LOGGING and LOGINSZ may run before any shop id is known; every other action needs a
        // non-empty one.
        if(!action.equals(Action.LOGGING) && !action.equals(Action.LOGINSZ)) {
            if (ServerParams2.getInstance()._shopID_for_mpos == null || ServerParams2.getInstance()._shopID_for_mpos.isEmpty()) {
                throw new NoShopIdException();
            }
        }

        return createUnCheckParams(context, action);
    }

    /**
     * Fields come straight from the singleton, unchecked; each call consumes a message id.
     */
    public ContentValues createUnCheckParams(Context context, String action){
        String shopid = ServerParams2.getInstance()._shopID_for_mpos;
        String terminalid = ServerParams2.getInstance()._mobileID_for_mpos;
        ContentValues params = new ContentValues();
        params.put("id_shop", shopid);
        params.put("id_mobile", terminalid);

        long messageID = getMessageID(context);
        DecimalFormat df = new DecimalFormat("000000");
        String id_message = df.format(messageID);

        Date date = new Date();
        // Same HHMMSS packing as in ServerParams: 14:30:00 gives 143000, so message id 7 yields
        // the id_ref "000007143000".
        int time = date.getHours()*10000+date.getMinutes()*100+date.getSeconds();
        String id_ref = id_message + new DecimalFormat("000000").format(time);
        params.put("id_message", id_message);
        params.put("id_ref", id_ref);

        params.put("action", action);

        return params;
    }

    private synchronized long getMessageID(Context context){
        SPUtils sp = new SPUtils(ServerParams2.DHJT, context);
        long id = sp.getLong("MessageID");
        id += 1;
        // Wraps to 0 past 999999. The store name and key match those ServerParams uses, so both
        // classes advance the same stored counter.
        if(id > 999999){
            id = 0;
        }

        sp.putLong("MessageID", id);
        return id;
    }
}
