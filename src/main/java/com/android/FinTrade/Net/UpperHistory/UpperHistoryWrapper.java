/*
 * Pairs an upper-history listener with a presenter. The wrapper attaches itself as the presenter's
 * view, calls the listener's Pre hook before each request, and passes each result to the listener
 * unchanged.
 */
package com.android.FinTrade.Net.UpperHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.FinTrade.bean.FinTradeUpperHistoryBean;

import java.util.Map;

public class UpperHistoryWrapper extends BaseWrapper implements UpperHistoryContract.View {

    public interface UpperHistoryListener extends BaseListener {
        //上笔查询
        void getUpperHistoryPre();

        void onUpperHistory(BaseData<FinTradeUpperHistoryBean> bean, RetrofitThrowable error);
    }

    /**
     * Set once in the constructor and used unchecked in every method, so it must not be null.
     */
    private UpperHistoryListener listener;
    private final UpperHistoryPresenter presenter;

    public UpperHistoryWrapper(UpperHistoryListener listener) {
        this.listener = listener;
        presenter = new UpperHistoryPresenter();
        presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void getUpperHistory(Map<String, String> para) {
        // The Pre hook is called before the presenter, so the listener always hears of a request
        // before its result.
        listener.getUpperHistoryPre();
        presenter.getUpperHistory(para);
    }

    @Override
    public void onUpperHistory(BaseData<FinTradeUpperHistoryBean> bean, RetrofitThrowable error) {
        listener.onUpperHistory(bean, error);
    }
}
