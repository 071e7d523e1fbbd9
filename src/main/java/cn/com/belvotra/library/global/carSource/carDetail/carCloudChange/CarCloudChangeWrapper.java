/*
 * Exposes the cloud-change request to callers through a listener: it attaches a new presenter to
 * itself, notifies the listener before sending, and passes each result straight back.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudChange;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarCloudChangeWrapper extends BaseWrapper implements CarCloudChangeContract.View {


    private final CarCloudChangePresenter presenter;
    private CarCloudChangeListener listener;

    public CarCloudChangeWrapper(CarCloudChangeListener listener) {
        this.listener = listener;
        presenter = new CarCloudChangePresenter();
        // Attaching here makes the presenter's results arrive at onCarCloudChange on this wrapper.
        presenter.attach(this);
    }

    public void carCloudChange(Map<String, String> map) {
        // Fires before the request, so the listener learns of the start ahead of any result.
        listener.carCloudChangePre();
        presenter.carCloudChange(map);
    }

    @Override
    public void onCarCloudChange(BaseData data, RetrofitThrowable throwable) {
        listener.onCarCloudChange(data, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    /**
     * Callers implement this; getBaseListener returns the same instance to the base wrapper.
     */
    public interface CarCloudChangeListener extends BaseListener {
        void carCloudChangePre();

        void onCarCloudChange(BaseData data, RetrofitThrowable throwable);
    }
}
