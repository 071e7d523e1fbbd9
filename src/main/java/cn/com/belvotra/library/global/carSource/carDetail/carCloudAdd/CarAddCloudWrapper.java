/*
 * Wraps the add-to-cloud presenter behind a listener: the constructor wires the presenter to this
 * object, carAddCloud notifies the listener and then sends, and each result is forwarded
 * unchanged.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarAddCloudWrapper extends BaseWrapper implements CarAddCloudContract.View {


    private final CarAddCloudPresenter presenter;
    private CarAddCloudListener listener;

    public CarAddCloudWrapper(CarAddCloudListener listener) {
        this.listener = listener;
        presenter = new CarAddCloudPresenter();
        // Attaching this wrapper as the view routes the presenter's results into onCarAddCloud
        // below.
        presenter.attach(this);
    }

    public void carAddCloud(Map<String, String> map) {
        // Runs before the request is issued, so the listener can react to the start first.
        listener.carAddCloudPre();
        presenter.carAddCloud(map);
    }

    @Override
    public void onCarAddCloud(BaseData<CarAddCloudBean> data, RetrofitThrowable throwable) {
        listener.onCarAddCloud(data, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    /**
     * Callers supply this; getBaseListener exposes the same instance to the base wrapper.
     */
    public interface CarAddCloudListener extends BaseListener {
        void carAddCloudPre();

        void onCarAddCloud(BaseData<CarAddCloudBean> data, RetrofitThrowable throwable);
    }
}
