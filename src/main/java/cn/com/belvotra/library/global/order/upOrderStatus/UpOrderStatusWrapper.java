/*
 * Fronts order status changes for a listener: it attaches its own presenter and runs the pre hook.
 * It then passes the request's type through the presenter and model and back to the listener with
 * the result, so one listener can tell which kind of change answered.
 */
package cn.com.belvotra.library.global.order.upOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpOrderStatusWrapper extends BaseWrapper implements UpOrderStatusWrapperContract.View {


    private final UpOrderStatusWrapperPresenter presenter;
    private UpdateStatusListener listener;

    public interface UpdateStatusListener extends BaseListener {


        void onUpdateStatusPre();

        void onUpdateStatus(BaseData result, RetrofitThrowable throwable, int type);


    }


    public UpOrderStatusWrapper(UpdateStatusListener listener) {

        this.presenter = new UpOrderStatusWrapperPresenter();
        presenter.attach(this);

        this.listener = listener;
    }

    /**
     * type also picks the endpoint in the model, so for example 9 and 3 take different calls, and
     * it comes back unchanged in onUpdateStatus.
     */
    public void updateStatus(Map<String, RequestBody> param, int type) {
        listener.onUpdateStatusPre();
        presenter.updateOrderStatus(param, type);
    }


    @Override
    public void onUpdateOrderStatus(BaseData result, RetrofitThrowable throwable, int type) {
        listener.onUpdateStatus(result, throwable, type);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
