package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.AppVersionUtil;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;

/**
 * Page "page_check_version_update" (1006): answers the version name of the app that hosts the
 * plug-in as appVersion; no server names an update, so nothing is fetched.
 */
public class CheckVersionFragment extends BaseFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle result = new Bundle();
		try {
			result.putString("appVersion", AppVersionUtil.getVersionName());
		} catch (Exception e) {
			finishPage(PayBundleHelper.setFailStatusByCode(result, 1006, e.getMessage()));
			return;
		}
		result.putString("resultStatus", "success");
		result.putString("resultInfo", MyApplication.getResString(R.string.umsmpospi_success));
		finishPage(result);
	}
}
