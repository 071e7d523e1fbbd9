/*
 * Gives callers a one-call entry point for order creation: the wrapper acts as the View itself,
 * creates its own presenter in the constructor and attaches to it, then relays results to a
 * FinTradeCreateListener. A call to finTradeCreate first notifies the listener through
 * finTradeCreatePre and then starts the request, and the result later returns through
 * onFinTradeCreate to that same listener.
 */
package com.android.FinTrade.Net.FinTradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.bean.trade2.FinTradeCreateData;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class FinTradeCreateWrapper extends BaseWrapper implements FinTradeCreateContract.View{

    private final FinTradeCreatePresenter presenter;

    public FinTradeCreateWrapper(FinTradeCreateListener listener){
        this.listener = listener;
        presenter = new FinTradeCreatePresenter();
        // Attaching here is what lets the presenter's callbacks reach this wrapper through its
        // View reference.
        presenter.attach(this);
    }

    private FinTradeCreateListener listener;
    public interface FinTradeCreateListener extends BaseListener {
        void finTradeCreatePre();
        void onFinTradeCreate(BaseData<FinTradeCreateBean> response, RetrofitThrowable throwable);
    }
    @Override
    public BaseListener getBaseListener() {
        // Exposes the same listener to BaseWrapper in its general BaseListener form.
        return listener;
    }

    public void finTradeCreate(FinTradeCreateData param){
        // Runs before the request is issued, so the listener is notified ahead of any result.
        listener.finTradeCreatePre();
        presenter.finTradeCreate( param);
    }

    @Override
    public void onFinTradeCreate(BaseData<FinTradeCreateBean> response, RetrofitThrowable throwable) {
        listener.onFinTradeCreate(response, throwable);
    }
}
