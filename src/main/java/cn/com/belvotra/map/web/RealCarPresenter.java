/*
 * Links the car screen to RealCarModel. It builds its own model and turns each request outcome
 * into one onAddBuyCar call on the attached view.
 */
package cn.com.belvotra.map.web;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class RealCarPresenter extends RealCarContract.Presenter {

    public RealCarPresenter() {
        mModel = new RealCarModel();
    }

    @Override
    void addBuyCar(String token, String phone, String carId) {
        // Both error and next end in onAddBuyCar, so the view alone decides whether the request
        // succeeded.
        mModel.addBuyCar(token, phone, carId, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors arrive with null data, which onAddBuyCar treats as a failure.
                mView.get().onAddBuyCar(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onAddBuyCar(baseData, throwable);
            }

            // Completion needs no action, since next has already reported the result.
            @Override
            public void onComplete() {

            }
        });
    }
}
