/*
 * Caller-facing wrapper for the signing status request. It creates and attaches its presenter,
 * calls getAuthenticStatusPre on its listener before starting each request, and passes the result
 * unchanged to onAuthenticStatus. Any map the caller passes is emptied by the model and refilled
 * with the user id.
 */
package cn.com.belvotra.library.global.authentic.Status;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AuthenticStatusWrapper extends BaseWrapper implements AuthenticStatusContract.View {
    private final AuthenticStatusPresenter presenter;
    private AuthenticStatusListener listener;

    public AuthenticStatusWrapper(AuthenticStatusListener listener) {
        this.listener = listener;
        presenter = new AuthenticStatusPresenter();
        presenter.attach(this);
    }

    public void getAuthenticStatus(Map<String,String> body) {
        // The listener is required, since it is called here and in onAuthenticStatus without a
        // null check, unlike in the real-name wrapper.
        listener.getAuthenticStatusPre();
        presenter.getAuthenticStatus(body);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface AuthenticStatusListener extends BaseListener {
        void getAuthenticStatusPre();

        void onAuthenticStatus(BaseData<AuthenticStatusBean> authentic, RetrofitThrowable error);
    }

    @Override
    public void onAuthenticStatus(BaseData<AuthenticStatusBean> authentic, RetrofitThrowable error) {
        listener.onAuthenticStatus(authentic,error);
    }
}
