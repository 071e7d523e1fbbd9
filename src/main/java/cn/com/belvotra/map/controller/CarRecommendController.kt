/*
 * Shows recommended cars from a HomePageBottomBean in a vertical list, opens the car detail screen
 * when an item is tapped, and loads further pages into the same adapter when the bottom button is
 * pressed. bindData must run first so that the adapter exists, and owner must be set, or
 * requestNet returns without asking for data. Paging state is kept in curPageNum and in the query
 * map that every request reuses.
 */
package cn.com.belvotra.map.controller

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter
import cn.com.belvotra.library.controller.BaseViewController
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.enable
import cn.com.belvotra.library.extension.noenable
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.map.R
import cn.com.belvotra.map.adapter.CarShopAdapter
import cn.com.belvotra.map.bean.HomePageBottomBean

import com.lorvelix.bigbang.common.extension.drawRight

/**
 * desc   : 官方热门车源--更多车源
 */
class CarRecommendController(viewGroup: ViewGroup) : BaseViewController(viewGroup) {

    var adapter: CarShopAdapter? = null
    var owner: LifecycleOwner? = null
    var map = mutableMapOf<String, String>()
    /**
     * Starts at 2 because page 1 comes from the bean given to bindData; only a successful
     * non-empty page advances it, so 2 becomes 3.
     */
    private var curPageNum = 2          //  传递下一个  先把同级原始数据进去

    override fun onCreateLayoutId(): Int? = -1
    override fun setViews() {}
    fun bindData(data: HomePageBottomBean?, context: Context) {
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The !! throws if rootView is null or the layout has no rv_hot_brand.
        rootView?.findViewById<RecyclerView>(R.id.rv_hot_brand)!!.layoutManager = llm

        // 更多
        rootView?.findViewById<TextView>(R.id.tv_more)?.clicksOne {
            ARouterUtils.navigation("/map/CarSourceActivity")
        }

        // 更多底部新增
        rootView?.findViewById<TextView>(R.id.tv_more_down)?.apply {
            enable()
            text = "更多车源"
            drawRight(R.mipmap.map_home_more_down, 5)
            clicksOne {
                requestNet()
            }
        }

        adapter = CarShopAdapter(context)
        // A null data throws here, before any listener is attached.
        adapter?.setData(data!!.recommends)
        rootView?.findViewById<RecyclerView>(R.id.rv_hot_brand)!!.adapter = adapter

        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Indexes data.recommends by the tapped position, and a car with an empty id opens
                // nothing.
                val car = data!!.recommends[position]
                if (TextUtils.isEmpty(car.id)) return
                val bundle = Bundle()
                bundle.putString("车辆详情ID", car.id)
                ARouterUtils.navigation("/carshop/CarDetailActivity", bundle)
            }
        })
    }


    //热门车源列表 查询
    fun requestNet() {
        // Without a lifecycle owner no request is sent, so owner must be assigned before the
        // button is pressed.
        owner ?: return
        map["pageNum"] = curPageNum.toString()
        map["pageSize"] = "10"
        UserApi.get().queryHotCarSourceList(map).httpResult(owner!!, {
            // Page 1 replaces the list and later non-empty pages are appended. A null or empty
            // page shows the no-more text, removes the icon and disables the button, leaving
            // curPageNum unchanged.
            if (curPageNum == 1) {
                adapter?.setData(it)
                curPageNum++
            } else if (!it.isNullOrEmpty()) {
                adapter?.data?.addAll(it)
                curPageNum++
            } else {
                rootView?.findViewById<TextView>(R.id.tv_more_down)?.text = "没有更多数据了"
                rootView?.findViewById<TextView>(R.id.tv_more_down)?.let { it.drawRight(null) }
                rootView?.findViewById<TextView>(R.id.tv_more_down)?.let { it.noenable() }
            }
            // Refreshes the whole list after each success, since appended items go straight into
            // the adapter's data.
            adapter?.notifyDataSetChanged()
        }, dimissLoad = {

        })
    }
}
