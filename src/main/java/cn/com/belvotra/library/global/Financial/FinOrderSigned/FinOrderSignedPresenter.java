/*
 * Builds its own FinOrderSignedModel and turns the model's callback into a single view call,
 * onFinOrderSigned, for both failure and success.
 */
package cn.com.belvotra.library.global.Financial.FinOrderSigned;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class FinOrderSignedPresenter extends FinOrderSignedContract.Presenter {

    public FinOrderSignedPresenter() {
        this.mModel = new FinOrderSignedModel();
    }

    @Override
    void finOrderSigned(Map<String, RequestBody> map) {
        mModel.finOrderSigned(map, new RetrofitCallBack<BaseData>(this) {

            @Override
            public void error(RetrofitThrowable throwable) {
                mView.get().onFinOrderSigned(null, throwable);
            }

            @Override
            public void next(BaseData s, RetrofitThrowable throwable) {
                mView.get().onFinOrderSigned(s, throwable);
            }

            // Completion triggers nothing, because the view hears only from error or next.
            @Override
            public void onComplete() {

            }
        });
    }

}
