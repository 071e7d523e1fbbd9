/*
 * Gives callers a one-call entry point for the trade-permission request: the wrapper acts as the
 * View itself, creates and attaches its own presenter in the constructor, and relays results to a
 * FinTradePermissionListener. A call to finTradePermission first notifies the listener through
 * finTradePermissionPre and then starts the request, and the result later returns through
 * onFinTradePermission to that same listener.
 */
package com.android.FinTrade.Net.FinTradePermission;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinTradePermissionWrapper extends BaseWrapper implements FinTradePermissionContract.View{

    private final FinTradePermissionPresenter presenter;

    public FinTradePermissionWrapper(FinTradePermissionListener listener){
        this.listener = listener;
        presenter = new FinTradePermissionPresenter();
        // Attaching here is what lets the presenter's callbacks reach this wrapper through its
        // View reference.
        presenter.attach(this);
    }

    private FinTradePermissionListener listener;
    public interface FinTradePermissionListener extends BaseListener {
        void finTradePermissionPre();
        void onFinTradePermission(BaseData response, RetrofitThrowable throwable);
    }
    @Override
    public BaseListener getBaseListener() {
        // Exposes the same listener to BaseWrapper in its general BaseListener form.
        return listener;
    }

    public void finTradePermission(Map<String,String> param){
        // Runs before the request is issued, so the listener is notified ahead of any result.
        listener.finTradePermissionPre();
        presenter.finTradePermission( param);
    }

    @Override
    public void onFinTradePermission(BaseData response, RetrofitThrowable throwable) {
        listener.onFinTradePermission(response, throwable);
    }
}
