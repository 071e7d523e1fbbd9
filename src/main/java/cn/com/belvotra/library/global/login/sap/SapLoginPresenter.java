/*
 * Connects the login view to SapLoginModel: the constructor supplies the model, and getLogin
 * forwards the parameters and turns both callback outcomes into a single onLogin call on the view.
 */
package cn.com.belvotra.library.global.login.sap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public class SapLoginPresenter extends SapLoginContract.Presenter {

    public SapLoginPresenter() {
        mModel = new SapLoginModel();
    }

    @Override
    void getLogin(Map<String, String> params) {
        // The presenter itself is passed to the callback's constructor.
        mModel.getLogin(params, new RetrofitCallBack<BaseData<AppInfo>>(this) {
            @Override
            public void next(BaseData<AppInfo> data, RetrofitThrowable throwable) {
                // Passes data and throwable through unchanged, so the view may get both at once.
                mView.get().onLogin(data, throwable);
            }

            // Completion is not reported; the view hears only through next and error.
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data, so onLogin must check throwable before
                // reading data.
                mView.get().onLogin(null,throwable);
            }
        });
    }
}
