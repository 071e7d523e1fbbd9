// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter

import android.view.View
import androidx.annotation.LayoutRes

/** One kind of row of a [SmartAdapter]: the layout inflated for rows of [viewType], and its [binder]. */
open class SmartContainer<T>(
    @LayoutRes val layoutId: Int,
    val viewType: Int,
    val binder: SmartBinder<T>
) {
    override fun toString(): String = "SmartContainer(layoutId=$layoutId, viewType=$viewType)"
}

/** A [SmartContainer] whose [convert] runs with the row's view as its receiver. */
fun <T> SmartContainer(
    @LayoutRes layoutId: Int,
    viewType: Int,
    convert: View.(item: T, position: Int) -> Unit
): SmartContainer<T> = SmartContainer(layoutId, viewType, SmartBinder { view, item, position ->
    view.convert(item, position)
})
