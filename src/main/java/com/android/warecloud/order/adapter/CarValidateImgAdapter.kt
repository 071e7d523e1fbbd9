/*
 * Binds a list of car source picture wrappers to rows showing a VIN and an outside picture. While
 * a row's picture path is empty, a waiting overlay is shown instead. Tapping a row sends that
 * wrapper, serialized into a Bundle, to the ValidateWareCarDetailActivity route.
 */
package com.android.warecloud.order.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import com.android.warecloud.R
import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener
import java.io.Serializable
import kotlin.math.min

class CarValidateImgAdapter(val list: List<FinOrderDetailBean.CarSourcePicWrapper>) :
    RecyclerView.Adapter<CarValidateImgAdapter.ViewHolder>() {
    /**
     * Caps the rows shown without trimming list, and by default there is no cap. For example, with
     * 10 items and mMaxCount 3, getItemCount returns 3, so only positions 0 to 2 are bound or
     * clickable.
     */
    var mMaxCount = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ware_validate_car_list_item, parent, false)
        return ViewHolder(view).apply{
            // The listener receives the tapped position, which nav uses as an index into list.
            setOnItemClickViewListener { nav(it) }
        }
    }
    fun nav(position:Int) {
        val bundle = Bundle()
        // The wrapper must be Serializable for the bundle, or this cast throws.
        bundle.putSerializable("验车图片详细数据", list[position] as Serializable)
        ARouterUtils.navigation("/wareCloud/ValidateCar/ValidateWareCarDetailActivity", bundle)
    }

    override fun getItemCount(): Int {
        return min(list.size, mMaxCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //1.得到数据
        val carSourcePic: FinOrderDetailBean.CarSourcePicWrapper = list[position] ?: return
        //2.绑定数据
        holder.tv_VIN.text = carSourcePic.vin

        //根据Item的图片地址是否为空，来决定是否显示加载框
        //1.Item的图片地址不为空 --> 隐藏加载框
        //2.Item的图片地址为空   --> 显示加载框
        if (TextUtils.isEmpty(carSourcePic.outPicturePath)) {
            // Both branches set the overlay visibility because recycled holders keep the state of
            // the row they last showed.
            holder.rl_waitting.visibility = View.VISIBLE
        } else {
            //加载图片 --> 隐藏加载框
            holder.rl_waitting.visibility = View.GONE

            holder.iv_ItemIcon.setUrl(carSourcePic.outPicturePath)
        }


    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

         val tv_VIN: TextView = v.findViewById(R.id.tv_VIN)
         val iv_ItemIcon: ImageView = v.findViewById(R.id.iv_ItemIcon)
         var rl_waitting: View = v.findViewById(R.id.rl_waitting)
    }
}
