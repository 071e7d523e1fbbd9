/*
 * Sends a set-password request through its SetPWModel and forwards each callback result to the
 * attached View's onSetPw.
 */
package cn.com.belvotra.library.global.login.SetPW;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SetPWPresenter extends SetPWContract.Presenter {
    public SetPWPresenter() {
        mModel = new SetPWModel();
    }

    @Override
    void setPw(Map<String, String> params) {
        mModel.setPw(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // An error reaches the View as null data plus the throwable.
                mView.get().onSetPw(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                // A result passes on both the data and the throwable exactly as the callback
                // supplies them.
                mView.get().onSetPw(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
