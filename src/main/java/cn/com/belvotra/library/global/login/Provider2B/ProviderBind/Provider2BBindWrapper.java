/*
 * Lets a UI listener run the bind request without handling MVP classes. The wrapper acts as the
 * view and owns a presenter that it attaches to itself when constructed. Each call signals the
 * listener first, then sends the request, and relays the result or error back.
 */
package cn.com.belvotra.library.global.login.Provider2B.ProviderBind;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class Provider2BBindWrapper extends BaseWrapper implements Provider2BBindContract.View {

    private Provider2BBindListener listener;
    private final Provider2BBindPresenter presenter;

    public Provider2BBindWrapper(Provider2BBindListener listener) {
        this.listener = listener;
        presenter = new Provider2BBindPresenter();
        // Attaching during construction means the presenter already has a view when the first
        // callback arrives.
        presenter.attach(this);
    }

    public void provider2BBind(Map<String, RequestBody> param){
        // The listener is told before the request is sent, so it can show progress or disable
        // input ahead of the reply.
        listener.provider2BBindPre();
        presenter.provider2BBind(param);
    }

    @Override
    public void onProvider2BBind(BaseData data, RetrofitThrowable e) {
        listener.onProvider2BBind(data,e);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener that receives the bind result, as the base wrapper requires.
        return listener;
    }

    public interface Provider2BBindListener extends BaseListener {
        void onProvider2BBind(BaseData data, RetrofitThrowable e);
        void provider2BBindPre();
    }
}
