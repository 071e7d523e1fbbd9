/*
 * Shows the intention-money payment screen for an order and sends the payment through one of
 * several channels. Order data arrives as route fields: a JSON string parsed into
 * finOrderDetailBean for the coupon lists and progress, and financeOrderBean for the amounts and
 * car details. Coupon selections from two CommonCouponViewControl instances feed setPrice, which
 * recomputes curShouldPayTotalMoney and the shown price. On commit the remark is checked,
 * PayToolViewControl picks a pay tool, and lianLianCreateAdvanceDownPay creates the deposit order.
 * Its response routes to Alipay via ToPay, to WeChat via a PayReq, or to the embedded PayFragment
 * via requestRandom, and results from ToPay or registered events can close the activity.
 */
package com.android.trade.advance

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import cn.com.belvotra.library.app.LibApplication
import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.bean.lianlian.CreatePayBean
import cn.com.belvotra.library.coupon.CommonCouponViewControl
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.coupon.bean.CouponService
import cn.com.belvotra.library.extension.CounponType
import cn.com.belvotra.library.extension.PayAccount
import cn.com.belvotra.library.extension.PayItem
import cn.com.belvotra.library.extension.PayToolType
import cn.com.belvotra.library.extension.PayToolViewControl
import cn.com.belvotra.library.extension.countInput
import cn.com.belvotra.library.extension.showSoftInput
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.extension.getMoneyAfterUseCoupon
import cn.com.belvotra.library.extension.getTrade2BuyCarTypeForShow
import cn.com.belvotra.library.extension.makeProgressListFroProgressView
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.setCouponBeanAnvance
import cn.com.belvotra.library.extension.setCouponBeanService
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.toPriceString
import cn.com.belvotra.library.fragment.ProgressFragment
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Wallet.controller.PayFragment
import cn.com.belvotra.library.global.Wallet.controller.PayParamBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitLianlianTradecreateDeposit
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatus
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatus.CheckPayStatusListener
import cn.com.belvotra.library.global.pay.checkPay.CheckPayStatusBean
import cn.com.belvotra.library.global.pay.toPay.PayResult
import cn.com.belvotra.library.global.pay.toPay.ToPay
import cn.com.belvotra.library.global.pay.toPay.ToPay.ToPayListener
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.RetrofitThrowable
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.BgUtils
import cn.com.belvotra.library.util.ToolUtils
import cn.com.belvotra.library.util.UIHelper

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.trade2.R
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * 支付意向金页面
 */
class AdvanceActivity : Base2Activity() {

    /**
     * 意向金原价
     */
    private var intentionMoneyOriginal = 0.0

    /**
     * 意向金
     */
    private var intentionMoney = 0.0

    /**
     * 支付账户id
     */
    var accountId: String? = null

    /**
     * 账户类型
     */
    var accountType: String? = null

    /**
     * 联联id
     */
    var mLianlianId: String? = null

    /**
     * 支付方式type
     */
    var mPayToolType: PayToolType = PayToolType.MY_WALLET_PUBLIC

    /**
     * 意向金优惠券
     */
    private var mAdvanceBean: CouponBean? = null

    /**
     * 平台服务费优惠券
     */
    private var mCouponPlatformServiceBean: CouponBean? = null

    /**
     * 意向金优惠券控制器
     */
    var mAdvanceCouponViewControl: CommonCouponViewControl? = null

    /**
     * 平台服务费优惠券控制器
     */
    var mPlatformServiceFeeCouponViewControl: CommonCouponViewControl? = null

    /**
     * 付款
     */
    var mPayToolViewControl: PayToolViewControl? = null

    var mAccountId: String? = null


    /**
     * 应付款
     */
    var curShouldPayTotalMoney: Double? = null

    /**
     * 支付结果处理
     */
    private var toPay: ToPay? = null

    /**
     * 支付结果查询
     */
    private var checkPayStatus: CheckPayStatus? = null

    /**
     * Filled from the launching Intent by the route injector, and sent as orderId in both the
     * deposit request and the SubmitMoney built in requestRandom.
     */
    @JvmField
    var orderID: String? = null

    private var txnSeqno: String? = null

    private var mProgressFragment: ProgressFragment? = null

    /**
     * 订单详情 需要使用的字段
     */
    private var finOrderDetailBean: FinOrderDetailBean? = null

    /**
     * Read from a serializable Intent extra. When it is null, initCarInfoByOrderDetail,
     * initYXJByOrderDetail and setPrice all return early, so no price or car info is shown and
     * curShouldPayTotalMoney stays null.
     */
    @JvmField
    var financeOrderBean: FinOrderDetailBean.FinanceOrderBean? = null

    /**
     * JSON form of the order detail, parsed into finOrderDetailBean in initView; that bean
     * supplies both coupon lists, the buy-car type text and the progress list.
     */
    @JvmField
    var mStr: String? = null

    @JvmField
    var couponService: CouponService? = null

    /**
     * Order matters here: injection comes first because mStr is parsed below, and
     * finOrderDetailBean must be parsed before setProgressView and the two coupon setData calls
     * read it.
     */
    override fun initView() {
        ARouterUtils.injectActivity(this)
        mPayToolViewControl = PayToolViewControl()
        // Runs after the user confirms a pay tool in the dialog opened by commit(). A null tool is
        // ignored; otherwise its account fields replace the ones commit() cleared, and the deposit
        // order is created.
        mPayToolViewControl?.mGoPayCommitCallBack = { payTool ->
            if (payTool != null) {

                mPayToolType = payTool
                accountId = payTool.accountId
                accountType = payTool.type
                mLianlianId = payTool.lianlianId
                lianLianCreateAdvanceDownPay()
            }
        }



        setTitle("支付意向金")
        findViewById<FrameLayout>(R.id.fl_pay).visibility = View.VISIBLE
        val et_pay_remark = findViewById<EditText?>(R.id.et_pay_remark)
        et_pay_remark?.countInput(findViewById<TextView>(R.id.tv_count_input))

        // Any non-Int payload is ignored. Every Int value first clears the loading state; 0 closes
        // the screen, -1 and -2 show a toast, and other values do nothing more.
        registerEvent("EVENT_WX_PAY_SUCESS") {
            if (it !is Int) {
                return@registerEvent
            }
            showStateView(RequestState.STATE_FINISH)
            when (it) {
                0    -> {
                    finish()
                }

                -1   -> {
                    ToastUtils.showShort("系统错误，联系客服")
                }

                -2   -> {
                    ToastUtils.showShort("交易取消")
                }
                else -> {}
            }
        }

        iv_common_title_right_service?.visible()
        iv_common_title_right_service?.setOnClickListener {
            UIHelper.showCustomerService(this@AdvanceActivity)
        }
        // When mStr is absent, finOrderDetailBean stays null, so both coupon controls receive null
        // lists and the progress fragment gets no data.
        if (mStr != null) {
            val type = object : TypeToken<FinOrderDetailBean?>() {}.type
            finOrderDetailBean = GsonUtils.getGson().fromJson(mStr, type)
        }
        setProgressView()

        // Handles the Alipay result started from the deposit response. A non-9000 status keeps the
        // screen open and shows memo only when it is non-empty.
        toPay = ToPay(object : ToPayListener {
            override fun onPayResult(payResult: PayResult?) {
                val resultStatus = payResult!!.resultStatus

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    finish()
                }

                // 判断resultStatus 为非9000则代表可能支付失败
                else {
                    showStateView(RequestState.STATE_FINISH)

                    if (!TextUtils.isEmpty(payResult.memo)) {
                        ToastUtils.showShort(payResult.memo)
                    }
                }
            }
        })


        checkPayStatus = CheckPayStatus(object : CheckPayStatusListener {
            override fun onCheckPayStatusPre() {
                showStateView(RequestState.STATE_SIMPLE_LOADING)
            }

            override fun onCheckPayStatus(value: BaseData<CheckPayStatusBean>?, throwable: RetrofitThrowable?) {
                showStateView(RequestState.STATE_FINISH)
                if (throwable!!.requestState == RequestState.STATE_SUCCESS) {
                    val status = value!!.data.status
                    if (status == 5) {
                        finish()
                    }
                }
                finish()
            }

            override fun getLifecycle(): Lifecycle {
                return this@AdvanceActivity.lifecycle
            }
        })


        //收到刷新账户事件后关闭
        registerEvent("event_refresh_account") {
            finish()
        }

        initBG()


        // commit() only opens the pay tool dialog; the network request starts later from
        // mGoPayCommitCallBack.
        findViewById<TextView?>(R.id.tv_commit)?.clicksOne {
            commit()
        }

        // Hidden at first. The rg_pay listener shows it only for the WeChat and Alipay options,
        // and setCb_agree fills its text.
        val cb_agree = findViewById<CheckBox>(R.id.cb_agree)
        cb_agree.visibility = View.GONE

        val context = this
        //初始化意向金优惠券
        mAdvanceCouponViewControl = CommonCouponViewControl(context, CounponType.Trade2ADVANCE, findViewById(R.id.fl_coupon_advance))
        // Each selection replaces mAdvanceBean and recomputes the total, so the shown price and
        // the later payAmount use the same coupons.
        mAdvanceCouponViewControl?.mSelectedCoupon = {
            mAdvanceBean = it
            setPrice()
        }
        mAdvanceCouponViewControl?.setData(finOrderDetailBean?.couponIntentionMoneyList)
        //平台服务费优惠券
        mPlatformServiceFeeCouponViewControl = CommonCouponViewControl(context, CounponType.PLATFORM_SERVICE_FEE, findViewById(R.id.fl_platform_service_fee))
        mPlatformServiceFeeCouponViewControl?.mSelectedCoupon = {

            mCouponPlatformServiceBean = it
            setPrice()
        }
        mPlatformServiceFeeCouponViewControl?.setData(finOrderDetailBean?.couponServiceFeeList)

        //意向金优惠券点击其他地方收缩
        mAdvanceCouponViewControl?.mCallBackShowCouponView = {
            mPlatformServiceFeeCouponViewControl?.mMySelfEvent = false
        }
        //平台服务费优惠券点击其他地方收缩
        mPlatformServiceFeeCouponViewControl?.mCallBackShowCouponView = {
            mAdvanceCouponViewControl?.mMySelfEvent = false
        }

        // PayFragment fills fl_pay, which was made visible above. The reference kept in
        // payFragment is what requestRandom later calls for responses without Alipay or WeChat
        // data.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_pay, PayFragment.newInstance(0, "").apply {
                payFragment = this
            }).commit()

    }

    override fun getContentView(): Int {
        return R.layout.trade2_activity_advance
    }

    /**
     * Both steps read financeOrderBean and do nothing without it. initYXJByOrderDetail ends in
     * setPrice, which computes the total with whatever coupons are selected so far.
     */
    override fun initData() {
        initCarInfoByOrderDetail()
        initYXJByOrderDetail()
    }

    override fun initListener() {

        // Keeps mPayToolType in step with the radio buttons and shows the pay-for-another checkbox
        // only for WeChat and Alipay; ids outside these four leave both unchanged. The pay tool
        // chosen in the dialog later overwrites mPayToolType.
        findViewById<RadioGroup?>(R.id.rg_pay)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.rb_my_wallet) {
                    findViewById<CheckBox>(R.id.cb_agree).visibility = View.GONE
                    mPayToolType = PayToolType.MY_WALLET_PUBLIC
                } else if (checkedId == R.id.rb_my_wallet_person) {
                    findViewById<CheckBox>(R.id.cb_agree).visibility = View.GONE
                    mPayToolType = PayToolType.MY_WALLET_PRIATE
                } else if (checkedId == R.id.rb_wx) {
                    findViewById<CheckBox>(R.id.cb_agree).visibility = View.VISIBLE
                    mPayToolType = PayToolType.WE_CHAT
                } else if (checkedId == R.id.rb_ali) {
                    findViewById<CheckBox>(R.id.cb_agree).visibility = View.VISIBLE
                    mPayToolType = PayToolType.ALlIPAY
                }
            }

        })
    }

    private fun initBG() {
        BgUtils.setRadiusShape(findViewById<TextView>(R.id.tv_commit), 22f, R.color.lib_007FF2)
    }

    /**
     * 代他人支付
     */
    private fun setCb_agree(model: String) {
        val cb_agree = findViewById<CheckBox>(R.id.cb_agree)
        val partyName = UserManagerUtils.getInstance().userInfo.partyName

        val res = resources.getString(R.string.lib_agree_pay_for_another)
        // The string resource is a format with two arguments, filled in order with the user's
        // partyName and the car model.
        val format = String.format(res, partyName, model)
        cb_agree.text = format
    }

    /**
     * 基本信息
     */
    private fun initCarInfoByOrderDetail() {

        // Car and fee labels come from financeOrderBean, while the buy-car type at the end comes
        // from the JSON-parsed finOrderDetailBean. That line therefore also needs mStr to have
        // been parsed.
        if (financeOrderBean == null) return
        val tv_address_receive = findViewById<TextView>(R.id.tv_address_receive)
        tv_address_receive.text = financeOrderBean?.cardCityCode
        val tv_count = findViewById<TextView>(R.id.tv_count)
        tv_count.text = financeOrderBean?.num?.toString() + "台"
        val tv_carName = findViewById<TextView>(R.id.tv_carName)
        tv_carName.text = financeOrderBean?.carModel
        findViewById<TextView?>(R.id.tv_info_advance)?.text = financeOrderBean!!.intentionMoney.toPriceForShow()
        setCb_agree(financeOrderBean!!.carModel)
        findViewById<TextView?>(R.id.tv_platform_service_fee)?.text = financeOrderBean!!.terraceServiceChargeStandard.toPriceForShow()
        val view = findViewById<TextView?>(R.id.tv_type_buy_car)
        finOrderDetailBean?.let { view?.text = it.getTrade2BuyCarTypeForShow() }
    }

    private fun initYXJByOrderDetail() {

        if (financeOrderBean == null) return

        // intentionMoney is the value after ToolUtils.saveOneBitTwoRound, parsed back to Double.
        // intentionMoneyOriginal keeps that same value as the pre-coupon baseline.
        intentionMoney = ToolUtils.saveOneBitTwoRound(financeOrderBean!!.intentionMoney).toDouble()
        intentionMoneyOriginal = intentionMoney

        setPrice()
    }

    /**
     * Rebuilds the pre-coupon sum from financeOrderBean on every call, so repeated coupon changes
     * never compound. For example, intention money 500.0 plus a service-charge standard of 200.0
     * stores 700.0 in curShouldPayTotalMoney, and only the displayed text passes through
     * getMoneyAfterUseCoupon with both selected coupons.
     */
    private fun setPrice() {
        if (financeOrderBean == null) return
        //意向金 + 平台服务费
        curShouldPayTotalMoney = financeOrderBean!!.intentionMoney + financeOrderBean!!.terraceServiceChargeStandard
        findViewById<TextView>(R.id.tv_price).setText("${
            curShouldPayTotalMoney?.let { it.getMoneyAfterUseCoupon(mAdvanceBean, mCouponPlatformServiceBean) }.toPriceForShow()
        }")

    }

    /**
     * 调起支付弹框
     */
    private fun commit() {
        // Cleared so an account from an earlier dialog cannot carry into this attempt;
        // mGoPayCommitCallBack sets them again from the chosen tool.
        accountId = null
        accountType = null
        mLianlianId = null

        val et_pay_remark = findViewById<EditText?>(R.id.et_pay_remark)
        // The remark is required. An empty or whitespace-only entry shows a toast, calls
        // showSoftInput on the field and stops before the dialog opens.
        if (TextUtils.isEmpty(et_pay_remark?.text.toString().trim())) {
            UIHelper.showToastAtCenterLong("请您输入附言")
            et_pay_remark?.showSoftInput(this)
            return
        }
        // The dialog gets the price text already rendered in tv_price, so it shows the
        // coupon-adjusted amount from the last setPrice call.
        mPayToolViewControl?.show(this, PayAccount(model = financeOrderBean?.carModel, isOnlyCanUseWeiXinAndPay = true, mShoulPayPirce = findViewById<TextView?>(R.id.tv_price)?.text?.toString()))
    }

    var mDilog: Dialog? = null

    /**
     * 联联 付意向金
     */
    fun lianLianCreateAdvanceDownPay() {
        // The loading dialog is kept in mDilog so that dimissLoad can close it when the request
        // ends.
        mDilog = UIHelper.showCommonLoading(this)
        val data = SubmitLianlianTradecreateDeposit().apply {
            this.payType = mPayToolType.netParam
            // Same coupon-adjusted amount as tv_price, but formatted with toPriceString for the
            // request rather than toPriceForShow.
            payAmount = curShouldPayTotalMoney?.let { it.getMoneyAfterUseCoupon(mAdvanceBean, mCouponPlatformServiceBean) }.toPriceString()
            this.orderId = orderID
            payeeMemo = findViewById<EditText?>(R.id.et_pay_remark)?.text.toString().trim()
            lianlianId = mLianlianId
            accountId = this@AdvanceActivity.accountId
        }
        //优惠券
        data.setCouponBeanAnvance(mAdvanceBean)
        data.setCouponBeanService(mCouponPlatformServiceBean)

        TradeApi.get().lianLianCreateAdvanceDownPay(data)
                .observe(this, object : BaseObserver<CreatePayBean>() {
                    override fun dimissLoad() {
                        super.dimissLoad()
                        mDilog?.let { it.dismiss() }
                    }

                    // The response picks the channel. Non-empty aliPayInfo goes to ToPay;
                    // otherwise wechatInfo is sent as a PayReq through the WeChat API; otherwise
                    // any other response goes to requestRandom with its lianlianOrderId; a null
                    // response closes the screen.
                    override fun sucess(data: CreatePayBean?) {
                        txnSeqno = data?.txnSeqno
                        if (!TextUtils.isEmpty(data?.aliPayInfo)) {
                            toPay?.aliPay(data!!.aliPayInfo, this@AdvanceActivity)
                        } else if (data?.wechatInfo != null) {

                            val req = PayReq()
                            req.appId = data.wechatInfo.appid
                            req.partnerId = data.wechatInfo.partnerid
                            req.prepayId = data.wechatInfo.prepayid
                            // This is the fixed package value for a WeChat app-pay request. The
                            // other fields are copied unchanged from wechatInfo.
                            req.packageValue = "Sign=WXPay"
                            req.nonceStr = data.wechatInfo.noncestr
                            req.timeStamp = data.wechatInfo.timeStamp
                            req.sign = data.wechatInfo.sign
                            LibApplication.getWxapi().sendReq(req)
                        } else if (data != null) {
                            requestRandom(data.lianlianOrderId, this@AdvanceActivity.accountId)
                        } else {
                            finish()
                        }
                    }

                    override fun errorOnlyNot200_2(data: BaseData<CreatePayBean>?) {
                        super.errorOnlyNot200_2(data)
                    }
                })
    }

    /**
     * 通过支付页面请求随机数
     */
    private fun requestRandom(lianlianOrderId: String, accountId: String?) {
        // Carries both order ids and the lianlian id into the PayParamBean as submitMoney.
        val submitMoney = SubmitMoney().apply {

            this.lianlianOrderId = lianlianOrderId
            this.orderId = orderID
            this.lianlianId = mLianlianId
        }

        // accountId and curShouldPayTotalMoney must be non-null here, because the !! operators
        // throw otherwise. The amount is recomputed with the current coupons, so it matches the
        // payAmount sent earlier. Nothing happens if payFragment is null.
        payFragment?.requestRandom(PayParamBean(
                lianlianOrderId, PayItem.ADVANCE, accountId!!,
            curShouldPayTotalMoney!!.getMoneyAfterUseCoupon(mAdvanceBean, mCouponPlatformServiceBean).toPriceString()!!,
            accountType,
            submitMoney = submitMoney
        ))
    }

    private var payFragment: PayFragment? = null

    private fun setProgressView() {

        // The fragment is created and attached once, even without order data, so later calls only
        // refresh its list.
        if (mProgressFragment == null) {
            mProgressFragment = ProgressFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_ware_progress, mProgressFragment!!).commit()
        }

        // Without parsed order detail, the progress fragment stays empty.
        if (finOrderDetailBean == null) return
        finOrderDetailBean!!.makeProgressListFroProgressView { list ->
            mProgressFragment?.setData(list)
        }

    }

    override fun initStateBar() {
        initStateBar(R.color.lib_lower, false, 34)
    }
}
