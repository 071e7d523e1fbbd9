/*
 * Adapter that lets a listener use the collect history presenter. The constructor stores the
 * listener, creates a presenter and attaches itself as that presenter's view. getCollectHistory
 * calls the listener's pre hook and then starts the request, and the view callback forwards the
 * result to the listener unchanged.
 */
package cn.com.belvotra.library.global.WareCloud.CollectHistory;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CollectHistoryWrapper extends BaseWrapper implements CollectHistoryContract.View {
    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface CollectHistoryListener extends BaseListener {
        void getCollectHistoryPre();

        void onCollectHistory(BaseData<CollectHistoryBean> data, RetrofitThrowable throwable);
    }

    private final CollectHistoryPresenter presenter;
    private CollectHistoryListener listener;

    public CollectHistoryWrapper(CollectHistoryListener listener) {
        this.listener = listener;
        presenter = new CollectHistoryPresenter();
        presenter.attach(this);
    }

    public void getCollectHistory(Map<String, String> map) {
        // The pre hook runs synchronously before the request starts, so the listener always sees
        // it before any result for this call.
        listener.getCollectHistoryPre();
        presenter.getCollectHistory(map);
    }

    @Override
    public void onCollectHistory(BaseData<CollectHistoryBean> data, RetrofitThrowable throwable) {
        listener.onCollectHistory(data, throwable);
    }
}
