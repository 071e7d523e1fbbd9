/*
 * Wraps the warehouse list request behind a listener. The wrapper creates and owns a presenter,
 * serves as that presenter's view and forwards each result to the listener it was given. A call to
 * getWareHouseList fires the pre-hook first and onWareHouseList afterwards.
 */
package cn.com.belvotra.library.global.Warehouse.List;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WareHouseListWrapper extends BaseWrapper implements WareHouseListContract.View {

    private WareHouseListListener listener;
    private final WareHouseListPresenter presenter;

    public WareHouseListWrapper(WareHouseListListener listener) {
        this.listener = listener;
        presenter = new WareHouseListPresenter();
        // Registering this wrapper with the presenter in the constructor means results of every
        // later request are routed back to onWareHouseList.
        presenter.attach(this);
    }

    public BaseListener getBaseListener() {
        return listener;
    }

    public interface WareHouseListListener extends BaseListener {

        void getWareHouseListPre();

        void onWareHouseList(BaseData<WareHouseBean> baseData, RetrofitThrowable throwable);

    }

    public void getWareHouseList(Map<String, String> params){
        // Calls the listener's pre-hook before the request is issued, so it runs ahead of any
        // result or error.
        listener.getWareHouseListPre();
        presenter.getWareHouseList(params);
    }

    @Override
    public void onWareHouseList(BaseData<WareHouseBean> baseData, RetrofitThrowable throwable) {
        listener.onWareHouseList(baseData,throwable);
    }
}
