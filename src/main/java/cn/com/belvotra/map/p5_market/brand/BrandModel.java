/*
 * Wires brand requests to the HTTP layer: each method builds an Observable from the MapApiService
 * proxy and hands it, with the caller's callback, to RetrofitManager.load.
 */
package cn.com.belvotra.map.p5_market.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BrandModel implements BrandContract.Model {

    @Override
    public void getBrands(RetrofitCallBack<BaseData<List<BrandBean.Brand>>> retrofitCallBack) {
        // A raw Observable is used, so its element type is not checked against the callback's type
        // at compile time.
        Observable observable = RetrofitManager.getInstance()
                .getApiService(MapApiService.class)
                .getBrands();
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }

    @Override
    public void onSaveMainBrand(Map<String, Object> params, RetrofitCallBack<BaseData> retrofitCallBack) {
        // params goes to saveMainBrand as given; no keys are added or checked here.
        Observable observable = RetrofitManager.getInstance()
                .getApiService(MapApiService.class)
                .saveMainBrand(params);
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
