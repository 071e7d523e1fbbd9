/*
 * Entry point for the verify-apply-add request. The wrapper serves as its presenter's View and
 * relays each result to the listener. The listener's pre hook is called before every request is
 * passed on, so it precedes the matching result.
 */
package cn.com.belvotra.library.global.Wallet.Individual.VerifyIndividualApplyAdd;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyIndividualApplyAddWrapper extends BaseWrapper implements VerifyIndividualApplyAddContract.View {

    private final VerifyIndividualApplyAddPresenter presenter;
    /**
     * This listener is the only target for results and also the BaseListener returned to
     * BaseWrapper.
     */
    public VerifyIndividualApplyAddListener listener;

    public VerifyIndividualApplyAddWrapper(VerifyIndividualApplyAddListener listener) {
        this.listener = listener;
        presenter = new VerifyIndividualApplyAddPresenter();
        // Attaching here lets the presenter reach this wrapper for every later request.
        presenter.attach(this);
    }

    public void verifyIndividualApplyAdd(Map<String, String> params) {
        // Runs synchronously before the presenter is called.
        listener.verifyIndividualApplyAddPre();
        presenter.verifyIndividualApplyAdd(params);
    }

    @Override
    public void onVerifyIndividualApplyAdd(BaseData baseData, RetrofitThrowable ret) {
        // Passes data and error through unchanged.
        listener.onVerifyIndividualApplyAdd(baseData, ret);
    }

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public interface VerifyIndividualApplyAddListener extends BaseListener {
        void verifyIndividualApplyAddPre();

        void onVerifyIndividualApplyAdd(BaseData baseData, RetrofitThrowable ret);
    }
}
