/*
 * Presenter for the seek-car quote. The constructor creates its own model, and each request passes
 * a callback that forwards both success and error to the attached view's onSeekCarQuote.
 */
package cn.com.belvotra.library.global.SeekCar.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class SeekCarQuotePresenter extends SeekCarQuoteContract.Presenter {
    public SeekCarQuotePresenter() {
        // The model is set here, so mModel is ready before any call to seekCarQuote.
        mModel = new SeekCarQuoteModel();
    }

    @Override
    void seekCarQuote(Map<String, RequestBody> map) {
        mModel.seekCarQuote(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view with null data, so the view must null-check data before
                // using it.
                mView.get().onSeekCarQuote(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // A response passes both the data and any throwable to the view unchanged.
                mView.get().onSeekCarQuote(baseData, throwable);
            }
        });
    }
}
