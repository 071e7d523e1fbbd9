/*
 * Gives callers a listener-based way to load a seek-car detail: the wrapper acts as the
 * presenter's view and relays each typed result to a SeekCarDetailListener.
 */
package cn.com.belvotra.library.global.SeekCar.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarDetailWrapper extends BaseWrapper implements SeekCarDetailContract.View {

    private SeekCarDetailListener listener;
    private final SeekCarDetailPresenter presenter;

    public SeekCarDetailWrapper(SeekCarDetailListener listener) {
        this.listener = listener;
        presenter = new SeekCarDetailPresenter();
        // Attaching in the constructor gives the presenter its view before any getSeekCarDetail
        // call can reach it.
        presenter.attach(this);
    }

    public void getSeekCarDetail(Map<String,String> params) {
        // The pre callback fires before the request is sent, so a listener can show a loading
        // state; it still fires if the request later fails.
        listener.getSeekCarDetailPre();
        presenter.getSeekCarDetail(params);
    }

    @Override
    public void onSeekCarDetail(BaseData<SeekCarDetailBean> baseData, RetrofitThrowable throwable) {
        // Passes data and throwable through unchanged, so the listener sees null data on failure.
        listener.onSeekCarDetail(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Gives BaseWrapper the same listener, typed as the general BaseListener.
        return listener;
    }

    public interface SeekCarDetailListener extends BaseListener {

        void getSeekCarDetailPre();

        void onSeekCarDetail(BaseData<SeekCarDetailBean> baseData, RetrofitThrowable throwable);

    }
}
