/*
 * Gives callers a listener-based way to run the buy request: it creates and attaches a presenter,
 * signals the listener before sending, then forwards the presenter's result to that same listener.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDetailBuyWrapper extends BaseWrapper implements CarDetailBuyContract.View {


    private final CarDetailBuyPresenter presenter;
    private CarDetailBuyListener listener;

    public CarDetailBuyWrapper(CarDetailBuyListener listener) {
        this.listener = listener;
        presenter = new CarDetailBuyPresenter();
        // Attaching here lets the presenter's callbacks reach onCarDetailBuy on this wrapper.
        presenter.attach(this);
    }

    public void carDetailBuy(Map<String, String> map) {
        // Called first, so the listener hears of the start before any result comes back.
        listener.carDetailBuyPre();
        presenter.carDetailBuy(map);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onCarDetailBuy(BaseData<CarDetailBuyBean> data, RetrofitThrowable throwable) {
        listener.onCarDetailBuy(data, throwable);
    }

    /**
     * Callers implement this pair; the same object is returned by getBaseListener.
     */
    public interface CarDetailBuyListener extends BaseListener {

        void carDetailBuyPre();

        void onCarDetailBuy(BaseData<CarDetailBuyBean> data, RetrofitThrowable throwable);
    }
}
