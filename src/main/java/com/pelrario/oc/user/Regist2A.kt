/*
 * Runs the second registration step. It collects a login name and a password, checks them on the
 * device, and submits them along with the mobile number passed in by the previous screen. On
 * creation it fetches a list of protocol documents and builds a tappable agreement line from them.
 * Replies arrive in dataSuccess, routed by tag. A successful registration opens a dialog; tapping
 * it sets RESULT_OK, posts the login name over EventBus and closes the screen.
 */
package com.pelrario.oc.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.pelrario.oc.BaseActivity
import com.pelrario.oc.R
import com.pelrario.oc.bean.BaseResult2
import com.pelrario.oc.bean.MessagesBean
import com.pelrario.oc.custom.LoginMaterialCheckBox
import com.pelrario.oc.util.DialogUtil

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.act_regist_2.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class Regist2A : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "etUserName" intent extra in initId and sent as "mobile" by regist, so initId
     * must run before any registration request.
     */
    private lateinit var num: String
    /**
     * Sent unchanged as "type" in the register request; nothing shown here reassigns it.
     */
    private var type = "2"
    /**
     * Stays true unless the protocol reply has code "0" and an empty or null data list. While it
     * is true, onClick requires the agreement checkbox to be ticked.
     */
    private var haveXy = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_regist_2)
        initId()
    }

    private fun initId() {
        val etUserName = findViewById<View>(R.id.et_userName) as EditText
        val etPassWard = findViewById<View>(R.id.et_passWard) as EditText
        val etConfirmpassWard = findViewById<View>(R.id.et_confirmpassWard) as EditText
        val agreement = findViewById<View>(R.id.agreement) as LinearLayout
        val loginCheckBox = findViewById<View>(R.id.checkBox) as LoginMaterialCheckBox
        val tvA = findViewById<View>(R.id.tv_a) as TextView
        findViewById<Button>(R.id.bt_regist).setOnClickListener(this)
        num = intent.getStringExtra("etUserName")
        // The agreement box starts ticked, so the user only has to untick it to refuse.
        checkBox.isChecked = true
        // The reply comes back through dataSuccess under the tag "getProtocolByType".
        getProtocolByType()
    }

    fun getProtocolByType() {
        val params = JSONObject()

        try {
            params.put("type","0")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The third argument is the tag that dataSuccess switches on.
        requestNet("https://api.example/app/fb/getProtocolByType", params, "getProtocolByType", "0", true, true)
    }

    /**
     * Returns true if any single character of str is in the class, which holds ASCII and
     * full-width punctuation; find scans the whole string, so one match anywhere is enough.
     */
    private fun compileExChar(str: String): Boolean {

        var found = false
        val regex = "[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
        val p = Pattern.compile(regex)
        val m = p.matcher(str)
        if (m.find()) {
            found = true
        }
        return found
    }

    /**
     * Returns true if str holds at least one whitespace character anywhere, including at the start
     * or end.
     */
    private fun isContainSpace(str: String): Boolean {
        var found = false
        val regex = "\\s+"
        val p = Pattern.compile(regex)
        val m = p.matcher(str)
        if(m.find()){
            found = true
        }
        return found
    }

    /**
     * Returns true if any character falls in the range U+4E00 to U+9FA5, the basic CJK ideograph
     * block.
     */
    private fun isContainChinese(str: String): Boolean {
        var found = false
        val regex = "[\u4e00-\u9fa5]"
        val p = Pattern.compile(regex)
        val m = p.matcher(str)
        if (m.find()) {
            found = true
        }
        return found
    }

    override fun dataSuccess(jsonObject: JSONObject?, tag: String?, pageNumber: String?) {
        super.dataSuccess(jsonObject, tag, pageNumber)
        // Each branch is chosen by the tag string given to requestNet.
        when(tag){
            "https://api.example/app/user/ocRegister" ->{
                // Only the success callback leads here, and the reply body is not read before the
                // dialog opens.
                dialog1()
            }
            "getProtocolByType" ->{
                if (jsonObject != null){
                    val bean = Gson().fromJson(jsonObject.toString(), BaseResult2::class.java)
                    if (bean.getCode() == "0"){
                        if (bean.getData() != null && bean.getData().size > 0){
                            findViewById<LinearLayout>(R.id.agreement).visibility = View.VISIBLE
                            var strName = ""
                            strName = "我已同意"
                            // Start and end offsets of each protocol title, stored in pairs
                            val indexList = ArrayList<Int>()
                            for (i in 0 until bean.getData().size){
                                // Each title starts one character after the current length, which
                                // skips the opening bracket. With names A and B, strName grows to
                                // "我已同意《A》、《B》" and indexList becomes [5, 6, 9, 10].
                                indexList.add(strName.length+1)
                                val temp = "《"+bean.getData()[i]["name"]+"》"
                                strName = if (i + 1 != bean.getData().size){
                                    "$strName$temp、"
                                }else{
                                    strName + temp
                                }
                                // A non-last title is followed by the closing bracket and a
                                // separator, so its end is length minus 2. The last title has only
                                // the bracket, so its end is length minus 1.
                                if (i + 1 != bean.getData().size)
                                    indexList.add(strName.length-2)
                                else
                                    indexList.add(strName.length-1)
                            }
                            val spannable = SpannableStringBuilder(strName)
                            for (i in 0 until indexList.size){
                                // Only odd positions close a pair. The span runs from indexList[i-1]
                                // to indexList[i], so the brackets and separators stay uncoloured and
                                // cannot be clicked.
                                if (i % 2 != 0){
                                    // Pair i maps to data entry i/2: i=1 gives 0 and i=3 gives 1.
                                    // The if only matters when i exceeds 1, because 1/2 is already
                                    // 0.
                                    var index = 0
                                    if (i > 1)
                                        index = i / 2
                                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), indexList[i-1], indexList[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    spannable.setSpan(object : ClickableSpan() {
                                        override fun onClick(widget: View){
                                                val intent = Intent(this@Regist2A, WebActivity::class.java)
                                                intent.putExtra("title", "")
                                                // The entry's "url" value is appended to the fixed
                                                // host to form the page address.
                                                intent.putExtra("url", "https://api.example"+(bean.getData()[index])["url"])
                                                startActivity(intent)
                                        }
                                        override fun updateDrawState(ds: TextPaint) {
                                            // Keeps the link text without the default underline
                                            // while the colour span still applies.
                                            ds.isUnderlineText = false
                                        }
                                    }, indexList[i-1], indexList[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                            // Without LinkMovementMethod, taps on the TextView would not reach the
                            // ClickableSpans.
                            tv_a.movementMethod = LinkMovementMethod.getInstance()
                            tv_a.text = spannable
                        }else{
                            // An empty list hides the agreement row and lifts the checkbox
                            // requirement for registering.
                            haveXy = false
                            findViewById<LinearLayout>(R.id.agreement).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Both the text and the image in the success popup call onClick, where either one closes the
     * screen.
     */
    fun dialog1(){
        val view = DialogUtil.dialog1(this, R.layout.pop_registsucess)
        val tvSuccess = view.findViewById<View>(R.id.tv_success) as TextView
        val ivSuccess = view.findViewById<View>(R.id.iv_success) as ImageView
        tvSuccess.setOnClickListener(this)
        ivSuccess.setOnClickListener(this)
    }

    /**
     * The checks run in order and stop at the first failure with a toast. The username must be
     * non-empty, free of Chinese characters and 6 to 18 long. Both password fields must be 6 to 12
     * long and equal. The agreement must be ticked when haveXy is set. Last, the username may hold
     * no punctuation and no spaces. For example, "ab cdef" passes the length check but fails only
     * at the space test.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.bt_regist->{
                if (et_userName.text.toString().isEmpty()){
                    showToast("请输入用户名")
                }else if (isContainChinese(et_userName.text.toString())){
                    showToast("用户名请正确填写6-18位字母与数字")
                }else if (et_userName.text.toString().length < 6 || et_userName.text.toString().length > 18){
                    showToast("用户名只能6-18位")
                }else if (et_passWard.text.toString().isEmpty()){
                    showToast("请输入登录密码")
                }else if (et_passWard.text.toString().length < 6 || et_passWard.text.toString().length > 12){
                    showToast("登录密码只能6-12位")
                }else if (et_confirmpassWard.text.toString().isEmpty()){
                    showToast("请再次确认密码")
                }else if (et_confirmpassWard.text.toString().length < 6 || et_confirmpassWard.text.toString().length > 12){
                    showToast("确认密码只能6-12位")
                }else if (et_passWard.text.toString() != et_confirmpassWard.text.toString()){
                    showToast("两次输入的密码不一致")
                }else if (haveXy && !checkBox.isChecked){
                    showToast("请阅读协议并选择同意")
                }else if (compileExChar(et_userName.text.toString())){
                    showToast("不允许输入特殊符号！")
                }else if (isContainSpace(et_userName.text.toString())){
                    showToast("不允许输入空格！")
                }else{
                    regist()
                }
            }
            R.id.iv_success, R.id.tv_success->{
                postCloseActivity()
            }
        }
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK; EventBus subscribers
     * receive the entered login name.
     */
    private fun postCloseActivity() {
        setResult(Activity.RESULT_OK)
        EventBus.getDefault().post(MessagesBean(et_userName.text.toString()))
        finish()
    }

    private fun regist(){
        val params = JSONObject()
        // The raw field text is sent; the only checks are the ones onClick ran before calling
        // this.
        params.put("loginName", et_userName.text.toString())
        params.put("password", et_passWard.text.toString())
        params.put("mobile", num)
        params.put("type", type)
        // The tag equals the URL, which is what the first dataSuccess branch matches.
        requestNet("https://api.example/app/user/ocRegister", params, "https://api.example/app/user/ocRegister", "0", true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
