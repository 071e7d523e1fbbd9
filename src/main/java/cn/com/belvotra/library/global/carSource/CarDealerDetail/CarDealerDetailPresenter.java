/*
 * Creates its model on construction and routes each model callback to the attached view's
 * onCarDealerDetail, passing data and throwable through unchanged on success.
 */
package cn.com.belvotra.library.global.carSource.CarDealerDetail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarDealerDetailPresenter extends CarDealerDetailContract.Presenter {

    public CarDealerDetailPresenter() {
        super();
        mModel = new CarDealerDetailModel();
    }

    @Override
    void getCarDealerDetail(Map<String, String> map) {
        mModel.getCarDealerDetail(map, new RetrofitCallBack<BaseData<CarDealerDetailBean>>(this) {
            @Override
            public void next(BaseData<CarDealerDetailBean> data, RetrofitThrowable throwable) {
                mView.get().onCarDealerDetail(data,throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the view as null data plus the throwable, so callers must
                // null-check the bean.
                mView.get().onCarDealerDetail(null,throwable);
            }

            // Completion triggers no view call.
            @Override
            public void onComplete() {

            }
        });
    }
}
