/*
 * Defines the three-part contract for proof-payment requests: a presenter takes a parameter map, a
 * model runs the matching network call with a callback, and a view receives the result. Each of
 * the three operations appears once in every part, so adding one means changing the presenter,
 * view and model together.
 */
package com.android.FinTrade.Net.ProofPayment;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface ProofPaymentContract {
    /**
     * The abstract methods are package-private, so only classes in this package, such as the
     * wrapper, can start these requests through the presenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void applyProofPayment(Map<String, String> para);
        abstract void retryApplyProofPayment(Map<String, String> para);
        abstract void infoApplyProofPayment(Map<String, String> para);
    }

    /**
     * In the shown presenter, each callback gets either a response with a possible error, or a
     * null response with an error.
     */
    interface View extends BaseView {
        //出单提供凭
        void onApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error);
        //重新申请出单提供凭
        void onRetryApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error);
        //查看信息出单提供凭
        void onInfoApplyProofPayment(BaseData<ProofPaymentBean> bean, RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        //出单提供凭
        void applyProofPayment(Map<String, String> para, RetrofitCallBack<BaseData<ProofPaymentBean>> callBack);
        //重新申请出单提供凭
        void retryApplyProofPayment(Map<String, String> para, RetrofitCallBack<BaseData<ProofPaymentBean>> callBack);
        //查看信息出单提供凭
        void infoApplyProofPayment(Map<String, String> para, RetrofitCallBack<BaseData<ProofPaymentBean>> callBack);
    }
}
