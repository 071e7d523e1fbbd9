/*
 * Gives callers a listener-based entry to the warehouse city request. The wrapper owns a
 * presenter, acts as that presenter's view and relays every result to the listener it was built
 * with. Callers call getWareHouseCity and get the pre-hook first and onWareHouseCity later.
 */
package cn.com.belvotra.library.global.Warehouse.City;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WareHouseCityWrapper extends BaseWrapper implements WareHouseCityContract.View {

    private WareHouseCityListener listener;
    private final WareHouseCityPresenter presenter;

    public WareHouseCityWrapper(WareHouseCityListener listener) {
        this.listener = listener;
        presenter = new WareHouseCityPresenter();
        // Registers this wrapper with the presenter at construction, so the results of any later
        // request come back to onWareHouseCity.
        presenter.attach(this);
    }

    public BaseListener getBaseListener() {
        return listener;
    }

    public interface WareHouseCityListener extends BaseListener {

        void getWareHouseCityPre();

        void onWareHouseCity(BaseData<WareHouseCityBean> baseData, RetrofitThrowable throwable);

    }

    public void getWareHouseCity(Map<String, String> params){
        // The listener's pre-hook runs before the request starts, so it can react before any
        // result or error arrives.
        listener.getWareHouseCityPre();
        presenter.getWareHouseCity(params);
    }

    @Override
    public void onWareHouseCity(BaseData<WareHouseCityBean> baseData, RetrofitThrowable throwable) {
        listener.onWareHouseCity(baseData,throwable);
    }
}
