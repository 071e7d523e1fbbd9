/*
 * Gives a caller account login behind a listener. getAccountLogin notifies onAccountLoginPre and
 * then asks AccountLoginPresenter to log in with the map. The presenter's result comes back
 * through onAccountLogin, which hands it to the listener unchanged.
 */
package cn.com.belvotra.library.global.login.Account;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public class AccountLoginWrapper extends BaseWrapper implements AccountLoginContract.View {
    private AccountLoginWrapper.AccountLoginListener listener;
    private AccountLoginPresenter presenter;

    public AccountLoginWrapper(AccountLoginWrapper.AccountLoginListener listener) {
        this.listener = listener;
        presenter = new AccountLoginPresenter();
        // Registers this wrapper as the view before any request, so results have a receiver.
        presenter.attach(this);
    }

    public void getAccountLogin(Map<String, String> map) {
        listener.onAccountLoginPre();
        presenter.accountLogin(map);
    }

    @Override
    public void onAccountLogin(BaseData<AppInfo> appInfo, RetrofitThrowable throwable) {
        listener.onAccountLogin(appInfo, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // The listener doubles as the BaseListener that BaseWrapper asks for.
        return listener;
    }

    public interface AccountLoginListener extends BaseListener {
        void onAccountLoginPre();

        void onAccountLogin(BaseData<AppInfo> appInfo, RetrofitThrowable throwable);
    }
}
