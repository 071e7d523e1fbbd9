/*
 * Sends a business bank card change request with the map as its parameters and passes the server's
 * untyped BaseData reply straight to the callback, with no reshaping.
 */
package cn.com.belvotra.library.global.Wallet.Business.BusinessChangeBankCard;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class BusinessChangeBankCardModel implements BusinessChangeBankCardContract.Model {
    @Override
    public void businessChangeBankCard(final Map<String, String> map, final RetrofitCallBack<BaseData> back) {
        Observable<BaseData> updateLinkedBank = RetrofitManager.getInstance().getApiService(ApiService.class).businessChangeBankCard(map);
        RetrofitManager.getInstance().load(updateLinkedBank, back);
    }
}
