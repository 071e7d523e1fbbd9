/*
 * Gives callers a listener-based front for the balance-pay request. The wrapper acts as the View
 * for the presenter it creates and passes each result unchanged to the FinBalancePayListener given
 * at construction.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePay;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinBalancePayWrapper extends BaseWrapper implements FinBalancePayContract.View {

    private FinBalancePayListener listener;
    private final FinBalancePayPresenter presenter;

    public FinBalancePayWrapper(FinBalancePayListener listener) {
        this.listener = listener;
        this.presenter = new FinBalancePayPresenter();
        // The presenter is attached in the constructor, so it has its view before finBalancePay
        // can be called.
        this.presenter.attach(this);
    }

    /**
     * finBalancePayPre runs before the presenter starts the request, so it always comes before
     * onFinBalancePay for that call.
     */
    public void finBalancePay(Map<String, String> map) {
        listener.finBalancePayPre();
        presenter.finBalancePay(map);
    }


    @Override
    public void onFinBalancePay(BaseData<FinBalancePayBean> baseData, RetrofitThrowable throwable) {
        listener.onFinBalancePay(baseData, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface FinBalancePayListener extends BaseListener {

        void finBalancePayPre();

        void onFinBalancePay(BaseData<FinBalancePayBean> baseData, RetrofitThrowable throwable);

    }

}
