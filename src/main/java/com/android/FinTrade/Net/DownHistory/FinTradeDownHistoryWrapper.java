/*
 * Connects a UI listener to the downstream history presenter. The constructor creates the
 * presenter and attaches itself as its view. getFinTradeDownHistory first calls the listener's pre
 * hook and then starts the request. Each result coming back from the presenter is passed straight
 * on to the listener.
 */
package com.android.FinTrade.Net.DownHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import com.android.FinTrade.bean.FinTradeDownHistoryBean;

import java.util.Map;

public class FinTradeDownHistoryWrapper extends BaseWrapper implements FinTradeDownHistoryContract.View {

    private FinTradeDownHistoryListener listener;
    private final FinTradeDownHistoryPresenter presenter;

    public FinTradeDownHistoryWrapper(FinTradeDownHistoryListener listener) {
        this.listener = listener;
        this.presenter = new FinTradeDownHistoryPresenter();

        // The presenter returns results through its attached view, so attaching has to happen
        // here, before any request.
        this.presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void getFinTradeDownHistory(Map<String,String> map) {
        // Calling the pre hook first lets the listener show a loading state before the network
        // call begins.
        listener.finTradeDownHistoryPre();
        presenter.finTradeDownHistory(map);
    }

    @Override
    public void onFinTradeDownHistory(BaseData<FinTradeDownHistoryBean> finTradeDownHistoryBeanBaseData, RetrofitThrowable t) {
        listener.onFinTradeDownHistory(finTradeDownHistoryBeanBaseData,t);
    }

    /**
     * Implemented by the screen that wants the history. The pre hook fires before the request, and
     * the result callback fires once with the data or with null data and a throwable.
     */
    public interface FinTradeDownHistoryListener extends BaseListener {
        void finTradeDownHistoryPre();
        void onFinTradeDownHistory(BaseData<FinTradeDownHistoryBean> finTradeDownHistoryBeanBaseData, RetrofitThrowable t);
    }
}
