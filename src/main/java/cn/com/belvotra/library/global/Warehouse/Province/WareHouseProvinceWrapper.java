/*
 * Offers the warehouse province request behind a listener. The wrapper owns a presenter, acts as
 * that presenter's view and relays each result to the listener. Calling getWareHouseProvince fires
 * the pre-hook first and onWareHouseProvince later, and takes no parameters.
 */
package cn.com.belvotra.library.global.Warehouse.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class WareHouseProvinceWrapper extends BaseWrapper implements WareHouseProvinceContract.View {

    private WareHouseProvinceListener listener;
    private final WareHouseProvincePresenter presenter;

    public WareHouseProvinceWrapper(WareHouseProvinceListener listener) {
        this.listener = listener;
        presenter = new WareHouseProvincePresenter();
        // Registering this wrapper with the presenter at construction means results of any later
        // request come back to onWareHouseProvince.
        presenter.attach(this);
    }

    public BaseListener getBaseListener() {
        return listener;
    }

    public interface WareHouseProvinceListener extends BaseListener {

        void getWareHouseProvincePre();

        void onWareHouseProvince(BaseData<WareHouseProvinceBean> baseData, RetrofitThrowable throwable);

    }

    public void getWareHouseProvince(){
        // The listener's pre-hook runs before the presenter starts the request, so it always comes
        // ahead of the result or error.
        listener.getWareHouseProvincePre();
        presenter.getWareHouseProvince();
    }

    @Override
    public void onWareHouseProvince(BaseData<WareHouseProvinceBean> baseData, RetrofitThrowable throwable) {
        listener.onWareHouseProvince(baseData,throwable);
    }
}
