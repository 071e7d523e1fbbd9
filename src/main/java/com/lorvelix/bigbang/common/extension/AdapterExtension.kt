/*
 * Runs a click callback with the holder's adapter position, ignoring clicks without a valid
 * position.
 */
package com.lorvelix.bigbang.common.extension

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.setOnItemClickViewListener(clicklistener:((position:Int) -> Unit)?){
    itemView?.setOnClickListener {
        val adapterPosition = this.adapterPosition
        // -1 is RecyclerView's NO_POSITION, so no callback fires then.
        if(adapterPosition != -1) clicklistener?.invoke(adapterPosition)
    }
}
