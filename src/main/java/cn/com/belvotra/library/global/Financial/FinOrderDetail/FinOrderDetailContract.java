/*
 * Declares the roles of the finance order detail request: the Model sends a parameter map, the
 * Presenter starts the request, and the View gets BaseData<FinOrderDetailBean> together with any
 * RetrofitThrowable.
 */
package cn.com.belvotra.library.global.Financial.FinOrderDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public interface FinOrderDetailContract {


    interface Model extends BaseModel {

        void finOrderDetail(Map<String, String> params, RetrofitCallBack<BaseData<FinOrderDetailBean>> callBack);

    }

    interface View extends BaseView {
        void onFinOrderDetail(BaseData<FinOrderDetailBean> data, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, FinOrderDetailContract.Model> {

        /**
         * Package-private, so only classes in this package, such as FinOrderDetailWrapper, can
         * start the request.
         */
        abstract void finOrderDetail(Map<String, String> params);

    }

}
