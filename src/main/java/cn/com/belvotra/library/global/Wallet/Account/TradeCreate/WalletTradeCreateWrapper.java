/*
 * Gives callers a listener-based entry point to trade creation. The constructor stores the
 * listener, creates the presenter and attaches itself as the presenter's view. walletTradeCreate
 * calls the listener's pre hook before asking the presenter to send the request, and results
 * reported to onWalletTradeCreate go straight to the listener.
 */
package cn.com.belvotra.library.global.Wallet.Account.TradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class WalletTradeCreateWrapper  extends BaseWrapper implements WalletTradeCreateContract.View {
    private final WalletTradeCreatePresenter presenter;
    private WalletTradeCreateListener listener;


    public WalletTradeCreateWrapper(WalletTradeCreateListener listener) {
        this.listener = listener;
        presenter = new WalletTradeCreatePresenter();
        // Attaching here, before any request can be made, is what lets the presenter's callbacks
        // reach this wrapper.
        presenter.attach(this);
    }

    @Override
    public void onWalletTradeCreate(BaseData<WalletTradeCreateBean> result, RetrofitThrowable throwable) {
        listener.onWalletTradeCreate(result, throwable);
    }

    public void walletTradeCreate(Map<String, String> params) {
        listener.walletTradeCreatePre();
        presenter.WalletTradeCreate(params);
    }

    @Override
    public BaseListener getBaseListener() {
        // BaseWrapper reaches the same listener that receives the trade creation results through
        // this method.
        return listener;
    }

    public interface WalletTradeCreateListener extends BaseListener {
        void walletTradeCreatePre();

        void onWalletTradeCreate(BaseData<WalletTradeCreateBean> result, RetrofitThrowable throwable);
    }
}
