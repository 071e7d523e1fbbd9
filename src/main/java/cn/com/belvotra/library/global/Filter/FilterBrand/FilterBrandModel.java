/*
 * Fetches the brand filter list and reshapes it before delivery. The raw observable from
 * ApiService.getFilterBrand goes through RxUtils.flatMap with a lambda that wraps the received
 * list into a fresh FilterBrandBean. The resulting observable is then loaded with the caller's
 * callback.
 */
package cn.com.belvotra.library.global.Filter.FilterBrand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

public class FilterBrandModel implements FilterBrandContract.Model {
    @Override
    public void getFilterBrand(RetrofitCallBack<BaseData<FilterBrandBean>> back) {
        Observable<BaseData<FilterBrandBean>> observable = RxUtils.flatMap(
                RetrofitManager.getInstance().getApiService(ApiService.class).getFilterBrand(),
                (data, list) -> {
                    // A new bean replaces whatever data held, so carBrandList ends up holding
                    // exactly the list passed to the lambda.
                    data.data = new FilterBrandBean();
                    data.data.carBrandList=list;
        });
        RetrofitManager.getInstance().load(observable, back);
    }
}
