/*
 * Forwards each proof-payment request from the wrapper to the model and routes the answer back to
 * the attached view. Each operation builds its own RetrofitCallBack. The error path calls the view
 * with a null bean, and the next path calls the same view method with both the bean and any error.
 * A view must be attached before a request, because both result paths read mView.
 */
package com.android.FinTrade.Net.ProofPayment;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class ProofPaymentPresenter extends ProofPaymentContract.Presenter {
    public ProofPaymentPresenter() {
        mModel = new ProofPaymentModel();
    }


    @Override
    void applyProofPayment(Map<String, String> para) {
        // The callback is given this presenter. Both error and next end in onApplyProofPayment, so
        // the view handles success and failure in one method.
        mModel.applyProofPayment(para, new RetrofitCallBack<BaseData<ProofPaymentBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onApplyProofPayment(null, error);
            }

            @Override
            public void next(BaseData<ProofPaymentBean> bean, RetrofitThrowable error) {
                mView.get().onApplyProofPayment(bean, error);
            }

            // Completion does nothing; the view hears only through error or next.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void retryApplyProofPayment(Map<String, String> para) {
        mModel.retryApplyProofPayment(para, new RetrofitCallBack<BaseData<ProofPaymentBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onRetryApplyProofPayment(null, error);
            }

            @Override
            public void next(BaseData<ProofPaymentBean> bean, RetrofitThrowable error) {
                mView.get().onRetryApplyProofPayment(bean, error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void infoApplyProofPayment(Map<String, String> para) {
        mModel.infoApplyProofPayment(para, new RetrofitCallBack<BaseData<ProofPaymentBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onInfoApplyProofPayment(null, error);
            }

            @Override
            public void next(BaseData<ProofPaymentBean> bean, RetrofitThrowable error) {
                mView.get().onInfoApplyProofPayment(bean, error);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
