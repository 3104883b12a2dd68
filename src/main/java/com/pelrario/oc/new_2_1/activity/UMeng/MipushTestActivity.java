/*
 * Shows a pushed message opened from a notification and, for payment messages, lets the user
 * confirm the payment. onCreate prepares a progress dialog that cannot be cancelled, looks up the
 * views, and fills the title and body from the launching intent's extras. The confirm button
 * disables itself, then closes the screen when type is "1", or posts paymentId to the
 * payment-confirm endpoint through Volley when type is "2". The response and error handlers
 * re-enable the button and dismiss the dialog. onCreate and finish each override the transition
 * animation.
 */
package com.pelrario.oc.new_2_1.activity.UMeng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.util.CustomProgressDialog;
import com.pelrario.oc.util.SessionJsonObjectRequest;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity implements View.OnClickListener {
    private static String TAG = MipushTestActivity.class.getName();
    private ImageView iv_back;
    private TextView tv_messageDetails;
    private TextView tv_messageTitle;
    private Button bt_confirm;
    /**
     * Holds the launching intent. In the expired-login branch it is reassigned to the login
     * intent.
     */
    private Intent intent;
    private String title;
    private String message;
    private String type;
    /**
     * Shown by confirmPush and dismissed on every response and error path.
     */
    private CustomProgressDialog cpd;
    private String paymentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushmsghandle);
        overridePendingTransition(R.anim.n_zoom_in, R.anim.n_zoom_out);
        // cpd is null on a new instance, so the dialog is always built here. Back and outside
        // touches cannot cancel it, so it stays until a handler dismisses it.
        if (cpd == null) {
            cpd = new CustomProgressDialog(this, "正在加载中...", R.drawable.frame_anim);
            cpd.setCancelable(false);
            cpd.setCanceledOnTouchOutside(false);
        }
        // initView must run first, because initData writes into the text views it looks up.
        initView();
        initData();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Only logs the body extra after the base handling. Nothing on screen changes.
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
    }

    private void initData() {
        //推送的内容
        intent = getIntent();
        // A missing extra comes back as null, and setText(null) then shows empty text.
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
        type = intent.getStringExtra("type");
        paymentId = intent.getStringExtra("paymentId");
        tv_messageDetails.setText(message);
        tv_messageTitle.setText(title);
    }

    private void initView() {
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_messageDetails = (TextView) this.findViewById(R.id.tv_messageDetails);
        tv_messageTitle = (TextView) this.findViewById(R.id.tv_messageTitle);
        bt_confirm = (Button) this.findViewById(R.id.bt_confirm);
        iv_back.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.n_zoom_in1, R.anim.n_zoom_out1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //退出
                finish();
                break;
            case R.id.bt_confirm:

                // The button is disabled before the type check so repeated taps cannot start a
                // second request. Type "1" re-enables it and closes the screen.
                bt_confirm.setEnabled(false);
                //确定
                if (type != null && !type.isEmpty()) {
                    if ("1".equals(type)) {
                        bt_confirm.setEnabled(true);
                        finish();
                    } else if ("2".equals(type)) {
                        try {
                            // confirmPush declares Exception, and anything thrown while building
                            // or queuing the request is only printed here.
                            confirmPush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                break;
        }
    }

    private void confirmPush() throws Exception {
        cpd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            if (paymentId == null || paymentId.isEmpty()) {
                jsonObject.put("", "");
            } else {
                // paymentId comes from the launching intent's extras.
                jsonObject.put("paymentId", paymentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POSTs the body, and the listener receives the parsed JSON reply.
        SessionJsonObjectRequest jsonObjectRequest = new SessionJsonObjectRequest(Request.Method.POST, "https://oc.example/app/fb/paymentConfirm", jsonObject, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                Log.d("debug", "response =" + response.toString());
                try {
                    // If "code" or "msg" is missing, getString throws before any branch runs. The
                    // exception is caught here, where the button is re-enabled and the dialog is
                    // dismissed.
                    String code = response.getString("code");
                    String msg = response.getString("msg");
                    // Code "0" means success: a toast, then the screen closes. Code "46000" opens
                    // the login screen without finishing this one. Any other code shows the
                    // server's msg.
                    if ("0".equals(code)) {
                        bt_confirm.setEnabled(true);
                        cpd.dismiss();
                        Toast.makeText(MipushTestActivity.this, "您的汇缴已扣款成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if ("46000".equals(code)) {
                        bt_confirm.setEnabled(true);
                        cpd.dismiss();
                        Toast.makeText(MipushTestActivity.this, "登录过期，请重新登录!", Toast.LENGTH_SHORT).show();
                        intent = new Intent(MipushTestActivity.this, LoginNewActivity.class);
                        startActivity(intent);
                    } else {
                        bt_confirm.setEnabled(true);
                        cpd.dismiss();
                        Toast.makeText(MipushTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    bt_confirm.setEnabled(true);
                    cpd.dismiss();
                    e.printStackTrace();
                    Log.d("exciption", "exciption =" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bt_confirm.setEnabled(true);
                cpd.dismiss();
                Toast.makeText(MipushTestActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
                Log.d("debug", "error = " + error.toString());
            }
        });
        // 10,000 ms timeout, one retry, backoff multiplier 1.0, so the retry also waits 10 s. If
        // both attempts time out, the error handler runs after about 20 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0F));
        jsonObjectRequest.setTag("confirmPushRequest"); //设置请求的Tag标签, 可以根据tag取消请求
        // Adding the request to the app-wide queue starts it. confirmPush returns without waiting,
        // and the result arrives through the listeners above.
        MyApplication.getHttpQueues().add(jsonObjectRequest);
    }
}
