/*
 * Runs a QR scanner screen that sends the decoded text back over RxBus. ZXingView reports to this
 * activity as its QRCodeView.Delegate. The camera and spotting start in onStart and stop in
 * onStop. A non-empty result is posted to RxBus as a String and the screen closes, while an empty
 * one restarts scanning. The flashlight button toggles the torch, and preview_out closes the
 * screen.
 */
package com.pelrario.oc.new_2_1.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.rxbus2.RxBus;

public class NQrCaptureActivity extends BaseActivity implements QRCodeView.Delegate{
    @InjectView(R.id.zxingview)
    ZXingView zxingview;
    @InjectView(R.id.flashlight)
    ImageView flashlight;

    /**
     * Tracks whether the torch is on, so the flashlight button knows which way to toggle and which
     * selected state to show.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_qr_capture_activity);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        zxingview.setDelegate(this);
        setTitleName("二维码扫描");
    }
    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }
    @Override
    protected void onStop() {
        // The camera is released here and reopened in onStart, so it is held only while the screen
        // is visible.
        zxingview.stopCamera();
        zxingview.closeFlashlight();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting is restarted whenever any activity result returns here.
        zxingview.startSpotAndShowRect();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The camera and spotting are stopped first. The else branch restarts both when the result
        // is null or empty.
        zxingview.stopCamera();
        zxingview.stopSpotAndHiddenRect();
        if (!StringUtils.isEmpty(result)){
            // The result is posted as a String, which is the type that orderRichScan in
            // NBaseX5WebActivity waits for.
            RxBus.getDefault().post(result);
            finish();
        }else {
            zxingview.startCamera();
            zxingview.startSpotAndShowRect();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    private void vibrate() {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
    }

    @OnClick({R.id.flashlight, R.id.preview_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashlight:
                // The toggle runs only when RepeatClickUtils.repeatClick() returns true. Otherwise
                // the tap is ignored.
                if (RepeatClickUtils.repeatClick()){
                    if (isOpen) {
                        zxingview.closeFlashlight();
                        flashlight.setSelected(false);
                        isOpen = false;
                    } else {
                        zxingview.openFlashlight();
                        flashlight.setSelected(true);
                        isOpen = true;
                    }
                }

                break;
            case R.id.preview_out:
                finish();
                break;
            default:
                break;
        }
    }
}
