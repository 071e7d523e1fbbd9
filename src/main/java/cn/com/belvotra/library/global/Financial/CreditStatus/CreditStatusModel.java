/*
 * Queries the credit status through ApiService and hands the typed observable straight to
 * RetrofitManager, with no reshaping.
 */
package cn.com.belvotra.library.global.Financial.CreditStatus;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class CreditStatusModel implements CreditStatusContract.Model {

    @Override
    public void selectCreditStatus(Map<String, RequestBody> map, RetrofitCallBack<BaseData<CreditStatusBean>> callBack) {
        // The RequestBody map goes to the API unchanged.
        Observable<BaseData<CreditStatusBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).selectCreditStatus(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
