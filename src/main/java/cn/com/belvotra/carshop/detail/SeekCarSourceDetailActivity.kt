/*
 * Shows one car source offer. It loads the offer by its ID through CarNet, fills the header fields
 * and builds a sectioned list that MyCommonListViewControl2 renders, then sets the bottom action
 * button by the trade order status. initView wires pull-to-refresh, an account refresh event and
 * the button. initData runs the request and switches between the loading, error and finished state
 * views. makeDataToView rebuilds mList from scratch on each response. The companion injector fills
 * mSeekid, id_2 and curSeekCarUser from the launch intent.
 */
package cn.com.belvotra.carshop.detail

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.belvotra.carshop.R
import cn.com.belvotra.carshop.http.CarNet
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.controller.MyCommonListViewControl2
import cn.com.belvotra.library.controller.Type
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.extension.setGuidePrice2
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.navPaying
import cn.com.belvotra.library.extension.navConfirmServiceCharge
import cn.com.belvotra.library.extension.navToSeakCarOrderDetail
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.global.SeekCar.Quote.OfferCarSource
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.http.RequestState

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.carshop_seak_car_source_detail.*

import java.util.ArrayList

/**
 * 寻车-车源详情
 * */

class SeekCarSourceDetailActivity : Base2Activity() {
    @JvmField
    var mSeekid: String? = null

    @JvmField
    var id_2: String? = null // 车源ID

    @JvmField
    var curSeekCarUser: String? = null

    @JvmField
    var curNum = 1

    /**
     * True only during a pull-to-refresh, so that load skips the full-screen loading view; the
     * request's last callback resets it.
     */
    var mIsUserRefrsh = false


    var mMyCommonListViewControl: MyCommonListViewControl2? = null
    var mList: MutableList<CommonDetailItemBean> = ArrayList()

    /**
     * Last loaded offer, read by the button handler. While it is null, a click skips the "105" and
     * "199"/"196" branches and goes to service charge confirmation whenever id_2 is set.
     */
    private var carSource: OfferCarSource? = null

    override fun getContentView(): Int {
        return R.layout.carshop_seak_car_source_detail
    }

    override fun initView() {
        super.initView()
        setTitle("车源详情")
        // Reloads the detail whenever the account refresh event is dispatched, so the button label
        // and action follow the latest order status.
        registerEvent("event_refresh_account") {
            initData()
        }
        // 用户类型为 "2" 时隐藏底部栏
        val ll_Bottom = findViewById<LinearLayout>(R.id.ll_Bottom)
        if (ll_Bottom != null) {
            if (curSeekCarUser == "2") {
                ll_Bottom.gone()

            }
        }
        mMyCommonListViewControl = MyCommonListViewControl2(this, fl_info)

        // The page holds one detail with no paging, so only refresh is enabled.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener {
            mIsUserRefrsh = true
            initData()
        }

        val tv_look = findViewById<TextView>(R.id.tv_look)
        // Status "105" opens the paying screen with tradeOrderId. When id_2 is set, "199" or "196"
        // open the order detail if tradeOrderId exists, and any other status opens service charge
        // confirmation with the source ID and mSeekid. When id_2 is null, non-"105" clicks do
        // nothing.
        tv_look.clicksOne {
            if ("105" == carSource?.tradeOrderStatus) {
                navPaying(this, carSource?.tradeOrderId)
            } else {
                id_2?.let { id ->
                    if ("199" == carSource?.tradeOrderStatus || "196" == carSource?.tradeOrderStatus) {
                        // 查看订单 详情
                        carSource?.let {
                            it.tradeOrderId?.let { it1 ->
                                navToSeakCarOrderDetail(it1)
                            }
                        }
                    } else {
                        navConfirmServiceCharge(id, this@SeekCarSourceDetailActivity.mSeekid)
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        val map = mutableMapOf<String, String?>()
        map["carSourceId"] = id_2
        // A pull-to-refresh keeps the current content on screen and relies on the refresh header
        // instead of the loading view.
        if (!mIsUserRefrsh) {
            showStateView(RequestState.STATE_LOADING)
        }

        CarNet.carNet.getSeekCarSourceDetail(map)
            .httpResult(this, {
                carSource = it
                carSource?.let {
                    // Stored in the inherited mBlockchainAddress, and the blockchain row is shown
                    // only when the address is non-empty.
                    mBlockchainAddress = carSource?.blockchainAddress
                    rl_blockchain.visibility =
                        if (TextUtils.isEmpty(carSource?.blockchainAddress)) View.GONE else View.VISIBLE

                    // Statuses "196" and "199" label the button "查看订单详情" and "105" labels it
                    // "支付中"; any other status sets no label here.
                    when (carSource?.tradeOrderStatus) {
                        "196" -> {
                            tv_look.setText("查看订单详情")
                        }
                        "199" -> {
                            tv_look.setText("查看订单详情")
                        }
                        "1" -> {
                        }
                    }
                    if ("105" == carSource?.tradeOrderStatus) {
                        tv_look.setText("支付中")
                    }
                    // isFeedback "5" hides the button whatever the order status is.
                    if ("5" == carSource?.isFeedback) {
                        tv_look?.let {
                            it.gone()
                        }
                    }

                }

                carSource?.let { setCarDetailBody(it) }
                showStateView(RequestState.STATE_FINISH)
            }, {
                showStateView(RequestState.STATE_ERROR)

            }, {
                // Clears the user-refresh flag so the next non-gesture load shows the loading view
                // again, and closes the refresh header.
                mIsUserRefrsh = false
                mSmartRefreshLayout?.finishRefresh()

            })
    }

    private fun setCarDetailBody(carSource: OfferCarSource) {
        car_detail_title.text = carSource.carInformation
        car_detail_time.text = "有效期至：" + carSource.effectiveTime
        // 报价价格
        tv_car_sale_price.text = carSource.price.toPriceForShow()
        // 厂商指导价
        carSource?.let {
            // setGuidePrice2 formats the guide price, converted to Double, together with
            // carSourceFloat.
            car_detail_advice_price.setGuidePrice2(it.guidingPrice.toDouble(), it.carSourceFloat)
        }

        setBaseInofView(carSource)
    }

    fun setBaseInofView(carSource: OfferCarSource?) {
        if (carSource != null) {
            makeDataToView(carSource)
        }
        // Hands the same rebuilt list instance to the control for rendering.
        mMyCommonListViewControl?.mList = mList
    }

    fun makeDataToView(carSource: OfferCarSource?) {
        // Cleared first so repeated loads do not stack duplicate sections.
        mList?.clear()
        // The quote section always carries these four sub-rows; quantity is shown with a unit
        // suffix, e.g. 3 becomes "3台".
        val jbxx = CommonDetailItemBean("报价信息", "", Type.Title, null, null, null, 0, 4)
        jbxx.subList = ArrayList()
        jbxx.subList?.let { subList ->
            val scrq = CommonDetailItemBean("生产日期", carSource?.productionTime, Type.Common2)
            subList.add(scrq)

            val kpfs = CommonDetailItemBean("开票方式", carSource?.invoiceMothod, Type.Common2)
            subList.add(kpfs)

            val bjts = CommonDetailItemBean("报价台数", "${carSource?.quantity}台", Type.Common2)
            subList.add(bjts)

            val dtdj =
                CommonDetailItemBean("单台定金", carSource?.carEarnestMoney.toPriceForShow(), Type.Common2, textColor = "#E83828")
            subList.add(dtdj)

        }
        mList?.add(jbxx)


        // Each fee becomes a sub-row only through takeIfNoEmpty, so a missing fee adds no row.
        val fjtj = CommonDetailItemBean("附加条件", "", Type.Title)      //车的附加条件 一级标题
        fjtj.subList = ArrayList()
        fjtj.subList?.let { subList ->
            carSource?.deposit?.takeIfNoEmpty {
                val sptj = CommonDetailItemBean("上牌押金", it.toPriceForShow(), Type.Common2)
                subList.add(sptj)
            }

            carSource?.outboundFee?.takeIfNoEmpty {
                val zycf = CommonDetailItemBean("出库费", it.toPriceForShow(), Type.Common2)
                subList.add(zycf)
            }

            carSource?.boutiqueDecorationPrice?.takeIfNoEmpty {
                val xgc = CommonDetailItemBean("需购买精品装饰", it.toPriceForShow(), Type.Common2)
                subList.add(xgc)
            }

            carSource?.compulsoryInsurance?.takeIfNoEmpty {
                val dbbc = CommonDetailItemBean("店保(预估交强险)", it.toPriceForShow(), Type.Common2)
                subList.add(dbbc)
            }

            carSource?.commercialInsurance?.takeIfNoEmpty {
                val sybbc = CommonDetailItemBean("店保(预估商业险)", it.toPriceForShow(), Type.Common2)
                subList.add(sybbc)
            }


        }
        // Index just after the quote section, which is 1 after the clear; the remark items below
        // are appended to the top level of mList, not under the extra conditions title.
        val size9 = mList.size
        mList?.let { subList ->
            carSource?.depositReturnRule?.takeIfNoEmpty {
                val yjtj = CommonDetailItemBean("押金退还规则", it, Type.Remark)
                subList.add(yjtj)
            }
            carSource?.boutiqueDecoration?.takeIfNoEmpty {
                val xgc = CommonDetailItemBean("需购买精品装饰", it, Type.Remark)
                subList.add(xgc)
            }

            carSource?.storeGift?.takeIfNoEmpty {
                val dncs = CommonDetailItemBean("店内赠送", it, Type.Remark)
                subList.add(dncs)
            }
            carSource?.remark?.takeIfNoEmpty {
                val bz = CommonDetailItemBean("备注", it, Type.Remark)
                subList.add(bz)
            }

        }

        // 附加条件标题放在备注类条目之前
        if (fjtj.subList!!.size > 0 || mList.size > size9) {
            mList.add(size9, fjtj)
        }
    }

    /**
     * Dark status bar icons, full-screen layout with the navigation bar not handled, tagged with
     * the activity name.
     */
    override fun initStateBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarEnable(false)
            .fullScreen(true)
            .addTag("SeekCarSourceDetailActivity")
            .init()
    }

    /**
     * A retry reloads with mIsUserRefrsh false, so the loading view is shown again.
     */
    override fun onRetry() {
        super.onRetry()
        initData()
    }
}
