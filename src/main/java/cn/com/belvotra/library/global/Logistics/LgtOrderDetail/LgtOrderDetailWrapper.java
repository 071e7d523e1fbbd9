/*
 * Gives a UI caller a single object for loading order details. It owns a presenter, attaches
 * itself to that presenter as the view, calls the listener's pre hook before each request, and
 * forwards every typed result to the listener unchanged.
 */
package cn.com.belvotra.library.global.Logistics.LgtOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class LgtOrderDetailWrapper extends BaseWrapper implements LgtOrderDetailContract.View {

    private LgtOrderDetailListener listener;
    private final LgtOrderDetailPresenter presenter;

    public interface LgtOrderDetailListener extends BaseListener {
        void onOrderDetailPre();

        void onOrderDetail(BaseData<LgtOrderDetailBean> data, RetrofitThrowable throwable);
    }

    public LgtOrderDetailWrapper(LgtOrderDetailListener listener) {
        this.listener = listener;
        presenter = new LgtOrderDetailPresenter();
        // Attaching in the constructor means the presenter already has a view to report to before
        // the first request is sent.
        presenter.attach(this);
    }

    public void orderDetail(Map<String, String> map) {
        // The pre hook runs before the request starts, so the listener is told of the request
        // before any result can reach it.
        listener.onOrderDetailPre();
        presenter.orderDetail(map);
    }

    @Override
    public void onOrderDetail(BaseData<LgtOrderDetailBean> data, RetrofitThrowable throwable) {
        listener.onOrderDetail(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
