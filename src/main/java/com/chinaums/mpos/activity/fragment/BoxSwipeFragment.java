/*
 * Runs one card-reader transaction page from start to end: it reads a TransactionInfo from the
 * page arguments and picks the layout and the reader option (pbocOption) from its transactionType.
 * It then checks the location if needed, connects the reader and reacts to the reader's delegate
 * callbacks. The usual path is onDeviceConnected → fetchServerTime (order query or server time) →
 * checkCard → onReturnCheckCardResult. A magnetic card then goes to requestPIN →
 * onReturnPINResult; a chip or contactless card goes to onRequestOnlineProcess. Both dispatch on
 * transactionType to boxPay, cancelAcquire, refundTransaction, balanceInquiry or a
 * pre-authorisation request. The card data fields, terminalTime, cardType and several flags are
 * shared across these async callbacks. Most exits go through failWithStringRes/failWithDesc, a
 * voucher page or finishWithBundle.
 */
package com.chinaums.mpos.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.R;
import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.DeviceIdUtil;
import com.chinaums.mpos.DialogUtils;
import com.chinaums.mpos.AppLogger;
import com.chinaums.mpos.SharedPrefHelper;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.DeviceConfig;
import com.chinaums.mpos.DriverManager;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.net.action.AcquireCancelAction;
import com.chinaums.mpos.net.action.BalanceInquiryAction;
import com.chinaums.mpos.net.action.GeneralReverseAction;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.GetServerTimeAction;
import com.chinaums.mpos.net.action.ICUploadAction;
import com.chinaums.mpos.net.action.RefundAction;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.LocationHolder;
import com.chinaums.mpos.LocationReceiver;
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.ActionCallback;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the reader's delegate: connectDevice registers this fragment with the driver, and each
 * exit path installs a UMSSwipeDelegateAdaptor in its place so later reader events no longer reach
 * this page.
 */
@SuppressWarnings("rawtypes")
public class BoxSwipeFragment extends BaseFragment implements UMSSwipeICCDelegate {

	/**
	 * Restarts a magnetic-stripe-only card read when tapped; it is enabled only once the reader
	 * reports it is waiting for a card.
	 */
	private Button swipeButton;
	private ImageView swipeAnimView, qpassAnimView, insertAnimView;

	/**
	 * Transaction read from the "TransactionInfo" argument; most request fields and branch
	 * decisions come from it, and the success callbacks write server results back into it before
	 * it is passed to the voucher page.
	 */
	private TransactionInfo transactionInfo;
	/**
	 * Last animation created by startAnimations; while non-null, startAnimations does nothing, so
	 * the swipe button clears it to force a restart.
	 */
	private TranslateAnimation animation;
	private RelativeLayout qpassCardTypeLayout;
	private RelativeLayout icCardTypeLayout;
	private RelativeLayout allCardTypesLayout;
	/**
	 * Set in fetchServerTime before checkCard runs; checkCard and every request derive
	 * authRandomNum from it as this value plus "00".
	 */
	private String terminalTime; // 交易发生时间，精确到秒
	/**
	 * Null until connectDevice finds a configured driver, and set back to null when none is
	 * configured.
	 */
	private UMSSwipeICC swipeDevice; // 当前连接的设备
	/**
	 * Device id reported by the reader in the check-card result map and sent as boxId in every
	 * request.
	 */
	private String boxId;
	/**
	 * Encrypted card data from the check-card result; sent as authData in payment requests.
	 */
	private String authData;
	private String trackKsn;
	private String track2DataKsn;
	private String personIdDataKsn;
	private String pinKsn;
	/**
	 * Order amount from the order query, kept apart from transactionInfo.amount because that field
	 * may be raised to the total amount; checkCard and cancelAcquire send this value.
	 */
	private long amount; // 保存一份订单金额，用于撤销
	/**
	 * Set when the reader reports PENDING_PROCESS, so a later TERMINATED result queries the old
	 * order instead of failing at once; cleared when that happens.
	 */
	private boolean hasUnfinishedTrade = false; // 是否存在未完成的交易
	/**
	 * Reader option chosen in setupCardLayout; the swipe button may downgrade a
	 * "_ICCARD_MUST_QPASS" value to its plain form before a new check.
	 */
	private UMSSwipeBasic.PbocOption pbocOption;
	/**
	 * Once true, the back key is ignored; boxPay, refundTransaction and cancelAcquire set it, and
	 * no code here sets it back to false.
	 */
	private boolean paymentInProgress = false; // 判断是否还可以返回
	/**
	 * Set right after an unsupported chip or contactless card ends the page; afterwards both
	 * failWith methods return at once, so later reader callbacks cannot finish the page a second
	 * time.
	 */
	private boolean swipeAborted = false; // 判断刷卡流程是否应该被中止
	/**
	 * Chip data delivered by onRequestOnlineProcess; only requests with a chip or contactless
	 * cardType copy them.
	 */
	private String icCardDataKsn, icCardData, icCardSn;
	private TextView mcrPromptText;
	/**
	 * Last check-card result; onReturnPINResult uses it to decide whether a PIN cancel ends the
	 * page.
	 */
	private UMSSwipeBasic.CheckCardResult checkCardResult = UMSSwipeBasic.CheckCardResult.NONE;
	/**
	 * Selects the saleType sent to the server: "0" for magnetic, "10" for chip and "11" for
	 * contactless; it defaults to magnetic until a chip or contactless card is read.
	 */
	private SwipeCardType cardType = SwipeCardType.MEGNETIC_CARD;
	/**
	 * Set when the payment request succeeds; onReturnTransactionResult and handleOnlineResult use
	 * it to tell whether the server already accepted the payment.
	 */
	private boolean payResponseReceived = false; // 是否已收到支付请求的响应
	private LinearLayout mcrCardLayout;
	private LinearLayout mcrCardContentLayout;
	private LinearLayout icSwipeLayout;
	private LinearLayout icSwipeContentLayout;
	private LinearLayout contactlessLayout;
	private LinearLayout contactlessContentLayout;

	private LinearLayout swipeLayout;
	private TextView boxTopText;
	private TextView promptText;
	private TextView boxBottomText;

	/**
	 * Stops more than one device-error dialog and stops a NONE check-card result from closing the
	 * page; the disconnect and no-device callbacks set it, and a successful connection clears it.
	 */
	private boolean deviceErrorShown = false;
	/**
	 * Main-thread handler, used only to delay the cancel that follows a NONE check-card result.
	 */
	private Handler handler = new Handler();

	/**
	 * Kind of card last read; the enum value spelled MEGNETIC_CARD is the magnetic-stripe case.
	 */
	enum SwipeCardType {
		MEGNETIC_CARD, IC_CARD, CONTACTLESS_CARD
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.umsmpospi_fragment_box_swipe, container, false);
		return contentView;
	}

	/**
	 * true: 已检查过定位，不再重复检查
	 */
	private boolean locationChecked = false;

	/**
	 * Falls back to an empty title when the page has no transaction yet.
	 */
	@Override
	protected String getTitle() {
		if (transactionInfo != null)
			return transactionInfo.title;
		return "";
	}

	/**
	 * Reads the transaction, builds the layout and pbocOption, and then chooses between connecting
	 * at once and checking the location first.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Every later method dereferences transactionInfo, so the page needs this argument to be
		// present.
		transactionInfo = (TransactionInfo) args.get("TransactionInfo");

		// The MCR prompt changes only when the hint equals one particular resource string; any
		// other hint leaves the layout text as it is.
		if (MyApplication.getResString(R.string.umsmpospi_box_swipe_MCR_content_credit).equals(transactionInfo.hint))
			mcrPromptText.setText(transactionInfo.hint);

		// Must run before startAnimations, because startAnimations starts animations only for the
		// card-type layouts that this call has made visible.
		setupCardLayout();
		startAnimations();

		// Type 9 only reads a card number, so it skips the location check just as the global
		// allow-null flag does.
		if (AppConfig.allowLocNull || transactionInfo.transactionType == 9) {
			connectDevice();// 读取卡号不需要定位
		} else {
			// 是否允许定位失败 0代表不允许，1代表允许
			String isAllowLocNull = (String) SharedPrefHelper.getSharedValue(MyApplication.getAppContext(),
					MyApplication.getMerchantTermKey(), "-1");
			// The stored flag is cached per merchant/terminal key: "-1" means it was never
			// fetched, "0" means a location is required and "1" means it may be missing.
			if ("-1".equals(isAllowLocNull)) { // 没有初始化

				// Fetches the merchant's rule; "0" or "1" is cached and applied, and any other
				// value, a failure or a timeout falls back to checkLocation.
				GetMerchantInfoAction.Request req = new GetMerchantInfoAction.Request();
				sendRequest(req, NetManager.TIMEOUT.NORMAL, GetMerchantInfoAction.Response.class, true,
						new ActionCallback() {

							@Override
							public void onSuccess(Context context, BaseResponse baseResponse) {

								DialogUtils.dismissLoading();
								GetMerchantInfoAction.Response response = (GetMerchantInfoAction.Response) baseResponse;
								String isAllowLocNull = response.isAllowLocNull;

								// Updates both the in-memory AppConfig flag and the cached value,
								// so later pages and checkLocationParam see the same rule.
								if ("0".equals(isAllowLocNull)) {
									AppConfig.allowLocNull = false;
									SharedPrefHelper.putSharedValue(MyApplication.getAppContext(),
											MyApplication.getMerchantTermKey(), "0");
									checkLocation();
								} else if ("1".equals(isAllowLocNull)) {
									AppConfig.allowLocNull = true;
									SharedPrefHelper.putSharedValue(MyApplication.getAppContext(),
											MyApplication.getMerchantTermKey(), "1");
									connectDevice();
								} else {
									checkLocation();
								}

							}

							@Override
							public void onFailure(Context context, String errCode, String errMsg,
												  BaseResponse baseResponse) {
								DialogUtils.dismissLoading();
								checkLocation();
							}

							@Override
							public void onTimeout(Context context) {

								DialogUtils.dismissLoading();
								checkLocation();
							}

						});

			} else if ("0".equals(isAllowLocNull)) {
				// Cached "0": location is required, so the check runs before the reader connects.
				checkLocation();
			} else if ("1".equals(isAllowLocNull)) {
				connectDevice();
			} else { // 既不是允许，也不是不允许，就定位
				// Any other cached value is handled like "location required".
				checkLocation();
			}

		}

	}

	/**
	 * Gives the reader driver the inherited driverContext.
	 */
	@Override
	public Context getDriverContext() throws Exception {
		return driverContext;
	}

	/**
	 * Binds the views and installs the swipe-button handler; the view fields must be set here
	 * before onActivityCreated calls setupCardLayout and startAnimations.
	 */
	@Override
	public void initViews(View stubView) {

		swipeAnimView = (ImageView) stubView.findViewById(R.id.iv_swipe_anim);
		allCardTypesLayout = (RelativeLayout) stubView.findViewById(R.id.all_card_types);

		qpassAnimView = (ImageView) stubView.findViewById(R.id.iv_qpass_anim);
		qpassCardTypeLayout = (RelativeLayout) stubView.findViewById(R.id.qpass_card_type);

		insertAnimView = (ImageView) stubView.findViewById(R.id.iv_insert_anim);

		icCardTypeLayout = (RelativeLayout) stubView.findViewById(R.id.ic_card_type);

		swipeLayout = (LinearLayout) stubView.findViewById(R.id.LL_Swipe);

		swipeButton = (Button) stubView.findViewById(R.id.btn_swipe_card);
		mcrCardLayout = (LinearLayout) stubView.findViewById(R.id.mcr_card);
		mcrCardContentLayout = (LinearLayout) stubView.findViewById(R.id.mcr_card_content);

		icSwipeLayout = (LinearLayout) stubView.findViewById(R.id.ic_swipe);
		icSwipeContentLayout = (LinearLayout) stubView.findViewById(R.id.ic_swipe_content);

		contactlessLayout = (LinearLayout) stubView.findViewById(R.id.ic_swipe_contactless);
		contactlessContentLayout = (LinearLayout) stubView.findViewById(R.id.ic_swipe_contactless_content);

		boxTopText = (TextView) stubView.findViewById(R.id.box_top);
		promptText = (TextView) stubView.findViewById(R.id.text_prompt);
		mcrPromptText = (TextView) stubView.findViewById(R.id.MCR_prompt);
		boxBottomText = (TextView) stubView.findViewById(R.id.box_bottom);

		swipeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before the reset so that a NONE check-card result arriving afterwards is not
				// treated as a user cancel.
				deviceErrorShown = true;

				if (swipeDevice != null) {
					swipeDevice.resetUMSSwipe();
				}

				// Maps each option that forces chip or contactless to its plain counterpart so
				// that the reader accepts a magnetic swipe; for example
				// ONLINE_PAY_ICCARD_MUST_QPASS becomes ONLINE_PAY. Other options are kept.
				switch (pbocOption) {
					case AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS:
						pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE;
						break;
					case AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS:
						pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID;
						break;
					case AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS:
						pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL;
						break;
					case AUTHORIZATION_ICCARD_MUST_QPASS:
						pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION;
						break;
					case ONLINE_PAY_ICCARD_MUST_QPASS:
						pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY;
						break;
					default:
						break;
				}

				// Shows the magnetic layout and hides the chip prompt; clearing the animation lets
				// startAnimations build a new one for the swipe view.
				showMcrOnly();
				swipeLayout.setVisibility(View.INVISIBLE);
				promptText.setVisibility(View.INVISIBLE);
				animation = null;
				startAnimations();
				// Starts a new card check with the reader's default on-screen hint; it reuses the
				// terminalTime set earlier by fetchServerTime.
				checkCard(null);
			}

		});

	}

	/**
	 * Ensures a location exists before connecting: it waits for a relocation when none is cached,
	 * or asks the user to turn location on when it is disabled.
	 */
	private void checkLocation() {
		if (DeviceIdUtil.isLocationEnabled(driverContext)) {
			AppLogger.info("定位信息：" + LocationHolder.getLocation() + "，地址："
					+ LocationHolder.getAddress());
			// Stops more than one relocation listener when this method is entered again, for
			// example after returning from the settings screen.
			if (!locationChecked) {
				locationChecked = true;
				// A blank location means nothing has been located yet, so the page waits behind a
				// loading dialog until RelocationListener receives a fix.
				if (StringUtils.isBlank(LocationHolder.getLocation())) {

					// 显示等待界面
					showLoading(MyApplication.getResString(R.string.umsmpospi_box_swipe_reLocation), false,
							getDialogListener());
					// RelocationListener continues with connectDevice, or ends the page, once a
					// new location arrives.
					LocationHolder.getInstance().addListener(new RelocationListener());

				} else {
					connectDevice();
				}
			}
		} else {
			// Location is off: confirming opens the system settings (onActivityResult then calls
			// this method again), and cancelling ends the page with the "revoke swipe" message.
			showConfirmDialog(MyApplication.getResString(R.string.umsmpospi_to_open_gps_title),
					MyApplication.getResString(R.string.umsmpospi_to_open_gps),
					MyApplication.getResString(R.string.umsmpospi_cancel_open_gps), new Runnable() {
						@Override
						public void run() {
							// GPS未开启时打开系统定位设置界面
							if (driverContext != null) {

								// If the GPS provider is reported enabled even though location was
								// judged disabled, the page only shows a message and does not open
								// the settings.
								LocationManager manager = (LocationManager) driverContext
										.getSystemService(Context.LOCATION_SERVICE);
								boolean isOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
								if (!isOpen) {
									BoxSwipeFragment.this.showMessage("请开启定位！", getDialogListener());
									Intent intent = new Intent();
									intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									// Request code 0x9C is matched in onActivityResult so that the
									// check runs again on return.
									startActivityForResult(intent, 0x9C);
								} else {
									BoxSwipeFragment.this.showMessage("该设备无定位模块!", getDialogListener());
								}
							}
						}
					}, new Runnable() {
						@Override
						public void run() {
							DialogUtils.dismissLoading();
							failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
						}
					}, getDialogListener());
		}

	}

	/**
	 * Chooses which card prompts are visible and the reader option for this transaction type; the
	 * option later drives checkCard and the swipe-button downgrade.
	 */
	private void setupCardLayout() {

		/**** 卡选择 ****/

		if (DeviceConfig.getDeviceInfo().isSupportedRFID) {// 是否支持RFID
			showRfidLayout();
		} else {
			showMcrOnly();
		}

		/**** 其他业务业务 ****/

		if (transactionInfo.transactionType == 7 || transactionInfo.transactionType == 6
				|| transactionInfo.transactionType == 5 || transactionInfo.transactionType == 2
				|| transactionInfo.transactionType == 11 || transactionInfo.transactionType == 1
				|| transactionInfo.transactionType == 8) {

			// For types 1, 2, 5, 6, 7, 8 and 11 the chip/contactless prompt is shown when the
			// reader supports RFID or the device is not a POS machine; otherwise only the magnetic
			// prompt is shown.
			if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
				swipeLayout.setVisibility(View.VISIBLE);
				promptText.setVisibility(View.VISIBLE);
				showIcOnlyLayout();

			} else {
				if (!DeviceConfig.isPosMachine()) {
					swipeLayout.setVisibility(View.VISIBLE);
					promptText.setVisibility(View.VISIBLE);
					showIcOnlyLayout();
				} else {// 显示MCR
					showMcrOnly();
				}
			}

		}

		// 根据不同的交易选择不同的pbocOptions
		switch (transactionInfo.transactionType) {

			// Types 1, 2 and 11 share the online-pay option; with RFID support they use the
			// variant that requires chip or contactless first.
			case 1: // 消费
			case 2:
			case 11:
				if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
					pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS;
				} else {
					pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY;
				}
				break;
			case 4: // 撤销
			case 12:
				pbocOption = UMSSwipeBasic.PbocOption.ONLINE_CANCEL;
				break;
			case 5: // 预授权
				if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS;
				} else {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION;
				}
				break;
			case 6: // 预授权完成
				if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS;
				} else {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE;
				}
				break;
			case 7: // 预授权撤销
				if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS;
				} else {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL;
				}
				break;
			case 8: // 预授权完成撤销
				if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS;
				} else {
					pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID;
				}
				break;
			case 9: // 读卡
				// Card reading uses the track-2 option when no cardType argument is given or it is
				// the bank-card type, and the card-info option for any other type.
				if (TextUtils.isEmpty(args.getString("cardType"))
						|| Const.CardType.BANKCARD.getValue().equals(args.getString("cardType")))
					pbocOption = UMSSwipeBasic.PbocOption.GET_TRACK2;
				else
					pbocOption = UMSSwipeBasic.PbocOption.GET_CARD_INFO;
				break;
			case 10: // 退货
				pbocOption = UMSSwipeBasic.PbocOption.ONLINE_REFUND;
				break;
			case 14: // 余额查询
				pbocOption = UMSSwipeBasic.PbocOption.ONLINE_INQUIRY;
				// For balance inquiry the magnetic-only layout is forced when the device is not
				// ready; the option stays ONLINE_INQUIRY.
				if (!DeviceIdUtil.isDeviceReady(driverContext, true)) {
					showMcrOnly(); // 余额查询强制磁条卡降级
				}
				break;
			default:
				// Any transaction type not listed falls back to ONLINE_PAY.
				pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY;
		}
	}

	/**
	 * Returns a successful card read; the number is masked unless the card-info option was used,
	 * in which case it is returned as the reader gave it.
	 */
	private void finishWithCardNum(String cardNum) {
		Bundle bundle = new Bundle();

		bundle.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_success));
		bundle.putString("resultStatus", "success");
		if (pbocOption != UMSSwipeBasic.PbocOption.GET_CARD_INFO) {
			bundle.putString("cardNum", AmountUtils.maskCardNumber(cardNum));
		} else {
			bundle.putString("cardNum", cardNum);
		}

		finishWithBundle(bundle);
	}

	/**
	 * Reader display text is ignored on this page.
	 */
	@Override
	public void onDisplayText(String msg) {

	}

	/**
	 * 进入电子签购单页面
	 */
	private void goToVoucher() {
		// Same as openVoucherPage; used by the order-status check.
		openVoucherPage();
	}

	/**
	 * 用指定的文本退出并关闭页面
	 *
	 * @param resId
	 */
	private void failWithStringRes(int resId) {
		// Ends the page with a failure result built from the transaction and the given message
		// resource; does nothing once swipeAborted is set.
		if (swipeAborted) { // 刷卡流程已中止，不再处理
			return;
		}

		// Resets the reader and replaces this fragment as delegate, so reader events that arrive
		// after the result has been returned do not run page logic.
		if (swipeDevice != null) {
			swipeDevice.resetUMSSwipe();
			swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
		}

		transactionInfo.resultDesc = MyApplication.getResString(resId);
		finishWithBundle(PayBundleHelper.createResultBundle(transactionInfo));
	}

	/**
	 * 用指定的文本退出并关闭页面
	 *
	 * @param errMsg
	 */
	private void failWithDesc(String errMsg) {
		// Same as failWithStringRes but takes the message text directly, for example a server
		// error message.
		if (swipeAborted) { // 刷卡流程已中止，不再处理
			return;
		}

		if (swipeDevice != null) {
			swipeDevice.resetUMSSwipe();
			swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
		}

		transactionInfo.resultDesc = errMsg;
		finishWithBundle(PayBundleHelper.createResultBundle(transactionInfo));
	}

	/**
	 * 进入电子签购单
	 */
	private void openVoucherPage() {
		// 撤销交易标记为撤销
		if (transactionInfo.transactionType == 4 || transactionInfo.transactionType == 12) {
			// Types 4 and 12 are marked as revocations so that the voucher page receives the flag
			// in the parcelled transaction.
			transactionInfo.isRevocation = true;
		}
		Bundle electricVoucherBundle = new Bundle();
		electricVoucherBundle.putParcelable("TransactionInfo", transactionInfo);
		// The voucher page receives transactionInfo together with any payResponse, amount and
		// signature title set before the call.
		startPage("page_electric_voucher", electricVoucherBundle, PageSwitcherConst.AnimType.NONE);
	}

	/**
	 * 弹框提示跳转设备连接页面
	 *
	 * @param descResourceId
	 */
	private void showSetupDialog(int descResourceId) {
		// Skips the dialog once the activity is gone or finishing, which happens after a result
		// has already been returned.
		if (getActivity() == null || getActivity().isFinishing()) { // 结果已返回，页面已结束
			return;
		}
		showConfirmDialog(MyApplication.getResString(descResourceId), MyApplication.getResString(R.string.umsmpospi_setup),
				MyApplication.getResString(R.string.umsmpospi_cancel), new Runnable() {
					@Override
					public void run() {
						Bundle bundle = new Bundle();
						bundle.putString("PLUGIN_TYPE", "plugin");
						bundle.putString("TITLE_TEXT", transactionInfo.title);
						bundle.putParcelable("TransactionInfo", transactionInfo);

						// Cleared so that device errors after returning from the setup page can
						// show a dialog again.
						deviceErrorShown = false;
						startPage("page_device_setting", bundle, PageSwitcherConst.AnimType.NONE);
					}
				}, new Runnable() {
					@Override
					public void run() {
						failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
					}
				}, getDialogListener());
	}

	/**
	 * Detaches the reader from this fragment before the view is destroyed, so callbacks no longer
	 * touch released views.
	 */
	@Override
	public void onDestroyView() {
		if (swipeDevice != null) {
			swipeDevice.resetUMSSwipe();
			swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
		}
		super.onDestroyView();
	}

	/**
	 * Back-key handling shared by onKeyDown and onBackPressed.
	 */
	private void handleBack() {
		// Back is ignored after a payment, refund or cancel request has been sent.
		if (paymentInProgress) {
			return;
		} // 返回键不起作用
		// For the payment-like types the user must confirm before leaving; for other types, such
		// as 9 (card read), the page ends at once with the revoke message.
		if (transactionInfo.transactionType == 1 || transactionInfo.transactionType == 2
				|| transactionInfo.transactionType == 5
				|| transactionInfo.transactionType == 11
				|| transactionInfo.transactionType == 6
				|| transactionInfo.transactionType == 7
				|| transactionInfo.transactionType == 8
				|| transactionInfo.transactionType == 4
				|| transactionInfo.transactionType == 12
				|| transactionInfo.transactionType == 10
				|| transactionInfo.transactionType == 14) {
			// 返回时确认是否退出
			confirmExitPay();
		} else {
			DialogUtils.dismissLoading();
			failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
		}
	}

	/**
	 * 开始动画
	 */
	private void startAnimations() {

		// Only the first call after animation was cleared builds animations; later calls return at
		// once.
		if (animation != null) {
			return;
		}

		// Each visible card-type layout gets its own endless 3-second slide; when several are
		// visible, the field keeps only the last one, which receives the listener and start call
		// below.
		if (allCardTypesLayout.getVisibility() == View.VISIBLE) {
			animation = new TranslateAnimation(-100, 100, 0, 0);
			animation.setDuration(3000);
			animation.setRepeatCount(Animation.INFINITE);
			swipeAnimView.startAnimation(animation);
		}

		if (icCardTypeLayout.getVisibility() == View.VISIBLE) {
			float fromXDelta = MyApplication.getDimenOffset(R.dimen.umsmpospi_ic_card_anime_fromxdelta);
			float toXDelta = MyApplication.getDimenOffset(R.dimen.umsmpospi_ic_card_anime_toxdelta);
			animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
			animation.setDuration(3000);
			animation.setRepeatCount(Animation.INFINITE);
			insertAnimView.startAnimation(animation);
		}

		if (qpassCardTypeLayout.getVisibility() == View.VISIBLE) {
			animation = new TranslateAnimation(-100, 100, 0, 0);
			animation.setDuration(3000);
			animation.setRepeatCount(Animation.INFINITE);
			qpassAnimView.startAnimation(animation);
		}

		// The listener is empty; only the start call below has an effect.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

		});
		animation.start();

	}

	/**
	 * Connects the reader chosen in the driver settings; the outcome arrives later through
	 * onDeviceConnected, onDeviceDisconnected or onNoDeviceDetected.
	 */
	private void connectDevice() {
		DriverInfo driverInfo = DriverManager.getCurrentDriverInfo();
		// A negative driverId means no reader model has been chosen, so the user is offered the
		// setup page instead.
		if (driverInfo.driverId < 0) {
			swipeDevice = null;
			showSetupDialog(R.string.umsmpospi_selectMachineType);
		} else {
			// The delegate must be set before startBluetooth so that the connection callbacks
			// reach this fragment.
			swipeDevice = driverInfo.driver;
			swipeDevice.setUMSSwipeDelegate(BoxSwipeFragment.this);
			showLoading(MyApplication.getResString(R.string.umsmpospi_machineConnecting),
					false, getDialogListener());
			swipeDevice.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
			AppLogger.info("umsActivity connectDevice()");
		}
	}

	/**
	 * Sends the balance inquiry with the card data collected so far and returns the balance as a
	 * success result.
	 */
	private void balanceInquiry() {
		final BalanceInquiryAction.BalanceInquiryRequest request = new BalanceInquiryAction.BalanceInquiryRequest();

		// Stops here when the location rule fails; checkLocationParam has already ended the page.
		if (!checkLocationParam(request)) {
			return;
		}

		request.orderId = transactionInfo.orderId;
		// For a 14-character terminalTime T, the server receives T followed by "00", the same 16
		// characters that checkCard passed to the reader as authRandom.
		request.authRandomNum = terminalTime + "00";
		request.boxId = boxId;
		request.authData = authData;
		request.trackKsn = trackKsn;
		request.track2DataKsn = track2DataKsn;
		request.personIdDataKsn = personIdDataKsn;
		request.pinKsn = pinKsn;
		request.msgType = transactionInfo.msgType;
		// Chip and contactless cards also send their chip data, serial number and KSN; a magnetic
		// card sends only track and PIN data.
		if (cardType == SwipeCardType.IC_CARD) {
			request.saleType = "10";
			request.icCardData = icCardData;
			request.icCardSn = icCardSn;
			request.icCardDataKsn = icCardDataKsn;
		} else if (cardType == SwipeCardType.CONTACTLESS_CARD) {
			request.saleType = "11";
			request.icCardData = icCardData;
			request.icCardSn = icCardSn;
			request.icCardDataKsn = icCardDataKsn;
		} else {
			request.saleType = "0";
		}

		// The returned balance is copied into transactionInfo and also put into the result bundle
		// under "balance".
		sendRequest(request, NetManager.TIMEOUT.VERY_SLOW, BalanceInquiryAction.BalanceInquiryResponse.class, true, new ActionCallback() {

			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				BalanceInquiryAction.BalanceInquiryResponse response = (BalanceInquiryAction.BalanceInquiryResponse) baseResponse;
				transactionInfo.balance = response.balance;
				transactionInfo.cardNo = response.pAccount;
				transactionInfo.orderId = response.orderId;
				Bundle bundle = new Bundle();
				bundle.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_success));
				bundle.putString("resultStatus", "success");
				bundle.putString("balance", transactionInfo.balance);
				finishWithBundle(bundle);
			}

			@Override
			public void onTimeout(Context context) {
				failWithStringRes(R.string.umsmpospi_timeOut);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				failWithDesc(errMsg);
			}
		});
	}

	/**
	 * Sends the payment (also used for pre-authorisation type 5) and then settles the card state
	 * from the outcome: a chip card passes the server result back to the reader, while other cards
	 * confirm and open the voucher.
	 */
	private void boxPay() {
		// The offline-pay option cannot take this online path, so the page ends at once.
		if (pbocOption == UMSSwipeBasic.PbocOption.OFFLINE_PAY) {
			failWithDesc("该交易不支持联机");
			return;
		}

		// Set before the location check, so even when that check ends the page, the back key is
		// already ignored.
		paymentInProgress = true;
		PayRequest request = new PayRequest();

		if (!checkLocationParam(request)) {
			return;
		}

		// Copies verify elements and the security code from the merchant holder; the log masks the
		// code and records only whether it is present.
		request.verifyElements = MerchantHolder.getInstance().verifyElementsMap;
		request.orderId = transactionInfo.orderId;
		request.remark = "";
		request.authRandomNum = terminalTime + "00";
		request.boxId = boxId;
		request.authData = authData;
		request.trackKsn = trackKsn;
		request.track2DataKsn = track2DataKsn;
		request.personIdDataKsn = personIdDataKsn;
		request.pinKsn = pinKsn;
		request.msgType = transactionInfo.msgType;
		request.orgCode = transactionInfo.orgCode;
		request.isSupportDebitCard = transactionInfo.isSupportDebitCard;
		if (cardType == SwipeCardType.IC_CARD) {
			request.saleType = "10";
			request.icCardData = icCardData;
			request.icCardSn = icCardSn;
			request.icCardDataKsn = icCardDataKsn;
		} else if (cardType == SwipeCardType.CONTACTLESS_CARD) {
			request.saleType = "11";
			request.icCardData = icCardData;
			request.icCardSn = icCardSn;
			request.icCardDataKsn = icCardDataKsn;
		} else {
			request.saleType = "0";
		}

		request.secuityCode = MerchantHolder.getInstance().secuityCode;
		AppLogger.info("BoxSwipeFragment->boxPay->可信交易验证码="
				+ (MerchantHolder.getInstance().secuityCode == null ? "null" : "******"));

		MySlf4jLog.printSafeWord(logTag, "易POS设备信息1->authData：" + maskCardNo(request.authData) + " " + terminalTime
				+ " orderId=" + request.orderId);

		// Very slow timeout, because the outcome decides whether a reversal or an order query
		// follows.
		sendRequest(request, NetManager.TIMEOUT.VERY_SLOW, PayResponse.class, true, new ActionCallback() {

			// With reversal support the server transaction is reversed; otherwise a chip card is
			// confirmed, the reader is detached and the order state decides between voucher and
			// failure.
			@Override
			public void onTimeout(Context context) {
				// 手动冲正
				if (transactionInfo.supportReversal) {
					reverseTransaction();
				} else {
					if (cardType == SwipeCardType.IC_CARD) {
						swipeDevice.confirmTransaction();
					}
					if (swipeDevice != null) {
						swipeDevice.resetUMSSwipe();
						swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
					}
					queryOrderStatus();
				}
			}

			// Stores the response first, because both the voucher page and the later
			// transaction-result handling read transactionInfo.payResponse.
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {

				transactionInfo.payResponse = (PayResponse) baseResponse;
				payResponseReceived = true;

				// A chip card does not finish here: the server's IC data, auth number, response
				// code and KSN go back to the reader, which later answers through
				// onReturnTransactionResult. nullToEmpty is needed because a Hashtable cannot hold
				// null values.
				if (cardType == SwipeCardType.IC_CARD) {
					// 将联机结果通知设备
					Hashtable<String, String> icCardAuthResult = new Hashtable<String, String>();
					icCardAuthResult.put("icData", nullToEmpty(transactionInfo.payResponse.icCardData));
					icCardAuthResult.put("authCode", nullToEmpty(transactionInfo.payResponse.authNo));
					icCardAuthResult.put("respCode", nullToEmpty(((PayResponse) transactionInfo.payResponse).respCode));
					icCardAuthResult.put("pbocKsn", nullToEmpty(transactionInfo.payResponse.icCardDataKsn));
					swipeDevice.sendOnlineProcessResult(icCardAuthResult);
				} else if (cardType == SwipeCardType.CONTACTLESS_CARD) {
					swipeDevice.confirmTransaction();
					openVoucherPage();// 直接进入电子签购单
				} else {
					swipeDevice.confirmTransaction();
					openVoucherPage();// 直接进入电子签购单
				}
			}

			// Failure also stores the response, which may be null when the server sent none.
			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				transactionInfo.payResponse = (PayResponse) baseResponse;
				// A chip card gets a confirmTransaction when the server returned a response code,
				// or when reversal is not supported; it is left unconfirmed only when there is no
				// response code and reversal is supported.
				if (cardType == SwipeCardType.IC_CARD) {
					if (transactionInfo.payResponse != null
							&& AmountUtils.hasValue(((PayResponse) transactionInfo.payResponse).respCode)) {
						Hashtable<String, String> icCardAuthResult = new Hashtable<String, String>();
						icCardAuthResult.put("icData", nullToEmpty(transactionInfo.payResponse.icCardData));
						icCardAuthResult.put("authCode", nullToEmpty(transactionInfo.payResponse.authNo));
						icCardAuthResult.put("respCode", nullToEmpty(((PayResponse) transactionInfo.payResponse).respCode));
						icCardAuthResult.put("pbocKsn", nullToEmpty(transactionInfo.payResponse.icCardDataKsn));
						swipeDevice.confirmTransaction();
						failWithDesc(errMsg);
					} else {
						if (!transactionInfo.supportReversal) {
							swipeDevice.confirmTransaction();
						}
						failWithDesc(errMsg);
					}
				} else {
					failWithDesc(errMsg);
				}
			}
		});
	}

	/**
	 * 订单查询
	 *
	 * @param orderId
	 * @param transactionResult
	 * @param map
	 */
	private void queryOrderAndHandle(final String orderId,
									 final UMSSwipeBasic.TransactionResult transactionResult,
									 final Hashtable<String, String> map) {
		// Checks that the order from an unfinished earlier trade exists before uploading that
		// trade's chip data; a failure or timeout ends the page with the user-cancel message.
		GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
		request.orderId = orderId;
		request.noDetailInfo = "0";
		sendRequest(request, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true, new ActionCallback() {

			@Override
			public void onTimeout(Context context) {
				failWithDesc(MyApplication.getResString(R.string.umsmpospi_user_cancel_trans));
			}

			// Any successful reply counts as "order exists"; the reply itself is not read.
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				// 成功说明订单存在
				uploadIcData(transactionResult, map);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				failWithDesc(MyApplication.getResString(R.string.umsmpospi_user_cancel_trans));
			}
		});
	}

	/**
	 * Used after a payment or refund timeout without reversal: the server's order state decides
	 * the outcome.
	 */
	private void queryOrderStatus() {
		GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
		request.orderId = transactionInfo.orderId;
		request.merOrderId = transactionInfo.merOrderId;
		sendRequest(request, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true, new ActionCallback() {

			@Override
			public void onTimeout(Context context) {
				failWithStringRes(R.string.umsmpospi_tradeTimeOut);
			}

			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				GetOrderInfoAction.Response response = (GetOrderInfoAction.Response) baseResponse;
				// Only order state "1" leads to the voucher; any other state ends with the
				// business-failure message.
				if (response.orderState.equals("1")) { // 交易成功
					goToVoucher(); // 直接进入电子签购单
				} else {
					failWithStringRes(R.string.umsmpospi_businessFail);
				}
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				failWithStringRes(R.string.umsmpospi_tradeTimeOut);
			}
		});
	}

	/**
	 * Copies the shared card and terminal data into a pre-authorisation request and returns the
	 * same object, so callers can set their own fields before or after it.
	 */
	private <T extends PayRequest> T fillPayRequest(T payRequest) {
		payRequest.authRandomNum = terminalTime + "00";
		payRequest.boxId = boxId;
		payRequest.authData = authData;
		payRequest.trackKsn = trackKsn;
		payRequest.track2DataKsn = track2DataKsn;
		payRequest.personIdDataKsn = personIdDataKsn;
		payRequest.pinKsn = pinKsn;
		payRequest.msgType = transactionInfo.msgType;
		payRequest.orgCode = transactionInfo.orgCode;
		payRequest.isSupportDebitCard = transactionInfo.isSupportDebitCard;
		if (cardType == SwipeCardType.IC_CARD) {
			payRequest.saleType = "10";
			payRequest.icCardData = icCardData;
			payRequest.icCardSn = icCardSn;
			payRequest.icCardDataKsn = icCardDataKsn;
		} else if (cardType == SwipeCardType.CONTACTLESS_CARD) {
			payRequest.saleType = "11";
			payRequest.icCardData = icCardData;
			payRequest.icCardSn = icCardSn;
			payRequest.icCardDataKsn = icCardDataKsn;
		} else {
			payRequest.saleType = "0";
		}
		// Only type 6 keeps the chip or contactless saleType; every other caller, such as types 7
		// and 8, always sends "0" while the chip data fields stay filled.
		if (transactionInfo.transactionType != 6/* 预授权完成 */) {
			payRequest.saleType = "0";
		}

		payRequest.secuityCode = MerchantHolder.getInstance().secuityCode;
		return payRequest;
	}

	/**
	 * Sends the pre-authorisation completion; success goes to the voucher page with a bundle built
	 * from the page arguments, and failure or timeout returns status fields that say nothing was
	 * printed or uploaded.
	 */
	private void preAuthComplete(final Bundle extras) {
		PayRequest request = new PayRequest();
		request.orderId = transactionInfo.orderId;
		request = fillPayRequest(request);
		// The loading dialog is dismissed on every outcome before this page ends or moves on.
		sendRequest(request, NetManager.TIMEOUT.NORMAL, PayResponse.class, true, new ActionCallback() {

			@Override
			public void onFailure(Context context, String code, String msg, BaseResponse response) {
				DialogUtils.dismissLoading();
				Bundle bundle = new Bundle();
				bundle.putString("resultStatus", "fail");
				bundle.putString("preAuthFinStatus", "fail");
				bundle.putString("printStatus", "fail");
				bundle.putString("signatureStatus", "unUpload");
				bundle.putString("resultInfo", msg);
				finishPage(bundle);
			}

			@Override
			public void onSuccess(Context context, BaseResponse response_) {
				DialogUtils.dismissLoading();
				PayResponse response = (PayResponse) response_;
				transactionInfo.payResponse = response;
				transactionInfo.orderId = response.orderId;
				// The server's amount replaces the local one, so the voucher shows what the server
				// completed.
				transactionInfo.amount = Long.parseLong(response.amount);
				transactionInfo.siginTitle = MyApplication.getResString(R.string.umsmpospi_pre_auth_complete);
				String needSignPic = extras.getString("needSignPic");
				// 签名，打印
				Bundle voucherBundle = buildVoucherBundle(args, transactionInfo, 6/* 预授权完成 */);
				voucherBundle.putParcelable("TransactionInfo", transactionInfo);
				voucherBundle.putString("needSignPic", needSignPic);
				// The card is confirmed only after the server accepted, just before the voucher
				// page opens.
				swipeDevice.confirmTransaction();
				startPageAnimated("page_electric_voucher", voucherBundle, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onTimeout(Context context) {
				DialogUtils.dismissLoading();
				Bundle bundle = new Bundle();
				bundle.putString("preAuthFinStatus", "fail");
				bundle.putString("resultStatus", "timeout");
				bundle.putString("printStatus", "fail");
				bundle.putString("signatureStatus", "unUpload");
				bundle.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_tradeTimeOut));
				finishPage(bundle);
			}
		});
	}

	/**
	 * Sends the cancel of a completed pre-authorisation and opens the voucher with the page
	 * arguments on success.
	 */
	private void preAuthFinCancel(final Bundle extras) {
		PayRequest request = new PayRequest();
		request.orderId = transactionInfo.orderId;
		request.merOrderId = transactionInfo.merOrderId;
		request.authNo = transactionInfo.authNo;
		request.operator = transactionInfo.operator;
		request.remark = transactionInfo.memo;
		request = fillPayRequest(request);
		// Must follow fillPayRequest, which sets msgType from transactionInfo; this fixed value
		// replaces it only for this request.
		request.msgType = "29906543";

		sendRequest(request, NetManager.TIMEOUT.NORMAL, PayResponse.class, true, new ActionCallback() {

			@Override
			public void onFailure(Context context, String code, String msg, BaseResponse response) {
				Bundle bundle = new Bundle();
				bundle.putString("preAuthFinCancelStatus", "fail");
				bundle.putString("resultStatus", "fail");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", msg);
				finishWithBundle(bundle);
			}

			@Override
			public void onSuccess(Context context, BaseResponse response_) {
				PayResponse response = (PayResponse) response_;

				transactionInfo.orderId = response.orderId;
				transactionInfo.payResponse = response;
				transactionInfo.supportQpass = false;
				transactionInfo.amount = Long.parseLong(response.amount);
				extras.putParcelable("TransactionInfo", transactionInfo);

				// The page arguments bundle itself gets the updated transaction and is passed on
				// to the voucher page.
				swipeDevice.confirmTransaction();
				startPageAnimated("page_electric_voucher", extras, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onTimeout(Context context) {
				Bundle bundle = new Bundle();
				bundle.putString("preAuthFinCancelStatus", "fail");
				bundle.putString("resultStatus", "timeout");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_tradeTimeOut));
				finishWithBundle(bundle);
			}
		});
	}

	private void preAuthCancel(final Bundle extras) {
		PayRequest request = new PayRequest();
		request.orderId = transactionInfo.orderId;
		request.merOrderId = transactionInfo.merOrderId;
		request.authNo = transactionInfo.authNo;
		request.operator = transactionInfo.operator;
		request.remark = transactionInfo.memo;
		// Unlike preAuthFinCancel, msgType keeps the value fillPayRequest copied from
		// transactionInfo.
		request = fillPayRequest(request);

		sendRequest(request, NetManager.TIMEOUT.NORMAL, PayResponse.class, true, new ActionCallback() {

			@Override
			public void onFailure(Context context, String code, String msg, BaseResponse response) {
				Bundle bundle = new Bundle();
				bundle.putString("preAuthCancelStatus", "fail");
				bundle.putString("resultStatus", "fail");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", msg);
				finishWithBundle(bundle);
			}

			@Override
			public void onSuccess(Context context, BaseResponse response_) {
				PayResponse response = (PayResponse) response_;

				transactionInfo.orderId = response.orderId;
				transactionInfo.supportQpass = false;
				transactionInfo.payResponse = response;
				transactionInfo.amount = Long.parseLong(response.amount);
				extras.putParcelable("TransactionInfo", transactionInfo);

				swipeDevice.confirmTransaction();
				startPageAnimated("page_electric_voucher", extras, PageSwitcherConst.AnimType.NONE);
			}

			@Override
			public void onTimeout(Context context) {
				Bundle bundle = new Bundle();
				bundle.putString("preAuthCancelStatus", "fail");
				bundle.putString("resultStatus", "timeout");
				bundle.putString("printStatus", "fail");
				bundle.putString("resultInfo", getResources().getString(R.string.umsmpospi_tradeTimeOut));
				finishWithBundle(bundle);
			}
		});
	}

	/**
	 * 退货
	 */
	private void refundTransaction() {
		// Sends a refund for the amount given in the page arguments; success opens the voucher and
		// a timeout falls back to an order-status query.
		AppLogger.debug("refundTransaction--refundTransaction");
		paymentInProgress = true;
		RefundAction.RefundRequest request = new RefundAction.RefundRequest();

		if (!checkLocationParam(request)) {
			return;
		}

		request.orderId = transactionInfo.orderId;
		request.amount = args.getString("amount"); // 退货金额（transactionInfo.amount此时为订单金额）
		request.remark = "";
		request.authRandomNum = terminalTime + "00";
		request.boxId = boxId;
		request.authData = authData;
		request.trackKsn = trackKsn;
		request.track2DataKsn = track2DataKsn;
		request.personIdDataKsn = personIdDataKsn;
		request.pinKsn = pinKsn;
		request.msgType = transactionInfo.msgType;
		// Same saleType choice as boxPay; the value is also stored on transactionInfo so that the
		// voucher can read it.
		if (cardType == SwipeCardType.IC_CARD) {
			request.icCardData = icCardData;
			request.icCardSn = icCardSn;
			request.icCardDataKsn = icCardDataKsn;
			request.saleType = "10";
		} else if (cardType == SwipeCardType.CONTACTLESS_CARD) {
			request.saleType = "11";
			request.icCardData = icCardData;
			request.icCardSn = icCardSn;
			request.icCardDataKsn = icCardDataKsn;
		} else {
			request.saleType = "0";
		}
		transactionInfo.saleType = request.saleType;

		request.secuityCode = MerchantHolder.getInstance().secuityCode;
		AppLogger.info("BoxSwipeFragment->refundTransaction->可信交易验证码="
				+ (MerchantHolder.getInstance().secuityCode == null ? "null" : "******"));

		MySlf4jLog.printSafeWord(logTag, "易POS设备信息2->authData：" + maskCardNo(request.authData) + " " + terminalTime
				+ " orderId=" + request.orderId);
		sendRequest(request, NetManager.TIMEOUT.VERY_SLOW, AcquireCancelAction.Response.class, true,
				new ActionCallback() {

					// A timeout cannot tell whether the refund was done, so the reader is
					// confirmed (chip only), detached, and the order state decides.
					@Override
					public void onTimeout(Context context) {
						if (cardType == SwipeCardType.IC_CARD) {
							swipeDevice.confirmTransaction();
						}
						if (swipeDevice != null) {
							swipeDevice.resetUMSSwipe();
							swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
						}
						queryOrderStatus();
					}

					@Override
					public void onSuccess(Context context, BaseResponse baseResponse) {
						transactionInfo.payResponse = (PayResponse) baseResponse;
						// The signature phone number is added to the response that the voucher
						// page shows.
						transactionInfo.payResponse.phoneNumber = transactionInfo.signMobileNo;
						swipeDevice.confirmTransaction();
						openVoucherPage(); // 直接进入电子签购单
					}

					@Override
					public void onFailure(Context context, String errCode, String errMsg,
										  BaseResponse baseResponse) {
						transactionInfo.payResponse = (PayResponse) baseResponse;
						swipeDevice.confirmTransaction();
						failWithDesc(errMsg);
					}
				});
	}

	/**
	 * Sends the cancel (types 4 and 12) of an earlier order, using the order amount saved in the
	 * amount field rather than transactionInfo.amount.
	 */
	private void cancelAcquire() { // 取消受理
		paymentInProgress = true;
		AcquireCancelAction.Request request = new AcquireCancelAction.Request();

		if (!checkLocationParam(request)) {
			return;
		}

		request.orderId = transactionInfo.orderId;
		request.merOrderId = transactionInfo.merOrderId;
		request.authRandomNum = terminalTime + "00";
		// For example, an order amount of 1000 with a total amount of 1200 sends "1000" here,
		// while transactionInfo.amount holds 1200 after fetchServerTime.
		request.amount = amount + "";
		request.boxId = boxId;
		request.authData = authData;
		request.trackKsn = trackKsn;
		request.track2DataKsn = track2DataKsn;
		request.personIdDataKsn = personIdDataKsn;
		request.pinKsn = pinKsn;
		request.msgType = transactionInfo.msgType;
		request.orgCode = transactionInfo.orgCode;
		request.operator = transactionInfo.operator;
		request.remark = transactionInfo.memo;
		// Always sent as a magnetic sale type, whatever card was read.
		request.saleType = "0";
		transactionInfo.saleType = request.saleType;

		// Chip and contactless cards are confirmed before the request is sent, so the outcome of
		// the request no longer affects the card.
		if (cardType == SwipeCardType.IC_CARD || cardType == SwipeCardType.CONTACTLESS_CARD) {
			swipeDevice.confirmTransaction();
		}

		request.secuityCode = MerchantHolder.getInstance().secuityCode;
		AppLogger.info("BoxSwipeFragment->refundTransaction->可信交易验证码="
				+ (MerchantHolder.getInstance().secuityCode == null ? "null" : "******"));

		MySlf4jLog.printSafeWord(logTag, "易POS设备信息2->authData：" + maskCardNo(request.authData) + " " + terminalTime
				+ " orderId=" + request.orderId);
		sendRequest(request, NetManager.TIMEOUT.VERY_SLOW, AcquireCancelAction.Response.class, true,
				new ActionCallback() {

					@Override
					public void onTimeout(Context context) {
						failWithStringRes(R.string.umsmpospi_businessTimeOut);
					}

					@Override
					public void onSuccess(Context context, BaseResponse baseResponse) {

						transactionInfo.payResponse = (PayResponse) baseResponse;
						transactionInfo.siginTitle = MyApplication.getResString(R.string.umsmpospi_recovation);

						openVoucherPage(); // 直接进入电子签购单
					}

					@Override
					public void onFailure(Context context, String errCode, String errMsg,
										  BaseResponse baseResponse) {
						failWithDesc(errMsg);
					}
				});
	}

	/**
	 * 冲正
	 */
	private void reverseTransaction() {
		// Reverses the current order after a payment timeout; every outcome ends the page and only
		// the message differs.
		GeneralReverseAction.Request request = new GeneralReverseAction.Request();
		request.orderId = transactionInfo.orderId;
		sendRequest(request, NetManager.TIMEOUT.VERY_SLOW, GeneralReverseAction.Response.class, true,
				new ActionCallback() {

					@Override
					public void onFailure(Context context, String errCode, String errMsg,
										  BaseResponse baseResponse) {
						failWithStringRes(R.string.umsmpospi_reverseError);
					}

					@Override
					public void onSuccess(Context context, BaseResponse baseResponse) {

						// Only on a successful reversal does a chip or contactless card get a
						// confirmTransaction before the page ends.
						if (cardType == SwipeCardType.IC_CARD || cardType == SwipeCardType.CONTACTLESS_CARD) {
							swipeDevice.confirmTransaction();
						}

						failWithStringRes(R.string.umsmpospi_reverseOk);
					}

					@Override
					public void onTimeout(Context context) {
						failWithStringRes(R.string.umsmpospi_reverseTimeOut);
					}
				});
	}

	@Override
	public void onReturnCheckDeviceResult(boolean result) {
		AppLogger.info("umsActivity onReturnCheckDeviceResult result=" + result);
	}

	/**
	 * The reader is ready for a card, so the manual magnetic swipe may now start.
	 */
	@Override
	public void onWaitingForCard() {
		AppLogger.info("umsActivity onWaitingForCard");
		// Enabled only here; a swipe started before the reader waits for a card cannot begin.
		swipeButton.setEnabled(true);
	}

	/**
	 * Handles the card the reader detected: a magnetic card asks for a PIN, a chip or contactless
	 * card waits for onRequestOnlineProcess, and error results end the page.
	 */
	@Override
	public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult result, Hashtable<String, String> resultMap) {
		// Logged masked with maskCardNo so the full value never reaches the log.
		String authData = resultMap.get("authData");
		MySlf4jLog.printSafeWord(logTag, "易POS设备信息->等待数据。authData: " + maskCardNo(authData)
				+ " " + terminalTime + " type=" + result);
		AppLogger.info("umsActivity onReturnCheckCardResult checkCardResult=" + result);
		// Stored for onReturnPINResult, which treats a PIN cancel differently for chip cards.
		checkCardResult = result;
		switch (result) {
			// Magnetic stripe: type 9 returns the card number at once; other types store the track
			// data and request a PIN.
			case MCR:
				boxId = resultMap != null ? resultMap.get("deviceId") : "";
				MySlf4jLog.info(logTag, "易POS设备信息->1设备号：" + boxId);
				cardType = SwipeCardType.MEGNETIC_CARD;

				if (transactionInfo.transactionType == 9) { // 读卡业务返回
					String cardNo = resultMap.get("maskedPAN");
					finishWithCardNum(cardNo);
				} else { // 其他业务

					// A magnetic swipe of a card whose service code marks it as a chip card is
					// refused when the transaction supports chip, except for two message types;
					// with the chip-or-contactless pay option a different message is shown.
					String serviceCode = resultMap.get("serviceCode");
					/** 检测到IC卡降级提示 */
					if (transactionInfo.supportICCard && isIcServiceCode(serviceCode)) {
						if (!transactionInfo.msgType.equals("20021365") && !transactionInfo.msgType.equals("50021365")) {
							if (this.pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS) {
								failWithStringRes(R.string.umsmpospi_ICCNoDowngrade);
							} else {
								failWithStringRes(R.string.umsmpospi_ICCNoDown);
							}
							break;
						}
					}

					// These must be stored before requestPIN, because onReturnPINResult sends
					// requests that read them.
					trackKsn = resultMap.get("trackKsn");
					track2DataKsn = resultMap.get("encTrack2Ex");
					this.authData = resultMap.get("authData");
					swipeDevice.requestPIN();
				}
				break;

			// A chip card is accepted only when the transaction supports offline or chip; track,
			// PIN and chip data arrive later in onRequestOnlineProcess.
			case ICC:
				boxId = resultMap != null ? resultMap.get("deviceId") : "";
				MySlf4jLog.info(logTag, "易POS设备信息->2设备号：" + boxId);
				if (transactionInfo.supportOffline || transactionInfo.supportICCard) {
					cardType = SwipeCardType.IC_CARD;
					// ksn在onRequestOnlineProcess中才有
					this.authData = resultMap.get("authData");
				} else {
					failWithStringRes(R.string.umsmpospi_canNotSupportIC);
					swipeAborted = true;
				}
				break;

			// Contactless also needs supportQpass; if either condition fails the page ends, and
			// swipeAborted blocks further failure handling.
			case QPASS:
				boxId = resultMap != null ? resultMap.get("deviceId") : "";
				MySlf4jLog.info(logTag, "易POS设备信息->3设备号：" + boxId);
				if (transactionInfo.supportOffline || transactionInfo.supportICCard) {
					if (transactionInfo.supportQpass) {
						cardType = SwipeCardType.CONTACTLESS_CARD;
						// ksn在onRequestOnlineProcess中才有
						this.authData = resultMap.get("authData");
					} else {
						failWithStringRes(R.string.umsmpospi_canNotSupportQpass);
						swipeAborted = true;
					}

				} else {
					failWithStringRes(R.string.umsmpospi_canNotSupportIC);
					swipeAborted = true;
				}
				break;
			// An unfinished earlier trade was found; only authData is kept here, and the
			// TERMINATED transaction result later resolves it.
			case PENDING_PROCESS:
				hasUnfinishedTrade = true;
				this.authData = resultMap.get("authData");
				break;
			// Treated as a user cancel after 30 ms, unless the swipe button or a device error set
			// deviceErrorShown; the flag is cleared either way so that the next NONE does count.
			case NONE:
				if (!deviceErrorShown) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
						}
					}, 30);
				}
				deviceErrorShown = false;
				break;
			case BAD_SWIPE:
				failWithStringRes(R.string.umsmpospi_swipeCardFail);
				break;
			case MAG_HEAD_FAIL:
				failWithStringRes(R.string.umsmpospi_magHeadFail);
				break;
			case NOT_ICC:
				failWithStringRes(R.string.umsmpospi_notIcc);
				break;
			case OLD_DEVICE:
				failWithStringRes(R.string.umsmpospi_oldDevice);
				break;
			// Any other result, such as a timeout, ends with the swipe-timeout message.
			default:
				failWithStringRes(R.string.umsmpospi_swipeCardTimeOut);
		}
	}

	/**
	 * True only for a non-null service code whose first digit is "2" or "6"; for example "201"
	 * gives true and "101" gives false.
	 */
	private boolean isIcServiceCode(String serviceCode) {
		if (serviceCode != null) {
			if (serviceCode.startsWith("2") || serviceCode.startsWith("6")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReturnKsn(Hashtable<String, String> ksnMap) {
		AppLogger.info("umsActivity onReturnKsn");

	}

	/**
	 * Shows a battery warning dialog and does not stop the transaction.
	 */
	@Override
	public void onBatteryLow(UMSSwipeBasic.BatteryStatus batteryStatus) {
		// A null status is logged and handled like LOW; statuses other than CRITICALLY_LOW and LOW
		// show nothing.
		if (batteryStatus == null) {
			MySlf4jLog.debug(logTag, "BoxSwipe batteryStatus=" + batteryStatus);
			batteryStatus = UMSSwipeBasic.BatteryStatus.LOW;
		}
		switch (batteryStatus) {
			case CRITICALLY_LOW: // 非常低
				showMessage(MyApplication.getResString(R.string.umsmpospi_powerTooLow), getDialogListener());
				break;
			case LOW:
				showMessage(MyApplication.getResString(R.string.umsmpospi_powerlow), getDialogListener());
				break;
			default:
		}
	}

	/**
	 * Shows the setup dialog only once, until a successful connection clears deviceErrorShown.
	 */
	@Override
	public void onNoDeviceDetected() {
		AppLogger.info("umsActivity onNoDeviceDetected 未检测到设备");
		if (!deviceErrorShown) {
			deviceErrorShown = true;

			showSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
		}
	}

	/**
	 * Connection succeeded: error dialogs may show again, and the page moves on to fetching the
	 * time or the order before the card check.
	 */
	@Override
	public void onDeviceConnected() {
		deviceErrorShown = false;
		AppLogger.info("umsActivity onDeviceConnected 设备连接成功");
		DialogUtils.dismissLoading();
		fetchServerTime(); // 获取刷卡时间
	}

	/**
	 * Starts the reader's card check with pbocOption; terminalTime must already be set, because
	 * trackRandom is cut from it.
	 */
	private void checkCard(String hintOnScreen) {
		// Reset so that a PIN cancel is judged against the card read by this check, not by an
		// earlier one.
		checkCardResult = UMSSwipeBasic.CheckCardResult.NONE;
		// For a 14-character terminalTime T, authRandom is T plus "00" (16 characters) and
		// trackRandom is the first 12 characters of T.
		String authRandomNum = terminalTime + "00";
		String trackRandomNum = terminalTime.substring(0, 12);
		// The local copy shadows the field but holds the same value.
		String terminalTime = this.terminalTime;
		UMSSwipeBasic.TransactionType transactionType = UMSSwipeBasic.TransactionType.GOODS;
		// One fixed message type switches the reader to the transfer transaction type; all others
		// use GOODS.
		if ("21000525".equals(transactionInfo.msgType))
			transactionType = UMSSwipeBasic.TransactionType.TRANSFER;// 转账
		// 设置checkCard参数
		Hashtable checkCardParamMap = new Hashtable();
		checkCardParamMap.put("orderId", transactionInfo.orderId);
		checkCardParamMap.put("trackRandom", trackRandomNum);
		checkCardParamMap.put("authRandom", authRandomNum);
		checkCardParamMap.put("amount", String.valueOf(amount));
		checkCardParamMap.put("terminalTime", terminalTime);
		checkCardParamMap.put("identifier", "03");
		checkCardParamMap.put("isUseCDCVM", MerchantHolder.getInstance().isUseCDCVM ? "true" : "false"); // 是否使用CDCVM
		checkCardParamMap.put("isNeedPIN", MerchantHolder.getInstance().isNeedPIN ? "true" : "false");// 是否需要PIN
		checkCardParamMap.put("isUseBINA", MerchantHolder.getInstance().isUseBINA ? "true" : "false");
		checkCardParamMap.put("isUseBINB", MerchantHolder.getInstance().isUseBINB ? "true" : "false");
		checkCardParamMap.put("qpsLimit", MerchantHolder.getInstance().qpsLimit + ""); // qps限额

		// An explicit hint wins; otherwise the card-info option gets its own hint and every other
		// option gets the default screen hint.
		if (hintOnScreen != null)
			checkCardParamMap.put("hintOnScreen", hintOnScreen);
		else if (pbocOption == UMSSwipeBasic.PbocOption.GET_CARD_INFO) {
			checkCardParamMap.put("hintOnScreen", MyApplication.getResString(R.string.umsmpospi_hint));
		} else {
			checkCardParamMap.put("hintOnScreen", MyApplication.getResString(R.string.umsmpospi_screenHint));
		}

		// Only the test and pre-production environments send fixed BIN tables as a JSON string
		// with a "binAList" and a "binBList", each holding one bank with one BIN.
		try {
			// 测试环境或者预生产环境
			if (Const.Environment.TEST.equals(AppConfig.runEnvironment)
					|| Const.Environment.PRE_PRODUCTION.equals(AppConfig.runEnvironment)) {
				JSONObject nodeObjs = new JSONObject();

				JSONArray nodeArrs = new JSONArray();
				JSONObject nodeObjsInner = new JSONObject();
				nodeObjsInner.put("bank", "银行A");
				JSONArray binsArrs = new JSONArray();
				binsArrs.put(0, "16621444");
				nodeObjsInner.put("bins", binsArrs);
				nodeArrs.put(0, nodeObjsInner);

				JSONArray nodeArrs1 = new JSONArray();
				JSONObject nodeObjsInner1 = new JSONObject();
				nodeObjsInner1.put("bank", "银行B1");
				JSONArray binsArrs1 = new JSONArray();
				binsArrs1.put(0, "16621844");
				nodeObjsInner1.put("bins", binsArrs1);
				nodeArrs1.put(0, nodeObjsInner1);

				nodeObjs.put("binAList", nodeArrs);
				nodeObjs.put("binBList", nodeArrs1);

				checkCardParamMap.put("binTables", nodeObjs.toString());
			}
			// Card-info reads pass the requested card type (lower-cased) and card option from the
			// page arguments to the reader.
			if (pbocOption == UMSSwipeBasic.PbocOption.GET_CARD_INFO) { // 读卡业务
				checkCardParamMap.put("cardType", args.getString("cardType", "").toLowerCase());
				checkCardParamMap.put("cardOption", args.getString("cardOption", ""));
				AppLogger.info(args.getString("cardType", "").toLowerCase());
				AppLogger.info(args.getString("cardOption", ""));
			}

		} catch (JSONException e) {
		}

		// A JSON error above only drops the BIN table or card-type entries; the check still starts
		// with the remaining parameters.
		MySlf4jLog.printSafeWord(logTag, "易POS设备信息0-> " + "authRandom：" + checkCardParamMap.get("authRandom")
				+ " trackRandom：" + checkCardParamMap.get("trackRandom") + " terminalTime："
				+ checkCardParamMap.get("terminalTime") + " orderId：" + checkCardParamMap.get("orderId"));

		// 开始刷卡
		swipeDevice.checkCard(pbocOption, transactionType, checkCardParamMap);
	}

	@Override
	public void onDevicePlugged() {

	}

	@Override
	public void onDeviceUnplugged() {

	}

	/**
	 * Ends any connecting dialog and offers the setup page once; a repeated disconnect adds no
	 * second dialog.
	 */
	@Override
	public void onDeviceDisconnected() {

		DialogUtils.dismissLoading();

		if (!deviceErrorShown) {
			deviceErrorShown = true;

			showSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
		}
		AppLogger.info("umsActivity onDeviceDisconnected 设备连接失败");
	}

	/**
	 * Every reader error ends the page with the first line of the error text.
	 */
	@Override
	public void onError(final UMSSwipeBasic.ErrorCode errorCode, String info) {
		MySlf4jLog.warn(logTag, "刷卡页面msg=" + info);

		// Two reader texts for a card-reader open timeout or error are replaced by the localised
		// swipe-timeout message.
		if (info != null && "open cardreader time out".equals(info)) {
			info = MyApplication.getResString(R.string.umsmpospi_swipeCardTimeOut);
		} else if (info != null && "open cardreader error".equals(info)) {
			info = MyApplication.getResString(R.string.umsmpospi_swipeCardTimeOut);
		}

		DialogUtils.dismissLoading();
		failWithDesc(MyApplication.firstLine(info));
	}

	@Override
	public void onReturnAuthenticateDeviceResult(String data, String deviceId) {
		AppLogger.info("umsActivity onReturnAuthenticateDeviceResult data=" + data + " deviceId=" + deviceId);

	}

	@Override
	public void onReturnPAN(String pan) {

	}

	/**
	 * Stores the PIN data for a magnetic card and then sends the request that matches the
	 * transaction type.
	 */
	@Override
	public void onReturnPINResult(UMSSwipeBasic.PINResult result, String pinKsn, String encPIN) {
		AppLogger.info("umsActivity onReturnPINResult result=" + result);
		switch (result) {
			// Bypass sends empty PIN fields instead of leaving the earlier values.
			case BYPASS:
				personIdDataKsn = "";
				this.pinKsn = "";
				break;
			// A cancel ends the page only for non-chip cards; for a chip card the method just
			// returns and the reader's later transaction result ends it.
			case CANCEL:
				if (checkCardResult != UMSSwipeBasic.CheckCardResult.ICC){ // 磁条卡
					failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
				}
				return;
			case UNSUPPORTED:
				failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
				return;
			// Both the KSN and the encrypted PIN must be present, otherwise the page ends as
			// cancelled.
			case ENTERED:
				if ((pinKsn != null) && (encPIN != null)) {
					personIdDataKsn = encPIN;
					this.pinKsn = pinKsn;
				} else {
					failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
					return;
				}
				break;
		}

		// Same dispatch as onRequestOnlineProcess, except that a type with no branch here, such as
		// 9, sends nothing.
		if ((transactionInfo.transactionType == 4) || (transactionInfo.transactionType == 12)) { // 取消受理
			// 撤销
			cancelAcquire();
		} else if ((transactionInfo.transactionType == 1) || (transactionInfo.transactionType == 2)
				|| (transactionInfo.transactionType == 5)
				|| (transactionInfo.transactionType == 11)) {
			boxPay();
		} else if (transactionInfo.transactionType == 10) { // 退货
			refundTransaction();
		} else if (transactionInfo.transactionType == 14) { // 余额查询
			balanceInquiry();
		} else if (transactionInfo.transactionType == 7) { // 预授权撤销
			preAuthCancel(args);
		} else if ((transactionInfo.transactionType == 6)) { // 预授权完成
			preAuthComplete(args);
		} else if (transactionInfo.transactionType == 8) { // 预授权完成撤销
			preAuthFinCancel(args);
		}
	}

	/**
	 * Final reader outcome for chip and contactless cards, after the server result has been passed
	 * back or the flow stopped.
	 */
	@Override
	public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult transactionResult,
										  Hashtable<String, String> transactionResultMap) {
		AppLogger.info("errCode = " + transactionResultMap.get("errCode") + "--- errInfo = "
				+ transactionResultMap.get("errInfo"));
		AppLogger.info("umsActivity onReturnTransactionResult transactionResult=" + transactionResult);
		// Cancel, declined and device-error results end the page with the reader's error text
		// built by buildErrorMessage.
		switch (transactionResult) {
			case CANCEL:
				failWithDesc(buildErrorMessage(transactionResultMap, R.string.umsmpospi_revokeSwipeCard));
				break;
			case DECLINED:
				failWithDesc(buildErrorMessage(transactionResultMap, R.string.umsmpospi_cardDeclindTrasaction));
				break;
			case DEVICE_ERROR:
				failWithDesc(buildErrorMessage(transactionResultMap, R.string.umsmpospi_deviceError));
				break;
			// An offline acceptance does nothing on this page.
			case OFFLINE_ACCEPTED:
				break;
			// Termination either resumes an unfinished trade, uploads the chip data left after a
			// server response, or ends as a user cancel.
			case TERMINATED: // 终止
				if (hasUnfinishedTrade) {
					hasUnfinishedTrade = false;
					showMessage(MyApplication.getResString(R.string.umsmpospi_unfinishedBusiness),
							getDialogListener());
					queryOrderAndHandle(transactionResultMap.get("orderId"), transactionResult, transactionResultMap);
				} else {
					// Only these three values decide the upload below; scriptData is read but not
					// part of the check.
					String pbocKsn = transactionResultMap.get("pbocKsn");
					String tcData = transactionResultMap.get("tcData");
					String reversalData = transactionResultMap.get("reversalData");
					String scriptData = transactionResultMap.get("scriptData");

					// Reversal data counts only when the transaction supports reversal.
					String reversalRealData = "";
					if (transactionInfo.supportReversal)
						reversalRealData = reversalData;

					// 收到过服务器返回且有IC卡数据时需要上送后台，否则直接提示取消交易
					if ((AmountUtils.hasValue(pbocKsn) || AmountUtils.hasValue(tcData)
							|| AmountUtils.hasValue(reversalRealData)) && payResponseReceived)
						handleOnlineResult(transactionResult, transactionResultMap, true);
					else
						failWithDesc(buildErrorMessage(transactionResultMap,
								R.string.umsmpospi_user_cancel_trans));
				}
				break;
			// Approved: type 9 returns the PAN, and other types upload the chip data before the
			// voucher.
			case APPROVED:
				if (transactionInfo.transactionType == 9) {// 读卡
					finishWithCardNum(transactionResultMap.get("PAN"));
				} else {
					handleOnlineResult(transactionResult, transactionResultMap, false);
				}
				break;
			default:
				failWithDesc(buildErrorMessage(transactionResultMap, R.string.umsmpospi_deviceTerminatedTrasaction));
		}
	}

	/**
	 * Uploads the chip completion data (TC, script result, KSN and optional reversal data) for the
	 * order and then confirms the card; offline marks the TERMINATED path.
	 */
	private void handleOnlineResult(final UMSSwipeBasic.TransactionResult transactionResult,
									final Hashtable<String, String> transactionResultMap, final boolean offline) {
		AppLogger.info("umsActivity handleOnlineTransactionResult transactionResult=" + transactionResult);

		// 撤销、预授权完成时不保存IC标签
		if (transactionInfo.transactionType != 4 && transactionInfo.transactionType != 12
				&& transactionInfo.transactionType != 6)
			saveIcRemarks(transactionResultMap);
		String orderId = transactionResultMap.get("orderId");
		String pbocKsn = transactionResultMap.get("pbocKsn");
		String scriptData = transactionResultMap.get("scriptData");
		String tcData = transactionResultMap.get("tcData");
		final String reversalData = transactionResultMap.get("reversalData");

		// The order id comes from the reader's result map, not from transactionInfo.
		ICUploadAction.Request request = new ICUploadAction.Request();
		request.boxId = boxId;
		request.tcIcData = tcData;
		request.scrRstIcData = scriptData;
		request.icCardDataKsn = pbocKsn;
		request.orderId = orderId;
		// Reversal data is sent only when the transaction supports reversal, matching the check in
		// onReturnTransactionResult.
		if (transactionInfo.supportReversal)
			request.reversalIcData = reversalData;
		else
			request.reversalIcData = "";

		sendRequest(request, NetManager.TIMEOUT.NORMAL, ICUploadAction.Response.class, true, new ActionCallback() {

			// On timeout, if the server accepted the payment and there is no reversal, the voucher
			// still opens; payResponseReceived is cleared so this branch runs once.
			@Override
			public void onTimeout(Context context) {

				swipeDevice.confirmTransaction();
				if (payResponseReceived && !transactionInfo.supportReversal) {
					payResponseReceived = false;
					openVoucherPage();
				} else {
					swipeDevice.confirmTransaction();
					finishAfterConfirm(offline, transactionResultMap);
				}
			}

			// A successful upload always confirms the card before the page moves on.
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				swipeDevice.confirmTransaction();
				finishAfterConfirm(offline, transactionResultMap);
			}

			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				swipeDevice.confirmTransaction();
				if (payResponseReceived && !transactionInfo.supportReversal) {
					payResponseReceived = false;
					openVoucherPage();
				} else {
					swipeDevice.confirmTransaction();
					finishAfterConfirm(offline, transactionResultMap);
				}
			}

		});
	}

	/**
	 * 根据不同情况执行不同的操作
	 *
	 * @param offline
	 * @param transactionResultMap
	 */
	private void finishAfterConfirm(boolean offline, Hashtable<String, String> transactionResultMap) {
		// On the terminated path with reversal support the page ends with the reversal-done
		// message; every other case opens the voucher.
		if (offline) {
			if ((transactionInfo.supportReversal)) {
				failWithStringRes(R.string.umsmpospi_reverseOk);
			} else {
				openVoucherPage();
			}
		} else {
			openVoucherPage();
		}
	}

	/**
	 * Uploads the chip data of an unfinished earlier trade and then restarts the current
	 * transaction through fetchServerTime, which leads to a new card check.
	 */
	private void uploadIcData(final UMSSwipeBasic.TransactionResult transactionResult,
							  final Hashtable<String, String> transactionResultMap) {

		String orderId = transactionResultMap.get("orderId");
		String pbocKsn = transactionResultMap.get("pbocKsn");
		String scriptData = transactionResultMap.get("scriptData");
		String tcData = transactionResultMap.get("tcData");
		final String reversalData = transactionResultMap.get("reversalData");
		// With no script, TC or reversal data there is nothing to upload, so the card is confirmed
		// and the flow restarts at once.
		if (StringUtils.isEmpty(scriptData) && StringUtils.isEmpty(tcData) && StringUtils.isEmpty(reversalData)) {
			swipeDevice.confirmTransaction();
			fetchServerTime();
			return;
		}
		ICUploadAction.Request request = new ICUploadAction.Request();
		request.boxId = boxId;
		request.tcIcData = tcData;
		request.scrRstIcData = scriptData;
		request.icCardDataKsn = pbocKsn;
		request.orderId = orderId;
		if (transactionInfo.supportReversal)
			request.reversalIcData = reversalData;
		else
			request.reversalIcData = "";

		sendRequest(request, NetManager.TIMEOUT.NORMAL, ICUploadAction.Response.class, true, new ActionCallback() {

			@Override
			public void onTimeout(Context context) {
				failWithStringRes(R.string.umsmpospi_ICPostTimeOut);
			}

			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				swipeDevice.confirmTransaction();
				fetchServerTime();
			}

			// A failure that still carries a server response is treated as uploaded; only a
			// missing response ends the page with the upload-error message.
			@Override
			public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
				// 有响应时继续交易，否则本地失败结束交易
				if (baseResponse != null) {
					swipeDevice.confirmTransaction();
					fetchServerTime();
				} else {
					failWithDesc(MyApplication.getResString(R.string.umsmpospi_ICPostError));
				}
			}
		});
	}

	/**
	 * The reader asks for online authorisation of a chip or contactless card and delivers the
	 * chip, track and PIN data that later requests read.
	 */
	@Override
	public void onRequestOnlineProcess(Hashtable<String, String> onlineData) {
		AppLogger.info("umsActivity onRequestOnlineProcess");

		icCardDataKsn = onlineData.get("pbocKsn");
		icCardSn = onlineData.get("cardSeqNum");
		icCardData = onlineData.get("icData");
		trackKsn = onlineData.get("trackKsn");
		track2DataKsn = onlineData.get("encTrack2Ex");
		pinKsn = onlineData.get("pinKsn");
		personIdDataKsn = onlineData.get("encPIN");
		// IC tags are saved for the voucher except for types 4, 12 and 6.
		if (transactionInfo.transactionType != 4 && transactionInfo.transactionType != 12
				&& transactionInfo.transactionType != 6)
			saveIcRemarks(onlineData);
		// Same dispatch as onReturnPINResult; an unknown type ends the page here.
		if ((transactionInfo.transactionType == 1) || (transactionInfo.transactionType == 2)
				|| (transactionInfo.transactionType == 5)
				|| (transactionInfo.transactionType == 11)) {
			boxPay();
		} else if ((transactionInfo.transactionType == 4) || (transactionInfo.transactionType == 12)) { // 取消受理
			// 撤销
			cancelAcquire();
		} else if (transactionInfo.transactionType == 10) { // 退货
			refundTransaction();
		} else if (transactionInfo.transactionType == 14) { // 余额查询
			balanceInquiry();
		} else if (transactionInfo.transactionType == 7) { // 预授权撤销
			preAuthCancel(args);
		} else if ((transactionInfo.transactionType == 6)) { // 预授权完成
			preAuthComplete(args);
		} else if (transactionInfo.transactionType == 8) { // 预授权完成撤销
			preAuthFinCancel(args);
		} else {
			failWithStringRes(R.string.umsmpospi_unknownRequest);
		}
	}

	/**
	 * Used for the device result table, because Hashtable rejects null values.
	 */
	private String nullToEmpty(String arg) {
		return arg == null ? "" : arg;
	}

	/**
	 * Sets terminalTime and the amounts before the card check: type 9 asks for the server time,
	 * and every other type queries the order, which also returns the server time.
	 */
	@SuppressLint("SimpleDateFormat")
	private void fetchServerTime() {
		// 刷卡获取卡号
		if (transactionInfo.transactionType == 9) {
			// A local time is set first; on success it is replaced by the server time plus "00".
			terminalTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			GetServerTimeAction.GetServerTimeRequest req = new GetServerTimeAction.GetServerTimeRequest();
			sendRequest(req, NetManager.TIMEOUT.NORMAL, GetServerTimeAction.GetServerTimeResponse.class, true, new ActionCallback() {

				@Override
				public void onTimeout(Context context) {
					failWithStringRes(R.string.umsmpospi_connect_timeout);
				}

				@Override
				public void onSuccess(Context context, BaseResponse baseResponse) {
					GetServerTimeAction.GetServerTimeResponse response = (GetServerTimeAction.GetServerTimeResponse) baseResponse;
					terminalTime = response.ServerTime + "00";
					MySlf4jLog.debug(logTag, "调试数据->服务器时间1：" + terminalTime);

					// A card read charges nothing, so the amount is zero.
					transactionInfo.amount = 0L;
					// The five options that require chip or contactless show a separate reader
					// hint, but only on RFID-capable readers; every other case uses the default
					// hint.
					if ((pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS)) {
						if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
							checkCard(MyApplication.getResString(R.string.umsmpospi_hintOnScreen));
						} else
							checkCard(null);
					} else {
						checkCard(null);
					}
				}

				@Override
				public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
					failWithDesc(errMsg);
				}
			});
		} else {
			// 交易前需要调用查单接口
			GetOrderInfoAction.Request req = new GetOrderInfoAction.Request();
			req.orderId = transactionInfo.orderId;
			req.merOrderId = transactionInfo.merOrderId;
			sendRequest(req, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true, new ActionCallback() {

				@Override
				public void onTimeout(Context context) {
					failWithStringRes(R.string.umsmpospi_connect_timeout);
				}

				@Override
				public void onSuccess(Context context, BaseResponse baseResponse) {
					GetOrderInfoAction.Response response = (GetOrderInfoAction.Response) baseResponse;

					// 如果是撤销交易，检测订单状态，不可撤销时返回"非撤销状态"
					if ((transactionInfo.transactionType == 4) || (transactionInfo.transactionType == 12)) {
						// A cancel is allowed only for an order in state "1"; any other state ends
						// the page with the not-cancellable message.
						if (!"1".equals(response.orderState)) {
							failWithStringRes(R.string.umsmpospi_notcancelorder);
							return;
						}
					}

					// The first 14 characters of the server time become terminalTime, the base of
					// authRandom and trackRandom.
					terminalTime = response.serverTime.substring(0, 14);
					MySlf4jLog.debug(logTag, "调试数据->服务器时间2：" + terminalTime);
					// The amount field keeps the order amount, while transactionInfo.amount is
					// raised to the total amount when that is larger.
					transactionInfo.amount = AmountUtils.parseAmount(response.orderAmt);
					amount = transactionInfo.amount;
					if ((transactionInfo.amount < AmountUtils.parseAmount(response.totalAmount))) {
						transactionInfo.amount = AmountUtils.parseAmount(response.totalAmount);
					}
					// 撤销交易从结果集中取orderId
					if ((transactionInfo.transactionType == 4) || (transactionInfo.transactionType == 12)) {
						// For a cancel, a non-empty "orderId" entry in the result set replaces the
						// order id; the last matching entry wins.
						for (TransactionDetailResultInfo resultInfo : response.resultSet) {
							if ("orderId".equals(resultInfo.key) && !TextUtils.isEmpty(resultInfo.value))
								transactionInfo.orderId = resultInfo.value;
						}
					}

					if ((pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS)
							|| (pbocOption == UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS)) {
						if (DeviceConfig.getDeviceInfo().isSupportedRFID) {
							checkCard(MyApplication.getResString(R.string.umsmpospi_hintOnScreen));
						} else
							checkCard(null);
					} else {
						checkCard(null);
					}
				}

				@Override
				public void onFailure(Context context, String errCode, String errMsg, BaseResponse baseResponse) {
					failWithDesc(errMsg);
				}
			});
		}
	}

	/**
	 * Asks whether to leave the payment; only the positive button ends the page, and no action is
	 * passed for the negative one.
	 */
	public void confirmExitPay() {
		String moneyTxt = MyApplication.getResString(R.string.umsmpospi_exit_pay);
		showConfirmDialog(moneyTxt, MyApplication.getResString(R.string.umsmpospi_ok),
				MyApplication.getResString(R.string.umsmpospi_no), new Runnable() {
					@Override
					public void run() {
						failWithStringRes(R.string.umsmpospi_revokeSwipeCard);
						DialogUtils.dismissLoading();
					}
				}, null, getDialogListener());
	}

	/**
	 * Builds "message(code)" from the reader's result map; a missing or non-numeric errCode
	 * becomes Integer.MAX_VALUE and so uses the given resource.
	 */
	private String buildErrorMessage(Hashtable<String, String> transactionResultMap, int messageId) {
		String msg = transactionResultMap.get("errInfo");
		int errCode = Integer.MAX_VALUE;
		try {
			errCode = Integer.parseInt(transactionResultMap.get("errCode"));
		} catch (NumberFormatException e) {
		}
		// For codes from -8025 to -8000, an empty or "null" errInfo is replaced by
		// AmountUtils.describeErrorCode; for example -8010 with no text gives that description
		// followed by "(-8010)".
		if (errCode >= -8025 && errCode <= -8000) {
			if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
				msg = AmountUtils.describeErrorCode(errCode);
			}
			return msg + "(" + errCode + ")";
		} else {
			// The listed codes keep the reader's own errInfo text as it is.
			switch (errCode) {
				case -8999:
				case 245:
				case 253:
				case 252:
				case 251:
				case 250:
				case 249:
				case 248:
				case 255:
				case -3:
				case -2:
				case -1:
					return msg + "(" + errCode + ")";
				// Code 254 uses the fallback resource string.
				case 254:
					msg = MyApplication.getResString(R.string.umsmpospi_fallback);
					break;
				// Every other code, including a failed parse, uses the caller's resource, for
				// example "<message>(2147483647)".
				default:
					msg = MyApplication.getResString(messageId);
					break;
			}

			return msg + "(" + errCode + ")";
		}
	}

	/**
	 * Shows the magnetic-stripe prompt and hides the contactless and top texts; the bottom text
	 * appears only when AppConfig allows it.
	 */
	private void showMcrOnly() {
		contactlessLayout.setVisibility(View.GONE);
		contactlessContentLayout.setVisibility(View.GONE);
		boxTopText.setVisibility(View.GONE);
		qpassCardTypeLayout.setVisibility(View.GONE);

		if (!AppConfig.isBoxBottomHidden)
			boxBottomText.setVisibility(View.VISIBLE);

		icSwipeLayout.setVisibility(View.VISIBLE);
		icSwipeContentLayout.setVisibility(View.VISIBLE);

		allCardTypesLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the contactless prompt and hides the all-card-types view; the chip swipe views keep
	 * their current visibility.
	 */
	private void showRfidLayout() { // 选择卡并且隐藏刷卡
		contactlessLayout.setVisibility(View.VISIBLE);
		contactlessContentLayout.setVisibility(View.VISIBLE);
		boxTopText.setVisibility(View.VISIBLE);
		qpassCardTypeLayout.setVisibility(View.VISIBLE);

		if (!AppConfig.isBoxBottomHidden)
			boxBottomText.setVisibility(View.VISIBLE);

		allCardTypesLayout.setVisibility(View.GONE);
	}

	/**
	 * Like showRfidLayout, but also hides the chip swipe views.
	 */
	private void showIcOnlyLayout() {
		contactlessLayout.setVisibility(View.VISIBLE);
		contactlessContentLayout.setVisibility(View.VISIBLE);
		boxTopText.setVisibility(View.VISIBLE);
		qpassCardTypeLayout.setVisibility(View.VISIBLE);

		if (!AppConfig.isBoxBottomHidden)
			boxBottomText.setVisibility(View.VISIBLE);

		icSwipeLayout.setVisibility(View.GONE);
		icSwipeContentLayout.setVisibility(View.GONE);

		allCardTypesLayout.setVisibility(View.GONE);
	}

	/**
	 * 解析"key:value|key:value"格式的IC卡标签
	 */
	private HashMap<String, String> parseRemarks(String remarks) {
		// Splits on "|" and then on ":"; for example "TC:AB12|X" gives {TC=AB12, X=""}. Only the
		// first two parts of a pair are kept, and a repeated key keeps its last value.
		if (remarks == null) {
			return new HashMap<String, String>();
		}
		HashMap<String, String> remarkMap = new HashMap<String, String>();
		String[] items = remarks.split("\\|");
		for (String item : items) {
			String[] pair = item.split(":");
			if (pair.length > 1) {
				remarkMap.put(pair[0], pair[1]);
			} else {
				remarkMap.put(pair[0], "");
			}
		}
		return remarkMap;
	}

	/**
	 * 保存IC卡标签，用于签购单
	 */
	private void saveIcRemarks(Hashtable<String, String> resultMap) {
		// Turns the reader's "mark" string into the remark list that the voucher reads through
		// MerchantHolder, replacing any earlier list.
		List<SignRemarkInfo> remarkList = new ArrayList<SignRemarkInfo>();
		AppLogger.info("umsActivity saveICRemarks " + resultMap.get("mark"));
		HashMap<String, String> remarkMap = parseRemarks(resultMap.get("mark"));
		// HashMap key order is used, so the list order does not follow the order in the mark
		// string.
		Iterator<String> iterator = remarkMap.keySet().iterator();
		while (iterator.hasNext()) {
			SignRemarkInfo info = new SignRemarkInfo();
			String key = iterator.next();
			String value = "";
			// Three reader tags are renamed: TC becomes ARQC, UNPR becomes UnprNo and CVR becomes
			// CVMR; a "Term Capa" key (any case) gets its id with the space removed.
			if ("TC".equals(key)) {
				info.id = "ARQC";
				info.name = "ARQC";
			} else if ("UNPR".equals(key)) {
				info.id = "UnprNo";
				info.name = "UnprNo";
			} else if ("CVR".equals(key)) {
				info.id = "CVMR";
				info.name = "CVMR";
			} else if ("Term Capa".equalsIgnoreCase(key)) {
				info.id = "Term Capa".replace(" ", "");
			} else {
				info.id = key;
				info.name = key;
			}
			// A literal "null" value is stored as an empty string.
			if (!"null".equals(remarkMap.get(key))) {
				value = remarkMap.get(key);
			}
			info.value = value;
			remarkList.add(info);
		}
		MerchantHolder.saveSignRemarks(remarkList);
	}

	/**
	 * One-shot handler for the relocation started by checkLocation: a fix continues to
	 * connectDevice and a blank result ends the page.
	 */
	class RelocationListener extends LocationReceiver {
		@Override
		public void onReceiveLocation(BDLocation location) {
			super.onReceiveLocation(location);
			DialogUtils.dismissLoading();
			AppLogger.debug("Location重新定位信息：" + LocationHolder.getLocation() + "，地址："
					+ LocationHolder.getAddress());

			try {

				// The location is read again from LocationHolder, not from the location passed in.
				if (StringUtils.isBlank(LocationHolder.getLocation())) {
					showMessage(MyApplication.getResString(R.string.umsmpospi_box_swipe_relocation_fail),
							getDialogListener());
					failWithStringRes(R.string.umsmpospi_box_swipe_relocation_fail);
				} else {
					startAnimations();// 重新启动box刷卡动画
					connectDevice();
				}

				// Sixty seconds later a plain LocationReceiver is registered once, and the timer
				// is cancelled inside its own task so it runs only once.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						LocationHolder.getInstance().addListener(new LocationReceiver());
						timer.cancel();
					}
				}, 60000);// 60秒后再次定位

			} catch (Exception e) {
				AppLogger.debug(e.getLocalizedMessage());
			}
		}
	}

	/**
	 * 返回结果并关闭页面
	 *
	 * @param bundle
	 */
	private void finishWithBundle(Bundle bundle) {
		// Single exit point that returns a bundle to the caller and closes the page.
		finishPage(bundle);
	}

	/**
	 * The back key is always consumed, so the page closes only through handleBack.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Always reports the back press as handled.
	 */
	@Override
	public boolean onBackPressed() {
		handleBack();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Returning from the location settings runs the location check again.
			case 0x9C:
				checkLocation();
				break;
		}
	}

	/**
	 * Keeps the first 6 and last 4 characters and stars the rest; for example "1234567890123456"
	 * gives "123456******3456". Values of 10 characters or fewer, empty values and null are
	 * returned unchanged.
	 */
	private String maskCardNo(String arg) {
		if (!"".equals(arg) && arg != null) {
			if (arg.length() <= 10) {
				return arg;
			}
			int len = arg.length() - 10;
			char[] chs = new char[len];
			for (int i = 0; i < len; i++) {
				chs[i] = '*';
			}

			arg = arg.substring(0, 6) + new String(chs) + arg.substring(arg.length() - 4);
		}
		return arg;
	}

	@Override
	public void onPowerDown() {

	}

	/**
	 * Returns false and ends the page when a location is required but the request has none;
	 * callers must stop sending when it returns false.
	 */
	private boolean checkLocationParam(BaseRequest req) {
		String isAllowLocNull = (String) SharedPrefHelper.getSharedValue(MyApplication.getAppContext(),
				MyApplication.getMerchantTermKey(), "-1");

		AppLogger.info("hasLocationInRequestParam：" + req.sourceLocation + " isAllowLocNull="
				+ isAllowLocNull);
		// All three conditions must hold: the global flag disallows a missing location, the
		// request's sourceLocation is blank, and the cached merchant value is "0".
		if (!AppConfig.allowLocNull
				&& (req.sourceLocation == null || "".equals(req.sourceLocation.trim()))
				&& "0".equals(isAllowLocNull)) {

			showMessage(MyApplication.getResString(R.string.umsmpospi_box_swipe_relocation_fail), getDialogListener());
			LocationHolder.getInstance().removeListener(new LocationReceiver());

			failWithStringRes(R.string.umsmpospi_noLocation);

			// The reader is detached after the page has been failed, as in the other exit paths.
			if (swipeDevice != null) {
				swipeDevice.resetUMSSwipe();
				swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
			}
			return false;
		}
		return true;
	}

	/**
	 * This and the following delegate callbacks are left empty: print, ICC power, APDU,
	 * application selection, AID/RID update, device info, PBOC start, firmware and offline-query
	 * events cause no action on this page.
	 */
	@Override
	public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result) {

	}

	@Override
	public void onReturnPowerOnIccResult(boolean success, String atr, String ksn, int atrLength) {

	}

	@Override
	public void onReturnPowerOffIccResult(boolean success) {

	}

	@Override
	public void onReturnApduResult(boolean success, String apdu, int apduLength) {

	}

	@Override
	public void onRequestSelectApplication(ArrayList<String> appList) {

	}

	@Override
	public void onReturnUpdateAIDResult(boolean success) {

	}

	@Override
	public void onReturnUpdateRIDResult(boolean success) {

	}

	@Override
	public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {

	}

	@Override
	public void onStartPboc() {

	}

	@Override
	public void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo upgradeInfo, String progress) {

	}

	@Override
	public void onReturnOfflineInquiry(Hashtable<String, Object> inquiryResult) {

	}

	@Override
	public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> transactionInfoMap) {

	}

	@Override
	public void onReturnGetOfflineTransactionsResult(int count, ArrayList<Hashtable<String, String>> transactions) {

	}

}
