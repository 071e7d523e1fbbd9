/*
 * Lets a UI listener load the province list without handling MVP classes. The wrapper acts as the
 * view and owns a presenter that it attaches to itself when constructed. Each load signals the
 * listener first, then sends the request, and relays the result or error.
 */
package cn.com.belvotra.library.global.login.Provider2B.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class Provider2BProvinceWrapper extends BaseWrapper implements Provider2BProvinceContract.View {

    private Provider2BProvinceListener listener;
    private Provider2BProvincePresenter presenter;

    public Provider2BProvinceWrapper(Provider2BProvinceListener listener) {
        this.listener = listener;
        presenter = new Provider2BProvincePresenter();
        // Attaching here ensures the presenter has a view before get2BProvince can trigger any
        // callback.
        presenter.attach(this);
    }

    public void get2BProvince(){
        // The listener hears of the load before it starts, so it can show progress ahead of the
        // result.
        listener.get2BProvincePre();
        presenter.get2BProvince();
    }

    @Override
    public void on2BProvince(BaseData<Provider2BProvinceBean> data, RetrofitThrowable e) {
        listener.on2BProvince(data,e);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener that receives the province result, as the base wrapper
        // requires.
        return listener;
    }

    public interface Provider2BProvinceListener extends BaseListener {
        void get2BProvincePre();
        void on2BProvince(BaseData<Provider2BProvinceBean> data, RetrofitThrowable e);
    }
}
