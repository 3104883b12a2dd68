// Hand-written stand-in for what the Kotlin Android Extensions plugin (no longer available)
// generated for res/layout/act_changepwd.xml: one property per view id that ChangePwdA uses.
// (No caching: each access calls findViewById.)
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.act_changepwd

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelrario.oc.R

val Activity.tv_back: TextView get() = findViewById(R.id.tv_back)!!
val Activity.ll_title: LinearLayout get() = findViewById(R.id.ll_title)!!
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)!!
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)!!
val Activity.bt_submit: Button get() = findViewById(R.id.bt_submit)!!
val Activity.et_pwd: EditText get() = findViewById(R.id.et_pwd)!!
val Activity.et_confirmpwd: EditText get() = findViewById(R.id.et_confirmpwd)!!
