/*
 * Presenter that builds its model and maps both callback outcomes onto the view's
 * onAuthenticStatus. error() sends null data with the error, while next() sends the response with
 * the error value it receives.
 */
package cn.com.belvotra.library.global.authentic.Status;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class AuthenticStatusPresenter extends AuthenticStatusContract.Presenter {
    public AuthenticStatusPresenter() {
        mModel = new AuthenticStatusModel();
    }

    @Override
    void getAuthenticStatus(Map<String,String> body) {
        mModel.getAuthenticStatus(body,new RetrofitCallBack<BaseData<AuthenticStatusBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onAuthenticStatus(null,error);
            }

            @Override
            public void next(BaseData<AuthenticStatusBean> authenticStatusBean, RetrofitThrowable error) {
                mView.get().onAuthenticStatus(authenticStatusBean,error);
            }

            // Completion is ignored; only next() and error() reach the view.
            @Override
            public void onComplete() {}
        });

    }
}
