/*
 * Shows a car-seeking quote's service charge, makes the user read and accept a payment notice,
 * then creates a payment order and hands it to Alipay or WeChat. The data either arrives
 * ready-made as mConfirmServiceBean or is loaded by reqNet, and setViewByData fills the screen
 * from it. The pay button calls lianLianCreateAdvanceDownPay, and the server's response picks the
 * payment channel. Alipay reports back through the ToPay listener and WeChat through the
 * EVENT_WX_PAY_SUCESS event, and both success paths end in paySucces. The order id used throughout
 * is mOrderId when it is set, and the bean's orderId otherwise.
 */
package cn.com.belvotra.carshop.detail

import android.app.Dialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View

import cn.com.belvotra.carshop.R
import cn.com.belvotra.carshop.http.CarNet
import cn.com.belvotra.library.app.LibApplication
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.bean.lianlian.CreatePayBean
import cn.com.belvotra.library.common.IAlertDialogClickListener
import cn.com.belvotra.library.extension.PayToolType
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.enable
import cn.com.belvotra.library.extension.navPaySuccess
import cn.com.belvotra.library.extension.navSeekCarProtocol
import cn.com.belvotra.library.extension.noenable
import cn.com.belvotra.library.extension.tel
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.toPriceString
import cn.com.belvotra.library.extension.getMoneyAfterUseCoupon
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.global.SeekCar.Quote.confirmservice.ConfirmServiceBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitLianlianTradecreateDeposit
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.global.pay.toPay.PayResult
import cn.com.belvotra.library.global.pay.toPay.ToPay
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.SeekApi
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.util.UIHelper

import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq

import kotlinx.android.synthetic.main.carshop_actiivty_seak_car_confirm_service_charge.*

import java.util.LinkedHashMap

class ConfirmServiceChargeActivity : Base2Activity() {

    /**
     * Set from intent extras by the autowired injector before initView runs; mSeekId and mCarId
     * are used only as request parameters in reqNet.
     */
    @JvmField
    var mSeekId: String? = null

    @JvmField
    var mCarId: String? = null

    @JvmField
    var mOrderId: String? = null

    @JvmField
    var mConfirmServiceBean: ConfirmServiceBean? = null

    /**
     * Loading dialog shown while the payment order is created; the observer's dimissLoad closes
     * it.
     */
    var mDilog: Dialog? = null


    /**
     * Chosen payment tool, WeChat by default and switched by the rg_pay radio group; its netParam
     * is sent as payType.
     */
    var mPayToolType = PayToolType.WE_CHAT

    // 微信或者支付宝
    private var toPay: ToPay? = null

    // 流水号
    private var txnSeqno: String? = null

    /**
     * 是否已经阅读提示
     */
    var mHasReadNotice = false

    override fun getContentView(): Int {
        return R.layout.carshop_actiivty_seak_car_confirm_service_charge
    }

    override fun initView() {
        super.initView()
        setTitle("确认服务费")
        // WeChat results arrive as an Int code: -2 and -1 show toasts, 0 counts as paid, and any
        // other value only clears the state view.
        registerEvent("EVENT_WX_PAY_SUCESS") {
            if (it is Int) {
                showStateView(RequestState.STATE_FINISH)
                val code = it
                when (code) {
                    -2 -> {
                        ToastUtils.showShort("交易取消")
                    }
                    -1 -> {
                        ToastUtils.showShort("系统错误，联系客服")
                    }
                    0 -> {
                        // 微信付款成功
                        paySucces()
                    }
                }
            }
        }
        var s = "《撮合交易付款须知》协议内容，确认后支付相关费用"
        val spannable = SpannableString(s)
        // The first 10 characters, 《撮合交易付款须知》 including both brackets, become a link to the
        // protocol for the current order id; the second span recolours the same range and draws no
        // underline.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                navSeekCarProtocol(if (TextUtils.isEmpty(mOrderId)) mConfirmServiceBean?.orderId else mOrderId)
            }
        }, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#007FF2")
                ds.isUnderlineText = false
            }
        }, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_notice.text = spannable
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_notice.movementMethod = LinkMovementMethod.getInstance()
        // Until the notice has been accepted once, checking the box is undone at once and the
        // notice page is shown instead. Accepting sets mHasReadNotice and re-checks the box, which
        // re-enters this listener and enables tv_ok. The programmatic uncheck also re-enters it
        // with isChecked false, so tv_ok stays disabled and no second page opens.
        cb_notice?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mHasReadNotice && isChecked) {
                tv_ok.enable()
            } else {
                tv_ok.noenable(1.0f)
            }
            if (!mHasReadNotice) {
                if (isChecked) {
                    cb_notice?.isChecked = false
                    UIHelper.showWeb(this@ConfirmServiceChargeActivity, if (TextUtils.isEmpty(mOrderId)) mConfirmServiceBean?.orderId else mOrderId, object : IAlertDialogClickListener {
                        override fun onOk() {
                            mHasReadNotice = true
                            cb_notice?.isChecked = true
                            tv_ok.enable()
                        }

                        override fun onCancel() {

                        }

                    })
                }
            }
        }
        // Alipay result handler: resultStatus "9000" is treated as success, and any other status
        // clears the loading state and shows the memo if there is one.
        toPay = ToPay(object : ToPay.ToPayListener {
            override fun onPayResult(payResult: PayResult?) {
                if (payResult!!.resultStatus == "9000") {
                    // 支付宝付款成功
                    paySucces()
                } else {
                    showStateView(RequestState.STATE_FINISH)
                    // 支付宝付款失败
                    if (!TextUtils.isEmpty(payResult.memo)) {
                        ToastUtils.showShort(payResult.memo)
                    }
                }
            }
        })

        tv_tel.clicksOne {
            tv_tel.text.toString().tel(this)
        }
        tv_ok.clicksOne {
            lianLianCreateAdvanceDownPay()
        }

        // A bean passed in by the caller is shown directly; otherwise it is fetched, and onRetry
        // repeats the same request after an error.
        if (mConfirmServiceBean == null) {
            showStateView(RequestState.STATE_LOADING)
            reqNet()
        } else {
            mConfirmServiceBean?.let { setViewByData(it) }

        }

        rg_pay?.let {
            it.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_wx -> {
                        mPayToolType = PayToolType.WE_CHAT
                    }
                    R.id.rb_ali -> {
                        mPayToolType = PayToolType.ALlIPAY
                    }
                }
            }
        }
    }


    /**
     * With an order id it queries the seek detail with orderId overwritten by mOrderId; otherwise
     * it sends mSeekId as orderId, plus mCarId, to addTradeCarBySearch. On success the bean is
     * stored and rendered, and on failure the error state view is shown, from which onRetry calls
     * back here.
     */
    fun reqNet() {

        var hashMap = LinkedHashMap<String, String?>()
        hashMap["orderId"] = mSeekId
        hashMap["carSourceId"] = mCarId

        val seekCommonDetail = if (!TextUtils.isEmpty(mOrderId)) {
            // 订单详情进来
            hashMap["orderId"] = mOrderId
            SeekApi.seekApi.getSeekCommonDetail(hashMap)
        } else {
            CarNet.carNet.addTradeCarBySearch(hashMap)
        }
        seekCommonDetail.httpResult(this, {
            showStateView(RequestState.STATE_FINISH)
            mConfirmServiceBean = it
            mConfirmServiceBean?.let { setViewByData(it) }
        }, {
            showStateView(RequestState.STATE_ERROR)
        })
    }

    /**
     * A null bean, or a null searchInfo or orderInfo section, leaves those views unchanged;
     * tv_count is written by both sections, so when both exist the order section's value with the
     * 台 suffix is the one shown.
     */
    fun setViewByData(confirmServiceBean: ConfirmServiceBean?) {
        confirmServiceBean?.let {
            //寻车信息
            val searchInfo = it.searchInfo
            searchInfo?.let {
                tv_model.text = searchInfo.modelInfo

                // guidingPrice is shown as received, with 万元 appended and no conversion.
                tv_guidancePrice.text = "指导价：" + searchInfo.guidingPrice + "万元"
                tv_color.text = searchInfo.exteriorColor
                tv_count.text = searchInfo.quantity
                tv_name.text = searchInfo.bidder
                tv_tel.text = searchInfo.mobile
                tv_price.text = searchInfo.singlePrice.toPriceForShow()
                tv_seek_no.text = "寻车单号：" + searchInfo.orderNo
            }
            /*
            服务费
             */
            val orderInfo = it.orderInfo
            orderInfo?.let {

                tv_servie_price.text = orderInfo.singleAmount.toPriceForShow()
                tv_count.text = orderInfo.quantity + "台"
                tv_count_offer.text = "X " + orderInfo.quantity
                tv_should_pay.text = orderInfo.payableAmount.toPriceForShow()
                tv_price_all.text = orderInfo.payableAmount.toPriceForShow()

            }
        }
    }

    /**
     * 连连付款-撮合交易-创建下家付款
     */
    fun lianLianCreateAdvanceDownPay() {
        mDilog = UIHelper.showCommonLoading(this)
        // payAmount is payableAmount parsed as a double, passed through getMoneyAfterUseCoupon
        // with no coupon and formatted by toPriceString.
        var param = SubmitLianlianTradecreateDeposit()
        param.payType = mPayToolType.netParam
        param.payAmount = mConfirmServiceBean?.orderInfo?.payableAmount?.let { mConfirmServiceBean?.orderInfo?.payableAmount?.toDouble()?.getMoneyAfterUseCoupon(null) }.toPriceString()

        // mOrderId is written into the bean when the bean has no orderId, so later reads of
        // mConfirmServiceBean?.orderId also see it.
        if (TextUtils.isEmpty(mConfirmServiceBean?.orderId)) {
            mConfirmServiceBean?.orderId = mOrderId
        }
        param.orderId = mConfirmServiceBean?.orderId
        TradeApi.get().lianLianCreateAdvanceDownPay(param).observe(this, object : BaseObserver<CreatePayBean>() {
            // A non-empty aliPayInfo string goes to ToPay. Otherwise the wechatInfo fields are
            // copied into a PayReq with the fixed package value Sign=WXPay and sent through
            // LibApplication.wxapi, and a null response closes the screen. Outcomes arrive later
            // through the listeners set up in initView.
            override fun sucess(data: CreatePayBean?) {
                txnSeqno = data?.txnSeqno
                val aliPayInfo = data?.aliPayInfo
                if (!TextUtils.isEmpty(aliPayInfo)) {
                    toPay?.aliPay(data?.aliPayInfo, this@ConfirmServiceChargeActivity)
                } else if (data?.wechatInfo != null) {
                    val req = PayReq()
                    req.appId = data.wechatInfo.appid
                    req.partnerId = data.wechatInfo.partnerid
                    req.prepayId = data.wechatInfo.prepayid
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = data.wechatInfo.noncestr
                    req.timeStamp = data.wechatInfo.timeStamp
                    req.sign = data.wechatInfo.sign
                    LibApplication.wxapi.sendReq(req)
                } else if (data == null) {
                    finish()
                }
            }

            override fun dimissLoad() {
                super.dimissLoad()
                mDilog?.dismiss()
            }

            override fun errorOnlyNot200_2(data: BaseData<CreatePayBean>?) {
                super.errorOnlyNot200_2(data)
            }
        })
    }

    override fun onRetry() {
        showStateView(RequestState.STATE_LOADING)
        reqNet()
    }

    /**
     * 显示支付成功页面
     */
    fun paySucces() {
        "event_refresh_account".send()
        navPaySuccess(this,
                if (TextUtils.isEmpty(mOrderId)) mConfirmServiceBean?.orderId!! else mOrderId!!)
        finish()
    }
}
