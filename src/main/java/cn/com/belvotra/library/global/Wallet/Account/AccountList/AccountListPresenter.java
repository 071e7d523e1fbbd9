/*
 * Forwards an account list request to its own Model and relays the callback outcome to the
 * attached View through mView.
 */
package cn.com.belvotra.library.global.Wallet.Account.AccountList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AccountListPresenter extends AccountListContract.Presenter {

    public AccountListPresenter() {
        // Each presenter creates its own model here, before attach or any request can run.
        mModel = new AccountListModel();
    }

    @Override
    void accountList(Map<String, String> params) {
        mModel.accountList(params, new RetrofitCallBack<BaseData<AccountListBean>>(this) {
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // The View gets null data on this path, so it must null-check result before
                // reading it.
                mView.get().onAccountList(null, throwable);
            }

            @Override
            public void next(BaseData<AccountListBean> stringBaseData, RetrofitThrowable throwable) {
                // The response and throwable pass on exactly as received. onComplete is empty, so
                // the View hears of a request only through error or next.
                mView.get().onAccountList(stringBaseData, throwable);
            }
        });
    }

}
