package cn.com.belvotra.library.global.config.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

/**
 * MVP contract of the app configuration request (provinces, colours, emission standards ...)
 * that ConfigManager loads once.
 */
public interface ConfigManagerContract {

    interface Model extends BaseModel {
        void getConfigInfo(RetrofitCallBack<BaseData<ConfigBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<ConfigManagerContract.View, ConfigManagerContract.Model> {
        /**
         * Package-private: only ConfigManager starts the request.
         */
        abstract void getConfigInfo();
    }

    interface View extends BaseView {
        /**
         * config is null when the request fails through error; throwable is never null.
         */
        void onConfigInfo(BaseData<ConfigBean> config, RetrofitThrowable throwable);
    }
}
