/*
 * Drives the ACCP code check. It creates its own model, issues the request with an anonymous
 * callback, and forwards both success and failure to the attached view's onVerifyACCPCode.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyACCPCodePresenter extends VerifyACCPCodeContract.Presenter {
    public VerifyACCPCodePresenter(){
        // The model is fixed at construction, so only a view has to be attached before use.
        mModel=new VerifyACCPCodeModel() ;
    }
    void verifyACCPCode(Map<String, String> map){
        mModel.verifyACCPCode(map, new RetrofitCallBack<BaseData<VerifyACCPCodeBean>>(this) {
            @Override
            public void next(BaseData<VerifyACCPCodeBean> data, RetrofitThrowable throwable) {
                // mView.get() is dereferenced without a check, so a view must still be attached
                // when the response arrives.
                mView.get().onVerifyACCPCode(data, throwable);
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // On failure the view gets null data and must read the throwable instead.
                mView.get().onVerifyACCPCode(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
