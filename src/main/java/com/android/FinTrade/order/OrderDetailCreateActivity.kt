/*
 * Shows one financing trade order and lets the user act on it. requestNet fetches the detail and
 * stores it in finOrderDetailBean, and every section setter redraws its part of the screen from
 * that one bean. The bottom button runs whatever finTradeAction names: signing, resubmitting,
 * validating or collecting the car, paying the deposit or the final amount, or applying for
 * out-bound. For payments, commit builds a CreatePayOrderParamBean, PayToolViewControl reports the
 * chosen wallet, and requestRandom hands a PayParamBean to the embedded PayFragment. Coupon picks
 * are kept in three fields that feed both the shown total and the submitted amount, and events,
 * pull-to-refresh, onResume and successful actions all reload the detail.
 */
package com.android.FinTrade.order

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.common.view.popup.EasyPopup
import cn.com.belvotra.library.controller.CountDownViewController2
import cn.com.belvotra.library.controller.MyCommonListViewControl
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.coupon.CommonCouponViewControl
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.extension.navWebView
import cn.com.belvotra.library.extension.Action
import cn.com.belvotra.library.extension.CounponType
import cn.com.belvotra.library.extension.CreatePayOrderParamBean
import cn.com.belvotra.library.extension.GetOrderDetail
import cn.com.belvotra.library.extension.LinkManOperationType
import cn.com.belvotra.library.extension.PayAccount
import cn.com.belvotra.library.extension.PayItem
import cn.com.belvotra.library.extension.PayToolType
import cn.com.belvotra.library.extension.PayToolViewControl
import cn.com.belvotra.library.extension.SubmitApplyOutBound
import cn.com.belvotra.library.extension.SubmitFinancialContract
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.toPriceString
import cn.com.belvotra.library.extension.commitWithLoading
import cn.com.belvotra.library.extension.getCommonSP
import cn.com.belvotra.library.extension.idIsExitInLocal
import cn.com.belvotra.library.extension.addIfNoZero
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.extension.countInput
import cn.com.belvotra.library.extension.showSoftInput
import cn.com.belvotra.library.extension.getMoneyAfterUseCoupon
import cn.com.belvotra.library.extension.getCurCodeStatus
import cn.com.belvotra.library.extension.getCurNode
import cn.com.belvotra.library.extension.showCurProgressInfo
import cn.com.belvotra.library.extension.makeNewToOlderData
import cn.com.belvotra.library.extension.makeDataForAccounInfoShow
import cn.com.belvotra.library.extension.makeDataForCarInfoShow
import cn.com.belvotra.library.extension.makeDataForwWrehouseInfoShow
import cn.com.belvotra.library.extension.makeDataForReceiveInfoShow
import cn.com.belvotra.library.extension.makeDataForOrderInfoShow
import cn.com.belvotra.library.extension.makeDataForShopInfoShow
import cn.com.belvotra.library.extension.makeDataForCertificateReceiverInfo
import cn.com.belvotra.library.extension.makeDataForFeeInfoShow
import cn.com.belvotra.library.extension.isCanCancelOrder
import cn.com.belvotra.library.extension.finTradeAction
import cn.com.belvotra.library.extension.isShouldShowCarCouponViewFinTrade
import cn.com.belvotra.library.extension.isShouldShowLGTCouponViewFinTrade
import cn.com.belvotra.library.extension.isShouldShowMangeCouponViewFinTrade
import cn.com.belvotra.library.extension.makeFinTradeProgressListFroProgressView
import cn.com.belvotra.library.extension.makeForSubmit
import cn.com.belvotra.library.extension.getShoulPayMoney
import cn.com.belvotra.library.extension.navOperationResulView
import cn.com.belvotra.library.extension.httpResult
import cn.com.belvotra.library.extension.initPickerViewFroChooseOutBound
import cn.com.belvotra.library.fragment.LockCarListFragment
import cn.com.belvotra.library.fragment.ProgressFragment
import cn.com.belvotra.library.fragment.ValidateCarListFragment
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Wallet.controller.PayFragment
import cn.com.belvotra.library.global.Wallet.controller.PayParamBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.FinTradeApi
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.view.LinkmanActivity
import cn.com.belvotra.library.widget.load.StateView

import com.android.FinTrade.R
import com.android.FinTrade.extension.showTitlePop
import com.android.FinTrade.extension.refreshTitlePop
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sobot.chat.utils.DateUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fintrade_activity_order_detail_create.*

import java.util.LinkedHashMap
import javax.inject.Inject

@AndroidEntryPoint
class OrderDetailCreateActivity : Hilt_OrderDetailCreateActivity() {
    /**
     * Drives the three countdown text views. It is created once in initView and is only given a
     * length and started by setTips, for status 41.
     */
    var mValidateCarCountDown: CountDownViewController2? = null
    @JvmField
    var id: String? = null

    /**
     * Injected holder whose mCallBak is wired in initView to cancel the order, with its name
     * passed as the cancel remark.
     */
    @Inject
    lateinit var user: MyOrderDetail

    /**
     * Coupon pickers for the LGT, CAR and MAG kinds. Each one writes its pick into the matching
     * coupn*Selected field and recomputes tv_fee_value.
     */
    var mLGTCouponViewControl: CommonCouponViewControl? = null
    var mCarCouponViewControl: CommonCouponViewControl? = null
    var mMangeViewControl: CommonCouponViewControl? = null
    /**
     * List controllers, each bound to one frame layout in initView. The set* section methods
     * replace their mList after each load.
     */
    var mWarehouseViewControl: MyCommonListViewControl? = null
    var mCollectionAccountInfoViewControl: MyCommonListViewControl? = null
    var mCarInfoViewControl: MyCommonListViewControl? = null
    var mOrderInfoViewControl: MyCommonListViewControl? = null
    var mShopInfoViewControl: MyCommonListViewControl? = null
    var mFeeInfoViewControl: MyCommonListViewControl? = null
    var mCertificateReceiverInfo: MyCommonListViewControl? = null
    var mReceiveInfoViewControl: MyCommonListViewControl? = null
    /**
     * Popup returned by showTitlePop or refreshTitlePop. It is kept so a later reload can update
     * the menu that is already showing, instead of only a new one.
     */
    var mOlderEasyPopup: EasyPopup? = null

    override fun getContentView() = R.layout.fintrade_activity_order_detail_create

    /**
     * Builds every controller, callback and event handler once. The section setters reach these
     * controls through ?., so a setter that runs before this simply skips that control.
     */
    override fun initView() {
        ARouterUtils.injectActivity(this)
        setTitle("订单详情")
        // Opens the pay certificate link in a web view. When takeIfNoEmpty gives null for the
        // link, a toast asks the user to contact support instead.
        iv_pay_certify?.clicksOne {
            finOrderDetailBean?.statusInfo?.apply {
                payCertifierUrl?.takeIfNoEmpty { navWebView(it) } ?: run {
                    UIHelper.showToastAtCenterLong("未知错误，请联系客服")
                }
            }
        }
        user.mCallBak = {
            cancel(user.name)
        }
        // The null check keeps a second initView call from replacing a running countdown
        // controller.
        if (mValidateCarCountDown == null) {
            mValidateCarCountDown = CountDownViewController2(
                this,
                tv_count_down1,
                tv_count_down2,
                tv_count_down3
            )
        }
        // Hidden until setFeeAndPayTools shows it for a payment action.
        ll_fee_and_pay_tools?.gone()
        // Hands the remark field, the counter view and 8 to countInput.
        et_pay_remark?.countInput(tv_count_input, 8)

        mCollectionAccountInfoViewControl =
            MyCommonListViewControl(this, fl_collection_account_no_info)
        mWarehouseViewControl = MyCommonListViewControl(this, fl_warehouse_info)
        mCarInfoViewControl = MyCommonListViewControl(this, fl_car_source_info)
        mOrderInfoViewControl = MyCommonListViewControl(this, fl_order_info)
        mShopInfoViewControl = MyCommonListViewControl(this, fl_car_shop_info)
        mFeeInfoViewControl = MyCommonListViewControl(this, fl_fee_info)
        mCertificateReceiverInfo =
            MyCommonListViewControl(this, fl_certificate_receiver_info)
        mReceiveInfoViewControl = MyCommonListViewControl(this, fl_receive_info)

        // Turns the title's right icon into a "more" menu image. Assigning layoutParams back to
        // the view is what makes the changed height take effect.
        iv_common_title_right_service?.visible()
        (iv_common_title_right_service as? ImageView)?.apply {
            setImageResource(R.mipmap.lib_menu_more)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = layoutParams
        }

        // Opens the title popup. Whether the cancel entry is offered depends on isCanCancelOrder
        // of the current detail.
        rv_common_title_right_service?.setOnClickListener {
            mOlderEasyPopup = iv_common_title_right_service?.showTitlePop(this, finOrderDetailBean.isCanCancelOrder)
        }

        // On each LGT pick, tv_fee_value becomes tailTotalMoney after the car coupon, the LGT
        // coupon and managementServiceFeeDiscounts. Nothing changes when no detail or tail total
        // is loaded.
        mLGTCouponViewControl = CommonCouponViewControl(
            this,
            CounponType.LGT,
            fl_coupon_lgt
        ).apply {
            mSelectedCoupon = {
                coupnLGTMoneySelected = it
                finOrderDetailBean?.financeOrder?.tailTotalMoney?.also {
                    val tailTotalMoney = it
                    tv_fee_value?.text = tailTotalMoney.getMoneyAfterUseCoupon(
                        coupnCarMoneySelected,
                        coupnLGTMoneySelected,
                        finOrderDetailBean?.orderPaymentAmount?.managementServiceFeeDiscounts
                    ).toPriceForShow()
                }
            }
        }

        // Same recomputation as the LGT picker, triggered by a car coupon pick.
        mCarCouponViewControl = CommonCouponViewControl(
            this,
            CounponType.CAR,
            fl_coupon_car
        ).apply {
            mSelectedCoupon = {
                coupnCarMoneySelected = it
                finOrderDetailBean?.financeOrder?.tailTotalMoney?.also {
                    val tailTotalMoney = it
                    tv_fee_value?.text = tailTotalMoney.getMoneyAfterUseCoupon(
                        coupnCarMoneySelected,
                        coupnLGTMoneySelected,
                        finOrderDetailBean?.orderPaymentAmount?.managementServiceFeeDiscounts
                    ).toPriceForShow()
                }
            }
        }

        // The management pick first gets moneyOriginal set to managementServiceFeePayable. The
        // total is then computed with this coupon as the third argument, rather than with
        // managementServiceFeeDiscounts.
        mMangeViewControl = CommonCouponViewControl(
            this,
            CounponType.MAG,
            fl_coupon_mange
        ).apply {
            mSelectedCoupon = {
                coupnMangeMoneySelected = it
                coupnMangeMoneySelected?.apply {
                    moneyOriginal = finOrderDetailBean?.orderPaymentAmount?.managementServiceFeePayable
                }
                finOrderDetailBean?.financeOrder?.tailTotalMoney?.also {
                    val tailTotalMoney = it
                    tv_fee_value?.text = tailTotalMoney.getMoneyAfterUseCoupon(
                        coupnCarMoneySelected,
                        coupnLGTMoneySelected,
                        coupnMangeMoneySelected
                    ).toPriceForShow()
                }
            }
        }

        // Opening the LGT picker clears the car picker's mMySelfEvent, and opening the car picker
        // clears the LGT one. The management picker clears its own flag.
        mLGTCouponViewControl?.mCallBackShowCouponView = {
            mCarCouponViewControl?.mMySelfEvent = false
        }
        mCarCouponViewControl?.mCallBackShowCouponView = {
            mLGTCouponViewControl?.mMySelfEvent = false
        }

        mMangeViewControl?.mCallBackShowCouponView = {
            mMangeViewControl?.mMySelfEvent = false
        }

        // Embeds the payment fragment and keeps a reference to it, because requestRandom later
        // sends the payment request through it.
        fl_pay?.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_pay, PayFragment.newInstance(0, "").also {
                payFragment = it
            })
            .commit()

        // Redraws only the tips when this event arrives.
        registerEvent("EVENT_I_SEE") {
            setTips()
        }

        // Drops the current selection in all three coupon pickers, then reloads the detail so the
        // sections are redrawn with fresh coupon lists.
        registerEvent("event_refresh_account") {
            mLGTCouponViewControl?.isHasSelectedCoupon = false
            mLGTCouponViewControl?.mCurSelectedCoupon = null
            mCarCouponViewControl?.isHasSelectedCoupon = false
            mCarCouponViewControl?.mCurSelectedCoupon = null
            mMangeViewControl?.isHasSelectedCoupon = false
            mMangeViewControl?.mCurSelectedCoupon = null
            requestNet()
        }

        // Removes the stored key made from the order id plus the current status code, with an
        // empty suffix when no detail is loaded; for id "A1" and status 41 the key is "A141". It
        // then reshows the progress dialog and recomputes the tips, which read such keys.
        registerEvent("EVENT_RE_SEND_SUCESS_SIGN_Note") {
            getCommonSP().remove(id + (finOrderDetailBean?.getCurCodeStatus()?.toString() ?: ""), true)
            mCurProgressDialog = showCurProgressInfo(
                finOrderDetailBean,
                mCurProgressDialog,
                id,
                true
            )
            setTips()
        }
        // The pay tool reports its chosen type here. For either wallet type the account id, type
        // and lianlian id are copied into the selection fields. Any other type leaves those fields
        // as commit reset them. requestRandom then starts the payment.
        mPayToolViewControl = PayToolViewControl().apply {
            mGoPayCommitCallBack = {
                it?.let { type ->
                    mPayToolType = type
                    when(mPayToolType) {
                        PayToolType.MY_WALLET_PUBLIC -> {
                            selectEdaccountId = mPayToolType.accountId
                            accountType = mPayToolType.type
                            selectEdLianlianId = mPayToolType.lianlianId
                        }
                        PayToolType.MY_WALLET_PRIATE -> {
                            selectEdaccountId = mPayToolType.accountId
                            accountType = mPayToolType.type
                            selectEdLianlianId = mPayToolType.lianlianId
                        }
                        else -> {
                        }
                    }
                    requestRandom()
                }
            }
        }
        initPickerView()
    }

    /**
     * Set to true by pull-to-refresh and after a successful sign, and set back to false when a
     * load succeeds or finishes.
     */
    var isAutoRefrsh = false

    override fun initListener() {
        tv_commit?.clicksOne {
            commit()
        }
        // Pull-to-refresh closes the keyboard first so the reload is not covered by it.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener {
            hideSoftKeyboard(currentFocus)
            isAutoRefrsh = true
            requestNet()
        }
        // Maps the two wallet radio buttons to a pay tool type. Any other checked id leaves
        // mPayToolType unchanged.
        rg_pay?.setOnCheckedChangeListener { group, checkedId ->
            if(checkedId == R.id.rb_my_wallet) {
                mPayToolType = PayToolType.MY_WALLET_PUBLIC
            } else if(checkedId == R.id.rb_my_wallet_person) {
                mPayToolType = PayToolType.MY_WALLET_PRIATE
            }
        }
        // Opens the contact screen to add a certificate recipient for this order.
        // setCertificateReceiverInfo only shows this row once a detail is loaded.
        rl_add_certificate_recipient?.clicksOne {
            LinkmanActivity.show(LinkManOperationType.AddOrderCertificate, finOrderDetailBean!!.financeOrder.id, "合格证收件人")
        }
        // Opens the same screen in update mode and passes the existing orderCertificate in for
        // editing.
        tv_edit?.clicksOne {
            LinkmanActivity.show(LinkManOperationType.UPDATEOrderCertificate, finOrderDetailBean?.financeOrder!!.id, "合格证收件人", finOrderDetailBean?.orderCertificate)
        }
    }

    /**
     * The state view is created only once. Its retry layout reloads the detail.
     */
    override fun initLoadView() {
        if (mStateView == null) {
            mStateView = StateView(this).create(
                R.layout.lib_simpleloading,
                R.layout.lib_loading,
                R.layout.lib_error,
                R.layout.lib_empty,
                findViewById(android.R.id.content)) {
                requestNet()
            }
        }
    }


    var mPayToolViewControl: PayToolViewControl? = null
    var mCreatePayOrderParamBean: CreatePayOrderParamBean? = null
    /**
     * When the fee block and the remark row are both visible, an empty remark stops the payment: a
     * toast is shown and the keyboard opens on the field. Otherwise the pay tool opens with a
     * PayAccount built from both account ids and user types, the shown fee text and tip, and
     * getShoulPayMoney(); the !! throws if that money is null.
     */
    fun showPayToolDailog() {
        if(ll_fee_and_pay_tools.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(et_pay_remark?.text.toString().trim()) && rl_pay_remark.visibility == View.VISIBLE) {
                UIHelper.showToastAtCenterLong("请填写打款附言")
                et_pay_remark?.showSoftInput(this)
                return
            }
        }
        mPayToolViewControl?.show(this, PayAccount(
            finOrderDetailBean?.pcAccountId,
            finOrderDetailBean?.peAccountId,
            finOrderDetailBean?.pcUserType,
            finOrderDetailBean?.peUserType,
            false,
            null,
            tv_fee_value?.text?.toString(),
            tv_fee_tip?.text?.toString(),
            getShoulPayMoney()!!
        ))
    }


    /**
     * Selection state for one payment attempt. commit clears it, the pay tool callback fills it,
     * and requestRandom reads it.
     */
    var mDilog: Dialog? = null
    var selectEdaccountId: String? = null
    var selectEdLianlianId: String? = null
    var accountType: String? = null

    /**
     * Clearing the selection fields first means the PayFirst and FinPayFinal param beans are built
     * with null account values. The account chosen afterwards reaches the request through the
     * fields, which requestRandom reads.
     */
    fun commit() {
        selectEdaccountId = null
        accountType = null
        selectEdLianlianId = null
        finOrderDetailBean?.apply {
            // finTradeAction decides what the single bottom button does. Any action not listed
            // here only toasts.
            when (finTradeAction) {
                // Shows a loading dialog, submits the contract signing and reloads the detail on
                // success. The dialog is closed in dimissLoad.
                Action.Sign -> {
                    mDilog = UIHelper.showCommonLoading(this@OrderDetailCreateActivity)
                    FinTradeApi.get()
                        .sign(SubmitFinancialContract(financeOrder.id))
                        .observe(
                            this@OrderDetailCreateActivity,
                            object : BaseObserver<EmptyData?>() {
                                override fun sucess(data: EmptyData?) {
                                    isAutoRefrsh = true
                                    requestNet()
                                }

                                override fun dimissLoad() {
                                    super.dimissLoad()
                                    mDilog?.dismiss()
                                }
                            })
                }
                Action.ReCommit -> {
                    reCommit()
                }
                Action.ValidateCar -> {
                    validateCar()
                }
                Action.Collect_Car -> {
                    collectCar()
                }
                // Deposit payment: PayItem.First with useBondAmount, both interest values and
                // remissionSum as strings. The pay tool is then opened.
                Action.PayFirst -> {
                    finOrderDetailBean?.financeOrder?.run {
                        mCreatePayOrderParamBean = CreatePayOrderParamBean(
                            PayItem.First,
                            useBondAmount.toString(),
                            id,
                            selectEdaccountId,
                            accountType,
                            firstInterest.toString(),
                            secondInterest.toString(),
                            remissionSum.toString()
                        )
                    }
                    showPayToolDailog()
                }
                // Final payment: same as the deposit case, but with PayItem.Final and
                // tailTotalMoney formatted through toPriceString.
                Action.FinPayFinal -> {
                    finOrderDetailBean?.financeOrder?.run {
                        mCreatePayOrderParamBean = CreatePayOrderParamBean(
                            PayItem.Final,
                            tailTotalMoney.toPriceString(),
                            id,
                            selectEdaccountId,
                            accountType,
                            firstInterest.toString(),
                            secondInterest.toString(),
                            remissionSum.toString()
                        )
                    }
                    showPayToolDailog()
                }
                // Reopens the out-bound picker at the first two positions last chosen. Confirming
                // the picker calls applyOutBound through the callback set in initPickerView.
                Action.ApplyOutBound -> {
                    proPickerView?.setSelectOptions(proPosition[0], proPosition[1])
                    proPickerView?.show()
                }
                else -> {
                    UIHelper.showToastAtCenterLong("非法操作")
                }
            }
        }
    }

    /**
     * Fetches the order data for resubmission using a one-entry map of the order id. On success it
     * opens the create screen with that data and the order id in a bundle. The third callback
     * closes the loading dialog.
     */
    fun reCommit() {
        mDilog = UIHelper.showCommonLoading(this)
        LinkedHashMap<String, String?>().also {
            it["id"] = finOrderDetailBean?.financeOrder?.id
        }.run {
            TradeApi.get().tradeGetOrderInfoForRecomit(this).httpResult(
                this@OrderDetailCreateActivity,
                {
                    val bundle = Bundle().apply {
                        putString("金融订单详情ID", finOrderDetailBean?.financeOrder?.id)
                        putSerializable("创建订单宝--数据对象", it)
                    }
                    ARouterUtils.navigation("/FinTrade/Create/FinTradeCreateActivity", bundle)
                },
                null,
                {
                    mDilog?.dismiss()
                }
            )
        }
    }

    /**
     * Sends a car validation request with the user token, order id and order number, and reloads
     * on success. The loading state is cleared whatever the result.
     */
    fun validateCar() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        TradeApi.get().trade2Validate(
            TokenUtils.getInstance().token,
            finOrderDetailBean?.financeOrder?.id,
            finOrderDetailBean?.financeOrder?.orderNo
        ).observe(this, object : BaseObserver<EmptyData>() {
            override fun sucess(data: EmptyData?) {
                requestNet()
            }

            override fun dimissLoad() {
                super.dimissLoad()
                showStateView(RequestState.STATE_FINISH)
            }
        })
    }

    /**
     * Same request pattern as validateCar, but for car collection. On success it also opens the
     * result screen before reloading.
     */
    fun collectCar() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        TradeApi.get().trade2Collect(
            TokenUtils.getInstance().token,
            finOrderDetailBean?.financeOrder?.id,
            finOrderDetailBean?.financeOrder?.orderNo
        ).observe(this, object : BaseObserver<EmptyData>() {
            override fun sucess(data: EmptyData?) {
                navOperationResulView("收车成功！")
                requestNet()
            }

            override fun dimissLoad() {
                super.dimissLoad()
                showStateView(RequestState.STATE_FINISH)
            }
        })
    }

    /**
     * Submits the out-bound application with the date and time slot that the picker callback
     * stored, then reloads.
     */
    fun applyOutBound() {
        commitWithLoading(
            TradeApi.get()::applyOutBound,
            SubmitApplyOutBound(
                finOrderDetailBean?.financeOrder?.id,
                applyOutBoundDate,
                applyOutBoundTimeSolt
            )
        ) {
            requestNet()
        }
    }

    /**
     * Default pay tool; the radio group and the pay tool callback overwrite it.
     */
    var mPayToolType = PayToolType.MY_WALLET_PUBLIC
    var mPayParamBean: PayParamBean? = null

    /**
     * Builds a SubmitMoney for the order type and the three coupons, and wraps it in a
     * PayParamBean together with the two coupon ids and the trimmed remark. Only the car and LGT
     * coupon ids go in as separate fields. It needs mCreatePayOrderParamBean, selectEdaccountId
     * and getShoulPayMoney() to be non-null, and each !! throws otherwise. With no detail loaded
     * it does nothing.
     */
    private fun requestRandom() {
        finOrderDetailBean?.apply {
            val money = SubmitMoney().apply {
                orderId = financeOrder.id
                lianlianId = selectEdLianlianId
                makeForSubmit(
                    mCreatePayOrderParamBean?.mCreateOrderType,
                    coupnCarMoneySelected,
                    couponBeanLgt = coupnLGTMoneySelected,
                    couponBeanManagement = coupnMangeMoneySelected
                )
            }
            mPayParamBean = PayParamBean(
                financeOrder.id,
                mCreatePayOrderParamBean!!.mCreateOrderType,
                selectEdaccountId!!,
                (this@OrderDetailCreateActivity.getShoulPayMoney())?.toPriceString()!!,
                accountType,
                couponCkId = coupnCarMoneySelected?.id,
                couponWlId = coupnLGTMoneySelected?.id,
                payeeMemo = et_pay_remark?.text?.toString()?.trim(),
                submitMoney = money
            )
            payFragment?.requestRandom(mPayParamBean)
        }
    }

    private var payFragment: PayFragment? = null

    /**
     * Current coupon picks. They are set by the coupon pickers and read by the fee text,
     * getShoulPayMoney and requestRandom.
     */
    var coupnCarMoneySelected: CouponBean? = null
    var coupnLGTMoneySelected: CouponBean? = null
    var coupnMangeMoneySelected: CouponBean? = null
    /**
     * Amount due for the current order type and coupon picks, computed by the bean's extension;
     * null when no detail is loaded.
     */
    private fun getShoulPayMoney() = finOrderDetailBean?.getShoulPayMoney(
        mCreatePayOrderParamBean?.mCreateOrderType,
        coupnCarMoneySelected,
        coupnLGTMoneySelected,
        coupnMangeMoneySelected = coupnMangeMoneySelected
    )

    /**
     * The latest loaded detail. Each successful load replaces it, and every setter reads it.
     */
    private var finOrderDetailBean: FinOrderDetailBean? = null
    /**
     * Any status change event, including the one cancel posts after success, triggers a reload.
     */
    override fun initData() {
        LiveEventBus.get<Any>("EVENT_FIN_ORDER_STATUS_CHANGE").observe(this) {
            requestNet()
        }
    }

    /**
     * Loads the detail by id and mOrderNo. On success it stores the bean, converts it with
     * makeNewToOlderData, refreshes the title popup and runs every section setter in turn, clears
     * the loading state, shows the bottom button and then the progress dialog. isFirstLoad only
     * turns false after a success.
     */
    private fun requestNet() {
        TradeApi.get()
            .trade2OrderDetail(GetOrderDetail(id, mOrderNo))
            .observe(this, object : BaseObserver<FinOrderDetailBean>() {
                override fun sucess(data: FinOrderDetailBean?) {
                    finOrderDetailBean = data
                    finOrderDetailBean?.makeNewToOlderData()
                    mOlderEasyPopup  = iv_common_title_right_service?.refreshTitlePop(this@OrderDetailCreateActivity, finOrderDetailBean.isCanCancelOrder, mOlderEasyPopup)

                    setCertificateReceiverInfo()
                    setTips()
                    setOrderProgress()
                    setFeeAndPayTools()
                    setCollectionAccount()
                    setCouponView()
                    setWarehouse()
                    setCarSource()
                    setDownerInfo()
                    setOrderInfo()
                    setShopInfo()
                    setFeeInfo()
                    setValidateCarView()
                    showStateView(RequestState.STATE_FINISH)
                    setActionView()
                    mCurProgressDialog = this@OrderDetailCreateActivity.showCurProgressInfo(
                        finOrderDetailBean,
                        mCurProgressDialog,
                        id,
                        true
                    )
                    isFirstLoad = false
                    isAutoRefrsh = false
                }

                // Loading screens appear only until the first successful load: the full one when
                // there is no detail yet, otherwise the simple one. Later reloads show no loading
                // state here.
                override fun showLoad() {
                    super.showLoad()
                    if (isFirstLoad) {
                        showStateView(if (finOrderDetailBean == null) {
                            RequestState.STATE_LOADING
                        } else {
                            RequestState.STATE_SIMPLE_LOADING
                        })
                    }
                }

                // A non-200 reply shows its message as a toast.
                override fun errorOnlyNot200(data: BaseData<FinOrderDetailBean>?) {
                    super.errorOnlyNot200(data)
                    UIHelper.showToastAtCenterLong(data?.info?.msg)
                }

                // A failed request switches to the no-network state, whose retry in the view from
                // initLoadView reloads the detail.
                override fun error(str: String?) {
                    super.error(str)
                    showStateView(RequestState.STATE_NO_NET)
                }


                // Ends the pull-to-refresh animation after every request, whether it succeeded or
                // failed.
                override fun dimissLoad() {
                    super.dimissLoad()
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    isAutoRefrsh = false
                }
            })
    }


    /**
     * Hides all three coupon frames and feeds each picker its unused coupon list. A frame is shown
     * again only when its isShouldShow* flag on the detail is true.
     */
    private fun setCouponView() {
        isOnlyInitCouponView = true

        fl_coupon_car?.visibility = View.GONE
        fl_coupon_lgt?.visibility = View.GONE
        fl_coupon_mange?.gone()

        mCarCouponViewControl?.setData(finOrderDetailBean?.carCouponNotUsedList)
        mLGTCouponViewControl?.setData(finOrderDetailBean?.lgtCouponNotUsedList)
        mMangeViewControl?.setData(finOrderDetailBean?.mangeCouponNotUsedList)
        finOrderDetailBean?.apply {
            if (isShouldShowCarCouponViewFinTrade) {
                fl_coupon_car?.visibility = View.VISIBLE
            }
            if (isShouldShowLGTCouponViewFinTrade) {
                fl_coupon_lgt?.visibility = View.VISIBLE
            }
            if (isShouldShowMangeCouponViewFinTrade) {
                fl_coupon_mange?.visible()
            }
        }
    }


    /**
     * Works in three steps. The pay certificate icon shows when the node is above 6 or when the
     * local key id+"61" exists; for id "A1" that key is "A161". When bondPayTime is set, the
     * status is 41 and id+"41" exists locally, it shows the tip and a countdown and returns early.
     * Otherwise it shows the tip at node 5, or when id+status exists locally, but never at node 6.
     */
    private fun setTips() {
        iv_pay_certify?.gone()
        ll_count?.gone()

        finOrderDetailBean?.apply {
            (getCurNode().takeIf { it > 6 || "${this@OrderDetailCreateActivity.id}61".idIsExitInLocal() })?.run {
                iv_pay_certify?.visible()
            }
        }

        ll_tip?.gone()
        finOrderDetailBean?.financeOrder?.apply {
            bondPayTime?.apply {
                finOrderDetailBean?.run {
                    (getCurCodeStatus().takeIf { it == 41 && "${this@OrderDetailCreateActivity.id}$it".idIsExitInLocal() })?.apply {
                        finOrderDetailBean?.statusInfo?.tipMsg?.takeIfNoEmpty {
                            ll_tip?.visible()
                            tv_tips?.text = it
                        }
                        ll_count?.visible()
                        // Remaining seconds until two hours after bondPayTime; the arithmetic
                        // treats stringToLong's result as seconds. If bondPayTime was 1000 seconds
                        // ago, the length is 7200 - 1000 = 6200 seconds.
                        mValidateCarCountDown?.mCountLength = DateUtil.stringToLong(bondPayTime) + 7200 - System.currentTimeMillis()/1000
                        mValidateCarCountDown?.start()
                        return
                    }
                }
            }
        }


        finOrderDetailBean?.apply {
            val curCodeStatus = getCurCodeStatus()
            (curCodeStatus.takeIf {
                (getCurNode() == 5 || "${this@OrderDetailCreateActivity.id}$it".idIsExitInLocal()) && getCurNode() != 6
            })?.run {
                finOrderDetailBean?.statusInfo?.tipMsg?.takeIfNoEmpty {
                    ll_tip?.visible()
                    tv_tips?.text = it
                }
            }
        }
    }

    /**
     * The progress section is drawn entirely by setProgressView.
     */
    private fun setOrderProgress() {
        setProgressView()
    }

    /**
     * Starts by hiding every fee and pay-tool view, then shows only what the current action needs.
     * PayFirst shows the deposit after the car and LGT coupons, with the remark row. FinPayFinal
     * shows the tail total after the coupons and the management discount, plus a "-" discount row
     * when that discount is not zero.
     */
    private fun setFeeAndPayTools() {
        ll_fee_and_pay_tools?.gone()
        rl_pay_remark?.gone()
        tv_title_pay_remark?.gone()
        rb_my_wallet?.gone()
        rb_my_wallet_person?.gone()
        line_Pay_tool?.gone()
        ll_mange_fee?.gone()
        tv_discount_item?.gone()
        ll_discount_item?.gone()
        this@OrderDetailCreateActivity.finOrderDetailBean?.apply {
            when (finTradeAction) {
                Action.PayFirst -> {
                    rl_pay_remark?.visible()
                    tv_title_pay_remark?.visible()
                    ll_fee_and_pay_tools?.visible()
                    tv_fee_name?.text = "保证金"
                    tv_fee_tip?.text = "请您尽快支付保证金"
                    tv_fee_value?.text = finOrderDetailBean?.orderPaymentAmount?.advanceDepositPayable?.getMoneyAfterUseCoupon(coupnCarMoneySelected,
                        coupnLGTMoneySelected
                    ).toPriceForShow()
                }
                Action.FinPayFinal -> {
                    ll_fee_and_pay_tools?.visible()
                    tv_discount_item?.visible()
                    ll_discount_item?.visible()
                    tv_fee_name?.text = "合计金额"
                    tv_fee_tip?.text = "请您尽快支付尾款"
                    tv_fee_value?.text = finOrderDetailBean?.financeOrder?.tailTotalMoney?.getMoneyAfterUseCoupon(coupnCarMoneySelected,
                        coupnLGTMoneySelected, finOrderDetailBean?.orderPaymentAmount?.managementServiceFeeDiscounts
                    ).toPriceForShow()
                    orderPaymentAmount?.run {
                        managementServiceFeeDiscounts.addIfNoZero {
                            ll_mange_fee?.visible()
                            tv_coupon_magner_value?.text = "-" + it.toPriceForShow()
                        }
                    }
                }
                else -> {
                }
            }

            // The company wallet option appears when pcAccountId is non-empty, and the personal
            // one when peAccountId is. With only the personal wallet present it is checked
            // automatically, which makes the radio listener set MY_WALLET_PRIATE. With both
            // present the divider is shown and nothing is pre-checked.
            var hasPcAccountId = false
            finOrderDetailBean?.pcAccountId?.takeIfNoEmpty {
                rb_my_wallet?.visible()
                hasPcAccountId = true
            }

            finOrderDetailBean?.peAccountId?.takeIfNoEmpty {
                rb_my_wallet_person?.visible()
                if(!hasPcAccountId) {
                    rb_my_wallet_person?.isChecked = true
                } else {
                    line_Pay_tool?.visible()
                }
            }
        }
    }

    /**
     * The collection account block is shown only when its list has at least one item.
     */
    private fun setCollectionAccount() {
        finOrderDetailBean?.financeOrder?.apply {
            var list = makeDataForAccounInfoShow(true)
            mCollectionAccountInfoViewControl?.mList = list
            ll_collection_account_no_root?.gone()
            if (list?.size ?: 0 > 0) {
                ll_collection_account_no_root?.visible()
            }
        }

    }

    /**
     * Car source rows are replaced on every load; this section has no visibility toggle.
     */
    private fun setCarSource() {
        finOrderDetailBean?.financeOrder?.apply {
            var list = makeDataForCarInfoShow(true)
            mCarInfoViewControl?.mList = list
        }

    }

    /**
     * Fills the warehouse rows only when carInbound is present. Because the node is an Int, the
     * section is visible only at node 8.
     */
    private fun setWarehouse() {
        var list: MutableList<CommonDetailItemBean>? = null
        finOrderDetailBean?.carInbound?.apply {
            list = makeDataForwWrehouseInfoShow(true)
            mWarehouseViewControl?.mList = list!!
        }
        ll_warehouse?.gone()
        finOrderDetailBean?.apply {
            getCurNode().takeIf { it > 7 && it < 9 }?.apply {
                ll_warehouse?.visible()
            }
        }
    }

    /**
     * The receive info block is shown only when its list is non-empty.
     */
    private fun setDownerInfo() {
        var list: MutableList<CommonDetailItemBean>? = null
        finOrderDetailBean?.financeOrder?.apply {
            list = makeDataForReceiveInfoShow(true)
            mReceiveInfoViewControl?.mList = list!!
            ll_receive_root?.gone()
            if (list?.size ?: 0 > 0) {
                ll_receive_root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Order info rows come from financeOrder; nothing changes when financeOrder is missing.
     */
    private fun setOrderInfo() {
        var list: MutableList<CommonDetailItemBean>? = null
        finOrderDetailBean?.apply {
            financeOrder?.apply {
                list = makeDataForOrderInfoShow(true)
                mOrderInfoViewControl?.mList = list!!
            }
        }
    }

    /**
     * The car shop block is hidden first and shown again only when its list is non-empty.
     */
    private fun setShopInfo() {
        var list: MutableList<CommonDetailItemBean>? = null
        finOrderDetailBean?.apply {
            financeOrder?.apply {
                list = makeDataForShopInfoShow()
                mShopInfoViewControl?.mList = list!!
                ll_CarShop.visibility = View.GONE
                if (list?.size ?: 0 > 0) {
                    ll_CarShop.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The add-recipient row appears from node 8 on. When a certificate record exists, the edit
     * button shows unless an express number is already set. A non-empty recipient list then
     * replaces the add row with the info block.
     */
    private fun setCertificateReceiverInfo() {
        rl_add_certificate_recipient?.gone()
        ll_certificate_receiver_info_root?.gone()
        tv_edit?.gone()

        finOrderDetailBean?.apply {
            getCurNode().takeIf { it > 7 }?.also { rl_add_certificate_recipient?.visible() }
        }

        finOrderDetailBean?.orderCertificate?.apply {
            tv_edit?.visible()
            expressNum?.takeIfNoEmpty { tv_edit?.gone() }
            var list = makeDataForCertificateReceiverInfo()
            if (list?.size ?: 0 > 0) {
                rl_add_certificate_recipient?.gone()
                ll_certificate_receiver_info_root.visible()
                mCertificateReceiverInfo?.mList = list
            }
        }

    }

    /**
     * Before node 2 the fee section is hidden and the method returns. Otherwise the section is
     * shown only when its rows are non-empty. With no detail loaded, its visibility is left
     * unchanged.
     */
    private fun setFeeInfo() {
        this@OrderDetailCreateActivity.finOrderDetailBean.apply {
            this?.run {
                getCurNode().takeIf { it < 2 }?.run {
                    ll_fee_info_root.visibility = View.GONE
                    return
                }
            }
        }

        this@OrderDetailCreateActivity.finOrderDetailBean?.apply {
            financeOrder?.apply {
                var list: List<CommonDetailItemBean>? = null
                list = makeDataForFeeInfoShow()
                mFeeInfoViewControl?.mList = list
                ll_fee_info_root.visibility = View.GONE
                if (list?.size ?: 0 > 0) {
                    ll_fee_info_root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Resets the bottom bar to hidden with the default button background. The bar and button show
     * only when statusInfo has a non-empty buttonMsg, which becomes the button text.
     * tv_OrderPayMoney stays hidden.
     */
    private fun setActionView() {
        ll_Bottom.visibility = View.GONE
        tv_OrderPayMoney.visibility = View.GONE
        tv_commit.visibility = View.GONE
        tv_commit?.background = resources.getDrawable(R.drawable.lib_22_007ff3_bg)

        finOrderDetailBean?.apply {
            statusInfo?.apply{
                if(!TextUtils.isEmpty(buttonMsg)) {
                    ll_Bottom.visibility = View.VISIBLE
                    tv_commit.visibility = View.VISIBLE
                    tv_commit.text = buttonMsg
                }
            }
        }
    }

    /**
     * Out-bound date and time slot chosen in the picker; applyOutBound sends them.
     */
    var applyOutBoundDate = ""
    var applyOutBoundTimeSolt = ""
    /**
     * Reloads every time the screen returns to the foreground, for example from the contact screen
     * or from payment.
     */
    override fun onResume() {
        super.onResume()

        requestNet()
    }

    var isOnlyInitCouponView = false

    /**
     * Fragments created on first use and reused on every later load.
     */
    private var mProgressFragment: ProgressFragment? = null
    private var mLockCarListFragment : LockCarListFragment? = null
    private var mValidateCarListFragment: ValidateCarListFragment? = null
    /**
     * The validate-car fragment is added once with the tag "dingdanbao". Each load only passes it
     * the new detail.
     */
    private fun setValidateCarView() {
        if(mValidateCarListFragment == null) {
            mValidateCarListFragment = ValidateCarListFragment.newInstance("dingdanbao", "")
            supportFragmentManager.beginTransaction().replace(R.id.ll_validate_car, mValidateCarListFragment!!).commit()
        }
        mValidateCarListFragment?.setData(finOrderDetailBean)
    }

    /**
     * The progress fragment is added once, and the progress list built from the detail is pushed
     * into it.
     */
    private fun setProgressView() {
        if(mProgressFragment == null) {
            mProgressFragment = ProgressFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_ware_progress, mProgressFragment!!).commit()
        }
        finOrderDetailBean?.makeFinTradeProgressListFroProgressView {
            mProgressFragment?.setData(it)
        }
    }

    /**
     * True until the first successful load; showLoad uses it to decide whether to show a loading
     * state.
     */
    var isFirstLoad = true
    @JvmField
    var mOrderNo: String? = null
    /**
     * The previous progress dialog, passed back into showCurProgressInfo, which returns the dialog
     * to keep.
     */
    var mCurProgressDialog: Dialog? = null
    override fun initStateBar() {
        initStateBar(R.color.lib_lower, false, 34)
    }

    /**
     * Announces that the order list should refresh, so list screens reflect any change made here.
     */
    override fun onDestroy() {
        super.onDestroy()
        "EVENT_REFRESH_ORDER_LIST".send()
    }

    /**
     * Cancels the order with the given remark. On success it posts the status change event that
     * initData turns into a reload.
     */
    private fun cancel(reason: String?) {
        LinkedHashMap<String, String?>().also {
            it["id"] = finOrderDetailBean?.financeOrder?.id
            it["remark"] = reason
        }.run{
            FinTradeApi.get().cancelOrder(this)?.httpResult(
                this@OrderDetailCreateActivity, {
                LiveEventBus.get<Any>("EVENT_FIN_ORDER_STATUS_CHANGE").post(it)
            })
        }
    }

    /**
     * Three picker positions shared with the out-bound picker; commit reopens the picker at the
     * first two.
     */
    val proPosition = IntArray(3)
    private var proPickerView : OptionsPickerView<Any>? = null
    /**
     * Builds the out-bound picker once. Its callback stores the chosen date and slot and submits
     * the application right away.
     */
    private fun initPickerView()  {
        proPickerView = initPickerViewFroChooseOutBound(proPosition) { date, solt ->
            applyOutBoundDate = date
            applyOutBoundTimeSolt = solt
            applyOutBound()
        }
    }
}
