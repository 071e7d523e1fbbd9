/*
 * Presenter that builds its model in the constructor and forwards every callback outcome to the
 * attached view's onAuthenticityStatus. On error the data argument is null.
 */
package cn.com.belvotra.library.global.authentic.RealName;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthenticWrapperPresenter extends AuthenticWrapperContract.Presenter {
    public AuthenticWrapperPresenter() {
        mModel = new AuthenticWrapperModel();
    }

    @Override
    void getAuthenticityStatus(Map<String, RequestBody> body) {

        // The callback is given this presenter. Both branches read the view through mView.get()
        // when the result arrives, rather than capturing it when the request starts.
        mModel.getAuthenticityStatus(body, new RetrofitCallBack<BaseData<AuthenticityWrapperStatusBean>>(this) {
            @Override
            public void error(RetrofitThrowable error) {
                mView.get().onAuthenticityStatus(null, error);
            }

            @Override
            public void next(BaseData<AuthenticityWrapperStatusBean> baseData, RetrofitThrowable error) {
                mView.get().onAuthenticityStatus(baseData, error);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
