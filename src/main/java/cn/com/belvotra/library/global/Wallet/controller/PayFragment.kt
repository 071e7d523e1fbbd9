/*
 * Runs a payment flow inside a fragment. A requestRandom overload stores the payment parameters
 * and asks PayViewModel for a random factor; when the factor arrives, it configures the PassGuard
 * password field and shows it. Entering six characters calls goPay, which fills the shared
 * SubmitMoney with the amount, account, encrypted password and random key, then sends it through
 * the endpoint PayViewModel picks by orderStatus. A response whose info code is 8888 swaps the
 * password panel for an SMS code panel, and a complete code posts verifyACCPCode with the ids and
 * token kept from that response. Loading UI goes through showStateView, driven both by the view
 * model's mState and by each request observer.
 */
package cn.com.belvotra.library.global.Wallet.controller

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.controller.CountDownViewController
import cn.com.belvotra.library.extension.PayItem
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorBean
import cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode.VerifyACCPCodeBean
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.global.eventdispatcher.send
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.widget.EditCodeView
import cn.com.belvotra.library.widget.SafeEditText
import cn.com.belvotra.library.widget.load.StateView
import cn.passguard.PassGuardEdit
import com.blankj.utilcode.util.ToastUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PayFragment : Fragment() {
     var flag = false;
    protected var mRootView: View? = null
    protected var mStateView: StateView? = null
    /**
     * The value -1 matches no branch in PayViewModel.goPay or the label chain. onCreate replaces
     * it from the arguments, and requestRandom(PayParamBean) replaces it again.
     */
    var orderStatus = -1
    // Fragment already has a final getId(), so the getter gets its own JVM name
    @get:JvmName("getId_2")
    var id: String? = null
    private var param2: String? = null
    var payMoney: String? = null
    var password: String? = null
    /**
     * Holds random_key from the latest random factor; goPay copies it into SubmitMoney next to the
     * password encrypted with that factor's keys.
     */
    var randomKey: String? = null
    /**
     * Holds the data from the payment response that asked for an SMS code. requestVerifyACCPCode
     * reads its lianlianId, lianlianOrderId and token with !!, so the code panel works only after
     * showVodeView has set it.
     */
    var needCodeWithDrawBean : WithDrawBean? = null
    var mCountDownViewController: CountDownViewController? = null
    /**
     * Time in ms of the last showVodeView call that was acted on or suppressed; it feeds the 2000
     * ms window there.
     */
    var lastTime : Long = 0

    /**
     * Set only by the requestRandom overloads; goPay reads it, so one of them must run before the
     * password is completed.
     */
    lateinit var mPayParamBean: PayParamBean

    private val viewmodel: PayViewModel by viewModels { PayViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderStatus = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Must run before any requestRandom, because it creates the wrapper that
        // PayViewModel.requestRandom calls; without it the request is silently skipped.
        viewmodel.initViewModel(this)
        // The view model posts 1 before the random-factor request and 2 when its callback arrives.
        viewmodel.mState.observe(this, Observer {
            if (it == 1) {
                showStateView(RequestState.STATE_SIMPLE_LOADING)
            } else if (it == 2) {
                showStateView(RequestState.STATE_FINISH)
            }
        })
        // Each delivered factor replaces randomKey and the PassGuard keys, so the ciphertext and
        // random key that goPay sends come from the same factor. requireView throws if the view is
        // gone when a value arrives.
        viewmodel.mRandomFactorBean.observe(this, Observer {
            randomKey = it.random_key
            PassGuardEdit.setLicense(it.license)
            var et_SafePW = this.requireView().findViewById<SafeEditText>(R.id.et_SafePW)
            initPassGuard(et_SafePW, it)
            var fl_SafePW = this.requireView().findViewById<FrameLayout>(R.id.fl_SafePW)
            fl_SafePW.visibility = View.VISIBLE
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.lib_fragment_pay, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Completing the SMS code triggers its verification.
        this.requireView().findViewById<EditCodeView>(R.id.et_VerifyACCPCode).setOnMaxLengthListener {
            requestVerifyACCPCode()
        }
        this.requireView().findViewById<ImageView>(R.id.iv_VerifyACCPCodeClose)?.setOnClickListener {
            closeVerifyACCPCode()
        }
    }

    fun initView() {
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.setMaxLength(6)
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.setClip(false)
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.useNumberPad(true)
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.setInputRegex("[a-zA-Z0-9@_\\.]")
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.needScrollView(true)
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)
            ?.setScrollView(this.view?.findViewById(R.id.cl_SafePW))
        this.requireView().findViewById<SafeEditText>(R.id.et_SafePW).setWatchOutside(false)
        this.requireView().findViewById<ImageView>(R.id.iv_SafePWClose).setOnClickListener {
            hideSafePw()
        }
        // Reaching the six-character maximum set above submits the payment without any confirm
        // button.
        this.requireView().findViewById<SafeEditText>(R.id.et_SafePW).setOnMaxLengthListener {
            goPay()
        }
        // Starts the countdown on this view and re-submits the payment through goPay.
        this.view?.findViewById<TextView>(R.id.tv_VerifyACCPCodeCountDown)?.clicksOne{
            sendCode(this.view?.findViewById<TextView>(R.id.tv_VerifyACCPCodeCountDown))
            goPay()
        }

    }

    /**
     * Also clears the field, so the next attempt starts from an empty password.
     */
    private fun hideSafePw() {
        this.view?.findViewById<FrameLayout>(R.id.fl_SafePW)?.visibility = View.GONE
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.StopPassGuardKeyBoard()
        this.view?.findViewById<SafeEditText>(R.id.et_SafePW)?.clear()
    }

    private fun goPay() {
        // The observer's dimissLoad hides this loading state.
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        // Only these four fields come from the bean and payMoney; the coupon fields stored in
        // PayParamBean are not copied into SubmitMoney here.
        if (this::mPayParamBean.isInitialized) {
            if (mPayParamBean.submitMoney == null) {
                mPayParamBean.submitMoney = SubmitMoney()
            }
            val submitMoney = mPayParamBean.submitMoney
            if (submitMoney != null) {
                submitMoney.payAmount = payMoney
                submitMoney.payeeMemo = mPayParamBean.payeeMemo
                submitMoney.accountId = mPayParamBean.accountId
                submitMoney.accountType = mPayParamBean.userType
            }
        }
        // These lines read mPayParamBean outside the isInitialized check, so it must already be
        // set. The ciphertext uses the cipher and public keys taken from the current random
        // factor.
        mPayParamBean.submitMoney.password = this.requireView().findViewById<SafeEditText>(R.id.et_SafePW).getRSAAESCiphertext()
        mPayParamBean.submitMoney.randomKey = randomKey
        // If PayViewModel.goPay matches no endpoint for orderStatus, it returns null and no
        // observer is attached.
        viewmodel.goPay(orderStatus, mPayParamBean.submitMoney)
            ?.observe(viewLifecycleOwner, object : BaseObserver<WithDrawBean?>() {
                override fun sucess(data: WithDrawBean?) {
                    hideSafePw()
                    ToastUtils.showLong("支付成功")
                    "event_refresh_account".send()
                }

                override fun dimissLoad() {
                    showStateView(RequestState.STATE_FINISH)
                }

                // Both error hooks route to showVodeView. If both fire for one 8888 response, the
                // first sets lastTime and the second falls inside the 2000 ms window and is
                // dropped.
                override fun errorOnlyNot200(data: BaseData<WithDrawBean?>?) {
                    super.errorOnlyNot200(data)
                    showVodeView(data)
                }
                override fun errorOnlyNot200_2(data: BaseData<WithDrawBean?>?) {
                    super.errorOnlyNot200(data)
                    showVodeView(data)
                }
            })
    }

    fun showVodeView(data: BaseData<WithDrawBean?>?) {

        // Calls within 2000 ms of lastTime are dropped and push lastTime forward. With lastTime at
        // 10000, a call at 11500 is ignored and moves lastTime to 11500, so a call at 13000 is
        // ignored too. Non-8888 calls outside the window leave lastTime unchanged.
        if (System.currentTimeMillis() - lastTime < 2000) {
            lastTime = System.currentTimeMillis()
            return
        }
        // Info code 8888 switches from the password panel to the SMS code panel. It starts the
        // resend countdown, stops and clears the PassGuard keyboard, keeps the response data for
        // requestVerifyACCPCode, and focuses the code field with the soft keyboard shown.
        if (data?.info?.code == 8888) {
            lastTime = System.currentTimeMillis()
            sendCode(this.view?.findViewById<TextView>(R.id.tv_VerifyACCPCodeCountDown))
            this.requireView().findViewById<FrameLayout>(R.id.fl_SafePW).visibility = View.GONE
            this.requireView().findViewById<SafeEditText>(R.id.et_SafePW).StopPassGuardKeyBoard()
            this.requireView().findViewById<SafeEditText>(R.id.et_SafePW).clear()
            needCodeWithDrawBean = data?.data
            this.requireView().findViewById<FrameLayout>(R.id.fl_VerifyACCPCode).visibility = View.VISIBLE
            this.requireView().findViewById<EditCodeView>(R.id.et_VerifyACCPCode).requestFocus()
            showSoftKeyboard( this.view?.findViewById<EditText>(R.id.et_VerifyACCPCode))
        }
    }

    @SuppressLint("WrongViewCast")
    private fun requestRandom(accountId: String?) {
        viewmodel.requestRandom(accountId);

        this.view?.findViewById<TextView>(R.id.tv_pay_name)?.visibility = View.VISIBLE
        this.view?.findViewById<TextView>(R.id.tv_money)?.visibility = View.VISIBLE
        if (orderStatus == 10) { //意向金
            this.view?.findViewById<TextView>(R.id.tv_pay_name)?.text = "意向金"
        } else if (orderStatus == 2) {
            this.view?.findViewById<TextView>(R.id.tv_pay_name)?.text = "保证金"
        } else if (orderStatus == 3) {
            this.view?.findViewById<TextView>(R.id.tv_pay_name)?.text = "购车款"
        } else if (orderStatus == PayItem.LGT.orderStatus){
            this.view?.findViewById<TextView>(R.id.tv_pay_name)?.text = "物流费"
        } else if (orderStatus == PayItem.TradeFinal.orderStatus){ //尾款
            this.view?.findViewById<TextView>(R.id.tv_pay_name)?.text = "购车款"
        } else {
            this.view?.findViewById<TextView>(R.id.tv_pay_name)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.tv_money)?.visibility = View.GONE
        }
        // The amount text is set even when hidden.
        this.view?.findViewById<TextView>(R.id.tv_money)?.text = "¥ $payMoney"
    }

    /**
     * Copies the bean into fragment state before the request, so the label chain and goPay see
     * this order's status and amount. A null bean leaves everything unchanged and sends nothing.
     */
    fun requestRandom(payParamBean: PayParamBean?) {
        if (payParamBean == null) {
            return
        }
        mPayParamBean = payParamBean
        this.id = payParamBean.orderID
        // payItem must be non-null here, or `!!` throws. Its orderStatus overrides the value
        // passed to newInstance.
        orderStatus = payParamBean.payItem!!.orderStatus
        payMoney = payParamBean.payMoney
        this.requestRandom(payParamBean.accountId)
    }

    /**
     * The financial department's form: its host set id, payMoney and orderStatus (81, 82) before,
     * and they stay; the account pays. payItem is not read on this path.
     */
    fun requestRandom(accountId: String?, userType: String?, couponId: String?, couponCkId: String?) {
        // A missing id, accountId or payMoney becomes an empty string in the bean. SubmitMoney
        // starts with only orderId, which the query endpoints read; goPay later adds the amount,
        // memo, account and type.
        mPayParamBean = PayParamBean(id ?: "", PayItem.Final, accountId ?: "", payMoney ?: "", userType, couponId, couponCkId,
                submitMoney = SubmitMoney().apply { orderId = id })
        this.requestRandom(accountId)
    }

    /**
     * Built once on first use and then reused, attached to the fl_root view.
     */
    protected fun initLoadView() {
        if (mStateView == null) {
            mStateView = StateView(requireContext()).create(
                R.layout.lib_simpleloading,
                R.layout.lib_loading,
                R.layout.lib_error,
                R.layout.lib_empty,
                view?.findViewById<View>(R.id.fl_root),
                null
            )
        }
    }

    /**
     * STATE_NO_NET shares the error layout, and null or unlisted states change nothing.
     */
    protected fun showStateView(stateView: RequestState?) {
        initLoadView()
        when (stateView) {
            RequestState.STATE_SUCCESS, RequestState.STATE_FINISH ->                     //请求成功或网络请求结束，隐藏加载UI
                mStateView?.finishView()
            RequestState.STATE_ERROR -> mStateView?.showError()
            RequestState.STATE_EMPTY -> mStateView?.showEmpty()
            RequestState.STATE_NO_NET -> mStateView?.showError()
            RequestState.STATE_LOADING -> mStateView?.showLoading()
            RequestState.STATE_SIMPLE_LOADING -> mStateView?.showSimpleLoading()
            else -> {}
        }
    }

    /**
     * Keys are set on every call so the ciphertext matches the newest random factor. Keyboard
     * initialisation runs only once per fragment instance, guarded by flag, while the keyboard is
     * started each time.
     */
    private fun initPassGuard(et_SafePW: SafeEditText, it:RandomFactorBean){
        et_SafePW.setCipherKey(it.random_value)
        et_SafePW.setPublicKey(it.rsa_public_content)
        if (!flag ) {
            flag = true
            this.requireView().findViewById<SafeEditText>(R.id.et_SafePW).initPassGuardKeyBoard()
        }
        et_SafePW.StartPassGuardKeyBoard()
    }

    protected fun showSoftKeyboard(editText: EditText?) {
        val requireContext1 = requireContext()
        val inputMethodManager =
            requireContext1.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(editText, 0)
    }

    /**
     * Needs needCodeWithDrawBean from the 8888 response; the !! below throws if the code is
     * completed before that response arrives.
     */
    private fun requestVerifyACCPCode() {
        showStateView(RequestState.STATE_SIMPLE_LOADING)
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("lianlianId", needCodeWithDrawBean!!.lianlianId)
        map.put("lianlianOrderId", needCodeWithDrawBean!!.lianlianOrderId)
        map.put("token", needCodeWithDrawBean!!.token)
        val text2 = this.requireView().findViewById<EditCodeView>(R.id.et_VerifyACCPCode).text.toString()
        val text = text2
        // trim leading and trailing whitespace/control characters
        var startTrim = false;
        var startIndex = 0;
        var endIndex  = text.length - 1;
        while (startIndex <= endIndex) {
            var index = if (startTrim == false) startIndex else endIndex;
            var match = text[index] <= ' ';
            if (startTrim === false) {
                if (!match) {
                    startTrim = true;
                } else {
                    startIndex ++;
                }
            } else {
                if (!match) {
                    break;
                } else {
                    endIndex --;
                }
            }
        }
        val verifyCode = text2.subSequence(startIndex, endIndex + 1).toString()
        map.put("verifyCode", verifyCode)
        // On success it reports the payment done, refreshes the account and closes the code panel.
        // This observer overrides no error hook, so on failure the panel stays open and only
        // loading is dismissed.
        OrderApi.get()
            .verifyACCPCode(map)
            .observe(viewLifecycleOwner, object : BaseObserver<VerifyACCPCodeBean>() {
                override fun sucess(data: VerifyACCPCodeBean) {
                    ToastUtils.showLong("支付成功")
                    "event_refresh_account".send()
                    closeVerifyACCPCode()
                }
                override fun dimissLoad() {
                    super.dimissLoad()
                    showStateView(RequestState.STATE_FINISH)
                }
            })
    }

    fun hideSoftKeyboard(view: View?) {
        if (view == null) return
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard of whichever view has focus, then empties, unfocuses and hides the code
     * panel.
     */
    fun closeVerifyACCPCode() {
        hideSoftKeyboard(activity?.currentFocus)
        this.view?.findViewById<EditCodeView>(R.id.et_VerifyACCPCode)?.setText("")
        this.view?.findViewById<EditCodeView>(R.id.et_VerifyACCPCode)?.clearFocus()
        this.view?.findViewById<FrameLayout>(R.id.fl_VerifyACCPCode)?.visibility = View.GONE
    }

    /**
     * The controller is created once, bound to the first TextView passed, and reused on later
     * calls.
     */
    fun sendCode(tv_rend_sms: TextView?) {
        if (mCountDownViewController == null) {
            mCountDownViewController = CountDownViewController(this, tv_rend_sms)
        }
        tv_rend_sms?.setEnabled(false)
        mCountDownViewController?.start()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Order status.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PayFragment.
         */
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * onCreate reads these arguments; param1 becomes orderStatus until
         * requestRandom(PayParamBean) replaces it.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
            PayFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Runs for each instance, and the runtime ignores repeated loads of an already loaded library.
     * The native library must be loaded before the PassGuard calls made after onCreate.
     */
    init {
        System.loadLibrary("PassGuard")
    }
}
