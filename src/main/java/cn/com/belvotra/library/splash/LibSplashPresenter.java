/*
 * Connects the splash view to LibSplashModel. verifyToken passes the token to the model with a
 * callback, and that callback forwards each result or error to the view's onVerifyToken.
 */
package cn.com.belvotra.library.splash;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;
import cn.com.belvotra.library.user.AppInfo;

/**
 * 闪屏
 *
 */
public class LibSplashPresenter extends LibSplashContract.Presenter {
    public LibSplashPresenter() {
        mModel = new LibSplashModel();
    }

    @Override
    public void verifyToken(String token) {
        // Recreates the model if it was cleared after construction, so verifyToken never
        // dereferences a null model.
        if (mModel == null) {
            mModel = new LibSplashModel();
        }
        mModel.verifyToken(token, new RetrofitCallBack<BaseData<AppInfo>>(this, false) {
            @Override
            public void next(BaseData<AppInfo> data, RetrofitThrowable throwable) {
                // mView.get() is dereferenced without a check, so this assumes the view is still
                // attached when the reply arrives.
                mView.get().onVerifyToken(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors are reported with null data, which LibSplashActivity routes to onError.
                mView.get().onVerifyToken(null, throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
