/*
 * Owns an OrderDetailWrapperModel and adapts each request's RetrofitCallBack into a call on the
 * attached view's onOrderDetail.
 */
package cn.com.belvotra.library.global.order.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class OrderDetailWrapperPresenter extends OrderDetailWrapperContract.Presenter {
    public OrderDetailWrapperPresenter() {
        mModel = new OrderDetailWrapperModel();
    }

    @Override
    void getOrderDetail(Map<String, String> param) {
        mModel.getOrderDetail(param, new RetrofitCallBack<BaseData<TradeOrderDetailBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // A failed request reports a null result, so readers of baseData must check for
                // null.
                mView.get().onOrderDetail(null, throwable);
            }

            @Override
            public void next(BaseData<TradeOrderDetailBean> baseData, RetrofitThrowable throwable) {
                mView.get().onOrderDetail(baseData, throwable);
            }

            // Completion is ignored; only error and next reach the view.
            @Override
            public void onComplete() {

            }
        });
    }
}
