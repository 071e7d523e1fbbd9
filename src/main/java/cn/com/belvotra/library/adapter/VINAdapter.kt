/*
 * RecyclerView adapter that lists VIN strings. mType picks the row style: TYPE_IN_ORDER hides the
 * label and number views, and any other value numbers the rows starting from 1. Row clicks call
 * nav with the position.
 */
package cn.com.belvotra.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.R

import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

class VINAdapter(val list: List<String>) :
    RecyclerView.Adapter<VINAdapter.ViewHolder>() {

    /**
     * Defaults to 0, which equals TYPE_IN_ORDER, so rows are unnumbered unless a caller changes
     * this.
     */
    var mType = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.lib_vin_list_item, parent, false)
        val holder = ViewHolder(inflate)
        holder.setOnItemClickViewListener {
            nav(position = it)
        }
        return holder
    }

    fun nav(position: Int) {

    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val s = list?.get(position) ?: return
        holder.tv_VIN?.text = s
        // In order mode the label and number views are hidden. Other modes show the position plus
        // one, so position 0 shows "1".
        if (mType == TYPE_IN_ORDER) {
            holder.tv_label?.visibility = View.GONE
            holder.tv_no?.visibility = View.GONE
        } else {
            holder.tv_no?.text = (position + 1).toString()
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tv_VIN = v.findViewById<TextView>(R.id.tv_VIN)
        val tv_label = v.findViewById<View>(R.id.tv_label)
        var tv_no = v.findViewById<TextView>(R.id.tv_no)
    }

    companion object {
        /**
         * TYPE_SELF, like any value other than TYPE_IN_ORDER, shows the numbering.
         */
        const val TYPE_IN_ORDER = 0
        const val TYPE_SELF = 1
    }
}
