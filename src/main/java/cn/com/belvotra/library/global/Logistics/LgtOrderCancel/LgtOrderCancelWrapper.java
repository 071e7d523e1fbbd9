/*
 * Gives a UI caller a single object for cancelling an order. It owns a presenter, attaches itself
 * to that presenter as the view, calls the listener's pre hook before each request, and passes
 * every result on to the listener.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderCancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class LgtOrderCancelWrapper extends BaseWrapper implements LgtOrderCancelContract.View {

    private LgtOrderCancelListener listener;
    private LgtOrderCancelPresenter cancelPresenter;

    public interface LgtOrderCancelListener extends BaseListener {
        void lgtOrderCancelPre();

        void onLgtOrderCancel(BaseData<String> data, RetrofitThrowable throwable);
    }

    public LgtOrderCancelWrapper(LgtOrderCancelListener listener) {
        this.listener = listener;
        cancelPresenter = new LgtOrderCancelPresenter();
        cancelPresenter.attach(this);
    }

    public void lgtOrderCancel(Map<String, String> map) {
        // The pre hook runs before the request starts, so the listener is told of the request
        // before any result can reach it.
        listener.lgtOrderCancelPre();
        cancelPresenter.lgtOrderCancel(map);
    }

    @Override
    public void onLgtOrderCancel(BaseData baseData, RetrofitThrowable throwable) {
        // The raw BaseData from the presenter goes into the listener's BaseData<String> parameter
        // through an unchecked conversion; the type of its payload is not checked here.
        listener.onLgtOrderCancel(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

}
