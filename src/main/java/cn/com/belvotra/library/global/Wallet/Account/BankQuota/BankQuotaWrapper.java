/*
 * Gives a listener a simple entry point to the bank quota request. The wrapper creates its own
 * presenter, attaches itself as the view, and relays the view callback straight to the listener.
 * Callers invoke bankQuota, which first notifies the listener through bankQuotaPre and then starts
 * the request.
 */
package cn.com.belvotra.library.global.Wallet.Account.BankQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

public class BankQuotaWrapper extends BaseWrapper implements BankQuotaContract.View {

  private BankQuotaListener listener;
  private final BankQuotaPresenter presenter;

  public BankQuotaWrapper(BankQuotaListener listener) {
    this.listener = listener;
    presenter = new BankQuotaPresenter();
    // Attaching here lets the presenter's results reach onBankQuota.
    presenter.attach(this);
  }

  public void bankQuota() {
    // Runs before the request is started, so the listener hears of it before any result can
    // arrive.
    listener.bankQuotaPre();
    presenter.bankQuota();
  }
  @Override
  public void onBankQuota(BaseData<BankQuotaBean> data, RetrofitThrowable throwable) {
    listener.onBankQuota(data, throwable);
  }

  @Override
  public BaseListener getBaseListener() {
    return listener;
  }

  public interface BankQuotaListener extends BaseListener {
    void bankQuotaPre();
    void onBankQuota(BaseData<BankQuotaBean> data, RetrofitThrowable throwable);
  }
}
