/*
 * Offers the credit-status query to callers through a CreditStatusListener. Calling
 * selectCreditStatus fires selectCreditStatusPre and then starts the presenter. The result returns
 * here as the presenter's View and is forwarded to onSelectCreditStatus.
 */
package cn.com.belvotra.library.global.Financial.CreditStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CreditStatusWrapper extends BaseWrapper implements CreditStatusContract.View {
    public interface CreditStatusListener extends BaseListener {
        void selectCreditStatusPre();

        void onSelectCreditStatus(BaseData<CreditStatusBean> data, RetrofitThrowable throwable);
    }

    private CreditStatusListener listener;

    private final CreditStatusPresenter presenter;

    public CreditStatusWrapper(CreditStatusListener listener) {
        this.listener = listener;
        this.presenter = new CreditStatusPresenter();
        // Attaching at construction sets the presenter's view before the first query, so its
        // callbacks can reach this wrapper.
        this.presenter.attach(this);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public void selectCreditStatus(Map<String, RequestBody> map) {
        // The pre hook fires synchronously, before the request starts.
        listener.selectCreditStatusPre();
        presenter.selectCreditStatus(map);
    }

    @Override
    public void onSelectCreditStatus(BaseData<CreditStatusBean> data, RetrofitThrowable throwable) {
        // The result is forwarded as received, so null data means the query failed.
        listener.onSelectCreditStatus(data, throwable);
    }
}
