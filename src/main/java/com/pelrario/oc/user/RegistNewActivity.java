/*
 * Runs phone-number registration. The number is checked, then a slide-captcha popup must be passed
 * before an SMS code is requested, and the entered code is validated before moving on to Regist2A.
 * Clicks arrive at onClick, and network replies come back through dataSuccess, where the case
 * label tells which request answered. The countdown timer and the popup reference are shared
 * between the captcha flow and the reply handling. onActivityResult closes this screen when
 * Regist2A reports success.
 */
package com.pelrario.oc.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.custom.RxSwipeCaptcha;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.MD5Encoder;
import com.pelrario.oc.util.RegexUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistNewActivity extends BaseActivity {


    @InjectView(R.id.ll)
    RelativeLayout ll;
    @InjectView(R.id.et_user_name)
    EditText etUserName;
    @InjectView(R.id.send_verifycode)
    TextView send_verifycode;
    @InjectView(R.id.et_pass_word)
    EditText etPassWord;
    /**
     * Kept so dataSuccess can dismiss the captcha popup once the code request succeeds; it stays
     * null until showDown runs.
     */
    MyPopWindows myPopWindowFilter;
    /**
     * Only one countdown lives at a time: it is cancelled before being replaced and when the
     * activity is destroyed, so no tick writes to the views of a destroyed screen.
     */
    private CountDownTimer countDownTimer;

    /**
     * Request code for Regist2A; onActivityResult finishes this screen only for this value
     * together with RESULT_OK.
     */
    public int REGISTCODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_new);
        // Fields marked with InjectView are filled here, so they are still null before this call.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Builds and shows the captcha popup centred over ll. Glide loads the drawable, then the image
     * is set and a puzzle is created. Dragging the seek bar moves the piece, and releasing it
     * triggers matching. Success disables the bar and requests the SMS code with the final drag
     * offset; failure rebuilds the puzzle and resets the bar to 0.
     */
    private void showDown() {
        myPopWindowFilter = new MyPopAbstracts() {
            @Override
            protected void setMapSettingViewWidget(View mBasePopUpWindow) {
                Button mChange = (Button) mBasePopUpWindow.findViewById(R.id.btnChange);
                RxSwipeCaptcha mRxSwipeCaptcha = (RxSwipeCaptcha) mBasePopUpWindow.findViewById(R.id.swipeCaptchaView);
                SeekBar mSeekBar = (SeekBar) mBasePopUpWindow.findViewById(R.id.dragBar);
                mChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refresh button draws a new puzzle and re-enables the bar at 0 so a
                        // fresh drag can start.
                        mRxSwipeCaptcha.createCaptcha();
                        mSeekBar.setEnabled(true);
                        mSeekBar.setProgress(0);
                    }
                });
                mRxSwipeCaptcha.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
                    @Override
                    public void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                        RegistNewActivity.this.showToast("验证通过！");
                        mSeekBar.setEnabled(false);
                        // The offset is read from the captcha view after the match, so the request
                        // carries the position that passed.
                        RegistNewActivity.this.getVerifyCode(rxSwipeCaptcha.mDragerOffset);
                    }

                    @Override
                    public void matchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                        Log.d("zxt", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                        RegistNewActivity.this.showToast("验证失败:拖动滑块将悬浮头像正确拼合！");
                        rxSwipeCaptcha.resetCaptcha();
                        mRxSwipeCaptcha.createCaptcha();
                        mSeekBar.setEnabled(true);
                        mSeekBar.setProgress(0);
                    }
                });
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        mRxSwipeCaptcha.setCurrentSwipeValue(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // The bar's maximum follows the captcha's own maximum, so progress values
                        // map directly onto swipe values.
                        mSeekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                        // Matching happens only when the finger is lifted, not on each progress
                        // change.
                        mRxSwipeCaptcha.matchCaptcha();
                    }
                });

                SimpleTarget captchaTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The puzzle is created only after the bitmap arrives, because Glide
                        // delivers it asynchronously.
                        mRxSwipeCaptcha.setImageBitmap(resource);
                        mRxSwipeCaptcha.createCaptcha();
                    }
                };
                Glide.with(RegistNewActivity.this)
                        .load(R.drawable.douyu)
                        .asBitmap()
                        .into(captchaTarget);
            }

            @Override
            protected int layout() {
                return R.layout.pop_new_regist1_activity;
            }
        }.popupWindowBuilder(this, false).create().showAtLocation(ll, Gravity.CENTER
                , ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    // Requests an SMS code after the slide captcha has been passed
    private void getVerifyCode(int dragerOffset) {
        // For offset 37, dragerOffset * 10000 is computed first (370000) and then appended, so the
        // hashed text is the number, then "1", then "370000". The type "1" is sent both here and
        // in the code check from onClick.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", etUserName.getText().toString());
            jsonObject.put("type", "1");
            jsonObject.put("intValue", dragerOffset);
            jsonObject.put("sign", MD5Encoder.encode(etUserName.getText().toString() + "1" + dragerOffset * 10000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag "slideValidateMobile" is the same string as the first case label in dataSuccess.
        requestNet("https://service.example/app/user/slideValidateMobile", jsonObject, "slideValidateMobile", "0", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject jsonObject, String url, String pageNo) {
        super.dataSuccess(jsonObject, url, pageNo);
        switch (url) {
            case "slideValidateMobile":
                Log.i("", jsonObject.toString());
                // The reply is parsed as a BaseResult, and code "0" is taken as the SMS having
                // been sent.
                BaseResult result = new Gson().fromJson(jsonObject.toString(), new TypeToken<BaseResult>() {
                }.getType());
                if (result != null && result.getCode().equals("0")) {
                    if (countDownTimer != null) countDownTimer.cancel();
                    // A 60 s countdown ticks once a second. At 42000 ms left the text shows 42 and
                    // the view stays disabled, and onFinish restores white text and enables it for
                    // a resend.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                send_verifycode.setText("(" + millisUntilFinished / 1000 + "秒后重新获取)");
                                send_verifycode.setTextColor(Color.GRAY);
                                send_verifycode.setEnabled(false);
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onFinish() {
                            try {
                                send_verifycode.setTextColor(Color.WHITE);
                                send_verifycode.setText("重新发送");
                                send_verifycode.setEnabled(true);
                            } catch (Exception e) {
                            }
                        }
                    }.start();
                    if (myPopWindowFilter != null)
                        myPopWindowFilter.dissmiss();

                } else {
                    showToast(result.getMsg());
                }
                break;
            // This label equals the full URL that onClick passes as the tag, unlike the short tag
            // used for the captcha request.
            case "https://service.example/app//user/validateVerifyCode":
                String msg = JsonUtils.getStr(jsonObject, "msg");
                // Success is detected by a substring of msg rather than by a code field.
                if (msg.contains("成功")) {
                    Intent intent = new Intent();
                    intent.setClass(getBaseContext(), Regist2A.class);
                    intent.putExtra("etUserName", etUserName.getText().toString());
                    startActivityForResult(intent, REGISTCODE);
                    // The number goes to Regist2A as an intent extra and is also posted as a
                    // sticky event, so a subscriber registered later still receives it.
                    EventBus.getDefault().postSticky(new MessagesBean(etUserName.getText().toString()));
                }
                break;
        }
    }

    @OnClick({R.id.tv_loging_now, R.id.btn_login, R.id.send_verifycode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verifycode:
                getCode();
                break;
            case R.id.btn_login:
                // The checks run in order: empty number, bad format, then empty code; only the
                // first failing check shows a toast. etPassWord holds the SMS code here and is
                // sent as verifyCode.
                if (etUserName.getText().toString().isEmpty()) {
                    showToast("请输入手机号码");
                } else if (!RegexUtils.isMobileNO(etUserName.getText().toString())) {
                    showToast("手机号格式不正确");
                } else if (etPassWord.getText().toString().isEmpty()) {
                    showToast("请输入验证码");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mobile", etUserName.getText().toString());
                        jsonObject.put("type", "1");
                        jsonObject.put("verifyCode", etPassWord.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    requestNet("https://service.example/app//user/validateVerifyCode", jsonObject,
                            "https://service.example/app//user/validateVerifyCode", "0", true, false);
                }
                break;
            // tv_loging_now just closes this screen.
            case R.id.tv_loging_now:
                finish();
                break;
        }
    }

    /**
     * Unlike btn_login, this emptiness test trims spaces first. The popup opens only for a number
     * that passes RegexUtils.isMobileNO.
     */
    private void getCode() {
        if (etUserName.getText().toString().trim().length() > 0) {
            boolean isValidMobile = RegexUtils.isMobileNO(etUserName.getText().toString());
            if (isValidMobile) {
                showDown();
            } else {
                showToast("请输入正确的手机号");
            }
        } else {
            showToast("请输入手机号");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of Regist2A with RESULT_CANCELED, leaves this
        // screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REGISTCODE) {
                finish();
            }
        }
    }
}
