/*
 * Entry activity of the payment plugin. It reads the caller's argument Bundle stored under
 * EXTRA_ARGS, dispatches on its integer function code, and opens the matching page, sometimes only
 * after a network step. Merchant and terminal ids are stored in MerchantHolder first, and
 * queryMerchantInfo later enriches that record before the cancel, refund, pre-authorization and
 * one-step pay pages open. For codes 1007, 1010 and 1012, a worker thread first looks for crash
 * log files and posts the outcome to logUploadHandler on the main thread. That handler may upload
 * the log and then resumes the requested function through handleFunctionResult. Network failures
 * go back to the caller through returnPayResult, and a scan result arrives through
 * onActivityResult and continues in mobilePay.
 */
package com.chinaums.mpos.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.chinaums.dnyfrgm.base.BaseActivity;
import com.chinaums.dnyfrgm.fw.PageSwitchParam;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppLogger;
import com.chinaums.mpos.AppVersionUtil;
import com.chinaums.mpos.CrashLogAnalyzer;
import com.chinaums.mpos.DeviceConfig;
import com.chinaums.mpos.DeviceIdUtil;
import com.chinaums.mpos.DensityUtil2;
import com.chinaums.mpos.DialogUtils;
import com.chinaums.mpos.LogEncoder;
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SharedPrefHelper;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.PostErrorInfoAction;
import com.chinaums.mpos.net.action.PreAuthCancelAction;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.util.MySlf4jLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UmsMposActivity extends BaseActivity {

	/**
	 * Intent extra key for the caller's argument Bundle. onCreate, buildTransactionBundle and
	 * mobilePay each read it again from getIntent instead of keeping a reference.
	 */
	public static final String EXTRA_ARGS = "extra_args";

	/**
	 * Request code 4096. onActivityResult handles only results carrying this code.
	 */
	public static final int CAPTURE_RESULT = 1 << 12; //2^12

	/**
	 * onCreate sets this to the decimal text of the dispatched code, e.g. "1001". Being static, it
	 * is shared across instances and keeps the value of the most recent launch.
	 */
	public static String functionCode = "";
	public static String seq = "0";

	/**
	 * 支持横竖显示切换
	 */
	private void updateOrientation() {
		// A finishing activity gets no orientation request.
		if (isFinishing()) return;
		// Orientation is requested only when the current configuration differs from
		// AppConfig.landscape. For example, with landscape true and the device in portrait,
		// landscape is requested; already in landscape, nothing happens.
		if (AppConfig.landscape && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (!AppConfig.landscape && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void popPage() {
		// Orientation is settled before the page stack changes, so the page shown next uses the
		// configured orientation; openPage does the same.
		updateOrientation();
		super.popPage();
	}

	@Override
	public Fragment openPage(PageSwitchParam pageSwitchParam) {
		updateOrientation();
		return super.openPage(pageSwitchParam);
	}

	/**
	 * Runs the whole dispatch once at creation. The launch Bundle is the only input, and every
	 * branch either opens a page directly or starts an asynchronous step whose callback opens the
	 * page later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		MySlf4jLog.debug(TAG, "主页面OnCreate");
		AppLogger.logInfo("activity OnCreate start");
		super.onCreate(savedInstanceState);

		// The IMEI is read only to log it. Any exception is swallowed so startup continues.
		try {
			String imei = DeviceIdUtil.getImei(MyApplication.getAppContext());
			MySlf4jLog.debug(TAG, "主页面 imei=[" + imei + "]");
		} catch (Exception e) {
		}

		/**
		 * 保存屏幕宽高
		 */
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// The stored width is the screen width less 20 dp on each side. On a 1080 px screen where
		// dip2px returns 60 px, the stored value is 1080 - 120 = 960.
		DeviceConfig.setScreenWidth(dm.widthPixels - DensityUtil2.dip2px(this, 20.0F) * 2);
		DeviceConfig.setScreenHeight(dm.heightPixels);

		Intent intent = getIntent();
		// The argument Bundle is dereferenced directly below and inside saveMerchantInfo, so
		// callers must supply it.
		Bundle bundle = intent.getBundleExtra(EXTRA_ARGS);

		// This must run before any queryMerchantInfo call, because that call's success callback
		// reads and extends the MerchantInfo stored here.
		saveMerchantInfo(bundle);

		// A missing "functioncode" defaults to 1000, the order page. The local variable shadows
		// the static field, which is why the next line names the class explicitly.
		final int functionCode = bundle.getInt("functioncode", 1000);
		UmsMposActivity.functionCode = functionCode + "";

		showHeadOrNot(false, "");

		// 1000, 1002, 1005, 1006, 1009 and 1018 open a page with the launch Bundle. 1003 and 1016
		// open a page with data built here. 1001 checks the order first. 1004, 1011, 1013, 1014
		// and 1017 fetch merchant info first. 1007, 1010 and 1012 go through the crash-log step.
		// Any other code is only logged.
		switch (functionCode) {

			case 1000:// 下单接口，跳转下单页面
				MySlf4jLog.info(TAG, "接口调用->下单接口");
				openPage("page_book_order", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("插件下单");
				break;
			case 1001:// 	支付接口，查询订单后跳转刷卡页面
				MySlf4jLog.info(TAG, "接口调用->支付接口");
				queryOrderForPay(bundle);
				AppLogger.logInfo("易POS支付");
				break;
			case 1002:// 	订单信息查询接口，跳转订单信息查询页面
				MySlf4jLog.info(TAG, "接口调用->订单信息接口");
				openPage("page_query_order", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("订单信息查询");
				break;
			case 1003:// 	补发签购单接口，跳转签购单补发页面
				MySlf4jLog.info(TAG, "接口调用->补发签购单");
				// buildTransactionBundle returns a new Bundle holding only a type-3
				// TransactionInfo, with orderId and saleSlipFavorite copied from the launch args.
				// The resupply page therefore receives none of the other launch args.
				Bundle bundleResupply = buildTransactionBundle(null, 3);
				openPage("page_resupply_voucher", bundleResupply, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("补发签购单");
				break;
			case 1004:// 	交易撤销接口，跳转了交易撤销页面
				MySlf4jLog.info(TAG, "接口调用->交易撤销接口");
				queryMerchantInfo(functionCode, bundle);
				AppLogger.logInfo("交易撤销");
				break;
			case 1005:// 	打印小票接口，跳转打印小票页面
				MySlf4jLog.info(TAG, "接口调用->打印小票接口");
				openPage("page_print_bill", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("打印小票");
				break;
			case 1006:// 	版本检查更新接口，跳转版本检查更新页面
				MySlf4jLog.info(TAG, "接口调用->版本检查更新接口");
				openPage("page_check_version_update", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("版本检查更新");
				break;
			case 1007:// 	连接易POS接口，跳转了设备设置页面
				MySlf4jLog.info(TAG, "接口调用->连接易POS接口");
				bundle.putString("PLUGIN_TYPE", "deviceConnect");
				// Passing true lets a single crash log file be uploaded. 1010 and 1012 pass false,
				// so they upload only when more than one log file exists.
				uploadCrashLogs(UmsMposActivity.this, functionCode, bundle, true);
				AppLogger.logInfo("连接易POS");
				break;
			case 1009:// 	获取设备号接口，跳转了获取设备号页面
				MySlf4jLog.info(TAG, "接口调用->获取设备号接口");
				openPage("page_get_device_info", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("获取设备号");
				break;
			case 1010:// 	预授权接口，跳转了预授权页面
				MySlf4jLog.info(TAG, "接口调用->预授权接口");
				uploadCrashLogs(UmsMposActivity.this, functionCode, bundle, false);
				AppLogger.logInfo("预授权");
				break;
			case 1011://  预授权完成接口，跳转了预授完成页面
				MySlf4jLog.info(TAG, "接口调用->预授权完成接口");
				queryMerchantInfo(functionCode, bundle);
				AppLogger.logInfo("预授权完成");
				break;
			case 1012://  一键支付接口，跳转一键支付页面
				MySlf4jLog.info(TAG, "接口调用->一键支付接口");
				uploadCrashLogs(UmsMposActivity.this, functionCode, bundle, false);
				AppLogger.logInfo("易POS一键支付");
				break;
			case 1013:// 	预授权撤销接口接口，跳转了预授权撤销页面
				MySlf4jLog.info(TAG, "接口调用->预授权撤销接口");
				AppLogger.logInfo("预授权撤销");
				queryMerchantInfo(functionCode, bundle);
				break;
			case 1014://  预授权完成撤销接口，跳转了预授完成撤销页面
				MySlf4jLog.info(TAG, "接口调用->预授权完成撤销接口");
				queryMerchantInfo(functionCode, bundle);
				AppLogger.logInfo("预授权完成撤销");
				break;
			case 1016://  刷卡取卡号跳转到刷卡页面
				MySlf4jLog.info(TAG, "接口调用->刷卡取卡号接口");
				// A fixed type-9 TransactionInfo without reversal. Its order id is a literal, not
				// taken from the launch args, and it is added to the launch Bundle before the
				// swipe page opens.
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setOrderId("122014062726708688");
				transactionInfo.setSupportICCard(true);
				transactionInfo.setSupportReversal(false);
				transactionInfo.setTransactionType(9);
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_swipe_get_card_title));
				transactionInfo.setHint(getResources().getString(R.string.umsmpospi_get_track_swipe_hint));
				bundle.putParcelable("TransactionInfo", transactionInfo);
				openPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logEvent("易POS取卡号");
				break;
			case 1017://  退货接口，跳转了退货页面
				MySlf4jLog.info(TAG, "接口调用->退货接口");
				queryMerchantInfo(functionCode, bundle);
				AppLogger.logInfo("插件联机退货 接口调用->退货接口");
				break;
			case 1018:// 余额查询接口，跳转余额查询页面
				MySlf4jLog.info(TAG, "接口调用->余额查询接口");
				openPage("page_query_balance", bundle, PageSwitcherConst.AnimType.NONE);
				AppLogger.logInfo("余额查询");
				break;
			default:
				MySlf4jLog.info(TAG, "接口调用->不明接口。");
				break;
		}
	}

	/**
	 * Hands MerchantHolder a new MerchantInfo holding only billsMID and billsTID from the launch
	 * args. The qPass, signature and security code fields are filled in later by
	 * queryMerchantInfo.
	 */
	private void saveMerchantInfo(Bundle bundle) {
		String merchantId = bundle.getString("billsMID");
		String termId = bundle.getString("billsTID");

		MerchantInfo info = new MerchantInfo();
		info.setMerchantId(merchantId);
		info.setTermId(termId);
		MerchantHolder.setMerchantInfo(info);
	}
	
	/**
	 * 
	 * convert bundle to json.
	 * @param bundle bundle数据
	 * @return bundle对应的json结果
	 */
	private String bundleToJson(Bundle bundle){
		// A null Bundle yields null, which queryMerchantInfo then sends as signValue.
		if(bundle == null)return null;
		JSONObject json = new JSONObject();
		Set<String> keys = bundle.keySet();
		// Nested Bundles are converted recursively and stored as JSON string values, not objects,
		// and they skip the key filter below. For example, {sign:"ab", amount:"100",
		// functioncode:1001} becomes {"amount":"100"}.
		for(String key : keys){
			Object value = bundle.get(key);
			try {
				if(value instanceof Bundle){
					json.put(key, bundleToJson((Bundle)value));
				}else if(!key.equals("sign") && !key.equals("functioncode") && !key.equals("functionType")){
					json.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}

	/**
	 * Fetches merchant settings, stores them in MerchantHolder, then continues the requested
	 * function from the success callback. It is called from onCreate and from
	 * handleFunctionResult. Both failure and timeout end the flow by returning a type-2
	 * TransactionInfo whose description is the error text.
	 */
	private void queryMerchantInfo(final int functionCode, final Bundle bundle) {


		GetMerchantInfoAction.Request request = new GetMerchantInfoAction.Request();
		// The caller's sign is passed through unchanged ("" when absent). signValue carries the
		// other launch args as JSON.
		request.sign = bundle.getString("sign", "");

		final String signValue = bundleToJson(bundle);
		AppLogger.logInfo("queryMerchantInfo-->signValue=" + signValue);
		request.signValue = signValue;

		// Only payType "FOREIGNCARD" sets appTypeId; any other value leaves the request default.
		if ("FOREIGNCARD".equals(bundle.getString("payType"))) {
			request.appTypeId = "2";
		}

		// The loading dialog shown here is dismissed first in each of the three callbacks.
		showLoading(MyApplication.getResString( R.string.umsmpospi_connectInternet), false, getLoadingOwner());

		NetManager.sendRequest(UmsMposActivity.this, request, NetManager.TIMEOUT.NORMAL, GetMerchantInfoAction.Response.class, false, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				DialogUtils.dismissDialog();
				GetMerchantInfoAction.Response response = (GetMerchantInfoAction.Response) baseResponse;

				// This is the record stored by saveMerchantInfo in onCreate. Its MID and TID are
				// kept, and the server's signature, security code and verify fields are added.
				MerchantInfo merchantInfo = MerchantHolder.getMerchantInfo();
				merchantInfo.setSupportSignatureLess(response.isSupportSignatureLess); //是否支持免签
				merchantInfo.setSupportSignatureLessAmount(response.supportSignatureLessAmount); //免签金额
				merchantInfo.setPaperSign(response.paperSign); //是否纸质
				merchantInfo.setSecuityCode(response.secuityCode);
				merchantInfo.setVerifyElementsList(response.verifyElementsList);
				MerchantHolder.setMerchantInfo(merchantInfo);

				try {
					// Each qPass flag has a default when its key is absent: PIN required true,
					// CDCVM and BIN flags false, limit 0. If an exception occurs, flags already
					// set stay set and the remaining ones are skipped.
					HashMap<String, Object> qpassParam = response.qPassPayParams;
					merchantInfo.setNeedPIN(AmountUtils.getBoolean(qpassParam, "isNeedPIN", true));
					merchantInfo.setUseCDCVM(AmountUtils.getBoolean(qpassParam, "isUseCDCVM", false));
					merchantInfo.setUseBINA(AmountUtils.getBoolean(qpassParam, "isUseBINA", false));
					merchantInfo.setUseBINB(AmountUtils.getBoolean(qpassParam, "isUseBINB", false));
					merchantInfo.setQpsLimit(AmountUtils.getInt(qpassParam, "qpsLimit", 0));
				} catch (Exception e) {
				}

				AppLogger.logInfo("queryMerchantInfo-->onSuccess");

				// Only "1" or "0" changes AppConfig.allowLocNull and persists the choice under the
				// merchant-terminal key. Any other value, null included, leaves both untouched.
				String isAllowLoc = response.isAllowLocNull;
				if ("1".equals(isAllowLoc)) {
					// 允许
					AppConfig.allowLocNull = true;
					SharedPrefHelper.putSharedValue(MyApplication.getAppContext(), MyApplication.getMerchantTermKey(), "1");
				} else if ("0".equals(isAllowLoc)) {
					// 不允许
					AppConfig.allowLocNull = false;
					SharedPrefHelper.putSharedValue(MyApplication.getAppContext(), MyApplication.getMerchantTermKey(), "0");
				}

				// Each code that reaches this method has a case here: 1004, 1011, 1013, 1014 and
				// 1017 from onCreate, and 1010 and 1012 from handleFunctionResult.
				switch (functionCode) {
					case 1004:
						startTransactionCancel(bundle);
						AppLogger.logInfo("交易撤销");
						break;
					case 1010:
						openPage("page_pre_auth", bundle, PageSwitcherConst.AnimType.NONE);
						AppLogger.logInfo("预授权");
						break;
					case 1011:
						openPage("page_pre_auth_complete", bundle, PageSwitcherConst.AnimType.NONE);
						AppLogger.logInfo("预授权完成");
						break;
					case 1012:
						openPage("page_book_and_pay", bundle, PageSwitcherConst.AnimType.NONE);
						AppLogger.logInfo("一键支付");
						break;
					case 1017:
						openPage("page_refund", bundle, PageSwitcherConst.AnimType.NONE);
						AppLogger.logInfo("退货");
						break;
					case 1013:
						// With isUseBankcard true, a type-7 TransactionInfo built from the
						// original order, auth number and operator fields is put in the launch
						// Bundle and the swipe page opens. Otherwise cancelPreAuth sends the
						// cancel without a card.
						boolean useBankcard = bundle.getBoolean("isUseBankcard", false);
						if (useBankcard) {
							TransactionInfo transactionInfoPreAuthCancel = new TransactionInfo();
							transactionInfoPreAuthCancel.setSupportICCard(true);
							transactionInfoPreAuthCancel.setTitle(getResources().getString(R.string.umsmpospi_pre_auth_cancel));
							transactionInfoPreAuthCancel.setOrderId(bundle.getString("originOrderId"));
							transactionInfoPreAuthCancel.setMerOrderId(bundle.getString("originMerOrderId"));
							transactionInfoPreAuthCancel.setAuthNo(bundle.getString("originAuthNo"));
							transactionInfoPreAuthCancel.setOperator(bundle.getString("operator"));
							transactionInfoPreAuthCancel.setMemo(bundle.getString("memo"));
							transactionInfoPreAuthCancel.setTransactionType(7);
							transactionInfoPreAuthCancel.setMsgType("29905543");
							bundle.putParcelable("TransactionInfo", transactionInfoPreAuthCancel);
							openPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
						} else {
							cancelPreAuth(bundle);
						}
						AppLogger.logInfo("预授权撤销");
						break;

					case 1014:
						// This variable was declared in case 1013 and shares the switch block's
						// scope, so this case only assigns it. Moving or deleting the declaration
						// in 1013 stops this case compiling.
						useBankcard = bundle.getBoolean("isUseBankcard", false);
						if (useBankcard) {
							TransactionInfo transactionInfo = new TransactionInfo();
							transactionInfo.setSupportICCard(true);
							transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_pre_auth_fin_cancel));
							transactionInfo.setMsgType("29906543");
							transactionInfo.setOrderId(bundle.getString("originOrderId"));
							transactionInfo.setAuthNo(bundle.getString("originAuthNo"));
							transactionInfo.setOperator(bundle.getString("operator"));
							transactionInfo.setMemo(bundle.getString("memo"));
							transactionInfo.setMerOrderId(bundle.getString("originMerOrderId"));
							transactionInfo.setTransactionType(8);
							bundle.putParcelable("TransactionInfo", transactionInfo);
							openPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
						} else {
							cancelPreAuthFinish(bundle);
						}
						AppLogger.logInfo("预授权完成撤销");
						break;
				}
			}

			@Override
			public void onFail(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				DialogUtils.dismissDialog();
				TransactionInfo transactionInfo = new TransactionInfo();
				// Type 2 together with the server's message is what the caller receives when
				// merchant info cannot be fetched.
				transactionInfo.setTransactionType(2);
				transactionInfo.setResultDesc(errMsg);
				returnPayResult(PayBundleHelper.createResultBundle(transactionInfo));
			}

			@Override
			public void onTimeout(Context context) {
				DialogUtils.dismissDialog();
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setTransactionType(2);
				transactionInfo.setResultDesc(MyApplication.getResString(R.string.umsmpospi_connect_timeout));
				returnPayResult(PayBundleHelper.createResultBundle(transactionInfo));
			}
		});

	}

	/**
	 * Builds a fresh Bundle containing only a TransactionInfo of the given type. Its fields come
	 * from the launch args read again from the intent, not from any Bundle the caller holds. A
	 * null transactionInfo is replaced by a new one. Types 1, 2, 3, 4 and 11 copy
	 * saleSlipFavorite. Type 3 also copies orderId and marks a reprint, and type 4 marks a
	 * revocation. Types 5 to 8 and 10 set only a title, and any other type gets just the type and
	 * the EVoucher flag.
	 */
	private Bundle buildTransactionBundle(TransactionInfo transactionInfo, int transactionType) {
		Intent intent = getIntent();
		Bundle initBundle = intent.getBundleExtra(EXTRA_ARGS);

		if (transactionInfo == null) {
			transactionInfo = new TransactionInfo();
		}
		// Defaults to true when the launch args omit the flag.
		boolean isShowEVoucherPage = initBundle.getBoolean("isShowEVoucherPage", true);
		transactionInfo.setShowEVoucherPage(isShowEVoucherPage);
		transactionInfo.setTransactionType(transactionType);
		switch (transactionType) {
			case 2:
				transactionInfo.setSaleSlipFavorite(initBundle.getString("saleSlipFavorite"));
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_mechant_aquire));
				break;
			case 1 :
			case 11 :
				transactionInfo.setSaleSlipFavorite(initBundle.getString("saleSlipFavorite"));
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_mechant_aquire));
				break;
			case 4:
				transactionInfo.setSaleSlipFavorite(initBundle.getString("saleSlipFavorite"));
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_cancel_transaction));
				transactionInfo.setRevocation(true);
				break;
			case 3:
				transactionInfo.setSaleSlipFavorite(initBundle.getString("saleSlipFavorite"));
				transactionInfo.setOrderId(initBundle.getString("orderId"));
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_resupply_voucher));
				transactionInfo.setReprint(true);
				break;
			case 5:
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_pre_auth));
				break;
			case 6:
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_pre_auth_complete));
				break;
			case 7:
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_pre_auth_cancel));
				break;
			case 8:
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_pre_auth_fin_cancel));
				break;
			case 10:
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_refund));
				break;
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("TransactionInfo", transactionInfo);
		return bundle;
	}

	/**
	 * Fills a TransactionInfo from the launch Bundle and stores it back into that same Bundle, so
	 * the opened page gets every launch arg plus the TransactionInfo.
	 */
	private void startTransactionCancel(Bundle initBundle) {
		TransactionInfo transactionInfo = new TransactionInfo();
		transactionInfo.setOrderId(initBundle.getString("orderId"));
		transactionInfo.setOperator(initBundle.getString("operator"));
		transactionInfo.setMemo(initBundle.getString("memo"));
		transactionInfo.setMerOrderId(initBundle.getString("merOrderId"));
		String payType = initBundle.getString("payType");

		// "PREPAIDCARD" yields type 12 with the orgCode copied. Every other payType, null
		// included, yields type 4.
		if ("PREPAIDCARD".equals(payType)) {
			transactionInfo.setMsgType("50021365");
			transactionInfo.setOrgCode(initBundle.getString("orgCode"));
			transactionInfo.setTransactionType(12);
		} else {
			transactionInfo.setMsgType("51000540");
			transactionInfo.setTransactionType(4);
		}

		boolean isShowEVoucherPage = initBundle.getBoolean("isShowEVoucherPage", true);
		transactionInfo.setShowEVoucherPage(isShowEVoucherPage);
		transactionInfo.setSaleSlipFavorite(initBundle.getString("saleSlipFavorite"));
		transactionInfo.setTitle(MyApplication.getResString( R.string.umsmpospi_cancel_transaction));
		transactionInfo.setSupportICCard(true);
		transactionInfo.setSupportReversal(false);
		transactionInfo.setHint(MyApplication.getResString( R.string.umsmpospi_pay_with_ic_hint));
		initBundle.putParcelable("TransactionInfo", transactionInfo);

		AppLogger.logInfo("交易撤销--》" + initBundle.getString("payType"));
		// Only "POSMPAY" opens the mobile-pay revocation page; it still carries the type-4
		// TransactionInfo built above. Everything else opens the swipe page.
		if ("POSMPAY".equals(initBundle.getString("payType"))) {
			openPage("page_mobile_pay_revocation", initBundle, PageSwitcherConst.AnimType.NONE);
		} else {
			openPage("page_swipe_card", initBundle, PageSwitcherConst.AnimType.NONE);
		}

	}

	/**
	 * Cancels a pre-authorization completion without a card. It serves code 1014 when
	 * isUseBankcard is false. It differs from cancelPreAuth only in setting msgType, building a
	 * type-8 voucher and using the preAuthFinCancelStatus key.
	 */
	private void cancelPreAuthFinish(Bundle initBundle) {
		PreAuthCancelAction.PreAuthCancelRequest request = new PreAuthCancelAction.PreAuthCancelRequest();
		request.billsMID = initBundle.getString("billsMID");
		request.billsTID = initBundle.getString("billsTID");
		request.orderId = initBundle.getString("originOrderId");
		// This is the same msgType that the card path for 1014 in queryMerchantInfo sets on its
		// TransactionInfo.
		request.msgType = "29906543";
		request.merOrderId = initBundle.getString("originMerOrderId");
		request.authNo = initBundle.getString("originAuthNo");
		request.operator = initBundle.getString("operator");
		request.remark = initBundle.getString("memo");

		NetManager.sendRequest(UmsMposActivity.this, request, NetManager.TIMEOUT.NORMAL, PayResponse.class, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				PayResponse payResponse = (PayResponse) baseResponse;
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setOrderId(payResponse.orderId);
				transactionInfo.setPayResponse(payResponse);
				transactionInfo.setSupportQpass(false);
				// The server's amount must be a decimal integer string; Long.parseLong throws
				// NumberFormatException for values such as "12.50" or null.
				transactionInfo.setAmount(Long.parseLong(payResponse.amount));
				// The voucher Bundle holds only this TransactionInfo with its title set for type
				// 8. The next line stores the same object again under the same key.
				Bundle bundle = buildTransactionBundle(transactionInfo, 8);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFail(Context context, String code, String message, BaseResponse response) {
				// Failure keeps the caller's result contract: status and print status are "fail",
				// and resultInfo carries the server message. Timeout differs only in resultStatus
				// "timeout" and a fixed resource text.
				Bundle bundle = new Bundle();
				bundle.putString("preAuthFinCancelStatus", "fail");
				bundle.putString("resultStatus", "fail");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", message);
				returnPayResult(bundle);
			}

			@Override
			public void onTimeout(Context context) {
				Bundle bundle = new Bundle();
				bundle.putString("preAuthFinCancelStatus", "fail");
				bundle.putString("resultStatus", "timeout");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_tradeTimeOut));
				returnPayResult(bundle);
			}
		});

	}

	/**
	 * Cancels a pre-authorization without a card, for code 1013 when isUseBankcard is false. No
	 * msgType is set, so the request keeps its default, and success opens the electronic voucher
	 * for type 7.
	 */
	private void cancelPreAuth(Bundle initBundle) {
		PreAuthCancelAction.PreAuthCancelRequest request = new PreAuthCancelAction.PreAuthCancelRequest();
		request.billsMID = initBundle.getString("billsMID");
		request.billsTID = initBundle.getString("billsTID");
		request.orderId = initBundle.getString("originOrderId");
		request.merOrderId = initBundle.getString("originMerOrderId");
		request.authNo = initBundle.getString("originAuthNo");
		request.operator = initBundle.getString("operator");
		request.remark = initBundle.getString("memo");

		NetManager.sendRequest(UmsMposActivity.this, request, NetManager.TIMEOUT.NORMAL, PayResponse.class, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				PayResponse payResponse = (PayResponse) baseResponse;
				TransactionInfo transactionInfo = new TransactionInfo();
				transactionInfo.setOrderId(payResponse.orderId);
				transactionInfo.setSupportQpass(false);
				transactionInfo.setPayResponse(payResponse);
				// As in cancelPreAuthFinish, amount must parse as a long, or Long.parseLong
				// throws.
				transactionInfo.setAmount(Long.parseLong(payResponse.amount));


				Bundle bundle = buildTransactionBundle(transactionInfo, 7);
				bundle.putParcelable("TransactionInfo", transactionInfo);
				openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFail(Context context, String code, String message, BaseResponse response) {
				// Same failure contract as cancelPreAuthFinish, but reported under the
				// preAuthCancelStatus key.
				Bundle bundle = new Bundle();
				bundle.putString("preAuthCancelStatus", "fail");
				bundle.putString("resultStatus", "fail");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", message);
				returnPayResult(bundle);
			}

			@Override
			public void onTimeout(Context context) {
				Bundle bundle = new Bundle();
				bundle.putString("preAuthCancelStatus", "fail");
				bundle.putString("resultStatus", "timeout");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_tradeTimeOut));
				returnPayResult(bundle);
			}
		});
	}

	/**
	 * Checks the order before taking payment for code 1001. No loading dialog is shown here,
	 * unlike queryMerchantInfo. MerchantInfo still holds only the MID and TID from
	 * saveMerchantInfo at this point.
	 */
	private void queryOrderForPay(final Bundle bundle) {

		GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
		request.orderId = bundle.getString("orderId");
		request.merOrderId = bundle.getString("merOrderId");
		request.noDetailInfo = "";

		NetManager.sendRequest(UmsMposActivity.this, request, NetManager.TIMEOUT.NORMAL, ThirdPartyGetOrderInfoAction.Response.class, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				ThirdPartyGetOrderInfoAction.Response response = (ThirdPartyGetOrderInfoAction.Response) baseResponse;
				String orderState = response.orderState;
				// Only order states "2" and "0" open the swipe page for a type-1 payment. Any
				// other state, null included, e.g. "1", is returned to the caller as "havetopay".
				if ("2".equals(orderState) || "0".equals(orderState)) {
					TransactionInfo transactionInfo = new TransactionInfo();
					transactionInfo.setSupportICCard(true);
					transactionInfo.setSupportReversal(false);
					transactionInfo.setOrderId(bundle.getString("orderId"));
					transactionInfo.setMsgType("21000540");
					transactionInfo.setMerOrderId(bundle.getString("merOrderId"));
					transactionInfo.setTransactionType(1);
					transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_mechant_aquire));
					transactionInfo.setHint(getResources().getString(R.string.umsmpospi_pay_with_ic_hint));
					// The TransactionInfo is added to the launch Bundle itself, so the swipe page
					// also sees every launch arg.
					bundle.putParcelable("TransactionInfo", transactionInfo);
					openPage("page_swipe_card", bundle, PageSwitcherConst.AnimType.NONE);
				} else {
					Bundle rtnBundle = new Bundle();
					rtnBundle.putString("resultStatus", "havetopay");
					rtnBundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_order_have_to_pay));
					returnPayResult(rtnBundle);
				}
			}

			@Override
			public void onFail(Context context, String code, String message, BaseResponse response) {
				// PayBundleHelper builds the failure result from the launch Bundle, the number 1
				// and the message; timeout uses a fixed resource text instead.
				Bundle rtnBundle = PayBundleHelper.setFailStatusWithInfo(bundle, 1, message);
				returnPayResult(rtnBundle);
			}

			@Override
			public void onTimeout(Context context) {
				Bundle rtnBundle = PayBundleHelper.setFailStatusWithInfo(bundle, 1, MyApplication.getResString( R.string.umsmpospi_error_memo));
				returnPayResult(rtnBundle);
			}
		});

	}


	/**
	 * Runs file I/O on a worker thread and hands the outcome to logUploadHandler as a Message.
	 * Type "1" means a log is to be posted, and type "0" means resume straight away. Either way
	 * the handler eventually calls handleFunctionResult, which closes the dialog shown here.
	 */
	private void uploadCrashLogs(final Context context, final int functionCode, final Bundle args, final boolean isForceUploadUniqueFile) {

		DialogUtils.showLoadDialog(context, MyApplication.getResString( R.string.umsmpospi_connectInternet), false);

		new Thread(new Runnable() {
			@Override
			public void run() {
				Bundle bundle = new Bundle();
				StringBuffer stringBuffer = new StringBuffer();
				// Obtained from logUploadHandler, so sendMessage delivers the Bundle to the thread
				// that created the activity.
				Message message = logUploadHandler.obtainMessage();
				File crLogFile = null;
				boolean hasCrashLog = false;
				try {
					String[] crLogFiles = listCrashLogFiles(context);
					// Selection rule: with two or more files, the lexicographically greatest name
					// is chosen, e.g. {"a.cr", "a.cr.1", "a.cr.2"} gives "a.cr.2". A single file
					// is chosen only when forced. A null or empty list means no upload.
					if (null != crLogFiles && crLogFiles.length > 1) {
						TreeSet<String> fileNames = new TreeSet<String>();
						fileNames.addAll(Arrays.asList(crLogFiles));
						crLogFile = new File(MyApplication.getLogDir(), fileNames.last());
						bundle.putString("fileName", fileNames.last());
						hasCrashLog = true;
					} else if (null != crLogFiles && crLogFiles.length == 1 && isForceUploadUniqueFile) {
						bundle.putString("fileName", crLogFiles[0]);
						crLogFile = new File(MyApplication.getLogDir(), crLogFiles[0]);
						hasCrashLog = true;
						// The flag is stored only in the forced single-file branch, so the handler
						// reads false in every other case.
						bundle.putBoolean("isForceUploadUniqueFile", isForceUploadUniqueFile);
					}
				} catch (Exception e) {
					AppLogger.logError("get crash logfile error msg=" + e.getLocalizedMessage());
					MySlf4jLog.debug(TAG, "get crash logfile error msg=" + e.getLocalizedMessage());
				}

				// When no file was chosen, a type-"0" message resumes the function without any
				// upload.
				if (null != crLogFile && hasCrashLog) {
					// 取得设备信息
					String phoneModel = Build.MODEL;
					String manufacturer = Build.MANUFACTURER;
					String appVersion = "";
					try {
						appVersion = AppVersionUtil.getVersionName();
					} catch (Exception e) {
						appVersion = "1.0.0";
					}
					// The build fingerprint string is sent as the OS version.
					String osVersion = Build.FINGERPRINT;

					boolean hasLogContent = false;

					String log = "";
					// 读取日志内容
					try {
						BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(crLogFile)));
						int lineCount = 0;
						StringBuffer contentSb = new StringBuffer();
						// The analyzer is reset before the loop and fed every line, and only after
						// that are hasNativeCrash and hasJavaCrash queried.
						CrashLogAnalyzer.resetAnalyzer();
						String line = null;
						while ((line = reader.readLine()) != null) {
							lineCount++;
							// A crash line adds "3" to the error type, and the indexOf check keeps
							// it to one "3" however many crash lines the file has.
							if (CrashLogAnalyzer.isCrashLine(line)) {
								String crash = stringBuffer.toString();
								if (crash.indexOf("3") == -1)
									stringBuffer.append("3");
							}
							CrashLogAnalyzer.analyzeLine(line);
							contentSb.append(line + "\n");
						}

						// Files shorter than 15 lines are not uploaded. For example, a 14-line
						// file falls through to a type-"0" message, while 15 lines are uploaded.
						if (lineCount >= 15) {
							log = contentSb.toString();
							hasLogContent = true;
						} else {
							AppLogger.logError("日志内容太少，本次不必上传");
							hasLogContent = false;
						}

						reader.close();
					} catch (Exception e) {
						AppLogger.logError("upload logs error msg=" + e.getMessage());
						hasLogContent = false;
					}

					if (hasLogContent) {
						bundle.putString("type", "1");
						bundle.putInt("functioncode", functionCode);
						bundle.putBundle("args", args);
						bundle.putString("phoneModel", phoneModel);
						bundle.putString("manufacturer", manufacturer);
						bundle.putString("appVersion", appVersion);
						bundle.putString("osVersion", osVersion);
						bundle.putString("log", log);

						// errType joins codes with "|" in the order 3, 2, 1. For example, a crash
						// line plus native and Java crashes gives "3|2|1", and only a Java crash
						// gives "1".
						if (CrashLogAnalyzer.hasNativeCrash()) {
							String crash = stringBuffer.toString();
							if (crash.length() > 0)
								stringBuffer.append("|2");
							else
								stringBuffer.append("2");
						}
						if (CrashLogAnalyzer.hasJavaCrash()) {
							String crash = stringBuffer.toString();
							if (crash.length() > 0)
								stringBuffer.append("|1");
							else
								stringBuffer.append("1");
						}

						bundle.putString("errType", stringBuffer.toString());
						message.setData(bundle);
						logUploadHandler.sendMessage(message);
					} else {
						// A file was chosen but was unreadable or too short, so the function
						// resumes without upload.
						bundle.putString("type", "0");
						bundle.putInt("functioncode", functionCode);
						bundle.putBundle("args", args);
						message.setData(bundle);
						logUploadHandler.sendMessage(message);
					}
				} else {
					bundle.putString("type", "0");
					bundle.putInt("functioncode", functionCode);
					bundle.putBundle("args", args);
					message.setData(bundle);
					logUploadHandler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Matches names ending in ".cr" or containing ".cr.". For example, "app.cr" and "app.cr.2"
	 * match but "app.crash" does not. File.list returns null when the directory is missing or
	 * unreadable, which the caller checks.
	 */
	private String[] listCrashLogFiles(final Context context) {
		File logFileDir = new File(MyApplication.getLogDir() + File.separator);
		String[] files = logFileDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".cr") || filename.contains(".cr.");
			}
		});
		return files;
	}

	/**
	 * A Handler created at field initialisation binds to the constructing thread's Looper, so page
	 * and network calls here run on that thread. Type "0" resumes the function, and type "1"
	 * builds the error report and posts it.
	 */
	private Handler logUploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final Bundle b = msg.getData();
			String type = b.getString("type");
			if ("0".equals(type)) {
				int functioncode = b.getInt("functioncode");
				Bundle args = b.getBundle("args");
				handleFunctionResult(Integer.valueOf(functioncode), args);
			} else if ("1".equals(type)) {
				final int functioncode = b.getInt("functioncode");
				final Bundle args = b.getBundle("args");
				PostErrorInfoAction.PostErrorInfoRequest request = new PostErrorInfoAction.PostErrorInfoRequest();
				request.phoneModel = b.getString("phoneModel");
				request.manufacturer = b.getString("manufacturer");
				request.appVersion = b.getString("appVersion");
				request.osVersion = b.getString("osVersion");
				request.errType = b.getString("errType");
				String log = b.getString("log");
				// A missing log is sent as placeholder text instead of being encoded.
				if (log != null) {
					request.log = LogEncoder.encode(log.getBytes());
				} else {
					request.log = "log content is null";
				}
				final String fileName = b.getString("fileName");
				final boolean isForceUploadUniqueFile = b.getBoolean("isForceUploadUniqueFile", false);
				postErrorInfo(request, Integer.valueOf(functioncode), args, fileName, isForceUploadUniqueFile);
			}
		}
	};

	/**
	 * Posts the crash report with the slow timeout. Every outcome calls handleFunctionResult, so
	 * the requested function proceeds whether or not the upload succeeded.
	 */
	private void postErrorInfo(PostErrorInfoAction.PostErrorInfoRequest request, final int functioncode, final Bundle args, final String fileName, final boolean isForceUploadUniqueFile) {

		ActionCallback callback = new ActionCallback() {


			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Only after a successful upload is the sent file deleted, on its own
							// thread; any exception there is ignored.
							File file = new File(MyApplication.getLogDir(), fileName);
							file.delete();
						} catch (Exception e) {
						} finally {
							// Logging is reconfigured when the current log's ".cr" file no longer
							// exists or when the forced single-file upload was used.
							if (!new File(MyApplication.getLogDir() + MyApplication.getLogName() + ".cr").exists() || isForceUploadUniqueFile) {
								MyApplication.configureLogging();
							}
						}
					}
				}).start();

				// This runs immediately and does not wait for the deletion thread.
				handleFunctionResult(functioncode, args);
			}

			@Override
			public void onFail(Context context, String code, String message, BaseResponse response) {
				handleFunctionResult(functioncode, args);
			}

			@Override
			public void onTimeout(Context context) {
				handleFunctionResult(functioncode, args);
			}
		};

		NetManager.sendRequest(UmsMposActivity.this, request, NetManager.TIMEOUT.SLOW, PostErrorInfoAction.PostErrorInfoResponse.class, false, callback);
	}

	/**
	 * Continues a function after the crash-log step and dismisses the dialog that uploadCrashLogs
	 * showed. 1007 opens device settings, and 1010 and 1012 fetch merchant info, which shows its
	 * own loading dialog. Other codes do nothing.
	 */
	private void handleFunctionResult(int functioncode, Bundle args) {
		DialogUtils.dismissDialog();
		switch (functioncode) {
			case 1007:
				openPage("page_device_setting", args, PageSwitcherConst.AnimType.NONE);
				break;
			case 1010:
			case 1012:
				queryMerchantInfo(functioncode, args);
				break;
		}
	}

	/**
	 * Lifecycle overrides below only log the event and delegate to BaseActivity.
	 */
	@Override
	protected void onResume() {
		MySlf4jLog.debug(TAG, "主页面onResume");
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		MySlf4jLog.debug(TAG, "主页面onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MySlf4jLog.debug(TAG, "主页面onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		MySlf4jLog.debug(TAG, "主页面onStop");
		super.onStop();
	}

	@Override
	public void onLowMemory() {
		MySlf4jLog.debug(TAG, "主页面onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		// getTrimLevelName adds a readable name next to the numeric trim level in the log.
		MySlf4jLog.debug(TAG, "主页面onTrimMemory level=" + level + " levelStr=" + MyApplication.getTrimLevelName(level));
		super.onTrimMemory(level);
	}

	/**
	 * Sends a mobile payment for a scanned serial number, called from onActivityResult. Order id
	 * and operator come from the launch args; sale type, message type and pay type are fixed. The
	 * security code comes from the MerchantInfo that queryMerchantInfo filled. Each outcome opens
	 * page_posmpay_result with a success flag, plus errInfo on failure.
	 */
	public void mobilePay(String paySerialNum, final TransactionInfo transactionInfo) {
		Intent intent = getIntent();
		final Bundle initBundle = intent.getBundleExtra(EXTRA_ARGS);
		PayRequest request = new PayRequest();

		request.orderId = initBundle.getString("orderId");
		request.paySerialNum = paySerialNum;
		request.saleType = "38";
		request.msgType = "21000541";
		request.operator = initBundle.getString("operator");
		request.payType = "3";
		request.secuityCode  = MerchantHolder.getMerchantInfo().secuityCode;
		NetManager.sendRequest(UmsMposActivity.this, request, NetManager.TIMEOUT.NORMAL, PayResponse.class, new ActionCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				PayResponse payResponse = (PayResponse) baseResponse;
				transactionInfo.setPayResponse(payResponse);
				// The phone number is copied after setPayResponse, so the result page shows the
				// signer's mobile number from the TransactionInfo.
				transactionInfo.getPayResponse().phoneNumber = transactionInfo.getSignMobileNo();
				transactionInfo.setOrderId(payResponse.orderId);
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_scan_result));
				Bundle bundle = new Bundle();
				bundle.putParcelable("TransactionInfo", transactionInfo);
				bundle.putBoolean("success", true);
				openPage("page_posmpay_result", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onTimeout(Context context) {
				// Timeout and failure keep the caller's TransactionInfo without a PayResponse and
				// differ only in the errInfo text.
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_scan_result));
				Bundle bundle = new Bundle();
				bundle.putParcelable("TransactionInfo", transactionInfo);
				bundle.putBoolean("success", false);
				bundle.putString("errInfo", MyApplication.getResString( R.string.umsmpospi_tradeTimeOut));
				openPage("page_posmpay_result", bundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onFail(Context context, String code, String message, BaseResponse response) {
				transactionInfo.setTitle(getResources().getString(R.string.umsmpospi_scan_result));
				Bundle bundle = new Bundle();
				bundle.putParcelable("TransactionInfo", transactionInfo);
				bundle.putBoolean("success", false);
				bundle.putString("errInfo", message);
				openPage("page_posmpay_result", bundle, PageSwitcherConst.AnimType.NONE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only CAPTURE_RESULT is handled. Within it, result codes other than OK and CANCELED are
		// ignored.
		if (requestCode == CAPTURE_RESULT) {
			switch (resultCode) {
				case RESULT_OK:
					final String result = data.getStringExtra("CAPTURERESULT");
					final TransactionInfo transactionInfo = (TransactionInfo) data.getParcelableExtra("TransactionInfo");
					// A non-empty scan result goes to mobilePay. An empty or null result reopens
					// page_mobile_pay with the returned TransactionInfo.
					if (StringUtils.isNotEmpty(result)) {
						mobilePay(result, transactionInfo);
					} else {
						Bundle bundle = new Bundle();
						bundle.putParcelable("TransactionInfo", transactionInfo);
						openPage("page_mobile_pay", bundle, PageSwitcherConst.AnimType.NONE);
					}
					break;
				case RESULT_CANCELED:
					// Cancelling the capture returns a "cancel" pay status with failed print and
					// signature to the caller.
					Bundle bundle = new Bundle();
					bundle.putString("payStatus", "cancel");
					bundle.putString("printStatus", "fail");
					bundle.putString("signatureStatus", "fail");
					bundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_user_cancel_trans));
					returnPayResult(bundle);
					break;
			}
		}
	}
}
