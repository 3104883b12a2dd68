/*
 * Runs the first step of password recovery. tv_sendsms checks the phone number and requests a
 * verification code, and the reply starts a countdown on that view; bt_next then sends the phone
 * and code for validation. A "0" code in the validation reply opens ChangePwdA for a result and
 * posts the phone number as a sticky MessagesBean for it to pick up. When ChangePwdA returns
 * RESULT_OK this screen finishes too, so both steps close together; the back view finishes only
 * this screen.
 */
package com.pelrario.ac.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrario.oc.BaseActivity
import com.pelrario.oc.R
import com.pelrario.oc.bean.MessagesBean
import com.pelrario.oc.util.CountDownUtil
import com.pelrario.oc.util.JsonUtils
import com.pelrario.oc.util.RegexUtils

import kotlinx.android.synthetic.main.act_findpwd.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

open class ForgetPwdA : BaseActivity(), View.OnClickListener {
    /**
     * Request code for ChangePwdA, matched again in onActivityResult.
     */
    private val CHAGEPWD = 999
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_findpwd)
        initId()
    }

    private fun initId() {
        // These local lookups only attach listeners and set the title; the other methods reach the
        // same views through the synthetic act_findpwd properties.
        val et_phone = findViewById<EditText>(R.id.et_phone)
        val et_verify = findViewById<EditText>(R.id.et_verify)
        val tv_sendsms = findViewById<TextView>(R.id.tv_sendsms)
        tv_sendsms.setOnClickListener(this)
        val bt_next = findViewById<Button>(R.id.bt_next)
        bt_next.setOnClickListener(this)
        val tv_back = findViewById<TextView>(R.id.tv_back)
        tv_back.visibility = View.VISIBLE
        tv_back.setOnClickListener(this)
        val ll_title = findViewById<LinearLayout>(R.id.ll_title)
        ll_title.visibility = View.VISIBLE
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text="找回密码"
    }

    override fun dataSuccess(json: JSONObject?, tag: String?, page: String?) {
        when (tag) {
            "https://oc.example/app/user/getVerifyCode" -> {
                // Reaching this branch starts the countdown on tv_sendsms with the two colours
                // from resources, without reading the reply's code.
                CountDownUtil.timer(
                    6000L,
                    tv_sendsms,
                    ContextCompat.getColor(this, R.color.text_radiusbg),
                    ContextCompat.getColor(this, R.color.gray)
                )
            }
            "https://oc.example/app//user/validateVerifyCode" -> {
                var code = JsonUtils.getStr(json, "code")
                // Unlike ChangePwdA, the code must equal "0" exactly. The activity is started
                // before the post, which works because the sticky event is kept and handed over
                // when ChangePwdA registers.
                if (code == "0") {
                    startBaseActivityForResult(ChangePwdA::class.java, CHAGEPWD)
                    EventBus.getDefault().postSticky(MessagesBean(et_phone.text.toString()))
                } else {
                    showToast(JsonUtils.getStr(json, "msg"))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_next -> {
                // Only the code field is checked for emptiness here; the phone field is sent as
                // typed, and the server's reply decides whether the pair is valid.
                if (et_verify.text.toString().isEmpty()) {
                    showToast("请输入验证码")
                } else {
                    changePwd()
                }

            }
            R.id.tv_sendsms -> {
                // Emptiness is tested before format so the user sees the more specific message;
                // only a number that passes RegexUtils.isMobileNO is sent.
                if (et_phone.text.toString().isEmpty()) {
                    showToast("请输入手机号")
                } else if (!RegexUtils.isMobileNO(et_phone.text.toString())) {
                    showToast("手机号格式不正确")
                } else {
                    sendMsg()
                }
            }
            R.id.tv_back -> {
                finish()
            }
        }
    }

    private fun changePwd() {
        val obj = JSONObject()
        obj.put("mobile", et_phone.text.toString())
        // The same type value "2" is sent with both the send request and the validate request.
        obj.put("type", "2")
        obj.put("verifyCode", et_verify.text.toString())
        requestNet("https://oc.example/app//user/validateVerifyCode", obj, "https://oc.example/app//user/validateVerifyCode", "0", true, false)
    }

    private fun sendMsg() {
        val obj = JSONObject()
        obj.put("mobile", et_phone.text.toString())
        obj.put("type", "2")
        requestNet("https://oc.example/app/user/getVerifyCode", obj, "https://oc.example/app/user/getVerifyCode", "0", true, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves this screen open so the user can try again.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CHAGEPWD -> {
                    finish()
                }
            }

        }
    }
}
