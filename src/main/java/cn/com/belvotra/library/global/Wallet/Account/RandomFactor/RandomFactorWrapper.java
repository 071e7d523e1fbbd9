/*
 * Gives a listener a simple entry point to the random factor request. The wrapper builds its own
 * presenter, attaches itself as the view, and relays onRandomFactor to the listener. Each call to
 * randomFactor notifies the listener through randomFactorPre before the request is started.
 */
package cn.com.belvotra.library.global.Wallet.Account.RandomFactor;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.base.mvp.BaseListener;
import cn.com.belvotra.library.base.mvp.BaseWrapper;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RandomFactorWrapper extends BaseWrapper implements RandomFactorContract.View {

  private RandomFactorListener listener;
  private final RandomFactorPresenter presenter;

  public RandomFactorWrapper(RandomFactorListener listener) {
    this.listener = listener;
    presenter = new RandomFactorPresenter();
    // Attaching here lets the presenter's results reach onRandomFactor.
    presenter.attach(this);
  }

  public void randomFactor(Map<String, String> map) {
    // Called first, before the map is passed on and the request begins.
    listener.randomFactorPre();
    presenter.randomFactor(map);
  }

  @Override
  public void onRandomFactor(BaseData<RandomFactorBean> data, RetrofitThrowable throwable) {
    listener.onRandomFactor(data, throwable);
  }

  @Override
  public BaseListener getBaseListener() {
    // Returns the listener so the base wrapper can reach it as a BaseListener.
    return listener;
  }

  public interface RandomFactorListener extends BaseListener {
    void randomFactorPre();
    void onRandomFactor(BaseData<RandomFactorBean> data, RetrofitThrowable throwable);
  }
}
