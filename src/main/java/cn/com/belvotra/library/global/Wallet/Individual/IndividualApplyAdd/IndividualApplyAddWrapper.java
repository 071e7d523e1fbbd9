/*
 * Lets a caller start the card-binding request and get the outcome on its listener without
 * touching the presenter. The wrapper is itself the presenter's view, so each outcome reaches
 * onIndividualApplyAdd and is passed straight to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Individual.IndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

@SuppressWarnings("ALL")
public class IndividualApplyAddWrapper extends BaseWrapper implements IndividualApplyAddContract.View {

    private IndividualApplyAddListener listener;

    private final IndividualApplyAddPresenter presenter;

    public IndividualApplyAddWrapper(IndividualApplyAddListener listener) {
        // The listener must not be null, because individualApplyAdd calls it before anything else.
        this.listener = listener;
        this.presenter = new IndividualApplyAddPresenter();
        // Registers this wrapper as the view that the presenter's callbacks report to.
        presenter.attach(this);
    }

    public void individualApplyAdd(Map<String, String> baseParams) {
        // The listener is told before the request is sent, so individualApplyAddPre runs ahead of
        // onIndividualApplyAdd for each call.
        listener.individualApplyAddPre();
        presenter.individualApplyAdd(baseParams);
    }

    @Override
    public void onIndividualApplyAdd(BaseData<IndividualApplyAddBean> data, RetrofitThrowable throwable) {
        listener.onIndividualApplyAdd(data, throwable);
    }

    public interface IndividualApplyAddListener extends BaseListener {
        void individualApplyAddPre();

        void onIndividualApplyAdd(BaseData<IndividualApplyAddBean> data, RetrofitThrowable throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }
}
