/*
 * Base page for terminal jobs that need no card: onActivityCreated takes the current driver,
 * installs a delegate that forwards the reader's connect, error, device-info and print answers to
 * abstract or overridable hooks, then starts the connection. Subclasses act in onConnected, using
 * the device field, and must end the call in onFailed; the delegate is swapped out when the view
 * goes away.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.DriverManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC4U;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;

import java.util.Hashtable;

/**
 * A page that works the terminal without a card: it connects the reader and then does its job in
 * onConnected; answers from the reader come to the page's own delegate.
 */
public abstract class DeviceFragment extends BaseFragment {

	/**
	 * Set in onActivityCreated from the current driver info; subclasses send their commands
	 * through it once onConnected fires.
	 */
	protected UMSSwipeICC4U device;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(inflater.getContext());
		text.setText(R.string.umsmpospi_machineConnecting);
		return text;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Getting the info also starts the driver when a context has been given.
		DriverInfo info = DriverManager.getCurrentDriverInfo();
		device = info.driver;
		// Without a driver id or driver, the page fails at once and never connects.
		if (info.driverId < 0 || device == null) {
			onFailed(MyApplication.getResString(R.string.umsmpospi_selectMachineType));
			return;
		}
		device.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext) {
			@Override
			public void onDeviceConnected() {
				onConnected();
			}

			@Override
			public void onError(UMSSwipeBasic.ErrorCode errorCode, String info) {
				// Only the first line of the reader's error text is shown to the caller.
				onFailed(MyApplication.firstLine(info));
			}

			@Override
			public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
				onDeviceInfo(deviceInfo);
			}

			@Override
			public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result) {
				onPrinted(result);
			}
		});
		// The outcome arrives asynchronously through the delegate's onDeviceConnected or onError.
		device.startBluetooth(info.driverName, info.driverIdentifier);
	}

	protected abstract void onConnected();

	protected abstract void onFailed(String message);

	/**
	 * No-op by default; only pages that request device info override it.
	 */
	protected void onDeviceInfo(Hashtable<String, String> deviceInfo) {
	}

	protected void onPrinted(UMSSwipeBasic.PrintInfoResult result) {
	}

	@Override
	public void onDestroyView() {
		if (device != null) {
			// A plain adapter replaces this page's delegate, so answers arriving after the view is
			// gone no longer reach its hooks.
			device.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(driverContext));
		}
		super.onDestroyView();
	}
}
