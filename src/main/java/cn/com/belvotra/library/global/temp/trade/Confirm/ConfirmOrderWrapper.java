/*
 * Gives callers one object that starts a confirm-order request and reports its outcome to a
 * listener. It owns a presenter attached to itself as the view, notifies the listener before
 * sending, and relays the presenter's result to that same listener.
 */
package cn.com.belvotra.library.global.temp.trade.Confirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class ConfirmOrderWrapper extends BaseWrapper implements ConfirmOrderContract.View {
    private final ConfirmOrderPresenter presenter;
    private ConfirmOrderListener listener;

    public ConfirmOrderWrapper(ConfirmOrderListener listener) {
        this.listener = listener;
        presenter = new ConfirmOrderPresenter();
        presenter.attach(this);
    }

    public void confirmOrder(Map<String, String> map) {
        // The pre hook fires before the request starts, so the listener sees it before any result.
        listener.confirmOrderPre();
        presenter.confirmOrder(map);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onConfirmOrder(BaseData confirmOrder, RetrofitThrowable requestError) {
        listener.onConfirmOrder(confirmOrder, requestError);
    }


    public interface ConfirmOrderListener extends BaseListener {
        void confirmOrderPre();

        void onConfirmOrder(BaseData confirmOrder, RetrofitThrowable requestError);
    }
}
