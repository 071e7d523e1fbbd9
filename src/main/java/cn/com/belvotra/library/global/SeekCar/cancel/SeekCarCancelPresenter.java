/*
 * Creates its own model, runs the cancel request through it and passes each outcome to the
 * attached view's onSeekCarCancel.
 */
package cn.com.belvotra.library.global.SeekCar.cancel;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SeekCarCancelPresenter extends SeekCarCancelContract.Presenter {

    public SeekCarCancelPresenter() {
        // The model is fixed at construction, so seekCarCancel can use mModel directly.
        mModel = new SeekCarCancelModel();
    }

    @Override
    void seekCarCancel(Map<String, String> params) {
        mModel.seekCarCancel(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onSeekCarCancel(baseData, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data plus the throwable, so views must check
                // baseData for null before reading it.
                mView.get().onSeekCarCancel(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
