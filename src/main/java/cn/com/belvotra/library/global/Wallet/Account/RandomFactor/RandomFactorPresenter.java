/*
 * Sends the random factor request through RandomFactorModel and forwards each outcome to the
 * attached view. A normal delivery passes data and throwable on unchanged; an error passes null
 * data with the throwable.
 */
package cn.com.belvotra.library.global.Wallet.Account.RandomFactor;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitThrowable;

import java.util.Map;

public class RandomFactorPresenter extends RandomFactorContract.Presenter {

  public RandomFactorPresenter() {
    // The model is created here, so randomFactor can run once a view is attached.
    mModel = new RandomFactorModel();
  }

  @Override
  void randomFactor(Map<String, String> map) {
    mModel.randomFactor(
        map,
        new RetrofitCallBack<BaseData<RandomFactorBean>>(this) {
          @Override
          public void next(BaseData<RandomFactorBean> bankQuotaBeanBaseData, RetrofitThrowable throwable) {
            mView.get().onRandomFactor(bankQuotaBeanBaseData, throwable);
          }

          @Override
          public void error(RetrofitThrowable throwable) {
            mView.get().onRandomFactor(null, throwable);
          }

          @Override
          public void onComplete() {}
        });
  }
}
