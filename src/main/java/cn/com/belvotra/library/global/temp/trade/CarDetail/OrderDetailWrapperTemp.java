/*
 * Offers a listener-based way to load an order's detail. The constructor builds a presenter and
 * attaches this wrapper as its view. getOrderDetail notifies the listener and then starts the
 * request, and onOrderDetail hands the result back to the same listener.
 */
package cn.com.belvotra.library.global.temp.trade.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class OrderDetailWrapperTemp extends BaseWrapper implements OrderDetailContractTemp.View {

    private final OrderDetailPresenterTemp presenter;
    /**
     * Must be non-null, since it is called without a check before the request and again when the
     * result arrives.
     */
    private  OrderDetailListener listener;

    public OrderDetailWrapperTemp(OrderDetailListener listener) {
        this.listener = listener;

        presenter = new OrderDetailPresenterTemp();
        // Attaching here makes this wrapper the view, so results come back to onOrderDetail below.
        presenter.attach(this);
    }

    public void getOrderDetail(Map<String, String> checkOrder) {

        // Called before the request starts so the listener can prepare, for example by showing
        // progress.
        listener.onOrderDetailPre();
        presenter.getOrderDetail(checkOrder);

    }


    public interface OrderDetailListener extends BaseListener {

        void onOrderDetailPre();
        void onOrderDetail(BaseData<OrderDetailBeanTemp> baseData, RetrofitThrowable throwable);

    }

    @Override
    public void onOrderDetail(BaseData<OrderDetailBeanTemp>baseData, RetrofitThrowable throwable) {
        listener.onOrderDetail(baseData, throwable);

    }
    @Override
    public  BaseListener getBaseListener(){
        return listener;
    }

}
