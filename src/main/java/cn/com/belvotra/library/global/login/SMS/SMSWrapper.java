/*
 * Gives callers a listener-based entry point for requesting an SMS code: it owns a presenter,
 * attaches itself as the View, and turns the View callback into SMSListener calls.
 */
package cn.com.belvotra.library.global.login.SMS;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class SMSWrapper extends BaseWrapper implements SMSContract.View {

    private SMSListener listener;
    private SMSPresenter presenter;

    public SMSWrapper(SMSListener listener) {
        this.listener = listener;
        this.presenter = new SMSPresenter();
        // Attaching in the constructor makes this wrapper the presenter's View before getSMS can
        // send a request.
        this.presenter.attach(this);
    }

    public void getSMS(Map<String, String> params) {
        // onSMSPre fires before the request starts, so the listener hears it ahead of onSMS.
        listener.onSMSPre();
        presenter.getSMSCode(params);
    }

    @Override
    public void onSMSCode(BaseData baseData, RetrofitThrowable throwable) {
        listener.onSMS(baseData, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface SMSListener extends BaseListener {


        void onSMSPre();

        void onSMS(BaseData baseData, RetrofitThrowable throwable);

    }
}
