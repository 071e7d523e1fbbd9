/*
 * Adapter that connects a listener to the create-ware-order presenter. The constructor stores the
 * listener, builds the presenter and attaches itself as the view. createWareOrder fires the
 * listener's pre hook and then starts the request, and onCreateWareOrder hands the outcome to the
 * listener unchanged.
 */
package cn.com.belvotra.library.global.WareCloud.CreateWareOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CreateWareOrderWrapper extends BaseWrapper implements CreateWareOrderContract.View {
    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface CreateWareOrderListener extends BaseListener {
        void createWareOrderPre();

        void onCreateWareOrder(BaseData<CreateWareOrderBean> data, RetrofitThrowable throwable);
    }

    private final CreateWareOrderPresenter presenter;
    private CreateWareOrderListener listener;

    public CreateWareOrderWrapper(CreateWareOrderListener listener) {
        this.listener = listener;
        presenter = new CreateWareOrderPresenter();
        presenter.attach(this);
    }

    public void createWareOrder(Map<String, String> map) {
        // The pre hook is called synchronously before the request starts, so the listener always
        // gets it before any outcome for this call.
        listener.createWareOrderPre();
        presenter.createWareOrder(map);
    }

    @Override
    public void onCreateWareOrder(BaseData<CreateWareOrderBean> data, RetrofitThrowable throwable) {
        listener.onCreateWareOrder(data, throwable);
    }
}
