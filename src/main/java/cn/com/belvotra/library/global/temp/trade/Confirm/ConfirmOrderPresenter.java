/*
 * Builds its own model and forwards each confirm-order map to it, turning the callback's outcome
 * into one view call. A result passes the data and any request error through, and a failure passes
 * null data with the error.
 */
package cn.com.belvotra.library.global.temp.trade.Confirm;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {
    public ConfirmOrderPresenter() {
        mModel = new ConfirmOrderModel();
    }

    @Override
    void confirmOrder(Map<String, String> map) {
        mModel.confirmOrder(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData confirmOrder, RetrofitThrowable requestError) {
                mView.get().onConfirmOrder(confirmOrder, requestError);
            }

            @Override
            public void error(RetrofitThrowable error) {
                // Views must therefore handle null data whenever the error is set.
                mView.get().onConfirmOrder(null, error);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
