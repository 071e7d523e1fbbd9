package com.android.publish.brand;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.bean.BrandBean;
import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

/**
 * Fetches the brand list from the publish API.
 */
public class BrandModel implements BrandContract.Model {

    @Override
    public void getBrands(RetrofitCallBack<BaseData<BrandBean>> retrofitCallBack) {
        // Builds the request observable only; load runs it and reports the result to the callback.
        Observable<BaseData<BrandBean>> observable= RetrofitManager.getInstance()
                .getApiService(PublishApiService.class).getBrands();
        RetrofitManager.getInstance().load(observable,retrofitCallBack);
    }

}
