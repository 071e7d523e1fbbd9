/*
 * Defines the roles in the first-payment request. The model sends a string map and reports the
 * outcome through a callback. The presenter is bound to one view type and one model type. The view
 * gets either the parsed response or an error.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinFirstPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinFirstPayContract {
    interface View extends BaseView {
        /**
         * In the presenter shown, baseData is null on the error path, so check error before
         * reading it.
         */
        void onFinFirstPay(BaseData<FinFirstPayBean> baseData,
                           RetrofitThrowable error);
    }

    interface Model extends BaseModel {
        void finFirstPay(Map<String, String> map, RetrofitCallBack<BaseData<FinFirstPayBean>> callBack);
    }

    abstract class Presenter extends BasePresenter<FinFirstPayContract.View, FinFirstPayContract.Model> {
        /**
         * This method is package-private, so only classes in this package, such as the wrapper,
         * can start the request.
         */
        abstract void finFirstPay(Map<String, String> map);
    }

}
