/*
 * Shows a bottom-sheet payment chooser. It waits for a PayAccount posted through the
 * activity-scoped ShareDataViewModel, decides which pay options to show, and queries the account
 * balance through TradeRealApi. The balance decides which wallet radios appear and whether the
 * commit button is enabled. The radio group writes the choice into mPayToolType. The commit click
 * copies that choice's type, accountId and lianlianId from the last AccountBalance and passes the
 * PayToolType to mGoPayCommitCallBack. mPayAccount and mAccountBalance are shared by the observer,
 * request, retry and the click handlers, so wallet details exist only after a balance response
 * succeeds.
 */
package cn.com.belvotra.library.global.Wallet.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.com.belvotra.library.R
import cn.com.belvotra.library.base.share.ShareDataViewModel
import cn.com.belvotra.library.extension.PayAccount
import cn.com.belvotra.library.extension.PayToolType
import cn.com.belvotra.library.extension.StateViewExtension
import cn.com.belvotra.library.extension.clicksOne
import cn.com.belvotra.library.extension.gone
import cn.com.belvotra.library.extension.takeIfNoEmpty
import cn.com.belvotra.library.extension.toAccountInfoView
import cn.com.belvotra.library.extension.toPriceForShow
import cn.com.belvotra.library.extension.visible
import cn.com.belvotra.library.global.Wallet.Account.AccountList.AccountListBean
import cn.com.belvotra.library.global.Wallet.controller.bean.AccountBalance
import cn.com.belvotra.library.http.BaseObserver
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.TradeApi
import cn.com.belvotra.library.http.TradeRealApi
import cn.com.belvotra.library.user.UserManagerUtils
import cn.com.belvotra.library.util.BgUtils
import cn.com.belvotra.library.util.UIHelper

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PayToolFragment() : BottomSheetDialogFragment() {
    /**
     * Last PayAccount handed to request. The retry handler reuses it and dismisses the sheet when
     * it is still null.
     */
    var mPayAccount: PayAccount? = null

    /**
     * Filled only in sucess. While it is null, the account-info links do nothing and commit leaves
     * the wallet ids unset.
     */
    var mAccountBalance: AccountBalance? = null

    /**
     * Current choice, preset to MY_WALLET_PUBLIC until a radio changes it. Commit writes type,
     * accountId and lianlianId onto this value itself, so those fields stay set on it after the
     * callback.
     */
    var mPayToolType: PayToolType = PayToolType.MY_WALLET_PUBLIC
    /**
     * Called after the dialog is dismissed, with the PayToolType chosen and filled at commit.
     */
    var mGoPayCommitCallBack: ((payToolType: PayToolType) -> Unit)? = null
    /**
     * In wallet mode, request disables and greys it. Only sucess re-enables it, and only when some
     * wallet balance covers the amount due.
     */
    var tv_commit_pay: View? = null

    private var iv_close: ImageView? = null

    /**
     * Lets only the first third-party-only emission pre-check rb_wx, so later emissions do not
     * undo the user's radio choice.
     */
    var mIsFist = true




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    var mStateViewExtension: StateViewExtension? = null

    var mShareDataViewModel: ShareDataViewModel? = null
    /**
     * The state view wraps ll_main. Its retry shows simple loading and re-runs request for the
     * remembered account.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mStateViewExtension = StateViewExtension()
        mStateViewExtension?.initLoadView(requireContext(), view.findViewById(R.id.ll_main))
        mStateViewExtension?.mOnRetry = {
            mStateViewExtension?.showStateView(RequestState.STATE_SIMPLE_LOADING)
            if (mPayAccount != null) {
                // Passing the stored flag keeps a retry in third-party-only mode from greying the
                // commit button.
                request(mPayAccount!!, mPayAccount!!.isOnlyCanUseWeiXinAndPay)
            } else {
                dismiss()
            }
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 从布局文件加载视图
        val dialogView = inflater.inflate(R.layout.lib_fragment_pay_tool, container, false)
        initView(dialogView)



        // Scoped to the host activity, so data posted there by other screens reaches this sheet.
        mShareDataViewModel = ViewModelProvider(requireActivity()).get(ShareDataViewModel::class.java)

        mShareDataViewModel?.apply {
            // Every emission rebinds the account-info and radio listeners and repeats the setup
            // below. A null emission still rebinds the info links but changes nothing else.
            observe(
                this@PayToolFragment
            ) { t ->
                view?.findViewById<TextView>(R.id.tv_show_public_account_info)?.setOnClickListener {
                    // Builds an AccountData with only the public (pc) account name and bank
                    // account for toAccountInfoView.
                    if (mAccountBalance != null) {
                        var data = AccountListBean.AccountData()
                        data.accountName = mAccountBalance?.pcAccountName
                        data.bankAccount = mAccountBalance?.pcBankAccount
                        toAccountInfoView(data)
                    }
                }
                view?.findViewById<TextView>(R.id.tv_show_private_account_info)?.setOnClickListener {
                    // Same as the public link, but uses the private (pe) account name and bank
                    // account.
                    if (mAccountBalance != null) {
                        var data = AccountListBean.AccountData()
                        data.accountName = mAccountBalance?.peAccountName
                        data.bankAccount = mAccountBalance?.peBankAccount
                        toAccountInfoView(data)
                    }
                }


                t?.let {
                    // Maps each radio to a PayToolType. Only the private wallet shows
                    // cb_agree_use_private, and only WE_CHAT and ALlIPAY show cb_agree. Any other
                    // checked id leaves mPayToolType unchanged.
                    view?.findViewById<RadioGroup>(R.id.rg_pay)?.setOnCheckedChangeListener { group, checkedId ->
                        when {
                            checkedId == R.id.rb_my_wallet -> {
                                view?.findViewById<CheckBox>(R.id.cb_agree_use_private)?.gone()
                                view?.findViewById<CheckBox>(R.id.cb_agree)?.visibility = View.GONE
                                mPayToolType = PayToolType.MY_WALLET_PUBLIC
                            }

                            checkedId == R.id.rb_my_wallet_person -> {
                                view?.findViewById<CheckBox>(R.id.cb_agree)?.visibility = View.GONE
                                mPayToolType = PayToolType.MY_WALLET_PRIATE
                                view?.findViewById<CheckBox>(R.id.cb_agree_use_private)
                                    ?.visible()
                            }

                            checkedId == R.id.rb_wx -> {
                                view?.findViewById<CheckBox>(R.id.cb_agree_use_private)?.gone()
                                view?.findViewById<CheckBox>(R.id.cb_agree)?.visibility = View.VISIBLE
                                mPayToolType = PayToolType.WE_CHAT
                            }

                            checkedId == R.id.rb_ali -> {
                                view?.findViewById<CheckBox>(R.id.cb_agree_use_private)?.gone()
                                view?.findViewById<CheckBox>(R.id.cb_agree)?.visibility = View.VISIBLE
                                mPayToolType = PayToolType.ALlIPAY
                            }
                        }
                    }
                    // The amount is shown as the text mShoulPayPirce already holds, with no
                    // formatting here.
                    view?.findViewById<TextView>(R.id.tv_price)?.setText(t.mShoulPayPirce)
                    //第三方支付
                    if (t.isOnlyCanUseWeiXinAndPay) {
                        // These radios are hidden here, but request's sucess may show them again
                        // when a wallet balance is enough, so wallets can still appear in this
                        // mode.
                        this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet)
                            ?.gone()
                        this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet_person)
                            ?.gone()

                        this@PayToolFragment.view
                            ?.findViewById<View>(R.id.line_Pay_tool4)
                            ?.visible()
                        if (mIsFist) {
                            this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_wx)
                                ?.setChecked(true)
                            mIsFist = false
                        }
                        // Fills the agreement text from the model; a null model keeps the layout
                        // text.
                        setCb_agree(t.model)
                        // true skips the greyed state, so commit stays usable even if no wallet
                        // can pay.
                        request(t, true)
                        var hasPcAccountId = false
                        t.pcAccountId?.takeIfNoEmpty { hasPcAccountId = true }
                        t.peAccountId?.takeIfNoEmpty {
                            if (hasPcAccountId) {
                            }
                        }
                    } else {
                        // Wallet-only mode: request greys commit until the balance reply shows a
                        // wallet that can pay.
                        request(t)
                        this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_wx)
                            ?.gone()
                        this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_ali)
                            ?.gone()
                        this@PayToolFragment.view?.findViewById<CheckBox>(R.id.cb_agree)?.gone()

                        this@PayToolFragment.view
                            ?.findViewById<View>(R.id.line_Pay_tool4)
                            ?.gone()
                        // The fee tip is set only in wallet-only mode.
                        this@PayToolFragment.view?.findViewById<TextView>(R.id.tv_pay_info)?.setText(t.mFeeTip)
                        var hasPcAccountId = false
                        t.pcAccountId?.takeIfNoEmpty { hasPcAccountId = true }
                        t.peAccountId?.takeIfNoEmpty {
                            if (hasPcAccountId) {
                            }
                        }

                    }
                }
            }
        }
        return dialogView
    }

    /**
     * Must run before request, because request and sucess read tv_commit_pay.
     */
    fun initView(dialogView: View?) {
        //初始
        tv_commit_pay = dialogView?.findViewById<View>(R.id.tv_commit_pay)
        iv_close = dialogView?.findViewById<ImageView>(R.id.iv_close)

        // Starts in the enabled blue, lib_007FF2; request may grey it to lib_DCDCDC.
        tv_commit_pay?.let { BgUtils.setRadiusShape(it, 22f, R.color.lib_007FF2) }

        iv_close?.setOnClickListener {
            dismiss()

        }

        // For MY_WALLET_PRIATE, commit is blocked with a toast until cb_agree_use_private is
        // ticked. cb_agree for WE_CHAT and ALlIPAY is not checked here.
        tv_commit_pay?.clicksOne {
            if (mPayToolType == PayToolType.MY_WALLET_PRIATE
                && !view?.findViewById<CheckBox>(R.id.cb_agree_use_private)?.isChecked!!
            ) {
                UIHelper.showToastAtCenterLong("请勾选本人同意")
            } else {

                // 回调，告诉调用方  账户信息

                if (mPayToolType == PayToolType.MY_WALLET_PRIATE) {
                    // type is set even when peAccountId is null. accountId and lianlianId change
                    // only for a non-null id, so earlier values can remain otherwise.
                    mPayToolType.type = mAccountBalance?.peUserType
                    mAccountBalance?.peAccountId?.let {
                        mPayToolType.accountId = it
                        mPayToolType.lianlianId = mAccountBalance?.peLianlianId
                    }

                } else if (mPayToolType == PayToolType.MY_WALLET_PUBLIC) {
                    // Public counterpart of the private branch; for WE_CHAT and ALlIPAY no field
                    // is written.
                    mPayToolType.type = mAccountBalance?.pcUserType
                    mAccountBalance?.pcAccountId?.let {
                        mPayToolType.accountId = it
                        mPayToolType.lianlianId = mAccountBalance?.pcLianlianId
                    }
                }
                // The sheet closes before the callback runs, so the caller acts on a dismissed
                // dialog.
                dialog?.dismiss()
                mGoPayCommitCallBack?.invoke(mPayToolType)

            }
        }
    }

    /**
     * Fills lib_agree_pay_for_another with the current user's partyName and the model, in that
     * order.
     */
    private fun setCb_agree(model: String?) {
        if (model != null) {
            val sourceStr = resources.getString(R.string.lib_agree_pay_for_another)
            val resultStr = String.format(
                sourceStr,
                UserManagerUtils.getInstance().userInfo.partyName,
                model
            )
            view?.findViewById<CheckBox>(R.id.cb_agree)?.setText(resultStr)
        }
    }

    /**
     * Shows loading, remembers the account and fetches the balance. The observer is tied to
     * viewLifecycleOwner, so a view must already exist when this is called.
     */
    fun request(payAccount: PayAccount, isOnlyCanUseWeiXinAndPay: Boolean = false) {
        mStateViewExtension?.showStateView(RequestState.STATE_LOADING)
        mPayAccount = payAccount
        // In third-party-only mode the button keeps whatever state it had, because this call never
        // disables it.
        if (!isOnlyCanUseWeiXinAndPay) {
            tv_commit_pay?.isEnabled = false
            tv_commit_pay?.let {
                BgUtils.setRadiusShape(
                    it,
                    22f,
                    R.color.lib_DCDCDC
                )
            }
        }

        (TradeApi.get() as TradeRealApi)
            .queryAccountBalance()
            .observe(this@PayToolFragment.viewLifecycleOwner, object : BaseObserver<AccountBalance>() {
                // Any finished load replaces the loading view with the finished state.
                override fun dimissLoad() {
                    super.dimissLoad()
                    mStateViewExtension?.showStateView(RequestState.STATE_FINISH)
                }

                // Failure shows the error state, whose retry calls mOnRetry from onViewCreated.
                override fun error(str: String?) {
                    super.error(str)
                    mStateViewExtension?.showStateView(RequestState.STATE_ERROR)
                }

                // Hides every wallet radio, shortage row and the private-consent box first, so
                // each reply rebuilds them from scratch.
                override fun sucess(it: AccountBalance?) {
                    view?.findViewById<RadioButton>(R.id.rb_my_wallet)?.gone()
                    view?.findViewById<RadioButton>(R.id.rb_my_wallet_person)?.gone()
                    view?.findViewById<LinearLayout>(R.id.ll_no_enough_public_money)?.gone()
                    view?.findViewById<LinearLayout>(R.id.ll_no_enough_private_money)?.gone()
                    view?.findViewById<CheckBox>(R.id.cb_agree_use_private)?.gone()
                    // hasCanPay means the public wallet covers the amount. humanCanPayPrivateMoney
                    // means only the private wallet does.
                    var hasCanPay = false
                    var humanCanPayPrivateMoney = false
                    it?.apply {
                        mAccountBalance = this

                        pcAccountId?.takeIfNoEmpty {
                            // The >= comparison counts an equal balance as enough. With 100 due, a
                            // balance of 100 shows and checks rb_my_wallet; a balance of 99.99
                            // shows the public shortage row instead.
                            if (pcAccountBalance >= payAccount.mShoulPayMoney) {
                                hasCanPay = true
                                this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet)
                                    ?.setText("我的钱包（公户）余额： ${pcAccountBalance.toPriceForShow()}")
                                this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet)
                                    ?.visible()
                                if (!this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet)?.isChecked!!) {
                                    this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet)
                                        ?.isChecked = true
                                }
                            } else {
                                this@PayToolFragment.view?.findViewById<LinearLayout>(R.id.ll_no_enough_public_money)?.visible()
                                this@PayToolFragment.view?.findViewById<TextView>(R.id.tv_no_enough_public_money)
                                    ?.setText("我的钱包（公户）余额： ${pcAccountBalance.toPriceForShow()}")
                            }
                        }
                        peAccountId?.takeIfNoEmpty {
                            // The private radio is shown whenever its balance is enough, but it is
                            // checked, and consent is asked, only when the public wallet cannot
                            // pay. Example: public 50, private 200, due 100 selects private.
                            if (peAccountBalance >= payAccount.mShoulPayMoney) {


                                this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet_person)
                                    ?.setText("我的钱包（私户）余额： ${peAccountBalance.toPriceForShow()}")

                                //显示 账户 显示radio
                                this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet_person)
                                    ?.visible()
                                //如果有适用的线上账户  不显示cb_agree_use_private
                                if (!hasCanPay) {
                                    // Because the pc block runs first, hasCanPay is already final
                                    // here.
                                    humanCanPayPrivateMoney = true
                                    //显示cb_agree_use_private
                                    this@PayToolFragment.view?.findViewById<CheckBox>(R.id.cb_agree_use_private)
                                        ?.visible()
                                }


                                // When both wallets can pay, the public radio stays selected.
                                if (!hasCanPay) {
                                    if (!this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet_person)?.isChecked!!) {
                                        this@PayToolFragment.view?.findViewById<RadioButton>(R.id.rb_my_wallet_person)
                                            ?.isChecked = true
                                    }
                                }
                            } else {
                                // A short private balance shows its shortage row with the balance
                                // text.
                                this@PayToolFragment.view?.findViewById<LinearLayout>(R.id.ll_no_enough_private_money)?.visible()
                                this@PayToolFragment.view?.findViewById<TextView>(R.id.tv_no_enough_private_money)
                                    ?.setText("我的钱包（私户）余额： ${peAccountBalance.toPriceForShow()}")


                            }
                        }

                    }
                    // tv_commit_pay 决定按钮置灰问题
                    if (hasCanPay || humanCanPayPrivateMoney) {
                        // If no wallet covers the amount, the button keeps the state request gave
                        // it: grey in wallet mode, unchanged in third-party-only mode.
                        tv_commit_pay?.isEnabled = true
                        tv_commit_pay?.let {
                            BgUtils.setRadiusShape(
                                it,
                                22f,
                                R.color.lib_007FF2
                            )
                        }
                    }

                    // Divider lines are shown only after a successful balance reply.
                    showCommonLines()
                }
            })


    }



    /**
     * Makes the three divider lines between pay rows visible.
     */
    fun showCommonLines() {
        this@PayToolFragment.view?.findViewById<View>(R.id.line_Pay_tool)?.visible()
        this@PayToolFragment.view?.findViewById<View>(R.id.line_Pay_tool2)?.visible()
        this@PayToolFragment.view?.findViewById<View>(R.id.line_Pay_tool3)?.visible()
    }

    /**
     * Sets the same three divider lines visible as showCommonLines.
     */
    fun showHideLines() {
        this@PayToolFragment.view?.findViewById<View>(R.id.line_Pay_tool)?.visible()
        this@PayToolFragment.view?.findViewById<View>(R.id.line_Pay_tool2)?.visible()
        this@PayToolFragment.view?.findViewById<View>(R.id.line_Pay_tool3)?.visible()
    }




}
