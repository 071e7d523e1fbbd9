/*
 * Gives a listener a simple entry point to the recharge request. The wrapper creates its own
 * presenter, attaches itself as the view, and relays onRechargeMoney to the listener. Each
 * rechargeMoney call notifies the listener through rechargeMoneyPre before the request starts.
 */
package cn.com.belvotra.library.global.Wallet.Account.RechargeMoney;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RechargeMoneyWrapper extends BaseWrapper implements RechargeMoneyContract.View {

    private RechargeMoneyListener listener;
    private final RechargeMoneyPresenter presenter;

    public RechargeMoneyWrapper(RechargeMoneyListener listener) {
        this.listener = listener;
        presenter = new RechargeMoneyPresenter();
        // Attaching here lets the presenter's results reach onRechargeMoney.
        presenter.attach(this);
    }

    public void rechargeMoney(Map<String,String> map) {
        // Called before the request, so the listener hears of it before any result.
        listener.rechargeMoneyPre();
        presenter.rechargeMoney(map);
    }

    @Override
    public void onRechargeMoney(BaseData<RechargeMoneyBean> data, RetrofitThrowable throwable) {
        listener.onRechargeMoney(data, throwable);
    }

    @Override
    public BaseListener getBaseListener() {
        // Returns the listener so the base wrapper can reach it as a BaseListener.
        return listener;
    }

    public interface RechargeMoneyListener extends BaseListener {
        void rechargeMoneyPre();
        void onRechargeMoney(BaseData<RechargeMoneyBean> data, RetrofitThrowable throwable);
    }
}
