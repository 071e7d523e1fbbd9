/*
 * Shows a list of VIN strings, one per row, each inflated from a single item layout. mType decides
 * whether rows also carry a label and a position number.
 */
package com.android.warecloud.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.warecloud.R
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

class VINAdapter(val list: List<String>) :
    RecyclerView.Adapter<VINAdapter.ViewHolder>() {
    companion object {
        const val TYPE_IN_ORDER = 0
        const val TYPE_SELF = 1
    }

    /**
     * A value of 0 hides the label and the number; any other value writes a 1-based number, so
     * position 0 shows 1.
     */
    var mType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ware_vin_list_item, parent, false)
        val holder = ViewHolder(view)
        holder.setOnItemClickViewListener {
            nav(it)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The string is written to the VIN text on every bind, whatever mType is.
        list?.get(position)?.let {
            holder.tv_VIN?.setText(it)
            if (mType == 0) {
                holder.tv_label?.visibility = View.GONE
                holder.tv_no?.visibility = View.GONE
            } else {
                holder.tv_no?.setText("${position + 1}")
            }
        }
    }


    fun nav(position: Int) {
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tv_VIN: TextView = v.findViewById(R.id.tv_VIN)
        val tv_label: View = v.findViewById(R.id.tv_label)
        var tv_no: TextView = v.findViewById(R.id.tv_no)

    }

}
