/*
 * Lets a caller quote a car by implementing only QuoteCarListener: the wrapper acts as the
 * presenter's view, calls quoteCarPre before sending, and forwards the presenter's onQuoteCar
 * result to the listener unchanged.
 */
package com.android.publish.edit.NetWrapper.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class QuoteCarWrapper extends BaseWrapper implements QuoteCarContract.View {

    private QuoteCarListener listener;
    private final QuoteCarPresenter presenter;

    public QuoteCarWrapper(QuoteCarListener listener) {
        this.listener = listener;
        presenter = new QuoteCarPresenter();
        // Attaching this wrapper as the view is what lets the presenter's callback reach
        // onQuoteCar below.
        presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        // BaseWrapper receives the same listener through this method as its BaseListener.
        return listener;
    }

    public void quoteCar(Map<String, String> param) {
        // The pre-hook runs before the presenter sends the request, so the listener hears it ahead
        // of onQuoteCar.
        listener.quoteCarPre();
        presenter.quoteCar(param);
    }

    @Override
    public void onQuoteCar(BaseData result, RetrofitThrowable error) {
        listener.onQuoteCar(result, error);
    }

    public interface QuoteCarListener extends BaseListener {
        void quoteCarPre();
        void onQuoteCar(BaseData result, RetrofitThrowable error);
    }
}
