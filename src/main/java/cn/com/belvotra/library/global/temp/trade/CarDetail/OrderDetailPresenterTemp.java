/*
 * Creates its own model in the constructor, starts the order-detail request on it, and relays
 * callback results and errors to the attached view as onOrderDetail.
 */
package cn.com.belvotra.library.global.temp.trade.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class OrderDetailPresenterTemp extends OrderDetailContractTemp.Presenter {

    public OrderDetailPresenterTemp() {
        mModel = new OrderDetailModelTemp();
    }

    @Override
     void getOrderDetail(Map<String, String> checkOrder) {

        ((OrderDetailContractTemp.Model)mModel).getOrderDetail(checkOrder,new RetrofitCallBack<BaseData<OrderDetailBeanTemp>>(this) {
            // Errors pass null data, so the view must read the throwable first.
            @Override
            public void error(RetrofitThrowable t) {
                ( (OrderDetailContractTemp.View) mView.get()).onOrderDetail(null, t);
            }

            // The throwable given to next is forwarded as it is, so the view receives both values
            // together and must inspect each.
            @Override
            public void next(BaseData<OrderDetailBeanTemp> data, RetrofitThrowable t) {
                ( (OrderDetailContractTemp.View) mView.get()).onOrderDetail(data, t);

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
