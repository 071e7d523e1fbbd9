/*
 * Exposes the password-change flow through RetrievePasswordListener: the constructor creates and
 * attaches a presenter, retrievePassword notifies the listener and starts the request, and the
 * View callback is relayed to the listener.
 */
package cn.com.belvotra.library.global.login.retrieve;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RetrievePasswordWrapper extends BaseWrapper implements RetrievePasswordContract.View {
    /**
     * These values match the model's switch cases: 1 requests the mobile-based change and 2 the
     * old-password change; any other value also goes to the old-password change.
     */
    public final static int UP_BY_MOBILE = 1;
    public final static int UP_BY_OLD = 2;

    private RetrievePasswordListener listener;
    private RetrievePasswordPresenter presenter;

    public RetrievePasswordWrapper(RetrievePasswordListener listener) {
        this.listener = listener;
        this.presenter = new RetrievePasswordPresenter();
        this.presenter.attach(this);
    }

    public void retrievePassword(int type,Map<String, String> params) {
        // onRetrievePasswordPre fires before the request is sent.
        listener.onRetrievePasswordPre();
        presenter.retrievePassword(type,params);
    }

    @Override
    public void onRetrievePassword(BaseData baseData, RetrofitThrowable throwable) {
        listener.onRetrievePassword(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface RetrievePasswordListener extends BaseListener {


        void onRetrievePasswordPre();

        void onRetrievePassword(BaseData baseData, RetrofitThrowable throwable);

    }
}
