/*
 * Presenter for quoting a car that owns a QuoteCarModel and relays each callback outcome to the
 * attached view's onQuoteCar.
 */
package com.android.publish.edit.NetWrapper.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class QuoteCarPresenter extends QuoteCarContract.Presenter {

    public QuoteCarPresenter() {
        // The model is created in the constructor, so quoteCar needs no further setup.
        mModel = new QuoteCarModel();
    }

    @Override
    void quoteCar(Map<String, String> param) {
        mModel.quoteCar(param, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onQuoteCar(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets a null result with the throwable, whereas next passes the
                // data along with whatever throwable came with it.
                mView.get().onQuoteCar(null, throwable);
            }
        });
    }
}
