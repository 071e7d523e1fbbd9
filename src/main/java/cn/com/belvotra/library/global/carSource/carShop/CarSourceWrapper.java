/*
 * Adapts the presenter's view callbacks to a listener the caller supplies. The constructor
 * attaches this object to its own presenter and then stores the listener. Results that reach
 * onResultCar go straight to the listener's onCarSource with data, error and request type kept
 * together.
 */
package cn.com.belvotra.library.global.carSource.carShop;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.HashMap;

public class CarSourceWrapper extends BaseWrapper implements CarShopContract.View {
    private CarSourceListener listener;
    private final CarShopPresenter presenter = new CarShopPresenter();

    public CarSourceWrapper(CarSourceListener listener) {
        this.presenter.attach(this);
        this.listener = listener;

    }

    public void getResultCar(HashMap<String, String> map, int type) {

    }

    /**
     * Callers implement this to receive car-source results; type is the value sent with the
     * request, so one listener can tell several requests apart.
     */
    public interface CarSourceListener extends BaseListener {
        void getCarSourcePre();

        void onCarSource(BaseData<CarShopBean> carSourceBeanBaseData, RetrofitThrowable throwable, int type);

    }

    @Override
    public void onResultCar(BaseData<CarShopBean> carSourceBeanBaseData, RetrofitThrowable throwable, int type) {
        listener.onCarSource(carSourceBeanBaseData, throwable, type);
    }

    /**
     * Returns the same listener, exposed as a BaseListener for the base wrapper.
     */
    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
