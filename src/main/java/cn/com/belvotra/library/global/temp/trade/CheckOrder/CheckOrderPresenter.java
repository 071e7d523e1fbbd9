/*
 * Builds a CheckOrderModel in its constructor, starts the check-order request on it, and passes
 * results and errors to the attached view through onCheckOrder.
 */
package cn.com.belvotra.library.global.temp.trade.CheckOrder;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CheckOrderPresenter extends CheckOrderContract.Presenter{

    public CheckOrderPresenter() {
        mModel = new CheckOrderModel();
    }

    @Override
     void checkOrder(Map<String, RequestBody> checkOrder) {

        ((CheckOrderContract.Model)mModel).checkOrder(checkOrder,new RetrofitCallBack<BaseData>(this) {
            // On error the view gets null data along with the throwable.
            @Override
            public void error(RetrofitThrowable t) {
                ( (CheckOrderContract.View) mView.get()).onCheckOrder(null, t);
            }

            // BaseData is raw here, so the view gets no typed payload to read.
            @Override
            public void next(BaseData data, RetrofitThrowable t) {
                ( (CheckOrderContract.View) mView.get()).onCheckOrder(data, t);

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
