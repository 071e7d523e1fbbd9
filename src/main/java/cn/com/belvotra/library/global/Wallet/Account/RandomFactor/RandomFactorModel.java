/*
 * Builds the random factor request from the caller's parameter map through the shared API service
 * and hands it, with the callback, to the manager for execution and delivery.
 */
package cn.com.belvotra.library.global.Wallet.Account.RandomFactor;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class RandomFactorModel implements RandomFactorContract.Model {

  @Override
  public void randomFactor(Map<String, String> map, RetrofitCallBack<BaseData<RandomFactorBean>> back) {
    Observable<BaseData<RandomFactorBean>> observable =
        RetrofitManager.getInstance().getApiService(ApiService.class).randomFactor(map);
    // load runs the observable and routes its results to back.
    RetrofitManager.getInstance().load(observable, back);
  }
}
