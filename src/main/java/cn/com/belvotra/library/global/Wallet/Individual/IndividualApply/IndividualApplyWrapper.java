/*
 * Lets a caller start the account-opening request and get the outcome on its listener without
 * touching the presenter. The wrapper is itself the presenter's view, so each outcome reaches
 * onIndividualApply and goes straight to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

@SuppressWarnings("ALL")
public class IndividualApplyWrapper extends BaseWrapper implements IndividualApplyContract.View {

    private IndividualApplyListener listener;

    private final IndividualApplyPresenter presenter;

    public IndividualApplyWrapper(IndividualApplyListener listener) {
        // The listener must not be null, because individualApply calls it before anything else.
        this.listener = listener;
        this.presenter = new IndividualApplyPresenter();
        // Registers this wrapper as the view that the presenter's callbacks report to.
        presenter.attach(this);
    }

    public void individualApply(Map<String, String> baseParams) {
        // The listener is told before the request is sent, so individualApplyPre runs ahead of
        // onIndividualApply for each call.
        listener.individualApplyPre();
        presenter.individualApply(baseParams);
    }

    @Override
    public void onIndividualApply(BaseData<IndividualApplyBean> data, RetrofitThrowable throwable) {
        listener.onIndividualApply(data, throwable);
    }

    public interface IndividualApplyListener extends BaseListener {
        void individualApplyPre();
        void onIndividualApply(BaseData<IndividualApplyBean> data, RetrofitThrowable throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
