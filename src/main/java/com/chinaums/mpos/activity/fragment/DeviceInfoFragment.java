/*
 * Once the reader connects, requests its device info and ends the call with deviceId and sn, or
 * fails with a message.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;

import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;

import java.util.Hashtable;

/**
 * Page "page_get_device_info" (1009): reads the terminal's id (deviceId) and serial number.
 */
public class DeviceInfoFragment extends DeviceFragment {

	@Override
	protected void onConnected() {
		// The answer comes back through the delegate into onDeviceInfo.
		device.getDeviceInfo();
	}

	@Override
	protected void onDeviceInfo(Hashtable<String, String> deviceInfo) {
		// A null map means the reader returned no info, so the call ends failed with the
		// device-error text.
		if (deviceInfo == null) {
			onFailed(MyApplication.getResString(R.string.umsmpospi_deviceError));
			return;
		}
		Bundle result = new Bundle();
		result.putString("resultStatus", "success");
		result.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_success));
		// A key missing from the map puts a null extra rather than failing.
		result.putString("deviceId", deviceInfo.get("deviceId"));
		result.putString("sn", deviceInfo.get("sn"));
		finishPage(result);
	}

	@Override
	protected void onFailed(String message) {
		// A failure result carries only the status and the message.
		Bundle result = new Bundle();
		result.putString("resultStatus", "fail");
		result.putString("resultInfo", message);
		finishPage(result);
	}
}
