/*
 * Lists the vehicle details of an inventory task, showing each vehicle's VIN, colour, and a
 * check-state label and icon. The caller assigns list and must then notify the adapter, because
 * the property has no setter logic. A tap on a row either shows a toast and stops or opens the car
 * inventory screen. The toast is shown for a vehicle already checked, or for one outside the list
 * that OCR has already counted. The screen receives the vehicle's VIN, colour, warehouse id and
 * detail id.
 */
package com.android.inventory.adapter

import android.content.Context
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
import cn.com.belvotra.library.util.UIHelper
import com.android.inventory.R
import com.android.inventory.bean.InventoryResult
import com.android.inventory.bean.TaskDetail
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

class InventoryAdapter(val context: Context) :
    RecyclerView.Adapter<InventoryAdapter.ViewHolder>() {

    /**
     * A null list means no rows. Binding and clicks both index it by position, so it must match
     * what the adapter was last notified of.
     */
    var list: List<TaskDetail>? = null

    var type = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CommonViewUtils.newInstance(parent, R.layout.inventory_item_inventory)
        val holder = ViewHolder(view)
        // The listener gets the row position from setOnItemClickViewListener. A null bean or null
        // checkStatus is treated as status 0.
        holder.setOnItemClickViewListener{ pos ->
            val bean = list?.get(pos)
            val status = bean?.checkStatus?:0
            val infoResult = bean?.resultUnit

            // Status 1 means the vehicle was already checked, so the tap only warns.
            if (status == 1) {
                UIHelper.showToastAtCenterLong("该车辆已盘查")
                return@setOnItemClickViewListener
            }

            //车辆状态为老车外新车的OCR盘点
            if(status == 0 && infoResult ==InventoryResult.OCR_NO_IN_LIST){
                UIHelper.showToastAtCenterLong("该车为明细外车辆，已进行OCR盘点，可以直接提交！")
                return@setOnItemClickViewListener
            }
            // Only taps that pass both checks reach this point. For example, status 0 with a
            // result other than OCR_NO_IN_LIST, or any status except 1, opens the detail screen.
            val bundle = Bundle()
            bundle.putString("INVENTORY_VIN", bean?.vin)
            bundle.putString("INVENTORY_COLOR", bean?.color)
            bundle.putString("INVENTORY_WAREHID", bean?.sysWarehId)
            bundle.putString("INVENTORY_TAST_DETAIL_ID", bean?.id)

            ARouterUtils.navigation("/inventory/CarInventroyActivity", bundle)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_vin).text = bean?.vin
        holder.itemView.findViewById<TextView>(R.id.tv_color).text = "车辆颜色：${bean?.color ?: ""}"
        //默认为未盘点状态
        if (bean?.checkStatus == 0) {
            // Only a checkStatus of exactly 0 gets the unchecked label and a hidden icon. A null
            // bean or null status falls to the else branch.
            holder.itemView.findViewById<TextView>(R.id.tv_state).text = "未盘库"
            holder.itemView.findViewById<ImageView>(R.id.iv_state).gone()
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_state).visible()
            //已盘点状态，改为已盘点状态显示，底下正常或者非正常，OCR或者非OCR
            bean?.resultUnit?.let {
                // The label is the dec text of resultUnit. With no resultUnit, tv_state keeps its
                // earlier text.
                holder.itemView.findViewById<TextView>(R.id.tv_state).text = it.dec
            }
        }
        //如果是本地盘点存储的
        if(bean?.isOnlyLocal == true){
            // Local-only rows always get the local icon. For unchecked ones, the icon is made
            // visible again and the label is taken from resultUnit when present.
            if (bean == null || bean?.checkStatus == 0) {
                holder.itemView.findViewById<ImageView>(R.id.iv_state).visible()
                holder.itemView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.inventory_ic_local)

                bean?.resultUnit?.let {
                    holder.itemView.findViewById<TextView>(R.id.tv_state).text = it.dec
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.inventory_ic_local)
            }
        }else{
            // Rows that are not local-only get the inventoried icon. For status 0 the image is
            // still gone, so only its resource changes.
            holder.itemView.findViewById<ImageView>(R.id.iv_state)
                .setImageResource(R.mipmap.inventory_ic_inventoryed)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
