/*
 * Links the authenticity view to an AuthenticityModel, which the constructor creates.
 * authenticityCommit forwards the wrapper to the model and passes either outcome to the view's
 * onAuthenticityCommit. Completion needs no action.
 */
package com.android.authenticity.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RequestDataWrapper.AuthenticityDataWrapper;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class AuthenticityPresenter extends AuthenticityContract.Presenter {
    public AuthenticityPresenter(){
        mModel=new AuthenticityModel();
    }

    @Override
    void authenticityCommit(AuthenticityDataWrapper dataWrapper) {
        mModel.authenticityCommit(dataWrapper, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable t) {
                // Null data together with the throwable is how the view tells a failed request
                // apart from a result; next passes the data along with whatever throwable the
                // callback supplies.
                mView.get().onAuthenticityCommit(null,t);
            }

            @Override
            public void next(BaseData data, RetrofitThrowable t) {
                mView.get().onAuthenticityCommit(data,t);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
