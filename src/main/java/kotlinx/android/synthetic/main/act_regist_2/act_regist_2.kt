// Hand-written stand-in for what the Kotlin Android Extensions plugin (no longer available)
// generated for res/layout/act_regist_2.xml: one property per view id that Regist2A uses.
// (No caching: each access calls findViewById.)
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.act_regist_2

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.pelrario.oc.R
import com.pelrario.oc.custom.LoginMaterialCheckBox

val Activity.checkBox: LoginMaterialCheckBox get() = findViewById(R.id.checkBox)!!
val Activity.tv_a: TextView get() = findViewById(R.id.tv_a)!!
val Activity.et_userName: EditText get() = findViewById(R.id.et_userName)!!
val Activity.et_passWard: EditText get() = findViewById(R.id.et_passWard)!!
val Activity.et_confirmpassWard: EditText get() = findViewById(R.id.et_confirmpassWard)!!
