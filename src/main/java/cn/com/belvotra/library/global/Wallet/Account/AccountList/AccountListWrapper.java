/*
 * Plays the View role for AccountListPresenter and turns presenter results into calls on a
 * listener the caller supplies. accountList first calls the listener's accountListPre hook and
 * then starts the request. The outcome comes back through onAccountList and goes straight to the
 * same listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AccountListWrapper extends BaseWrapper implements AccountListContract.View {

    private AccountListListener listener;
    private AccountListPresenter presenter;

    public AccountListWrapper(AccountListListener listener) {
        this.listener = listener;
        presenter = new AccountListPresenter();
        // Attaching this wrapper is what lets the presenter's callback reach onAccountList below.
        // It happens in the constructor, so it is done before any request can be made.
        presenter.attach(this);
    }

    public void accountList(Map<String, String> params) {
        // The pre-hook runs before the request starts, so the listener sees it ahead of any result
        // or error.
        listener.accountListPre();
        presenter.accountList(params);
    }

    @Override
    public void onAccountList(BaseData<AccountListBean> result, RetrofitThrowable throwable) {
        // No filtering or null check happens here; a null result from the error path reaches the
        // listener as is.
        listener.onAccountList(result, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener object, typed as the BaseListener it extends.
        return listener;
    }

    public interface AccountListListener extends BaseListener {
        void accountListPre();

        void onAccountList(BaseData<AccountListBean> result, RetrofitThrowable throwable);
    }
}
