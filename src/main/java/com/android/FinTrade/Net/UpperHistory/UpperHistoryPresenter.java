/*
 * Sends an upper-history request to the model and relays the outcome to the attached view's
 * onUpperHistory. It passes a null bean on error and passes bean and error together otherwise;
 * completion does nothing.
 */
package com.android.FinTrade.Net.UpperHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

import java.util.Map;

public class UpperHistoryPresenter extends UpperHistoryContract.Presenter {
    public UpperHistoryPresenter() {
        // The model is fixed at construction. A view must be attached before getUpperHistory,
        // since both result paths call mView.get().
        mModel = new UpperHistoryModel();
    }


    @Override
    void getUpperHistory(Map<String, String> para) {
        mModel.getUpperHistory(para, new RetrofitCallBack<BaseData<FinTradeUpperHistoryBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onUpperHistory(null, error);
            }

            @Override
            public void next(BaseData<FinTradeUpperHistoryBean> bean, RetrofitThrowable error) {
                mView.get().onUpperHistory(bean, error);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
