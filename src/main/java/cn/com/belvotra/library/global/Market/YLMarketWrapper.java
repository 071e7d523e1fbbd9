/*
 * Adapts the MVP chain to a simple listener. The constructor creates a presenter and attaches this
 * wrapper to it as the view. getYLMarket first tells the listener the request is starting, then
 * asks the presenter. The result comes back through onYLMarket and is handed straight to the
 * listener.
 */
package cn.com.belvotra.library.global.Market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class YLMarketWrapper extends BaseWrapper implements  YLMarketContract.View {

    private YLMarketListener listener;
    private final YLMarketPresenter presenter;

    public YLMarketWrapper(YLMarketListener listener) {
        super();
        this.listener = listener;
        presenter = new YLMarketPresenter();
        // This must run before getYLMarket, because the presenter reports its results to the view
        // attached here.
        presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void getYLMarket(Map<String,String> map) {
        // Called before the request is sent, so the listener hears "starting" before it can
        // receive any result.
        listener.getYLMarketPre();
        presenter.getYLMarket(map);
    }

    @Override
    public void onYLMarket(BaseData<YLMarketData> data, RetrofitThrowable throwable) {
        listener.onYLMarket(data,throwable);
    }

    public interface YLMarketListener extends BaseListener{
        void getYLMarketPre();
        void onYLMarket(BaseData<YLMarketData> data, RetrofitThrowable throwable);
    }

}
