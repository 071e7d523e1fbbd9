/*
 * Entry point for callers. The wrapper builds and attaches its presenter and serves as its view.
 * It relays each step to a listener: first a pre-request notice, then the result or error coming
 * back from the presenter.
 */
package cn.com.belvotra.library.global.SeekCar.Quote;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class SeekCarQuoteWrapper extends BaseWrapper implements SeekCarQuoteContract.View {
    private final SeekCarQuotePresenter presenter;
    private SeekCarQuoteListener listener;

    public SeekCarQuoteWrapper(SeekCarQuoteListener listener) {
        this.listener = listener;
        presenter = new SeekCarQuotePresenter();
        // Attaching in the constructor gives the presenter its view before seekCarQuote can be
        // called.
        presenter.attach(this);
    }

    public void seekCarQuote(Map<String, RequestBody> map) {
        // Called before the request is sent, so the listener sees the pre step ahead of any
        // result.
        listener.seekCarQuotePre();
        presenter.seekCarQuote(map);
    }

    @Override
    public void onSeekCarQuote(BaseData data, RetrofitThrowable throwable) {
        // Pure pass-through; error results arrive here with null data.
        listener.onSeekCarQuote(data, throwable);

    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }


    /**
     * Callers implement this to receive both the pre-request notice and the final result.
     */
    public interface SeekCarQuoteListener extends BaseListener {
        void seekCarQuotePre();

        void onSeekCarQuote(BaseData baseData, RetrofitThrowable throwable);
    }
}
