/*
 * Caller-facing side of the quote-no request. The wrapper creates and attaches its presenter and
 * acts as its view. It relays a pre-request notice, then the result or error, to a listener.
 */
package cn.com.belvotra.library.global.SeekCar.QuoteNo;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class QuoteNoWrapper extends BaseWrapper implements QuoteNoContract.View {

    private final QuoteNoPresenter presenter;
    private QuoteNoListener listener;

    public QuoteNoWrapper(QuoteNoListener listener) {
        this.listener = listener;
        presenter = new QuoteNoPresenter();
        // Attached here so the presenter has its view before quoteNo can run.
        presenter.attach(this);
    }

    public void quoteNo(Map<String, String> map) {
        // The pre-notice goes out before the request, so the listener sees it ahead of the result.
        listener.quoteNoPre();
        presenter.quoteNo(map);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    @Override
    public void onQuoteNo(BaseData baseData, RetrofitThrowable throwable) {
        // Pass-through; on error the data argument is null.
        listener.onQuoteNo(baseData, throwable);
    }

    public interface QuoteNoListener extends BaseListener {
        void onQuoteNo(BaseData baseData, RetrofitThrowable throwable);

        void quoteNoPre();
    }
}
