/*
 * Gives callers a listener-based entry to the buy-car request. It owns a presenter and attaches
 * itself to it as the view. It tells the listener before the request starts and passes the result
 * straight back.
 */
package cn.com.belvotra.library.global.temp.trade.BuyCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class BuyCarWrapper extends BaseWrapper implements BuyCarContract.View {

    private final BuyCarPresenter presenter;
    /**
     * Must not be null, since buyCar and onBuyCar call it without a check.
     */
    private  BuyCarListener listener;

    public BuyCarWrapper(BuyCarListener listener) {
        this.listener = listener;

        presenter = new BuyCarPresenter();
        presenter.attach(this);
    }

    public void buyCar(Map<String, String> buyCar) {

        // Fires before the request starts, so the listener can show loading before any result
        // comes back.
        listener.buyCarPre();
        presenter.buyCar(buyCar);

    }


    public interface BuyCarListener extends BaseListener {

        void buyCarPre();
        void onBuyCar(BaseData<BuyCarBean> baseData, RetrofitThrowable throwable);

    }

    @Override
    public void onBuyCar(BaseData<BuyCarBean> baseData, RetrofitThrowable throwable) {
        listener.onBuyCar(baseData, throwable);

    }
    @Override
    public  BaseListener getBaseListener(){
        return listener;
    }

}
