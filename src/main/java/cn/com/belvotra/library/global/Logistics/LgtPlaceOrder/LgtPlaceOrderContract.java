/*
 * Declares the presenter, model and view roles for submitting a transport order, with the result
 * delivered as a BaseData of LgtPlaceOrderBean.
 */
package cn.com.belvotra.library.global.Logistics.LgtPlaceOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.param.SubmitTransportOrder;

/**
 * @className: LgtPlaceOrderContract
 * @desc: 下单接口
 */
public interface LgtPlaceOrderContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void lgtOrder(SubmitTransportOrder param);
    }

    interface Model extends BaseModel {
        void lgtOrder(SubmitTransportOrder params, RetrofitCallBack<BaseData<LgtPlaceOrderBean>> back);
    }

    interface View extends BaseView {
        /**
         * data is null when the request failed, as in the presenter's error path; throwable
         * carries the failure.
         */
        void onLgtOrder(BaseData<LgtPlaceOrderBean> data, RetrofitThrowable throwable);
    }


}
