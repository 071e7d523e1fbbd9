/*
 * Gives callers a listener-based entry point to the first-payment request. The wrapper acts as the
 * presenter's view. It tells its listener before the request starts, then passes the result on
 * unchanged. The constructor creates the presenter and attaches it to the wrapper, so finFirstPay
 * can be called right after construction.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinFirstPay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinFirstPayWrapper extends BaseWrapper implements FinFirstPayContract.View {
    private final FinFirstPayPresenter presenter;
    /**
     * This field is only assigned in the constructor. A null listener would throw on the first
     * finFirstPay call.
     */
    private FinFirstPayListener listener;

    public FinFirstPayWrapper(FinFirstPayListener listener) {
        this.listener = listener;
        presenter = new FinFirstPayPresenter();
        presenter.attach(this);
    }

    public void finFirstPay(Map<String, String> map) {
        // The pre-callback fires before the request is handed to the presenter, so the listener
        // always hears about the start before any result.
        listener.finFirstPayPre();
        presenter.finFirstPay(map);
    }

    @Override
    public void onFinFirstPay(BaseData<FinFirstPayBean> baseData, RetrofitThrowable error) {
        listener.onFinFirstPay(baseData, error);

    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the same listener, so BaseWrapper can reach it as a BaseListener.
        return listener;
    }

    public interface FinFirstPayListener extends BaseListener {
        void finFirstPayPre();
        void onFinFirstPay(BaseData<FinFirstPayBean> baseData,
                           RetrofitThrowable error);
    }
}
