/*
 * Defines the view, model and presenter roles for submitting the visa E application, with the
 * result and any error handed to the view together.
 */
package cn.com.belvotra.library.global.authentic.Visa.apply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface Visa_EApplyContract {

    interface View extends BaseView {
        void onVisa_EApply(BaseData data, RetrofitThrowable throwable);
    }

    interface Model extends BaseModel {
        void visa_EApply(Map<String, String> map,int mode, RetrofitCallBack<BaseData> mRetrofitCallBack);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * Package-private, so only classes in this package, such as the wrapper, can start the
         * request.
         */
        abstract void visa_EApply(Map<String, String> map,int mode);
    }
}
