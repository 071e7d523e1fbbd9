/*
 * Gives callers a listener-based entry point to the SMS code request. The constructor stores the
 * listener, creates the presenter and attaches itself as the presenter's view, so reported results
 * come back into onSMSCode and are handed to the listener. The listener's SMSCodePre hook runs
 * before each request is started.
 */
package cn.com.belvotra.library.global.Wallet.Account.SMSCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SMSCodeWrapper extends BaseWrapper implements SMSCodeContract.View {
    private final SMSCodePresenter presenter;
    private SMSCodeListener listener;


    public SMSCodeWrapper(SMSCodeListener listener) {
        this.listener = listener;
        presenter = new SMSCodePresenter();
        // Attaching must happen after the presenter exists and before any SMSCode call, since the
        // presenter sends its results to the attached view.
        presenter.attach(this);
    }

    public void SMSCode(Map<String, String> params) {
        // The pre hook runs before the presenter is asked to send, so for each call it comes
        // before that call's onSMSCode.
        listener.SMSCodePre();
        presenter.SMSCode(params);
    }

    @Override
    public void onSMSCode(BaseData<SMSCodeBean> result, RetrofitThrowable throwable) {
        listener.onSMSCode(result, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Gives BaseWrapper access to the same listener that receives the results.
        return listener;
    }

    public interface SMSCodeListener extends BaseListener {
        void SMSCodePre();

        void onSMSCode(BaseData<SMSCodeBean> result, RetrofitThrowable throwable);
    }
}
