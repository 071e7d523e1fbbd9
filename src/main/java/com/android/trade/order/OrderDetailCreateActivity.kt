/*
 * Shows one trade order's detail screen and runs whichever next step the order currently allows.
 * requestNet fetches a FinOrderDetailBean by id and order number, stores it, then calls a fixed
 * chain of set* methods that fill the list controls, coupon panels, embedded fragments, fee panel
 * and bottom button. The bottom button calls commit, which branches on getTrade2Action. Payment
 * actions build a CreatePayOrderParamBean and open the pay tool; its callback records the chosen
 * wallet and calls requestRandom, which hands a PayParamBean to the embedded PayFragment. Other
 * actions call TradeApi and refetch. The three selected-coupon fields are shared by the fee text,
 * the should-pay amount and the payment submit.
 */
package com.android.trade.order

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.base.mvp.Base2Activity
import cn.com.belvotra.library.controller.MyCommonListViewControl
import cn.com.belvotra.library.controller.bean.CommonDetailItemBean
import cn.com.belvotra.library.coupon.CommonCouponViewControl
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.extension.Action
import cn.com.belvotra.library.extension.CounponType
import cn.com.belvotra.library.extension.CreatePayOrderParamBean
import cn.com.belvotra.library.extension.GetOrderDetail
import cn.com.belvotra.library.extension.LinkManOperationType
import cn.com.belvotra.library.extension.PayAccount
import cn.com.belvotra.library.extension.PayItem
import cn.com.belvotra.library.extension.PayToolType
import cn.com.belvotra.library.extension.PayToolViewControl
import cn.com.belvotra.library.extension.SelfSence
import cn.com.belvotra.library.extension.SubmitApplyContract
import cn.com.belvotra.library.extension.SubmitApplyOutBound
import cn.com.belvotra.library.extension.SubmitFinancialContract
import cn.com.belvotra.library.extension.addIfNoZero
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.commitWithLoading
import cn.com.belvotra.library.extension.countInput
import cn.com.belvotra.library.extension.getCurNode
import cn.com.belvotra.library.extension.getMoneyAfterUseCoupon
import cn.com.belvotra.library.extension.getTrade2Action
import cn.com.belvotra.library.extension.getTrade2BuyScene
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.initPickerViewFroChooseOutBound
import cn.com.belvotra.library.extension.isShouldShowCarCouponViewTrade2
import cn.com.belvotra.library.extension.isShouldShowLGTCouponViewTrade2
import cn.com.belvotra.library.extension.isShouldShowMangeCouponViewTrade2
import cn.com.belvotra.library.extension.showCurProgressInfo
import cn.com.belvotra.library.extension.makeDataForAccounInfoShow
import cn.com.belvotra.library.extension.makeDataForAddConditionsInfoShow
import cn.com.belvotra.library.extension.makeDataForCarInfoShow
import cn.com.belvotra.library.extension.makeDataForCertificateReceiverInfo
import cn.com.belvotra.library.extension.makeDataForFeeInfoShow
import cn.com.belvotra.library.extension.makeDataForOrderInfoShow
import cn.com.belvotra.library.extension.makeDataForReceiveInfoShow
import cn.com.belvotra.library.extension.makeDataForShopInfoShow
import cn.com.belvotra.library.extension.makeDataForwWrehouseInfoShow
import cn.com.belvotra.library.extension.makeForSubmit
import cn.com.belvotra.library.extension.makeNewToOlderData
import cn.com.belvotra.library.extension.makeProgressListFroProgressView
import cn.com.belvotra.library.extension.navigationAdvance
import cn.com.belvotra.library.extension.showSoftInput
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.toPriceString
import cn.com.belvotra.library.extension.getShoulPayMoney as getPayShoulPayMoney
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.fragment.LockCarListFragment
import cn.com.belvotra.library.fragment.ProgressFragment
import cn.com.belvotra.library.fragment.ValidateCarListFragment
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Wallet.controller.PayFragment
import cn.com.belvotra.library.global.Wallet.controller.PayParamBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.global.config.date.WarehouseDateManager
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.view.LinkmanActivity
import cn.com.belvotra.library.widget.load.StateView

import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.trade2.R
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.trade2_activity_order_detail_create.*

/**
 * 订单详情页面
 */
class OrderDetailCreateActivity : Base2Activity() {
    // Wallet type taken from the pay tool callback for a wallet choice; commit resets it to null
    // before each new action.
    var accountType: String? = null
    // Coupon chosen in the LGT panel, set by that control's mSelectedCoupon callback and read by
    // the fee text, getShoulPayMoney and requestRandom.
    var coupnLGTMoneySelected: CouponBean? = null
    // Coupon chosen in the car panel; it feeds the same three consumers as the LGT coupon.
    var coupnCarMoneySelected: CouponBean? = null
    // Coupon chosen in the management-fee panel; its moneyOriginal is overwritten with the payable
    // management fee when it is selected.
    var coupnMangeMoneySelected: CouponBean? = null
    // Out-bound date picker built once in initPickerView and shown only for the ApplyOutBound
    // action.
    private var proPickerView: OptionsPickerView<Any>? = null
    // Account chosen in the pay tool; requestRandom force-unwraps it, so the callback only calls
    // requestRandom when it is non-null.
    var selectEdaccountId: String? = null
    var selectEdLianlianId: String? = null
    // Created on the first setLockCarView call and reused afterwards, so the fragment is added to
    // fl_lock_car only once.
    private var mLockCarListFragment: LockCarListFragment? = null
    var mCarCouponViewControl: CommonCouponViewControl? = null
    var mLGTCouponViewControl: CommonCouponViewControl? = null
    var mMangeViewControl: CommonCouponViewControl? = null
    // Dialog returned by showCurProgressInfo; it is passed back into the next call so the helper
    // receives the previous dialog.
    var mCurProgressDialog: Dialog? = null
    // Loading dialog for the two signing requests, dismissed in each request's dimissLoad.
    var mDilog: Dialog? = null
    var mPayToolViewControl: PayToolViewControl? = null
    var mCollectionAccountInfoViewControl: MyCommonListViewControl? = null
    var mWarehouseViewControl: MyCommonListViewControl? = null
    var mCarInfoViewControl: MyCommonListViewControl? = null
    private var mValidateCarListFragment: ValidateCarListFragment? = null
    var mOrderInfoViewControl: MyCommonListViewControl? = null
    var mFeeInfoViewControl: MyCommonListViewControl? = null
    var mReceiveInfoViewControl: MyCommonListViewControl? = null
    var mAddConditionsInfoViewControl: MyCommonListViewControl? = null
    var mCertificateReceiverInfo: MyCommonListViewControl? = null
    var mShopInfoViewControl: MyCommonListViewControl? = null
    private var mProgressFragment: ProgressFragment? = null
    // Both identifiers go into GetOrderDetail for every fetch; @JvmField exposes them as plain
    // fields for the ARouter injection done at the start of initView.
    @JvmField
    var mOrderNo: String? = null
    @JvmField
    var id: String? = null
    // Set true before a refetch caused by a user action or pull-to-refresh so the success handler
    // shows the progress info dialog; cleared again on success and in dimissLoad.
    var isAutoRefrsh: Boolean = false
    var isOnlyInitCouponView: Boolean = false
    // Latest fetched detail, null until the first successful request; most handlers do nothing
    // while it is null, but the certificate click and the should-pay amount in showPayToolDailog
    // force-unwrap it.
    private var finOrderDetailBean: FinOrderDetailBean? = null
    // Starts as the public wallet; the radio group and the pay tool callback overwrite it.
    var mPayToolType: PayToolType = PayToolType.MY_WALLET_PUBLIC
    var mPayParamBean: PayParamBean? = null
    private var payFragment: PayFragment? = null
    // Set by commit for each payment action; its mCreateOrderType selects the pay item used for
    // the should-pay amount, makeForSubmit and PayParamBean.
    var mCreatePayOrderParamBean: CreatePayOrderParamBean? = null

    override fun getContentView(): Int {
        return R.layout.trade2_activity_order_detail_create
    }

    // Injection runs first so id and mOrderNo are present before any request. The method then
    // binds one list control per container frame, builds the three coupon controls, adds the
    // PayFragment and registers the event handlers and the pay tool callback.
    override fun initView() {
        ARouterUtils.injectActivity(this)
        setTitle("订单详情")


        // The fee and pay-tool panel stays hidden until setFeeAndPayTools finds a payment action.
        ll_fee_and_pay_tools?.gone()
        et_pay_remark?.countInput(tv_count_input)
        // Each MyCommonListViewControl draws into its own frame; the set* methods later fill it by
        // assigning mList.
        mCollectionAccountInfoViewControl =
                MyCommonListViewControl(
                        this,
                        fl_collection_account_no_info
                )
        mWarehouseViewControl =
                MyCommonListViewControl(
                        this,
                        fl_warehouse_info
                )
        mCarInfoViewControl = MyCommonListViewControl(
                this,
                fl_car_source_info
        )
        mOrderInfoViewControl = MyCommonListViewControl(
                this,
                fl_order_info
        )
        mShopInfoViewControl = MyCommonListViewControl(
                this,
                fl_car_shop_info
        )
        mFeeInfoViewControl = MyCommonListViewControl(
                this,
                fl_fee_info
        )
        mReceiveInfoViewControl = MyCommonListViewControl(
                this,
                fl_receive_info
        )
        mAddConditionsInfoViewControl = MyCommonListViewControl(
                this,
                fl_add_info
        )
        mCertificateReceiverInfo = MyCommonListViewControl(
                this,
                fl_certificate_receiver_info
        )

        //客服
        iv_common_title_right_service?.visible()
        //交付时间选择器
        initPickerView()
        //事件
        iv_common_title_right_service?.setOnClickListener {
            UIHelper.showCustomerService(this)
        }
        // LGT coupon panel; the selection handler below re-derives the fee label every time a
        // coupon is picked.
        mLGTCouponViewControl = CommonCouponViewControl(
                this,
                CounponType.LGT,
                fl_coupon_lgt
        ).apply {
            // Recomputes the fee total for the current action with the selected coupons. For a PAY_LGT order the
            // label is then overwritten with the logistics fee minus the LGT coupon. Both updates
            // sit inside the tailTotalMoney let, so a null tail total leaves the label unchanged.
            mSelectedCoupon = {
                coupnLGTMoneySelected = it
                finOrderDetailBean?.financeOrder?.tailTotalMoney?.let { it1 ->
                    showFeeValueAfterCoupon(it1.toDouble())
                    finOrderDetailBean?.let { order ->
                        if (order.getTrade2Action() == Action.PAY_LGT) {
                            tv_fee_value?.setText(
                                    finOrderDetailBean!!.financeOrder.logisticsFee.getMoneyAfterUseCoupon(
                                            coupnLGTMoneySelected
                                    ).toPriceForShow()
                            )
                        }
                    }
                }

            }
        }
        // Car coupon panel; picking a coupon stores it and recomputes the label through
        // showFeeValueAfterCoupon.
        mCarCouponViewControl = CommonCouponViewControl(
                this,
                CounponType.CAR,
                fl_coupon_car
        ).apply {
            // Like the LGT handler, this total follows the current action, matching the text
            // built in setFeeAndPayTools.
            mSelectedCoupon = {
                coupnCarMoneySelected = it
                finOrderDetailBean?.financeOrder?.tailTotalMoney?.let { it1 ->
                    showFeeValueAfterCoupon(it1.toDouble())
                }
            }
        }
        // Management-fee coupon panel; its handler writes tv_fee_value itself instead of going
        // through showFeeValueAfterCoupon.
        mMangeViewControl = CommonCouponViewControl(
                this,
                CounponType.MAG,
                fl_coupon_mange
        ).apply {
            // The coupon's moneyOriginal is set to the payable management fee before the total is
            // computed. The label then takes all three coupons off tailTotalMoney, whatever the
            // current action is.
            mSelectedCoupon = {
                coupnMangeMoneySelected = it
                coupnMangeMoneySelected?.moneyOriginal =
                        finOrderDetailBean?.orderPaymentAmount?.managementServiceFeePayable
                finOrderDetailBean?.financeOrder?.tailTotalMoney?.let { it1 ->
                    tv_fee_value?.setText(
                            it1.toDouble().getMoneyAfterUseCoupon(
                                    coupnCarMoneySelected,
                                    coupnLGTMoneySelected,
                                    coupnMangeMoneySelected
                            ).toPriceForShow()
                    )
                }
            }
        }

        // Opening the LGT coupon list clears mMySelfEvent on the car control.
        mLGTCouponViewControl?.mCallBackShowCouponView = {
            mCarCouponViewControl?.mMySelfEvent = false
        }
        // Opening the car coupon list clears mMySelfEvent on the LGT control, the mirror of the
        // handler above.
        mCarCouponViewControl?.mCallBackShowCouponView = {
            mLGTCouponViewControl?.mMySelfEvent = false
        }
        // The management control's own flag is cleared when its list opens.
        mMangeViewControl?.mCallBackShowCouponView = {
            mMangeViewControl?.mMySelfEvent = false
        }

        //添加支付View
        fl_pay?.visibility = View.VISIBLE
        // The PayFragment is added once; apply keeps the instance in payFragment so requestRandom
        // can call it directly.
        supportFragmentManager?.beginTransaction()?.replace(
                R.id.fl_pay,
                PayFragment.newInstance(0, "").apply { payFragment = this })?.commit()
        // After an account refresh, the selection state inside all three coupon controls is
        // cleared before refetching, so the panels rebuild without a pre-selected coupon.
        registerEvent("event_refresh_account") {
            mLGTCouponViewControl?.isHasSelectedCoupon = false
            mLGTCouponViewControl?.mCurSelectedCoupon = null
            mCarCouponViewControl?.isHasSelectedCoupon = false
            mCarCouponViewControl?.mCurSelectedCoupon = null
            mMangeViewControl?.isHasSelectedCoupon = false
            mMangeViewControl?.mCurSelectedCoupon = null
            requestNet()
        }
        // After a resent signing note succeeds, the progress info dialog is shown again from the
        // current detail.
        registerEvent("EVENT_RE_SEND_SUCESS_SIGN_Note") {
            mCurProgressDialog = showCurProgressInfo(finOrderDetailBean, mCurProgressDialog)
        }
        // Pay tool result handler. Only the public and private wallet types copy accountId, type
        // and lianlianId. commit nulls selectEdaccountId before opening the tool, so any other
        // type leaves it null and no payment request starts.
        mPayToolViewControl = PayToolViewControl().apply {
            mGoPayCommitCallBack = {
                it?.let {
                    mPayToolType = it
                    when (mPayToolType) {
                        PayToolType.MY_WALLET_PUBLIC -> {
                            selectEdaccountId = mPayToolType.accountId
                            accountType = mPayToolType?.type
                            selectEdLianlianId = mPayToolType?.lianlianId
                        }
                        PayToolType.MY_WALLET_PRIATE -> {
                            selectEdaccountId = mPayToolType.accountId
                            accountType = mPayToolType?.type
                            selectEdLianlianId = mPayToolType?.lianlianId
                        }
                        else -> {
                        }
                    }
                    // requestRandom force-unwraps selectEdaccountId, so it must only run after a
                    // wallet choice has set it.
                    if (selectEdaccountId != null) {
                        requestRandom()
                    }
                }
            }
        }
    }


    override fun initListener() {
        // clicksOne wraps the click, and the button always routes to commit, which decides the
        // step from the order's action.
        tv_commit?.clicksOne {
            commit()
        }
        // Hides the keyboard and marks the refresh as user-driven so the progress dialog
        // reappears; the refresh animation is ended in requestNet's dimissLoad.
        smartRefreshLayout?.setOnRefreshListener {
            hideSoftKeyboard(currentFocus)
            isAutoRefrsh = true
            requestNet()
        }
        //选择支付工具
        rg_pay?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_my_wallet) {
                // Only these two radio ids change the type; the pay tool callback later replaces
                // mPayToolType with its own result.
                mPayToolType = PayToolType.MY_WALLET_PUBLIC
            } else if (checkedId == R.id.rb_my_wallet_person) {
                mPayToolType = PayToolType.MY_WALLET_PRIATE
            }
        }
        // Opens the add-contact screen for the certificate recipient of this finance order; the
        // row is only made visible by setCertificateReceiverInfo once a detail is loaded.
        rl_add_certificate_recipient?.clicksOne {
            LinkmanActivity.show(
                    LinkManOperationType.AddOrderCertificate,
                    finOrderDetailBean!!.financeOrder.id,
                    "合格证收件人"
            )
        }
        // Opens the traceability web page with blockchainAddress appended to the base address;
        // requestNet only shows this row when that address is non-empty.
        tv_BC?.clicksOne {
            val bundle = Bundle()
            bundle.putString(
                    "网页网址",
                    "https://www.trade-chain.example:9082/#/traceability/" + finOrderDetailBean?.blockchainAddress
            )
            bundle.putInt("网页背景颜色", R.color.lib_242E4A)
            bundle.putInt("网页标题头是否展示", 8)
            ARouterUtils.navigation("/library/web/SimpleWebActivity", bundle)
        }
    }

    // The state view is created once; its retry action refetches the detail.
    override fun initLoadView() {
        if (mStateView == null) {
            mStateView = StateView(this)
                    .create(
                            R.layout.lib_simpleloading,
                            R.layout.lib_loading,
                            R.layout.lib_error,
                            R.layout.lib_empty,
                            this.findViewById(android.R.id.content)
                    ) {
                        requestNet()
                    }
        }
    }

    //点击去支付
    fun showPayToolDailog() {
        // When the fee panel is visible, a non-blank remark is required. An empty or
        // whitespace-only remark shows a toast, focuses the field with the keyboard, and stops
        // before the pay tool opens.
        if (ll_fee_and_pay_tools.visibility == View.VISIBLE && TextUtils.isEmpty(
                        et_pay_remark?.text.toString().trim()
                )
        ) {
            UIHelper.showToastAtCenterLong("请您输入附言")
            et_pay_remark?.showSoftInput(this)
            return
        }

        // The pay tool receives both wallet account ids and user types, the fee label and tip as
        // displayed, and the should-pay amount. That amount must be non-null, which needs a loaded
        // detail.
        mPayToolViewControl?.show(
                this,
                PayAccount(
                        finOrderDetailBean?.pcAccountId,
                        finOrderDetailBean?.peAccountId,
                        finOrderDetailBean?.pcUserType,
                        finOrderDetailBean?.peUserType,
                        false,
                        null,
                        tv_fee_value?.text?.toString(),
                        tv_fee_tip?.text?.toString(),
                        getShoulPayMoney()!!
                )
        )
    }

    // Clears any earlier wallet choice, then branches on the order's action. Payment actions
    // differ only in pay item and amount field: PayFirst uses useBondAmount, PAY_LGT uses
    // logisticsFee, and both final payments use tailTotalMoney formatted by toPriceString. The
    // account fields in the bean are therefore null, and the chosen account reaches the payment
    // through selectEdaccountId in requestRandom. A null detail does nothing.
    fun commit() {
        selectEdaccountId = null
        accountType = null
        selectEdLianlianId = null
        finOrderDetailBean?.let {
            when (it.getTrade2Action()) {
                // Intention money is not paid here; the detail is handed to navigationAdvance.
                Action.PayIntentionMoney -> navigationAdvance(finOrderDetailBean!!)
                Action.PayFirst -> {
                    finOrderDetailBean?.financeOrder?.let { order ->
                        mCreatePayOrderParamBean = CreatePayOrderParamBean(
                                PayItem.First,
                                order.useBondAmount.toString(),
                                order.id,
                                selectEdaccountId,
                                accountType,
                                order.firstInterest.toString(),
                                order.secondInterest.toString(),
                                order.remissionSum.toString()
                        )
                    }
                    showPayToolDailog()
                }
                Action.ValidateCar -> validateCar()
                Action.LockCar -> lockCar()
                Action.PAY_LGT -> {
                    finOrderDetailBean?.financeOrder?.let { order ->
                        mCreatePayOrderParamBean = CreatePayOrderParamBean(
                                PayItem.LGT,
                                order.logisticsFee.toString(),
                                order.id,
                                selectEdaccountId,
                                accountType,
                                order.firstInterest.toString(),
                                order.secondInterest.toString(),
                                order.remissionSum.toString()
                        )
                    }
                    showPayToolDailog()
                }
                Action.FinPayFinal -> {
                    finOrderDetailBean?.financeOrder?.let { order ->
                        mCreatePayOrderParamBean = CreatePayOrderParamBean(
                                PayItem.Final,
                                order.tailTotalMoney.toPriceString(),
                                order.id,
                                selectEdaccountId,
                                accountType,
                                order.firstInterest.toString(),
                                order.secondInterest.toString(),
                                order.remissionSum.toString()
                        )
                    }
                    showPayToolDailog()
                }
                Action.TradePayFinal -> {
                    finOrderDetailBean?.financeOrder?.let { order ->
                        mCreatePayOrderParamBean = CreatePayOrderParamBean(
                                PayItem.TradeFinal,
                                order.tailTotalMoney.toPriceString(),
                                order.id,
                                selectEdaccountId,
                                accountType,
                                order.firstInterest.toString(),
                                order.secondInterest.toString(),
                                order.remissionSum.toString()
                        )
                    }
                    showPayToolDailog()
                }
                // Restores the picker to the first two indices in proPosition; picking a date and
                // slot submits through the picker's callback.
                Action.ApplyOutBound -> {
                    proPickerView?.setSelectOptions(proPosition[0], proPosition[1])
                    proPickerView?.show()
                }
                Action.Collect_Car -> collectCar()
                // Both platform-signing actions use the same first-signing request; success marks
                // the refresh as user-driven so the progress dialog shows again.
                Action.SignPlatformAndLgt,
                Action.SignPlatformAndBuyCar -> {
                    mDilog = UIHelper.showCommonLoading(this)
                    TradeApi.get().tradeOrderSignedFirst(
                            SubmitApplyContract(it.financeOrder.id)
                    ).observe(this, object : BaseObserver<EmptyData>() {
                        override fun sucess(data: EmptyData?) {
                            isAutoRefrsh = true
                            requestNet()
                        }

                        // The loading dialog is dismissed here, after the base handling, whether
                        // the request succeeded or not.
                        override fun dimissLoad() {
                            super.dimissLoad()
                            mDilog?.dismiss()
                        }
                    })
                }
                // The entrust signing uses the second signing request with a financial-contract
                // payload and follows the same refresh and dismiss pattern.
                Action.SignEntrustAndLGT -> {
                    mDilog = UIHelper.showCommonLoading(this)
                    TradeApi.get().tradeOrderSignedTwo(
                            SubmitFinancialContract(it.financeOrder.id)
                    ).observe(this, object : BaseObserver<EmptyData>() {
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
                else -> UIHelper.showToastAtCenterLong("非法操作")
            }
        }
    }

    // Shows the small loading state, sends the token with the finance order id and number, and
    // refetches on success; the loading state is finished in dimissLoad either way. collectCar and
    // lockCar follow the same pattern with their own endpoints.
    fun validateCar() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        TradeApi.get().trade2Validate(
                TokenUtils.getInstance().getToken(),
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

    //申请报大库
    var applyOutBoundDate: String = ""
    var applyOutBoundTimeSolt: String = ""
    // commitWithLoading receives the API call as a function reference plus the payload and
    // refetches the detail when it completes successfully.
    fun applyOutBound() {
        val outBound: SubmitApplyOutBound =
                SubmitApplyOutBound(
                        finOrderDetailBean?.financeOrder?.id,
                        applyOutBoundDate,
                        applyOutBoundTimeSolt
                )
        this.commitWithLoading(
                TradeApi.get()::applyOutBound,
                outBound
        ) {
            requestNet()
        }
    }

    fun getWarehouseDateManager() {
        WarehouseDateManager.getInstance().getDate(
        )
    }

    // Collect-car request; same loading, refetch and finish sequence as validateCar.
    fun collectCar() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        TradeApi.get().trade2Collect(
                TokenUtils.getInstance().getToken(),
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

    // Lock-car request; same loading, refetch and finish sequence as validateCar.
    fun lockCar() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        TradeApi.get().trade2Lock(
                TokenUtils.getInstance().getToken(),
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

    //生成支付 hash 值
    private fun requestRandom() {
        // Builds the payment submit from the order id, the chosen lianlian id and makeForSubmit
        // over the pay item and all three coupons. It relies on commit having set
        // mCreatePayOrderParamBean and on getShoulPayMoney being non-null, since both are
        // force-unwrapped below.
        finOrderDetailBean?.let { FinOrderDetailBean ->
            val submit =
                    SubmitMoney().apply {
                        orderId = FinOrderDetailBean.financeOrder.id
                        lianlianId = selectEdLianlianId
                        makeForSubmit(
                                mCreatePayOrderParamBean?.mCreateOrderType,
                                coupnCarMoneySelected,
                                couponBeanLgt = coupnLGTMoneySelected,
                                couponBeanManagement = coupnMangeMoneySelected
                        )
                    }

            // Only the car and LGT coupon ids are set as fields here; the management coupon
            // reaches the payment only through the SubmitMoney built above. The trimmed remark
            // becomes the payee memo.
            mPayParamBean =
                    PayParamBean(
                            orderID = FinOrderDetailBean.financeOrder.id,
                            payItem = mCreatePayOrderParamBean!!.mCreateOrderType,
                            accountId = selectEdaccountId!!,
                            payMoney = getShoulPayMoney()?.toPriceString()!!,
                            userType = accountType,
                            couponCkId = coupnCarMoneySelected?.id,
                            couponWlId = coupnLGTMoneySelected?.id,
                            payeeMemo = et_pay_remark?.text?.toString()?.trim(),
                            submitMoney = submit
                    )
            // PayFragment takes over from here with the assembled parameters.
            payFragment?.requestRandom(mPayParamBean)
        }
    }

    // Delegates to the detail's should-pay extension with the current pay item and the three
    // selected coupons; returns null while no detail is loaded.
    private fun getShoulPayMoney(): Double? {
        return finOrderDetailBean?.getPayShoulPayMoney(
                mCreatePayOrderParamBean?.mCreateOrderType,
                coupnCarMoneySelected,
                coupnLGTMoneySelected,
                coupnMangeMoneySelected
        )
    }

    // The branch order decides which amount is shown. PayFirst always uses useBondAmount and
    // ignores tailTotal. Otherwise a selected management coupon takes precedence. For example,
    // FinPayFinal with a management coupon picked hits the second branch, so the coupon replaces
    // managementServiceFeeDiscounts as the third deduction.
    private fun showFeeValueAfterCoupon(tailTotal: Double) {
        val order = finOrderDetailBean ?: return
        when {
            order.getTrade2Action() == Action.PayFirst -> order.financeOrder?.let {
                tv_fee_value?.setText(it.useBondAmount.getMoneyAfterUseCoupon(coupnCarMoneySelected, coupnLGTMoneySelected).toPriceForShow())
            }
            coupnMangeMoneySelected != null -> tv_fee_value?.setText(
                    tailTotal.getMoneyAfterUseCoupon(coupnCarMoneySelected, coupnLGTMoneySelected, coupnMangeMoneySelected).toPriceForShow())
            order.getTrade2Action() == Action.FinPayFinal -> tv_fee_value?.setText(
                    tailTotal.getMoneyAfterUseCoupon(coupnCarMoneySelected, coupnLGTMoneySelected, order.orderPaymentAmount?.managementServiceFeeDiscounts).toPriceForShow())
            else -> tv_fee_value?.setText(
                    tailTotal.getMoneyAfterUseCoupon(coupnCarMoneySelected, coupnLGTMoneySelected).toPriceForShow())
        }
    }


    // Any order status change event triggers a refetch.
    override fun initData() {
        LiveEventBus.get<Any>("EVENT_FIN_ORDER_STATUS_CHANGE")
                .observe(this) { t: Any? ->
                    requestNet()
                }
    }

    // True until the first successful fetch; it decides whether showLoad shows a loading state and
    // whether the progress dialog appears.
    var isFirstLoad: Boolean = true

    // The single fetch path used by resume, pull-to-refresh, retry, events and every action's
    // success.
    private fun requestNet() {
        TradeApi.get().trade2OrderDetail(
                GetOrderDetail(id, mOrderNo)
        ).observe(this, object : BaseObserver<FinOrderDetailBean>() {
            override fun sucess(data: FinOrderDetailBean?) {
                finOrderDetailBean = data
                // makeNewToOlderData runs on the stored bean before any set* method reads it.
                finOrderDetailBean?.makeNewToOlderData()
                setOrderProgress()
                // The fee panel is rebuilt before the coupon panels and uses whatever coupons are
                // still held in the selected-coupon fields.
                setFeeAndPayTools()
                setCollectionAccount()
                setCouponView()
                setWarehouse()
                setCarSource()
                setAddConditionsInfo()
                setDownerInfo()
                setOrderInfo()
                setShopInfo()
                //合格证收件人
                setCertificateReceiverInfo()
                setFeeInfo()
                setValidateCarView()
                setLockCarView()
                // The loading state is finished before the bottom action button is set up.
                showStateView(RequestState.STATE_FINISH)
                setActionView()
                rl_blockchain.visibility =
                        if (TextUtils.isEmpty(finOrderDetailBean!!.blockchainAddress)) View.GONE else View.VISIBLE
                // The progress info dialog appears only on the first load or after a user-driven
                // refresh, not on plain resumes or event refetches.
                if (isAutoRefrsh || isFirstLoad) {
                    mCurProgressDialog = showCurProgressInfo(finOrderDetailBean, mCurProgressDialog)
                }
                isFirstLoad = false
                isAutoRefrsh = false
            }

            // Only the first load shows a loading state: full-screen when no detail exists yet,
            // the small one otherwise. If the first request fails, isFirstLoad stays true, so the
            // next attempt shows it again.
            override fun showLoad() {
                super.showLoad()
                if (isFirstLoad)
                    showStateView(if (finOrderDetailBean == null) RequestState.STATE_LOADING else RequestState.STATE_SIMPLE_LOADING)
            }

            // A non-200 server reply shows the server message as a toast.
            override fun errorOnlyNot200(data: BaseData<FinOrderDetailBean>?) {
                super.errorOnlyNot200(data)
                UIHelper.showToastAtCenterLong(data?.info?.msg)
            }

            // A transport error switches to the no-network state, whose retry calls requestNet.
            override fun error(str: String?) {
                super.error(str)
                showStateView(RequestState.STATE_NO_NET)
            }

            // Ends the pull-to-refresh animation and clears the user-driven flag whatever the
            // outcome.
            override fun dimissLoad() {
                super.dimissLoad()
                smartRefreshLayout.finishRefresh()
                isAutoRefrsh = false
            }
        })
    }

    // Hides all three panels, feeds each control its unused-coupon list, then shows each panel
    // only if its own predicate on the detail allows it.
    private fun setCouponView() {
        isOnlyInitCouponView = true
        fl_coupon_car?.visibility = View.GONE
        fl_coupon_lgt?.visibility = View.GONE
        fl_coupon_mange?.gone()
        mCarCouponViewControl?.setData(finOrderDetailBean?.carCouponNotUsedList)
        mLGTCouponViewControl?.setData(finOrderDetailBean?.lgtCouponNotUsedList)
        mMangeViewControl?.setData(finOrderDetailBean?.mangeCouponNotUsedList)

        finOrderDetailBean?.let {
            if (it.isShouldShowCarCouponViewTrade2()) {
                fl_coupon_car?.visibility = View.VISIBLE
            }
            if (it.isShouldShowLGTCouponViewTrade2()) {
                fl_coupon_lgt?.visibility = View.VISIBLE
            }
            if (it.isShouldShowMangeCouponViewTrade2()) {
                fl_coupon_mange?.visible()
            }
        }
    }


    private fun setOrderProgress() {
        setProgressView()
    }

    // Resets every fee and pay-tool view to hidden, then shows the panel only for the four payment
    // actions, with the amount computed from current coupon selections. Afterwards, the public
    // wallet option appears when pcAccountId is non-empty and the private one when peAccountId is
    // non-empty. If only the private wallet exists it is pre-checked; if both exist the divider is
    // shown.
    private fun setFeeAndPayTools() {
        ll_fee_and_pay_tools?.gone()
        rb_my_wallet?.gone()
        rb_my_wallet_person?.gone()
        line_Pay_tool?.gone()
        ll_mange_fee?.gone()
        tv_discount_item?.gone()
        ll_discount_item?.gone()
        finOrderDetailBean?.let {
            when (it.getTrade2Action()) {
                Action.PayFirst -> {
                    ll_fee_and_pay_tools?.visible()
                    tv_fee_name?.setText("合计金额")
                    tv_fee_tip?.setText("请您尽快支付保证金")
                    tv_fee_value?.setText(
                            it.financeOrder?.let { order ->
                                order.useBondAmount.getMoneyAfterUseCoupon(
                                        coupnCarMoneySelected,
                                        coupnLGTMoneySelected
                                )
                            }.toPriceForShow()
                    )
                }
                Action.PAY_LGT -> {
                    ll_fee_and_pay_tools?.visible()
                    tv_discount_item?.visible()
                    ll_discount_item?.visible()
                    tv_fee_name?.setText("合计金额")
                    tv_fee_tip?.setText("请您尽快支付物流费")
                    it.financeOrder?.let {
                        tv_fee_value?.setText(
                                it.logisticsFee.getMoneyAfterUseCoupon(
                                        coupnLGTMoneySelected
                                ).toPriceForShow()
                        )
                    }
                }
                Action.FinPayFinal -> {
                    ll_fee_and_pay_tools?.visible()
                    tv_discount_item?.visible()
                    ll_discount_item?.visible()
                    tv_fee_name?.setText("合计金额")
                    tv_fee_tip?.setText("请您尽快支付尾款")
                    tv_fee_value?.setText(
                            it.financeOrder?.let { order ->
                                order.tailTotalMoney.getMoneyAfterUseCoupon(
                                        coupnCarMoneySelected,
                                        coupnLGTMoneySelected,
                                        it.orderPaymentAmount?.managementServiceFeeDiscounts
                                )
                            }.toPriceForShow()
                    )
                    // The management-fee row is shown, with a minus sign, only through addIfNoZero
                    // on managementServiceFeeDiscounts.
                    it.orderPaymentAmount?.let { amount ->
                        amount.managementServiceFeeDiscounts.addIfNoZero {
                            ll_mange_fee?.visible()
                            tv_coupon_magner_value?.setText("-" + it.toPriceForShow())
                        }
                    }
                }
                Action.TradePayFinal -> {
                    ll_fee_and_pay_tools?.visible()
                    tv_discount_item?.visible()
                    ll_discount_item?.visible()
                    tv_fee_name?.setText("合计金额")
                    tv_fee_tip?.setText("请您尽快支付尾款")
                    tv_fee_value?.setText(
                            it.financeOrder?.let { order ->
                                order.tailTotalMoney.getMoneyAfterUseCoupon(
                                        coupnCarMoneySelected,
                                        coupnLGTMoneySelected
                                )
                            }.toPriceForShow()
                    )
                }
                else -> {
                }
            }

            // Records whether the public wallet was offered so the private-wallet block can choose
            // between pre-checking itself and showing the divider.
            var hasPcAccountId = false
            it.pcAccountId?.takeIfNoEmpty {
                rb_my_wallet?.visible()
                hasPcAccountId = true
            }
            it.peAccountId?.takeIfNoEmpty {
                rb_my_wallet_person?.visible()
                if (!hasPcAccountId) {
                    rb_my_wallet_person?.setChecked(true)
                } else
                    line_Pay_tool?.visible()
            }

        }
    }

    // The account section starts hidden on each refresh and becomes visible only if the built list
    // is non-empty.
    private fun setCollectionAccount() {
        finOrderDetailBean?.financeOrder?.let {
            val list: MutableList<CommonDetailItemBean> =
                    it.makeDataForAccounInfoShow(
                            false,
                            finOrderDetailBean
                    )
            mCollectionAccountInfoViewControl?.mList =
                    list
            ll_collection_account_no_root?.gone()
            if (!list.isNullOrEmpty()) {
                ll_collection_account_no_root?.visible()
            }
        }
    }


    // The car list is replaced on each refresh; no visibility is toggled here.
    private fun setCarSource() {
        finOrderDetailBean?.financeOrder?.let {
            val list: MutableList<CommonDetailItemBean> =
                    it.makeDataForCarInfoShow()
            mCarInfoViewControl?.mList =
                    list
        }
    }

    // The warehouse list is filled whenever carInbound exists, but the section is shown only when
    // the current node is above 11 and below 13; for an integer node only 12 passes.
    private fun setWarehouse() {
        finOrderDetailBean?.carInbound?.let {
            val list: MutableList<CommonDetailItemBean> =
                    it.makeDataForwWrehouseInfoShow(false)
            mWarehouseViewControl?.mList =
                    list
        }
        ll_warehouse?.gone()
        finOrderDetailBean?.getCurNode()?.let { it ->
            if (it > 11 && it < 13) {
                ll_warehouse?.visible()
            }
        }
    }

    // The add-conditions section is visible only when its list is non-empty.
    private fun setAddConditionsInfo() {
        finOrderDetailBean?.financeOrder?.let {
            val list =
                    it.makeDataForAddConditionsInfoShow(

                    )
            mAddConditionsInfoViewControl?.mList =
                    list

            ll_add_contion_root?.gone()
            if (!list.isNullOrEmpty()) {
                ll_add_contion_root?.visible()
            }
        }
    }

    // The receive section is first shown when its list is non-empty. It is then hidden again for
    // every buy scene outside the three listed, so the list alone does not decide visibility.
    private fun setDownerInfo() {
        finOrderDetailBean?.financeOrder?.let {
            val list1: MutableList<CommonDetailItemBean> =
                    it.makeDataForReceiveInfoShow()

            mReceiveInfoViewControl?.mList =
                    list1
            ll_receive_root?.gone()
            if (!list1.isNullOrEmpty()) {
                ll_receive_root.visibility = View.VISIBLE
            }
        }

        finOrderDetailBean?.let {
            when (it.getTrade2BuyScene()) {
                SelfSence.ShopPayUseLGT,
                SelfSence.WalletPayUseLGT,
                SelfSence.PayOtherWalletPayUseLGT,
                -> {
                    // 这些场景保留收车信息
                }
                else ->
                    ll_receive_root?.gone()
            }
        }
    }


    // The order list is filled only when financeOrder exists.
    private fun setOrderInfo() {
        finOrderDetailBean?.let {
            if (it.financeOrder != null) {
                val list =
                        it.makeDataForOrderInfoShow()
                mOrderInfoViewControl?.mList =
                        list
            }
        }
    }

    // The shop section is hidden unless the built list is non-empty.
    private fun setShopInfo() {
        finOrderDetailBean?.let {
            if (it.financeOrder != null) {
                val list = it.makeDataForShopInfoShow()
                mShopInfoViewControl?.mList =
                        list
                ll_CarShop.visibility = View.GONE
                if (!list.isNullOrEmpty())
                    ll_CarShop.visibility = View.VISIBLE
            }
        }
    }

    // Resets the add entry, the recipient list and the edit label to hidden before deciding. An
    // existing certificate with a non-empty recipient list replaces the add entry with that list.
    private fun setCertificateReceiverInfo() {
        rl_add_certificate_recipient?.gone()
        ll_certificate_receiver_info_root?.gone()
        tv_edit?.gone()
        finOrderDetailBean?.let {
            // A detail without a current node does not offer the add-recipient entry.
            // From node 12 on, the add-recipient entry is offered.
            if (it.getCurNode()?.let { node -> node > 11 } == true) {
                rl_add_certificate_recipient?.visible()
            }

            it.orderCertificate?.let {
                it.expressNum?.takeIfNoEmpty {
                    tv_edit?.gone()
                }

                it.makeDataForCertificateReceiverInfo()?.takeIf {
                    it.size > 0
                }?.let {
                    rl_add_certificate_recipient?.gone()
                    ll_certificate_receiver_info_root.visible()
                    mCertificateReceiverInfo?.mList = it
                }
            }
        }

    }

    // The fee info section is hidden unless the built list is non-empty.
    private fun setFeeInfo() {
        finOrderDetailBean?.let {
            if (it.financeOrder != null) {
                val list =
                        it.makeDataForFeeInfoShow()
                mFeeInfoViewControl?.mList =
                        list
                ll_fee_info_root.visibility = View.GONE

                if (!list.isNullOrEmpty())
                    ll_fee_info_root.visibility = View.VISIBLE
            }
        }
    }

    // The bottom bar and button are hidden and the button background reset on each refresh. The
    // label comes from statusInfo.buttonMsg, while the button's behaviour comes from
    // getTrade2Action inside commit.
    private fun setActionView() {
        ll_Bottom.visibility = View.GONE
        tv_OrderPayMoney.visibility = View.GONE

        tv_commit.visibility = View.GONE
        tv_commit?.background =
                resources.getDrawable(R.drawable.lib_22_007ff3_bg)

        finOrderDetailBean?.getTrade2Action()

        finOrderDetailBean?.statusInfo?.let {
            if (!TextUtils.isEmpty(it.buttonMsg)) {
                ll_Bottom.visibility = View.VISIBLE
                tv_commit.visibility = View.VISIBLE
                tv_commit.setText(it.buttonMsg)
            }
        }

    }


    // Every return to the foreground refetches the detail; nothing else here triggers the first
    // fetch, so the screen's initial load happens here.
    override fun onResume() {
        super.onResume()
        requestNet()
    }


    // The fragment is added on the first refresh only; later refreshes just pass the new detail to
    // it.
    private fun setValidateCarView() {
        if (mValidateCarListFragment == null) {
            mValidateCarListFragment =
                    ValidateCarListFragment.newInstance(
                            "",
                            ""
                    )
            supportFragmentManager.beginTransaction()
                    .replace(R.id.ll_validate_car, mValidateCarListFragment!!)
                    .commit()
        }
        mValidateCarListFragment?.setData(finOrderDetailBean)
    }

    // Same pattern as the validate-car fragment, for the lock-car list.
    private fun setLockCarView() {
        if (mLockCarListFragment == null) {
            mLockCarListFragment = LockCarListFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_lock_car, mLockCarListFragment!!)
                    .commit()
        }
        mLockCarListFragment?.setData(finOrderDetailBean)
    }

    // The progress fragment is added once; the detail builds the progress list and passes it in
    // through the callback.
    private fun setProgressView() {
        if (mProgressFragment == null) {
            mProgressFragment = ProgressFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_ware_progress, mProgressFragment!!)
                    .commit()
        }
        finOrderDetailBean?.makeProgressListFroProgressView() {
            mProgressFragment?.setData(it)
        }
    }

    override fun initStateBar() {
        initStateBar(
                R.color.lib_lower,
                false,
                2 or 32
        )
    }


    // Index slots shared with the out-bound picker helper; commit restores the picker from the
    // first two entries.
    val proPosition: IntArray = IntArray(3)

    // Tells the order list to refresh when this screen is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        "EVENT_REFRESH_ORDER_LIST".send()
    }

    // Choosing a date and time slot stores both values and submits the out-bound request
    // immediately, with no further confirmation step in this class.
    private fun initPickerView() {

        proPickerView =
                initPickerViewFroChooseOutBound(
                        proPosition
                ) { date, solt ->
                    applyOutBoundDate = date
                    applyOutBoundTimeSolt = solt
                    applyOutBound()
                }
    }
}
