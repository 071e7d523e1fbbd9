/*
 * Drives the order-creation request: the constructor installs a FinTradeCreateModel as mModel, and
 * finTradeCreate passes the data to it with an anonymous callback that forwards each outcome to
 * the attached View through mView.get().
 */
package com.android.FinTrade.Net.FinTradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class FinTradeCreatePresenter extends FinTradeCreateContract.Presenter{
    public FinTradeCreatePresenter(){
        mModel = new FinTradeCreateModel();
    }
    @Override
    void finTradeCreate(FinTradeCreateData param) {
        mModel.finTradeCreate(param, new RetrofitCallBack<BaseData<FinTradeCreateBean>>(this){

            @Override
            public void onComplete() {}

            @Override
            public void error(RetrofitThrowable throwable) {
                // No response exists on this path, so the View gets null with the throwable.
                mView.get().onFinTradeCreate(null, throwable);
            }

            @Override
            public void next(BaseData<FinTradeCreateBean> response, RetrofitThrowable throwable) {
                // Both values are forwarded unchanged, so the View must check the throwable as
                // well as the response.
                mView.get().onFinTradeCreate(response, throwable);
            }
        });
    }
}
