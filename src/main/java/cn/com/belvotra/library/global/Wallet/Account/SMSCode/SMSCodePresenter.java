/*
 * Connects the SMS code model to the attached view. The constructor creates the model, and each
 * SMSCode call forwards the parameter map to it with a callback that relays the outcome to the
 * view's onSMSCode.
 */
package cn.com.belvotra.library.global.Wallet.Account.SMSCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SMSCodePresenter extends SMSCodeContract.Presenter {
    public SMSCodePresenter() {
        mModel = new SMSCodeModel();
    }

    @Override
    void SMSCode(Map<String, String> params) {
        mModel.SMSCode(params, new RetrofitCallBack<BaseData<SMSCodeBean>>(this) {

            @Override
            public void next(BaseData<SMSCodeBean> data, RetrofitThrowable throwable) {
                // On next the data and any throwable are passed to the view unchanged, exactly as
                // received.
                mView.get().onSMSCode(data, throwable);
            }

            // Completion forwards nothing, so the view hears about a request only through next or
            // error.
            @Override
            public void onComplete() {
            }

            @Override
            public void error(RetrofitThrowable throwable) {
                // A failure reaches the view through the same method with a null result and the
                // throwable.
                mView.get().onSMSCode(null, throwable);
            }
        });

    }
}
