/*
 * Loads the province list by building a parameterless API call from the shared Retrofit manager.
 * It then passes that observable, with the caller's callback, to the manager's load method.
 */
package cn.com.belvotra.library.global.login.Provider2B.Province;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

public class Provider2BProvinceModel implements Provider2BProvinceContract.Model {
    
    @Override
    public void get2BProvince(RetrofitCallBack<BaseData<Provider2BProvinceBean>> callBack) {
        // No request parameters are sent, so every call asks for the same full province list.
        Observable<BaseData<Provider2BProvinceBean>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).get2BProvince();
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
