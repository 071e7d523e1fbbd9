/*
 * Fetches brands by building the getBrands Observable from PublishApiService through the
 * RetrofitManager singleton and passing it, with the caller's callback, to the manager's load.
 */
package com.android.publish.brand;

import java.util.List;
import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.bean.BrandBean;
import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

public class BrandModel implements BrandContract.Model {

    @Override
    public void getBrands(RetrofitCallBack<BaseData<List<BrandBean.Brand>>> retrofitCallBack) {
        Observable<BaseData<List<BrandBean.Brand>>> observable= RetrofitManager.getInstance()
                .getApiService(PublishApiService.class).getBrands();
        // The method returns nothing, so results reach the presenter only through
        // retrofitCallBack.
        RetrofitManager.getInstance().load(observable,retrofitCallBack);
    }

}
