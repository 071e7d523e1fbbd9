/*
 * Shows one row per shop of a Dealer, with part of the shop's task data, its name, deadline, a
 * count of linked tasks and an expand arrow. The expanded state lives in the dealer's isExtend,
 * keyed by row position. The arrow's click listener toggles that state, and onBindViewHolder reads
 * it back to show or hide the nested rv_bank and swap the arrow icon. The start button routes to
 * the inventory screen with the shop's name, id, warehouse address and id.
 */
package com.android.inventory.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.util.CommonViewUtils
import com.android.inventory.R
import com.android.inventory.bean.Dealer
import com.android.inventory.controller.DealerController

class DealerAdapter(
    val context: Activity, val mDealer: Dealer?
) : RecyclerView.Adapter<DealerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CommonViewUtils.newInstance(parent, R.layout.inventory_item_dealer)
        val holder = ViewHolder(view)
        // A null entry becomes true and any other value is inverted. If isExtend itself is null,
        // nothing changes, but the row is still rebound. notifyItemChanged redraws only this row
        // so its arrow and rv_bank match the new state.
        holder.itemView.findViewById<ImageView>(R.id.iv_extend)?.setOnClickListener {
            val position = holder.adapterPosition
            mDealer?.isExtend?.let {
                it[position] = it[position]?.let { value ->
                    !value
                } ?: kotlin.run {
                    true
                }
            }
            notifyItemChanged(position)
        }

        // Unlike the bank rows, this Bundle carries no protocol-library flag.
        holder.itemView.findViewById<TextView>(R.id.tv_start)?.setOnClickListener {
            // The shop of the tapped row, read when the tap happens, as for iv_extend above.
            val shop = mDealer?.mShop?.get(holder.adapterPosition)
            val bundle = Bundle()
            bundle.putString(
                "INVENTORY_SHOP_NAME", shop?.ptlShopName
            )
            bundle.putString(
                "INVENTORY_SHOP_ID", shop?.ptlShopId
            )
            bundle.putString(
                "INVENTORY_WARE_ADDR", shop?.warehAddr
            )
            bundle.putString(
                "INVENTORY_TASK_ID", shop?.id
            )

            ARouterUtils.navigation("/inventory/InventoryActivity", bundle)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return mDealer?.mShop?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //部分商务信息
        val dc = DealerController(holder.itemView as ViewGroup)
        dc.bindData(mDealer?.mShop?.get(position)?.mTask, context)
        //银行信息
        val rv_bank = holder.itemView.findViewById<RecyclerView>(R.id.rv_bank)
        // Each bind resets the row to collapsed with a down arrow, because holders are recycled.
        // Without this reset, a row reused from an expanded one would stay open.
        rv_bank.gone()
        val task = mDealer?.mShop?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_name).setText(task?.ptlShopName)
        holder.itemView.findViewById<TextView>(R.id.tv_latest_time)
            .setText("截止时间：${task?.latestTime}")

        val tvCount = holder.itemView.findViewById<TextView>(R.id.tv_count)
        // When mTask is null, the count reads as null rather than 0.
        tvCount.setText("您有${task?.mTask?.size} 条关联任务")
        val ivExtend = holder.itemView.findViewById<ImageView>(R.id.iv_extend)
        ivExtend.setImageResource(R.mipmap.lib_ic_go_down)
        // Only a true entry expands the row. A false or missing entry keeps the collapsed state
        // set above.
        mDealer?.isExtend?.get(position)?.let {
            if (it) {
                rv_bank.visible()
                ivExtend.setImageResource(R.mipmap.lib_ic_go_up)
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
