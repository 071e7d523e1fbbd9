/*
 * Connects a CarDetailListener to the car detail presenter: the wrapper serves as the view, and
 * each request and result is relayed to the listener.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDetailWrapper extends BaseWrapper implements CarDetailContract.View {

    private CarDetailListener listener;
    private final CarDetailPresenter presenter;

    public CarDetailWrapper(CarDetailListener listener) {
        super();
        this.listener = listener ;
        presenter = new CarDetailPresenter();
        // Registers this wrapper as the presenter's view; getCarDetail relies on it having run.
        presenter.attach(this);
    }
    public void getCarDetail(Map<String, String> map) {
        // getCarDetailPre fires before the request starts, giving the listener the first signal.
        listener.getCarDetailPre() ;
        presenter.getCarDetail(map) ;
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onCarDetail(BaseData<CarDetail> data, RetrofitThrowable throwable) {
        listener.onCarDetail(data,throwable);
    }

    public interface CarDetailListener extends BaseListener {
        void getCarDetailPre() ;
        void onCarDetail(BaseData<CarDetail> data, RetrofitThrowable throwable) ;
    }
}
