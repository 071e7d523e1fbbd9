/*
 * Caller-facing wrapper that owns a presenter, attaches itself as that presenter's view and relays
 * results to a listener. Each getAuthenticAll call first notifies authenticAllPre and then starts
 * the request. The outcome later reaches the listener's onAuthenticAll unchanged.
 */
package cn.com.belvotra.library.global.authentic.AuthenticALL;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AuthenticAllWrapper extends BaseWrapper implements AuthenticAllContract.View {
    private final AuthenticAllPresenter presenter;
    private AuthenticAllListener listener;

    public AuthenticAllWrapper(AuthenticAllListener listener) {
        this.listener = listener;
        presenter = new AuthenticAllPresenter();
        presenter.attach(this);
    }

    public void getAuthenticAll(Map<String, String> body) {
        // The listener is required, since it is called here and in onAuthenticAll without a null
        // check. The pre-callback runs before the request is started.
        listener.authenticAllPre();
        presenter.getAuthenticAll(body);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface AuthenticAllListener extends BaseListener {
        void authenticAllPre();

        void onAuthenticAll(BaseData<AuthenticAllBean> authenticStatusBean, RetrofitThrowable throwable);
    }

    @Override
    public void onAuthenticAll(BaseData<AuthenticAllBean> authenticStatusBean, RetrofitThrowable throwable) {
        listener.onAuthenticAll(authenticStatusBean,throwable);
    }
}
