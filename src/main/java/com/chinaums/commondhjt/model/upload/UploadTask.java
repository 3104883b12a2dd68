/*
 * Rebuilds one stored trade record into server form parameters, posts them, and reports the
 * outcome through a DHJTCallBack. The run() method loads the record by employee, item id and
 * sequence number, then parses its query JSON and send JSON. It asks ServerParams for base
 * parameters and copies fields from the send JSON into them, adding extra fields chosen by
 * sign4Type. The finished ContentValues go to HttpAsyncConnection.post, and the anonymous listener
 * handles the reply, using the record, the msg field and the flag from the task. A reply whose
 * code is 0 updates the record's status in the database; each early exit and each failed reply
 * calls onFail with a Bundle message when a callback is set.
 */
package com.chinaums.commondhjt.model.upload;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.chinaums.commondhjt.DataBase.PerferctDao;
import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.net.HttpAsyncConnection;
import com.chinaums.commondhjt.utils.CommonUtils;
import com.chinaums.commondhjt.utils.MyLog;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calling start() moves the database read and parameter building off the caller's thread; the
 * network reply arrives later through the listener.
 */
public class UploadTask extends Thread {
    private Context context;
    private PerferctDao mPerDao;
    private String Tag = "UploadTask";
    private String itemid;
    /**
     * Kept as a field because the reply listener reads it after run() has sent the request.
     */
    private JSONObject msg;
    /**
     * False when the task is built with the four-argument constructor.
     */
    private boolean flag;
    private DHJTCallBack callback;
    /**
     * Starts null and is replaced in run() by the base parameters from ServerParams.createParams.
     */
    private ContentValues params = null;
    private final String seqno;

    public UploadTask(Context context, String itemid, String seqno, boolean flag,
                      DHJTCallBack callback) {
        this.context = context;
        this.itemid = itemid;
        this.flag = flag;
        // Each task gets its own DAO, used both to load the record and to update its status after
        // the reply.
        mPerDao = new PerferctDao(this.context);
        this.callback = callback;
        this.seqno = seqno;
    }

    public UploadTask(Context context, String itemid, String seqno,
                      DHJTCallBack callback) {
        // Same as the five-argument form with flag set to false.
        this(context, itemid, seqno, false, callback);
    }

    public void run() {
        // 开始执行上送请求
        MyLog.i(Tag, "开始执行上送过程");
        // querydata and senddata come back as JSON text and are parsed below.
        TradeInfo tradeInfo = mPerDao.queryTradeInfo(
                ServerParams.getInstance()._employeeID, itemid, seqno);
        JSONObject querydata = null;
        // querydata supplies selfsignfor, addressee, memo and, for type 3, orig_itemid and amount,
        // so unparsable text ends the upload here.
        try {
            querydata = new JSONObject(tradeInfo.querydata);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                Bundle b = new Bundle();
                b.putString("message", "数据上送失败：记录数据读取失败");
                callback.onFail(b);
            }
            return;
        }

        String senddataStr = tradeInfo.senddata;
        MyLog.i(Tag, "上送数据查询结果：" + senddataStr.toString());
        msg = null;
        int sign4Type = 0;
        // If senddata parses but has no integer sign4Type, msg stays set and sign4Type keeps 0, so
        // the record is handled as type 0; only unparsable text leaves msg null.
        try {
            msg = new JSONObject(senddataStr);
            sign4Type = msg.getInt("sign4Type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (msg == null) {
            if (callback != null) {
                Bundle b = new Bundle();
                b.putString("message", "数据上送失败：记录数据读取失败");
                callback.onFail(b);
            }
            return;
        }

        // Turns the numeric type into the string that createParams needs to build the base
        // parameters.
        String sign4TypeStr = CommonUtils.getSign4TypeByType(sign4Type);

        // createParams throws NoShopIdException when login data is missing, so the user is asked
        // to log in again.
        try {
            params = ServerParams.getInstance().createParams(context,
                    sign4TypeStr);
        } catch (NoShopIdException e) {
            e.printStackTrace();
            if (callback != null) {
                Bundle b = new Bundle();
                b.putString("message", "登录信息读取失败，请重新登录！");
                callback.onFail(b);
            }
            MyLog.e(Tag, "登录信息读取失败");
            return;
        }
        try {
            // Edits to msg stay in the field, so the listener later sees posno and both id values.
            msg.put("posno", msg.getString("voucherid"));
            msg.put("id_message", params.get("id_message").toString());
            msg.put("id_ref", params.get("id_ref").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Placed outside the try so employeeid is set even when a later field is missing.
        params.put("employeeid", ServerParams.getInstance()._employeeID);

        // getString throws on the first missing key, which silently skips every field after it in
        // this block; the optInt and optString reads never throw.
        try {
            params.put("money", msg.getString("money"));
            params.put("itemid", msg.getString("itemid"));
            params.put("paytype", msg.getString("paytype"));
            params.put("refno", msg.getString("refno"));
            params.put("posno", msg.getString("voucherid"));
            params.put("date", msg.getString("date"));
            params.put("seqno", msg.getString("seqno"));
            params.put("id_message", params.get("id_message").toString());
            params.put("id_ref", params.get("id_ref").toString());
            params.put("paydatetime", msg.getString("paydatetime"));
            params.put("cardno", msg.getString("cardno"));
            // Stored as the text of an int, and 0 when absent; getAsInteger parses it back, so a
            // missing selfsignfor also adds signfor from addressee.
            params.put("selfsignfor", "" + querydata.optInt("selfsignfor"));
            if (params.getAsInteger("selfsignfor") == 0) {
                params.put("signfor", querydata.optString("addressee"));
            }

            params.put("sendCount", "0");
            params.put("osType", "03");
            params.put("memo", querydata.optString("memo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each type adds its own amount and tenant fields; a sign4Type outside 0 to 4 adds none.
        switch (sign4Type) {
            case 0:
                try {
                    params.put("carriage", msg.getString("carriage"));
                    params.put("carriagetype", msg.getString("paytype"));
                    BigDecimal mon = null;
                    BigDecimal car = null;
                    // The inner catches only cover text that is not a number; a missing carriage
                    // has already thrown at the line above and skipped the whole case.
                    try {
                        mon = new BigDecimal(msg.getString("money"));
                    } catch (Exception e0) {
                        mon = new BigDecimal("0");
                    }
                    try {
                        car = new BigDecimal(msg.getString("carriage"));
                    } catch (Exception e1) {
                        car = new BigDecimal("0");
                    }
                    // For example, money "12.50" and carriage "3.00" give "15.50", and carriage
                    // "abc" counts as zero, giving "12.50".
                    BigDecimal actualmoney = mon.add(car);
                    params.put("actualmoney", actualmoney.toString());
                    params.put("tenantno", msg.getString("tenantno"));
                    params.put("tenantname", msg.getString("tenantname"));
                    params.put("tenantorderid", msg.getString("tenantorderid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Passing money through BigDecimal throws NumberFormatException for
                    // non-numeric text, and the tenant fields below are then skipped too.
                    params.put("actualmoney",
                            (new BigDecimal(msg.getString("money"))).toString());
                    params.put("tenantno", msg.optString("tenantno"));
                    params.put("tenantname", msg.optString("tenantname"));
                    params.put("tenantorderid", msg.optString("tenantorderid"));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Set before the try so carriage is "0.00" even when the rest of this case fails.
                params.put("carriage", "0.00");
                try {
                    params.put("carriagetype", msg.getString("paytype"));
                    params.put("actualmoney",
                            (new BigDecimal(msg.getString("money"))).toString());
                    params.put("tenantno", msg.getString("tenantno"));
                    params.put("tenantname", msg.getString("tenantname"));
                    params.put("tenantorderid",
                            msg.getString("tenantorderid"));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            // Type 3 uses only opt reads, so it cannot throw; money is replaced by querydata's
            // amount, and an empty amount is then left out of the form.
            case 3:
                params.put("tenantno", msg.optString("tenantno"));
                params.put("tenantname", msg.optString("tenantname"));
                params.put("tenantorderid", msg.optString("tenantorderid"));
                params.put("orig_itemid", querydata.optString("orig_itemid"));
                params.put("money", querydata.optString("amount"));
                break;
            case 4:
                // Like type 1, except that tenantname and tenantorderid are required.
                try {
                    params.put("actualmoney",
                            (new BigDecimal(msg.getString("money"))).toString());
                    params.put("tenantno", msg.optString("tenantno"));
                    params.put("tenantname", msg.getString("tenantname"));
                    params.put("tenantorderid", msg.getString("tenantorderid"));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
        // payData's result member is itself JSON text; its orderId becomes ums_order_id, and an
        // empty value is dropped when the form is built.
        if (tradeInfo.payData != null && !"".equals(tradeInfo.payData)) {
            String orderId = null;
            try {
                JSONObject payJson = new JSONObject(tradeInfo.payData);
                String resultStr = payJson.getString("result");
                orderId = new JSONObject(resultStr).optString("orderId");
                params.put("ums_order_id", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MyLog.i(Tag, "上送服务器参数：" + params.toString());
        JSONObject id_ref = new JSONObject();
        for (String key : params.keySet()) {
            try {
                id_ref.put(key, params.get(key)+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 使用okhttp请求数据
        new HttpAsyncConnection().post(
                ServerParams.getInstance().url,
                params,
                new HttpAsyncConnection.CallbackListener() {

                    // Reached only when the request throws an IOException; HTTP error statuses
                    // arrive through callBack instead.
                    @Override
                    public void onFail(String message, Throwable error) {
                        MyLog.i(Tag, "上送失败");
                        if (callback != null) {
                            Bundle b = new Bundle();
                            b.putString("message", "数据上送失败：" + message);
                            callback.onFail(b);
                        }
                    }

                    // Receives the body of every response, so success is decided only by the JSON
                    // code field.
                    @Override
                    public void callBack(String result) {
                        MyLog.i(Tag, "上送结果：" + result);
                        JSONObject json = null;

                        try {
                            json = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stays -1 when the body is not JSON or has no integer code, so such
                        // replies count as failures.
                        int code = -1;
                        if (json != null) {
                            try {
                                code = json.getInt("code");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // Status 4 is always written on success, and a record loaded with status 7
                        // is then set to 5; tradeInfo.status is the value read before the upload.
                        if (code == 0) {
                            mPerDao.updateItemStatus(
                                    ServerParams.getInstance()._employeeID,
                                    itemid, seqno,
                                    4);
                            if (tradeInfo.status == 7) {
                                mPerDao.updateItemStatus(
                                        ServerParams.getInstance()._employeeID,
                                        itemid, seqno,
                                        5);
                            }
                            Bundle msgBundle = new Bundle();
                            msgBundle.putString("message", "上送成功");
                            if (callback != null) callback.onSuccess(msgBundle);
                        } else {
                            if (!flag) {
                                try {
                                    msg.getString("voucherid");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if(callback != null){
                                Bundle b = new Bundle();
                                // Appends the server's msg text, which is empty when the body was
                                // not JSON.
                                b.putString("message", "数据上送失败:"
                                        + (json != null ? json.optString("msg") : ""));
                                callback.onFail(b);
                            }
                        }
                    }
                });

    }
}
