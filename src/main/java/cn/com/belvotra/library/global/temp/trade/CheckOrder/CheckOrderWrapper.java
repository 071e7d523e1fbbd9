/*
 * Offers a listener-based way to run the check-order request. The constructor builds a presenter
 * and attaches this wrapper as its view. checkOrder notifies the listener and then starts the
 * request, and onCheckOrder hands the result back to the listener.
 */
package cn.com.belvotra.library.global.temp.trade.CheckOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckOrderWrapper extends BaseWrapper implements CheckOrderContract.View {

    private final CheckOrderPresenter presenter;
    /**
     * Must be non-null; it is called without checks both before the request and when the result
     * arrives.
     */
    private  CheckOrderListener listener;

    public CheckOrderWrapper(CheckOrderListener listener) {
        this.listener = listener;

        presenter = new CheckOrderPresenter();
        presenter.attach(this);
    }

    public void checkOrder(Map<String, RequestBody> checkOrder) {

        listener.checkOrderPre();
        presenter.checkOrder(checkOrder);

    }


    public interface CheckOrderListener extends BaseListener {

        void checkOrderPre();
         void onCheckOrder(BaseData baseData, RetrofitThrowable throwable);

    }

    @Override
    public void onCheckOrder(BaseData baseData, RetrofitThrowable throwable) {
        listener.onCheckOrder(baseData, throwable);

    }
    @Override
    public  BaseListener getBaseListener(){
        return listener;
    }

}
