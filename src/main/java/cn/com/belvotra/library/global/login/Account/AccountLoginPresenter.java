/*
 * Starts the account login through AccountLoginModel and relays each outcome to the attached
 * view's onAccountLogin.
 */
package cn.com.belvotra.library.global.login.Account;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public class AccountLoginPresenter extends AccountLoginContract.Presenter {
    public AccountLoginPresenter() {
        mModel = new AccountLoginModel();
    }

    @Override
    void accountLogin(Map<String, String> map) {
        mModel.accountLogin(map,new RetrofitCallBack<BaseData<AppInfo>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                    // On error the view receives null AppInfo data with the throwable, so appInfo
                    // must be checked before it is read.
                    mView.get().onAccountLogin(null, throwable);
            }

            @Override
            public void next(BaseData<AppInfo> appInfo, RetrofitThrowable throwable) {
                // Normal responses pass the data and throwable through unchanged.
                mView.get().onAccountLogin(appInfo, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
