/*
 * Gives callers a listener-based front for the signed-order request. The wrapper acts as the View
 * for the presenter it creates and forwards each result unchanged to the FinOrderSignedListener
 * passed to the constructor.
 */
package cn.com.belvotra.library.global.Financial.FinOrderSigned;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class FinOrderSignedWrapper extends BaseWrapper implements FinOrderSignedContract.View {

    private FinOrderSignedListener listener;
    private final FinOrderSignedPresenter presenter;

    public FinOrderSignedWrapper(FinOrderSignedListener listener) {
        this.listener = listener;
        this.presenter = new FinOrderSignedPresenter();
        // The presenter is attached here, so it has its view before any request is made.
        this.presenter.attach(this);
    }

    /**
     * finOrderSignedPre runs before the request is handed to the presenter, so the listener always
     * gets it before onFinOrderSigned for that call.
     */
    public void finOrderSigned(Map<String, RequestBody> map) {
        listener.finOrderSignedPre();
        presenter.finOrderSigned(map);
    }


    @Override
    public void onFinOrderSigned(BaseData data, RetrofitThrowable throwable) {
        listener.onFinOrderSigned(data, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface FinOrderSignedListener extends BaseListener {

        void finOrderSignedPre();

        void onFinOrderSigned(BaseData data, RetrofitThrowable throwable);

    }

}
