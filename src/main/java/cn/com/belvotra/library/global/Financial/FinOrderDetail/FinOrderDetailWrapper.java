/*
 * Gives callers one object for the order detail request. The constructor creates a
 * FinOrderDetailPresenter and attaches this wrapper as its view. finOrderDetail tells the listener
 * first and then starts the request, and the result comes back through onFinOrderDetail to the
 * same listener.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinOrderDetailWrapper extends BaseWrapper implements FinOrderDetailContract.View {


    private final FinOrderDetailPresenter presenter;
    private FinOrderDetailListener listener;


    public interface FinOrderDetailListener extends BaseListener {

        void finOrderDetailPre();

        void onFinOrderDetail(BaseData<FinOrderDetailBean> data, RetrofitThrowable throwable);

    }

    public FinOrderDetailWrapper(FinOrderDetailListener listener) {

        this.listener = listener;
        presenter = new FinOrderDetailPresenter();
        // Attached in the constructor, so the presenter has a view before finOrderDetail can be
        // called.
        presenter.attach(this);

    }


    public void finOrderDetail(Map<String, String> params) {

        // The pre hook runs before the request starts, ahead of any result or error.
        listener.finOrderDetailPre();
        presenter.finOrderDetail(params);

    }

    @Override
    public void onFinOrderDetail(BaseData<FinOrderDetailBean> data, RetrofitThrowable throwable) {
        // data is null when the request failed, in which case throwable holds the error.
        listener.onFinOrderDetail(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the listener passed to the constructor, typed as BaseListener for the base
        // class.
        return listener;
    }
}
