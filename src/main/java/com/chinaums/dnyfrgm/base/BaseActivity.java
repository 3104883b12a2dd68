/*
 * Hosts one page at a time in a FrameLayout and opens pages by name through PAGES, which maps each
 * name to a Fragment class created by reflection. Each opened page goes on the back stack under
 * its name, and the current BaseFragment gets the first chance at key and back presses. A call
 * ends through returnPayResult when a page is unknown, on back from the first page, or when a page
 * ends it.
 */
package com.chinaums.dnyfrgm.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.chinaums.dnyfrgm.fw.PageSwitchParam;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.DialogUtils;
import com.chinaums.mpos.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that shows one page (a Fragment) at a time, opened by page name. The pages the
 * plug-in has are registered here; a name without a page ends the call with a fail result.
 */
public class BaseActivity extends Activity {

	protected final String TAG = getClass().getSimpleName();

	/**
	 * Maps a page name to its Fragment class name; a name not listed here makes openPage end the
	 * call with a fail result.
	 */
	private static final Map<String, String> PAGES = new HashMap<String, String>();

	static {
		PAGES.put("page_swipe_card", "com.chinaums.mpos.activity.fragment.BoxSwipeFragment");
		PAGES.put("page_verify_elements", "com.chinaums.mpos.activity.fragment.VerifyElementsInputFragment");
		PAGES.put("page_electric_voucher", "com.chinaums.mpos.activity.fragment.ElectricVoucherFragment");
		PAGES.put("page_book_and_pay", "com.chinaums.mpos.activity.fragment.BookAndPayFragment");
		PAGES.put("page_mobile_pay", "com.chinaums.mpos.activity.fragment.MobilePayFragment");
		PAGES.put("page_posmpay_result", "com.chinaums.mpos.activity.fragment.MobilePayResultFragment");
		PAGES.put("page_query_order", "com.chinaums.mpos.activity.fragment.QueryOrderFragment");
		PAGES.put("page_refund", "com.chinaums.mpos.activity.fragment.RefundFragment");
		PAGES.put("page_device_setting", "com.chinaums.mpos.activity.fragment.DeviceSettingFragment");
		PAGES.put("page_get_device_info", "com.chinaums.mpos.activity.fragment.DeviceInfoFragment");
		PAGES.put("page_print_bill", "com.chinaums.mpos.activity.fragment.PrintBillFragment");
		PAGES.put("page_resupply_voucher", "com.chinaums.mpos.activity.fragment.ResupplyVoucherFragment");
		PAGES.put("page_pre_auth", "com.chinaums.mpos.activity.fragment.PreAuthFragment");
		PAGES.put("page_pre_auth_complete", "com.chinaums.mpos.activity.fragment.PreAuthCompleteFragment");
		PAGES.put("page_query_balance", "com.chinaums.mpos.activity.fragment.QueryBalanceFragment");
		PAGES.put("page_mobile_pay_revocation", "com.chinaums.mpos.activity.fragment.MobilePayRevocationFragment");
		PAGES.put("page_book_order", "com.chinaums.mpos.activity.fragment.PlaceOrderFragment");
		PAGES.put("page_check_version_update", "com.chinaums.mpos.activity.fragment.CheckVersionFragment");
	}

	private FrameLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new FrameLayout(this);
		// The container needs an id so that fragment transactions and findFragmentById can target
		// it.
		container.setId(android.R.id.content + 1);
		setContentView(container);
	}

	/**
	 * The pages draw no header of their own; the title goes to the window.
	 */
	public void showHeadOrNot(boolean show, String title) {
		if (show) {
			setTitle(title);
		}
	}

	public Fragment openPage(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
		return openPage(new PageSwitchParam(pageName, bundle, animType));
	}

	public Fragment openPage(PageSwitchParam param) {
		String className = PAGES.get(param.pageName);
		Fragment fragment;
		try {
			// An unlisted name gives a null class name and Class.forName throws, as it does for a
			// missing class. A failed newInstance throws too, and the catch turns all of these
			// into a fail result naming the page, then returns null.
			fragment = (Fragment) Class.forName(className).newInstance();
		} catch (Exception e) {
			Bundle result = new Bundle();
			result.putString("resultStatus", "fail");
			result.putString("resultInfo", "暂不支持该功能(" + param.pageName + ")");
			returnPayResult(result);
			return null;
		}
		fragment.setArguments(param.bundle == null ? new Bundle() : param.bundle);
		FragmentManager fm = getFragmentManager();
		// With addToBackStack false the top entry is popped before the new page is added, so the
		// stack depth stays the same: a depth of 2 stays 2. With an empty stack nothing is popped.
		if (!param.addToBackStack && fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
		// The page is always added to the back stack under its name, and commitAllowingStateLoss
		// lets the switch happen even after the activity state was saved.
		fm.beginTransaction().replace(container.getId(), fragment, param.pageName).addToBackStack(param.pageName)
				.commitAllowingStateLoss();
		return fragment;
	}

	/**
	 * Back from the first page ends the call as cancelled.
	 */
	public void popPage() {
		FragmentManager fm = getFragmentManager();
		// Example: after the first openPage the count is 1, so back ends the call with
		// resultStatus cancel; after a second page the count is 2 and back shows the first page
		// again.
		if (fm.getBackStackEntryCount() > 1) {
			fm.popBackStack();
		} else {
			Bundle result = new Bundle();
			result.putString("resultStatus", "cancel");
			returnPayResult(result);
		}
	}

	public DialogInterface.OnDismissListener getLoadingOwner() {
		return null;
	}

	public void showLoading(String message, boolean cancelable, DialogInterface.OnDismissListener owner) {
		DialogUtils.showLoadDialog(this, message, cancelable);
	}

	public void returnPayResult(Bundle bundle) {
		// The loading dialog is dismissed before the result is passed on.
		DialogUtils.dismissDialog();
		MyApplication.returnResult(bundle, this);
	}

	private BaseFragment currentPage() {
		Fragment fragment = getFragmentManager().findFragmentById(container.getId());
		// Null when no fragment is shown or the shown one is not a BaseFragment.
		return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseFragment page = currentPage();
		// A page that returns true consumes the key; otherwise the activity handles it as usual.
		if (page != null && page.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		BaseFragment page = currentPage();
		// Without a BaseFragment page, or when the page declines, back goes to popPage instead of
		// the default activity handling.
		if (page == null || !page.onBackPressed()) {
			popPage();
		}
	}
}
