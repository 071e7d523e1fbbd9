/*
 * Connects the advance step's View to AdvanceModel. Each presenter method forwards its parameter
 * map to the model method with the same purpose and supplies an anonymous RetrofitCallBack that
 * relays the result to one View callback. Errors reach the View as null data plus the throwable.
 * next passes both the data and whatever throwable the callback supplies, so the View has to check
 * both arguments. mModel is set in the constructor, and every callback reads the view through
 * mView.get().
 */
package com.android.trade.step1_advance;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.trade.bean.AdvanceBean;
import com.android.trade.bean.AdvanceOrderBean;

import java.util.Map;

import okhttp3.RequestBody;

public class AdvancePresenter extends AdvanceContract.Presenter {
    public AdvancePresenter() {
        // The model is created here rather than passed in, so every presenter owns its own
        // AdvanceModel.
        mModel = new AdvanceModel();
    }

    @Override
    void getAdvance(Map<String, RequestBody> params) {
        mModel.getAdvance(params, new RetrofitCallBack<BaseData<AdvanceBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // A failed request yields no data, so the View gets null together with the error.
                mView.get().onAdvance(null, throwable);
            }
            @Override
            public void next(BaseData<AdvanceBean> data, RetrofitThrowable throwable) {
                mView.get().onAdvance(data, throwable);
            }

            // Completion needs no action because next has already handed the result to the View.
            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    void createAdvanceOrder(Map<String, RequestBody> params) {
        mModel.createAdvanceOrder(params, new RetrofitCallBack<BaseData<AdvanceOrderBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onAdvanceOrder(null, throwable);
            }
            @Override
            public void next(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable) {
                mView.get().onAdvanceOrder(data, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    void advanceToPayNoPay(Map<String, RequestBody> params) {
        mModel.advanceToPayNoPay(params, new RetrofitCallBack<BaseData<AdvanceOrderBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onAdvanceToPayNoPay(null, throwable);
            }
            @Override
            public void next(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable) {
                mView.get().onAdvanceToPayNoPay(data, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    void lianLianCreateDownPay(Map<String, RequestBody> params) {
        // The presenter name lianLianCreateDownPay maps onto the model's
        // lianlianTradecreateDownPayment and the View's onLianlianTradecreateDownPaymenty.
        mModel.lianlianTradecreateDownPayment(params, new RetrofitCallBack<BaseData<AdvanceOrderBean>>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onLianlianTradecreateDownPaymenty(null, throwable);
            }

            @Override
            public void next(BaseData<AdvanceOrderBean> data, RetrofitThrowable throwable) {
                mView.get().onLianlianTradecreateDownPaymenty(data, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
