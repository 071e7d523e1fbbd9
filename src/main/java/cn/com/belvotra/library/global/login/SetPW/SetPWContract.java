/*
 * Defines the Model, View and Presenter roles for the set-password request; the Presenter calls
 * the Model, which reports back through a RetrofitCallBack, and the result reaches the View.
 */
package cn.com.belvotra.library.global.login.SetPW;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SetPWContract {
    interface Model extends BaseModel{
        void setPw(Map<String, String> params, RetrofitCallBack<BaseData> callBack);

    }

    interface View extends BaseView {
        void onSetPw(BaseData baseData, RetrofitThrowable throwable);

    }

    /**
     * setPw has package access, so code outside this package can't call it; SetPWWrapper in this
     * package exposes it publicly.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 设置密码
         */
        abstract void setPw(Map<String, String> params);

    }
}
