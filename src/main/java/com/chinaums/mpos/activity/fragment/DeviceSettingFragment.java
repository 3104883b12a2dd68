package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;

/**
 * Page "page_device_setting" (1007, or from the swipe page when no reader answers): connects the
 * terminal's reader. Opened by a caller ("deviceConnect") it returns the outcome; opened from the
 * swipe page ("plugin") it goes back there once connected.
 */
public class DeviceSettingFragment extends DeviceFragment {

	@Override
	protected void onConnected() {
		if ("plugin".equals(args.getString("PLUGIN_TYPE"))) {
			getActivity().onBackPressed();
			return;
		}
		Bundle result = new Bundle();
		result.putString("resultStatus", "success");
		result.putString("resultInfo", "设备连接成功");
		finishPage(result);
	}

	@Override
	protected void onFailed(String message) {
		Bundle result = new Bundle();
		result.putString("resultStatus", "fail");
		result.putString("resultInfo", message);
		finishPage(result);
	}
}
