/*
 * Lets any Context show a toast through ToastUtilK's shared Toast.
 */
package cn.leo.localnet.utils

import android.content.Context
import android.widget.Toast

/**
 * Toast 展示
 */
fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    ToastUtilK.show(this, text, duration)
}
