/*
 * Defines the splash screen's three MVP roles. The presenter's verifyToken asks the model to check
 * a token. The model reports through a RetrofitCallBack. The outcome is then delivered to the
 * view's single onVerifyToken method.
 */
package cn.com.belvotra.library.splash;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

/**
 * 闪屏
 *
 */
public interface LibSplashContract {
    /**
     * Receives both outcomes through one method: on success data holds the reply, and on error the
     * presenter passes data as null with the throwable.
     */
    interface View extends BaseView {
        /**
         * 验证token
         *
         * @param data
         * @param throwable
         */
        void onVerifyToken(BaseData<AppInfo> data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        /**
         * 验证token
         *
         * @param token
         * @param callBack
         */
        void verifyToken(String token, RetrofitCallBack<BaseData<AppInfo>> callBack);
    }

    /**
     * Abstract so that BasePresenter is bound to this contract's View and Model types, leaving
     * verifyToken to the implementation.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void verifyToken(String token);
    }
}
