/*
 * Forwards a password-change request, with its type, to a RetrievePasswordModel and relays each
 * callback result to the attached View's onRetrievePassword.
 */
package cn.com.belvotra.library.global.login.retrieve;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RetrievePasswordPresenter extends RetrievePasswordContract.Presenter {
    public RetrievePasswordPresenter() {
        mModel = new RetrievePasswordModel();
    }

    @Override
    void retrievePassword(int type, Map<String, String> params) {
        // type is passed through unchecked; the model decides how each value is handled.
        mModel.retrievePassword(type, params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // Errors reach the View as null data alongside the throwable.
                mView.get().onRetrievePassword(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onRetrievePassword(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
