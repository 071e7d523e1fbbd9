/*
 * Shows a paged list of agent trade orders for one `type`, fetched from TradeApi and appended to
 * `mData`, which backs the adapter. Pull-to-refresh resets `curPageNum` to 1 and empties the list.
 * Load-more requests the next page. `onResume` calls `autoRefresh`, so every return to the screen
 * reloads from page one. A 301 response code on the first page shows the empty state, and other
 * non-200 codes show the error state. Tapping a row opens the order detail, and tapping the
 * financial button routes to a finance screen with the order's fields in a Bundle.
 */
package com.android.trade.agentTrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.extension.StateViewExtension
import cn.com.belvotra.library.extension.navigationOderDetailSell
import cn.com.belvotra.library.extension.pageParam
import cn.com.belvotra.library.global.Agent.AgentTradeList.AgentTradeListBean
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.TradeApi
import com.android.trade.R
import com.android.trade.adapter.AgentTradeListAdapter
import kotlinx.android.synthetic.main.fragment_order_list.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderListFragment : Fragment() {
    private var mAdapter: AgentTradeListAdapter? = null
    /**
     * Stays null until the first page with a non-null list arrives; that list is then passed to
     * the adapter, and later pages are added to it with `addAll`.
     */
    var mData: MutableList<AgentTradeListBean.AgentTradeListItem>? = null
    /**
     * Next page to request. It goes up by one after each page with a non-null list and returns to
     * 1 on refresh, e.g. after refresh and two successful loads it is 3.
     */
    private var curPageNum = 1

    /**
     * Read from ARG_PARAM1; sent as the `type` request parameter, given to the adapter, and the
     * value "1" sets the boolean flag passed to `navigationOderDetailSell`.
     */
    private var type: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }

    var mStateViewExtension: StateViewExtension? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rv_orders.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = AgentTradeListAdapter(requireContext())
        mAdapter?.type = type
        //loading状态
        mStateViewExtension = StateViewExtension()
        mStateViewExtension?.initLoadView(requireContext(), fl_main)
        rv_orders.adapter = mAdapter
        // If the fragment outlives its view, `mData` still holds the loaded rows, so they are
        // bound to the new adapter without a request.
        if (mData != null) {
            mAdapter?.setData(mData)
        }
        // Retry shows the loading state and requests the current value of `curPageNum` again.
        mStateViewExtension?.mOnRetry={
            mStateViewExtension?.showStateView(RequestState.STATE_SIMPLE_LOADING)
            requestNet()
        }
        //智能刷新
        smartRefreshLayout.setDisableContentWhenLoading(true)
        smartRefreshLayout.setDisableContentWhenRefresh(true)
        smartRefreshLayout?.setOnRefreshListener {
            curPageNum = 1
            if (mData != null) {
                // Clearing instead of setting to null sends the next success into the `addAll`
                // branch, so page 1 refills the same list the adapter already holds.
                mData!!.clear()
                mAdapter?.notifyDataSetChanged()
            }
            requestNet()
        }
        smartRefreshLayout?.setOnLoadMoreListener {
            requestNet()
        }
        mAdapter?.setOnItemClickListener { _, i ->
            if (i < mData!!.size) {
                val data = mData!![i]
                navigationOderDetailSell(
                    data.id,
                    type != null && type == "1",
                    data.orderNo
                )
            }
        }
        mAdapter?.setOnItemChildClickListener { _, vie, i ->
            val data = mData!![i]
            // Only the `tv_Financial` child id is handled; clicks on other child views do nothing.
            when (vie.id) {
                R.id.tv_Financial -> {
                    // The price is passed as a string by concatenation, while the guidance price
                    // is passed as a double and the quantity as an int.
                    var bundles = Bundle()
                    bundles?.putInt("金融_订单入口", 1)
                    bundles?.putInt("金融_车辆类型", data.type)
                    bundles?.putString("金融_车辆订单ID", data.id)
                    //保存车型参数
                    bundles.putString(
                        "Lib_车型_名称",
                        data.model)
                    bundles.putDouble(
                        "Lib_车型_指导价",
                        data.guidancePrice
                    )
                            bundles.putString("金融_订单成交价", "" + data.price)
                            bundles.putString("金融_外饰", data.outColor)
                            bundles.putString("金融_内饰", data.inColor)
                            bundles.putInt("金融_购车数量", data.num)
                            bundles.putString("金融_订单上牌地区_省", data.province)
                            bundles.putString("金融_订单上牌地区_市", data.city)
                            bundles.putString(
                                "金融_订单_排放标准",
                                data.pfbz
                            )
                            bundles.putString("金融_订单_VIN码", data.vin)
                            bundles.putString("金融_订单_4s店", data.isFours)
                    ARouterUtils.navigation("/Fin/UseFin/UseFinEditActivity", bundles)


                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // `autoRefresh` fires the refresh listener, which clears the list and starts again from
        // page 1.
        smartRefreshLayout?.autoRefresh()
    }

    fun requestNet() {
        // The page number is passed as a string, and `type` is added to the same map.
        val map = pageParam("$curPageNum")
        map["type"] = type
        TradeApi.get().trade2ClientOrderList(map)
            .observe(viewLifecycleOwner, object : BaseObserver<AgentTradeListBean>() {
                override fun sucess(data: AgentTradeListBean?) {
                    data?.list?.let {
                        // Runs only for a non-null list, so a response without a list leaves the
                        // page number unchanged.
                        curPageNum++
                        if (mData == null) {
                            mData = it
                            mAdapter!!.setData(mData)
                        } else {
                            mData?.addAll(it)
                            mAdapter?.notifyDataSetChanged()
                        }
                    } ?: let {
                    }
                }

                override fun errorOnlyNot200_2(data: BaseData<AgentTradeListBean>?) {
                    super.errorOnlyNot200_2(data)
                    //noData
                    data?.info?.code?.let {
                        // Code 301 counts as no data. The empty state appears only while
                        // `curPageNum` is below 2, i.e. before any page has loaded. For example,
                        // with `curPageNum` at 4 after three pages, a 301 returns and keeps the
                        // shown rows.
                        if (data?.info?.code == 301) {
                            if (curPageNum < 2) mStateViewExtension?.showStateView(RequestState.STATE_EMPTY)
                            return
                        }
                    }
                    mStateViewExtension?.showStateView(RequestState.STATE_ERROR)
                }

                override fun error(message: String?) {

                }

                // Stops both the refresh and load-more indicators, whichever one started the
                // request, and sets the state view to STATE_FINISH.
                override fun dimissLoad() {
                    super.dimissLoad()
                    smartRefreshLayout?.finishLoadMore()
                    smartRefreshLayout?.finishRefresh()
                    mStateViewExtension?.showStateView(RequestState.STATE_FINISH)

                }
            })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OrderListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderListFragment().apply {
                // ARG_PARAM1 is read back into `type` in `onCreate`, and ARG_PARAM2 into `param2`.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
