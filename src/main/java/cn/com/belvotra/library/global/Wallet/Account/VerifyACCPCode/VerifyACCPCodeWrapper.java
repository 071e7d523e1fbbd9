/*
 * Gives callers a listener-based entry point to the ACCP code check. The constructor builds a
 * presenter and attaches this wrapper as its view. verifyACCPCode first tells the listener a
 * request is starting, then delegates to the presenter. The result comes back through
 * onVerifyACCPCode and goes straight to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyACCPCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyACCPCodeWrapper extends BaseWrapper implements VerifyACCPCodeContract.View {
    private VerifyACCPCodeListener listener;
    private final VerifyACCPCodePresenter presenter;

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public VerifyACCPCodeWrapper(VerifyACCPCodeListener listener) {
        this.listener=listener;
        this.presenter=new VerifyACCPCodePresenter();
        // Attaching here means the presenter has a view before verifyACCPCode can be called.
        presenter.attach(this);
    }

    @Override
    public void onVerifyACCPCode(BaseData<VerifyACCPCodeBean> response, RetrofitThrowable throwable) {
        listener.onVerifyACCPCode(response,throwable);
    }

    public void verifyACCPCode(Map<String, String> map){
        // The pre hook runs before the request, so the listener can show progress ahead of any
        // result.
        listener.verifyACCPCodePre();
        presenter.verifyACCPCode(map);
    }

    public interface VerifyACCPCodeListener extends BaseListener {
        void verifyACCPCodePre();
        void onVerifyACCPCode(BaseData<VerifyACCPCodeBean> response, RetrofitThrowable throwable);
    }
}
