/*
 * Runs the market query through YLMarketModel, which it creates in its constructor. It forwards
 * every outcome to the attached view's onYLMarket.
 */
package cn.com.belvotra.library.global.Market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class YLMarketPresenter extends YLMarketContract.Presenter {

    public YLMarketPresenter() {
        super();
        mModel = new YLMarketModel();
    }

    @Override
    void getYLMarket(Map<String,String> map) {

        mModel.getYLMarket(map, new RetrofitCallBack<BaseData<YLMarketData>>(this) {
            @Override
            public void next(BaseData<YLMarketData> baseData, RetrofitThrowable retrofitThrowable) {
                // Passes the response and any throwable to the view unchanged.
                mView.get().onYLMarket(baseData,retrofitThrowable);
            }

            @Override
            public void error(RetrofitThrowable retrofitThrowable) {
                // On failure the view gets null data, so onYLMarket must check for null before
                // using the data.
                mView.get().onYLMarket(null,retrofitThrowable);

            }

            // Left empty, so completion produces no view callback.
            @Override
            public void onComplete() {

            }
        });
    }

    }
