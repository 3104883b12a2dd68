/*
 * Lets a user set a new login password: the submit button checks both fields, then posts the
 * mobile number with the confirmed password to the modify endpoint, and dataSuccess shows a
 * success dialog or the server's message. The mobile number arrives as a sticky EventBus
 * MessagesBean delivered to onEvent once the activity registers in onCreate, so it must be present
 * before submit. Back, whether from the title view or the hardware key, asks for confirmation
 * first. Both the confirm path and the success dialog close the screen with RESULT_OK.
 */
package com.pelrario.ac.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.pelrario.oc.BaseActivity
import com.pelrario.oc.R
import com.pelrario.oc.bean.MessagesBean
import com.pelrario.oc.util.DialogUtil
import com.pelrario.oc.util.JsonUtils

import kotlinx.android.synthetic.main.act_changepwd.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ChangePwdA : BaseActivity(), View.OnClickListener {
    /**
     * Mobile number set by onEvent; because it is lateinit, reading it in changePwd before any
     * MessagesBean has arrived throws.
     */
    private lateinit var num:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets a sticky MessagesBean that was already posted be handed to onEvent
        // on registration, filling num.
        EventBus.getDefault().register(this)
        setContentView(R.layout.act_changepwd)
        initId()
    }

    private fun initId() {
        tv_back.visibility =View.VISIBLE
        tv_back.setOnClickListener(this)
        ll_title.visibility = View.VISIBLE
        tv_title.text = "修改登录密码"
        iv_back.setOnClickListener(this)
        et_pwd
        et_confirmpwd
        bt_submit.setOnClickListener(this)
    }
    override fun dataSuccess(json: JSONObject?, tag: String?, page: String?) {
        when(tag){
            "https://oc.example/app/user/modifyPassword"->{
                val code = JsonUtils.getStr(json,"code")
                // Success is taken as a code string containing the character 0, as with "0"; any
                // other reply shows the server's msg as a toast.
                if(code.contains("0")){
                    showSucDialog()
                }else{
                    showToast(JsonUtils.getStr(json,"msg"))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_back ->{
                showBackDialog()
            }
            R.id.bt_submit ->{
                // Checks run in order: new password present, new password 6 to 12 characters,
                // confirmation present, confirmation 6 to 12, then equality. Only the first
                // failing check is toasted; for example, a 5-character new password stops with the
                // length message without looking at the confirmation.
                if(et_pwd.text.toString().isEmpty()){
                    showToast("请输入新密码")
                }else if(et_pwd.text.toString().length>=6&&et_pwd.text.toString().length<=12){
                    if(et_confirmpwd.text.toString().isEmpty()){
                        showToast("请输入确认新密码")
                    }else if(et_confirmpwd.text.toString().length>=6&&et_confirmpwd.text.toString().length<=12){
                        if(et_pwd.text.toString()!=et_confirmpwd.text.toString()){
                            showToast("两次输入的密码不一样")
                        }else{
                            changePwd()
                        }
                    }else{
                        showToast("确认密码只能6-12位")
                    }
                }else{
                    showToast("新密码只能6-12位")
                }
            }
            // tv_msg and tv_diss belong to the success dialog, which showSucDialog wires to this
            // listener; either tap returns RESULT_OK so the calling screen finishes too.
            R.id.tv_msg ->{
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.tv_diss ->{
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showBackDialog() {
        // Confirm closes the screen with RESULT_OK; cancel only dismisses the dialog through
        // DialogUtil and keeps the entered passwords.
        var view = DialogUtil.dialog1(this, R.layout.public_choicemsg)
        val tv_msg = view.findViewById(R.id.tv_msg) as TextView
        val tv_true = view.findViewById(R.id.tv_true) as TextView
        tv_true.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        val tv_cancle = view.findViewById(R.id.tv_cancle) as TextView
        tv_cancle.setOnClickListener {
            DialogUtil.dismiss()
        }
        tv_msg.text = "您是否要放弃修改密码?"
    }
    private fun showSucDialog(){
        var view = DialogUtil.dialog1(this, R.layout.public_msg)
        val tv_msg = view.findViewById(R.id.tv_msg) as TextView
        val tv_diss = view.findViewById(R.id.tv_diss) as TextView
        tv_msg.text = "您已成功修改密码"
        tv_msg.setOnClickListener(this)
        tv_diss.setOnClickListener(this)

    }
    /**
     * Sticky delivery means the event ForgetPwdA posts right after starting this activity still
     * reaches it, whichever happens first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: MessagesBean) {
        num = event.message
    }
    /**
     * Sends the confirmation field's text, which the submit checks have already proved equal to
     * the new password.
     */
    private fun changePwd(){
        val obj = JSONObject()
        obj.put("mobile",num)
        obj.put("password",et_confirmpwd.text.toString())
        requestNet("https://oc.example/app/user/modifyPassword", obj,"https://oc.example/app/user/modifyPassword","0",true,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
    /**监听物理返回或拦截器
     * 默认为false不拦截返回 如有需要改变则true
     * */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When onkeyDown consumes the key, the base handling is skipped, so back never closes the
        // screen directly.
        return onkeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
    fun onkeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed and turned into the confirm dialog; other keys fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog()
            return true
        } else {
            return false
        }
    }
}
