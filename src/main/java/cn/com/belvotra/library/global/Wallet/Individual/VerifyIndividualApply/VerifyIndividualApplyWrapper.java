/*
 * Entry point that callers use for the verify-apply request. It is the View of its own presenter
 * and passes each result unchanged to the listener given at construction. Before every request it
 * calls the listener's pre hook, so the listener always sees the hook before the matching result.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApply;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyIndividualApplyWrapper extends BaseWrapper implements VerifyIndividualApplyContract.View {

    private final VerifyIndividualApplyPresenter presenter;
    private VerifyIndividualApplyListener listener;

    public VerifyIndividualApplyWrapper(VerifyIndividualApplyListener listener) {
        this.listener = listener;
        presenter = new VerifyIndividualApplyPresenter();
        // Attaching in the constructor means a wrapper is ready to receive results as soon as it
        // exists.
        presenter.attach(this);
    }

    public void verifyIndividualApply(Map<String, String> params) {
        // The pre hook runs before the presenter is asked to send anything.
        listener.verifyIndividualApplyPre();
        presenter.verifyIndividualApply(params);
    }

    @Override
    public void onVerifyIndividualApply(BaseData<VerifyIndividualApplyBean> baseData, RetrofitThrowable ret) {
        listener.onVerifyIndividualApply(baseData, ret);
    }

    @Override
    public BaseListener getBaseListener() {
        // Gives BaseWrapper access to the same listener as a BaseListener.
        return listener;
    }

    public interface VerifyIndividualApplyListener extends BaseListener {
        void verifyIndividualApplyPre();

        void onVerifyIndividualApply(BaseData<VerifyIndividualApplyBean> baseData, RetrofitThrowable ret);
    }
}
