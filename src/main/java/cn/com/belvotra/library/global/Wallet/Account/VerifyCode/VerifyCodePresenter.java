/*
 * Runs the verify-code request. It owns a VerifyCodeModel, calls it with an anonymous callback,
 * and reports both next and error to the attached view's onVerifyCode.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyCodePresenter extends VerifyCodeContract.Presenter {
    public VerifyCodePresenter(){
        // The model is set once, so callers only need to attach a view.
        mModel=new VerifyCodeModel() ;
    }
    void verifyCode(Map<String, String> map){
        mModel.verifyCode(map, new RetrofitCallBack<BaseData<VerifyCodeBean>>(this) {
            @Override
            public void next(BaseData<VerifyCodeBean> data, RetrofitThrowable throwable) {
                // mView.get() is used unchecked, so a view must be attached when this runs.
                mView.get().onVerifyCode(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // Failure reaches the view as null data plus the throwable.
                mView.get().onVerifyCode(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
