/*
 * Gives callers a listener-based entry point to sign-in. The constructor creates a SignInPresenter
 * and attaches itself as its view; signIn tells the listener it is starting and then asks the
 * presenter for the request; the result comes back through onSignIn and goes on to the listener's
 * method of the same name.
 */
package cn.com.belvotra.library.global.login.signIn;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public class SignInWrapper extends BaseWrapper implements SignInContract.View  {

    private SignInListener listener;
    private final SignInPresenter presenter;

    public SignInWrapper(SignInListener listener) {
        this.listener = listener;

        presenter = new SignInPresenter();
        // Done in the constructor, so registration comes before any signIn call.
        presenter.attach(this);
    }

    public void signIn(Map<String, String> params){
        // The listener is told first, before the request is issued.
        listener.onSignInPre();
        presenter.signIn(params);
    }

    @Override
    public void onSignIn(BaseData<AppInfo> data, RetrofitThrowable throwable) {
        // Forwards as is: data is null when the request failed.
        listener.onSignIn(data,throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface SignInListener extends BaseListener {
        void onSignInPre();
        void onSignIn(BaseData<AppInfo> data, RetrofitThrowable throwable);
    }
}
