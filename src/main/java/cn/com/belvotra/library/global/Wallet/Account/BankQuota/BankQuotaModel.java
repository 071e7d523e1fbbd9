/*
 * Builds the bank quota request observable from the shared API service and hands it, with the
 * caller's callback, to the manager for execution.
 */
package cn.com.belvotra.library.global.Wallet.Account.BankQuota;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

public class BankQuotaModel implements BankQuotaContract.Model {

  @Override
  public void bankQuota(RetrofitCallBack<BaseData<BankQuotaBean>> back) {
    Observable<BaseData<BankQuotaBean>> observable =
        RetrofitManager.getInstance().getApiService(ApiService.class).walletBankQuota();
    // load runs the observable and routes its results to back.
    RetrofitManager.getInstance().load(observable, back);
  }
}
