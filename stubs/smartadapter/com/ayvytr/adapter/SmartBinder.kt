// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter

import android.view.View

/**
 * Fills a row's view with its item and position. Callers pass it as a lambda of three parameters
 * (view, item, position); a lambda of two, with the view as receiver, goes to the overloads that
 * take View.(item, position) -> Unit.
 */
fun interface SmartBinder<T> {
    fun bind(view: View, item: T, position: Int)
}
