/*
 * Entry point a screen uses to place a transport order. It owns a presenter, registers itself as
 * that presenter's view, and relays pre-request and result callbacks to the listener.
 */
package cn.com.belvotra.library.global.Logistics.LgtPlaceOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.param.SubmitTransportOrder;

/**
 * @className: LgtPlaceOrderWrapper
 * @desc: 下单接口-wrapper
 */

public class LgtPlaceOrderWrapper extends BaseWrapper implements LgtPlaceOrderContract.View {
    /*接口*/
    private LgtOrderListener listener;

    /*控制器*/
    private final LgtPlaceOrderPresenter presenter;

    public LgtPlaceOrderWrapper(LgtOrderListener listener) {
        this.listener = listener;
        this.presenter = new LgtPlaceOrderPresenter();
        // Registering this wrapper as the view is how onLgtOrder below receives the presenter's
        // result.
        presenter.attach(this);
    }

    public void lgtOrder(SubmitTransportOrder param) {
        // lgtOrderPre fires before the request is dispatched, ahead of any onLgtOrder for it.
        listener.lgtOrderPre();
        presenter.lgtOrder(param);
    }

    @Override
    public void onLgtOrder(BaseData<LgtPlaceOrderBean> data, RetrofitThrowable throwable) {
        listener.onLgtOrder(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface LgtOrderListener extends BaseListener {

        void lgtOrderPre();

        void onLgtOrder(BaseData<LgtPlaceOrderBean> data, RetrofitThrowable throwable);
    }

}
