/*
 * Creates a CarDetailModel on construction and forwards each request's outcome to the attached
 * view's onCarDetail.
 */
package cn.com.belvotra.library.global.carSource.carDetail.CarDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDetailPresenter extends CarDetailContract.Presenter {

    public CarDetailPresenter() {
        super();
        mModel = new CarDetailModel();
    }

    @Override
    void getCarDetail(Map<String, String> map) {
        mModel.getCarDetail(map, new RetrofitCallBack<BaseData<CarDetail>>(this) {
            @Override
            public void next(BaseData<CarDetail> data, RetrofitThrowable throwable) {
                // Success passes data and throwable through as received.
                mView.get().onCarDetail(data,throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Failure gives the view null data with the throwable, so the bean must be
                // null-checked.
                mView.get().onCarDetail(null,throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
