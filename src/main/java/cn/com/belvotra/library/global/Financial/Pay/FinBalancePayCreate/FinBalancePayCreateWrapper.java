/*
 * Gives callers a listener-based front for creating a balance payment. The wrapper acts as the
 * View for the presenter it creates and forwards each result unchanged to the
 * FinBalancePayCreateListener supplied at construction.
 */
package cn.com.belvotra.library.global.Financial.Pay.FinBalancePayCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class FinBalancePayCreateWrapper extends BaseWrapper implements FinBalancePayCreateContract.View {

    private FinBalancePayCreateListener listener;
    private final FinBalancePayCreatePresenter presenter;

    public FinBalancePayCreateWrapper(FinBalancePayCreateListener listener) {
        this.listener = listener;
        this.presenter = new FinBalancePayCreatePresenter();
        // The presenter is attached here, so it has its view before finBalancePayCreate can send
        // anything.
        this.presenter.attach(this);
    }

    /**
     * finBalancePayCreatePre runs first and the request starts only afterwards, so the listener
     * gets it before onFinBalancePayCreate for that call.
     */
    public void finBalancePayCreate(Map<String, String> map) {
        listener.finBalancePayCreatePre();
        presenter.finBalancePayCreate(map);
    }


    @Override
    public void onFinBalancePayCreate(BaseData<FinBalancePayCreateBean> baseData, RetrofitThrowable throwable) {
        listener.onFinBalancePayCreate(baseData, throwable);
    }


    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface FinBalancePayCreateListener extends BaseListener {

        void finBalancePayCreatePre();

        void onFinBalancePayCreate(BaseData<FinBalancePayCreateBean> baseData, RetrofitThrowable throwable);

    }

}
