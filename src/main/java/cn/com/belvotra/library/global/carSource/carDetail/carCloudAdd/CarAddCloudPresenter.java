/*
 * Owns a CarAddCloudModel and turns its callback events into onCarAddCloud calls on the attached
 * view.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarAddCloudPresenter extends CarAddCloudContract.Presenter {

    public CarAddCloudPresenter() {
        // The view is attached afterwards by the wrapper, and the handlers below depend on it.
        mModel = new CarAddCloudModel();
    }

    @Override
    void carAddCloud(Map<String, String> map) {
        mModel.carAddCloud(map, new RetrofitCallBack<BaseData<CarAddCloudBean>>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the view gets null data with the throwable, so it must not read data
                // unchecked.
                mView.get().onCarAddCloud(null, throwable);
            }

            @Override
            public void next(BaseData<CarAddCloudBean> data, RetrofitThrowable throwable) {
                mView.get().onCarAddCloud(data, throwable);
            }

            // No view call on completion; next or error has already delivered the outcome.
            @Override
            public void onComplete() {

            }
        });
    }
}
