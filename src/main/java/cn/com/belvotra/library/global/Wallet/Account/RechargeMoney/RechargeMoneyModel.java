/*
 * Builds the recharge request from the caller's parameter map through the shared API service and
 * passes it, with the callback, to the manager, which runs it and delivers the outcome.
 */
package cn.com.belvotra.library.global.Wallet.Account.RechargeMoney;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class RechargeMoneyModel implements RechargeMoneyContract.Model {

      @Override
      public void rechargeMoney(Map<String,String> map, RetrofitCallBack<BaseData<RechargeMoneyBean>> back) {
        Observable<BaseData<RechargeMoneyBean>> observable =
                RetrofitManager.getInstance().getApiService(ApiService.class).walletRechargeMoney(map);
        // load runs the observable and routes its results to back.
        RetrofitManager.getInstance().load(observable, back);
      }
}
