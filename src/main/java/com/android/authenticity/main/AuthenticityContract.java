/*
 * Groups the three MVP roles of authenticity submission. The Model sends the request and reports
 * through a RetrofitCallBack, the View receives the outcome, and the Presenter, typed on both,
 * links them. authenticityCommit is package-private in the Presenter, so only classes in this
 * package can start a submission.
 */
package com.android.authenticity.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseModel;
import cn.com.belvotra.library.base.mvp.BasePresenter;
import cn.com.belvotra.library.base.mvp.BaseView;
import cn.com.belvotra.library.http.RequestDataWrapper.AuthenticityDataWrapper;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

public interface AuthenticityContract {
    interface Model extends BaseModel {
        void authenticityCommit(AuthenticityDataWrapper dataWrapper,RetrofitCallBack<BaseData> back);
    }

    interface View extends BaseView {
        void onAuthenticityCommit(BaseData data, RetrofitThrowable throwable);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void authenticityCommit(AuthenticityDataWrapper dataWrapper);
    }
}
