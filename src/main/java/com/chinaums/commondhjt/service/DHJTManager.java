/*
 * Acts as a process-wide singleton facade over the SDK's client, logistics and payment data-access
 * objects. init stores the context, builds the DAOs and the shared preferences file "DHJTServer",
 * fills the global ServerParams and then lets beginInit decide whether the previous session is
 * still valid, answering through LoggingTimeout.inTime or outTime. Most public operations follow
 * one path: reject a waybill code longer than 30 characters, turn a null context into
 * ContextNullException, check the network, then either forward to a DAO or report a network error
 * through the caller's callback. init must run before any operation, because the context and DAOs
 * are only created there.
 */
package com.chinaums.commondhjt.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chinaums.commondhjt.DataBase.PerferctDao;
import com.chinaums.commondhjt.Exception.ContextNullException;
import com.chinaums.commondhjt.Exception.MergeSizeException;
import com.chinaums.commondhjt.aidl.MyService;
import com.chinaums.commondhjt.bean.ProblemHistroy;
import com.chinaums.commondhjt.bean.ProblemType;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.ArtificialSendCallback;
import com.chinaums.commondhjt.model.AutoQuickPayCallBack;
import com.chinaums.commondhjt.model.BalanceQueryCallBack;
import com.chinaums.commondhjt.model.CancelCallback;
import com.chinaums.commondhjt.model.ClientCallback;
import com.chinaums.commondhjt.model.ClientInterface;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.model.DHJTNetWorkCallBack;
import com.chinaums.commondhjt.model.GetDeviceIdCallBack;
import com.chinaums.commondhjt.model.LoggingTimeout;
import com.chinaums.commondhjt.model.LogisticsInterface;
import com.chinaums.commondhjt.model.MergeCallback;
import com.chinaums.commondhjt.model.PayOrderCallBack;
import com.chinaums.commondhjt.model.PayParam;
import com.chinaums.commondhjt.model.QueryCallBack;
import com.chinaums.commondhjt.model.QueryHistroyCallback;
import com.chinaums.commondhjt.model.QueryOrderCallBack;
import com.chinaums.commondhjt.model.QuerySendDataCallBack;
import com.chinaums.commondhjt.model.RefundCallBack;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.model.UnionpayInterface;
import com.chinaums.commondhjt.utils.CommonUtils;
import com.chinaums.commondhjt.utils.MyLog;
import com.chinaums.commondhjt.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the three caller-facing interfaces; the logistics and payment DAOs are public fields,
 * so callers can also reach them directly after init.
 */
public class DHJTManager implements ClientInterface,LogisticsInterface,UnionpayInterface {
	/**
	 * Set only by init and null until then; getContext and checkNetEnvironment turn that null into
	 * an exception.
	 */
	private Context mCtx;
	private ClientDao mClientDao;
	/**
	 * Handle on the "DHJTServer" preferences, which hold session keys such as isNotFirst, TimeNow,
	 * lastShopname, lastAccount and MessageID.
	 */
	private SPUtils mSPUtils;
	public LogisticsDao mLogisticsDao;
	public UnionPayDao mUnionPayDao;
	/**
	 * Lazily created single instance; see getInstance.
	 */
	private static DHJTManager mDHJTManager;
	private int reCount;
	private static final String TAG = "SDK";
	/**
	 * Receives the session verdict from beginInit.
	 */
	private LoggingTimeout mLoggingTimeout;
	private PerferctDao mPerDao;
	private String appName;

	/**
	 * Private so that instances come only from getInstance.
	 */
	private DHJTManager() {
	}

	/**
	 * Throws rather than returning null, so a missing init shows up at the call site instead of as
	 * a later NullPointerException.
	 */
	public Context getContext() {
		if (mCtx == null) {
			throw new RuntimeException("获取context对象失败，请重新初始化。");
		} else {
			return mCtx;
		}
	}

	/**
	 * Double-checked creation: the outer test skips locking once the instance exists, and the
	 * inner test stops two threads that both saw null from each building an instance.
	 */
	public static DHJTManager getInstance() {
		if (mDHJTManager == null) {
			synchronized (DHJTManager.class) {
				if (mDHJTManager == null) {
					mDHJTManager = new DHJTManager();
				}
			}
		}
		return mDHJTManager;
	}

	/**
	 * Uses the last stored account as the account to match and passes no params; because beginInit
	 * reads the same stored value, its account comparison compares that value with itself.
	 */
	public void init(Context mCtx, final LoggingTimeout mLoggingTimeout) {
		SPUtils mSPUtils = new SPUtils("DHJTServer", mCtx);
		String account = mSPUtils.getString("lastAccount");
		init(mCtx, account, null, mLoggingTimeout);

	}

	/**
	 * Same as the two-argument form, with params handed on to the full init.
	 */
	public void init(Context mCtx, Map<String, String> params,
			final LoggingTimeout mLoggingTimeout) {
		SPUtils mSPUtils = new SPUtils("DHJTServer", mCtx);
		String account = mSPUtils.getString("lastAccount");
		init(mCtx, account, params, mLoggingTimeout);

	}

	/**
	 * Order matters here: beginInit reads mSPUtils and the ServerParams fields set above it. Each
	 * call resets the global ServerParams device id, app version, service URL, production flag and
	 * current time, so calling init again also re-stamps _Current, the reference time of the
	 * one-day check.
	 */
	public void init(Context mCtx, String account,Map<String, String> params,
			final LoggingTimeout mLoggingTimeout) {
		this.mCtx = mCtx;
		this.mLoggingTimeout = mLoggingTimeout;
		mClientDao = new ClientDao(this.mCtx);
		mLogisticsDao = new LogisticsDao(this.mCtx);
		mUnionPayDao = new UnionPayDao(this.mCtx);
		mPerDao = new PerferctDao(this.mCtx);
		mSPUtils = new SPUtils("DHJTServer", this.mCtx);
		// TelephonyManager.getDeviceId needs the phone-state permission on Android; without it the
		// call throws SecurityException and init stops before beginInit.
		TelephonyManager tm = (TelephonyManager) mCtx.getSystemService(mCtx.TELEPHONY_SERVICE);
		ServerParams.IMEI = tm.getDeviceId();

		 ServerParams.getInstance()._version =CommonUtils.getAppVersion(mCtx);
		 
		  ServerParams.getInstance().url="https://payment-agent.example/expy_mobile_agent/agent";
		  
		  ServerParams.getInstance()._isProd_for_mpos =true;
		  // _Current is the time beginInit passes to CommonUtils.isOneDay together with the stored
		  // TimeNow.
		  ServerParams.getInstance()._Current = System.currentTimeMillis();
		beginInit(account,mLoggingTimeout);
	}

	public void printUmsStat() {
		mUnionPayDao.printUmsStat();
	}

	/**
	 * Decides whether the saved session can be resumed, and each branch ends in exactly one of
	 * inTime or outTime. outTime follows when isNotFirst is unset, the stored shop name is empty,
	 * the stored and given accounts differ, or resetParams returns false. inTime follows only when
	 * all of these pass inside the isOneDay window. When isOneDay is false, the stored session is
	 * also torn down through clearInfo and logOut before outTime.
	 */
	private void beginInit(String account,final LoggingTimeout mLoggingTimeout) {
		long mTimeNow = mSPUtils.getLong("TimeNow");
		boolean isNotFirst = mSPUtils.getBoolean("isNotFirst");

		if (!isNotFirst) {
			mLoggingTimeout.outTime();
		} else {
			String mShopName = mSPUtils.getString("lastShopname");
			String lastAccount = mSPUtils.getString("lastAccount");
			MyLog.e("初始化检测", ("上次登录用户：" + lastAccount + " 需要比对用户：" + account));
			if (TextUtils.isEmpty(mShopName)) {
				MyLog.e("SDK", "shopname is null");
				mLoggingTimeout.outTime();
			} else {
				MyLog.e("初始化检测", "最近登录商户名为:" + mShopName);
				boolean oneDay = CommonUtils.isOneDay(
						ServerParams.getInstance()._Current, mTimeNow);
				if (oneDay == true) {
					if(lastAccount.equals(account)){
						if (ServerParams.getInstance().resetParams(mCtx)) {
							mLoggingTimeout.inTime();
						} else {
							mLoggingTimeout.outTime();
						}
					}else{
						mLoggingTimeout.outTime();
					}
				} else {
					clearInfo();
					logOut();
					mLoggingTimeout.outTime();
				}
			}
		}
	}

	/**
	 * Starts DHJTService with a plain intent; the clearing work itself is left to that service.
	 */
	private void clearInfo() {
		Intent mIntent = new Intent(mCtx, DHJTService.class);
		mCtx.startService(mIntent);
	}

	/**
	 * get AppVersion
	 */
	public String getAppVersion() {
		String appVersionName = "";
		try {
			PackageInfo pi = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0);
			appVersionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersionName;
	}

	/**
	 * Converts a null context into ContextNullException so that each wrapper can report it through
	 * its own callback shape.
	 */
	private boolean checkNetEnvironment(Context context)  throws ContextNullException{
		if (context == null) {
			throw new ContextNullException();
		}else{
			return CommonUtils.checkNetEnvironment(context);
		}
	}

	@Override
	public void logging(ContentValues params, ClientCallback callback) {
		boolean hasNetwork = false;
		try {
			hasNetwork = checkNetEnvironment(mCtx);
		}  catch (ContextNullException e) {
			callback.fail(e.getMessage());
			return;
		}
		if (hasNetwork) {
			mClientDao.logging(params, callback);
		} else {
			callback.onNetError();
		}
	}

	@Override
	public void loginSZ(ContentValues params,ClientCallback callback){
		this.loginSZ(params,callback, true);


	}
	public void loginSZ(ContentValues params,ClientCallback callback,boolean isVaildURL){

		boolean hasNetwork = false;

		try {
			hasNetwork = checkNetEnvironment(mCtx);
		}  catch (ContextNullException e) {
			callback.fail(e.getMessage());
			return;
		}
		if (hasNetwork) {
			mClientDao.loginSZ(params,callback,isVaildURL);
		} else {
			callback.onNetError();
		}
	}

	@Override
	public void uploadPayOk(int type, final String allagecode,
			ClientCallback callback) {
		if (checkItemLength(allagecode)) {
			callback.fail("运单号不能超过30位");
			return;
		}
		boolean hasNetwork = false;
		try {
			hasNetwork = checkNetEnvironment(mCtx);
		}  catch (ContextNullException e) {
			callback.fail(e.getMessage());
			return;
		}
		if (hasNetwork) {
			mClientDao.uploadPayOk(type, allagecode, callback);
		} else {
			callback.onNetError();
		}
	}

	@Override
	public void query(ContentValues params, QueryCallBack mQueryCallBack) {
		if (checkItemLength(params.getAsString("itemid"))) {
			mQueryCallBack.onFail("运单号不能超过30位");
			return;
		}
		boolean hasNetwork = false;
		try {
			hasNetwork = checkNetEnvironment(mCtx);
		}  catch (ContextNullException e) {
			mQueryCallBack.onFail(e.getMessage());
			return;
		}
		if (hasNetwork) {
			mLogisticsDao.query(params, mQueryCallBack);
		} else {
			mQueryCallBack.onNetError();
		}
	}

	@Override
	public void mergequery(List<String> itemid, MergeCallback mergecallback)
			throws MergeSizeException {
		for (String str : itemid) {
			if (checkItemLength(str)) {
				mergecallback.onFail("运单号不能超过30位");
				return;
			}
		}

		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.mergequery(itemid, mergecallback);
			} else {
				mergecallback.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			mergecallback.onFail(e.getMessage());
		}
	}

	public void mergequery(List<String> itemid, ContentValues params,
			MergeCallback mergecallback) {
		for (String str : itemid) {
			if (checkItemLength(str)) {
				mergecallback.onFail("运单号不能超过30位");
				return;
			}
		}

		try {
			if (checkNetEnvironment(mCtx)) {
				try {
					mLogisticsDao.mergequery(itemid, params, mergecallback);
				} catch (MergeSizeException e) {
					e.printStackTrace();
					mergecallback.onFail(e.getMessage());
				}
			} else {
				mergecallback.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			mergecallback.onFail(e.getMessage());
		}

	}

	@Override
	public void quickquery(ContentValues params, QueryCallBack callBack) {
		if (checkItemLength(params.getAsString("itemid"))) {
			callBack.onFail("运单号不能超过30位");
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.quickquery(params, callBack);
			} else {
				callBack.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			callBack.onFail(e.getMessage());
		}
	}

	@Override
	@Deprecated
	public void payInNormal(int type, final String allagecode,
			DHJTCallBack dhjtcallback) {
		if (checkItemLength(allagecode)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			dhjtcallback.onFail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.payInNormal(type, allagecode, dhjtcallback);
			} else {
				dhjtcallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			dhjtcallback.onFail(b);
		}
	}

	/**
	 * No length check here; only the context and the network are checked.
	 */
	@Deprecated
	public void payInNormal(int type, ContentValues params,
			DHJTCallBack dhjtcallback) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.payInNormal(type, params, dhjtcallback);
			} else {
				dhjtcallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			// code 1 accompanies the message on the null-context path.
			b.putInt("code",1);
			dhjtcallback.onFail(b);
		}
	}

	@Deprecated
	public void payInQuick(int type, final String allagecode, String itemid,
			DHJTCallBack dhjtcallback) {
		// Delegates with params and extra both null.
		payInQuick(type,allagecode,itemid,null,dhjtcallback,null);
	}

	@Deprecated
	public void payInQuick(int type, final String allagecode, String itemid,
						   DHJTCallBack dhjtcallback,Map<String, String> extra) {
		// Delegates with params null.
		payInQuick(type, allagecode, itemid, null, dhjtcallback, extra);
	}

	@Deprecated
	public void payInQuick(int type, final String allagecode, String itemid,
						   DHJTCallBack dhjtcallback,String goodsInfo) {
		if (checkItemLength(allagecode)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			b.putInt("code",1);
			dhjtcallback.onFail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.payInQuick(type, allagecode, itemid, null,dhjtcallback,goodsInfo);
			} else {
				dhjtcallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			b.putInt("code",1);
			dhjtcallback.onFail(b);
		}
	}

	@Override
	@Deprecated
	public void payInQuick(int type, final String allagecode, String itemid,
			ContentValues params, DHJTCallBack dhjtcallback,Map<String, String> extra) {
		if (checkItemLength(allagecode)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			b.putInt("code",1);
			dhjtcallback.onFail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.payInQuick(type, allagecode, itemid, params,
						dhjtcallback,extra);
			} else {
				dhjtcallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			b.putInt("code",1);
			dhjtcallback.onFail(b);
		}
	}

	/**
	 * Reads straight from the payment DAO without any context or network check.
	 */
	public ArrayList<TradeInfo> queryAllTrade() {
		return mUnionPayDao.queryAllTrade();
	}

	@Override
	public void payInMerge(int type, List<String> mList,
			final DHJTCallBack dhjtcallback) {
		// Forwards with params null.
		this.payInMerge(type, mList, null, dhjtcallback);
	}

	@Override
	public void payInMerge(int type, List<String> mList, ContentValues params,
			final DHJTCallBack dhjtcallback) {
		// Any single overlong code in the list rejects the whole merged payment before the network
		// is checked.
		for (String str : mList) {
			if (checkItemLength(str)) {
				Bundle b = new Bundle();
				b.putString("message", "运单号不能超过30位");
				dhjtcallback.onFail(b);
				return;
			}
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.payInMerge(type, mList, params,dhjtcallback);
			} else {
				dhjtcallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			dhjtcallback.onFail(b);
		}
	}

	@Deprecated
	public void payInSplit(int type, ContentValues params,
			DHJTCallBack dhjtcallback) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.payInSplit(type, params, dhjtcallback);
			} else {
				dhjtcallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putInt("code",1);
			b.putString("message", e.getMessage());
			dhjtcallback.onFail(b);
		}
	}

	/**
	 * Same validation as query, forwarded to the logistics DAO's splitQuery.
	 */
	public void splitQuery(ContentValues params, QueryCallBack mQueryCallBack) {
		if (checkItemLength(params.getAsString("itemid"))) {
			mQueryCallBack.onFail("运单号不能超过30位");
			return;
		}

		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.splitQuery(params, mQueryCallBack);
			} else {
				mQueryCallBack.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			mQueryCallBack.onFail(e.getMessage());
		}
	}

	public void cancelTransaction(int type, final String allagecode,
										  ContentValues params, CancelCallback cancelCallback) {
		if (checkItemLength(allagecode)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			cancelCallback.onCancelFail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.cancelTransaction(type, allagecode,
						params, cancelCallback);
			} else {
				cancelCallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			cancelCallback.onCancelFail(b);
		}
	}

	public void quickCancelQuery(String order, ContentValues params,
			QueryCallBack mQueryCallBack) {
		if (checkItemLength(order)) {
			mQueryCallBack.onFail("运单号不能超过30位");
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.quickCancelQuery(order, params,
						mQueryCallBack);
			} else {
				mQueryCallBack.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			mQueryCallBack.onFail(e.getMessage());
		}
	}

	@Override
	public void cancelTransaction(int type, final String allagecode,
										  CancelCallback cancelCallback) {
		if (checkItemLength(allagecode)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			cancelCallback.onCancelFail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mUnionPayDao.cancelTransaction(type, allagecode,
						 cancelCallback);
			} else {
				cancelCallback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			cancelCallback.onCancelFail(b);
		}
	}

	/**
	 * Reads the per-employee preferences named by _employeeID rather than DHJTServer; the stored
	 * key logisticsName is returned under logisticname.
	 */
	public ContentValues getLoggedData() {
		SPUtils sp = new SPUtils(ServerParams.getInstance()._employeeID, mCtx);
		ContentValues cValues = new ContentValues();
		cValues.put("shopname", sp.getString("shopname"));
		cValues.put("account", sp.getString("account"));
		cValues.put("mobile", sp.getString("mobile"));
		cValues.put("siteid", sp.getString("siteid"));
		cValues.put("sitename", sp.getString("sitename"));
		cValues.put("logisticname", sp.getString("logisticsName"));
		return cValues;
	}

	/**
	 * Resetting isNotFirst makes the next beginInit take its first branch and report outTime. The
	 * employee preferences and lastAccount are cleared only when an employee ID is known, and
	 * ServerParams itself is left as it is.
	 */
	public void logOut() {
		if (mSPUtils != null) {
			mSPUtils.putBoolean("isNotFirst", false);
		}
		if (ServerParams.getInstance()._employeeID != null) {
			SPUtils sp = new SPUtils(ServerParams.getInstance()._employeeID,
					mCtx);
			sp.clear();
			mSPUtils.putString("lastAccount", "");
		}
	}

	/**
	 * Sends the merchant number, terminal number and production flag from ServerParams to
	 * MyService; the listener body is empty, so the outcome never reaches the caller.
	 */
	public void setDevice() {
		Bundle param = new Bundle();
		param.putString("billsMID", ServerParams.getInstance()._shopID_for_mpos); // 商户号
		param.putString("billsTID",
				ServerParams.getInstance()._mobileID_for_mpos); // 终端号
		param.putBoolean("isProd",ServerParams.getInstance()._isProd_for_mpos); // 生产环境
		new MyService().setDevice(param, new MyService.MyListener() {
			@Override
			public void umsServiceResult(Bundle arg0) {

			}
		});
	}

	/**
	 * No length check on allagecode, unlike queryOrderInfo below.
	 */
	public void reSendSign(String allagecode,
			QueryOrderCallBack mQueryOrderCallBack) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.reSendSign(allagecode, mQueryOrderCallBack);
			} else {
				mQueryOrderCallBack.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			mQueryOrderCallBack.fail(b);
		}
	}

	public void queryOrderInfo(final int mode, final boolean reSend,
			final String orderNo, QueryOrderCallBack callBack) {
		if (checkItemLength(orderNo)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			callBack.fail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.queryOrderInfo(mode, reSend, orderNo, callBack);
			} else {
				callBack.onNetError();
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			callBack.fail(b);
		}
	}

	/**
	 * Local lookup in PerferctDao scoped by _employeeID, with no network check; a null ID returns
	 * null rather than an empty list.
	 */
	public ArrayList<TradeInfo> queryTradeInfo(String allagecode) {
		if (ServerParams.getInstance()._employeeID == null) {
			return null;
		}
		return mPerDao.queryAllTrade(ServerParams.getInstance()._employeeID,
				allagecode, PerferctDao.QueryType.ALL);
	}

	/**
	 * Looks up by seqno alone, with an empty string in the code position.
	 */
	public TradeInfo queryTradeInfoWithSeqno(String seqno) {
		if (ServerParams.getInstance()._employeeID == null) {
			return null;
		}
		return mPerDao.queryTradeInfo(
				ServerParams.getInstance()._employeeID, "", seqno);
	}

	/**
	 * Same employee scoping as above, keyed by voucher id.
	 */
	public TradeInfo queryTradeInfoByVoucherId(String voucherId) {
		if (ServerParams.getInstance()._employeeID == null) {
			return null;
		}
		return mPerDao.queryTradeInfoByVoucherId(ServerParams.getInstance()._employeeID, voucherId);	}

	public void queryOrderInfo(String mAgentcode,
			ArtificialSendCallback callback) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.queryOrderInfo(mAgentcode, callback);
			} else {
				callback.onNetError("网络错误，请检查网络");
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			callback.fail(b);
		}
	}

	public void queryOrderInfoWithSeqno(String seqno,
			ArtificialSendCallback callback) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.queryOrderInfoWithSeqno(seqno, callback);
			} else {
				callback.onNetError("网络错误，请检查网络");
			}
		}catch(ContextNullException e){
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			callback.fail(b);
		}
	}

	public void querySendData(String allagecode,
			QuerySendDataCallBack mQuerySendDataCallBack) {
		if (checkItemLength(allagecode)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			mQuerySendDataCallBack.onFail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.querySendData(mCtx, allagecode,
						mQuerySendDataCallBack);
			} else {
				mQuerySendDataCallBack.onNetError("网络错误，请检查网络");
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			mQuerySendDataCallBack.onFail(b);
		}
	}

	/**
	 * Variant without a waybill code, so there is nothing to length-check.
	 */
	public void querySendData(QuerySendDataCallBack mQuerySendDataCallBack) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.querySendData(mCtx, mQuerySendDataCallBack);
			} else {
				mQuerySendDataCallBack.onNetError("网络错误，请检查网络");
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			mQuerySendDataCallBack.onFail(b);
		}
	}

	public void artificialSend(final String code,
			ArtificialSendCallback callback) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.artigicialSendResponse(mCtx, code, callback);
			} else {
				callback.onNetError("网络错误，请检查网络");
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			callback.fail(b);
		}
	}

	public void refund(Context context, Bundle data,
			final RefundCallBack refundCallBack) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.refund(context, data, refundCallBack);
			} else {
				refundCallBack.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
		}
	}

	public void returnQuery(String code, ArtificialSendCallback calback) {
		// The code is length-checked, and failures use fail with a message Bundle.
		if (checkItemLength(code)) {
			Bundle b = new Bundle();
			b.putString("message", "运单号不能超过30位");
			calback.fail(b);
			return;
		}
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.returnQuery(code, calback);
			} else {
				calback.onNetError("网络错误，请检查网络");
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", e.getMessage());
			calback.fail(b);
		}
	}

	/**
	 * Returns true when the id is too long: a 30-character id passes and a 31-character id fails.
	 * A null id throws NullPointerException, which leaves the calling wrapper without any
	 * callback.
	 */
	private boolean checkItemLength(String itemId) {
		if (itemId.length() > 30) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * On a null context only the stack trace is printed and back receives no call.
	 */
	public void getDeviceId(final GetDeviceIdCallBack back) {
		try {
			if (checkNetEnvironment(mCtx)) {

				mLogisticsDao.getDeviceId(back);
			} else {
				back.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts params to a caller-chosen action through the logistics DAO; a null context is handled
	 * as in getDeviceId.
	 */
	public void postWithMyAction(ContentValues params, String action, DHJTNetWorkCallBack networkCallBack) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mLogisticsDao.postWithMyAction(params,action, networkCallBack);
			} else {
				networkCallBack.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
		}
	}

	public void setAppname(String appName) {
		this.appName = appName;
	}

	public String getAppname() {
		return appName;
	}

	/**
	 * Zero-pads the next counter value to six digits: a stored 41 becomes 42, formatted as
	 * "000042".
	 */
	public String createMessageId() {
		DecimalFormat df = new DecimalFormat("000000");
		return df.format(getMessageID());
	}

	/**
	 * Problem-report history, types, clearing and upload are handed to ProblemManager.getManager()
	 * without context or network checks.
	 */
	public ArrayList<ProblemHistroy> getAllProblemHistroy() {
		return ProblemManager.getManager().getAllHistroy();
	}

	/**
	 * Reads MessageID from DHJTServer, adds one and writes it back, wrapping to 0 once the value
	 * passes 999999, so a stored 999999 yields 0 and formatted ids stay six digits. synchronized
	 * keeps concurrent callers on this instance from reading the same value before either writes.
	 */
	public synchronized long getMessageID() {
		SPUtils sp = new SPUtils("DHJTServer", mCtx);
		long mResult = sp.getLong("MessageID") + 1;
		if (mResult > 999999) {
			mResult = 0;
		}
		sp.putLong("MessageID", mResult);
		return mResult;
	}

	/**
	 * Forwards with no context or network check, and needs init to have created mUnionPayDao.
	 */
	public void payOrder(PayParam param, PayOrderCallBack back) {
		mUnionPayDao.payOrder(param,back);
	}

	public ArrayList<ProblemType> getAllProblemType(){
		return ProblemManager.getManager().getAllType();
	}

	public void cleanProblemHistroy() {
		ProblemManager.getManager().cleanHisTroy();
	}

	public void uploadProblem(ProblemHistroy mProblemHistroy, ProblemManager.CallBack callBack) {
		ProblemManager.getManager().uploadProblem(mProblemHistroy, callBack);
	}

	/**
	 * A null context is reported as a fixed not-logged-in message instead of the exception text;
	 * the offline case uses onNetWorkError.
	 */
	public void balanceQuery(BalanceQueryCallBack callBack) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mUnionPayDao.balanceQuery(callBack);
			} else {
				callBack.onNetWorkError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			callBack.onFail("未登录");
		}
	}

	/**
	 * Same handling as balanceQuery, but with the DHJTCallBack Bundle shape for failures.
	 */
	public void printBalance(String data, DHJTCallBack back) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mUnionPayDao.printBalance(data,back);
			} else {
				back.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", "未登录");
			back.onFail(b);
		}
	}

	/**
	 * A null context yields a fixed not-logged-in or timed-out message.
	 */
	public void queryHistory(String time, QueryHistroyCallback callback) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mUnionPayDao.queryHistory(time,callback);
			} else {
				callback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			callback.onFail("尚未登录或登录超时");
		}
	}
	/**
	 * The random value goes to the DAO as the memo, mCodeNo as the merchant number, the logged-in
	 * terminal as the terminal number and employeeId as the operator. This wrapper checks only the
	 * context and the network.
	 */
	public void payOrderWithUms(String orderInfo, String amount,
											int channelSubType, String employeeId, String password, String mCodeNo,
											String random,final AutoQuickPayCallBack back) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mUnionPayDao.payOrderWithUms(orderInfo, amount, channelSubType, random, mCodeNo, ServerParams.getInstance()._mobileID_for_mpos, employeeId, back);
			} else {
				back.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			back.onFail("未登录不可调用支付");
		}
	}

	/**
	 * Paged variant; pageNo and pageSize pass to the DAO unchanged.
	 */
	public void queryHistory(int pageNo, int pageSize, String time, QueryHistroyCallback callback) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mUnionPayDao.queryHistory(pageNo,pageSize,time,callback);
			} else {
				callback.onNetError();
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			callback.onFail("尚未登录或登录超时");
		}	}

	/**
	 * The offline case passes a fixed message to onNetError, and a null context becomes a
	 * not-logged-in message in a Bundle.
	 */
	public void queryUmsOrderInfo(String orderInfo, ArtificialSendCallback cb) {
		try {
			if (checkNetEnvironment(mCtx)) {
				mUnionPayDao.queryUmsOrderInfo(orderInfo,cb);
			} else {
				cb.onNetError("请检查网络连接");
			}
		} catch (ContextNullException e) {
			e.printStackTrace();
			Bundle b = new Bundle();
			b.putString("message", "未登录");
			cb.fail(b);
		}
	}


}
