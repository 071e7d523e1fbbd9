/*
 * Shows a fixed list of hot brands, one row per BrandBean. Each row puts the brand name in the
 * text view and loads the image from brandUrl through the setUrl extension; the list is given at
 * construction and the adapter never changes it.
 */
package cn.com.belvotra.map.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.extension.setUrl
import cn.com.belvotra.library.user.BrandBean
import cn.com.belvotra.map.R

class HotBrandAdapter(val list: List<BrandBean>) : RecyclerView.Adapter<HotBrandAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.map_item_hot_brand, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            val bean = it[position]
            holder.tv?.text = bean?.brandName
            holder.iv?.setUrl(bean.brandUrl)
        }
    }

    /**
     * Both views are looked up once per holder. map_item_hot_brand must contain tv and iv, because
     * both fields are non-null.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tv: TextView = v.findViewById(R.id.tv)
        val iv: ImageView = v.findViewById(R.id.iv)

    }

}
