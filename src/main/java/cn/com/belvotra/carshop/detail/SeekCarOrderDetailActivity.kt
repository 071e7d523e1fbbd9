/*
 * Shows the detail screen for one seek-car order. initView calls reNet, which requests the detail
 * by mOrderId and reports loading, finish or error through showStateView. On success,
 * setViewByData fills the header text views and rebuilds two RecyclerView lists (upstream contact
 * and order info) through setAdatapter. setAdatapter maps each row's commonType to one of two row
 * layouts. mOrderId must already hold the order id when initView runs, because reNet reads it
 * there.
 */
package cn.com.belvotra.carshop.detail

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.belvotra.carshop.R
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.navSeekCarProtocol
import cn.com.belvotra.library.extension.tel
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.global.SeekCar.Quote.order.OrderOrderInfo
import cn.com.belvotra.library.global.SeekCar.Quote.order.SeekOrderDetail
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.SeekApi
import cn.com.belvotra.library.widget.banner.LibYLPagerAdapter

import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.smart
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Description: 寻车订单详情
 */
class SeekCarOrderDetailActivity : Base2Activity() {
    /**
     * Set from the launching intent's string extra; stays null when the extra is absent, and that
     * null is then sent as the orderId request value and passed to the protocol screen.
     */
    @JvmField
    var mOrderId: String? = null

    /**
     * Starts at 1 and is replaced only when the intent carries the integer extra; nothing in this
     * class reads it.
     */
    @JvmField
    var curNum = 1

    private var bannerAdapter: LibYLPagerAdapter? = null
    private var bannerData: ArrayList<View>? = null
    private var carSource: CarDetail.CarSource? = null
    /**
     * Both adapters are replaced by new instances on every setViewByData call rather than updated
     * in place.
     */
    var mOrderSmartAdapter: SmartAdapter<CommonDetailItemBean>? = null
    var mUpStreamSmartAdapter: SmartAdapter<CommonDetailItemBean>? = null


    override fun getContentView(): Int {
        return R.layout.carshop_seak_car_order_detail
    }

    override fun initView() {
        super.initView()
        setTitle("订单详情")
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        // The screen shows one record, so paging is switched off and only the refresh layout's
        // container is used.
        smartRefreshLayout.setEnableLoadMore(false)

        // The request starts here during view setup, before initData runs.
        reNet()

        // Html.fromHtml turns the font tag into colored text, but the click listener is on the
        // whole TextView, so a tap anywhere on the paragraph opens the protocol, not only the
        // bracketed title.
        var text = "关于当前订单约定，您已确认知悉<font color='#007FF2'>《寻车服务协议》</font>内容，您可以点击查看详细协议，如有质疑您可以拨打客服热线400-000-0000进行咨询。"
        val tvProtocol = findViewById<TextView>(R.id.tv_protocol)
        tvProtocol.text = Html.fromHtml(text)
        tvProtocol.clicksOne {

            // Passes the current mOrderId together with the fixed argument "2".
            cn.com.belvotra.library.extension.navSeekCarProtocol(mOrderId, "2")

        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * These backing lists live as long as the activity and are cleared before each refill, so a
     * second load does not append duplicate rows.
     */
    var mUpStreamList = mutableListOf<CommonDetailItemBean>()
    var mOrderStreamList = mutableListOf<CommonDetailItemBean>()

    /**
     * Builds an adapter with two row containers; setType returns each item's commonType, which
     * holds the layout id itself, so an item typed carshop_item_order_detail_tel gets the phone
     * row, whose value is tappable to dial.
     */
    fun setAdatapter(list: MutableList<CommonDetailItemBean>): SmartAdapter<CommonDetailItemBean> {

        return smart<CommonDetailItemBean> {
            setMultiItemViewOf(
                listOf(
                    SmartContainer(
                        R.layout.carshop_item_order_detail,
                        R.layout.carshop_item_order_detail
                    ) { data, pos ->
                        findViewById<TextView>(R.id.tv_label).text = data.label
                        findViewById<TextView>(R.id.tv_value).text = data.value
                    },
                    SmartContainer(
                        R.layout.carshop_item_order_detail_tel,
                        R.layout.carshop_item_order_detail_tel
                    ) { data, pos ->
                        findViewById<TextView>(R.id.tv_label2).text = data.label
                        findViewById<TextView>(R.id.tv_value2).text = data.value
                        // The tap dials whatever data.value holds for that row when it is bound.
                        findViewById<TextView>(R.id.tv_value2)?.clicksOne {
                            data.value.tel(this@SeekCarOrderDetailActivity)
                        }
                    }
                )
            )
            setItems(list)
            setType {
                it.commonType
            }
        }
    }


    /**
     * Sends a one-entry map with orderId; the third callback is left empty.
     */
    fun reNet() {
        showStateView(RequestState.STATE_LOADING)
        val map = mutableMapOf<String, String?>()
        map["orderId"] = mOrderId
        SeekApi.seekApi.getSeekOderDetail(map).httpResult(this@SeekCarOrderDetailActivity,
            { data ->
                showStateView(RequestState.STATE_FINISH)
                // A null body still clears the loading view, but no fields are filled, so the
                // layout defaults stay visible.
                data?.let {

                    setViewByData(it)

                }
            },
            {
                showStateView(RequestState.STATE_ERROR)
            },
            {
            }
        )
    }


    fun setViewByData(orderDetail: SeekOrderDetail) {
        // TextUtils.isEmpty is true for both null and "", so the blockchain row is hidden in
        // either case and shown for any non-empty address.
        mBlockchainAddress = orderDetail.blockchainAddress
        findViewById<RelativeLayout>(R.id.rl_blockchain).visibility =
            if (TextUtils.isEmpty(orderDetail.blockchainAddress))
                View.GONE else View.VISIBLE

        var searchInfo = orderDetail.searchInfo
        // When searchInfo is null, every header view keeps its layout text.
        searchInfo?.let {
            findViewById<TextView>(R.id.car_detail_title).text = it.modelInfo
            // The price is shown raw with a unit suffix, e.g. "25.8" displays as "25.8万元", while
            // the intention and paid prices go through toPriceForShow.
            findViewById<TextView>(R.id.tv_guidancePrice).text = it.guidingPrice + "万元"
            findViewById<TextView>(R.id.tv_price_want).text =
                "意向购买价：" + it.intentionPrice.toPriceForShow()
            findViewById<TextView>(R.id.tv_color).text = it.exteriorColor
            findViewById<TextView>(R.id.tv_city).text = it.city
            findViewById<TextView>(R.id.tv_count).text = it.quantity + "台"
            findViewById<TextView>(R.id.tv_orderno).text = "寻车单号：" + it.orderNo
            findViewById<TextView>(R.id.tv_create_time).text = "创建时间：" + it.createTime
            findViewById<TextView>(R.id.tv_state).text = it.statusMsg
            findViewById<TextView>(R.id.tv_payPrice).text = it.payPrice.toPriceForShow()
        }
        // When upperInfo is null the list stays empty after this clear, and the upstream
        // RecyclerView shows no rows.
        mUpStreamList.clear()

        val upperInfo = orderDetail.upperInfo
        upperInfo?.let {
            mUpStreamList.add(CommonDetailItemBean("联系人:", it.name, commonType = R.layout.carshop_item_order_detail))
            // Only the mobile row uses the phone layout, so it is the only tappable upstream
            // value.
            mUpStreamList.add(CommonDetailItemBean("联系方式:", it.mobile, commonType = R.layout.carshop_item_order_detail_tel))
            mUpStreamList.add(CommonDetailItemBean("店铺名称:", it.shopName, commonType = R.layout.carshop_item_order_detail))
            mUpStreamList.add(CommonDetailItemBean("店铺地址:", it.shopAddress, commonType = R.layout.carshop_item_order_detail))
        }
        mUpStreamSmartAdapter = setAdatapter(mUpStreamList)
        findViewById<RecyclerView>(R.id.rv_upstream).adapter = mUpStreamSmartAdapter
        // A new LinearLayoutManager is attached on every load together with the new adapter.
        findViewById<RecyclerView>(R.id.rv_upstream).layoutManager =
            LinearLayoutManager(this@SeekCarOrderDetailActivity)


        mOrderStreamList.clear()
        // Rows are added in fixed display order: 13 from orderInfo, with only the mobile row using
        // the phone layout, followed by the payment status row, for 14 in all.
        val orderInfo: OrderOrderInfo = orderDetail.orderInfo
        mOrderStreamList?.add(CommonDetailItemBean("报价台数：", orderInfo.quantity + "台", commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("单台报价：", orderInfo.singlePrice.toPriceForShow(), commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("单台定金：", orderInfo.earnestMoney.toPriceForShow(), commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("生产日期：", orderInfo.productionTime, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("开票方式：", orderInfo.invoiceMothod, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("有效期至：", orderInfo.endTime, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("报价人：", orderInfo.bidder, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("报价时间：", orderInfo.quotationTime, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(
            CommonDetailItemBean(
                "联系方式：",
                orderInfo.mobile, commonType = R.layout.carshop_item_order_detail_tel
            )
        )
        mOrderStreamList?.add(CommonDetailItemBean("服务费编号：", orderInfo.orderNo, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("应付服务费：", orderInfo.payableAmount.toPriceForShow(), commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("支付时间：", orderInfo.payTime, commonType = R.layout.carshop_item_order_detail))
        mOrderStreamList?.add(CommonDetailItemBean("支付方式：", orderInfo.payType, commonType = R.layout.carshop_item_order_detail))
        // The payment status reuses searchInfo.statusMsg, the same text shown in tv_state; it is
        // null when searchInfo is null.
        val orderStateMsg = CommonDetailItemBean(
            "支付状态：",
            orderDetail.searchInfo?.statusMsg, commonType = R.layout.carshop_item_order_detail
        )
        mOrderStreamList.add(orderStateMsg)

        mOrderSmartAdapter = setAdatapter(mOrderStreamList)
        findViewById<RecyclerView>(R.id.rv_order).adapter = mOrderSmartAdapter
        findViewById<RecyclerView>(R.id.rv_order).layoutManager =
            LinearLayoutManager(this@SeekCarOrderDetailActivity)
    }

}
