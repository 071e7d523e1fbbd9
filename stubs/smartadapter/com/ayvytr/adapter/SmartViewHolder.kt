// Stand-in for ayvytr SmartAdapter 0.3.x (com.ayvytr:smart-adapter-androidx), not served here; rebuilt from the app's call sites.
package com.ayvytr.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [SmartAdapter], filled by its [container]. */
open class SmartViewHolder<T>(itemView: View, val container: SmartContainer<T>) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(item: T, position: Int) {
        container.binder.bind(itemView, item, position)
    }
}
