/*
 * Entry point for the open-account request. It is its presenter's View and forwards every result
 * to the listener given at construction. It calls the listener's pre hook before each request, so
 * the hook always comes before the result.
 */
package cn.com.belvotra.library.global.Wallet.OpenAccount;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class OpenAccountWrapper extends BaseWrapper implements OpenAccountContract.View {

    private final OpenAccountPresenter presenter;
    private OpenAccountListener listener;

    public OpenAccountWrapper(OpenAccountListener listener) {
        this.listener = listener;
        presenter = new OpenAccountPresenter();
        // Attaching in the constructor makes the wrapper ready for requests right away.
        presenter.attach(this);
    }

    public void openAccount(Map<String, String> params) {
        // The pre hook runs before the request is passed to the presenter.
        listener.openAccountPre();
        presenter.openAccount(params);
    }

    @Override
    public BaseListener getBaseListener() {
        // Lets BaseWrapper use the same listener as a BaseListener.
        return listener;
    }

    @Override
    public void onOpenAccount(BaseData baseData, RetrofitThrowable ret) {
        listener.onOpenAccount(baseData, ret);
    }

    public interface OpenAccountListener extends BaseListener {
        void openAccountPre();

        void onOpenAccount(BaseData baseData, RetrofitThrowable ret);
    }
}
