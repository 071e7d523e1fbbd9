/*
 * Holds the payment screen's request logic. initViewModel wires a RandomFactorWrapper whose
 * callbacks post the loading state and the fetched random factor into LiveData that PayFragment
 * observes. requestRandom starts that fetch, and goPay picks the OrderApi endpoint for an order
 * status. initViewModel must run first, since requestRandom does nothing while the wrapper is
 * null.
 */
package cn.com.belvotra.library.global.Wallet.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.belvotra.library.base.data.ApiReponse
import cn.com.belvotra.library.base.data.BaseData
import cn.com.belvotra.library.extension.PayItem
import cn.com.belvotra.library.extension.randomParam
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorBean
import cn.com.belvotra.library.global.Wallet.Account.RandomFactor.RandomFactorWrapper
import cn.com.belvotra.library.global.Wallet.Account.WithDraw.WithDrawBean
import cn.com.belvotra.library.global.Wallet.controller.submit.SubmitMoney
import cn.com.belvotra.library.http.RequestState
import cn.com.belvotra.library.http.RetrofitThrowable

class PayViewModel : ViewModel() {
    /**
     * Set to 1 when the random-factor request starts and to 2 when its callback arrives, whatever
     * the result.
     */
    var mState = MutableLiveData<Int>()

    var mRandomFactorBean = MutableLiveData<RandomFactorBean>()
    var payMoneyData: PayMoneyData? = null
    fun initViewModel(lifecycleOwner: LifecycleOwner) {
        randomFactorWrapper =
            RandomFactorWrapper(object : RandomFactorWrapper.RandomFactorListener {
                override fun onRandomFactor(
                    baseData: BaseData<RandomFactorBean>?,
                    e: RetrofitThrowable?
                ) {
                    // Posted before the success check, so loading ends on failure too. e!!
                    // requires the wrapper to always pass a throwable, and only its requestState
                    // decides success.
                    mState.postValue(2)
                    if (e!!.requestState === RequestState.STATE_SUCCESS) {
                        payMoneyData = PayMoneyData()
                        val data = baseData!!.data
                        payMoneyData?.setRandomKey(data.random_key)
                        // postValue hands off to the main thread; if several values arrive before
                        // it runs, observers see only the last.
                        mRandomFactorBean.postValue(data)
                    }
                }

                // Ties the wrapper to the owner passed to initViewModel, which is the fragment in
                // PayFragment.
                override fun getLifecycle(): Lifecycle {
                    return lifecycleOwner.lifecycle
                }

                override fun randomFactorPre() {
                    mState.postValue(1)
                }
            })
    }

    var randomFactorWrapper: RandomFactorWrapper? = null
    /**
     * Builds the parameter map through randomParam with the accountId; results come back through
     * the wrapper's callbacks, not a return value.
     */
    fun requestRandom(accountId: String?) {
        val param: MutableMap<String, String> = HashMap()
        param.randomParam(accountId)
        randomFactorWrapper?.randomFactor(param)
    }

    /**
     * Body endpoints receive the whole SubmitMoney, while 81 and 82 send four of its fields as
     * query parameters. A null or unmatched orderStatus returns null and sends nothing. Each call
     * builds a new OrderApi proxy.
     */
    fun goPay(
        orderStatus: Int?,
        submitMoney: SubmitMoney
    ): LiveData<ApiReponse<BaseData<WithDrawBean?>>>? {
        var liveData: LiveData<ApiReponse<BaseData<WithDrawBean?>>>? = null
        when (orderStatus) {
            PayItem.Final.orderStatus -> liveData =
                OrderApi.get().requestPayFinal(submitMoney)
            PayItem.First.orderStatus -> liveData =
                OrderApi.get().firstPay(submitMoney)
            PayItem.ADVANCE.orderStatus -> liveData =
                OrderApi.get().requestPayIntention(submitMoney)
            PayItem.TradeFinal.orderStatus -> liveData =
                OrderApi.get().requestPayFinalTrade2(submitMoney)
            PayItem.LGT.orderStatus -> liveData =
                OrderApi.get().requestPayLGTTrade2(submitMoney)
            // The financial department's tabs (FinancialDepartmentListActivity): 81 the fee, 82 the loan to the seller.
            81 -> liveData = OrderApi.get().goPayCenter(
                submitMoney.payAmount, submitMoney.orderId, submitMoney.password, submitMoney.randomKey)
            82 -> liveData = OrderApi.get().goPayCenterToUp(
                submitMoney.payAmount, submitMoney.orderId, submitMoney.password, submitMoney.randomKey)
        }
        return liveData
    }
}
