/*
 * Logs an account in against the server, caches what the reply returns, and re-sends one locally
 * stored payment whose outcome was unknown. logging and both loginSZ variants all reach one
 * private login, which builds parameters from ServerParams, overlays the caller's values and posts
 * asynchronously. On a code 0 reply it fills ServerParams fields, writes the shared "DHJTServer"
 * preferences and a per-account preferences file through serialShopInfo, then starts
 * ProblemManager.sync. uploadPayOk rebuilds a request from the trade's saved JSON and, on code 0,
 * sets the trade's status to 4. It relies on the employee and shop ids that login stores.
 */
package com.chinaums.commondhjt.service;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.chinaums.commondhjt.DataBase.PerferctDao;
import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.ClientCallback;
import com.chinaums.commondhjt.model.ClientInterface;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.net.HttpAsyncConnection;
import com.chinaums.commondhjt.utils.CommonUtils;
import com.chinaums.commondhjt.utils.MyLog;
import com.chinaums.commondhjt.utils.SPUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientDao implements ClientInterface {

    /**
     * DAO for locally stored trades, opened with DHJTManager's context rather than the
     * constructor's.
     */
    private final PerferctDao mPerdao;
    /**
     * Holds the payment JSON built by the most recent uploadPayOk call; that call's response
     * handler reads this field again instead of a local copy.
     */
    private JSONObject msg;


    /**
     * Shared "DHJTServer" preferences, assigned only after a successful login whose result is
     * stored.
     */
    private SPUtils sSPUtils;
    // 将获取到的信息存储在本地文件中,用来存储与该账户密切有关的信息
    private SPUtils mSPUtils;

    /**
     * Context used for preferences, the package lookup and request parameters.
     */
    private Context mCtx;

    private String Tag = "ClientDao";

    /**
     * DHJTManager must already hold a context, because the trade DAO is opened with it here.
     */
    public ClientDao(Context context) {
        this.mCtx = context;
        mPerdao = new PerferctDao(DHJTManager.getInstance().getContext());
    }

    // 用户登陆后的接口
    @SuppressWarnings({"deprecation", "static-access"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void logging(final ContentValues cv, final ClientCallback callback) {
        // cv 登陆帐号密码信息 callback请求之后反馈的接口
        login(cv, callback, false);
    }

    /**
     * sz selects the "loginSZ" action instead of "login"; save decides whether a code 0 reply
     * counts as success. With save false every reply, code 0 included, goes to callback.fail and
     * nothing is stored.
     */
    private void login(final ContentValues cv, final ClientCallback callback, final boolean sz, final boolean save) {
        // Cleared first so that a failed login, or a reply without shopid, leaves no shop id from
        // an earlier account.
        ServerParams.getInstance()._shopID_for_mpos = "";
        ContentValues values = ServerParams.getInstance().createUnCheckParams(mCtx, sz ? "loginSZ" : "login");
        values.put("osType", "01");
        String osVersion = Build.VERSION.RELEASE;
        // Keeps at most 20 characters; e.g. a 25-character release string sends only its first 20.
        values.put("osVersion", osVersion.length() >= 20 ? osVersion.substring(0, 20) : osVersion);
        try {
            values.put("appVersion", mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This put runs after the package lookup, so the appVersion sent is always this literal.
        values.put("appVersion", "4.1.0");
        values.put("phoneType", android.os.Build.MODEL);
        // Caller values go in last and are trimmed, so they override any default of the same name;
        // a null value throws on toString.
        for (String key : cv.keySet()) {
            values.put(key, cv.get(key).toString().trim());
        }

        MyLog.i("登录参数", values.keySet().toString());
        HttpAsyncConnection connection = new HttpAsyncConnection();
        connection.post(ServerParams.getInstance().url, values, new HttpAsyncConnection.CallbackListener() {

            @Override
            public void callBack(String result) {
                MyLog.i(Tag, "登录返回:" + result.toString());
                // The connection reports a transport-level problem as the plain string "fail".
                if ("fail".equals(result)) {
                    callback.fail(result);
                    return;
                }
                // Stays -1 when the reply is not JSON or has no integer code, which sends it to
                // the failure branch.
                int code = -1;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    code = jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (code == 0 && save) {
                    MyLog.i(Tag, "登录成功:");
                    SPUtils spUtils = new SPUtils("DHJTServer", mCtx);
                    // cv must hold both shopname and account; a missing key throws here.
                    spUtils.putString("lastShopname", cv.get("shopname").toString());
                    spUtils.putString("lastAccount", cv.get("account").toString());
                    ServerParams.getInstance()._employeeID = cv.get("account").toString();
                    ServerParams.getInstance()._name = cv.get("shopname").toString();
                    // The reads run in order inside one try, so a missing key skips every read
                    // after it; e.g. no logisticsName leaves authList and the shop and terminal
                    // ids unset.
                    try {
                        ServerParams.getInstance()._mobile = jsonObject.getString("mobile");
                        ServerParams.getInstance()._siteID = jsonObject.getString("siteid");
                        ServerParams.getInstance()._siteName = jsonObject.getString("sitename");

                        ServerParams.getInstance().logisticsName = jsonObject.getString("logisticsName");
                        ServerParams.getInstance().authList = jsonObject.getString("authList");

                        if (jsonObject.has("shopid")) {
                            ServerParams.getInstance()._shopID_for_mpos = jsonObject.getString("shopid");
                            ServerParams.getInstance()._mobileID_for_mpos = jsonObject.getString("termid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Per-account preferences named after the employee id; it must be assigned
                    // before serialShopInfo, which writes to it.
                    mSPUtils = new SPUtils(ServerParams.getInstance()._employeeID, mCtx);
                    sSPUtils = new SPUtils("DHJTServer", mCtx);
                    sSPUtils.putBoolean("isNotFirst", true);
                    serialShopInfo(cv, jsonObject);
                    MyLog.i(Tag, "登录成功返回参数:" + result.toString());
                    sSPUtils.putLong("TimeNow", ServerParams.getInstance()._Current);

                    try {
                        // Errors from the problem-type sync are swallowed so that they cannot
                        // block the success callback.
                        ProblemManager.getManager().sync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.success(result.toString());
                    startUpload();
                } else {
                    MyLog.i(Tag, "登录失败返回参数:" + result.toString());
                    callback.fail(result.toString());
                }
            }

            @Override
            public void onFail(String msg, Throwable e) {
                MyLog.d("dhjt", msg + " " + e);
                callback.fail("网络请求失败！");
            }
        });


    }

    /**
     * Overload used by logging and the two-argument loginSZ; it always stores the result.
     */
    private void login(final ContentValues cv, final ClientCallback callback, final boolean sz) {
        login(cv, callback, sz, true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void loginSZ(final ContentValues cv, final ClientCallback callback) {
        // cv 登陆帐号密码信息 callback请求之后反馈的接口
        login(cv, callback, true);
    }

    /**
     * Same SZ login, but the caller can choose not to store the account data.
     */
    public void loginSZ(final ContentValues cv, final ClientCallback callback, boolean save) {
        // cv 登陆帐号密码信息 callback请求之后反馈的接口
        login(cv, callback, true, save);
    }

    // 上传本地支付状态未知的交易信息
    @Override
    public void uploadPayOk(int type, final String itemid, final ClientCallback callBack) {
        // Only a single pay-unknown trade for this employee and item is sent; zero matches or
        // several matches return without calling callBack.
        ArrayList<TradeInfo> tradeInfos = mPerdao.queryAllTrade(ServerParams.getInstance()._employeeID, itemid, PerferctDao.QueryType.PAY_UNKNOW);
        if (tradeInfos.size() == 0) {
            return;
        }
        if (tradeInfos.size() > 1) {
            return;
        }
        TradeInfo tradeInfo = tradeInfos.get(0);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(tradeInfo.querydata);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.fail("本地数据读取失败！");
            }
            return;
        }
        // Final copy that lets the response handler read the stored seqno.
        final JSONObject storedQuery = jsonObject;
        // type chooses the server action and, below, which extra fields are added for 0, 1 or 2;
        // any other value sends only the common fields.
        String action = CommonUtils.getSign4TypeByType(type);
        String paydata = tradeInfo.senddata;

        msg = null;
        try {
            msg = new JSONObject(paydata);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.fail("本地数据读取失败！");
            }
            return;
        }
        ContentValues values = null;

        try {
            // Throws NoShopIdException when no shop id is available; the user is then told to log
            // in again.
            values = ServerParams.getInstance().createParams(mCtx, action);
        } catch (NoShopIdException e1) {
            e1.printStackTrace();
            if(callBack != null) {
                callBack.fail("本地参数获取失败！（需要重新登录）");
            }
            return;
        }
        // Copies the voucher id and the message ids into msg. msg itself is never posted; values
        // below are filled from it.
        try {
            msg.put("posno", msg.getString("voucherid"));
            msg.put("id_message", values.get("id_message").toString());
            msg.put("id_ref", values.get("id_ref").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        values.put("employeeid", ServerParams.getInstance()._employeeID);
        // All these reads share one try, so the first key missing from the stored JSON stops the
        // rest of the group.
        try {
            values.put("money", msg.getString("money"));// 代收货款
            values.put("itemid", msg.getString("itemid"));
            values.put("paytype", msg.getString("paytype"));
            values.put("refno", msg.getString("refno"));
            values.put("posno", msg.getString("voucherid"));
            values.put("date", msg.getString("date"));
            values.put("seqno", msg.getString("seqno"));
            values.put("id_message", values.get("id_message").toString());
            values.put("id_ref", values.get("id_ref").toString());
            values.put("paydatetime", msg.getString("paydatetime"));
            values.put("cardno", msg.getString("cardno"));
            values.put("selfsignfor", "0");
            values.put("sendCount", "0");
            values.put("osType", "03");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Actual money is money plus carriage, and either one becomes 0 when it can't be parsed;
        // e.g. money "10.50" and carriage "2" give "12.50".
        if (type == 0) {
            try {
                values.put("carriage", msg.getString("carriage"));
                values.put("carriagetype", msg.getString("paytype"));
                BigDecimal money = new BigDecimal("0");
                try {
                    money = new BigDecimal(msg.getString("money"));
                } catch (Exception e2) {
                    money = new BigDecimal("0");
                }
                BigDecimal carriage = null;
                try {
                    carriage = new BigDecimal(msg.getString("carriage"));
                } catch (Exception e2) {
                    carriage = new BigDecimal("0");
                }
                values.put("actualmoney", money.add(carriage).toString());
                values.put("signfor", "addressee");
                values.put("tenantno", msg.getString("tenantno"));
                values.put("tenantname", msg.getString("tenantname"));
                values.put("tenantorderid", msg.getString("tenantorderid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type == 1) {
            // Actual money is the amount formatted to two decimals, e.g. "8" becomes "8.00"; a
            // non-numeric amount leaves actualmoney and the tenant fields out.
            try {
                BigDecimal money = new BigDecimal(msg.getString("money"));
                DecimalFormat df = new DecimalFormat("0.00");;
                String result = df.format(money);
                values.put("actualmoney", result);
                values.put("signfor", "");
                values.put("tenantno", msg.getString("tenantno"));
                values.put("tenantname", msg.getString("tenantname"));
                values.put("tenantorderid", msg.getString("tenantorderid"));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            // Carriage is fixed at zero and signfor takes the stored addressee; e.g. money "15.5"
            // gives actualmoney "15.50".
            values.put("carriage", "0.00");
            try {
                values.put("carriagetype", msg.getString("paytype"));
                DecimalFormat df = new DecimalFormat("0.00");;
                String result = df.format(new BigDecimal(msg.getString("money")));
                values.put("actualmoney", result);
                values.put("signfor", msg.getString("addressee"));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        HttpAsyncConnection connection = new HttpAsyncConnection();
        connection.post(ServerParams.getInstance().url, values, new HttpAsyncConnection.CallbackListener() {
            @Override
            public void onFail(String msg, Throwable e) {
                if (callBack != null) {
                    callBack.fail("网络请求失败！");
                }
            }

            @Override
            public void callBack(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                // A non-JSON reply or a JSON reply without "code" gives -1.
                int code = jsonObject != null ? jsonObject.optInt("code", -1) : -1;
                // The trade is matched by employee, item and the seqno from the stored query data,
                // not the seqno in the payment JSON.
                if (code == 0) {
                    mPerdao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, storedQuery.optString("seqno"),
                            4);
                    if (callBack != null) {
                        callBack.success(result.toString());
                    }
                } else {
                    try {
                        msg.getString("voucherid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callBack != null) {
                        callBack.fail(result.toString());
                    }
                }
            }
        });
    }

    /**
     * Writes the login result to the per-account preferences. If any one of mobile, siteid or
     * sitename is present, all three are read, so a single missing key throws and also skips
     * logisticsName, authList and the shop ids. When there is no shopid, shopid and termid are
     * stored as empty strings.
     */
    private void serialShopInfo(final ContentValues values, JSONObject jsonObject) {
        mSPUtils.putBoolean("isLogged", true);
        mSPUtils.putString("shopname", values.get("shopname").toString());
        mSPUtils.putString("account", values.get("account").toString());
        try {

            if (jsonObject.has("mobile") || jsonObject.has("siteid") || jsonObject.has("sitename")) {
                mSPUtils.putString("mobile", jsonObject.getString("mobile"));
                mSPUtils.putString("siteid", jsonObject.getString("siteid"));
                mSPUtils.putString("sitename", jsonObject.getString("sitename"));
            }

            mSPUtils.putString("logisticsName", jsonObject.getString("logisticsName"));
            mSPUtils.putString("authList", jsonObject.getString("authList"));


            if (jsonObject.has("shopid")) {
                mSPUtils.putString("shopid", jsonObject.getString("shopid"));
                mSPUtils.putString("termid", jsonObject.getString("termid"));
            } else {
                mSPUtils.putString("shopid", "");
                mSPUtils.putString("termid", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startUpload() {
    }

}
