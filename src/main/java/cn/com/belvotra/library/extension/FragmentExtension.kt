/*
 * Gives Activity extras and Fragment arguments key-based BindLoader delegates; setData does
 * nothing.
 */
package cn.com.belvotra.library.extension

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * @MethodDescription: Fragment的扩展
 */

fun <U, T> Activity.bindExtra(key: String) = BindLoader<U, T>(key)

fun <U, T> Fragment.bindArgument(key: String) = BindLoader<U, T>(key)

fun Fragment.setData() {

}
