/*
 * Defines the Model, View and Presenter roles for changing a password, where an int type picks the
 * endpoint; the Presenter hands the type and params to the Model, and the View receives the data
 * or a RetrofitThrowable.
 */
package cn.com.belvotra.library.global.login.retrieve;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface RetrievePasswordContract {
    interface Model extends BaseModel{
        /**
         * The model maps type to an API method.
         */
        void retrievePassword(int type,Map<String, String> params, RetrofitCallBack<BaseData> callBack);

    }

    interface View extends BaseView {
        void onRetrievePassword(BaseData baseData, RetrofitThrowable throwable);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 设置密码
         */
        abstract void retrievePassword(int type,Map<String, String> params);

    }
}
