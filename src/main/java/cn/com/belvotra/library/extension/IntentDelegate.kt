/*
 * Provides a read-only property delegate that looks up a key in a support or platform Fragment's
 * arguments, or else in the Activity intent's extras.
 */
package cn.com.belvotra.library.extension

import android.app.Activity

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 从Fragment的arguments或Activity的intent extras中按key取值
 */
internal class IntentDelegate<U, T>(private val key: String) : ReadOnlyProperty<U, T> {
    override fun getValue(thisRef: U, property: KProperty<*>): T {
        // Any other receiver is cast to Activity; a missing bundle or key yields null, and the
        // result is cast unchecked to T.
        return when (thisRef) {
            is Fragment -> {
                thisRef.arguments?.get(key)
            }
            is android.app.Fragment -> {
                thisRef.arguments?.get(key)
            }
            else -> {
                (thisRef as Activity).intent?.extras?.get(key)
            }
        } as T
    }
}
