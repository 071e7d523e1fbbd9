/*
 * Shows a vertical, paged list of hot-selling cars with pull-to-refresh and load-more, and opens a
 * car's detail screen on tap. autoRefresh at the end of initView triggers the first load. A
 * refresh resets to page 1 and clears the list. Every request goes through requestNet, which
 * advances curPageNum and decides whether to replace the list, append to it or end it.
 */
package cn.com.belvotra.map

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.adapter.BaseRecyclerAdapter
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.global.carSource.carShop.CarShopBean
import cn.com.belvotra.library.http.UserApi
import cn.com.belvotra.map.adapter.CarShopAdapter
import kotlinx.android.synthetic.main.activity_car_source.*

/**
 * 热卖车源
 */
class CarSourceActivity : Base2Activity() {
    var adapter: CarShopAdapter? = null
    // Query parameters reused across requests; requestNet overwrites pageNum and pageSize each
    // time.
    var map: MutableMap<String, String> = mutableMapOf()
    // Next page to request; 1 means the response replaces the list.
    private var curPageNum = 1
    override fun getContentView() = R.layout.activity_car_source

    override fun initView() {
        setTitle("热卖车源")
        adapter = CarShopAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.layoutManager = linearLayoutManager
        rv.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val entity = adapter!!.data[position] as CarShopBean.Car
                val id = entity.id
                val bundle = Bundle()

                // Rows without an id are ignored instead of opening an empty detail screen.
                if (TextUtils.isEmpty(id)) return
                bundle.putString("车辆详情ID", id)
                ARouterUtils.navigation("/carshop/CarDetailActivity", bundle)
            }
        })

        smartRefreshLayout.setDisableContentWhenLoading(true)
        smartRefreshLayout.setDisableContentWhenRefresh(true)

        smartRefreshLayout?.setOnRefreshListener {
            curPageNum = 1
            // Clearing before the request empties the list at once while the refresh spinner runs.
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            requestNet()
        }

        smartRefreshLayout?.setOnLoadMoreListener {
            requestNet()
        }

        smartRefreshLayout?.autoRefresh()
    }

    fun requestNet() {
        map["pageNum"] = curPageNum.toString()
        // Page size is fixed at 10.
        map["pageSize"] = 10.toString()
        // dimissLoad stops both spinners, since the same call serves refresh and load-more.
        UserApi.get().queryHotCarSourceList(map).httpResult(this, {
            var isNoMore = false
            // Page 1 always replaces the data and advances, even when the response is empty. For
            // later pages: 10 cars on page 2 are appended and curPageNum becomes 3, while a null
            // or empty response ends load-more and keeps curPageNum.
            if (curPageNum == 1) {
                adapter?.setData(it)
                curPageNum++
            } else {
                // Parsed as (size ?: 0) > 0, so a null response counts as empty.
                if (it?.size ?: 0 > 0) {
                    adapter?.data?.addAll(it)
                    curPageNum++
                } else {
                    isNoMore = true
                }
            }
            if (isNoMore) {
                smartRefreshLayout?.finishLoadMoreWithNoMoreData()
            }
            adapter?.notifyDataSetChanged()
        }, dimissLoad = {
            smartRefreshLayout?.finishLoadMore()
            smartRefreshLayout?.finishRefresh()
        })
    }


}
