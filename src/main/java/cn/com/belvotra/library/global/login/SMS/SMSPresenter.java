/*
 * Forwards an SMS-code request to its SMSModel and relays each callback result to the attached
 * View's onSMSCode.
 */
package cn.com.belvotra.library.global.login.SMS;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SMSPresenter extends SMSContract.Presenter {
    public SMSPresenter() {
        // Each presenter owns its own SMSModel instance, set before any request can be made.
        mModel = new SMSModel();
    }

    @Override
    void getSMSCode(Map<String, String> params) {
        mModel.getSMSCode(params, new RetrofitCallBack<BaseData>(this) {
            @Override
            public void error(RetrofitThrowable throwable) {
                // On error the View gets null data together with the throwable, so it must check
                // the throwable before reading the data.
                mView.get().onSMSCode(null, throwable);
            }

            @Override
            public void next(BaseData baseData, RetrofitThrowable throwable) {
                mView.get().onSMSCode(baseData, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
