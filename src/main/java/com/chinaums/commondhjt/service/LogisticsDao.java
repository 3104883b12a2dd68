/*
 * Runs the client side of logistics order handling. It posts query, split, quick, merged and
 * return queries to the server URL held by ServerParams, and stores each successful query response
 * in the local PerferctDao, keyed by employee id, item id and seqno, with a signForType marker
 * added. Later calls read those stored records back: reUploadByItemid rebuilds an upload request
 * from them, while the queryOrderInfo and reSendSign paths look up the payment order through
 * MyService and may reissue the receipt. refund chains an order lookup, signing and the refund
 * call. Results reach the caller's callback, mostly from inside network or service listeners, and
 * several paths also change the stored item status or hand pay data to UnionPayDao for upload.
 */
package com.chinaums.commondhjt.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.commondhjt.DataBase.PerferctDao;
import com.chinaums.commondhjt.Exception.MergeSizeException;
import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.aidl.MyService;
import com.chinaums.commondhjt.bean.ReturnConfimBean;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.ArtificialSendCallback;
import com.chinaums.commondhjt.model.ClientCallback;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.model.DHJTNetWorkCallBack;
import com.chinaums.commondhjt.model.GetDeviceIdCallBack;
import com.chinaums.commondhjt.model.LogisticsInterface;
import com.chinaums.commondhjt.model.MergeCallback;
import com.chinaums.commondhjt.model.QueryCallBack;
import com.chinaums.commondhjt.model.QueryOrderCallBack;
import com.chinaums.commondhjt.model.QuerySendDataCallBack;
import com.chinaums.commondhjt.model.RefundCallBack;
import com.chinaums.commondhjt.model.ServerParams;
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
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsDao implements LogisticsInterface {
	private String Tag = "LogisticsDao";
	/**
	 * Used to build request parameters and, in the refund paths, as the context that starts
	 * ReActivity.
	 */
	private Context mCtx;
	/**
	 * signForType markers written into stored query records: 0 by query, 1 by quickquery, 2 by the
	 * last merge step and 3 by returnQuery, while splitQuery writes a bare 4. reUploadByItemid
	 * reads the marker back, and its switch adds type-specific fields only for 2, 1 and 0.
	 */
	private static final int P_Y_C_Y_S_Y = 3;
	private static final int P_Y_S_Y = 2;
	private static final int P_Y_S_N = 1;
	private static final int UNKNOWN = 0;
	/**
	 * Local store shared by every method here; the query paths write records into it, and the
	 * re-upload, receipt and refund paths read those records and update their status.
	 */
	private PerferctDao mPerDao;

	public LogisticsDao(Context context) {
		mCtx = context;
		mPerDao = new PerferctDao(mCtx);
	}

	/**
	 * Sends a single order query. On code 0 it stores the response under cv's itemid, so cv must
	 * carry an itemid.
	 */
	@Override
	public void query(final ContentValues cv, final QueryCallBack callBack) {
		ContentValues contentValues;
		try {
			// If createParams throws NoShopIdException, the callback gets the re-login message and
			// no request is sent.
			contentValues = ServerParams.getInstance().createParams(mCtx, "query");
		} catch (NoShopIdException e) {
			e.printStackTrace();
			if (callBack != null) {
				callBack.onFail("本地参数获取失败！（需要重新登录）");
			}
			return;
		}
		// Caller values are merged over the base parameters. employeeid and osType are put
		// afterwards, so they override any values cv carries for those keys.
		contentValues.putAll(cv);
		contentValues.put("employeeid", ServerParams.getInstance()._employeeID);
		contentValues.put("osType", "01");
		new HttpAsyncConnection().post(ServerParams.getInstance().url, contentValues,
				new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String s) {
						MyLog.i(Tag, "查询返回值：" + s);
						JSONObject json = null;
						// code stays -1 when the body does not parse or lacks a numeric code,
						// which routes the response to the failure branch.
						int code = -1;
						String msg = null;
						try {
							json = new JSONObject(s);
							code = json.getInt("code");
							//添加标记
							json.put("signForType", UNKNOWN);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The stored copy carries the signForType marker, but the callback
						// receives the raw response text s, which has no marker.
						if (code == 0) {
							String vseqno = json.optString("seqno");
							// The stored record is keyed by employee id, item id and the response
							// seqno; it is stamped with the current time and stored as DATA_QUERY.
							mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, cv.get("itemid").toString(), vseqno, new Timestamp(System.currentTimeMillis()), 0, PerferctDao.DataType.DATA_QUERY, json.toString());
							callBack.onSuccess(s);
						} else {
							try {
								// A null json means the body did not parse, so a fixed
								// parse-failure message is reported instead of the server's msg.
								if (json != null) {
									msg = json.getString("msg");
								} else {
									msg = "查询返回数据解析失败！";
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							callBack.onFail(msg);
						}
					}

					@Override
					public void onFail(String errorMsg, Throwable throwable) {
						callBack.onFail("网络请求失败！");
					}
				});
	}

	/***
	 * 拆分订单查询
	 */
	public void splitQuery(final ContentValues cv, final QueryCallBack callBack) {
		// Split-order query. It works the same way as query but uses action P074 and stores the
		// response with marker 4, for which no named constant exists.
		ContentValues contentValues;
		try {
			contentValues = ServerParams.getInstance().createParams(mCtx, "P074");
		} catch (NoShopIdException e) {
			e.printStackTrace();
			if (callBack != null) {
				callBack.onFail("本地参数获取失败！（需要重新登录）");
			}
			return;
		}
		contentValues.putAll(cv);
		contentValues.put("employeeid", ServerParams.getInstance()._employeeID);
		contentValues.put("osType", "01");
		new HttpAsyncConnection().post(ServerParams.getInstance().url, contentValues,
				new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String s) {
						MyLog.i(Tag, "查询返回值：" + s);
						JSONObject json = null;
						int code = -1;
						String msg = null;
						try {
							// Here the marker is put before code is read. A body that parses but
							// has no integer code is still reported as a failure.
							json = new JSONObject(s);
							// 添加标记 拆分订单查询
							json.put("signForType", 4);
							code = json.getInt("code");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (code == 0) {
							String vseqno = json.optString("seqno");
							mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, cv.get("itemid").toString(), vseqno, new Timestamp(System.currentTimeMillis()), 0, PerferctDao.DataType.DATA_QUERY, json.toString());
							callBack.onSuccess(s);
						} else {
							try {
								if (json != null) {
									msg = json.getString("msg");
								} else {
									msg = "查询返回数据解析失败！";
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							callBack.onFail(msg);
						}
					}

					@Override
					public void onFail(String errorMsg, Throwable throwable) {
						callBack.onFail("网络请求失败！");
					}
				});

	}

	/**
	 * Merges with default parameters by delegating with a null cv.
	 */
	@Override
	public void mergequery(List<String> list, MergeCallback callback)
			throws MergeSizeException {
		mergequery(list, null, callback);
	}

	/**
	 * Starts a chain of merge requests, one per item id. The first request sends the first id with
	 * flag "0". Each reply's vitemid is passed to mergeNext, which sends the next id. The last id
	 * goes with flag "2", and its reply is stored. For example, ids [A, B, C] give the sequence
	 * A/"0", then B/"1" with A's vitemid, then C/"2" with B's vitemid.
	 */
	public void mergequery(List<String> list, ContentValues cv, MergeCallback callback) throws MergeSizeException {
		// A merge needs at least two item ids; a null list or one with fewer than two ids throws
		// MergeSizeException before any request is sent.
		if (list == null || list.size() < 2) {
			throw new MergeSizeException();
		}
		// A caller-supplied cv is used without createParams and is changed in place by the puts
		// below.
		if (cv == null) {
			try {
				cv = ServerParams.getInstance().createParams(mCtx, "mergequery");
			} catch (NoShopIdException e) {
				e.printStackTrace();
				callback.onFail(e.getMessage());
				return;
			}
		}
		// childItems is serialised before the first id is removed, so it lists every id. For [A,
		// B, C] it is ["A","B","C"].
		cv.put("childItems", new Gson().toJson(list));
		// Removes ids from the caller's list; the list is consumed as the chain advances.
		String curId = list.remove(0);
		cv.put("employeeid", ServerParams.getInstance()._employeeID);
		cv.put("itemid", curId);
		cv.put("vitemid", "");
		cv.put("flag", "0");
		cv.put("osType", "01");
		new HttpAsyncConnection().post(ServerParams.getInstance().url, cv,
				new MergeCallBackListener0(curId, cv, list, callback));
	}

	/**
	 * Looks up a stored trade by orderId, then asks MyService for the order and reissues its
	 * receipt.
	 */
	public void reSendSign(String orderId, final QueryOrderCallBack callBack) {
		if (TextUtils.isEmpty(orderId)) {
			String msg = "示例流水号不能为空！";
			callBack.fail(ResultUtil.getUtil().createQueryFailBundle(msg));
			return;
		}
		// 本地查询数据
		TradeInfo info = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, null, orderId);
		if (info == null) {
			callBack.fail(ResultUtil.getUtil().createQueryFailBundle("本地无交易记录"));
			return;
		}
		JSONObject result;
		try {
			// payData holds a "result" field whose value is itself a JSON string, so it is parsed
			// twice. Failure at either level ends the call with the init-failure bundle.
			final JSONObject jsonObject = new JSONObject(info.payData);
			String resultString = jsonObject.optString("result");
			result = new JSONObject(resultString);
		} catch (Exception e) {
			e.printStackTrace();
			callBack.fail(ResultUtil.getUtil().createQueryFailBundle("本地数据初始化失败"));
			return;
		}
		// 补发接口参数
		Bundle bundle = new Bundle();
		bundle.putString("billsMID", result.optString("billsMID"));
		bundle.putString("billsTID", result.optString("billsTID"));
		bundle.putString("orderId", result.optString("orderId"));
		bundle.putString("merOrderId", "");
		//先查询银商订单信息
		final MyService service = new MyService();
		// The order query result is reported through OnQueryResult first; the reissue call then
		// always follows, using the same request bundle.
		service.queryOrderInfo(bundle, new MyService.MyListener() {
			@Override
			public void umsServiceResult(Bundle msg) {
				MyLog.e("订单查询结果", msg.toString());
				callBack.OnQueryResult(msg);
				//查询到结果，调用补发接口进行补发
				new MyService().showTransactionInfoAndSign(bundle, new MyService.MyListener() {
					@Override
					public void umsServiceResult(Bundle msg) {
						MyLog.i("queryOrderInfo", "补发签购单返回：" + msg.toString());
						String printStatus = msg.getString("printStatus");
						String signatureStatus = msg.getString("signatureStatus");
						String resultInfo = msg.getString("resultInfo");
						String deviceId = msg.getString("deviceId");
						// Only a resultInfo of exactly "success" counts as success. The bundle's
						// resultInfo is then overwritten with a readable message before it is
						// handed to the callback.
						if ("success".equals(resultInfo)) {
							msg.putString("resultInfo", "签购单补发成功");
							callBack.success(msg);
						} else {
							msg.putString("resultInfo", "签购单补发失败");
							callBack.fail(msg);
						}
					}
				});
			}
		});
	}

	/**
	 * 合并条码查询上传之第二次查询
	 */
	private void mergeNext(String vItemId, ContentValues cv, List<String> list, MergeCallback callback) {
		// The list is never empty here: mergequery leaves at least one id after its removal, and
		// Listener0 only reaches this method through a branch that found the list non-empty.
		String curId = list.remove(0);
		ContentValues contentValues;
		try {
			contentValues = ServerParams.getInstance().createParams(mCtx, "mergequery");
		} catch (NoShopIdException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFail("本地参数获取失败！（需要重新登录）");
			}
			return;
		}
		// cv is the first request's parameter set, so childItems and any caller values are carried
		// into every later request.
		if (cv != null) {
			contentValues.putAll(cv);
		}
		contentValues.put("employeeid", ServerParams.getInstance()._employeeID);
		contentValues.put("itemid", curId);
		contentValues.put("vitemid", vItemId);
		contentValues.put("osType", "01");
		// Once the last id has been taken, the request is sent with flag "2" and handled by
		// MergeCallBackListener1, which ends the chain. Otherwise it uses flag "1" and
		// MergeCallBackListener0, which continues it.
		if (list.isEmpty()) {
			contentValues.put("flag", "2");
			new HttpAsyncConnection().post(ServerParams.getInstance().url, contentValues,
					new MergeCallBackListener1(curId, cv, callback));
		} else {
			contentValues.put("flag", "1");
			new HttpAsyncConnection().post(ServerParams.getInstance().url, contentValues,
					new MergeCallBackListener0(curId, cv, list, callback));
		}
	}

	/**
	 * Handles an intermediate merge reply. It passes the returned vitemid, together with the
	 * remaining ids and the original cv, to mergeNext.
	 */
	public class MergeCallBackListener0 implements HttpAsyncConnection.CallbackListener {
		public MergeCallback mergeCallback;
		public String itemid;
		public ContentValues cv;
		private final List<String> itemlist;
		private String mergeItemId;

		public MergeCallBackListener0(String itemid, ContentValues cv, List<String> itemlist, MergeCallback mergeCallback) {
			this.itemid = itemid;
			this.mergeCallback = mergeCallback;
			this.itemlist = itemlist;
			this.cv = cv;
		}

		@Override
		public void callBack(String s) {
			JSONObject json = null;
			int code = -1;
			try {
				json = new JSONObject(s);
				// code is read as a string and parsed, so a missing or non-numeric code leaves it
				// at -1 and fails the chain.
				String codeStr = json.optString("code");
				code = Integer.parseInt(codeStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (code == 0) {
				try {
					// The server's merged id from this step becomes the vitemid of the next
					// request.
					mergeItemId = json.getString("vitemid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mergeNext(mergeItemId, cv, itemlist, mergeCallback);
			} else {
				String msg = null;
				try {
					if (json != null) {
						msg = json.getString("msg");
					} else {
						msg = "查询返回数据解析失败！";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The failing item id is quoted in front of the message, so the caller can tell
				// which id in the chain was refused.
				mergeCallback.onFail("\"" + itemid + "\"" + msg);
			}
		}

		@Override
		public void onFail(String errorMsg, Throwable throwable) {
			mergeCallback.onFail("网络请求失败！");
		}
	}

	/**
	 * Handles the final merge reply. It reports the total and the merged id, stores the record
	 * under the merged id, and then reports success.
	 */
	public class MergeCallBackListener1 implements HttpAsyncConnection.CallbackListener {
		public MergeCallback callback;
		public String itemid;
		private ContentValues cv;
		private String mergeItemId;

		public MergeCallBackListener1(String itemid, ContentValues cv, MergeCallback callback) {
			this.itemid = itemid;
			this.callback = callback;
			this.cv = cv;
		}

		@Override
		public void callBack(String s) {
			JSONObject object = null;
			int code = -1;
			String msg = null;
			try {
				object = new JSONObject(s);
				code = object.getInt("code");
				// Marks the stored merged record with P_Y_S_Y, so reUploadByItemid later adds
				// carriage and addressee fields for it.
				object.put("signForType", P_Y_S_Y);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (code == 0) {
				try {
					// money is replaced by mergemoney, and childItems is copied from the first
					// request. A missing field skips the remaining steps of this block, and
					// mergeItemId may then stay null.
					object.put("money", object.getString("mergemoney"));
					object.put("childItems", cv.getAsString("childItems"));
					mergeItemId = object.getString("vitemid");
					callback.onTotalMoney(object.getString("mergemoney"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onMergeItemId(mergeItemId);
				// Stored under the merged item id rather than any child id, so later lookups must
				// use the id passed to onMergeItemId.
				mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, mergeItemId, object.optString("seqno"), new Timestamp(System.currentTimeMillis()), 0, PerferctDao.DataType.DATA_QUERY, object.toString());
				callback.onSuccess(s);
			} else {
				try {
					if (object != null) {
						msg = object.getString("msg");
					} else {
						msg = "查询返回数据解析失败！";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onFail("\"" + itemid + "\"" + msg);
			}
		}

		@Override
		public void onFail(String errorMsg, Throwable throwable) {
			callback.onFail("网络请求失败！");
		}
	}

	/**
	 * 快速下单查询
	 */
	@Override
	public void quickquery(final ContentValues cv, final QueryCallBack callBack) {
		// Quick-order query. Unlike query, it sends no osType, and it copies cv after employeeid,
		// so cv can override employeeid. Every cv value is sent as a string.
		ContentValues contentValues;
		try {
			contentValues = ServerParams.getInstance().createParams(mCtx, "quickquery");
		} catch (NoShopIdException e) {
			e.printStackTrace();
			if (callBack != null) {
				callBack.onFail("本地参数获取失败！（需要重新登录）");
			}
			return;
		}
		contentValues.put("employeeid", ServerParams.getInstance()._employeeID);
		for (String key : cv.keySet()) {
			contentValues.put(key, cv.getAsString(key));
		}
		new HttpAsyncConnection().post(ServerParams.getInstance().url, contentValues,
				new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String s) {
						JSONObject json = null;
						int code = -1;
						String msg = null;
						try {
							json = new JSONObject(s);
							//添加一个自定义的标记
							json.put("signForType", P_Y_S_N);
							code = json.getInt("code");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (code == 0) {
							String vseqno = json.optString("seqno");
							mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, cv.get("itemid").toString(), vseqno, new Timestamp(System.currentTimeMillis()), 0, PerferctDao.DataType.DATA_QUERY, json.toString());
							callBack.onSuccess(s);
						} else {
							try {
								if (json != null) {
									msg = json.getString("msg");
								} else {
									msg = "查询返回数据解析失败！";
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							callBack.onFail(msg);
						}
					}

					@Override
					public void onFail(String errorMsg, Throwable throwable) {
						callBack.onFail("网络请求失败！");
					}
				});
	}

	/**
	 * 补上传
	 */
	public void reUploadByItemid(final String itemid, final ClientCallback callback) {
		// Re-upload needs exactly one stored record for the item; zero or several records end the
		// call with a failure message.
		ArrayList<TradeInfo> tradeInfos = mPerDao.queryAllTrade(ServerParams.getInstance()._employeeID, itemid, PerferctDao.QueryType.ALL);
		if (tradeInfos.size() == 0) {
			callback.fail("上送失败，本地无记录。");
			return;
		} else if (tradeInfos.size() > 1) {
			callback.fail("本地包含多条记录");
			return;
		}
		TradeInfo tradeInfo = tradeInfos.get(0);
		JSONObject jsonObjectQ = null;
		try {
			jsonObjectQ = new JSONObject(tradeInfo.querydata);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.fail("上送失败，本地数据不完整。");
			return;
		}
		// The seqno from the stored query response selects the trade whose pay and send data are
		// read next.
		final String seqno = jsonObjectQ.optString("seqno");
		TradeInfo info = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemid, seqno);
		JSONObject jsonO = null;
		String result = null;
		JSONObject json = null;
		int signForType = 0;
		String action;
		try {
			jsonO = new JSONObject(info.payData);
			result = info.senddata;
			json = new JSONObject(result);
			// signForType is read back from the stored send data and decides both the action name
			// and the type-specific fields below. If the stored data does not parse, signForType
			// stays 0 and the action is null.
			signForType = json.getInt("signForType");
			action = CommonUtils.getSign4TypeByType(signForType);
		} catch (JSONException e) {
			e.printStackTrace();
			action = null;
		}

		ContentValues cv;
		try {
			// 获取参数
			cv = ServerParams.getInstance().createParams(mCtx, action);
		} catch (NoShopIdException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.fail("本地参数获取失败！（需要重新登录）");
			}
			return;
		}
		try {
			// The send-data JSON is enriched here, and its field reads below fill cv. The
			// request's posno comes from voucherid, not termId.
			json.put("posno", json.getString("termId"));
			json.put("id_message", cv.get("id_message").toString());
			json.put("id_ref", cv.get("id_ref").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cv.put("employeeid", ServerParams.getInstance()._employeeID);
		// If any required field is missing, the call fails with the incomplete-data message and
		// nothing is posted.
		try {
			cv.put("money", json.getString("money"));
			cv.put("itemid", json.getString("itemid"));
			cv.put("paytype", json.getString("paytype"));
			cv.put("refno", json.getString("refno"));
			cv.put("posno", json.getString("voucherid"));
			cv.put("date", json.getString("date"));
			cv.put("seqno", json.getString("seqno"));
			cv.put("id_message", cv.get("id_message").toString());
			cv.put("id_ref", cv.get("id_ref").toString());
			cv.put("paydatetime", json.getString("paydatetime"));
			cv.put("cardno", json.getString("cardno"));
			cv.put("selfsignfor", "0");
			cv.put("signfor", "");
			cv.put("sendCount", "0");
			cv.put("osType", "01");
		} catch (JSONException e) {
			e.printStackTrace();
			callback.fail("上送失败，本地数据不完整。");
			return;
		}
		// Adds type-specific fields. Markers 3 and 4, and any other value, add none.
		switch (signForType) {
			case P_Y_S_Y:
				cv.put("carriage", "0.00");
				try {
					cv.put("carriagetype", json.getString("paytype"));
					DecimalFormat df = new DecimalFormat("0.00");
					// Money is fixed to two decimals, so "12.5" is sent as "12.50"; carriage is
					// fixed at "0.00".
					cv.put("actualmoney", df.format(new BigDecimal(json.getString("money"))));
					cv.put("signfor", json.getString("addressee"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case P_Y_S_N:
				try {
					// BigDecimal keeps the stored scale, so "12.5" is sent as "12.5".
					cv.put("actualmoney", new BigDecimal(json.getString("money")).toString());
					cv.put("signfor", "");
					cv.put("tenantno", json.getString("tenantno"));
					cv.put("tenantname", json.getString("tenantname"));
					cv.put("tenantorderid", json.getString("tenantorderid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case UNKNOWN:
				try {
					cv.put("carriage", json.getString("carriage"));
					cv.put("carriagetype", json.getString("paytype"));
					// Money and carriage are added, and either one falls back to 0 if it does not
					// parse. For example, "10.00" and "2.5" give "12.50", and "10.00" with a bad
					// carriage gives "10.00".
					BigDecimal money = null;
					try {
						money = new BigDecimal(json.getString("money"));
					} catch (Exception e) {
						money = new BigDecimal("0");
					}
					BigDecimal carriage = null;
					try {
						carriage = new BigDecimal(json.getString("carriage"));
					} catch (Exception e) {
						carriage = new BigDecimal("0");
					}
					cv.put("actualmoney", money.add(carriage).toString());
					cv.put("signfor", "");
					cv.put("tenantno", json.getString("tenantno"));
					cv.put("tenantname", json.getString("tenantname"));
					cv.put("tenantorderid", json.getString("tenantorderid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		final JSONObject storedQuery = jsonObjectQ;
		new HttpAsyncConnection().post(ServerParams.getInstance().url, cv,
				new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String s) {
						JSONObject object = null;
						try {
							object = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						int code = -1;
						if (object != null) {
							try {
								code = object.getInt("code");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// On code 0 the caller hears success first and the item is then set to
						// status 4. Any other reply sets status 2 before fail is called with the
						// raw text.
						if (code == 0) {
							callback.success(s);
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, storedQuery.optString("seqno"), 4);
						} else {
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, storedQuery.optString("seqno"), 2);
							callback.fail(s);
						}
					}

					@Override
					public void onFail(String errorMsg, Throwable throwable) {
						// A network failure reports an error but leaves the item status unchanged.
						callback.fail("网络请求失败！");
					}
				});
	}

	/**
	 * Maps a status pair string to a number: "0|0" gives 1, "2|0" gives 2, "2|2" gives 3, and
	 * anything else, including null, gives 0.
	 */
	private int format(String s) {
		if ("0|0".equals(s)) {
			return 1;
		} else if ("2|0".equals(s)) {
			return 2;
		} else if ("2|2".equals(s)) {
			return 3;
		}
		return 0;
	}

	/**
	 * 补发签购单
	 */
	public void queryOrderInfo(int typeCode, final boolean isSendBill, String querySeqSno, final QueryOrderCallBack callBack) {
		// Finds a stored trade, queries its order through MyService and, if isSendBill is true,
		// reissues the receipt.
		TradeInfo info = null;
		// typeCode 1 treats querySeqSno as an item id and needs exactly one record; typeCode 2
		// treats it as a voucher id. Any other code leaves info null.
		switch (typeCode) {
			case 1:
				ArrayList<TradeInfo> tradeInfos = mPerDao.queryAllTrade(ServerParams.getInstance()._employeeID, querySeqSno, PerferctDao.QueryType.ALL);
				if (tradeInfos.size() == 0) {
					callBack.fail(ResultUtil.getUtil().createQueryFailBundle("签购单查询失败（本地数据库中无对应记录）"));
					return;
				}
				if (tradeInfos.size() > 1) {
					callBack.fail(ResultUtil.getUtil().createQueryFailBundle("包含多条记录"));
					return;
				}
				TradeInfo tradeInfo = tradeInfos.get(0);
				JSONObject jsonObjectQ = null;
				try {
					jsonObjectQ = new JSONObject(tradeInfo.querydata);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				final String seqno = jsonObjectQ.optString("seqno");
				info = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, querySeqSno, seqno);
				break;
			case 2:
				info = mPerDao.queryTradeInfoByVoucherId(ServerParams.getInstance()._employeeID, querySeqSno);
				break;
		}
		// A missing record is reported through OnQueryResult with a queryResult message, not
		// through fail.
		if (info == null) {
			Bundle bundle = new Bundle();
			bundle.putString("queryResult", "签购单查询失败（本地数据库中无对应记录）");
			callBack.OnQueryResult(bundle);
			return;
		}
		String billsMID = null;
		String billsTID = null;
		String orderId = null;
		// If payData does not parse, the three ids stay null and the order query is still sent
		// with them.
		try {
			final JSONObject jsonObject = new JSONObject(info.payData);
			String resultString = jsonObject.optString("result");
			JSONObject result = new JSONObject(resultString);
			billsMID = result.getString("billsMID");
			billsTID = result.getString("billsTID");
			orderId = result.getString("orderId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putString("billsMID", billsMID);
		bundle.putString("billsTID", billsTID);
		bundle.putString("orderId", orderId);
		bundle.putString("merOrderId", "");
		//先查询银商订单信息
		final MyService service = new MyService();
		service.queryOrderInfo(bundle, new MyService.MyListener() {
			@Override
			public void umsServiceResult(Bundle msg) {
				MyLog.e("订单查询结果", msg.toString());
				// When isSendBill is false, the flow stops after this query result.
				callBack.OnQueryResult(msg);
				//是否需要补发
				if (!isSendBill) return;
				//查询到结果，调用补发接口进行补发
				new MyService().showTransactionInfoAndSign(bundle, new MyService.MyListener() {
					@Override
					public void umsServiceResult(Bundle msg) {
						MyLog.i("queryOrderInfo", "补发签购单返回：" + msg.toString());
						String printStatus = msg.getString("printStatus");
						String signatureStatus = msg.getString("signatureStatus");
						String resultInfo = msg.getString("resultInfo");
						String deviceId = msg.getString("deviceId");
						if ("success".equals(resultInfo)) {
							msg.putString("resultInfo", "签购单补发成功");
							callBack.success(msg);
						} else {
							msg.putString("resultInfo", "签购单补发失败");
							callBack.fail(msg);
						}
					}
				});
			}
		});
	}

	/**
	 * 补发签购单 统一 传入vItemid
	 */
	public void queryOrderInfo(final String vItemId, final ArtificialSendCallback callBack) {
		// Queries the order by the stored mer_order_id and updates the local record according to
		// the returned payState. It needs exactly one stored record for vItemId.
		ArrayList<TradeInfo> tradeInfos = mPerDao.queryAllTrade(ServerParams.getInstance()._employeeID, vItemId, PerferctDao.QueryType.ALL);
		if (tradeInfos == null || tradeInfos.size() == 0) {
			callBack.fail(ResultUtil.getUtil().createQueryFailBundle("订单查询失败,本地无记录"));
			return;
		}
		if (tradeInfos.size() > 1) {
			callBack.fail(ResultUtil.getUtil().createQueryFailBundle("包含多条记录"));
			return;
		}
		final TradeInfo tradeInfo = tradeInfos.get(0);
		if (tradeInfo != null && tradeInfo.querydata != null) {
			try {
				final JSONObject jsonObject = new JSONObject(tradeInfo.querydata);
				String mer_order_id = jsonObject.getString("mer_order_id");
				Bundle bundle = new Bundle();
				// The merchant and terminal ids come from the current ServerParams session, not
				// from the stored record.
				bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
				bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
				bundle.putString("merOrderId", mer_order_id);
				final String seqno = jsonObject.optString("seqno");
				final MyService service = new MyService();
				service.queryOrderInfo(bundle, new MyService.MyListener() {
					@Override
					public void umsServiceResult(Bundle msg) {
						// payState 1 with stored status 1 saves the returned pay data and uploads
						// it, ignoring the upload outcome. payState 1 with status 8 moves the
						// record to status 6.
						int payState = Integer.parseInt(msg.getString("payState"));
						if (1 == payState) {
							if (tradeInfo.status == 1) {
								UnionPayDao unionPayDao = new UnionPayDao(DHJTManager.getInstance().getContext());
								unionPayDao.savePayData2Json(vItemId, tradeInfo.querydata, "", msg);
								unionPayDao.upload(vItemId, tradeInfo.seqno, new DHJTCallBack() {
									@Override
									public void querySuccess(String s) {

									}

									@Override
									public void queryFail(String errorMsg) {
										OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
										Request request = new Request.Builder().build();
									}

									@Override
									public void onSuccess(Bundle result) {

									}

									@Override
									public void onFail(Bundle result) {

									}

									@Override
									public void onNetError() {

									}
								});
							} else if (tradeInfo.status == 8) {
								mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, vItemId, seqno, 6);
							}
						} else if (15 == Integer.parseInt(msg.getString("payState"))) {
							JSONObject json = new JSONObject();
							Set<String> keySet = msg.keySet();
							for (String key : keySet) {
								try {
									json.put(key, msg.get(key));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							mPerDao.saveData(ServerParams.getInstance()._employeeID, vItemId, seqno, PerferctDao.DataType.DATA_CANCEL, json.toString());
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, vItemId, seqno, 7);
						} else if (Integer.parseInt(msg.getString("payState")) == 0) {
							// payState 0 sets status 3; any other payState leaves the record
							// unchanged.
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, vItemId, seqno, 3);
						}
						// success is reported with the raw reply whichever payState branch ran.
						callBack.success(msg);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				Bundle bundle = new Bundle();
				bundle.putString("msg", "订单查询失败");
				callBack.fail(bundle);
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("msg", "订单查询失败,本地无记录");
			callBack.fail(bundle);
		}
	}

	/**
	 * 补发签购单 统一 传入seqno
	 */
	public void queryOrderInfoWithSeqno(final String seqno, final ArtificialSendCallback callBack) {
		// Same flow as queryOrderInfo by item id, but the record is found by seqno with an empty
		// item id. The item id comes from the stored record, and the seqno argument is used for
		// the status updates.
		final TradeInfo tradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, "", seqno);

		if (tradeInfo != null && tradeInfo.querydata != null) {
			try {
				final JSONObject jsonObject = new JSONObject(tradeInfo.querydata);
				String mer_order_id = jsonObject.getString("mer_order_id");
				Bundle bundle = new Bundle();
				bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
				bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
				bundle.putString("merOrderId", mer_order_id);
				final String vItemId = tradeInfo.itemId;
				final MyService service = new MyService();
				service.queryOrderInfo(bundle, new MyService.MyListener() {
					@Override
					public void umsServiceResult(Bundle msg) {
						int payState = Integer.parseInt(msg.getString("payState"));

						if (1 == payState) {
							if (tradeInfo.status == 1) {
								UnionPayDao unionPayDao = new UnionPayDao(DHJTManager.getInstance().getContext());
								unionPayDao.savePayData2Json(vItemId, tradeInfo.querydata, "", msg);
								unionPayDao.upload(vItemId, tradeInfo.seqno, new DHJTCallBack() {
									@Override
									public void querySuccess(String s) {

									}

									@Override
									public void queryFail(String errorMsg) {
										OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
										Request request = new Request.Builder().build();

									}

									@Override
									public void onSuccess(Bundle result) {

									}

									@Override
									public void onFail(Bundle result) {

									}

									@Override
									public void onNetError() {

									}
								});
							} else if (tradeInfo.status == 8) {
								mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, vItemId, seqno, 6);
							}
						} else if (15 == Integer.parseInt(msg.getString("payState"))) {
							JSONObject json = new JSONObject();
							Set<String> keySet = msg.keySet();
							for (String key : keySet) {
								try {
									json.put(key, msg.get(key));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							mPerDao.saveData(ServerParams.getInstance()._employeeID, vItemId, seqno, PerferctDao.DataType.DATA_CANCEL, json.toString());
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, vItemId, seqno, 7);
						} else if (Integer.parseInt(msg.getString("payState")) == 0) {
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, vItemId, seqno, 3);
						}
						callBack.success(msg);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				Bundle bundle = new Bundle();
				bundle.putString("msg", "订单查询失败");
				callBack.fail(bundle);
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("msg", "订单查询失败,本地无记录");
			callBack.fail(bundle);
		}
	}

	/**
	 * 补送
	 */
	public void querySendData(Context context, QuerySendDataCallBack callBack) {
		// Lists every failed upload for the current employee. A null context returns without
		// calling back; an empty list gives code "1" through onFail.
		if (context == null) {
			return;
		}
		String employeeid = ServerParams.getInstance()._employeeID;
		ArrayList<String> infoList = mPerDao.queryAllUploadFail(employeeid);
		Bundle bundle = new Bundle();
		if (infoList.isEmpty() || infoList.size() == 0) {
			bundle.putString("code", "1");
			bundle.putString("message", "没有需要补送的数据");
			callBack.onFail(bundle);
		} else {
			bundle.putString("code", "0");
			bundle.putString("message", "查询成功");
			bundle.putStringArrayList("data", infoList);
			callBack.onSuccess(bundle);
		}
	}

	/**
	 * 补送(单笔补送)
	 */
	public void querySendData(Context activity, String itemId, QuerySendDataCallBack callBack) {
		// Single-item version. It needs exactly one upload-failed record for itemId, and then
		// fetches its failure text by the seqno in payData.
		if (activity == null) {
			return;
		}
		String employeeid = ServerParams.getInstance()._employeeID;
		ArrayList<TradeInfo> tradeInfos = mPerDao.queryAllTrade(employeeid, itemId, PerferctDao.QueryType.UPLOAD_FAIL);

		if (tradeInfos.size() == 0) {
			callBack.onFail(ResultUtil.getUtil().createQueryFailBundle("没有需要补送的数据"));
			return;
		} else if (tradeInfos.size() > 1) {
			callBack.onFail(ResultUtil.getUtil().createQueryFailBundle("包含多条数据！"));
			return;
		}
		TradeInfo tradeInfo = tradeInfos.get(0);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(tradeInfo.payData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = mPerDao.queryUploadFail(employeeid, itemId, jsonObject.optString("seqno"));

		Bundle bundle = new Bundle();
		// A null result or the string "not" both mean there is nothing to resend.
		if (info == null || info.equals("not")) {
			bundle.putString("code", "1");
			bundle.putString("message", "没有需要补送的数据");
			bundle.putStringArrayList("data", null);
			callBack.onFail(bundle);
		} else {
			ArrayList<String> infoList = new ArrayList<String>();
			infoList.add(info);

			bundle.putString("code", "0");
			bundle.putString("message", "查询成功");
			bundle.putStringArrayList("data", infoList);
			callBack.onSuccess(bundle);
		}
	}

	/**
	 * 人工进行补送
	 */
	public void artigicialSendResponse(Context context, String seqno, final ArtificialSendCallback callback) {
		// Resends a stored record found by seqno. Status 2 starts an UploadTask and status 7
		// uploads the cancellation. A missing record or any other status returns without calling
		// back.
		TradeInfo info = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, "", seqno);
		if (info != null) {
			JSONObject queryJson = null;
			try {
				queryJson = new JSONObject(info.querydata);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (info.status == 2) {
				new UploadTask(context, "", queryJson.optString("seqno"), new DHJTCallBack() {
					@Override
					public void querySuccess(String s) {

					}

					@Override
					public void queryFail(String errorMsg) {

					}

					@Override
					public void onSuccess(Bundle result) {
						callback.success(result);
					}

					@Override
					public void onFail(Bundle result) {
						callback.fail(result);
					}

					@Override
					public void onNetError() {
						callback.onNetError("网络连接失败");
					}
				}).start();
			} else if (info.status == 7) {
				DHJTManager.getInstance().mUnionPayDao.uploadCancel("", queryJson.optString("seqno"), new UploadCallBack() {
					@Override
					public void onSuccess() {
						Bundle bundle = new Bundle();
						callback.success(bundle);
					}

					@Override
					public void onFail(String errorMsg) {
						Bundle bundle = ResultUtil.getUtil().createSendFailBundle(errorMsg);
						callback.fail(bundle);
					}

					@Override
					public void onNetError() {
						callback.onNetError("网络连接失败");
					}
				});
			}
		}
	}

	/**
	 * 退货接口
	 */
	public void refund(Context context, final Bundle params, final RefundCallBack callBack) {
		// Refunds an order in steps: it looks up the original order, signs the refund bundle,
		// calls MyService.refund, and then uploads the result or resolves a duplicate-order reply.
		final Bundle finalBundle = new Bundle();
		BigDecimal total = new BigDecimal(params.getString("amount"));
		// The amount is sent in cents as a whole number, ignoring sign. For example, "-12.34"
		// gives "1234", and "12.345" is truncated to "1234".
		finalBundle.putString("amount", total.abs().multiply(new BigDecimal("100")).longValue() + "");
		//退货单号：原交易商户订单号初始化
		String orderId = params.getString("mer_order_id_orig");
		// Without an original merchant order id, one is built as orig_date, a hyphen, then
		// orig_itemid.
		if (orderId == null || "".equals(orderId)) {
			orderId = params.getString("orig_date") + "-" + params.getString("orig_itemid");
		}
		final String origOrderId = orderId;
		final String itemid = params.getString("itemid");
		finalBundle.putString("merOrderId", origOrderId);
		finalBundle.putString("merOrderDesc", "");
		finalBundle.putString("billsMID", params.get("liquidate_tenantno").toString());
		finalBundle.putString("billsTID", params.get("liquidate_posno").toString());
		// The operator field is CommonUtils.substring of the employee id with 12.
		finalBundle.putString("operator", CommonUtils.substring(ServerParams.getInstance()._employeeID, 12));
		finalBundle.putString("consumerPhone", params.getString("consumerPhone"));
		MyLog.e("退货查询请求参数", finalBundle.toString());
		DHJTManager.getInstance().queryUmsOrderInfo(origOrderId, new ArtificialSendCallback() {
			@Override
			public void success(Bundle bundle) {
				MyLog.d("银商订单号查询结果：", bundle.toString());
				// Only resultStatus "success" continues. merOrderId is then switched from the
				// original order to the refund's own mer_order_id, and the looked-up orderId goes
				// into originOrderId.
				if ("success".equals(bundle.getString("resultStatus"))) {
					finalBundle.putString("originOrderId", bundle.getString("orderId"));
					//获取退货单号
					final String refundId = params.getString("mer_order_id");
					finalBundle.putString("merOrderId", refundId);
					finalBundle.putString("memo", params.getString("seqno"));
					MyLog.d(Tag, "退货请求参数：" + finalBundle);
					SignUtil.getUtil().sign(finalBundle, new HttpAsyncConnection.CallbackListener() {

						@Override
						public void callBack(String s) {
							finalBundle.putString("sign", s);
							// consumerPhone is forced to an empty string after signing whenever it
							// is null.
							if (null == finalBundle.getString("consumerPhone")) {
								finalBundle.putString("consumerPhone", "");
							}
							// The item is set to status 1 before the refund call; a refused refund
							// later sets it to 3.
							mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, params.getString("seqno"), 1);
							final MyService service = new MyService();
							service.refund(finalBundle, new MyService.MyListener() {
								@Override
								public void umsServiceResult(Bundle msg) {
									StringBuilder stringBuilder = new StringBuilder();
									for (String key : msg.keySet()) {
										stringBuilder.append(key + ":" + msg.getString(key) + "   ");
									}
									MyLog.e("退货返回参数", stringBuilder.toString());
									// On success the caller is told first; then the reply is saved
									// as pay data for the stored trade and uploaded, with the
									// upload outcome ignored.
									if ("success".equals(msg.get("refundStatus"))) {
										Bundle smBundle = new Bundle();
										smBundle.putString("message", "退货成功");
										callBack.success(smBundle);
										/**
										 * 组装ReturnConfimBean实体类
										 */
										ReturnConfimBean returnConfimBean = createReturnConfimBean(params, msg.getString("dealDate"));
										returnConfimBean.billsMID = finalBundle.getString("billsMID");
										returnConfimBean.billsTID = finalBundle.getString("billsTID");
										returnConfimBean.merOrderId = finalBundle.getString("merOrderId");
										TradeInfo info = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemid, params.getString("seqno"));
										UnionPayDao unionPayDao = new UnionPayDao(DHJTManager.getInstance().getContext());
										unionPayDao.savePayData2Json(info.itemId, info.querydata, "", msg);
										unionPayDao.upload(itemid, info.seqno, new DHJTCallBack() {
											@Override
											public void querySuccess(String s) {

											}

											@Override
											public void queryFail(String s) {

											}

											@Override
											public void onSuccess(Bundle bundle) {

											}

											@Override
											public void onFail(Bundle bundle) {

											}

											@Override
											public void onNetError() {

											}
										});
									} else {
										mPerDao.updateItemStatus(ServerParams.getInstance()._employeeID, itemid, params.getString("seqno"), 3);
										// Only this exact resultInfo text takes the
										// duplicate-order path; any other refusal becomes a fail
										// bundle carrying the server's resultInfo.
										if ("商户订单号重复".equals(msg.getString("resultInfo"))) {
											TradeInfo tradeInfo = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemid, params.getString("seqno"));
											String senddata = tradeInfo.senddata;
											// A missing send record, "not", an unsuccessful
											// payStatus or unparseable JSON all fall back to
											// querying the refund order from the service.
											if (senddata == null || "not".equals(senddata)) {
												MyLog.e("订单重复", "本地无交易数据，连接服务器查询订单详情");
												queryRefundOrderInfoAndShowTransaction(refundId, params.getString("seqno"), callBack, params);
											} else {
												try {
													MyLog.e("订单重复", "本地查询交易结果:" + senddata);
													JSONObject object = new JSONObject(senddata);
													String payStatus = object.getString("payStatus");
													// A stored payStatus of "success" is reported back
													// with every stored field as a string, and
													// ReActivity is opened with the order and bill ids.
													if ("success".equals(payStatus)) {
														//如果是交易成功，跳到补签页面
														MyLog.e("订单重复", "交易成功，进入补签询问页面");
														Bundle sendbundle = new Bundle();
														sendbundle.putString("orderId", object.getString("orderid"));
														sendbundle.putString("billsMID", object.getString("billsMID"));
														sendbundle.putString("billsTID", object.getString("billsTID"));
														Bundle successBundle = new Bundle();
														Iterator<String> keys = object.keys();
														while (keys.hasNext()) {
															String key = keys.next().toString();
															successBundle.putString(key, object.getString(key));
														}
														callBack.success(successBundle);
														android.content.Intent intent = new Intent(mCtx, ReActivity.class);
														intent.putExtra("params", sendbundle);
														mCtx.startActivity(intent);
													} else {
														/**
														 * 失败
														 */
														MyLog.e("订单重复", "交易失败，查询订单详情");
														//流水号：mer_order_id
														queryRefundOrderInfoAndShowTransaction(refundId, params.getString("seqno"), callBack, params);
													}
												} catch (JSONException e) {
													MyLog.e("订单重复", "本地数据解析异常，查询订单详情");
													queryRefundOrderInfoAndShowTransaction(refundId, params.getString("seqno"), callBack, params);
												}
											}
										} else {
											MyLog.e("非订单重复", "退货失败");
											Bundle bundle = new Bundle();
											bundle.putString("message", "退货失败(" + msg.getString("resultInfo") + ")");
											callBack.fail(bundle);
										}
									}
								}
							});
						}
						@Override
						public void onFail(String errorMsg, Throwable throwable) {
							if (callBack != null) {
								Bundle bundle = new Bundle();
								bundle.putString("message", errorMsg);
								callBack.fail(bundle);
							}
						}
					});
				} else {
					// A failed original-order lookup ends the refund before signing.
					Bundle smBundle = new Bundle();
					smBundle.putString("message", "退货失败(" + bundle.getString("resultInfo") + ")");
					callBack.fail(smBundle);
				}
			}

			@Override
			public void fail(Bundle bundle) {
				callBack.fail(bundle);
			}

			@Override
			public void onNetError(String msg) {
				callBack.onNetError();
			}
		});
	}

	/**
	 * 组装数据模型
	 */
	private ReturnConfimBean createReturnConfimBean(Bundle bundle, String dealDate) {

		// Fills a ReturnConfimBean from the refund parameters and the refund's deal time.
		ReturnConfimBean returnConfimBean = new ReturnConfimBean();

		returnConfimBean.employeeid = ServerParams.getInstance()._employeeID;
		returnConfimBean.itemid = bundle.getString("itemid");
		returnConfimBean.money = bundle.getString("amount");
		returnConfimBean.paytype = bundle.getString("orig_paytype");
		returnConfimBean.cardno = bundle.getString("orig_cardno");
		returnConfimBean.refno = bundle.getString("orig_refno");
		returnConfimBean.posno = bundle.getString("liquidate_posno");
		try {
			// dealDate in "yyyy-MM-dd HH:mm:ss" form is rewritten without separators as
			// "yyyyMMddHHmmss". A string that does not parse leaves paydatetime unset.
			SimpleDateFormat sdfSend = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			date = sdf.parse(dealDate);
			returnConfimBean.paydatetime = sdfSend.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		returnConfimBean.date = bundle.getString("orig_date");
		returnConfimBean.orig_itemid = bundle.getString("orig_itemid");
		returnConfimBean.seqno = bundle.getString("seqno");
		return returnConfimBean;
	}

	/**
	 * 退货信息查询接口
	 */
	public void returnQuery(String itemId, final ArtificialSendCallback callBack) {
		// Queries return information for an item and, on code 0, stores it with marker
		// P_Y_C_Y_S_Y.
		ContentValues contentValues;
		try {
			contentValues = ServerParams.getInstance()
					.createParams(mCtx, "returnquery");
		} catch (NoShopIdException e) {
			e.printStackTrace();
			if (null != callBack) {
				Bundle bundle = new Bundle();
				bundle.putString("message", "本地参数获取失败！（需要重新登录）");
				callBack.fail(bundle);
			}
			return;
		}
		// This is the one query here that sends osType "03"; the others send "01" or nothing.
		contentValues.put("osType", "03");
		contentValues.put("employeeid", ServerParams.getInstance()._employeeID);
		contentValues.put("itemid", itemId);
		MyLog.e(Tag, "退货查询上传参数：" + contentValues.toString());
		new HttpAsyncConnection().post(
				ServerParams.getInstance().url, contentValues,
				new HttpAsyncConnection.CallbackListener() {

					@Override
					public void callBack(String s) {
						MyLog.e("退货查询返回", s);
						//Json转map
						Type type = new TypeToken<Map<String, String>>() {
						}.getType();
						// The reply is read as a flat map of strings, so every field reaches the
						// bundle as a string.
						Map<String, String> map = new Gson().fromJson(s, type);
						Bundle bundle = new Bundle();
						for (String key : map.keySet()) {
							try {
								bundle.putString(key, map.get(key));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						int code = Integer.parseInt(map.get("code"));
						// Any non-zero code becomes a fail bundle with code "-1" and the server's
						// msg.
						if (code != 0) {
							Bundle failBundle = new Bundle();
							failBundle.putString("code", "-1");
							failBundle.putString("message", bundle.getString("msg"));
							callBack.fail(failBundle);
						} else {
							Map<String, Object> mapQ = new HashMap<String, Object>();
							for (String key : bundle.keySet()) {
								mapQ.put(key, bundle.get(key));
							}
							mapQ.put("signForType", P_Y_C_Y_S_Y);
							// payType is stored as an integer parsed from orig_paytype, next to
							// the marker, so later refund steps can read both from the stored
							// record.
							mapQ.put("payType", Integer.parseInt(bundle.get("orig_paytype").toString()));
							//添加会用到的支付信息，退货用
							mPerDao.updateItemInfo(ServerParams.getInstance()._employeeID, itemId, map.get("seqno"), new Timestamp(System.currentTimeMillis()), 0, PerferctDao.DataType.DATA_QUERY, new Gson().toJson(mapQ));
							callBack.success(bundle);
						}
					}

					@Override
					public void onFail(String s, Throwable t) {
						// A network failure goes to onNetError, not fail.
						callBack.onNetError(s);
						MyLog.e("退货查询返回", "查询失败：" + s + t);
					}
				});
	}

	/**
	 * 退货情况下的订单状态查询
	 */
	private void queryRefundOrderInfoAndShowTransaction(String merOrderId, final String seqno, final RefundCallBack callBack, final Bundle bundle) {
		// Used by refund when the order number is reported as a duplicate. It queries the order by
		// merchant order id, uploads the result, shows ReActivity and reports success.
		Bundle newBundle = new Bundle();
		// orderId is left empty, so the lookup relies on merOrderId and the session's merchant and
		// terminal ids.
		newBundle.putString("orderId", "");
		newBundle.putString("merOrderId", merOrderId);
		newBundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
		newBundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
		final MyService service = new MyService();
		service.queryOrderInfo(newBundle, new MyService.MyListener() {
			@Override
			public void umsServiceResult(final Bundle msg) {
				MyLog.i("查询订单信息结果", "查询订单信息结果" + msg.toString());
				String status = msg.getString("resultInfo");
				// Any resultInfo other than "success" passes the raw reply to fail.
				if ("success".equals(status)) {
					String itemid = bundle.getString("itemid");
					TradeInfo info = mPerDao.queryTradeInfo(ServerParams.getInstance()._employeeID, itemid, seqno);
					UnionPayDao unionPayDao = new UnionPayDao(DHJTManager.getInstance().getContext());
					unionPayDao.savePayData2Json(info.itemId, info.querydata, "", msg);
					//调用上送
					unionPayDao.upload(itemid, info.seqno, new DHJTCallBack() {
						@Override
						public void querySuccess(String s) {

						}

						@Override
						public void queryFail(String s) {

						}

						@Override
						public void onSuccess(Bundle bundle) {

						}

						@Override
						public void onFail(Bundle bundle) {

						}

						@Override
						public void onNetError() {

						}
					});
					// The background step does nothing; the work is in onPostExecute, which
					// AsyncTask runs on the main thread. The activity start and the success
					// callback therefore happen there.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							return null;
						}

						@Override
						protected void onPostExecute(Void result1) {
							Intent intent = new Intent(mCtx, ReActivity.class);
							// NEW_TASK lets mCtx start the activity even when it is not an
							// Activity context.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("params", msg);
							mCtx.startActivity(intent);
							Bundle successBundle = new Bundle();
							successBundle.putAll(msg);
							// The reply's payState and printState are copied under the payStatus
							// and printStatus keys that the refund caller reads.
							successBundle.putString("payStatus", msg.getString("payState"));
							successBundle.putString("printStatus", msg.getString("printState"));
							callBack.success(successBundle);
						}
					}.execute();
				} else {
					callBack.fail(msg);
				}
			}
		});
	}

	/**
	 * 获取设备号
	 */
	public void getDeviceId(final GetDeviceIdCallBack callBack) {
		// Asks MyService for the device id using the session's merchant and terminal ids; only
		// resultStatus "success" goes to onSuccess.
		Bundle bundle = new Bundle();
		bundle.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos);
		bundle.putString("billsTID", ServerParams.getInstance()._mobileID_for_mpos);
		MyService service = new MyService();
		service.getDeviceId(bundle, new MyService.MyListener() {
			@Override
			public void umsServiceResult(Bundle msg) {
				if ("success".equals(msg.getString("resultStatus"))) {
					callBack.onSuccess(msg);
				} else {
					callBack.onFail(msg);
				}
			}
		});
	}

	/**
	 * 请求网络
	 */
	public void postWithMyAction(ContentValues cv, String action, final DHJTNetWorkCallBack callBack) {
		// Posts an arbitrary action with createUnCheckParams, so no NoShopIdException is handled
		// here. The raw response or failure is passed on only when a callback is given.
		ContentValues contentValues = ServerParams.getInstance().createUnCheckParams(mCtx, action);
		contentValues.putAll(cv);
		new HttpAsyncConnection().post(
				ServerParams.getInstance().url,
				contentValues, new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String s) {
						if (callBack != null) {
							callBack.onResult(s);
						}
					}

					@Override
					public void onFail(String s, Throwable t) {
						if (callBack != null) {
							callBack.onFail(s, t);
						}
					}
				});
	}

}
