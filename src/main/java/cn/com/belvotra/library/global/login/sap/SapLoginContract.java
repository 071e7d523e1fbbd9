/*
 * Declares the SAP login roles: a presenter that takes the request parameters, a model that sends
 * them and reports through a RetrofitCallBack, and a view that receives either AppInfo data or a
 * RetrofitThrowable.
 */
package cn.com.belvotra.library.global.login.sap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public interface SapLoginContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private and abstract, so only classes in this package, such as
         * SapLoginPresenter, can implement or call it.
         */
        abstract void getLogin(Map<String, String> params);
    }

    interface View extends BaseView {
        void onLogin(BaseData<AppInfo> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void getLogin(Map<String, String> params, RetrofitCallBack<BaseData<AppInfo>> callBack);
    }
}
