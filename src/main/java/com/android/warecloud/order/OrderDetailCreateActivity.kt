/*
 * Shows one financed order, loaded by id and type, and drives its next step from a bottom button.
 * requestNet runs on resume, on pull-to-refresh, on retry and on several bus events; each
 * successful load replaces finOrderDetailBean and then redraws every section from that one bean:
 * the coupon slots, the progress, VIN and validation fragments, and the action bar. The commit
 * button maps the bean's action code to one of these: a screen jump, a sign call, a validate call,
 * a collect call, or a payment. A payment first creates a balance order and then gives the amount
 * and the returned order id to the embedded PayFragment. Coupon choices come back as an event and
 * are kept across reloads.
 */
package com.android.warecloud.order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.com.belvotra.library.arounter.ARouterUtils
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.base.data.EmptyData
import cn.com.belvotra.library.base.mvp.BaseActivity
import cn.com.belvotra.library.base.mvp.BasePresenter
import cn.com.belvotra.library.coupon.CouponViewControl
import cn.com.belvotra.library.coupon.bean.CouponBean
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.getAction
import cn.com.belvotra.library.extension.getBuyCarTypeForShow
import cn.com.belvotra.library.extension.getBuyScene
import cn.com.belvotra.library.extension.isFullPay
import cn.com.belvotra.library.extension.isHasCanUseCarCouponrView
import cn.com.belvotra.library.extension.isHasCanUseLgtCouponrView
import cn.com.belvotra.library.extension.isShouldShowCarCouponFeeView
import cn.com.belvotra.library.extension.isShouldShowCarCouponView
import cn.com.belvotra.library.extension.isShouldShowLGTCouponFeeView
import cn.com.belvotra.library.extension.isShouldShowLGTCouponView
import cn.com.belvotra.library.extension.isZero
import cn.com.belvotra.library.extension.setRightMoney
import cn.com.belvotra.library.extension.setShowOrGone
import cn.com.belvotra.library.extension.toString
import cn.com.belvotra.library.extension.getMoneyAfterUseCoupon
import cn.com.belvotra.library.extension.getCurNode
import cn.com.belvotra.library.extension.getCurCodeStatus
import cn.com.belvotra.library.global.Financial.FinOrderDetail.FinOrderDetailBean
import cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate.FinBalancePayCreateBean
import cn.com.belvotra.library.global.Wallet.controller.PayFragment
import cn.com.belvotra.library.global.eventdispatcher.registerEvent
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.user.TokenUtils
import cn.com.belvotra.library.util.AlertDialogUtils
import cn.com.belvotra.library.util.BgUtils
import cn.com.belvotra.library.util.ToolUtils
import cn.com.belvotra.library.util.UIHelper
import cn.com.belvotra.library.widget.YLDiscolorTextView
import cn.com.belvotra.library.widget.YLJustifyTextView
import cn.com.belvotra.library.widget.load.StateView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.warecloud.R
import com.android.warecloud.order.fragment.ProgressFragment
import com.android.warecloud.order.fragment.VINFragment
import com.android.warecloud.order.fragment.ValidateCarListFragment
import com.blankj.utilcode.util.SizeUtils
import com.lorvelix.bigbang.common.extension.drawRight
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *  详情--包含两期的
 */
@Route(path = "/ware/order/OrderDetailCreateActivity")
class OrderDetailCreateActivity : BaseActivity<BasePresenter<*, *>?>() {
    
    
    /**
     * Route extra "金融订单详情ID". It is passed unchanged as the order id to finOrderDetail on every reload.
     */
    @Autowired(name = "金融订单详情ID")
    @JvmField
    var id_2: String? = null

    /**
     * Route extra "金融订单详情TYPE". It is sent with the id on every finOrderDetail call.
     */
    @Autowired(name = "金融订单详情TYPE")
    @JvmField
    var mType: String?=null
   

    /**
     * Latest order detail. It is null until the first successful load and is replaced on each
     * later one. Every set* method and commit read this property, so it must be assigned before
     * they run.
     */
    private var finOrderDetailBean: FinOrderDetailBean? = null
    /**
     * Bound by initFindViewID during initView, so it is null before that.
     */
    private var iv_back: ImageView? = null
    private var tv_title: TextView? = null
    /**
     * Embedded pay fragment, created in initView. requestRandom fills in its id, stage and amount
     * before calling its own requestRandom.
     */
    private var payFragment: PayFragment? = null//支付-随机数
    /**
     * Created on the first tap of the car coupon slot and reused for every later tap.
     */
    private var mCarCouponViewControl: CouponViewControl? = null
    /**
     * Created on the first tap of the logistics coupon slot and reused for every later tap.
     */
    private var mLGTCouponViewControl: CouponViewControl? = null
    var isOnlyInitCouponView = false;
    /**
     * Set true when a selection event arrives for the car slot, including a null selection. From
     * then on setCouponView keeps coupnCarMoneySelected instead of defaulting to the first unused
     * coupon on each reload.
     */
    var misHasSelectedCarCoupon = false
    /**
     * Same rule as the car flag, for the logistics slot and coupnLGTMoneySelected.
     */
    var misHasSelectedLCGTCoupon = false
    /**
     * Chosen car coupon. It is passed, with the logistics one, to getMoneyAfterUseCoupon wherever
     * the payable tail amount is shown or paid. Null means no car coupon.
     */
    var coupnCarMoneySelected: CouponBean? = null //定金券
    var coupnLGTMoneySelected: CouponBean? = null//物流券
    /**
     * Records which slot opened the picker: 1 is the car slot, 2 the logistics slot. The selection
     * event is routed by this value, and while it is still -1 no branch of the handler runs.
     */
    var mCounponType = -1
    /**
     * Stage 2 pays useBondAmount through wareBalanceFirstPay. Stage 3 creates the payment with
     * tailTotalMoney through wareBalancePayCreate, and the pay fragment gets the coupon-reduced
     * tail. commit sets the stage before each payment, and requestRandom passes it to the pay
     * fragment as orderStatus.
     */
    var mPaymentStage: Int = 2  //定金首次2 尾款3

   
    override fun getPresenter(): BasePresenter<*, *>? = null
    override fun getContentView(): Int = R.layout.activity_order_detail_create
    override fun initStateBarColor(): Int = cn.com.belvotra.library.R.color.lib_lower
    override fun initView() {
        // Injection must run first so id_2 and mType hold the route extras before any request
        // reads them.
        ARouterUtils.injectActivity(this)
        initFindViewID()

        // The pay container is made visible because the pay fragment is placed into it just below.
        // The instance is captured with also, so requestRandom can configure it later.
        findViewById<FrameLayout?>(R.id.fl_pay)?.visibility = View.VISIBLE
        //隐藏掉 消息通知栏
        findViewById<TextView?>(R.id.tv_rend_sms)?.visibility = View.GONE

        //支付模块-随机数
        supportFragmentManager.beginTransaction()?.replace(
            R.id.fl_pay,
            PayFragment.newInstance(80, "").also { payFragment = it })?.commit()

        // An account refresh event reloads the order, so amounts and buttons follow the new
        // account state.
        registerEvent("event_refresh_account") {
            requestNet()
        }
    }

    override fun initListener() {
        // The picker result arrives as an event. Both branches store the value, null included, in
        // the slot chosen by mCounponType, mark that slot as user-chosen and redraw it. A null
        // value clears the slot and shows the 请选择 hint through setCouponViewBySelectCoupon.
        registerEvent("EVENT_COUPON_SELECTED") {
            // The payload is cast to a nullable type, so a null payload takes the first branch
            // instead of throwing.
            var CouponBean: CouponBean? = it as CouponBean?

            if (CouponBean == null) {
                when (mCounponType) {
                    1 -> {
                        misHasSelectedCarCoupon = true
                        coupnCarMoneySelected = CouponBean
                        setCouponViewCanUse(
                            1,
                            coupnCarMoneySelected,
                            findViewById(R.id.rl_choose_coupon_car),
                            findViewById(R.id.tv_coupon_value),
                            findViewById(R.id.tv_couponTypeCode)
                        )
                    }
                    2 -> {
                        misHasSelectedLCGTCoupon = true
                        coupnLGTMoneySelected = CouponBean
                        setCouponViewCanUse(
                            2,
                            coupnLGTMoneySelected,
                            findViewById(R.id.rl_choose_coupon_lgt),
                            findViewById(R.id.tv_coupon_value_lgt),
                            findViewById(R.id.tv_couponTypeCodeLgt)
                        )
                    }
                }
            } else {
                when (mCounponType) {
                    1 -> {
                        misHasSelectedCarCoupon = true
                        coupnCarMoneySelected = CouponBean
                        setCouponViewCanUse(
                            1,
                            coupnCarMoneySelected,
                            findViewById(R.id.rl_choose_coupon_car),
                            findViewById(R.id.tv_coupon_value),
                            findViewById(R.id.tv_couponTypeCode)
                        )
                    }
                    2 -> {
                        misHasSelectedLCGTCoupon = true
                        coupnLGTMoneySelected = CouponBean
                        setCouponViewCanUse(
                            2,
                            coupnLGTMoneySelected,
                            findViewById(R.id.rl_choose_coupon_lgt),
                            findViewById(R.id.tv_coupon_value_lgt),
                            findViewById(R.id.tv_couponTypeCodeLgt)
                        )
                    }
                }
            }
        }
        //优惠券
        findViewById<RelativeLayout?>(R.id.rl_choose_coupon_car)?.setOnClickListener {
            // Keeps the existing controller, or creates one if there is none yet.
            mCarCouponViewControl = mCarCouponViewControl?.run {
                this
            } ?: CouponViewControl()

            // Set before navigation so the later selection event lands in the car slot. It changes
            // even when the list is empty and no picker opens.
            mCounponType = 1
            // takeIf turns an empty list into null, and a null or empty list skips navigation. The
            // list is cast to ArrayList because navigationCoupon takes that type.
            var couponList =
                finOrderDetailBean?.let { finOrderDetailBean?.carCouponNotUsedList }?.takeIf { it.size > 0 }
            couponList?.let {
                mCarCouponViewControl?.navigationCoupon(
                    this as AppCompatActivity,
                    it as ArrayList<CouponBean>
                )
            }
           
        }
        // Same flow as the car slot, using lgtCouponNotUsedList and type 2.
        findViewById<RelativeLayout?>(R.id.rl_choose_coupon_lgt)?.setOnClickListener {
            mLGTCouponViewControl = mLGTCouponViewControl?.run {
                this
            } ?: CouponViewControl()

            mCounponType = 2
            var couponList =
                finOrderDetailBean?.let { finOrderDetailBean?.lgtCouponNotUsedList }?.takeIf { it.size > 0 }

            couponList?.let {
                mLGTCouponViewControl?.navigationCoupon(
                    this as AppCompatActivity,
                    it as ArrayList<CouponBean>
                )
            }
           
        }
        //返回
        iv_back?.setOnClickListener { finish() }
        //提交
        findViewById<TextView>(R.id.tv_commit)?.apply {
            // Runs commit on a tap. commit returns at once until a detail has loaded.
            clicksOne {
                commit()
            }
        }

        //下拉刷新
        findViewById<SmartRefreshLayout?>(R.id.smartRefreshLayout)?.setOnRefreshListener {
            // Hides the keyboard of the focused view before reloading. dimissLoad in requestNet
            // ends the refresh animation.
            hideSoftKeyboard(currentFocus)
            requestNet()
        }

        //利息说明
        findViewById<ImageView?>(R.id.iv_OrderPaySecondInterestIcon)?.setOnClickListener {
            // Shows the order's rentExplain in a dialog with a single close button. Nothing
            // happens before the first load.
            finOrderDetailBean?.let {
                it?.financeOrder?.let {
                    AlertDialogUtils.showDialog(
                        this@OrderDetailCreateActivity,
                        "入库后租金的定义",
                        it?.rentExplain,
                        "关闭",
                        null, null, null
                    )
                }
            }
        }

        //点击车源信息
        findViewById<TextView?>(R.id.tv_car_source_info)?.apply {
            // Hands this header and its section view to setShowOrGone. The same pairing repeats
            // for the upstream, downstream, receive, order and hand-over sections.
            setShowOrGone(
                findViewById<View?>(R.id.ll_car_source_info)
            )
        }

        //点击上游信息
        findViewById<TextView?>(R.id.tv_upper_info)?.apply {
            setShowOrGone(
                findViewById<View?>(R.id.ll_upper_info)
            )
        }

        //点击下游信息
        findViewById<TextView?>(R.id.tv_down_party)?.apply {
            setShowOrGone(
                findViewById<View?>(R.id.ll_down_party)
            )
        }

        //点击收车信息
        findViewById<TextView?>(R.id.tv_receive_info)?.apply {
            setShowOrGone(
                findViewById<View?>(R.id.ll_receive_info)
            )
        }
        findViewById<TextView?>(R.id.tv_order_info)?.apply {
            setShowOrGone(
                findViewById<View?>(R.id.ll_order_info)
            )
        }

        findViewById<TextView?>(R.id.tv_hand_car_info)?.apply {
            setShowOrGone(
                findViewById<View?>(R.id.ll_hand_info)
            )
        }

        //联系客服
        findViewById<RelativeLayout?>(R.id.rl_cs)?.let {
            // Opens customer service from this activity.
            it.setOnClickListener {
                UIHelper.showCustomerService(this)
            }
        }
    }
    
    /**
     * Dispatches on the action code computed from the loaded bean. A code not listed here makes
     * the tap do nothing.
     */
    fun commit() {

        // A local non-null snapshot, so the branches below all read the same bean even if a reload
        // replaces the property.
        val finOrderDetailBean = finOrderDetailBean ?: return
        when (finOrderDetailBean.getAction()) {
            // Code 1 opens the advance screen, passing the order id and the whole order record in
            // a bundle.
            1 -> {
                (Bundle()).run {
                    putString("贸易订单详情_订单号ID", finOrderDetailBean.financeOrder.id)
                    putSerializable("云仓订单数据", finOrderDetailBean.financeOrder)
                    ARouterUtils.navigation("/ware/advance/AdvanceActivity", this)
                }
                return
            }
             
            // Code 2 calls finOrderSigned and reloads on success, so the new status and button
            // appear.
            2 -> {
                var api = TradeApi.get().finOrderSigned(
                    TokenUtils.getInstance().token,
                    finOrderDetailBean.financeOrder.id
                )
                api.observe(this, object : BaseObserver<EmptyData>() {
                    override fun sucess(data: EmptyData?) {
                        requestNet()
                    }
                })
            }
               
            8 -> {
                //核验车
                validateCar()
            }

 
            10 -> {
                //签收车
                collectCar()
            }

            // Code 6 pays the first deposit stage.
            6 -> {
                //定金首次支付
                mPaymentStage = 2

                requestFinBalanceCreatePay()

                return
            }

            
            // Codes 7 and 9 both pay the tail stage. The amount shown in the pay fragment is
            // worked out later in requestRandom.
            7 -> {
                //尾款支付
                mPaymentStage = 3

                requestFinBalanceCreatePay()
                return
            }

             
            // Handled the same way as code 7.
            9 -> {
                //尾款支付
                mPaymentStage = 3
                requestFinBalanceCreatePay()
                return
            }
        }
    }
   

    //核验车
    fun validateCar() {
        // Shows the small loading layer, which dimissLoad below clears. A successful call reloads
        // the order so the next step is shown.
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        var api =
            TradeApi.get().wareValidate(
                TokenUtils.getInstance().token,
                finOrderDetailBean?.financeOrder?.id
            )
        api.observe(this, object : BaseObserver<EmptyData>() {
            override fun sucess(data: EmptyData?) {
                requestNet()
            }

            override fun dimissLoad() {
                super.dimissLoad()
                showStateView(RequestState.STATE_FINISH)
            }
        })
    }

   
    //签收车
    fun collectCar() {
        // Same flow as validateCar, but calls wareCollect.
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        var api =
            TradeApi.get().wareCollect(TokenUtils.getInstance().token, finOrderDetailBean?.financeOrder?.id)
        api.observe(this, object : BaseObserver<EmptyData>() {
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
     * Response of the balance payment creation. requestRandom takes its orderId as the id given to
     * the pay fragment.
     */
    private var finBalancePayCreateBean: FinBalancePayCreateBean? = null
    
    /**
     * Creates the server-side payment for the current stage and, once a non-null result arrives,
     * moves on to requestRandom. Both stages send the order id, account id, user type, both
     * interest values and the remission sum. They differ only in the call used and the amount
     * sent.
     */
    private fun requestFinBalanceCreatePay() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)

        // Stage 2 sends useBondAmount to wareBalanceFirstPay.
        if (mPaymentStage == 2) {
            finOrderDetailBean?.financeOrder?.let {
                var api = TradeApi.get().wareBalanceFirstPay(
                    it.useBondAmount.toString(),
                    it.id,
                    finOrderDetailBean?.accountId,
                    finOrderDetailBean?.userType,
                    it.firstInterest.toString(),
                    it.secondInterest.toString(),
                    it.remissionSum.toString()
                )
                api.observe(this, object : BaseObserver<FinBalancePayCreateBean>() {
                    // A null result stops the flow here: no pay bean is stored and no random
                    // request is made.
                    override fun sucess(data: FinBalancePayCreateBean?) {
                        data?.let {
                            finBalancePayCreateBean = data
                            requestRandom()
                        }
                    }

                    // Errors are shown as a long toast in the centre of the screen.
                    override fun error(str: String?) {
                        super.error(str)
                        UIHelper.showToastAtCenterLong(str)
                    }

                    override fun dimissLoad() {
                        super.dimissLoad()
                        showStateView(RequestState.STATE_FINISH)
                    }

                    // Keeps the loading layer in step with the observer's own loading callbacks.
                    override fun showLoad() {
                        super.showLoad()
                        showStateView(RequestState.STATE_SIMPLE_LOADING)
                    }
                })
            }
            // The return stops the code from falling through to the tail-stage call.
            return
        } else
            finOrderDetailBean?.financeOrder?.let {
                // Any other stage sends tailTotalMoney, before coupons, to wareBalancePayCreate.
                var api = TradeApi.get().wareBalancePayCreate(
                    it.tailTotalMoney.toString(),
                    it.id,
                    finOrderDetailBean?.accountId,
                    finOrderDetailBean?.userType,
                    it.firstInterest.toString(),
                    it.secondInterest.toString(),
                    it.remissionSum.toString()
                )
                api.observe(this,
                    object : BaseObserver<FinBalancePayCreateBean>() {
                        override fun sucess(data: FinBalancePayCreateBean?) {
                            data?.let {
                                finBalancePayCreateBean = data

                                requestRandom()
                            }
                        }

                        override fun error(str: String?) {
                            super.error(str)
                            UIHelper.showToastAtCenterLong(str)
                        }

                        override fun dimissLoad() {
                            super.dimissLoad()
                            showStateView(RequestState.STATE_FINISH)
                        }

                        override fun showLoad() {
                            super.showLoad()
                            showStateView(RequestState.STATE_SIMPLE_LOADING)
                        }
                    })
            }
    }


    /**
     * Configures the pay fragment from the loaded order and the creation response, then starts its
     * random request with the account id and user type.
     */
    private fun requestRandom() {
        //支付
        payFragment?.id = finOrderDetailBean?.let {
            it?.financeOrder?.id
        }

        var finOrderDetailBean1 = finOrderDetailBean?.financeOrder

        // The stage tells the pay fragment which payment this is.
        payFragment?.orderStatus = mPaymentStage

        if (mPaymentStage == 2) {
            // Stage 2 pays useBondAmount unchanged. Any other stage pays tailTotalMoney after
            // getMoneyAfterUseCoupon has applied both selected coupons.
            payFragment?.payMoney = finOrderDetailBean1?.useBondAmount.toString()
        } else {
            payFragment?.payMoney =
                finOrderDetailBean1?.tailTotalMoney?.let {
                    it.getMoneyAfterUseCoupon(coupnCarMoneySelected, coupnLGTMoneySelected)
                }.toString()
        }

        //下发的id
        payFragment?.id = finBalancePayCreateBean?.orderId
        payFragment?.requestRandom(finOrderDetailBean?.accountId, finOrderDetailBean?.userType, null, null)
    }

    /**
     * Runs after initView. It sets the title, locks the downstream fields, and reloads on each
     * order status change event through an observer tied to this activity's lifecycle.
     */
    override fun initData() {

        iv_back?.visibility = View.VISIBLE
        tv_title?.text = "订单详情"

        //下游信息不可编辑
        setFinLgtEdit(false)

        //监听订单状态变化通知
        LiveEventBus.get<Any>("EVENT_FIN_ORDER_STATUS_CHANGE")
            .observe(this@OrderDetailCreateActivity, { requestNet() })
    }

    /**
     * Stays true until the first successful load. Only while it is true does showLoad put up a
     * loading layer, so later reloads show only the refresh header, if any.
     */
    var isFirstLoad = true//第一次进入时为
    /**
     * Fetches the detail by id_2 and mType. On success it stores the bean and redraws every
     * section. It is called from onResume, pull-to-refresh, the retry callback, after sign,
     * validate or collect succeeds, and on the account and status events.
     */
    private fun requestNet() {
        var api = TradeApi.get().finOrderDetail(TokenUtils.getInstance().token, id_2, mType)
        api.observe(this, object : BaseObserver<FinOrderDetailBean>() {
            override fun sucess(data: FinOrderDetailBean?) {
                // Stored before the setters run, because each setter reads the property rather
                // than the argument. A null response is stored as well.
                finOrderDetailBean = data

                setOrderProgress()
                //交车信息
                setllHandCarInfoView()
                //设置可用优惠券
                setCouponView()
                setCarSource()
                setDownerInfo()
                setOrderInfo()

                //核验车-标签
                setValidateCarView()

                // Removes the loading or error layer once the data has been drawn.
                showStateView(RequestState.STATE_FINISH)
                setVinView()
                // Runs after setCouponView. For actions 7, 9 and 51 with a non-zero tail total,
                // its text is the one left on tv_OrderPayMoney.
                setActionView()
                isFirstLoad = false
            }


           

            override fun showLoad() {
                super.showLoad()
                // Before the first success, a null bean gets the full loading layout and an
                // existing bean gets the small one.
                if (isFirstLoad)
                    showStateView(if (finOrderDetailBean == null) RequestState.STATE_LOADING else RequestState.STATE_SIMPLE_LOADING)
            }

            // A non-200 reply shows the server message. The previous bean and views stay as they
            // were.
            override fun errorOnlyNot200(data: BaseData<FinOrderDetailBean>?) {
                super.errorOnlyNot200(data)
                UIHelper.showToastAtCenterLong(data?.info?.msg)
            }

            // A failed request switches to the no-network layer, whose retry callback calls
            // requestNet.
            override fun error(str: String?) {
                super.error(str)
                showStateView(RequestState.STATE_NO_NET)
            }

            override fun dimissLoad() {
                super.dimissLoad()
                // Ends the pull-to-refresh animation when the observer stops loading.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
        })
    }

    /**
     * Switches the three downstream inputs together. With editAllow false they cannot take focus
     * and get a lib_FFF border; with true they can take focus and get a color_f0 border. The
     * border has a 3f radius and is 1f wide.
     */
    private fun setFinLgtEdit(editAllow: Boolean) {
        findViewById<EditText>(R.id.et_DownCard).apply {

            setEditState(this, editAllow)

            // Inside apply, findViewById resolves to the EditText's own lookup. That lookup
            // returns the EditText itself, because its id matches.
            BgUtils.setRadiusShape(
                findViewById<View?>(R.id.et_DownCard),
                3f, //  圆的半径
                1f, //边框粗细
                if (editAllow) R.color.color_f0 else R.color.lib_FFF, //边框颜色
            )
        }
        findViewById<EditText>(R.id.et_DownContacts).apply {
            setEditState(this, editAllow)
            BgUtils.setRadiusShape(
                findViewById<View?>(R.id.et_DownContacts),
                3f, //  圆的半径
                1f, //边框粗细
                if (editAllow) R.color.color_f0 else R.color.lib_FFF, //边框颜色
            )
        }
        findViewById<EditText>(R.id.et_DownPhone).apply {
            setEditState(this, editAllow)
            BgUtils.setRadiusShape(
                findViewById<View?>(R.id.et_DownPhone),
                3f, //  圆的半径
                1f, //边框粗细
                if (editAllow) R.color.color_f0 else R.color.lib_FFF, //边框颜色
            )
        }
    }

    /**
     * Only focus is changed. Code can still set the text, which setDownerInfo relies on.
     */
    private fun setEditState(editText: EditText, editAllow: Boolean) {
        editText?.apply {
            isFocusable = editAllow
            isFocusableInTouchMode = editAllow
        }
    }

    //可选优惠券金额
    private fun setCouponView() {
        // Rebuilds both coupon slots on every load. Everything is hidden and disabled first. Each
        // slot is then shown when its should-show check passes, and enabled only when it has
        // usable coupons. The fee rows show the coupon amounts already applied, with a -¥ prefix.
        isOnlyInitCouponView = true


        findViewById<RelativeLayout?>(R.id.rl_choose_coupon_car)?.visibility = View.GONE
        findViewById<RelativeLayout?>(R.id.rl_choose_coupon_lgt)?.visibility = View.GONE

        findViewById<YLJustifyTextView>(R.id.tv_car_coupon_fee)?.visibility = View.GONE
        findViewById<YLJustifyTextView>(R.id.tv_lgt_coupon_fee)?.visibility = View.GONE
        // Resets both slots to the no-coupon hint, with no arrow, empty text and the slot
        // disabled, so a slot without usable coupons stays in that state.
        setCouponViewNoCanUse(
            findViewById(R.id.rl_choose_coupon_car),
            findViewById(R.id.tv_coupon_value)
        )
        setCouponViewNoCanUse(
            findViewById(R.id.rl_choose_coupon_lgt),
            findViewById(R.id.tv_coupon_value_lgt)
        )

        finOrderDetailBean?.let {
            if (it.isShouldShowCarCouponFeeView()) {
                findViewById<YLJustifyTextView>(R.id.tv_car_coupon_fee)?.visibility = View.VISIBLE
                findViewById<YLJustifyTextView?>(R.id.tv_car_coupon_fee)?.let { view ->
                    view.setRightMoney(
                        finOrderDetailBean?.financeOrder?.couponCarFee, "-¥"
                    )
                }
            }

            if (it.isShouldShowLGTCouponFeeView()) {
                findViewById<YLJustifyTextView>(R.id.tv_lgt_coupon_fee)?.visibility = View.VISIBLE
                findViewById<YLJustifyTextView?>(R.id.tv_lgt_coupon_fee)?.let { view ->
                    view.setRightMoney(
                        finOrderDetailBean?.financeOrder?.couponLgtFee, "-¥"
                    )
                }
            }

            // The bean is carried in a nullable variable only when the car slot should show. The
            // logistics slot below repeats this pattern.
            var finOrderDetailBeanCar: FinOrderDetailBean? = null
            if (it.isShouldShowCarCouponView()) {
                finOrderDetailBeanCar = it
            }
            finOrderDetailBeanCar?.let {
                findViewById<RelativeLayout?>(R.id.rl_choose_coupon_car)?.visibility = View.VISIBLE
                if (it.isHasCanUseCarCouponrView()) {
                    // The slot defaults to the first unused coupon unless the user already chose
                    // a coupon or chose no coupon.
                    if (misHasSelectedCarCoupon == false) {
                        coupnCarMoneySelected =
                            finOrderDetailBean?.carCouponNotUsedList?.get(0)
                    }
                    // Enables the slot and shows either the default coupon or the one the user
                    // chose. If the user chose none, the null value keeps the hint.
                    setCouponViewCanUse(
                        1,
                        coupnCarMoneySelected,
                        findViewById(R.id.rl_choose_coupon_car),
                        findViewById(R.id.tv_coupon_value),
                        findViewById(R.id.tv_couponTypeCode)
                    )
                }
            }


            var finOrderDetailBeanLgt: FinOrderDetailBean? = null
            if (it.isShouldShowLGTCouponView()) {
                finOrderDetailBeanLgt = it
            }
            finOrderDetailBeanLgt?.let {
                findViewById<RelativeLayout?>(R.id.rl_choose_coupon_lgt)?.visibility = View.VISIBLE
                if (it.isHasCanUseLgtCouponrView()) {
                    // The slot defaults to the first unused coupon unless the user already chose
                    // a coupon or chose no coupon.
                    if (misHasSelectedLCGTCoupon == false) {
                        coupnLGTMoneySelected =
                            finOrderDetailBean?.lgtCouponNotUsedList?.get(0)
                    }
                    setCouponViewCanUse(
                        2,
                        coupnLGTMoneySelected,
                        findViewById(R.id.rl_choose_coupon_lgt),
                        findViewById(R.id.tv_coupon_value_lgt),
                        findViewById(R.id.tv_couponTypeCodeLgt)
                    )
                }

            }
        }
    }

    /**
     * A disabled view gets no click callbacks, so the picker cannot open from a slot set up here.
     */
    private fun setCouponViewNoCanUse(rl_choose_coupon: View?, tv_coupon_value: TextView?) {
        tv_coupon_value?.hint = resources.getString(R.string.lib_coupon_no2)
        tv_coupon_value?.setCompoundDrawables(null, null, null, null)
        rl_choose_coupon?.isEnabled = false
        tv_coupon_value?.text = ""
    }

    
    /**
     * Adds the arrow and enables the slot, then leaves the text and the payable amount to
     * setCouponViewBySelectCoupon.
     */
    private fun setCouponViewCanUse(
        counponType: Int,
        couponBean: CouponBean?,
        rl_choose_coupon: View?,
        tv_coupon_value: TextView?,
        tv_couponTypeCode: TextView?
    ) {
        if (tv_coupon_value != null) {
            //箭头
            tv_coupon_value.drawRight(R.mipmap.lib_ic_go, SizeUtils.dp2px(5f))
        }


        rl_choose_coupon?.isEnabled = true

        setCouponViewBySelectCoupon(
            counponType,
            couponBean,
            rl_choose_coupon,
            tv_coupon_value,
            tv_couponTypeCode
        )
    }

    /**
     * Stores the coupon in the slot given by counponType (1 is car, 2 is logistics), then redraws
     * that slot and the payable amount. For example, a coupon with couponMoney 500 shows -500元,
     * and the type row shows 已选 followed by its type code.
     */
    private fun setCouponViewBySelectCoupon(
        counponType: Int,
        couponBean: CouponBean?,
        rl_choose_coupon: View?,
        tv_coupon_value: TextView?,
        tv_couponTypeCode: TextView?
    ) {

        // A null coupon clears its slot, hides the type code and shows 请选择. The payable amount is
        // then recomputed with whatever coupon the other slot still holds.
        if (couponBean == null) {
            if (counponType == 1)
                coupnCarMoneySelected = couponBean
            else if (counponType == 2)
                coupnLGTMoneySelected = couponBean
            tv_couponTypeCode?.visibility = View.GONE
            tv_coupon_value?.hint = "请选择"
            tv_coupon_value?.text = ""

            
            var finOrderDetailBean1 = finOrderDetailBean?.financeOrder
            if (finOrderDetailBean1 != null) {
                // tailTotalMoney is force-unwrapped, so it must be non-null whenever financeOrder
                // exists.
                findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).setAfterText(
                    ToolUtils.dataFormat(
                        finOrderDetailBean1.tailTotalMoney!!.getMoneyAfterUseCoupon(
                            coupnCarMoneySelected,
                            coupnLGTMoneySelected
                        )
                    )
                )
            }
            // Skips the filled-slot drawing below.
            return
        } else if (counponType == 1)
            coupnCarMoneySelected = couponBean
        else if (counponType == 2)
            coupnLGTMoneySelected = couponBean

        if (tv_coupon_value != null) {
            tv_coupon_value.drawRight(R.mipmap.lib_ic_go, SizeUtils.dp2px(5f))
        }


        rl_choose_coupon?.isEnabled = true
        // couponMoney is inserted into the -X元 text as it is.
        tv_coupon_value?.text = "-" + couponBean.couponMoney + "元"
        tv_couponTypeCode?.text = "已选" + couponBean.couponTypeCode
        
        var finOrderDetailBean1 = finOrderDetailBean?.financeOrder

        if (finOrderDetailBean1 != null) {
            // Same recomputation as the null branch, now including the newly chosen coupon.
            findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).setAfterText(
                ToolUtils.dataFormat(
                    finOrderDetailBean1.tailTotalMoney!!.getMoneyAfterUseCoupon(
                        coupnCarMoneySelected,
                        coupnLGTMoneySelected
                    )
                )
            )
        }
    }

    /**
     * Hides the notice row on every load, then redraws the progress fragment.
     */
    private fun setOrderProgress() {
        findViewById<TextView?>(R.id.tv_rend_sms)?.visibility = View.GONE

        setProgressView()
    }
    
    private fun setCarSource() {
        // Fills the car source section. Prices get a 万 suffix, so a guidancePrice of 12.5 shows as
        // 12.5万.
        finOrderDetailBean?.financeOrder?.let {
            findViewById<TextView>(R.id.tv_CarSourceModel).text = it.carModel
            findViewById<YLJustifyTextView>(R.id.tv_GuidancePrice).setRightText("${it.guidancePrice}万")
            findViewById<YLJustifyTextView>(R.id.tv_price_transction).setRightText("${it.transactionPrice}万")

            findViewById<YLJustifyTextView>(R.id.tv_address_receive).setRightText(it.endAddress)
            //款到付款-收车地址问题
            finOrderDetailBean?.let {
                if (it.isFullPay() && TextUtils.isEmpty(it.financeOrder?.endAddress))
                    findViewById<YLJustifyTextView>(R.id.tv_address_receive).setRightText("车源地自提")
            }

            findViewById<YLJustifyTextView>(R.id.tv_EmissionStandard).setRightText(it.emissionStandard)
            // Joins the non-empty colours with a slash. Outer A and inner B give A/B; outer A
            // alone gives A.
            findViewById<YLJustifyTextView>(R.id.tv_Color).setRightText(listOf(it.outColor, it.inColor).filterNot { c -> TextUtils.isEmpty(c) }.joinToString("/"))
            // num is joined to 台, so 3 shows as 3台.
            findViewById<YLJustifyTextView>(R.id.tv_BuyNum).setRightText(it.num + "台")
            findViewById<YLJustifyTextView>(R.id.tv_City).setRightText(it.cardCityCode)
        }
    }

    
    /**
     * Fills the downstream fields from financeOrder, then the downstream party block.
     */
    private fun setDownerInfo() {
        finOrderDetailBean?.let {
            it.financeOrder?.run {
                // An empty downNote hides both the tip and the note row.
                if (TextUtils.isEmpty(downNote)) {
                    findViewById<TextView>(R.id.tv_DownNoteTip).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_DownNote).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_DownNoteTip).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_DownNote).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_DownNote).text = downNote
                }

                // Sets the fields to read-only again before filling them.
                setFinLgtEdit(false)

                findViewById<EditText?>(R.id.et_DownContacts)?.let {
                    it.setText(downContacts)
                }
                findViewById<EditText>(R.id.et_DownPhone).let {
                    it.setText(downPhone)
                }
                findViewById<EditText>(R.id.et_DownCard).let {
                    it.setText(downCard)
                }
            }
        }

        finOrderDetailBean?.let {
            // The party fields are for display only here, so the save and cancel actions are
            // hidden.
            it.downParty?.run {
                findViewById<YLJustifyTextView>(R.id.tv_DownPartyName).setRightText(partyName)//下游名称
                findViewById<YLJustifyTextView>(R.id.tv_DownAccountName).setRightText(accountName)//开户名称
                findViewById<YLJustifyTextView>(R.id.tv_DownBankNumber).setRightText(bankNumber)//开户行账号
                findViewById<YLJustifyTextView>(R.id.tv_DownBankName).setRightText(bankName)//开户行名称
                findViewById<YLJustifyTextView>(R.id.tv_DownLegalPerson).setRightText(legalPerson)//法人姓名
                findViewById<YLJustifyTextView>(R.id.tv_DownLegalCard).setRightText(legalCard)//法人证件号
                findViewById<YLJustifyTextView>(R.id.tv_DownLegalPhone).setRightText(legalPhone)//法人手机号
                findViewById<TextView>(R.id.tv_FinLgtSave).visibility = View.GONE //下游修改信息-保存
                findViewById<TextView>(R.id.tv_FinLgtCancel).visibility = View.GONE //下游修改信息-取消
            }
        }
    }
    
    /**
     * Fills the order info and the charge breakdown. Every charge row is hidden first and shown
     * again only when its amount qualifies. The breakdown block stays visible only if the tail row
     * or the logistics row was shown.
     */
    private fun setOrderInfo() {
        finOrderDetailBean?.let {
            it.getBuyCarTypeForShow()?.let {
                findViewById<YLJustifyTextView?>(R.id.tv_buy_car_type)?.setRightText(it)
            }
        }


        finOrderDetailBean?.let {
            it.financeOrder?.run {

                findViewById<YLJustifyTextView>(R.id.tv_OrderNo).setRightText(orderNo)
                findViewById<YLJustifyTextView>(R.id.tv_OrderCreateTime).setRightText(createTime)

                // Maps downInvoice 0, 1 and 2 to 无, 普票 and 增票. Any other value leaves the previous
                // text.
                when (downInvoice) {
                    0 ->
                        findViewById<YLJustifyTextView>(R.id.tv_OrderInvoice).setRightText("无")
                    1 ->
                        findViewById<YLJustifyTextView>(R.id.tv_OrderInvoice).setRightText("普票")
                    2 ->
                        findViewById<YLJustifyTextView>(R.id.tv_OrderInvoice).setRightText("增票")
                }


                //物流费用--详情
                var isShow = false
                //明细收费
                findViewById<LinearLayout>(R.id.ll_DetailsOfCharges).visibility = View.GONE
                //尾款
                findViewById<YLJustifyTextView>(R.id.tv_OrderTailMoney).visibility = View.GONE
                //物流账款
                findViewById<YLJustifyTextView>(R.id.tv_OrderLgt).visibility = View.GONE
                //物流折款
                findViewById<YLJustifyTextView>(R.id.tv_OrderLgtDiscount).visibility = View.GONE
                //首付款
                findViewById<YLJustifyTextView>(R.id.tv_first_pay).visibility = View.GONE
                //服务费标准
                findViewById<YLJustifyTextView>(R.id.tv_OrderServiceChargeStandard).visibility =
                    View.GONE
                //服务费优惠
                findViewById<YLJustifyTextView>(R.id.tv_OrderServiceChargePreferential).visibility =
                    View.GONE

                //定金
                findViewById<YLJustifyTextView>(R.id.tv_OrderPayFrontMoney).visibility =
                    View.GONE


                //定金
                val intentionMoney: Double? =
                    if (!intentionMoney!!.isZero() && (finOrderDetailBean!!.getCurNode() > 2 || (finOrderDetailBean!!.getCurNode(
                        ) == 2 && finOrderDetailBean!!.getCurCodeStatus() == 23))
                    )
                        intentionMoney
                    else
                        null
                // The local val hides the property of the same name. The deposit row shows only
                // when the deposit is non-zero and either the current node is past 2, or it is 2
                // with status 23. For example, node 2 with status 22 hides the row, while node 3
                // shows it.
                intentionMoney?.let {
                    findViewById<YLJustifyTextView>(R.id.tv_OrderPayFrontMoney).visibility =
                        View.VISIBLE
                    findViewById<YLJustifyTextView>(R.id.tv_OrderPayFrontMoney).setRightText("¥ " + ToolUtils.dataFormat(
                        intentionMoney
                    ))
                }

                // This local bean hides the activity property and is set only for full-payment
                // orders. It decides between the single full-payment row and the separate
                // first-payment and tail rows. The property itself is therefore read through
                // this@OrderDetailCreateActivity below.
                var finOrderDetailBean: FinOrderDetailBean? = null
                //一次性付款
                if ((!tailMoney!!.isZero())) {
                    isShow = true
                    findViewById<LinearLayout?>(R.id.ll_DetailsOfCharges)?.visibility =
                        View.VISIBLE

                    this@OrderDetailCreateActivity.finOrderDetailBean?.let {
                        // Here this is the run receiver, the order record, not the let parameter.
                        if (this.isFullPay()) {
                            finOrderDetailBean = it
                        }
                    }
                    // Full payment: the whole tailMoney shows as one row, and the logistics row is
                    // labelled 物流验车费.
                    finOrderDetailBean?.let {
                        findViewById<YLJustifyTextView>(R.id.tv_full_pay).visibility =
                            View.VISIBLE
                        findViewById<YLJustifyTextView>(R.id.tv_full_pay).setRightText(
                            "¥ " + ToolUtils.dataFormat(
                                tailMoney
                            )
                        )

                        findViewById<YLJustifyTextView?>(R.id.tv_OrderLgt)?.setLeftText("物流验车费")
                    }
                    // Split payment: a first-payment row when useBondAmount is non-zero, a tail
                    // row with tailMoney, and the logistics row labelled 物流费.
                    if (finOrderDetailBean == null) {
                        if (!useBondAmount!!.isZero()) {
                            findViewById<YLJustifyTextView>(R.id.tv_first_pay).visibility =
                                View.VISIBLE
                            findViewById<YLJustifyTextView>(R.id.tv_first_pay).setRightText(
                                "¥ " + ToolUtils.dataFormat(
                                    useBondAmount
                                )
                            )
                        }

                        //包含两期尾款
                        if (!tailMoney!!.isZero()) {
                            findViewById<LinearLayout?>(R.id.ll_DetailsOfCharges)?.visibility =
                                View.VISIBLE
                            findViewById<YLJustifyTextView>(R.id.tv_OrderTailMoney).visibility =
                                View.VISIBLE
                            findViewById<YLJustifyTextView>(R.id.tv_OrderTailMoney).setRightText(
                                "¥ " + ToolUtils.dataFormat(
                                    tailMoney
                                )
                            )
                        }
                        //包含两期尾款
                        findViewById<YLJustifyTextView?>(R.id.tv_OrderLgt)?.setLeftText("物流费")
                    }

                }

                // A non-zero logistics fee shows its row and keeps the breakdown visible.
                // logisticsFee must not be null here.
                if (logisticsFee!! != 0.0) {
                    isShow = true
                    findViewById<YLJustifyTextView>(R.id.tv_OrderLgt).visibility = View.VISIBLE
                    findViewById<YLJustifyTextView>(R.id.tv_OrderLgt).setRightText(
                        "¥ " + ToolUtils.dataFormat(
                            logisticsFee
                        )
                    )
                }
                // Hides the breakdown when neither the tail money nor the logistics fee was shown.
                if (!isShow) {
                    findViewById<LinearLayout?>(R.id.ll_DetailsOfCharges)?.visibility =
                        View.GONE
                }
            }
        }
    }
    
    /**
     * The hand-over section is shown only when deliveryPerson is non-empty, and then fills its
     * name, phone and address.
     */
    private fun setllHandCarInfoView() {
        findViewById<LinearLayout?>(R.id.ll_hand)?.visibility =
            View.GONE//默认为隐藏
        finOrderDetailBean?.let {
            it.financeOrder?.run {
                if (!TextUtils.isEmpty(deliveryPerson)) {
                    findViewById<LinearLayout?>(R.id.ll_hand)?.visibility = View.VISIBLE
                    findViewById<YLJustifyTextView?>(R.id.tv_hand_name)?.setRightText(deliveryPerson)
                    findViewById<YLJustifyTextView?>(R.id.tv_hand_tel)?.setRightText(deliveryPhone)
                    findViewById<YLJustifyTextView?>(R.id.tv_hand_adress)?.setRightText(deliveryAddress)
                }
            }
        }
    }
   
    /**
     * On every load, first hides the bottom bar, payable amount and button and restores the
     * default button background. It then shows parts again based on the action code and the
     * status.
     */
    private fun setActionView() {
        findViewById<LinearLayout>(R.id.ll_Bottom).visibility = View.GONE
        findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).visibility =
            View.GONE
        findViewById<TextView>(R.id.tv_commit).visibility =
            View.GONE
        findViewById<TextView?>(R.id.tv_commit)?.background =
            resources.getDrawable(cn.com.belvotra.library.R.drawable.lib_22_007ff3_bg)
        finOrderDetailBean?.let {
            when (it.getAction()) {
                // Codes 7 and 9 show the tail total after the selected coupons, with a ¥ prefix.
                // With a zero tail, the row is shown but no new text is set.
                7 -> {
                    //尾款待支付
                    findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).visibility =
                        View.VISIBLE

                    finOrderDetailBean?.let {
                        it?.financeOrder?.tailTotalMoney?.run {
                            if(!this.isZero())
                                findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).setAfterText(
                                    "¥ " + ToolUtils.dataFormat(
                                        this.getMoneyAfterUseCoupon(coupnCarMoneySelected,coupnLGTMoneySelected)
                                    )
                                )
                        }
                    }
                }
                9 -> {
                    //尾款待支付
                    findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).visibility =
                        View.VISIBLE
                    finOrderDetailBean?.let {
                        it?.financeOrder?.tailTotalMoney?.run {
                            if(!this.isZero())
                                findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).setAfterText(
                                    "¥ " + ToolUtils.dataFormat(
                                        this.getMoneyAfterUseCoupon(coupnCarMoneySelected,coupnLGTMoneySelected)
                                    )
                                )
                        }
                    }
                }
                // Code 51 shows the amount in the same way as 7 and 9, and switches the button to
                // the lib_22_no_enable background.
                51 -> {
                    //待付全款
                    findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).visibility =
                        View.VISIBLE
                    finOrderDetailBean?.let {
                        it?.financeOrder?.tailTotalMoney?.run {
                            if(!this.isZero())
                                findViewById<YLDiscolorTextView>(R.id.tv_OrderPayMoney).setAfterText(
                                    "¥ " + ToolUtils.dataFormat(
                                        this.getMoneyAfterUseCoupon(coupnCarMoneySelected,coupnLGTMoneySelected)
                                    )
                                )
                        }
                    }

                    findViewById<TextView?>(R.id.tv_commit)?.background =
                        resources.getDrawable(cn.com.belvotra.library.R.drawable.lib_22_no_enable)
                }
                else -> {}
            }
        }

        //提交按钮
        finOrderDetailBean?.statusInfo?.let {
            // The bar and button appear only when statusInfo carries button text, and the button
            // shows that text. The action code alone never makes them visible.
            if (!TextUtils.isEmpty(it?.buttonMsg)) {
                findViewById<LinearLayout>(R.id.ll_Bottom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_commit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_commit).text = it.buttonMsg
            }
        }
    }

    /**
     * Binds the common title views. It runs from initView, so initData can use them.
     */
    private fun initFindViewID() {
        iv_back = findViewById(R.id.iv_common_title_back)
        tv_title = findViewById(R.id.tv_common_title_text)
    }



    override fun initLoadView() {
        // Builds the state view once over the content root, with simple-loading, loading, error
        // and empty layouts. Its retry callback reloads the order.
        if (mStateView == null) {
            mStateView = StateView(this@OrderDetailCreateActivity)
                .create(
                    cn.com.belvotra.library.R.layout.lib_simpleloading,
                    cn.com.belvotra.library.R.layout.lib_loading,
                    cn.com.belvotra.library.R.layout.lib_error,
                    cn.com.belvotra.library.R.layout.lib_empty,
                    findViewById(android.R.id.content)
                ) {
                    //重试回调重新刷新页面
                    requestNet()
                }
        }
    }

    /**
     * Reloads each time the activity resumes, including the first time it is shown.
     */
    override fun onResume() {
        super.onResume()

        requestNet()

    }
   
    
    private var mVINFragment: VINFragment? = null
    private var mValidateCarListFragment: ValidateCarListFragment? = null
    /**
     * Creates the validation list fragment once in ll_validate_car, and passes it the current bean
     * on every load.
     */
    private fun setValidateCarView() {
        if (mValidateCarListFragment == null) {
            mValidateCarListFragment = ValidateCarListFragment.newInstance("", "")
            supportFragmentManager.beginTransaction()
                .replace(R.id.ll_validate_car, mValidateCarListFragment!!).commit()
        }

        mValidateCarListFragment?.setData(finOrderDetailBean)
    }

   
    /**
     * Creates the VIN fragment once in fl_vin in the same way, and passes it the VIN and the bean
     * on every load.
     */
    private fun setVinView() {
        if (mVINFragment == null) {
            mVINFragment = VINFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_vin, mVINFragment!!).commit()
        }

        mVINFragment?.setData(
            finOrderDetailBean?.let { finOrderDetailBean?.financeOrder?.vin },
            finOrderDetailBean
        )

    }

     
    private var mProgressFragment: ProgressFragment? = null
    /**
     * Maps the buy scene and status code to a highlight kind. It then clears every progress node,
     * marks the current one, and gives the list to the fragment.
     */
    private fun setProgressView() {
        if (mProgressFragment == null) {
            mProgressFragment = ProgressFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_ware_progress, mProgressFragment!!).commit()
        }

        var highligh = -1
        //11意向-高特殊
        //12尾款支付退款失败 - 低特殊
        //22风控初审失败 - 低特殊
        //32验车不通过 - 低特殊
        //42风控终审失败- 低特殊

        finOrderDetailBean?.let {

            var action = it.getBuyScene()

            // Scenes 1 and 3 recognise statuses 11, 42 and 32; scenes 2 and 4 recognise 22 and 12.
            // Any other combination leaves -1, for example scene 1 with status 22.
            when (action) {
                1, 3 -> {
                    if (it.statusInfo?.codeStatus == 11)
                        highligh = 11
                    if (it.statusInfo?.codeStatus == 42)
                        highligh = 42
                    if (it.statusInfo?.codeStatus == 32)
                        highligh = 32
                }
                2, 4 -> {
                    if (it.statusInfo?.codeStatus == 22)
                        highligh = 22
                    if (it.statusInfo?.codeStatus == 12)
                        highligh = 12
                }

            }
        }

        finOrderDetailBean?.let {
            it.nodeList?.let {
                var status = finOrderDetailBean?.statusInfo
                // Flags and messages are cleared on every node first, so only the current node
                // carries any of them.
                it.forEach { progressNode ->
                    progressNode.highlightStatusMsg = ""
                    //意向
                    progressNode.isCanResendIntentLink = false
                    //低特殊审批车 LGT
                    progressNode.isCanResendCarAndLGT = false
                    progressNode.iserror = false

                    // Each node gets the order id.
                    progressNode.financeOrderId = finOrderDetailBean?.financeOrder?.id
                    var node = progressNode.status //当前状态
                    status?.let {//status当前节点
                        // The node whose status equals statusInfo.node gets codeStatusMsg.
                        // Highlight 11 sets isCanResendIntentLink, 12 or 32 sets iserror, and 22
                        // or 42 sets isCanResendCarAndLGT. For example, scene 2 with status 22
                        // marks the current node with isCanResendCarAndLGT.
                        if (node == it.node) {
                            progressNode.highlightStatusMsg = it.codeStatusMsg
                            when (highligh) {
                                11 -> {
                                    //高特殊标记为true
                                    progressNode.isCanResendIntentLink = true
                                }
                                12, 32 -> {
                                    //低特殊标记为true
                                    progressNode.iserror = true
                                }
                                22, 42 -> {
                                    //低特殊标记为true
                                    progressNode.isCanResendCarAndLGT = true
                                }
                            }
                        }
                    }
                }

                mProgressFragment?.setData(it)
            }
        }
    }
    
    /**
     * Sends the order list refresh event when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        "EVENT_REFRESH_ORDER_LIST".send()
    }
    

}
