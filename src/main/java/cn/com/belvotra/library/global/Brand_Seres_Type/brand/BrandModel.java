/*
 * Builds the brand list request through ApiService.getBrands and hands the Observable to
 * RetrofitManager.load, which reports the outcome to the given callback.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class BrandModel implements BrandContract.Model {

    @Override
    public void getBrand(RetrofitCallBack<BaseData<List<BrandBean.Brand>>> back) {
        Observable<BaseData<List<BrandBean.Brand>>> observable = RetrofitManager.getInstance()
                .getApiService(ApiService.class)
                .getBrands();

        RetrofitManager.getInstance().load(observable, back);

    }
}
