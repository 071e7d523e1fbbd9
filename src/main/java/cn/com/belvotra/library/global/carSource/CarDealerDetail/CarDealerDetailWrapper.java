/*
 * Exposes the dealer detail request to a listener: the wrapper is the view the presenter attaches
 * to, and it forwards both the pre-request signal and the result.
 */
package cn.com.belvotra.library.global.carSource.CarDealerDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDealerDetailWrapper extends BaseWrapper implements CarDealerDetailContract.View {

    private CarDealerDetailListener listener;
    private final CarDealerDetailPresenter presenter;

    public CarDealerDetailWrapper(CarDealerDetailListener listener) {
        super();
        this.listener = listener ;
        presenter = new CarDealerDetailPresenter();
        // Attaching here lets the presenter reach this wrapper when a result comes back; it must
        // precede carDealerDetail.
        presenter.attach(this);
    }
    public void carDealerDetail(Map<String, String> map) {
        // Called before the presenter starts, so the listener hears of the request first.
        listener.carDealerDetailPre() ;
        presenter.getCarDealerDetail(map) ;
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onCarDealerDetail(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable) {
        listener.onCarDealerDetail(data,throwable);
    }

    public interface CarDealerDetailListener extends BaseListener {
        void carDealerDetailPre() ;
        void onCarDealerDetail(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable) ;
    }
}
