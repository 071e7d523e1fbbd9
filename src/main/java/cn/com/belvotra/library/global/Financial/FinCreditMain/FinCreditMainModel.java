/*
 * Sends the finance credit main request built from the caller's map through the shared ApiService,
 * and leaves execution and delivery to RetrofitManager.
 */
package cn.com.belvotra.library.global.Financial.FinCreditMain;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class FinCreditMainModel implements FinCreditMainContract.Model {


    @Override
    public void finCreditMain(Map<String, RequestBody> map, RetrofitCallBack<BaseData<FinCreditMainBean>> data) {
        // Each map entry is handed to ApiService.finCreditMain unchanged.
        Observable<BaseData<FinCreditMainBean>> observable =
                RetrofitManager.getInstance().
                        getApiService(ApiService.class).
                        finCreditMain(map);

        // Returns at once; the outcome reaches data later through RetrofitManager.load.
        RetrofitManager.getInstance()
                .load(observable, data);
    }
}
