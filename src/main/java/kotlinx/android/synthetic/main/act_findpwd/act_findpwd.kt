// Hand-written stand-in for what the Kotlin Android Extensions plugin (no longer available)
// generated for res/layout/act_findpwd.xml: one property per view id that ForgetPwdA uses.
// (No caching: each access calls findViewById.)
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.act_findpwd

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.pelrario.oc.R

val Activity.tv_sendsms: TextView get() = findViewById(R.id.tv_sendsms)!!
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)!!
val Activity.et_verify: EditText get() = findViewById(R.id.et_verify)!!
