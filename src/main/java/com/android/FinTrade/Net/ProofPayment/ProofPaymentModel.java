/*
 * Turns each proof-payment request map into a network call. Each method asks the shared
 * RetrofitManager for the FinTradeApi service, takes the Observable from the matching endpoint,
 * and hands it to load together with the caller's callback. The model keeps no state of its own,
 * so the three calls do not depend on one another or on call order.
 */
package com.android.FinTrade.Net.ProofPayment;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.FinTrade.Net.FinTradeApi;

import io.reactivex.Observable;

import java.util.Map;

public class ProofPaymentModel implements ProofPaymentContract.Model {

    @Override
    public void applyProofPayment(Map<String, String> para, RetrofitCallBack<BaseData<ProofPaymentBean>> callBack) {
        // Results reach the caller only through callBack, never as a return value.
        Observable<BaseData<ProofPaymentBean>> observable = RetrofitManager.getInstance().getApiService(FinTradeApi.class).applyProofPayment(para);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void retryApplyProofPayment(Map<String, String> para, RetrofitCallBack<BaseData<ProofPaymentBean>> callBack) {
        Observable<BaseData<ProofPaymentBean>> observable = RetrofitManager.getInstance().getApiService(FinTradeApi.class).retryApplyProofPayment(para);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void infoApplyProofPayment(Map<String, String> para, RetrofitCallBack<BaseData<ProofPaymentBean>> callBack) {
        Observable<BaseData<ProofPaymentBean>> observable = RetrofitManager.getInstance().getApiService(FinTradeApi.class).infoApplyProofPayment(para);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
