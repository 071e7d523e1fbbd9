/*
 * Shows the brand entries of HomePageBottomBean as a five-column grid in the rv_hot_brand
 * RecyclerView.
 */
package cn.com.belvotra.map.controller

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.controller.BaseViewController
import cn.com.belvotra.map.R
import cn.com.belvotra.map.adapter.HotBrandAdapter
import cn.com.belvotra.map.bean.HomePageBottomBean

/**
 * 热门品牌
 */
class HotBrandController(viewGroup: ViewGroup) : BaseViewController(viewGroup) {
    override fun onCreateLayoutId(): Int? {
        return -1
    }

    override fun setViews() {
    }

    /**
     * Each call installs a fresh GridLayoutManager and a HotBrandAdapter over mBrandBeanList;
     * context only feeds the layout manager, and data must be non-null because data!! throws a
     * NullPointerException otherwise.
     */
    fun bindData(data: HomePageBottomBean?, context: Context) {
        val gridLayoutManager = GridLayoutManager(context, 5)
        rootView.findViewById<RecyclerView>(R.id.rv_hot_brand).layoutManager = gridLayoutManager
        rootView.findViewById<RecyclerView>(R.id.rv_hot_brand)!!.adapter=HotBrandAdapter(data!!.mBrandBeanList)
    }
}
