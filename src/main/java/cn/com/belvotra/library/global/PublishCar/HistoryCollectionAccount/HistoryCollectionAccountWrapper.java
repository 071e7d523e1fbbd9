/*
 * Gives callers a single object for the history account query: it creates a presenter, attaches
 * itself as that presenter's View, and relays results to the listener it was built with. Calling
 * getHistoryCollectionAccount fires the listener's pre hook before the presenter starts the
 * request.
 */
package cn.com.belvotra.library.global.PublishCar.HistoryCollectionAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class HistoryCollectionAccountWrapper extends BaseWrapper implements HistoryCollectionAccountContract.View {

    private final HistoryCollectionAccountPresenter presenter;
    private HistoryCollectionAccountListener listener;
    public HistoryCollectionAccountWrapper(HistoryCollectionAccountListener listener){
        this.listener=listener;
        presenter=new HistoryCollectionAccountPresenter();
        // Attach must follow presenter creation and come before any query, since replies reach
        // this object through it.
        presenter.attach(this);

    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void getHistoryCollectionAccount(Map<String, String> params){
        // Invoked before the request is handed to the presenter.
        listener.getHistoryCollectionAccountPre();
        presenter.getHistoryCollectionAccount(params);

    }

    @Override
    public void onHistoryCollectionAccount(BaseData<HistoryCollectionAccountBean> baseData, RetrofitThrowable throwable) {
        // Forwarded unchanged; data is null on failure.
        listener.onHistoryCollectionAccount(baseData,throwable);
    }

    public interface HistoryCollectionAccountListener extends BaseListener{

        /**
         * Called just before each history query starts.
         */
        void getHistoryCollectionAccountPre();

        void onHistoryCollectionAccount(BaseData<HistoryCollectionAccountBean> baseData, RetrofitThrowable throwable);

    }
}
