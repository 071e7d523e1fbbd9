/*
 * Gives callers one object for proof-payment requests: it owns a presenter, attaches itself as
 * that presenter's view, and relays results to a listener. Each public request first calls the
 * listener's matching Pre hook and then the presenter. Each result callback passes straight
 * through to the listener unchanged.
 */
package com.android.FinTrade.Net.ProofPayment;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class ProofPaymentWrapper extends BaseWrapper implements ProofPaymentContract.View {

    public interface ProofPaymentListener extends BaseListener{
        //申请出单提供凭
        void applyProofPaymentPre();
        //重新申请出单提供凭
        void retryApplyProofPaymentPre();
        //查看申请出单提供凭
        void infoApplyProofPaymentPre();

        void onApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error);
        void onRetryApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error);
        void onInfoApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error);
    }

    /**
     * Set only in the constructor, and every method calls it without a null check, so a non-null
     * listener is required.
     */
    private ProofPaymentListener listener;
    private final ProofPaymentPresenter presenter;

    public ProofPaymentWrapper(ProofPaymentListener listener) {
        this.listener = listener;
        presenter = new ProofPaymentPresenter();
        // Attaching in the constructor means the presenter has its view before any request method
        // can be called.
        presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    //申请出单提供凭
    public void applyProofPayment(Map<String, String> para){
        // The Pre hook runs before the request is handed to the presenter, so the listener hears
        // of the request before any result.
        listener.applyProofPaymentPre();
        presenter.applyProofPayment(para);
    }

    //重新申请出单提供凭
    public void retryApplyProofPayment(Map<String, String> para){
        listener.retryApplyProofPaymentPre();
        presenter.retryApplyProofPayment(para);
    }

    //查看信息出单提供凭
    public void infoApplyProofPayment(Map<String, String> para){
        listener.infoApplyProofPaymentPre();
        presenter.infoApplyProofPayment(para);
    }

    @Override
    public void onApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error) {
        listener.onApplyProofPayment(bean, error);
    }

    @Override
    public void onRetryApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error) {
        listener.onRetryApplyProofPayment(bean, error);
    }

    @Override
    public void onInfoApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error) {
        listener.onInfoApplyProofPayment(bean, error);
    }
}
