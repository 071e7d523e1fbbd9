/*
 * Carries out the downstream history query by sending the request map to the model it creates,
 * then passes each result to the attached view. A successful reply arrives in next with both data
 * and throwable; a failure arrives in error, which passes null data, so the view has to treat null
 * as a failure.
 */
package com.android.FinTrade.Net.DownHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.FinTrade.bean.FinTradeDownHistoryBean;

import java.util.Map;

public class FinTradeDownHistoryPresenter extends FinTradeDownHistoryContract.Presenter {

    public FinTradeDownHistoryPresenter() {
        // The model is set in the constructor, so it exists before any request can be made.
        mModel = new FinTradeDownHistoryModel();
    }

    @Override
    void finTradeDownHistory(Map<String, String> map) {
        mModel.finTradeDownHistory(map, new RetrofitCallBack<BaseData<FinTradeDownHistoryBean>>(this) {
            @Override
            public void next(BaseData<FinTradeDownHistoryBean> finTradeDownHistoryBeanBaseData, RetrofitThrowable t) {
                mView.get().onFinTradeDownHistory(finTradeDownHistoryBeanBaseData,t);
            }

            @Override
            public void error(RetrofitThrowable t) {
                mView.get().onFinTradeDownHistory(null,t);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
