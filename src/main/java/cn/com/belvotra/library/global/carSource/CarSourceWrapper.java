/*
 * Lets a caller that is not an MVP view request the car list. It acts as the presenter's view and
 * forwards each result to a CarSourceListener.
 */
package cn.com.belvotra.library.global.carSource;

import androidx.annotation.NonNull;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.HashMap;

public class CarSourceWrapper implements CarShopContract.View {
    private final CarShopPresenter presenter = new CarShopPresenter();
    private CarSourceListener listener;

    public CarSourceWrapper(@NonNull CarSourceListener listener) {
        // Attaching here gives the presenter its view before any getResultCar call can reach it.
        presenter.attach(this);
        this.listener = listener;
    }

    public void getResultCar(HashMap<String, String> map, int state) {
        // The pre callback fires before the request is sent, so the listener can show loading
        // first.
        listener.getCarSourcePre();
        presenter.getResultCar(map, state);
    }

    @Override
    public void onResultCar(BaseData<CarShopBean> response, RetrofitThrowable throwable, int state) {
        listener.onCarSource(response, throwable, state);
    }


    public interface CarSourceListener {
        void getCarSourcePre();

        void onCarSource(BaseData<CarShopBean> response, RetrofitThrowable throwable, int state);
    }
}
