package com.chinaums.mpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Scans the customer's payment code for a scan-code pay. Started for UmsMposActivity.CAPTURE_RESULT
 * with the TransactionInfo; answers RESULT_OK with the code as "CAPTURERESULT" (and the
 * TransactionInfo back), or RESULT_CANCELED on Back.
 */
public class CaptureActivity extends Activity implements QRCodeView.Delegate {

	private ZXingView zxingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		zxingView = new ZXingView(this, null);
		zxingView.setDelegate(this);
		setContentView(zxingView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		zxingView.startCamera();
		zxingView.startSpotAndShowRect();
	}

	@Override
	protected void onStop() {
		zxingView.stopCamera();
		super.onStop();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		Intent data = new Intent();
		data.putExtra("CAPTURERESULT", result);
		data.putExtra("TransactionInfo", (Parcelable) getIntent().getParcelableExtra("TransactionInfo"));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onCameraAmbientBrightnessChanged(boolean isDark) {
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
