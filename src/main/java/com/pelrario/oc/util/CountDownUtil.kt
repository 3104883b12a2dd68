/*
 * Counts down one minute in one-second ticks on a TextView: each tick shows the seconds left in
 * sendColor and blocks clicks, and on finish it shows the resend text in normalColor and allows
 * clicks again.
 */
package com.pelrario.oc.util

import android.os.CountDownTimer
import android.widget.TextView

class CountDownUtil {

    companion object {

        /**用于设置倒计时
         * 重新发送的逻辑
         * */
        fun timer(mill: Long, textView: TextView, normalColor: Int, sendColor: Int){
            object : CountDownTimer(60000,1000){
                override fun onFinish() {
                    textView.setTextColor(normalColor)
                    textView.setText("重新发送")
                    textView.isClickable = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59400 ms left shows 59.
                    textView.setText("(${millisUntilFinished/1000}秒后重新获取)")
                    textView.setTextColor(sendColor)
                    textView.isClickable = false
                }
            }.start()
        }
    }
}
