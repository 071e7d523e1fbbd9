/*
 * Wraps the finance credit main query for a listener. It owns a presenter attached to itself. A
 * query first calls the listener's pre-hook and then starts the request. The result flows back
 * from presenter to wrapper to listener without change.
 */
package cn.com.belvotra.library.global.Financial.FinCreditMain;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class FinCreditMainWrapper extends BaseWrapper implements FinCreditMainContract.View {

    private final FinCreditMainPresenter presenter;
    private FinCreditMainListener listener;

    /**
     * Registering as the view here lets results come back to this wrapper.
     */
    public FinCreditMainWrapper(FinCreditMainListener listener) {
        this.listener = listener;

        presenter = new FinCreditMainPresenter();
        presenter.attach(this);
    }

    public void finCreditMain(Map<String, RequestBody> map) {

        // Runs before the request, so the pre-hook always comes before the result callback.
        listener.finCreditMainPre();
        presenter.finCreditMain(map);

    }


    @Override
    public void onFinCreditMain(BaseData<FinCreditMainBean> data, RetrofitThrowable throwable) {
        // Data is null on the error path.
        listener.onFinCreditMain(data, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }


    public interface FinCreditMainListener extends BaseListener {

        void finCreditMainPre();

        void onFinCreditMain(BaseData<FinCreditMainBean> data, RetrofitThrowable throwable);


    }
}
