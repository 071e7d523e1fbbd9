/*
 * Lets a caller publish a car source by implementing only PublishCarSourceListener: the wrapper
 * acts as the presenter's view, calls publishCarSourcePre before sending, and forwards the
 * presenter's result to the listener.
 */
package com.android.publish.edit.NetWrapper.Publish;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class PublishCarSourceWrapper extends BaseWrapper implements PublishCarSourceContract.View {

    private PublishCarSourceListener listener;
    private final PublishCarSourcePresenter presenter;

    public PublishCarSourceWrapper(PublishCarSourceListener listener) {
        this.listener = listener;
        presenter = new PublishCarSourcePresenter();
        // Attaching this wrapper as the view is what lets the presenter's callback reach
        // onPublishCarSource below.
        presenter.attach(this);
    }

    public void PublishCarSource(Map<String, String> param) {
        // The pre-hook fires before the presenter is asked to send, so the listener hears it ahead
        // of onPublishCarSource.
        listener.publishCarSourcePre();
        presenter.publishCarSource(param);
    }

    @Override
    public BaseListener getBaseListener() {
        // BaseWrapper gets the same listener through this method, typed as a BaseListener.
        return listener;
    }

    @Override
    public void onPublishCarSource(BaseData result, RetrofitThrowable error) {
        listener.onPublishCarSource(result, error);
    }

    public interface PublishCarSourceListener extends BaseListener {
        void publishCarSourcePre();
        void onPublishCarSource(BaseData result, RetrofitThrowable error);
    }
}
