/*
 * Sends the buy-car parameter map through the shared Retrofit service and hands the resulting
 * observable to the manager, which delivers the outcome to the callback.
 */
package cn.com.belvotra.library.global.temp.trade.BuyCar;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class BuyCarModel  implements BuyCarContract.Model{

    @Override
    public void buyCar(Map<String, String> buyCar, final RetrofitCallBack<BaseData<BuyCarBean>> callBack) {

        Observable<BaseData<BuyCarBean>> buyCarObservable = RetrofitManager.getInstance().getApiService(ApiService.class).buyCar( buyCar);
        // Nothing is returned here; the result arrives later through callBack.
        RetrofitManager.getInstance().load(buyCarObservable, callBack);
    }
}
