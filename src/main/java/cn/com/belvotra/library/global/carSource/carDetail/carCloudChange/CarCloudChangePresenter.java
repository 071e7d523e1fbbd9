/*
 * Creates a CarCloudChangeModel and forwards each cloud-change reply or failure to the attached
 * view, using raw BaseData because the reply has no typed payload.
 */
package cn.com.belvotra.library.global.carSource.carDetail.carCloudChange;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CarCloudChangePresenter extends CarCloudChangeContract.Presenter {

    public CarCloudChangePresenter() {
        // The wrapper attaches its view after this, and both handlers below rely on it.
        mModel = new CarCloudChangeModel();
    }

    @Override
    void carCloudChange(Map<String, String> map) {
        mModel.carCloudChange(map, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Failures reach the view as null data with the throwable, so callers must check
                // data first.
                mView.get().onCarCloudChange(null, throwable);
            }

            @Override
            public void next(BaseData data, RetrofitThrowable throwable) {
                mView.get().onCarCloudChange(data, throwable);
            }

            // Completion triggers nothing, since next or error has already informed the view.
            @Override
            public void onComplete() {

            }
        });
    }
}
