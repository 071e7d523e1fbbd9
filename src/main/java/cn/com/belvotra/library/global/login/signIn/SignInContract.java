/*
 * Declares the sign-in roles: a presenter that takes the request parameters, a model that sends
 * them and reports through a RetrofitCallBack, and a view that receives either AppInfo data or a
 * RetrofitThrowable.
 */
package cn.com.belvotra.library.global.login.signIn;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public interface SignInContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private and abstract, so only classes in this package, such as SignInPresenter,
         * can implement or call it.
         */
        abstract void signIn(Map<String, String> params);
    }

    interface View extends BaseView {
        void onSignIn(BaseData<AppInfo> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void signIn(Map<String, String> params, RetrofitCallBack<BaseData<AppInfo>> callBack);
    }
}
