/*
 * Creates its own detail model, runs the request through it and passes every outcome to the
 * attached view's onSeekCarDetail.
 */
package cn.com.belvotra.library.global.SeekCar.detail;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarDetailPresenter extends SeekCarDetailContract.Presenter {

    public SeekCarDetailPresenter() {
        // The model is fixed at construction, so getSeekCarDetail can use mModel directly.
        mModel = new SeekCarDetailModel();
    }

    @Override
    void getSeekCarDetail(Map<String, String> params) {
        mModel.getSeekCarDetail(params, new RetrofitCallBack<BaseData<SeekCarDetailBean>>(this) {
            @Override
            public void next(BaseData<SeekCarDetailBean> data, RetrofitThrowable throwable) {
                // next also carries a throwable, so views should check it as well as data.
                mView.get().onSeekCarDetail(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data plus the throwable, so readers of the bean
                // must handle a null baseData.
                mView.get().onSeekCarDetail(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
