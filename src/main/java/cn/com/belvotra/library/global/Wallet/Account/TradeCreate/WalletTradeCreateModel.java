/*
 * Creates a trade by building the walletTradeCreate request from the ApiService held by the
 * RetrofitManager singleton. It then hands that Observable, with the caller's callback, to the
 * manager's load.
 */
package cn.com.belvotra.library.global.Wallet.Account.TradeCreate;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class WalletTradeCreateModel  implements WalletTradeCreateContract.Model{
    @Override
    public void WalletTradeCreate(Map<String, String> params, RetrofitCallBack<BaseData<WalletTradeCreateBean>> callBack) {
        Observable<BaseData<WalletTradeCreateBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).walletTradeCreate(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
