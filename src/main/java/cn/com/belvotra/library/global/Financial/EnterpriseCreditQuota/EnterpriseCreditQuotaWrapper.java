/*
 * Gives callers a listener-based entry point to the enterprise credit quota query. It creates the
 * presenter and registers itself as that presenter's view. Each query first signals the listener,
 * then starts the request. The result comes back through the view method and is relayed to the
 * same listener unchanged.
 */
package cn.com.belvotra.library.global.Financial.EnterpriseCreditQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class EnterpriseCreditQuotaWrapper extends BaseWrapper implements EnterpriseCreditQuotaContract.View {

    private final EnterpriseCreditQuotaPresenter presenter;
    private EnterpriseCreditQuotaListener listener;

    /**
     * Attaching in the constructor means results can reach this wrapper as soon as the first query
     * is made.
     */
    public EnterpriseCreditQuotaWrapper(EnterpriseCreditQuotaListener listener) {
        this.listener = listener;

        presenter = new EnterpriseCreditQuotaPresenter();
        presenter.attach(this);
    }

    public void queryEnterpriseCreditQuota() {

        // The pre-hook runs before the request starts, so the listener is told of the query before
        // any result can arrive.
        listener.queryEnterpriseCreditQuotaPre();
        presenter.queryEnterpriseCreditQuota();

    }


    @Override
    public void onQueryEnterpriseCreditQuota(BaseData<EnterpriseCreditQuotaBean> data, RetrofitThrowable throwable) {
        // Data may be null when throwable is set, as the presenter's error path shows.
        listener.onQueryEnterpriseCreditQuota(data, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        // Exposes the same listener to BaseWrapper.
        return listener;
    }


    public interface EnterpriseCreditQuotaListener extends BaseListener {

        void queryEnterpriseCreditQuotaPre();

        void onQueryEnterpriseCreditQuota(BaseData<EnterpriseCreditQuotaBean> data, RetrofitThrowable throwable);


    }
}
