/*
 * Gives a UI caller a single object for confirming an order. It owns a presenter, attaches itself
 * to that presenter as the view, calls the listener's pre hook before each request, and forwards
 * every result to the listener unchanged.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderAffirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class LgtOrderAffirmWrapper extends BaseWrapper implements LgtOrderAffirmContract.View {

    private LgtOrderAffirmListener listener;
    private final LgtOrderAffirmPresenter presenter;

    public interface LgtOrderAffirmListener extends BaseListener {
         void lgtOrderAffirmPre();
         void onLgtOrderAffirm(BaseData baseData, RetrofitThrowable throwable);
    }

    public LgtOrderAffirmWrapper(LgtOrderAffirmListener listener) {
        this.listener = listener;
        presenter = new LgtOrderAffirmPresenter();
        // Attaching in the constructor means the presenter already has a view to report to before
        // the first request is sent.
        presenter.attach(this);
    }

    public void lgtOrderAffirm(Map<String, String> map) {
        // The pre hook runs before the request starts, so the listener is told of the request
        // before any result can reach it.
        listener.lgtOrderAffirmPre();
        presenter.lgtOrderAffirm(map);
    }

    @Override
    public void onLgtOrderAffirm(BaseData data, RetrofitThrowable throwable) {
        listener.onLgtOrderAffirm(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
