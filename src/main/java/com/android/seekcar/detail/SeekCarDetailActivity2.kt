/*
 * Shows one car search request, with its details, its status and the suppliers' offers. initView
 * shows the loading state and calls requestNet; a pull-to-refresh and onRetry call it again.
 * mSeekId and curSeekCarUser, which the ARouter injector reads from intent extras, give the search
 * id and pick the endpoint. On success, the response is kept in mSeekCarDetailBean and the header
 * and status panel are filled in. setAdatapter then builds the offer list from that bean's
 * searchFeedbackList.
 */
package com.android.seekcar.detail

import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.navToSeakCarOrderDetail
import cn.com.belvotra.library.extension.navToSeakCarSourceDetail
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.SeekCar.detail.SeekCarDetailBean
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.SeekApi
import com.android.seekcar.R
import com.ayvytr.adapter.SmartAdapter
import com.ayvytr.adapter.SmartContainer
import com.ayvytr.adapter.smart
import kotlinx.android.synthetic.main.seek_car_detail2.*
import kotlinx.android.synthetic.main.seek_car_detail_car_source2.view.*

class SeekCarDetailActivity2(

) : Base2Activity() {


    // Has @JvmField so the generated injector can assign it directly; only the value "1" selects
    // the user's own search endpoint.
    @JvmField
    var  curSeekCarUser :String?=null
    @JvmField
    var  mSeekId :String?=null

    // Holds the last successful response; setAdatapter reads its feedback list, so it must be set
    // before that call.
    var mSeekCarDetailBean: SeekCarDetailBean? = null


    override fun getContentView(): Int= R.layout.seek_car_detail2


    override fun initView() {
        super.initView()
        setTitle("寻车详情")
        // Only the first load and onRetry show the full loading state; a pull-to-refresh relies on
        // the refresh header instead.
        showStateView(RequestState.STATE_LOADING)
        requestNet()
        // Load-more is off because one response holds the whole detail; refreshing simply repeats
        // the same request.
        mSmartRefreshLayout?.setEnableLoadMore(false)
        mSmartRefreshLayout?.setOnRefreshListener {
            requestNet()
        }

    }

    // Both endpoints take the same single "searchId" parameter; a null or any other curSeekCarUser
    // value goes to getCarSearchClient.
    fun requestNet(){
        val params = mutableMapOf<String, String?>()
        params["searchId"] = mSeekId

        (if (curSeekCarUser == "1") SeekApi.seekApi.getCarSearchDetailMy(params) else SeekApi.seekApi.getCarSearchClient(params)).httpResult(
            this,
            {
                showStateView(RequestState.STATE_FINISH)
                it?.run {
                    mSeekCarDetailBean=it
                    // The blockchain row is shown only when the address is non-empty, so a refresh
                    // that loses the address hides it again.
                    mBlockchainAddress=blockchainAddress
                    rl_blockchain?.visibility=if (blockchainAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
                    tv_carSearchOrderNo.text ="寻车单号：${carSearchOrderNo}"
                    tv_createTime.text ="创建时间：${createTime}"
                    tv_state.text = carSearchStatusMsg
                    //标题
                    car_detail_title.setText(carInformation)
                    //指导价 guidingPrice 是万为单位
                    tv_guidancePrice.text ="${guidingPrice}万"
                     intentionPrice.takeIfNoEmpty {
                        tv_price_want.text ="意向购买价：${it.toPriceForShow()}"
                      }

                    //颜色
                    tv_color.text = exteriorColor
                    //所在城市
                    tv_city.text = cityName
                    //购买数量
                    tv_count.text = "${quantity}台"
                    // The empty panel is hidden first, so statuses "1", "2" or any unlisted status
                    // leave it hidden even if an earlier response had shown it.
                    ll_empty?.gone()
                    // Statuses "-1", "0" and "3" each show the empty panel with their own image
                    // and message; "1" and "2" show nothing there.
                    when (carSearchStatus) {
                        "-1" -> { //已取消
                            ll_empty?.visible()
                            tv_tip_no_report?.text = "您已取消寻车\n还没有找到车源，请重新发一台试试？"
                            iv_empty.setImageResource(R.mipmap.lib_ic_seek_cancel)
                        }
                        "0" -> { //待有效报价
                            ll_empty?.visible()
                            iv_empty.setImageResource(R.mipmap.lib_ic_seek_report_waiting)
                            tv_tip_no_report?.text = "请稍等片刻，我们会尽快给您回复报价~"
                        }
                        "1" -> { //1 待成交
                        }
//                2 已成交
                        "2" -> {
                        }

                        "3" -> { //3 已完结(无合适车源)
                            ll_empty?.visible()
                            iv_empty.setImageResource(R.mipmap.lib_ic_seek_no_report)
                            tv_tip_no_report?.text = "非常抱歉，暂时没有合适车源，请您谅解~"
                        }
                    }
                    //供应商报价
                    if (searchFeedbackList.isNullOrEmpty()) {
                        tv_title_offfer?.gone()
                        // Clearing the adapter stops offers from an earlier response from staying
                        // on screen after a refresh returns none.
                        rv.adapter = null

                    } else {
                        tv_title_offfer?.visible()

                        // A fresh adapter is built on every successful load; this is the only
                        // call, and it only happens when the list is non-empty, so the !! in
                        // setAdatapter holds.
                        rv.adapter = setAdatapter()
                        rv.layoutManager = LinearLayoutManager(this@SeekCarDetailActivity2)

                    }
                }
              },
            { msg -> showStateView(RequestState.STATE_ERROR) },
            { mSmartRefreshLayout?.finishRefresh() }
        )

    }

    override fun onRetry() {
        showStateView(RequestState.STATE_LOADING)
        requestNet()
    }


   // Both containers are registered, but the type lambda returns 1 for every item, so each offer
   // is drawn with seek_car_detail_car_source2.
   fun setAdatapter(): SmartAdapter<SeekCarDetailBean.CarSourceListBean> = smart<SeekCarDetailBean.CarSourceListBean>{
        setMultiItemViewOf(
            listOf(
            SmartContainer(R.layout.seek_car_detail_car_source2,1,  convert = { item, position ->
                tv_name.visible()
                // the user name is escaped before it goes into the HTML markup
                tv_name.text = Html.fromHtml("来自于用户<font color='#333333'> " + item.feedbackPerson?.let { TextUtils.htmlEncode(it) } + "</font> 的报价")
                tv_end.text ="有效期至：${item.endTime}"
                tv_state.text = item.feedbackMsg
                tv_made.text = item.productionTime
                tv_invoiceMothod.text = item.invoiceMothod
                tv_count_offer.text ="${item.quantity}台"
                tv_price.text = item.price.toPriceForShow()
                tv_show_detail.clicksOne {
                    item.carSourceId.apply {
                        navToSeakCarSourceDetail(this,"1",mSeekId)
                    }

                }
                if (item.tradeOrderStatus=="199"|| item.tradeOrderStatus=="196"){
                      tv_show_order_detail.visible()

                }else{
                    tv_show_order_detail.gone()
                }
                tv_show_order_detail.clicksOne {
                    item.tradeOrderId.apply {
                        navToSeakCarOrderDetail(this)
                    }
                }

            }),
            SmartContainer(R.layout.seek_car_detail_car_source2_no_offer,0,  convert = { _, _ ->
            })
            )
        )
        // Takes the list from the stored bean; this needs mSeekCarDetailBean and its list to be
        // non-null when called.
        items = mSeekCarDetailBean?.searchFeedbackList!!
        type = { 1 }


    }










}
