/*
 * Runs collection payments from order lookup to upload, and also handles cancels, daily history
 * and printing. A LogisticsDao query (normal, quick, merge or split) returns order JSON. payOrder
 * or beginPay merges the caller's input into it and stores it in PerferctDao under employee id,
 * item id and seqno. It then signs a Bundle through SignUtil and hands it to the MyService
 * plug-in. A successful plug-in result is saved as pay data, rewritten into send data by
 * formatUploadData and uploaded by UploadTask, while cash payments bypass the plug-in and are
 * posted to the server directly. Cancels read the stored pay result, sign and send it, save the
 * reply and post it.
 */
package com.chinaums.commondhjt.service;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.chinaums.commondhjt.DataBase.PerferctDao;
import com.chinaums.commondhjt.Exception.MergeSizeException;
import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.aidl.MyService;
import com.chinaums.commondhjt.bean.HistoryBean;
import com.chinaums.commondhjt.bean.SumInfo;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.ArtificialSendCallback;
import com.chinaums.commondhjt.model.AutoQuickPayCallBack;
import com.chinaums.commondhjt.model.BalanceQueryCallBack;
import com.chinaums.commondhjt.model.CancelCallback;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.model.MergeCallback;
import com.chinaums.commondhjt.model.PayOrderCallBack;
import com.chinaums.commondhjt.model.PayParam;
import com.chinaums.commondhjt.model.QueryCallBack;
import com.chinaums.commondhjt.model.QueryHistroyCallback;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.model.UnionpayInterface;
import com.chinaums.commondhjt.model.upload.UploadCallBack;
import com.chinaums.commondhjt.model.upload.UploadTask;
import com.chinaums.commondhjt.net.HttpAsyncConnection;
import com.chinaums.commondhjt.utils.CommonUtils;
import com.chinaums.commondhjt.utils.MyLog;
import com.chinaums.commondhjt.utils.ResultUtil;
import com.chinaums.commondhjt.utils.SignUtil;
import com.chinaums.commondhjt.view.ReActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each stored trade carries an integer status written through mPerDao. This class writes 0 when
 * payOrder saves the merged query and 1 when a plug-in payment starts. It writes 2 with the pay
 * result, and 3 with cash send data or after a failed pay or sign. It writes 4 after the server
 * accepts a cash upload, 8 while a cancel is with the plug-in, 7 when the cancel succeeds, 6 when
 * the cancel or its signing fails, and 5 after the cancel upload is accepted.
 */
@SuppressLint("SimpleDateFormat")
public class UnionPayDao implements UnionpayInterface {
    /**
     * Bundle keys for continueCancel's failure reports. CODE_QUERY_ERROR goes under ERROR_CODE
     * when the stored pay result cannot be parsed, and CODE_SIGN_FAIL when SignUtil fails.
     * ERROR_MSG carries the text.
     */
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MSG = "errorMsg";
    public static final int CODE_PAY_ERROR = 1;
    public static final int CODE_QUERY_ERROR = 2;
    public static final int CODE_SIGN_FAIL = 3;
    /**
     * Context used to start ReActivity, to build server parameters and to create each UploadTask.
     */
    private Context mCtx;
    /**
     * Local trade store keyed by employee id, item id and seqno. A trade's query, pay, send and
     * cancel JSON and its status are kept here and re-read between steps.
     */
    private PerferctDao mPerDao;
    private String Tag = "UnionPayDao";

    /**
     * Copied from the DHJTManager singleton once, in the constructor. The query, quickquery,
     * mergequery and splitQuery calls in this class go through this reference; payInMerge with
     * ContentValues calls DHJTManager.mergequery instead.
     */
    private final LogisticsDao mLogisticsDao;

    /**
     * The handler field is initialised while this object is built, and a no-argument Handler needs
     * a Looper on the current thread. Construction therefore has to happen on a thread that has
     * one.
     */
    public UnionPayDao(Context mCtx) {
        this.mCtx = mCtx;
        mPerDao = new PerferctDao(this.mCtx);
        mLogisticsDao = DHJTManager.getInstance().mLogisticsDao;
    }


    /**
     * Wraps the sign-for number as the only entry, itemid, so memo and money are absent. payOrder
     * then keeps the stored order amount, because an empty caller amount skips the modify_amt
     * checks entirely.
     */
    @Override
    public void payInNormal(int payType, String signforNum, final DHJTCallBack callBack) {
        ContentValues cv = new ContentValues();
        cv.put("itemid", signforNum);
        payInNormal(payType, cv, callBack);
    }

    /**
     * Runs the normal order query and, when it answers, pays through payOrder. Query failures
     * reach callBack.onFail built by createQueryFailBundle, and pay failures built by
     * createPayFailBundle, so the two stages produce different failure bundles.
     */
    public void payInNormal(final int payType, final ContentValues cv, final DHJTCallBack callBack) {
        mLogisticsDao.query(cv, new QueryCallBack() {
            public void onNetError() {
                callBack.onNetError();
            }

            public void onSuccess(String result) {
                PayParam payParam = PayParam.createPayParam(result);
                // itemid must be present in cv: get returns null for a missing key and toString
                // would then throw. memo and money may be missing and simply stay null in
                // PayParam.
                payParam.itemId = cv.get("itemid").toString();
                payParam.payType = payType;
                payParam.memo = cv.getAsString("memo");
                payParam.money = cv.getAsString("money");
                payOrder(payParam, new PayOrderCallBack() {
                    public void onFail(String msg) {
                        callBack.onFail(ResultUtil.getUtil().createPayFailBundle(msg));
                    }

                    @Override
                    public void onPaySuccess(Bundle bundle) {
                        callBack.onSuccess(bundle);
                    }

                    // Cash payments report success only through this method, and it is empty here, so
                    // callBack gets no success notice after a cash upload.
                    @Override
                    public void onUploadSuccess(String msg) {

                    }

                    public void onNetError() {
                        callBack.onNetError();
                    }
                });
            }

            public void onFail(String msg) {
                callBack.onFail(ResultUtil.getUtil().createQueryFailBundle(msg));
            }
        });
    }

    /**
     * parseMemo runs before any request is made, so a map key that is not three characters long
     * throws a RuntimeException straight to this caller.
     */
    public void payInQuick(int payType, final String itemid, final String money, ContentValues cv, final DHJTCallBack callBack, Map<String, String> aqAccountInfo) {
        String memo = parseMemo(aqAccountInfo);
        payInQuick(payType, itemid, money, cv, callBack, memo);
    }

    public void payInQuick(final int payType, final String itemid, final String money, ContentValues cv, final DHJTCallBack callBack, final String memo) {
        ContentValues queryParams = new ContentValues();
        queryParams.put("itemid", itemid);
        queryParams.put("money", "" + money);
        queryParams.put("memo", memo);
        // The cv argument plays no part here; only itemid, money and memo are sent to the quick
        // query.
        mLogisticsDao.quickquery(queryParams, new QueryCallBack() {
            public void onNetError() {
                callBack.onNetError();
            }

            public void onSuccess(String result) {

                PayParam payParam = PayParam.createPayParam(result);
                // The same itemid, money and memo that were sent to the quick query are copied
                // into PayParam. payOrder therefore validates exactly the amount the query was
                // made for.
                payParam.itemId = itemid;
                payParam.money = "" + money;
                payParam.memo = memo;
                payParam.payType = payType;
                payOrder(payParam, new PayOrderCallBack() {
                    public void onFail(String msg) {
                        callBack.onFail(ResultUtil.getUtil().createPayFailBundle(msg));
                    }

                    @Override
                    public void onPaySuccess(Bundle bundle) {
                        callBack.onSuccess(bundle);
                    }

                    @Override
                    public void onUploadSuccess(String msg) {

                    }

                    public void onNetError() {
                        callBack.onNetError();
                    }
                });
            }

            public void onFail(String msg) {
                callBack.onFail(ResultUtil.getUtil().createQueryFailBundle(msg));
            }
        });
    }

    /**
     * Encodes the account map as "sum", a two-digit entry count, then for each entry its
     * three-character key, a two-digit weighted length of the value, and the value. For {"abc":
     * "中文"} the result is "sum01abc04中文". A null or empty map gives an empty string rather than
     * "sum00", and entries follow the map's key iteration order.
     */
    private String parseMemo(Map<String, String> aqAccountInfo) {
        if (aqAccountInfo == null || aqAccountInfo.size() == 0) {
            return "";
        }
        String memo = "";
        int count = 0;
        // The "00" pattern pads to at least two digits but does not cut longer numbers. A count or
        // length of 100 becomes "100", and the fields are then no longer two characters wide.
        DecimalFormat df = new DecimalFormat("00");
        for (String key : aqAccountInfo.keySet()) {
            String value = aqAccountInfo.get(key);
            // A key of any other length aborts the whole encoding, so no partial memo is ever
            // returned.
            if (key.length() != 3) {
                throw new RuntimeException(key + "参数不合法，键长必须为3");
            }
            count++;
            memo += key + df.format(getLength(value)) + value;
        }
        memo = "sum" + df.format(count) + memo;
        return memo;
    }

    /**
     * Returns a weighted length in which each character in U+4E00 to U+9FA5 counts as two and any
     * other char counts as one. For "中文A" the result is 5. Each char is examined on its own, so
     * the two halves of a surrogate pair count one each.
     */
    private int getLength(String value) {
        int totalLen = 0;
        for (int i = 0; i < value.length(); ) {
            String ch = value.substring(i, i + 1);
            if (ch.matches("[\u4e00-\u9fa5]")) {
                totalLen += 2;
            } else {
                totalLen++;
            }
            i += 1;
        }
        return totalLen;
    }

    /**
     * Merge payment by item list. It delegates to queryOrder with signForType 2 and no
     * ContentValues, so the merge reply alone supplies the amount and the order id.
     */
    @Override
    public void payInMerge(int payType, List<String> list, final DHJTCallBack callBack) {
        queryOrder(payType, 2, list, null, callBack);
    }

    /**
     * The pay order id is merOrderId from the reply, or vitemid when that is empty, and mergeMoney
     * is the amount paid. A MergeSizeException from mergequery is passed to callBack.onFail.
     */
    public void queryOrder(final int payType, final int signForType, List<String> list, ContentValues cv, final
    DHJTCallBack callBack) {
        try {
            mLogisticsDao.mergequery(list, cv, new MergeCallback() {
                public void onSuccess(String result) {
                    // querySuccess fires with the raw reply before anything is parsed, so the
                    // caller sees the merge result even when the payment later fails.
                    callBack.querySuccess(result);

                    String mergeOrderId = "";
                    JSONObject bodyJson = null;
                    String vitemid = null;
                    try {
                        bodyJson = new JSONObject(result);
                        vitemid = bodyJson.getString("vitemid");
                        mergeOrderId = "".equals(bodyJson.optString("merOrderId"))? vitemid: bodyJson.optString
                                ("merOrderId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The amount is mergeMoney from the reply. cv is null and signForType is not
                    // 4, so beginPay uploads the pay result under vitemid.
                    beginPay(bodyJson.toString(), signForType, payType, vitemid, bodyJson.optString("mergeMoney"),
                            mergeOrderId, null, callBack);
                }

                public void onFail(String msg) {
                    // Merge query failures are reported in a plain Bundle under "message" rather
                    // than through ResultUtil.
                    Bundle bundle = new Bundle();
                    bundle.putString("message", msg);
                    callBack.onFail(bundle);

                }

                public void onNetError() {
                    callBack.onNetError();
                }

                @Override
                public void onMergeItemId(String mergeItemId) {

                }

                @Override
                public void onTotalMoney(String totalMoney) {

                }
            });
        } catch (MergeSizeException e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("message", e.getMessage());
            callBack.onFail(bundle);
        }

    }

    /**
     * Queries the order, records the reply locally with status 1, and starts beginPay. The normal
     * query is used for signForType 0 and the quick query for 1; any other value sends no request
     * and calls no callback. cv must contain itemid.
     */
    private void queryOrder(int payType, int signForType, ContentValues cv, final DHJTCallBack callBack) {

        final String itemid = cv.get("itemid").toString().trim();
        MyLog.e(Tag, "支付查询参数:" + cv);
        if (signForType == 0) {
            mLogisticsDao.query(cv, new QueryCallBack() {
                public void onSuccess(String result) {

                    // 更新查询结果
                    callBack.querySuccess(result);
                    JSONObject queryData = null;

                    // On the normal path the pay order id falls back to the bare itemid when the
                    // reply has no mer_order_id.
                    String merOrderId = itemid;
                    try {
                        queryData = new JSONObject(result);
                        merOrderId = "".equals(queryData.optString("mer_order_id"))? merOrderId:
                                queryData.optString("mer_order_id");
                        // payType and signForType are written into the query JSON because
                        // savePayData2Json, formatUploadData and queryOrderInfoAndShowTransaction
                        // read them back from it later.
                        queryData.put("payType", payType);
                        queryData.put("signForType", signForType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // 更新本地 状态 和查询数据 和最后操作时间
                    String seqNo = queryData.optString("seqno");
                    // The reply's seqno, together with itemid, keys the local record. The record
                    // is written before beginPay, which updates status and data under the same
                    // keys.
                    mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, cv.get("itemid").toString(),
                            seqNo, new java.sql.Timestamp(
                                    System.currentTimeMillis()), 1, PerferctDao
                                    .DataType.DATA_QUERY, queryData
                                    .toString());

                    try {

                        // beginPay reads userMemo from the query JSON when signForType is 1.
                        queryData.put("userMemo", cv.get("memo"));

                        beginPay(queryData.toString(), signForType, payType, itemid, queryData
                                .optString("money"), merOrderId, cv,
                                callBack);
                    } catch (Exception e) {
                        // If adding userMemo throws, the payment still starts with the same query
                        // data and amount, but without cv.
                        e.printStackTrace();
                        beginPay(queryData.toString(), signForType, payType, itemid, queryData
                                .optString("money"), merOrderId, null, callBack);
                    }

                }

                public void onNetError() {
                    callBack.onNetError();
                }

                // queryFail is reported first. Only a message containing "已完成缴费" (payment already
                // completed) also triggers a re-upload of the stored payment.
                public void onFail(String msg) {
                    callBack.queryFail(msg);
                    if (msg.contains("已完成缴费")) {
                        ArrayList<TradeInfo> trades = mPerDao.queryAllTrade(ServerParams.getInstance()
                                ._employeeID, itemid,
                                PerferctDao.QueryType.PAYED);
                        // The size test admits exactly one PAYED record; with none or several,
                        // nothing is re-uploaded. reUpload gets a null callback here, so on this
                        // path the caller hears only queryFail.
                        if (trades.size() != 0 && trades.size() <= 1) {
                            TradeInfo info = trades.get(0);
                            JSONObject payJson = null;
                            try {
                                payJson = new JSONObject(info.querydata);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            reUpload(itemid, payJson.optString("seqno"), null);
                        }
                    }
                }
            });
        } else if (signForType == 1) {
            mLogisticsDao.quickquery(cv, new QueryCallBack() {
                public void onNetError() {
                    callBack.onNetError();
                }

                public void onSuccess(String result) {

                    // 更新查询结果
                    callBack.querySuccess(result);
                    JSONObject queryData = null;
                    String merOrderId = itemid;
                    try {
                        queryData = new JSONObject(result);

                        // On the quick path a missing mer_order_id is replaced by getOutTradeNo,
                        // giving today's date as yyyyMMdd, a hyphen and the item id.
                        merOrderId = "".equals(queryData.optString("mer_order_id"))? getOutTradeNo(itemid):
                                queryData.optString("mer_order_id");

                        queryData.put("payType", payType);
                        queryData.put("signForType", signForType);

                        // The chosen id is written back as mer_order_id.
                        // queryOrderInfoAndShowTransaction later looks the order up in the plug-in
                        // with the same id that was paid.
                        queryData.put("mer_order_id", merOrderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 更新本地 状态 和查询数据 和最后操作时间
                    String seqNo = queryData.optString("seqno");
                    mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, cv.get("itemid").toString(),
                            seqNo, new java.sql.Timestamp
                                    (System.currentTimeMillis()), 1, PerferctDao
                                    .DataType.DATA_QUERY, queryData
                                    .toString());

                    try {

                        queryData.put("userMemo", cv.get("memo"));

                        beginPay(queryData.toString(), signForType, payType, itemid, queryData
                                .optString("money"), merOrderId, cv,
                                callBack);
                    } catch (Exception e) {
                        e.printStackTrace();
                        beginPay(queryData.toString(), signForType, payType, itemid, queryData.optString
                                        ("money"), merOrderId,
                                cv, callBack);
                    }
                }

                // Unlike the normal path, the record is found through queryTrades, which matches
                // trades in any state. callBack is passed on, so the caller can also receive the
                // re-upload's onSuccess or onFail. Lookup errors are only printed.
                public void onFail(String msg) {
                    callBack.queryFail(msg);
                    if (msg.contains("已完成缴费")) {
                        try {
                            TradeInfo tradInfo = queryTrades(itemid);
                            reUpload(itemid, tradInfo.seqno, callBack);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the single local trade for the current employee and itemid in any state. No match or
     * several matches throw an Exception whose message, "本地无记录" or "查询到多条记录", callers pass on as a
     * failure text.
     */
    private TradeInfo queryTrades(String itemid) throws Exception {
        ArrayList<TradeInfo> trades = mPerDao.queryAllTrade(ServerParams.getInstance()
                ._employeeID, itemid,
                PerferctDao.QueryType.ALL);
        if (trades.size() == 0) {
            throw new Exception("本地无记录");
        } else if (trades.size() > 1) {
            throw new Exception("查询到多条记录");
        }
        return trades.get(0);
    }

    /**
     * Builds and signs the plug-in pay request from the query JSON, then handles the result. On
     * success the pay data is stored and uploaded. On timeout, failure is reported with no status
     * change. A duplicate merchant order id re-uploads the stored payment, and any other failure
     * sets status 3. money is in yuan and must be a decimal string, or new BigDecimal throws
     * before any request is made.
     */
    public void beginPay(final String queryresult, final int signForType, final int payType, final String itemid,
                         String money,
                         final String merOrderId, final ContentValues cv, final DHJTCallBack callBack) {
        MyLog.i(Tag, "开始支付：" + queryresult);
        final Bundle bd = new Bundle();
        JSONObject queryJson = null;
        try {
            queryJson = new JSONObject(queryresult);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The amount is converted from yuan to fen and printed with no fraction digits.
        // DecimalFormat rounds half-even, so "12.5" gives "1250" and "0.125" gives 12.5, then
        // "12".
        DecimalFormat df = new DecimalFormat("0");
        BigDecimal yuan = new BigDecimal(money);
        BigDecimal bigDecimal = new BigDecimal("100");
        BigDecimal multiply = yuan.multiply(bigDecimal);
        String amount = df.format(multiply);
        // amount：单位为分
        bd.putString("amount", amount);
        String liquidate_tenantno = null;
        String liquidate_posno = null;
        // Both liquidate fields are read inside one try with getString. If liquidate_tenantno is
        // missing, the exception skips the liquidate_posno read too, and both ids fall back to the
        // ServerParams defaults below.
        try {
            liquidate_tenantno = queryJson.getString
                    ("liquidate_tenantno");
            liquidate_posno = queryJson.getString
                    ("liquidate_posno");
        } catch (JSONException e) {
            MyLog.log(e);
        }
        bd.putString("merOrderId", merOrderId);
        bd.putString("merOrderDesc", "vanisagreatman");
        bd.putString("operator", CommonUtils.substring(ServerParams
                .getInstance()._employeeID, 12));
        bd.putString("consumerPhone", queryJson.optString("mobile"));
        bd.putString("salesSlipType", "1");
        String payTypeStr = "";
        // Only 2 (BANKCARD) and 88 (POSMPAY) are mapped; any other payType sends an empty payType
        // string.
        if (payType == 2) {
            payTypeStr = "BANKCARD";
        } else if (payType == 88) {
            payTypeStr = "POSMPAY";
        }
        bd.putString("payType", payTypeStr);


        final String seqno = queryJson.optString("seqno");
        bd.putBoolean("isShowOrderInfo", false);

        // 如果没有可使用的终端号和商户号，使用默认的
        if (!TextUtils.isEmpty(liquidate_tenantno)) {
            bd.putString("billsMID", liquidate_tenantno);
        } else {
            bd.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
        }
        if (!TextUtils.isEmpty(liquidate_posno)) {
            bd.putString("billsTID", liquidate_posno);
        } else {
            bd.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
        }

        String userMemo = "";
        bd.putString("memo", seqno);
        if (signForType == 1) {
            userMemo = queryJson.optString("userMemo");
            bd.putString("memo", seqno + userMemo);

        }
        bd.putString("memo", seqno);

        MyLog.i(Tag, "支付请求参数====" + bd.toString());
        // userMemoSave carries the quick-pay memo into the listener for savePayData2Json. It stays
        // empty unless signForType is 1.
        final String userMemoSave = userMemo;
        // The plug-in is called only after signing succeeds, with the signature added to the same
        // Bundle under "sign".
        SignUtil.getUtil().sign(bd, new HttpAsyncConnection.CallbackListener() {

            // A sign failure sets status 3 and is reported to callBack as a pay failure.
            @Override
            public void onFail(String msg, Throwable e) {
                e.printStackTrace();
                mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, seqno, 3);
                callBack.onFail(ResultUtil.getUtil().createPayFailBundle(msg));
            }

            @Override
            public void callBack(String result) {
                bd.putString("sign", result);
                new MyService().pay(bd, new MyService.MyListener() {

                    @Override
                    public void umsServiceResult(Bundle arg0) {
                        String result = "";
                        for (String key : arg0.keySet()) {
                            result += key + ":" + arg0.getString(key) + ",";
                        }
                        MyLog.i(Tag, "支付插件返回参数：" + result);

                        // seqno and the sent memo are added to the plug-in result, so
                        // savePayData2Json stores them and the caller's onSuccess bundle also
                        // carries them.
                        arg0.putString("seqno", seqno);
                        arg0.putString("memo", bd.getString("memo"));
                        String payStatus = arg0.getString("payStatus");
                        if ("success".equals(payStatus)) {
                            //如果支付成功，那么保存本地数据，开始上送
                            savePayData2Json(itemid, queryresult, userMemoSave, arg0);

                            MyLog.e(Tag, "支付成功，开始上送");
                            // For split payments (4) the itemid here is the composite id built by
                            // payInSplit, while the upload uses the plain itemid from cv.
                            if (signForType == 4) {
                                upload(cv.getAsString("itemid"), seqno, callBack);
                            } else {
                                upload(itemid, seqno, callBack);
                            }
                            callBack.onSuccess(arg0);
                        } else if ("timeout".equals(payStatus)) {
                            Bundle bundle = ResultUtil.getUtil().createPayFailBundle(arg0.getString("resultInfo"));
                            callBack.onFail(bundle);
                        } else if ("商户订单号重复".equals(arg0.getString("resultInfo"))) {
                            //出现支付单号重复，开始重新生成上送数据直接上送
                            reUpload(itemid, seqno, callBack);
                        } else {
                            // This branch is reached when payStatus is neither success nor timeout
                            // and resultInfo is not the duplicate-order message. The duplicate
                            // case instead goes to reUpload, which uses stored pay data or asks
                            // the plug-in whether the order was already paid.
                            MyLog.e(Tag, "支付失败，且失败原因不是商户订单号重复");

                            JSONObject payRecord = new JSONObject();
                            try {
                                payRecord.put("result", queryresult);
                                payRecord.put("signForType", signForType);
                                payRecord.put("payType", payType);
                                payRecord.put("itemid", itemid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Status 3 marks the failed payment before the caller is told.
                            mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, seqno, 3);
                            Bundle bundle = ResultUtil.getUtil().createPayFailBundle(arg0.getString("resultInfo"));
                            callBack.onFail(bundle);
                        }
                    }
                });
            }
        });
    }


    /**
     * 保存支付数据
     */
    public void savePayData2Json(String itemid, String queryresult, String userMemoSave, Bundle payResult) {
        // Stores the plug-in result as a DATA_PAY record with status 2. The record holds the whole
        // result Bundle as Gson JSON under "result", the deal date as yyyyMMdd, payType,
        // signForType, itemid, seqno and the user memo. The record's timestamp is the deal time.
        JSONObject payRecord = new JSONObject();
        try {
            String dealDate = payResult.getString("dealDate");
            long datTime = System.currentTimeMillis();
            try {
                // dealDate is expected as yyyy-MM-dd HH:mm:ss; if it does not parse, the current
                // time is used for both the date field and the timestamp.
                datTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dealDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            JSONObject queryJson = new JSONObject(queryresult);

            Map<String, Object> resultMap = new HashMap<String, Object>();
            for (String key : payResult.keySet()) {
                resultMap.put(key, payResult.get(key));
            }
            payRecord.put("result", new Gson().toJson(resultMap));
            payRecord.put("date", new SimpleDateFormat("yyyyMMdd").format(datTime));
            payRecord.put("payType", queryJson.optInt("payType"));
            // getInt throws when the query JSON lacks signForType, and because the catch covers
            // updateItemInfo too, no pay record is saved in that case.
            payRecord.put("signForType", queryJson.getInt("signForType"));
            payRecord.put("itemid", itemid);
            payRecord.put("seqno", queryJson.getString("seqno"));
            payRecord.put("memo", userMemoSave);
            mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, itemid, queryJson.optString("seqno"), new
                    Timestamp(datTime), 2, PerferctDao
                    .DataType.DATA_PAY, payRecord.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 重新上送
     */
    private void reUpload(String itemid, String seqno, DHJTCallBack callBack) {
        // Tries to complete a payment the plug-in may already have taken. A stored successful pay
        // result is shown in ReActivity, uploaded and reported as success. A missing or
        // unsuccessful stored result, or one that cannot be parsed, is checked against the plug-in
        // through queryOrderInfoAndShowTransaction.
        MyLog.e(Tag, "根据单号重新生成上送数据并上送" + itemid);

        TradeInfo queryTradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemid,
                seqno);
        // With no local trade for itemid and seqno the method returns without calling callBack at
        // all.
        if (queryTradeInfo == null) {
            return;
        }
        String queryResult = queryTradeInfo.payData;
        // A trade that has query data but no pay data goes straight to the plug-in order query.
        if (queryResult == null || "".equals(queryResult)) {
            MyLog.e(Tag, "未查询到本地");
            queryOrderInfoAndShowTransaction(itemid, seqno, callBack);
        } else {
            MyLog.e(Tag, "查询到本地支付数据：" + queryResult);
            try {
                JSONObject queryJson = new JSONObject(queryTradeInfo.querydata);
                JSONObject payresult = new JSONObject(queryResult);
                JSONObject payInfo = new JSONObject(payresult.optString("result"));
                String payStatus = payInfo.optString("payStatus");
                // Two keys are checked because pay records come from two sources. savePayData2Json
                // stores the pay call's result, which carries payStatus "success".
                // queryOrderInfoAndShowTransaction stores the order query's result, which carries
                // payState "1".
                String payState = payInfo.optString("payState");
                String date = payresult.getString("date");
                if ("success".equals(payStatus) || "1".equals(payState)) {
                    //如果支付成功
                    MyLog.e(Tag, "本地查询结果，支付成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", payInfo.getString("orderId"));
                    bundle.putString("billsMID", payInfo.getString("billsMID"));
                    bundle.putString("billsTID", payInfo.getString("billsTID"));
                    showDialog(bundle);
                    Bundle successBundle = new Bundle();
                    Iterator<?> keys = payInfo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        String value = payInfo.getString(key);
                        successBundle.putString(key, value);
                    }
                    //开始上送
                    upload(itemid, seqno, null);
                    if (callBack != null) {
                        callBack.onSuccess(successBundle);

                    }
                } else {
                    MyLog.e(Tag, "本地查询结果，支付失败");

                    //主动查询
                    queryOrderInfoAndShowTransaction(itemid, seqno, callBack);

                }
            } catch (Exception e) {
                // Any parse or missing-key error in the stored data also falls back to asking the
                // plug-in.
                MyLog.e(Tag, "查询本地数据时，出现异常");

                e.printStackTrace();
                queryOrderInfoAndShowTransaction(itemid, seqno, callBack);
            }
        }
    }

    /**
     * Rebuilds the DATA_SEND record first, because UploadTask is started with only the item id and
     * seqno. An exception escaping formatUploadData stops the upload and is passed to
     * callBack.onFail when callBack is set.
     */
    public void upload(String itemId, String seqno, final DHJTCallBack callBack) {
        try {
            formatUploadData(itemId, seqno);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("上送时，发生异常", "" + e.getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("msg", "上送时发生异常" + e.getMessage());
            if (callBack != null) {
                callBack.onFail(bundle);
            }
            return;
        }

        new UploadTask(mCtx, itemId, seqno, callBack).start();
    }

    /**
     * Rebuilds the DATA_SEND record from the stored query and pay data. It starts from a fresh
     * copy of the query JSON and overwrites the upload fields with values taken from the plug-in
     * result. If the stored trade lookup throws, nothing is saved.
     */
    private void formatUploadData(String itemId, String seqno) {
        MyLog.e("初始化上送数据", "");

        TradeInfo tradeInfo = null;
        try {
            tradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemId,
                    seqno);
        } catch (Exception e1) {
            MyLog.e("上送时，发生异常", e1.getMessage());
            return;
        }
        JSONObject queryData = null;
        try {
            queryData = new JSONObject(tradeInfo.querydata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject payresult = null;
        try {
            payresult = new JSONObject(tradeInfo.payData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject payInfo = null;
        try {
            payInfo = new JSONObject(payresult.optString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paydate = payInfo.optString("dealDate");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        // The pay time is normalised to fourteen digits, yyyyMMddHHmmss. dealDate is tried as
        // yyyy-MM-dd HH:mm:ss and then yyyy/MM/dd HH:mm:ss, and the stored paydatetime is used
        // when dealDate is empty or matches neither format.
        if (TextUtils.isEmpty(paydate)) {
            paydate = payInfo.optString("paydatetime");
        } else {
            try {
                paydate = sdf1.format(sdf.parse(paydate));
            } catch (ParseException e) {
                e.printStackTrace();
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                try {
                    paydate = sdf1.format(sdf2.parse(paydate));
                } catch (ParseException e1) {
                    paydate = payInfo.optString("paydatetime");
                }
            }
        }


        // Plug-in keys map to upload keys: voucherNo goes to voucherid and posno, refId to refno,
        // pAccount to cardno, and orderId to orderid. merOrderId, billsMID, billsTID and memo keep
        // their names.
        String voucherId = payInfo.optString("voucherNo");
        String refno = payInfo.optString("refId");
        String cardno = payInfo.optString("pAccount");
        String orderId = payInfo.optString("orderId");
        String merOrderId = payInfo.optString("merOrderId");
        String billsMID = payInfo.optString("billsMID");
        String billsTID = payInfo.optString("billsTID");
        String memo = payInfo.optString("memo");

        int sign4Type = queryData.optInt("signForType");

        JSONObject newQueryData = null;
        try {
            // The send record is a second parse of the stored querydata. Every query field carries
            // over, and only the keys put below are replaced or added.
            newQueryData = new JSONObject(mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID,
                    itemId,
                    seqno).querydata);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // 从交易的返回结果中获取需要上送的字段并赋到新的json中
        if ("交易成功".equals(payInfo.optString("respInfo"))) {
            try {

                newQueryData.put("payStatus", "success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                newQueryData.put("payStatus", payInfo.optString("payStatus"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // 分转换为元
            DecimalFormat df = new DecimalFormat("0.00");
            // Amount arrives in fen and is sent in yuan with two decimals, so "1250" becomes
            // "12.50". Dividing by 100 always terminates. A missing or non-numeric Amount throws
            // NumberFormatException, which the JSONException catch does not cover; it reaches
            // upload, which reports it.
            BigDecimal bd = new BigDecimal(payInfo.optString("Amount"));
            BigDecimal bigDecimal = new BigDecimal("100");
            BigDecimal divide = bd.divide(bigDecimal);
            String money = df.format(divide);
            newQueryData.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("voucherid", voucherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("refno", refno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("cardno", cardno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("orderid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // date is the first eight digits, yyyyMMdd, of the normalised pay time. A shorter or
            // null value throws here and date is simply left out.
            newQueryData.put("date", paydate.substring(0, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("paydatetime", paydate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // paytype is at least two digits, so 2 becomes "02" and 88 stays "88". type and
            // sign4Type both carry signForType.
            newQueryData.put("paytype", new DecimalFormat("00").format(queryData.optInt("payType")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("type", queryData.optInt("signForType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // status in the send JSON is the fixed string "3", separate from the integer status
            // column that mPerDao keeps.
            newQueryData.put("status", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("itemid", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("merOrderId", merOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("billsMID", billsMID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("billsTID", billsTID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("sign4Type", sign4Type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("memo", memo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("seqno", seqno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newQueryData.put("employeeid", ServerParams.getInstance()._employeeID);
            // The voucher number is sent both as voucherid and as posno.
            newQueryData.put("posno", voucherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyLog.i("send", newQueryData.toString());


        // saveData stores the record as DATA_SEND, ready for UploadTask.
        mPerDao.saveData(ServerParams.getInstance()._employeeID, itemId, seqno, PerferctDao.DataType.DATA_SEND,
                newQueryData.toString());
    }

    /**
     * Asks the plug-in for the order by the stored mer_order_id. If it reports payState "1", the
     * result is stored as pay data with status 2, uploaded, and success is delivered through the
     * handler. Any other state goes to callBack.onFail with the plug-in's Bundle. A local record
     * for itemid and seqno is required.
     */
    private void queryOrderInfoAndShowTransaction(String itemid, final String seqno, final DHJTCallBack callBack) {

        TradeInfo queryTradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemid, seqno);
        String result = queryTradeInfo.querydata;
        MyLog.d("dhjt", result);
        JSONObject queryData = null;
        try {
            queryData = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String merOrderId = queryData.optString("mer_order_id");
        final Bundle bundle = new Bundle();
        // orderId is left empty, so the plug-in lookup depends on merOrderId together with the
        // shop and terminal ids.
        bundle.putString("orderId", "");
        bundle.putString("merOrderId", merOrderId);

        bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
        bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
        // Each liquidate id from the stored query replaces its default only when it is non-empty,
        // the same choice beginPay makes.
        if (queryData.optString("liquidate_tenantno").length() > 0) {
            bundle.putString("billsMID", queryData.optString("liquidate_tenantno"));
        }
        if (queryData.optString("liquidate_posno").length() > 0) {
            bundle.putString("billsTID", queryData.optString("liquidate_posno"));
        }
        MyLog.i("查询数据：", bundle.toString());

        final JSONObject finalQueryData = queryData;
        new MyService().queryOrderInfo(bundle, new MyService.MyListener() {
            public void umsServiceResult(Bundle resultBundle) {

                String result = "";
                for (String key : resultBundle.keySet()) {
                    result += key + ":" + resultBundle.getString(key) + ",";
                }
                MyLog.i("查询订单信息结果", "查询订单信息结果" + result);
                String payState = resultBundle.getString("payState");
                if ("1".equals(payState)) {
                    resultBundle.putString("seqno", seqno);
                    String dealDate = resultBundle.getString("dealDate");
                    // The stored date here is six digits, yyMMdd, taken from dealDate, or from
                    // today when dealDate does not parse as yyyy-MM-dd HH:mm:ss.
                    String dateSave = new SimpleDateFormat("yyMMdd").format(System.currentTimeMillis());
                    try {
                        Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dealDate);
                        dateSave = new SimpleDateFormat("yyMMdd").format(parse);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    JSONObject payRecord = new JSONObject();
                    try {
                        Map<String, Object> resultMap = new HashMap<String, Object>();
                        for (String key : resultBundle.keySet()) {
                            resultMap.put(key, resultBundle.get(key));
                        }
                        payRecord.put("result", new Gson().toJson(resultMap));
                        payRecord.put("date", dateSave);
                        payRecord.put("payType", finalQueryData.optInt("payType"));
                        payRecord.put("signForType", finalQueryData.optInt("signForType"));
                        payRecord.put("itemid", itemid);
                        payRecord.put("seqno", finalQueryData.optString("seqno"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // The update passes a null timestamp together with status 2 and the DATA_PAY
                    // record.
                    mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, itemid, seqno, null, 2,
                            PerferctDao.DataType.DATA_PAY, payRecord.toString());
                    // The upload is started with a null callback, so its outcome is not reported
                    // through callBack.
                    upload(itemid, seqno, null);

                    Bundle successBundle = new Bundle();
                    successBundle.putAll(resultBundle);
                    // payState and printState are copied to payStatus and printStatus, so the
                    // caller receives the same key names as after a direct payment.
                    successBundle.putString("payStatus", resultBundle.getString("payState"));
                    successBundle.putString("printStatus", resultBundle.getString("printState"));

                    // callBack gets onSuccess when handleMessage processes this message.
                    Object[] o = new Object[2];
                    o[0] = successBundle;
                    o[1] = callBack;
                    // Posting through handler moves both the callback and the ReActivity start
                    // onto the handler's thread, away from the plug-in listener's thread.
                    Message msg = handler.obtainMessage();
                    msg.obj = o;
                    handler.sendMessage(msg);

                } else {
                    // Any payState other than "1", including a missing one, is treated as not
                    // paid.
                    if (callBack != null) {
                        callBack.onFail(resultBundle);
                    }
                }
            }
        });
    }

    /**
     * Receives messages whose obj is an Object[2] holding the success Bundle and a DHJTCallBack
     * that may be null. In this class, only queryOrderInfoAndShowTransaction sends such messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Object[] o = (Object[]) msg.obj;
            Bundle queryInfoResultBundle = (Bundle) o[0];
            DHJTCallBack dhjtCallBack = (DHJTCallBack) o[1];
            if (dhjtCallBack != null) {
                dhjtCallBack.onSuccess(queryInfoResultBundle);
            }
            // The dialog opens after the callback, whether or not a callback was given.
            showDialog(queryInfoResultBundle);
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Context that is not an
     * Activity. ReActivity receives the Bundle as the "params" extra.
     */
    private void showDialog(Bundle queryInfoResultBundle) {
        Intent intent = new Intent(mCtx, ReActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params", queryInfoResultBundle);
        mCtx.startActivity(intent);
    }

    /**
     * Cancels a trade identified by idType: 1 is an item id, 2 a voucher id, 3 a seqno. Any other
     * idType does nothing and calls no callback.
     */
    public void cancelTransaction(int idType, String id, final CancelCallback callback) {
        switch (idType) {
            case 1:
                try {
                    ArrayList<TradeInfo> trades = mPerDao.queryAllTrade(ServerParams.getInstance()
                            ._employeeID, id,
                            PerferctDao.QueryType.PAYED);
                    // Exactly one PAYED trade must match the item id. No match or several matches
                    // reach onCancelFail through the catch below, with the exception message.
                    if (trades.size() == 1) {
                        TradeInfo tradeInfo = trades.get(0);
                        cancelBySeqno(tradeInfo.seqno, callback);
                    } else if (trades.size() == 0) {
                        throw new Exception("未查询到记录");
                    } else {
                        throw new Exception("未查询到多条记录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCancelFail(ResultUtil.getUtil().createQueryFailBundle(e
                            .getMessage()));
                }

                break;
            case 2:
                cancelByVoucherId(id, callback);
                break;

            case 3:
                cancelBySeqno(id, callback);
                break;
        }
    }

    /**
     * Same as the three-argument version, but here idType 1 matches trades in any state through
     * queryTrades. Only idTypes 1 and 2 are handled; any other value does nothing.
     */
    public void cancelTransaction(int idType, String id, ContentValues params, final CancelCallback callback) {
        switch (idType) {
            case 1:
                try {
                    TradeInfo tradeInfo = queryTrades(id);
                    cancelBySeqno(tradeInfo.seqno, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCancelFail(ResultUtil.getUtil().createQueryFailBundle(e
                            .getMessage()));
                }
                break;
            case 2:
                cancelByVoucherId(id, callback);
                break;
        }

    }

    /**
     * Looks the trade up by seqno alone, with a null item id. A missing trade, any status other
     * than 4 or 6, or unreadable pay data ends in cancelNOT.
     */
    private void cancelBySeqno(final String seqno, final CancelCallback callback) {
        final TradeInfo queryTradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance
                ()._employeeID, null, seqno);
        if (queryTradeInfo == null) {
            callback.cancelNOT();
            return;
        }
        // Status 6 is accepted as well as 4, so a cancel that failed at the plug-in or at signing
        // can be tried again.
        if (queryTradeInfo.status == 4 || queryTradeInfo.status == 6) {
            JSONObject payJson = null;
            try {
                payJson = new JSONObject(queryTradeInfo.payData);
                continueCancel(queryTradeInfo.itemId, seqno, payJson, callback);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.cancelNOT();
            }
        } else {
            callback.cancelNOT();
        }
    }

    /**
     * Builds the plug-in cancel request from the stored pay record. Its "result" field is the
     * original plug-in pay result, and orderId, memo, operator and the shop and terminal ids are
     * copied from it. After signing, status 8 is written and the plug-in call's outcome goes to
     * VanMposCallback.
     */
    private void continueCancel(String itemId, String seqNo, JSONObject payJson,
                                final CancelCallback callback) {
        final Bundle bundle = new Bundle();
        int signForType = payJson.optInt("signForType");
        MyLog.i("UnionPayDao", "epos信息：" + payJson.toString());

        String liquidate_tenantno = payJson.optString("liquidate_tenantno");
        String liquidate_posno = payJson.optString("liquidate_posno");
        JSONObject result;
        try {
            // If the stored result cannot be parsed, the cancel stops with CODE_QUERY_ERROR and
            // the trade's status is left unchanged.
            result = new JSONObject(payJson.getString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
            Bundle failBundle = new Bundle();
            failBundle.putInt(ERROR_CODE, CODE_QUERY_ERROR);
            failBundle.putString(ERROR_MSG, "读取本地数据失败");
            callback.onCancelFail(failBundle);
            return;
        }
        bundle.putString("orderId", result.optString("orderId"));
        bundle.putString("memo", result.optString("memo"));
        // The plug-in result stores the operator under "Operator" with a capital O, and it is sent
        // back as "operator".
        bundle.putString("operator", result.optString("Operator"));

        bundle.putString("billsMID", result.optString("billsMID"));
        bundle.putString("billsTID", result.optString("billsTID"));
        final TradeInfo trade = mPerDao.queryTradeInfo(ServerParams.getInstance()
                        ._employeeID,
                itemId, seqNo);
        try {
            // payType comes from the stored query data; only 88 adds POSMPAY, otherwise no payType
            // key is sent.
            JSONObject queryJson = new JSONObject(trade.querydata);
            int payType = queryJson.optInt("payType");
            if (payType == 88) {
                bundle.putString("payType", "POSMPAY");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignUtil.getUtil().sign(bundle, new HttpAsyncConnection.CallbackListener() {

            @Override
            public void onFail(String msg, Throwable e) {
                // A sign failure sets status 6, which cancelBySeqno accepts on the next attempt.
                mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemId, seqNo, 6);

                Bundle bundle = new Bundle();
                bundle.putInt(ERROR_CODE, CODE_SIGN_FAIL);
                bundle.putString(ERROR_MSG, msg);
                callback.onCancelFail(bundle);
            }

            @Override
            public void callBack(String sign) {
                bundle.putString("sign", sign);

                // Status 8 is written before the plug-in call. VanMposCallback later moves it to 7
                // or 6, and a timeout leaves it at 8.
                mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemId, seqNo, 8);

                new MyService().cancelTransaction(bundle, new VanMposCallback
                        (itemId, seqNo, callback));
            }
        });

    }

    /**
     * Copies each Bundle value as a string and leaves out null values and values whose string form
     * is empty. For example, "" is dropped but 0 is kept as "0".
     */
    private JSONObject bundleToJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                if (bundle.get(key) != null && bundle.get(key).toString().length() > 0) {
                    jsonObject.put(key, "" + bundle.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Split payment: the split query must mark the order as splittable. The item is then paid
     * under a composite id, with signForType 4 and the caller's money. Every failure, including an
     * unreadable reply, is reported through queryFail.
     */
    public void payInSplit(final int payType, final ContentValues cv, final DHJTCallBack callBack) {
        MyLog.i(Tag, "分笔支付查询参数：" + cv.toString());
        mLogisticsDao.splitQuery(cv, new QueryCallBack() {
            @Override
            public void onSuccess(String result) {
                MyLog.i(Tag, "分笔查询返回参数：" + result);
                callBack.querySuccess(result);
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // The reply's memo field is itself a JSON string; cansplit inside it must
                    // equal "true".
                    if ("true".equals(new JSONObject(resultJson.getString("memo")).optString("cansplit"))) {
                        String billSeq = resultJson.getString("bill_seq");
                        // The split id is itemid, an underscore and bill_seq, so "A1" with
                        // bill_seq "3" gives "A1_3". It is also the pay order id when the reply
                        // has no mer_order_id.
                        String splitItemId = cv.getAsString("itemid").concat("_").concat(billSeq);
                        String merOrderId = !"".equals(resultJson.optString("mer_order_id")) ? resultJson
                                .optString("mer_order_id") : splitItemId;
                        JSONObject payJson = new JSONObject(result);
                        payJson.put("payType", payType);
                        payJson.put("signForType", 4);
                        beginPay(payJson.toString(), 4, payType, cv.getAsString("itemid").concat("_").concat(billSeq),
                                cv.getAsString("money"), merOrderId, cv, callBack);
                    } else {
                        // A reply that does not allow splitting reports "该订单不能分笔支付" (order cannot
                        // be split) and starts no payment.
                        callBack.queryFail("该订单不能分笔支付");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.queryFail("服务器数据解析失败");
                }
            }

            @Override
            public void onFail(String msg) {
                MyLog.i(Tag, "分笔查询失败：" + msg);
                callBack.queryFail(msg);
            }

            @Override
            public void onNetError() {
                MyLog.i(Tag, "网络请求失败");
                callBack.onNetError();
            }
        });
    }

    /**
     * Posts a quickcancel request for itemid and the current employee, and returns the raw reply
     * text to onSuccess. A missing shop id fails with a re-login message and sends nothing.
     */
    public void quickCancelQuery(String itemid, ContentValues cv, final QueryCallBack callBack) {
        ContentValues params;
        try {
            params = ServerParams.getInstance().createParams(DHJTManager.getInstance().getContext(), "quickcancel");
        } catch (NoShopIdException e) {
            e.printStackTrace();
            callBack.onFail("请重新登录");
            return;
        }
        params.put("itemid", itemid);
        params.put("employeeid", ServerParams.getInstance()._employeeID);
        if (cv != null) {
            // cv is applied after itemid and employeeid, so its entries override those two when
            // they use the same keys.
            params.putAll(cv);
        }
        new HttpAsyncConnection().post(ServerParams.getInstance().url, params, new HttpAsyncConnection.CallbackListener() {
            @Override
            public void callBack(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFail(String msg, Throwable e) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Handles the plug-in's cancel result for one trade. On success it stores the result as
     * DATA_CANCEL, reports onCancelSuccess, sets status 7 and uploads the cancel. The caller then
     * also receives onCancelAndUploadSuccess, onCancelFail or onNetError for the upload.
     */
    public class VanMposCallback implements MyService.MyListener {
        public CancelCallback callback;
        private final String itemId;
        private final String seqno;

        public VanMposCallback(String itemId, String seqno, CancelCallback callback) {
            this.itemId = itemId;
            this.callback = callback;
            this.seqno = seqno;
        }

        @Override
        public void umsServiceResult(Bundle bundle) {
            String cancelStatus = bundle.getString("cancelStatus");
            if ("success".equals(cancelStatus)) {
                JSONObject json = new JSONObject();
                for (String key : bundle.keySet()) {
                    try {
                        json.put(key, bundle.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The cancel data must be saved before uploadCancel, because uploadCancel reads
                // canceldata from the local store.
                mPerDao.saveData(ServerParams.getInstance()._employeeID, itemId, seqno,
                        PerferctDao.DataType.DATA_CANCEL,
                        json.toString());
                callback.onCancelSuccess(bundle);
                mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemId, seqno, 7);
                uploadCancel(itemId, seqno, callback);
            } else if ("timeout".equals(cancelStatus)) {
                // A timeout reports failure without writing a status, so the trade stays at 8.
                callback.onCancelFail(bundle);
            } else {
                // Any other cancelStatus, including a missing one, sets status 6, so the cancel
                // can be retried.
                mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemId, seqno, 6);
                callback.onCancelFail(bundle);
            }
        }

        /**
         * Turns the upload outcome into CancelCallback calls: success becomes
         * onCancelAndUploadSuccess with a fixed message, and failure becomes onCancelFail with the
         * text under "message".
         */
        public void uploadCancel(String itemId, String seqno, final CancelCallback callback) {
            UnionPayDao.this.uploadCancel(itemId, seqno, new UploadCallBack() {

                @Override
                public void onSuccess() {
                    callback.onCancelAndUploadSuccess("撤销成功");
                }

                @Override
                public void onFail(String msg) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", msg);
                    callback.onCancelFail(bundle);
                }

                @Override
                public void onNetError() {
                    callback.onNetError();
                }
            });
        }
    }

    /**
     * Finds the trade by voucher id for the current employee and cancels it by its seqno; with no
     * match the failure reports "本地无交易记录" (no local trade record).
     */
    private void cancelByVoucherId(String voucherid, CancelCallback callback) {
        TradeInfo queryTradeInfoByVoucherId = mPerDao.queryTradeInfoByVoucherId(ServerParams.getInstance()
                ._employeeID, voucherid);
        if (queryTradeInfoByVoucherId == null) {
            callback.onCancelFail(ResultUtil.getUtil().createQueryFailBundle("本地无交易记录"));
        } else {
            cancelBySeqno(queryTradeInfoByVoucherId.seqno, callback);
        }
    }


    /**
     * Merge payment with extra ContentValues, through DHJTManager.mergequery. The reply's
     * mer_order_id becomes PayParam.itemId, so payOrder looks up the local record under that id.
     * The addressee becomes signfor, selfsignfor is 0, and the reply's memo is passed on.
     */
    public void payInMerge(final int payType, List<String> itemIds, ContentValues cvs,
                           final DHJTCallBack callBack) {
        DHJTManager.getInstance().mergequery(itemIds, cvs, new MergeCallback() {
            @Override
            public void onSuccess(String result) {
                callBack.querySuccess(result);
                JSONObject resultObject = null;
                try {
                    resultObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String merOrderId = resultObject.optString("mer_order_id");
                PayParam payParam = PayParam.createPayParam(result);
                payParam.itemId = merOrderId;
                payParam.memo = resultObject.optString("memo");
                payParam.selfsignfor = 0;
                payParam.signfor = resultObject.optString("addressee");
                payParam.payType = payType;
                payOrder(payParam, new PayOrderCallBack() {
                    @Override
                    public void onPaySuccess(Bundle bundle) {
                        callBack.onSuccess(bundle);
                    }

                    @Override
                    public void onUploadSuccess(String msg) {

                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(ResultUtil.getUtil().createPayFailBundle(msg));
                    }

                    @Override
                    public void onNetError() {
                        callBack.onNetError();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(ResultUtil.getUtil().createQueryFailBundle(msg));
            }

            @Override
            public void onNetError() {
                callBack.onNetError();
            }

            @Override
            public void onMergeItemId(String mergeItemId) {

            }

            @Override
            public void onTotalMoney(String totalMoney) {

            }
        });
    }

    /**
     * Pays directly through the plug-in without reading or writing any local record. The caller
     * supplies the order id, amount in yuan, memo, shop and terminal ids and operator. A plug-in
     * success goes to onSuccess with the plug-in Bundle, and anything else goes to onFail.
     */
    public void payOrderWithUms(String itemid, String amount, int payType, String memo, String billsMID,
                                String billsTID,
                                String operator, final AutoQuickPayCallBack callBack) {

        final Bundle bd = new Bundle();
        bd.putString("billsMID", billsMID);
        bd.putString("billsTID", billsTID);
        // The "##" pattern prints fen with no decimals, rounding half-even, so "12.5" gives
        // "1250".
        bd.putString("amount", new DecimalFormat("##").format(new BigDecimal(amount).multiply(new BigDecimal(100))));
        bd.putString("memo", memo);
        bd.putString("merOrderId", itemid);
        bd.putString("operator", operator);
        bd.putString("isShowOrderInfo", "true");
        String payTypeName;
        // Unlike beginPay, an unknown payType falls back to BANKCARD here instead of an empty
        // string.
        if (payType == 2) {
            payTypeName = "BANKCARD";
        } else if (payType == 88) {
            payTypeName = "POSMPAY";
        } else {
            payTypeName = "BANKCARD";
        }
        bd.putString("payType", payTypeName);
        SignUtil.getUtil().sign(bd, new HttpAsyncConnection.CallbackListener() {
            @Override
            public void onFail(String msg, Throwable e) {
                if (callBack != null) {
                    callBack.onFail(msg);
                }
            }

            @Override
            public void callBack(String sign) {
                bd.putString("sign", sign);
                new MyService().pay(bd, new MyService.MyListener() {

                    @Override
                    public void umsServiceResult(Bundle arg0) {
                        String payStatus = arg0.getString("payStatus");
                        String printStatus = arg0.getString("printStatus");

                        if ("success".equals(payStatus)) {
                            if (!"success".equals(printStatus)) {
                                callBack.onSuccess(arg0);
                            } else {
                                callBack.onSuccess(arg0);
                            }
                        } else {
                            // A failure arrives as one string: a fixed prefix plus the plug-in's
                            // resultInfo.
                            String resultInfo = arg0.getString("resultInfo");
                            callBack.onFail("支付失败:" + resultInfo);
                        }
                    }
                });
            }

        });
    }

    /**
     * 查询余额
     */
    public void balanceQuery(final BalanceQueryCallBack callBack) {
        // Queries the balance with the default mpos shop and terminal ids; only resultStatus
        // "success" counts as success.
        Bundle bd = new Bundle();
        bd.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
        bd.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
        new MyService().balanceQuery(bd, new MyService.MyListener() {

            @Override
            public void umsServiceResult(Bundle arg0) {
                String resultStatus = arg0
                        .getString("resultStatus");
                if ("success".equals(resultStatus)) {
                    if (callBack != null) {
                        callBack.onQuerySuccess(arg0);
                    }
                } else {
                    callBack.onFail(arg0.getString("resultInfo"));
                }
            }
        });

    }

    /**
     * Fetches one day's records (time as yyyyMMdd) in a single page of up to 10000 and prints a
     * settlement summary. The totals come from the server's suminfo when it is present, and
     * otherwise are computed from the records. A missing shop id, a failed request, a non-zero
     * code, no records or an unreadable reply each reach onFail under "message".
     */
    public void printBalance(final String time, final DHJTCallBack callBack) {

        ContentValues params = null;
        try {
            params = ServerParams.getInstance().createParams(mCtx, "P099");
        } catch (NoShopIdException e) {
            e.printStackTrace();
            Bundle failBundle = new Bundle();
            failBundle.putString("message", e.getMessage());
            callBack.onFail(failBundle);
            return;
        }

        params.put("employeeid", ServerParams.getInstance()._employeeID);
        params.put("trans_date", time);
        params.put("pageno", 0);
        params.put("countperpage", 10000);

        new HttpAsyncConnection().post(ServerParams.getInstance().url, params, new HttpAsyncConnection.CallbackListener() {

            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);


                    String code = jsonObject.optString("code");
                    // An empty or non-zero code counts as failure, as does an empty or zero
                    // totalcount.
                    if ("".equals(code) || Integer.parseInt(code) != 0) {
                        Bundle failBundle = new Bundle();
                        failBundle.putString("message", "数据查询失败");
                        callBack.onFail(failBundle);
                    } else {
                        String totalCount = jsonObject.optString("totalcount");
                        if ("".equals(totalCount) || Integer.parseInt(totalCount) == 0) {

                            Bundle failBundle = new Bundle();
                            failBundle.putString("message", "当前日期无交易记录");
                            callBack.onFail(failBundle);
                        } else {
                            JSONArray recordarray = jsonObject.getJSONArray("recordarray");

                            Type listType = new TypeToken<List<HistoryBean>>() {
                            }.getType();
                            List<HistoryBean> list = new Gson().fromJson(recordarray.toString(), listType);
                            BigDecimal amt_0201 = new BigDecimal("0");
                            BigDecimal amt_0202 = new BigDecimal("0");
                            BigDecimal amt_0101 = new BigDecimal("0");
                            int count_0201 = 0;
                            int count_0202 = 0;
                            int count_0101 = 0;
                            SumInfo sumInfo = null;
                            // Only card sales, card cancels and cash records are summed. Records
                            // with other type codes still count in totalNum, because it is the
                            // list size.
                            if ("".equals(jsonObject.optString("suminfo"))) {
                                sumInfo = new SumInfo();
                                for (HistoryBean info : list) {
                                    // 付款类型 01-现金 02-刷卡；交易类型 01-消费 02-撤销
                                    if ("02".equals(info.pay_type)) {
                                        if ("01".equals(info.trans_type)) {
                                            count_0201++;
                                            amt_0201 = amt_0201.add(new BigDecimal(info.amount));
                                        } else if ("02".equals(info.trans_type)) {
                                            count_0202++;
                                            amt_0202 = amt_0202.add(new BigDecimal(info.amount));
                                        }
                                    } else if ("01".equals(info.pay_type)) {
                                        count_0101++;
                                        amt_0101 = amt_0101.add(new BigDecimal(info.amount));
                                    }
                                }
                                sumInfo.amt0101 = "" + amt_0101;
                                sumInfo.amt0201 = "" + amt_0201;
                                sumInfo.amt0202 = "" + amt_0202;
                                // Card cancels are subtracted: card sales 100, cancels 30 and cash
                                // 20 give a totalAmt of 90.
                                sumInfo.totalAmt = amt_0201.subtract(amt_0202).add(amt_0101).toString();
                                sumInfo.totalNum = "" + list.size();
                                sumInfo.num0101 = "" + count_0101;
                                sumInfo.num0201 = "" + count_0201;
                                sumInfo.num0202 = "" + count_0202;
                            } else {
                                // A non-empty suminfo string from the server is used as it is, and
                                // the records are not summed.
                                sumInfo = new Gson().fromJson(jsonObject.optString("suminfo"), SumInfo.class);
                            }
                            printHistory(list, sumInfo, time);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Bundle failBundle = new Bundle();
                    failBundle.putString("message", "数据解析失败");
                    callBack.onFail(failBundle);
                }

            }

            @Override
            public void onFail(String msg, Throwable e) {
                Bundle failBundle = new Bundle();
                failBundle.putString("message", msg);
                callBack.onFail(failBundle);
            }

        });
    }

    /**
     * Builds a text print script from the summary and the records and sends it to the plug-in's
     * printBill with the default shop and terminal ids. The plug-in's reply is only logged.
     */
    private void printHistory(List<HistoryBean> list, SumInfo sumInfo, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
        bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
            // The date is shown as yyyy-MM-dd; if time is not yyyyMMdd it is printed unchanged.
            time = sdf.format(sdf2.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DecimalFormat formatter = new DecimalFormat("0.00");
        String printInfo = "!hz n !yspace 6 *feedline 4 *image c 384*68 #ums*feedline 1*line *text l 结算总计单:\n*text l 商户名称(MERCHANT NAME):\n*text l "
                + ServerParams.getInstance()._siteName
                + "\n*text l 商户号(MERCHANT ID):\n *text l "
                + ServerParams.getInstance()._shopID_for_mpos
                + "\n*text l 终端号(TERMINAL ID):\n*text l "
                + ServerParams.getInstance()._mobileID_for_mpos
                + "\n*text l 操作员编号(OPERATOR):\n*text l "
                + ServerParams.getInstance()._employeeID
                + "\n*text l 打单日期/时间(DATE/TIME):\n*text l "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
                + "\n*text l 交易日期(DATE):" + time
                + "\n*feedline 3 *text l 交易总计\n" +
                "*feedline 2*line *text l 交易类型TYPE 笔数SUM 金额AMT\n" +
                "*feedline 1 *line" +
                " *text l 刷卡消费         " + sumInfo.num0201 + "      " + formatter.format(new
                BigDecimal(sumInfo.amt0201)) +
                "\n*text l 现金消费         " + sumInfo.num0101 + "      " + formatter.format(new
                BigDecimal(sumInfo.amt0101)) +
                "\n*text l 刷卡撤销         " + sumInfo.num0202 + "      (" + formatter.format(new
                BigDecimal(sumInfo.amt0202)) + ")" +
                "\n*feedline 1 *line" +
                " *text l 合计             " + sumInfo.totalNum + "     " + formatter.format(new BigDecimal
                (sumInfo.totalAmt)) +
                "\n*feedline 1*line *feedline 2" +
                " *text l 刷卡交易明细\n*line *text l 凭证号    类型     卡号   金额\n*text l VOUCHER   TYPE     CARD   " +
                "AMT\n*line ";
        // The card detail lists sales with "S" and cancels with "C", with the cancel amount in
        // brackets.
        for (HistoryBean info : list) {
            if ("02".equals(info.pay_type)) {
                if ("01".equals(info.trans_type)) {
                    printInfo += String.format("*text l %s S %s %s\n", info.vouch_no, info.card_no, formatter.format(new
                            BigDecimal(info.amount)));
                } else if ("02".equals(info.trans_type)) {
                    printInfo += String.format("*text l %s C %s (%s)\n", info.vouch_no, info.card_no, formatter.format(new
                            BigDecimal(info.amount)));
                }
            }
        }

        // The card total is sales minus cancels, amt0201 minus amt0202, with two decimals.
        printInfo += "*feedline 3 *line *text l 合计                    " + formatter.format(new BigDecimal(sumInfo
                .amt0201).subtract(new BigDecimal(sumInfo.amt0202))) +
                "\n*line *feedline 3" +
                " *text l 现金交易明细 \n*feedline 1 *line *text l 序号NO               金额AMT\n*feedline 1*line ";
        // Cash records are numbered from 1 in list order.
        int i = 0;
        for (HistoryBean info : list) {
            if ("01".equals(info.pay_type)) {
                i++;
                printInfo += String.format("*text l %s                    %s \n", "" + i, formatter.format(new BigDecimal(info
                        .amount)));
            }
        }
        printInfo += "*feedline 3 *line *text l 合计                 " + formatter.format(new BigDecimal(sumInfo
                .amt0101)) +
                "\n*feedline 1 *line *feedline 5 *text l  \n";
        bundle.putString("message", printInfo);

        new MyService().printBill(bundle, new MyService.MyListener() {

            @Override
            public void umsServiceResult(Bundle arg0) {
                MyLog.d("dhjt", arg0 + "");

            }
        });
    }


    /**
     * Asks the plug-in for an order by merOrderId, using the default shop and terminal ids.
     * resultStatus "success" goes to success and anything else to fail, and nothing is called when
     * callBack is null.
     */
    public void queryUmsOrderInfo(String itemid, final ArtificialSendCallback callBack) {

        Bundle bundle = new Bundle();
        bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
        bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
        bundle.putString("merOrderId", itemid);
        bundle.putString("orderId", "");
        new MyService().queryOrderInfo(bundle, new MyService.MyListener() {

            @Override
            public void umsServiceResult(Bundle arg0) {
                if (callBack != null) {
                    String resultStatus = arg0.getString("resultStatus");
                    if ("success".equals(resultStatus)) {
                        callBack.success(arg0);
                    } else {
                        callBack.fail(arg0);
                    }
                }
            }
        });
    }

    /**
     * Returns every local trade of the current employee.
     */
    public ArrayList<TradeInfo> queryAllTrade() {
        return mPerDao.queryAll(ServerParams.getInstance()._employeeID);
    }


    /**
     * Merges the caller's PayParam into the stored query data, checks the amount and fixes the pay
     * order id, then saves the result with status 0. Cash (payType 1) is uploaded directly; any
     * other type gets status 1 and goes through beginPay. A local record for itemId and seqno must
     * already exist. payType is returned on every path, including failures.
     */
    public int payOrder(PayParam payParam, final PayOrderCallBack callBack) {
        String itemid = payParam.itemId;
        int payType = payParam.payType;
        int selfsignfor = payParam.selfsignfor;
        String signfor = payParam.signfor;
        String memo = payParam.memo;

        TradeInfo trade = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID,
                itemid, payParam.seqno);
        if (trade == null) {
            callBack.onFail("未查询到本地记录");
            return payType;
        }
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(trade.querydata);

            // selfsignfor is always written; addressee and memo are written only when the caller
            // supplies them, so empty values keep the stored ones.
            dataJson.put("selfsignfor", payParam.selfsignfor);
            if (!TextUtils.isEmpty(payParam.signfor)) {
                dataJson.put("addressee", payParam.signfor);
            }
            if (!TextUtils.isEmpty(payParam.memo)) {
                dataJson.put("memo", payParam.memo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFail("本地单号查询数据读取失败");
            return payType;
        }

        /**
         * 上送数据里的金额信息要送最终实付金额
         */
        BigDecimal order_money = new BigDecimal(dataJson.optString("money"));
        BigDecimal money = order_money;
        String modify_amt = dataJson.optString("modify_amt");
        // The caller's money replaces the order amount only when the query set modify_amt and a
        // money value is given. It must be above 0. With "2" it may not exceed the order amount;
        // with "3" it may not be below it. For an order of 50 with "2", 60 fails and 40 is paid.
        if (!TextUtils.isEmpty(modify_amt) && !TextUtils.isEmpty(payParam.money)) {
            money = new BigDecimal(payParam.money);
            if (money.floatValue() <= 0) {
                callBack.onFail("金额应大于0");
                return payType;
            } else if ("2".equals(modify_amt) && order_money.subtract(money).floatValue() < 0) {
                callBack.onFail("实收金额应小于或等于代收款金额");
                return payType;
            } else if ("3".equals(modify_amt) && order_money.subtract(money).floatValue() > 0) {
                callBack.onFail("实收金额应大于或等于代收款金额");
                return payType;
            }
        }
        try {
            // The amount actually paid is stored as money, so the upload sends the final amount.
            dataJson.put("payType", payType);
            dataJson.put("money", money.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String mer_order_id = dataJson.optString("mer_order_id");
        // Without a mer_order_id the pay order id becomes today's yyyyMMdd, a hyphen and itemid,
        // the same form getOutTradeNo builds.
        if (mer_order_id.length() == 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-");
            Date date = new Date(System.currentTimeMillis());
            mer_order_id = format.format(date) + itemid;
            try {
                dataJson.put("mer_order_id", mer_order_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The merged query is saved with status 0 before either payment path, because uploadCash
        // and beginPay write later statuses to this record.
        mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, itemid, payParam.seqno, new Timestamp
                        (System.currentTimeMillis()),
                0, PerferctDao.DataType.DATA_QUERY,
                dataJson.toString());
        // Cash payments never reach the plug-in. Their success arrives only through
        // onUploadSuccess.
        if (payType == 1) {
            uploadCash(itemid, dataJson.optString("seqno"), money.toString(), dataJson.optInt
                    ("signForType"), selfsignfor, signfor, memo, callBack);
        } else {
            // Status 1 marks the plug-in payment as started.
            mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, payParam.seqno, 1);
            beginPay(dataJson.toString(), dataJson.optInt("signForType"), payType, itemid, money.toString(),
                    mer_order_id, null,
                    new DHJTCallBack() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            callBack.onPaySuccess(bundle);
                        }

                        @Override
                        public void onFail(Bundle message) {

                            // The failure text is taken from "msg", or from "message" when "msg"
                            // is missing.
                            callBack.onFail(message.getString("msg", message.getString("message")));
                        }

                        @Override
                        public void onNetError() {
                            callBack.onNetError();
                        }

                        @Override
                        public void querySuccess(String result) {
                        }

                        @Override
                        public void queryFail(String msg) {
                        }
                    });
        }
        return payType;
    }

    /**
     * Builds a basic plug-in pay Bundle. Only payType 88 sets a payType key.
     */
    private Bundle initUmsPayParams(int payType, float money, String mobile, String itemid, String
            billMid, String
                                            billTid) {
        Bundle bd = new Bundle();
        bd.putString("billsMID", billMid);
        bd.putString("billsTID", billTid);
        // The amount is a float times 100 turned into a string, so 12.5f becomes "1250.0".
        bd.putString("amount", "" + money * 100);
        bd.putString("merOrderId", itemid);
        bd.putString("operator", CommonUtils.substring(ServerParams.getInstance()
                ._employeeID, 12));
        bd.putString("consumerPhone", mobile);

        if (payType == 88) {
            bd.putString("payType", "POSMPAY");
        }
        return bd;
    }

    /**
     * Uploads a cash payment directly. The send data is stored with status 3 before the request,
     * so it is kept even when the request fails. action follows signForType: 0 gives signfor, 1
     * quicksignfor, 2 mergesignfor and 4 "007"; other values send none. Server code 0 sets status
     * 4. Any other code goes to onFail with the server's msg, and an unreadable reply to onFail.
     */
    private void uploadCash(final String itemid, final String seqno, String money, int
            signForType, int selfSignFor, String addressee, String memo, final PayOrderCallBack
                                    call) {

        ContentValues params = null;
        try {
            // Server params are created with an empty action, and the action key is set below from
            // signForType. A missing shop id reports its message to onFail before anything is
            // stored.
            params = ServerParams.getInstance().createParams(DHJTManager.getInstance().getContext(), "");
        } catch (NoShopIdException e) {
            e.printStackTrace();
            call.onFail(e.getMessage());
            return;
        }
        params.put("employeeid", ServerParams.getInstance()._employeeID);
        params.put("itemid", itemid);
        params.put("money", money);
        // paytype is always "01" here: 1 formatted with "00".
        params.put("paytype", new DecimalFormat("00").format(1));
        params.put("carriage", "0");
        params.put("carriagetype", "01");
        params.put("actualmoney", money);
        // refno is the current time as yyMMddHHmmss, twelve digits, because a cash payment has no
        // plug-in reference.
        params.put("refno", new SimpleDateFormat("yyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis())));
        // posno and cardno are sent as a single space, as are the tenant fields for signForType 0.
        params.put("posno", " ");
        params.put("date", new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()));
        params.put("seqno", seqno);
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        params.put("paydatetime", format);
        params.put("cardno", " ");
        params.put("selfsignfor", selfSignFor + "");
        params.put("signfor", addressee);
        params.put("sendCount", "01");
        params.put("osType", "01");
        params.put("memo", memo);
        params.put("ums_order_id", ServerParams.getInstance()._employeeID);


        if (signForType == 0) {
            params.put("action", "signfor");
            params.put("tenantno", " ");
            params.put("tenantname", " ");
            params.put("tenantorderid", " ");
        } else if (signForType == 1) {
            params.put("action", "quicksignfor");

        } else if (signForType == 2) {
            params.put("action", "mergesignfor");

        } else if (signForType == 4) {
            params.put("action", "007");

        }

        // sendData mirrors the posted params. It is stored as DATA_SEND with status 3 before the
        // request goes out.
        JSONObject sendData = new JSONObject();
        for (String key :
                params.keySet()) {
            try {
                sendData.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, itemid, seqno,
                new Timestamp(System.currentTimeMillis()), 3, PerferctDao.DataType
                        .DATA_SEND, sendData.toString());

        new HttpAsyncConnection().post(ServerParams.getInstance().url, params, new HttpAsyncConnection.CallbackListener() {
            @Override
            public void callBack(String result) {
                JSONObject resultdata = null;
                try {
                    resultdata = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onFail("数据解析失败");
                    return;
                }
                // code is parsed as an int before it is compared, so an empty or non-numeric code
                // throws here instead of reaching onFail.
                int backResultCode = Integer.parseInt(resultdata.optString("code"));
                if (backResultCode == 0) {
                    mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid,
                            seqno, 4);
                    call.onUploadSuccess(result);
                } else {

                    call.onFail(resultdata.optString("msg"));
                }
            }

            @Override
            public void onFail(String msg, Throwable e1) {
                call.onFail(msg);

            }
        });

    }

    /**
     * 只是实现基础功能 不转换数据
     */
    public void queryHistory(int pageNo, int pageSize, String time, final QueryHistroyCallback callBack) {
        // Fetches one page of a day's records and returns the whole reply text on success. The
        // server's msg is reported when code is empty or non-zero, and "当前日期无交易记录" (no records for
        // the date) when totalcount is empty or zero.
        ContentValues params = null;
        try {
            params = ServerParams.getInstance().createParams(mCtx, "P099");
        } catch (NoShopIdException e) {
            e.printStackTrace();
            callBack.onFail(e.getMessage());
            return;
        }

        params.put("employeeid", ServerParams.getInstance()._employeeID);
        params.put("trans_date", time);
        params.put("pageno", pageNo);
        params.put("countperpage", pageSize);

        new HttpAsyncConnection().post(ServerParams.getInstance().url, params, new HttpAsyncConnection.CallbackListener() {

            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    if ("".equals(code) || Integer.parseInt(code) != 0) {
                        callBack.onFail(jsonObject.optString("msg"));
                    } else {
                        String totalCount = jsonObject.optString("totalcount");
                        if ("".equals(totalCount) || Integer.parseInt(totalCount) == 0) {

                            callBack.onFail("当前日期无交易记录");
                        } else {
                            callBack.onSuccess(result);
                        }
                    }
                } catch (JSONException e) {
                    callBack.onFail("数据解析失败");
                }

            }

            @Override
            public void onFail(String msg, Throwable e) {
                callBack.onFail(msg);
            }

        });
    }

    /**
     * Asks the plug-in to print its own statistics with the default shop and terminal ids and the
     * operator. The result is only written to standard output.
     */
    public void printUmsStat() {
        Bundle bundle = new Bundle();
        bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
        bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
        bundle.putString("operator", CommonUtils.substring(ServerParams.getInstance()
                ._employeeID, 12));
        new MyService().printUms(bundle, new MyService.MyListener() {

            @Override
            public void umsServiceResult(Bundle arg0) {
                System.out.println(arg0);
            }
        });
    }

    /**
     * 只是实现基础功能 不转换数据
     */
    public void queryHistory(String itemid, final QueryHistroyCallback callBack) {
        // Looks up one day's records (the date comes in as itemid, yyyyMMdd) in a single page of
        // up to 10000 and returns only recordarray.
        ContentValues params = null;
        try {
            params = ServerParams.getInstance().createParams(mCtx, "P099");
        } catch (NoShopIdException e) {
            e.printStackTrace();
            callBack.onFail(e.getMessage());
            return;
        }
        // Unlike printBalance, a non-zero code passes on the server's msg.
        params.put("trans_date", itemid);
        params.put("employeeid", ServerParams.getInstance()._employeeID);
        params.put("pageno", 0);
        params.put("countperpage", 10000);

        new HttpAsyncConnection().post(ServerParams.getInstance().url, params, new HttpAsyncConnection.CallbackListener() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    if ("".equals(code) || Integer.parseInt(code) != 0) {
                        callBack.onFail(jsonObject.optString("msg"));
                    } else {
                        String totalCount = jsonObject.optString("totalcount");
                        if ("".equals(totalCount) || Integer.parseInt(totalCount) == 0) {

                            callBack.onFail("当前日期无交易记录");
                        } else {
                            JSONArray recordarray = jsonObject.optJSONArray("recordarray");
                            callBack.onSuccess(recordarray.toString());
                        }
                    }
                } catch (JSONException e) {
                    callBack.onFail("数据解析失败");
                }

            }

            @Override
            public void onFail(String msg, Throwable e) {
                callBack.onFail(msg);
            }

        });
    }

    /**
     * Uploads a completed cancel. It finds the trade by seqno with an empty item id and reads the
     * stored cancel, query and send data. It then posts the cancel with the action from
     * CommonUtils.getCancelType for the trade's signForType. Server code 0 sets status 5 and calls
     * onSuccess; a failed request calls onNetError.
     */
    public void uploadCancel(String itemId, String seqno,
                             final UploadCallBack callback) {
        TradeInfo tradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance()
                ._employeeID, "", seqno);

        JSONObject cancelData = null;
        JSONObject queryData = null;
        JSONObject sendData = null;
        try {
            cancelData = new JSONObject(tradeInfo.canceldata);
            queryData = new JSONObject(tradeInfo.querydata);
            JSONObject payRecord = new JSONObject(tradeInfo.payData);
            JSONObject payInfo = new JSONObject(payRecord.optString("result"));
            sendData = new JSONObject(tradeInfo.senddata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dealDate = cancelData.optString("dealDate");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");

        Date date = null;
        try {
            date = sdf.parse(dealDate);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(dealDate);
            } catch (ParseException e1) {
                if (callback != null) {
                    callback.onFail("数据解析失败");
                }
                return;
            }
        }

        // paydatetime is fourteen digits, yyyyMMddHHmmss, and canceldate takes its first eight. A
        // dealDate is tried as yyyy-MM-dd HH:mm:ss and then as yyyy/MM/dd HH:mm:ss; if neither
        // parses, the upload ends through onFail.
        String paydatetime = sdf1.format(date);
        // The request action depends on the original signForType through
        // CommonUtils.getCancelType.
        String paytype = CommonUtils.getCancelType(queryData.optInt("signForType"));

        ContentValues cvs = null;
        try {
            cvs = ServerParams.getInstance().createParams(mCtx, paytype);
        } catch (NoShopIdException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            return;
        }
        cvs.put("employeeid", ServerParams.getInstance()._employeeID);
        cvs.put("paydatetime", paydatetime);
        cvs.put("sendCount", "0");

        // Card number, cancel reference and cancel voucher come from the plug-in's cancel result;
        // the original refno and posno come from the stored send data.
        cvs.put("cardno", cancelData.optString("pAccount"));
        cvs.put("cancelrefno", cancelData.optString("refId"));

        cvs.put("osType", "01");

        cvs.put("cancelposno", cancelData.optString("voucherNo"));
        cvs.put("itemid", tradeInfo.itemId);
        // The cancel amount is converted from fen to yuan with two decimals, so "1250" is sent as
        // "12.50".
        cvs.put("money", new DecimalFormat("0.00").format(new BigDecimal(cancelData.optString("Amount")).divide(new
                BigDecimal(100))));
        cvs.put("carriage", queryData.optString("carriage"));

        cvs.put("refno", sendData.optString("refno"));
        cvs.put("posno", sendData.optString("posno"));
        cvs.put("canceldatetime", paydatetime);
        cvs.put("canceldate", paydatetime.substring(0, 8));

        cvs.put("seqno", queryData.optString("seqno"));
        MyLog.d("dhjt", "" + cvs);
        new HttpAsyncConnection().post(ServerParams.getInstance().url, cvs,
                new HttpAsyncConnection.CallbackListener() {

                    @Override
                    public void onFail(String msg, Throwable e) {
                        callback.onNetError();
                    }

                    @Override
                    public void callBack(String result) {
                        MyLog.e("撤销上送返回", result);
                        JSONObject objs = null;
                        int backResultCode;
                        try {
                            objs = new JSONObject(result);
                            backResultCode = objs.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            backResultCode = -1;
                        }
                        // A reply that is not JSON or lacks code counts as -1. onFail then gets
                        // the server's msg when the reply parsed, and "数据解析失败" (data parse failed)
                        // otherwise.
                        if (backResultCode == 0) {
                            mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID,
                                    tradeInfo.itemId, seqno, 5);
                            callback.onSuccess();
                        } else {
                            callback.onFail(objs != null ? objs.optString("msg") : "数据解析失败");
                        }
                    }
                });
    }

    /**
     * Returns today's date as yyyyMMdd in the default locale, a hyphen and itemId, trimmed. For
     * "A1 " the result is the date followed by "-A1".
     */
    public String getOutTradeNo(String itemId) {
        String s;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        s = format.format(date);

        StringBuffer sb = new StringBuffer(s);
        sb.append("-" + itemId);
        String orderNo = sb.toString().trim();
        return orderNo;
    }


}
