/*
 * Exposes the verify-code request to a listener. Construction creates a presenter and attaches the
 * wrapper as its view. verifyCode signals the listener's pre hook, then asks the presenter to send
 * the map. The presenter's answer arrives in onVerifyCode and is forwarded unchanged to the
 * listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.VerifyCode;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class VerifyCodeWrapper extends BaseWrapper implements VerifyCodeContract.View {
    private VerifyCodeListener listener;
    private final VerifyCodePresenter presenter;

    @Override
    public BaseListener getBaseListener() {
        return listener;
    }

    public VerifyCodeWrapper(VerifyCodeListener listener) {
        this.listener=listener;
        this.presenter=new VerifyCodePresenter();
        // Attaching in the constructor guarantees a view before verifyCode can run.
        this.presenter.attach(this);
    }

    public void verifyCode(Map<String, String> map){
        // Called before the request so the listener can react before any result.
        listener.verifyCodePre();
        presenter.verifyCode(map);
    }

    @Override
    public void onVerifyCode(BaseData<VerifyCodeBean> response, RetrofitThrowable throwable) {
        listener.onVerifyCode(response,throwable);
    }

    public interface VerifyCodeListener extends BaseListener {
        void verifyCodePre();
        void onVerifyCode(BaseData<VerifyCodeBean> response, RetrofitThrowable throwable);
    }
}
