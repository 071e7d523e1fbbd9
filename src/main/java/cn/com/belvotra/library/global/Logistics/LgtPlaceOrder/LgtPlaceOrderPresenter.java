/*
 * Relays the place-order model result to the attached view, mapping success and failure onto the
 * single onLgtOrder method.
 */
package cn.com.belvotra.library.global.Logistics.LgtPlaceOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.http.param.SubmitTransportOrder;

/**
 * @className: LgtPlaceOrderPresenter
 * @desc: 下单接口-presenter
 */

public class LgtPlaceOrderPresenter extends LgtPlaceOrderContract.Presenter {

    /*model 初始化*/
    public LgtPlaceOrderPresenter() {
        mModel = new LgtPlaceOrderModel();
    }

    @Override
    void lgtOrder(SubmitTransportOrder param) {
        mModel.lgtOrder(param, new RetrofitCallBack<BaseData<LgtPlaceOrderBean>>(this) {
            @Override
            public void next(BaseData<LgtPlaceOrderBean> data, RetrofitThrowable throwable) {
                mView.get().onLgtOrder(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Failure reaches the view as onLgtOrder with null data, so the view must check
                // for null before reading the order id.
                mView.get().onLgtOrder(null, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
