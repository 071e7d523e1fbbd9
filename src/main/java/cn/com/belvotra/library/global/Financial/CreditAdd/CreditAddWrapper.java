/*
 * Lets callers run a credit-add request through a listener. creditAdd first fires creditAddPre,
 * then starts the presenter. The result comes back through this class, as the presenter's View, to
 * the listener's onCreditAdd.
 */
package cn.com.belvotra.library.global.Financial.CreditAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class CreditAddWrapper extends BaseWrapper implements CreditAddContract.View {
    public interface CreditAddListener extends BaseListener {
        void creditAddPre();

        void onCreditAdd(BaseData data, RetrofitThrowable throwable);
    }

    private CreditAddListener listener;
    private final CreditAddPresenter presenter;

    public CreditAddWrapper(CreditAddListener listener) {
        this.listener = listener;
        this.presenter = new CreditAddPresenter();
        // This must happen before creditAdd, because the presenter's callbacks reach the view
        // through mView.get().
        this.presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void creditAdd(Map<String, String> map) {
        // The hook fires before the request is sent, every time, whether or not the request later
        // succeeds.
        listener.creditAddPre();
        presenter.creditAdd(map);
    }

    @Override
    public void onCreditAdd(BaseData data, RetrofitThrowable throwable) {
        // This is a plain pass-through; on failure data is null.
        listener.onCreditAdd(data, throwable);
    }
}
