/*
 * Builds the city-list request and hands it to the shared Retrofit loader. The raw province list
 * from the API is wrapped into a CitysBean, so the callback receives BaseData<CitysBean>.
 */
package cn.com.belvotra.library.base.Bank.Citys;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

public class CitysModel implements CitysContract.Model {
    @Override
    public void citysList(RetrofitCallBack<BaseData<CitysBean>> callBack) {
        // The mapping step puts the returned province list into a new CitysBean and sets it as the
        // response's data.
        Observable observable = RxUtils.flatMap(RetrofitManager.getInstance().getApiService(ApiService.class).citysList(), (listBaseData, data) -> {
            CitysBean b = new CitysBean();
            b.region = data;
            listBaseData.data = b;
        });
        // load runs the observable and reports its outcome to the callback, which the presenter
        // supplies.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
