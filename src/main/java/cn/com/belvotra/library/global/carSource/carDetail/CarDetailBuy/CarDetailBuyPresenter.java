/*
 * Creates its own model and relays every buy response or failure from the model's callback to the
 * attached view.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetailBuy;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDetailBuyPresenter extends CarDetailBuyContract.Presenter {

    public CarDetailBuyPresenter() {
        // The wrapper attaches the view right after this constructor, and both handlers below read
        // that view through mView.
        mModel = new CarDetailBuyModel();
    }

    @Override
    void carDetailBuy(Map<String, String> map) {
        mModel.carDetailBuy(map, new RetrofitCallBack<BaseData<CarDetailBuyBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // A failure reaches the view as null data plus the throwable, matching the
                // contract's null check.
                mView.get().onCarDetailBuy(null, throwable);
            }

            @Override
            public void next(BaseData<CarDetailBuyBean> data, RetrofitThrowable throwable) {
                mView.get().onCarDetailBuy(data, throwable);
            }

            // Nothing extra is sent on completion, because the result already went out through
            // next or error.
            @Override
            public void onComplete() {

            }
        });
    }
}
