/*
 * Builds the same full-width custom-layout dialog but keeps its own companion field apart from
 * DialogUtil's, so dismiss and setCancelable here reach only the dialog this class's dialog1 last
 * showed, and dialog1 must run first.
 */
package com.pelrario.oc.util

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.pelrario.oc.R

class DialogUtil1 {

    companion object {

        private lateinit var alertDialog: AlertDialog

        fun dialog1(context: Context, layout: Int) : View {
            alertDialog = AlertDialog.Builder(context, R.style.CustomDialog).create()
            alertDialog.show()
            alertDialog.setCanceledOnTouchOutside(false)
            val window = alertDialog.window

            // Clearing this flag lets text fields in the layout open the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setContentView(layout)
            return window.decorView
        }

        fun dismiss(){
            if (alertDialog != null) {
                alertDialog.dismiss()
            }
        }

        fun setCancelable(flag: Boolean){
            alertDialog.setCancelable(flag)
        }
    }

}
