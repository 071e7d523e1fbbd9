/*
 * RecyclerView adapter for vehicle inspection picture entries. Each row shows the VIN and either
 * the outside picture or a waiting overlay when there is no picture path. mMaxCount limits how
 * many entries appear. A row click goes to mNavCallback if one is set, and otherwise opens the
 * inspection detail route with the entry as a Serializable.
 */
package cn.com.belvotra.library.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.R
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean

import com.lorvelix.bigbang.common.extension.setOnItemClickViewListener

import kotlin.math.min

class CarValidateImgAdapter(val list: List<FinOrderDetailBean.CarSourcePicWrapper>) : RecyclerView.Adapter<CarValidateImgAdapter.ViewHolder>() {

    /**
     * The shown count is min(list size, mMaxCount). For example, 7 entries with mMaxCount 3 show
     * only the first 3.
     */
    var mMaxCount = Int.MAX_VALUE
    /**
     * When set, it receives the position and entry for each row click, and the default navigation
     * is skipped.
     */
    var mNavCallback:((Int, FinOrderDetailBean.CarSourcePicWrapper)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.lib_validate_car_list_item, parent,false)
        val holder = ViewHolder(inflate)
        // The listener is set once per holder, when the holder is created. The value it supplies
        // is used as the entry's position.
        holder.setOnItemClickViewListener {
            nav(position = it)
        }
        return holder
    }

    //跳转到验车详情
    fun nav(position: Int){
        // invoke returns Unit when a callback exists, so the run block executes only when
        // mNavCallback is null.
        mNavCallback?.invoke(position, list!![position])?: kotlin.run {
            ARouterUtils.navigation("/wareCloud/ValidateCar/ValidateWareCarDetailActivity", Bundle().apply {
                putSerializable("验车图片详细数据", list!![position])
            })
        }
    }

    override fun getItemCount(): Int {
        return min(list!!.size, mMaxCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = list[position]
        if(wrapper != null){
            holder.tv_VIN.text = wrapper.vin
            // An empty or null path shows the waiting overlay instead of loading an image.
            if(TextUtils.isEmpty(wrapper.outPicturePath)){
                holder.rl_waitting.visibility = View.VISIBLE
            }else{
                holder.rl_waitting.visibility = View.GONE
                holder.iv_ItemIcon.setUrl(wrapper.outPicturePath)
            }
        }
    }

    class ViewHolder(v: View): RecyclerView.ViewHolder(v){
        val tv_VIN = v.findViewById<TextView>(R.id.tv_VIN)
        val iv_ItemIcon = v.findViewById<ImageView>(R.id.iv_ItemIcon)
        var rl_waitting = v.findViewById<View>(R.id.rl_waitting)
    }
}
