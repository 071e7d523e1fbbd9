/*
 * Links the car detail view to CarDetailModel. The constructor installs the model. Each request
 * method hands the model a RetrofitCallBack bound to this presenter, which forwards both
 * successful results and errors to the matching view method. onComplete does nothing, so the view
 * is told once per result, through next or error.
 */
package cn.com.belvotra.carshop.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.carSource.carDetail.CarDetail.CarDetail;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDetailPresenter extends CarDetailContract.Presenter {

    /**
     * mModel must be set here, since both request methods call it without a null check.
     */
    public CarDetailPresenter(){
        mModel = new CarDetailModel();
    }

    @Override
    void getCarDetail(Map<String, String> map) {
        mModel.getCarDetail(map, new RetrofitCallBack<BaseData<CarDetail>>(this) {
            @Override
            public void next(BaseData<CarDetail> baseData, RetrofitThrowable retrofitThrowable) {
                // Both the data and the throwable go to the view, which is left to read the
                // throwable's request state to tell success from a server-side failure.
                mView.get().onCarDetail(baseData,retrofitThrowable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Error path: data is null, so the view must not dereference it when it gets this
                // call.
                mView.get().onCarDetail(null,throwable);
            }
        });
    }

    @Override
    void addBuyCar(String token, String mobile, String carSourceId) {
        mModel.addBuyCar(token, mobile, carSourceId, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable retrofitThrowable) {
                // Same pattern as the detail callback: the view decides success or failure from
                // the throwable.
                mView.get().onAddBuyCar(baseData,retrofitThrowable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onAddBuyCar(null,throwable);
            }
        });
    }
}
