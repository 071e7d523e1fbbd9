/*
 * Presenter that builds its own model and turns every callback outcome into one view call,
 * onAuthenticAll, for both success and failure.
 */
package cn.com.belvotra.library.global.authentic.AuthenticALL;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AuthenticAllPresenter extends AuthenticAllContract.Presenter{
    public AuthenticAllPresenter() {
        mModel = new AuthenticAllModel();
    }

    @Override
    void getAuthenticAll(Map<String, String> body) {
        // The view is read through mView.get() when each result is delivered. error() passes null
        // data with the error, while next() forwards the body together with whatever error value
        // it receives.
        mModel.getAuthenticAll(body,new RetrofitCallBack<BaseData<AuthenticAllBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onAuthenticAll(null,error);
            }

            @Override
            public void next(BaseData<AuthenticAllBean> authenticStatusBean, RetrofitThrowable error) {
                mView.get().onAuthenticAll(authenticStatusBean,error);
            }

            // Completion is ignored; only next() and error() reach the view.
            @Override
            public void onComplete() {}
        });

    }
}
