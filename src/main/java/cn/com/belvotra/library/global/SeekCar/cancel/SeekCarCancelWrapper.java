/*
 * Gives callers a listener-based way to cancel a seek-car request: the wrapper acts as the
 * presenter's view and relays each result to a SeekCarCancelListener.
 */
package cn.com.belvotra.library.global.SeekCar.cancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarCancelWrapper extends BaseWrapper implements SeekCarCancelContract.View {

    private SeekCarCancelListener listener;
    private final SeekCarCancelPresenter presenter;

    public SeekCarCancelWrapper(SeekCarCancelListener listener) {
        this.listener = listener;
        presenter = new SeekCarCancelPresenter();
        // Attaching in the constructor gives the presenter its view before any seekCarCancel call
        // can reach it.
        presenter.attach(this);
    }

    public void seekCarCancel(Map<String,String> params) {
        // The pre callback fires before the request is sent, so a listener can show a busy state;
        // it still fires if the request later fails.
        listener.seekCarCancelPre();
        presenter.seekCarCancel(params);
    }

    @Override
    public void onSeekCarCancel(BaseData baseData, RetrofitThrowable throwable) {
        listener.onSeekCarCancel(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Gives BaseWrapper the same listener, typed as the general BaseListener.
        return listener;
    }

    public interface SeekCarCancelListener extends BaseListener {

        void seekCarCancelPre();

        void onSeekCarCancel(BaseData baseData, RetrofitThrowable throwable);

    }
}
