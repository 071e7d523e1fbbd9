/*
 * Presenter for the car-type request. It creates a CarTypeModel, passes the series id through, and
 * forwards every callback outcome to the attached view's onCarTypes. The view must be attached
 * before getCarTypes runs, since each callback dereferences mView.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.List;

public class CarTypePresenter extends CarTypeContract.Presenter {

    public CarTypePresenter() {
        mModel = new CarTypeModel();
    }

    @Override
    void getCarTypes(String seriesId) {
        mModel.getCarTypes(seriesId, new RetrofitCallBack<BaseData<List<TypeBean>>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view receives null data plus the throwable, so it must treat null
                // data as failure.
                mView.get().onCarTypes(null, throwable);
            }

            @Override
            public void next(BaseData<List<TypeBean>> data, RetrofitThrowable throwable) {
                mView.get().onCarTypes(data, throwable);
            }

            // Completion carries no payload, so it is ignored.
            @Override
            public void onComplete() {
            }
        });
    }
}
