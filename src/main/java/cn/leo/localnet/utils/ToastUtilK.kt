/*
 * Shows toasts from any thread by reposting off-main calls to the main looper and reusing one
 * Toast, so a new message replaces the text.
 */
package cn.leo.localnet.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtilK {

    private var handler = Handler(Looper.getMainLooper())
    private var mToast: Toast? = null

    fun show(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                show(context, text, duration)
            }
        } else {
            // Created once from the application context; later calls only change the text, so
            // their duration is not applied.
            mToast = mToast ?: Toast.makeText(context.applicationContext, text, duration)
            if (mToast != null) {
                mToast!!.setText(text)
                mToast!!.show()
            }
        }
    }
}
