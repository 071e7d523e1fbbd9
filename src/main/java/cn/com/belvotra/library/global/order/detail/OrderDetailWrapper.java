/*
 * Fronts the order-detail request for a listener: it creates and attaches its own presenter, runs
 * the listener's pre hook, then relays the presenter's result or error to the listener as
 * onOrderDetailResult.
 */
package cn.com.belvotra.library.global.order.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

/**
 * Description:订单详情
 */
public class OrderDetailWrapper extends BaseWrapper implements OrderDetailWrapperContract.View {

    private OrderDetailWrapperPresenter presenter;

    private OrderDetailListener listener;

    public interface OrderDetailListener extends BaseListener {
        void onOrderDetailPre();

        void onOrderDetailResult(BaseData<TradeOrderDetailBean> result, RetrofitThrowable throwable);
    }

    /**
     * The presenter is attached before the listener field is set, so the listener is still null
     * while attach runs.
     */
    public OrderDetailWrapper(OrderDetailListener listener) {
        presenter = new OrderDetailWrapperPresenter();
        presenter.attach(this);

        this.listener = listener;
    }

    /**
     * The pre hook fires first; a null listener throws before the request starts.
     */
    public void getOrderDetail(Map<String, String> param) {
        listener.onOrderDetailPre();
        presenter.getOrderDetail(param);
    }


    @Override
    public void onOrderDetail(BaseData<TradeOrderDetailBean> baseData, RetrofitThrowable throwable) {
        listener.onOrderDetailResult(baseData, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
