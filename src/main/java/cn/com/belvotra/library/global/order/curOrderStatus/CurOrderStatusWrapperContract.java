/*
 * Declares the three roles of the current-order-status flow: the wrapper as View receiving the
 * outcome, the presenter starting the request, and the model issuing the call with a callback.
 */
package cn.com.belvotra.library.global.order.curOrderStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description：获取当前订单的状态
 */
public interface CurOrderStatusWrapperContract {

    interface View extends BaseView {
        void onCurOrderStatus(BaseData<CurOrderStatusBean> result, RetrofitThrowable throwable);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Package-private, so only classes in this package, such as the wrapper, can start the
         * request.
         */
        abstract void getCurOrderStatus(Map<String, RequestBody> param);
    }

    interface Model extends BaseModel {
        void getCurOrderStatus(Map<String, RequestBody> param, RetrofitCallBack<BaseData<CurOrderStatusBean>> callBack);
    }
}
