/*
 * Shows one car search with its details and the feedback sent back on it, and lets the user quote
 * on it or decline to quote. requestNet picks one of two detail endpoints by curSeekCarUser, keeps
 * the response in mSeekCarDetailBean, rebuilds the base-info rows and binds both lists. It runs on
 * start, on pull-to-refresh, on retry and when the offer-success event arrives. The quote button
 * builds its SubmitOffer from the stored bean. A returned result carrying a reason string drives
 * noOffer, which submits the decline and closes the screen.
 */
package com.android.seekcar.detail

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.navOfferNoEnableView
import cn.com.belvotra.library.extension.navOfferView
import cn.com.belvotra.library.extension.navToSeakCarSourceDetail
import cn.com.belvotra.library.extension.setSeekCarBaseAdapter
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.SeekCar.detail.SeekCarDetailBean
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.SeekApi
import cn.com.belvotra.library.http.param.SubmitOffer
import cn.com.belvotra.library.util.BgUtils
import cn.com.belvotra.library.util.UIHelper
import com.android.seekcar.R
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.smart
import kotlinx.android.synthetic.main.seek_car_detail_chanel.*

class ChannelSeekCarDetailActivity : Base2Activity() {

    // Assigned by the generated ARouter injector; @JvmField makes it a plain public field instead
    // of a getter/setter pair.
    @JvmField
    var mId: String?=null

    // Compared with "1" in requestNet to choose which detail endpoint is called.
    @JvmField
    var curSeekCarUser: String? = null

    // Last detail response, null until a load succeeds; read by the quote button and by
    // setAdatapter.
    var mSeekCarDetailBean: SeekCarDetailBean? = null
    // Cleared and refilled on each successful load; this same list object is handed to the base
    // adapter.
    var mBaseInfoList: MutableList<CommonDetailItemBean> = mutableListOf()
    override fun getContentView(): Int {
        return R.layout.seek_car_detail_chanel
    }

    override fun initView() {
        super.initView()
        setTitle("寻车详情")
        // Reloads the whole screen with the loading view when the offer-success event is received.
        registerEvent("EVENT_OFFER_SUCESSS") {
            showStateView(RequestState.STATE_LOADING)
            requestNet()
        }
        showStateView(RequestState.STATE_LOADING)
        requestNet()
        // Pull-to-refresh only; the detail is a single page, so paging is turned off.
        mSmartRefreshLayout?.setEnableLoadMore(false)
        mSmartRefreshLayout?.setOnRefreshListener {
            requestNet()
        }
        BgUtils.setRadiusShape(tv_QuoteNO, 22f, 1f, R.color.lib_007FF3)
        BgUtils.setRadiusShape(tv_quote, 22f, R.color.lib_007FF3)
        // Does nothing while mId is null.
        tv_QuoteNO.clicksOne {
            mId?.let { navOfferNoEnableView(this@ChannelSeekCarDetailActivity, it) }
        }
        tv_quote.clicksOne {
            val offer = SubmitOffer()
            // If no detail has loaded yet, apply is skipped, and the offer screen opens with none
            // of these fields filled in by this code.
            mSeekCarDetailBean?.apply {
                offer.carSearchId = mId
                offer.carInformation = carInformation
                offer.createTime = createTime
                offer.carSearchOrderNo =carSearchOrderNo
                offer.quantitySeek = quantity
                offer.exteriorColor = exteriorColor
                offer.cityName = cityName
                offer.guidingPrice = guidingPrice
                offer.intentionPrice = intentionPrice
                offer.carSearchStatusMsg = carSearchStatusMsg
            }
            navOfferView(offer)
        }


    }

    // Both branches take the same one-entry map keyed "searchId"; a null mId is still sent as the
    // value.
    fun requestNet() {
        val map = linkedMapOf(
            "searchId" to mId
        )
        // "1": the search belongs to the current user
        (if (curSeekCarUser == "1") {
            SeekApi.seekApi.getCarSearchDetailMy(map)
        } else {
            SeekApi.seekApi.getCarSearchClient(map)
        }).httpResult(this, { data ->
            showStateView(RequestState.STATE_FINISH)
            // Stored even when null, so a later quote tap after an empty response builds an
            // unfilled offer; a null response leaves the lists and texts as they were.
            mSeekCarDetailBean = data
            if (data != null) {
                // Cleared first so that a refresh does not append a second copy of every row.
                mBaseInfoList.clear()
                mBaseInfoList.run {
                    add(
                        CommonDetailItemBean(
                            "外观颜色:",
                            data.exteriorColor,
                            commonType = R.layout.lib_carshop_item_order_detail
                        )
                    )
                    add(
                        CommonDetailItemBean(
                            "数量：",
                            "${data.quantity}台",
                            commonType = R.layout.lib_carshop_item_order_detail
                        )
                    )
                    add(
                        CommonDetailItemBean(
                            "上牌城市：",
                            data.cityName,
                            commonType = R.layout.lib_carshop_item_order_detail
                        )
                    )
                    // Added only through takeIfNoEmpty, like the company row below, so the list
                    // holds 7 to 9 rows.
                    data.intentionPrice.takeIfNoEmpty {
                        add(
                            CommonDetailItemBean(
                                "意向购买价：",
                                it.toPriceForShow(),
                                commonType = R.layout.lib_carshop_item_order_detail
                            )
                        )
                    }
                    // A separator row: commonType picks the divider layout, and the label and
                    // value are just placeholders.
                    add(
                        CommonDetailItemBean(
                            "：",
                            "",
                            commonType = R.layout.lib_item_common_line
                        )
                    )
                    add(
                        CommonDetailItemBean(
                            "寻车人：",
                            data.carSearchPerson,
                            commonType = R.layout.lib_carshop_item_order_detail
                        )
                    )
                    // The only row that uses the tel layout variant.
                    add(
                        CommonDetailItemBean(
                            "联系方式：",
                            data.carSearchMobile,
                            commonType = R.layout.lib_carshop_item_order_detail_tel
                        )
                    )
                    data.carSearchEnterpriseName.takeIfNoEmpty {
                        add(
                            CommonDetailItemBean(
                                "所属公司：",
                                data.carSearchEnterpriseName,
                                commonType = R.layout.lib_carshop_item_order_detail
                            )
                        )
                    }
                    add(
                        CommonDetailItemBean(
                            "寻车时间：",
                            data.createTime,
                            commonType = R.layout.lib_carshop_item_order_detail
                        )
                    )
                }
                // Each load sets a fresh adapter and layout manager instead of updating the
                // existing adapter.
                rv_base.adapter = this@ChannelSeekCarDetailActivity.setSeekCarBaseAdapter(mBaseInfoList)
                rv_base.layoutManager = LinearLayoutManager(this@ChannelSeekCarDetailActivity)

                tv_model.text = data.carInformation
                // The price gets the 万 unit appended, e.g. 25.5 is shown as 指导价：25.5万.
                tv_guidancePrice.text = "指导价：${data.guidingPrice}万"
                // The feedback section is bound only when the list has entries; setAdatapter
                // depends on that check for its !!.
                if (data.searchFeedbackList.isNullOrEmpty()) {
                    tv_sub_item?.gone()
                } else {
                    tv_sub_item?.visible()


                    // Rebuilt from mSeekCarDetailBean, which was set just above, so it reads this
                    // response's feedback list.
                    rv.adapter = setAdatapter()
                    rv.layoutManager = LinearLayoutManager(this@ChannelSeekCarDetailActivity)
                }
            }
        }, error = {
            showStateView(RequestState.STATE_ERROR)
        }, dimissLoad = {
            mSmartRefreshLayout?.finishRefresh()
        })
    }

    // Sends the decline reason for this search. On success it shows a toast, sends the refresh
    // event for the search list and finishes this screen.
    fun noOffer(reason: String) {
        val map = linkedMapOf(
            "carSearchId" to mId,
            "reason" to reason
        )
        // Overlay loading while submitting. dimissLoad clears it whether the call succeeds or fails.
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        // No error callback is passed here.
        SeekApi.seekApi.offerNoEnable(map).httpResult(this, {
            UIHelper.showToastAtCenterLong("提交成功")
            "刷新寻车列表".send()
            finish()
        }, dimissLoad = {
            showStateView(RequestState.STATE_FINISH)
        })
    }
    // Repeats the same full-screen load that initView starts with.
    override fun onRetry() {
        showStateView(RequestState.STATE_LOADING)
        requestNet()
    }

    /**
     * 适配器
     */
    fun setAdatapter(): SmartAdapter<SeekCarDetailBean.CarSourceListBean> =
        smart(this) {
            // The second SmartContainer argument is the view type that the type lambda below
            // returns for each item.
            multiItemViewOf = listOf(SmartContainer(
                R.layout.seek_car_detail_car_source2, 1) { item, _ ->
                findViewById<TextView>(R.id.tv_end).text = "有效期至：${item.endTime}"
                findViewById<TextView>(R.id.tv_state).text = item.feedbackMsg
                findViewById<TextView>(R.id.tv_made).text = item.productionTime
                findViewById<TextView>(R.id.tv_invoiceMothod).text = item.invoiceMothod
                findViewById<TextView>(R.id.tv_count_offer).text = "${item.quantity}台"
                findViewById<TextView>(R.id.tv_price).text = item.price.toPriceForShow()
                val tv_show_detail=findViewById<TextView>(R.id.tv_show_detail)
                // Opens the car-source detail for this item, passing "2" and the current search
                // ID.
                tv_show_detail.clicksOne {
                    navToSeakCarSourceDetail(item.carSourceId, "2", mId)
                }

            },
                SmartContainer(
                    R.layout.seek_car_detail_car_source2_no_offer, 0
                ) { item, _ ->
                    findViewById<TextView>(R.id.tv_time_no_offer).text =
                        item.feedbackTime
                    // Declined rows show only the feedback time and the reason.
                    findViewById<TextView>(R.id.tv_reason).text = item.reason
                })
            // requestNet calls this only when searchFeedbackList is non-empty, so the !! relies on
            // that ordering.
            setItems(mSeekCarDetailBean?.searchFeedbackList!!)
            // 1: offered, 0: no offer
            type = { if (it.isFeedback == 1) 1 else 0 }
        }

    // A RESULT_OK result whose extras hold a string under "DATA" is passed to noOffer as the
    // reason. Any other result is ignored, whatever its request code.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val reason = data.extras?.getString("DATA")
            if (reason != null) {
                noOffer(reason)
            }
        }
    }
}
