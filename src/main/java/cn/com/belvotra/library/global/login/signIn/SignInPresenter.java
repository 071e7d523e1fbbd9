/*
 * Connects the sign-in view to SignInModel: the constructor supplies the model, and signIn
 * forwards the parameters and turns both callback outcomes into a single onSignIn call on the
 * view.
 */
package cn.com.belvotra.library.global.login.signIn;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

import java.util.Map;

public class SignInPresenter extends SignInContract.Presenter {

    public SignInPresenter() {
        mModel = new SignInModel();
    }

    @Override
    void signIn(Map<String, String> params) {
        // The presenter itself is passed to the callback's constructor.
        mModel.signIn(params, new RetrofitCallBack<BaseData<AppInfo>>(this) {
            @Override
            public void next(BaseData<AppInfo> data, RetrofitThrowable throwable) {
                // Passes data and throwable through unchanged, so the view may get both at once.
                mView.get().onSignIn(data, throwable);
            }

            // Completion is not reported; the view hears only through next and error.
            @Override
            public void onComplete() {

            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data, so onSignIn must check throwable before
                // reading data.
                mView.get().onSignIn(null,throwable);
            }
        });
    }
}
