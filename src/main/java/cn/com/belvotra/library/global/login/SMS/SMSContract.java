/*
 * Defines the Model, View and Presenter roles for requesting an SMS verification code; the
 * Presenter drives the Model and reports the outcome to the View.
 */
package cn.com.belvotra.library.global.login.SMS;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface SMSContract {
    interface Model extends BaseModel{
        void getSMSCode(Map<String, String> params, RetrofitCallBack<BaseData> callBack);

    }

    interface View extends BaseView {
        void onSMSCode(BaseData baseData, RetrofitThrowable throwable);

    }

    /**
     * getSMSCode has package access, so only classes in this package, such as SMSWrapper, can
     * start the request.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 获取手机验证码
         */
        abstract void getSMSCode(Map<String, String> params);

    }
}
