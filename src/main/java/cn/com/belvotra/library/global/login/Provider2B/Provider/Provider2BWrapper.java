/*
 * Lets a UI listener request the party list without handling MVP classes. The wrapper acts as the
 * view and owns a presenter that it attaches to itself in its constructor. Each request first
 * signals the listener, then runs, and its result or error is relayed to the same listener.
 */
package cn.com.belvotra.library.global.login.Provider2B.Provider;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class Provider2BWrapper extends BaseWrapper implements Provider2BContract.View {

    private Provider2BListener listener;
    private final Provider2BPresenter presenter;

    public Provider2BWrapper(Provider2BListener listener) {
        this.listener = listener;
        presenter = new Provider2BPresenter();
        // Attaching here, before any request can be made, gives the presenter a view to report to
        // when the callback fires.
        presenter.attach(this);
    }

    public void getProvider2B(Map<String, RequestBody> param){
        // The listener hears of the request before it is sent, so it can show progress ahead of
        // any result.
        listener.onProvider2BPre();
        presenter.getProvider2B(param);
    }

    @Override
    public void onProvider2B(BaseData<Provider2BBean> data, RetrofitThrowable e) {
        listener.onProvider2B(data,e);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener that receives results, as the base wrapper requires.
        return listener;
    }

    public interface Provider2BListener extends BaseListener {
        void onProvider2B(BaseData<Provider2BBean> data, RetrofitThrowable e);

        void onProvider2BPre();
    }
}
