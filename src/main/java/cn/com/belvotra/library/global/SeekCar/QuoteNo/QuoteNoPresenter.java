/*
 * Presenter for the quote-no request. It owns a model created in the constructor and forwards each
 * response or error to the attached view's onQuoteNo.
 */
package cn.com.belvotra.library.global.SeekCar.QuoteNo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class QuoteNoPresenter extends QuoteNoContract.Presenter {

    public QuoteNoPresenter() {
        mModel = new QuoteNoModel();
    }

    @Override
    void quoteNo(Map<String, String> map) {

        mModel.quoteNo(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view receives null data alongside the throwable.
                mView.get().onQuoteNo(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // Success passes data and throwable on unchanged, and completion is left empty.
                mView.get().onQuoteNo(baseData, throwable);
            }
        });
    }
}
