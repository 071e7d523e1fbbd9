/*
 * Shows a list of bank tasks, one row per Task, with the bank's three name parts joined into one
 * line and a deadline line. Each row's start button reads its task when tapped and packs the shop
 * name, warehouse address, shop id and task id into a Bundle. It also adds a protocol-library flag
 * of "1" and routes through ARouterUtils to the inventory screen.
 */
package com.android.inventory.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.util.CommonViewUtils
import com.android.inventory.R
import com.android.inventory.bean.Task

class BankAdapter(
    val context: Context,
    val mTaskList: List<Task>?
) :
    RecyclerView.Adapter<BankAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CommonViewUtils.newInstance(parent, R.layout.inventory_item_dealer_bank)
        val holder = ViewHolder(view)
        // The click listener is attached once per holder here, not in onBindViewHolder, so it
        // finds the row by adapterPosition when tapped. If the layout has no tv_start, the row has
        // no click action.
        holder.itemView.findViewById<TextView>(R.id.tv_start)?.setOnClickListener {
            // The task of the tapped bank row, read when the tap happens.
            val task = mTaskList?.get(holder.adapterPosition)
            val bundle = Bundle()
            bundle.putString(
                "INVENTORY_SHOP_NAME", task?.ptlShopName
            )
            bundle.putString(
                "INVENTORY_WARE_ADDR", task?.warehAddr
            )
            bundle.putString(
                "INVENTORY_SHOP_ID", task?.ptlShopId
            )
            bundle.putString(
                "INVENTORY_TASK_ID", task?.id
            )
            //从协议库中进入盘点点位
            bundle.putString(
                "INVENTORY_IS_FROM_Protocol_Library","1"
            )

            ARouterUtils.navigation("/inventory/InventoryActivity", bundle)
        }

        return holder
    }

    override fun getItemCount(): Int {
        // A null task list counts as zero rows, so nothing is bound or clickable.
        return mTaskList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = mTaskList?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_bankname)
            .setText("${task?.bankNameZong}${task?.bankNameFen}${task?.bankNameZhi}")
        holder.itemView.findViewById<TextView>(R.id.tv_time)
            .setText("截止时间：${task?.latestTime}")
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
