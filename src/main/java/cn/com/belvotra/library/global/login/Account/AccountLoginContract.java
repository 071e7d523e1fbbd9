/*
 * Declares the three roles of the account login flow. The view receives the AppInfo result or the
 * error. The presenter, bound to that view and model, starts the login from a string map. The
 * model runs the request and reports back through a RetrofitCallBack.
 */
package cn.com.belvotra.library.global.login.Account;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public interface AccountLoginContract {
    interface View extends BaseView {
       void onAccountLogin(BaseData<AppInfo> appInfo, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<AccountLoginContract.View, AccountLoginContract.Model> {
        abstract void accountLogin(Map<String, String> map);
    }

    interface Model extends BaseModel {
        void accountLogin(Map<String, String> map, RetrofitCallBack<BaseData<AppInfo>> back);
    }
}
