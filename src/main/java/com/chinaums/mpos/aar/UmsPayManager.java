package com.chinaums.mpos.aar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.mpos.AppInitializer;
import com.chinaums.mpos.CallResultListener;
import com.chinaums.mpos.DeviceIdUtil;
import com.chinaums.mpos.DriverManager;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.RequestValidator;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.app.MyApplication;

/**
 * The plug-in's entry for a calling app: checks the request, then opens UmsMposActivity on the
 * function code of its functionType; the result comes back through the listener.
 */
public class UmsPayManager {

	private static final UmsPayManager instance = new UmsPayManager();

	public static UmsPayManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		if (context == null) {
			return;
		}
		MyApplication.initContext(context);
		AppInitializer.getInstance().init(MyApplication.getAppContext());
		MyApplication.configureLogging();
		// As the plug-in's own start does: the driver binds the terminal service ahead of use.
		if (DeviceIdUtil.isInitialized(MyApplication.getAppContext(), false)) {
			DriverManager.startDriver();
		}
	}

	public void umspay(Context context, Bundle request, final IUmsPayListener listener) {
		init(context);
		Bundle check = new Bundle();
		int functionCode = RequestValidator.getFunctionCode(request.getString("functionType"));
		if (!RequestValidator.validate(request, check)) {
			listener.onReturnResult(
					PayBundleHelper.setFailStatusByCode(new Bundle(), functionCode, check.getString("checkResultInfo")));
			return;
		}
		request.putInt("functioncode", functionCode);
		MyApplication.setCallResultListener(new CallResultListener() {
			@Override
			public void onCallResult(Bundle bundle) {
				listener.onReturnResult(bundle);
			}
		});
		Intent intent = new Intent(context, UmsMposActivity.class);
		intent.putExtra(UmsMposActivity.EXTRA_ARGS, request);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
