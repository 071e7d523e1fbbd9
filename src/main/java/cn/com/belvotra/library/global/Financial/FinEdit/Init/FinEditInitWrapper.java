/*
 * Wraps the finance edit init query for a listener. It creates a presenter and attaches itself as
 * its view. A query runs the listener's pre-hook and then the request. Results return through the
 * view method to the same listener.
 */
package cn.com.belvotra.library.global.Financial.FinEdit.Init;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinEditInitWrapper extends BaseWrapper implements FinEditInitContract.View {

    private final FinEditInitPresenter presenter;
    private FinEditInitListener listener;

    /**
     * Attachment here lets results reach this wrapper from the first query on.
     */
    public FinEditInitWrapper(FinEditInitListener listener) {
        this.listener = listener;

        presenter = new FinEditInitPresenter();
        presenter.attach(this);
    }

    public void finEditInit(Map<String, String> map) {

        // Runs before the request, so it always precedes the result callback.
        listener.finEditInitPre();
        presenter.finEditInit(map);

    }


    @Override
    public void onFinEditInit(BaseData<FinEditInitBean> data, RetrofitThrowable throwable) {
        // Data is null when the presenter reports an error.
        listener.onFinEditInit(data, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }


    public interface FinEditInitListener extends BaseListener {

        void finEditInitPre();

        void onFinEditInit(BaseData<FinEditInitBean> data, RetrofitThrowable throwable);


    }
}
