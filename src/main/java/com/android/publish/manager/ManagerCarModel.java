/*
 * Builds the manager car list request and hands it to RetrofitManager to run with the caller's
 * callback, first updating the issued date when the status asks for it.
 */
package com.android.publish.manager;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.bean.ManagerCarItemBean;
import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.Map;

public class ManagerCarModel implements ManagerCarContract.Model {
    @Override
    public void getManagerCar(Map<String, String> map, RetrofitCallBack<BaseData<ManagerCarItemBean>> back) {
        // The caller's map is changed in place; any pageSize it already holds is kept.
        if (!map.containsKey("pageSize"))
            map.put("pageSize", "10");

        Observable observable;

        // For status "12" both requests share the same map, so each gets status, pageNum and
        // pageSize; zip emits only after both respond and errors if either fails.
        if ("12".equals(map.get("status")))
            observable = Observable.zip(RetrofitManager.getInstance().getApiService(PublishApiService.class).updateCarSourceDateIssued(map), RetrofitManager.getInstance().getApiService(PublishApiService.class).getManagerCars(map), new BiFunction<BaseData<ManagerCarItemBean>, BaseData<ManagerCarItemBean>, BaseData<ManagerCarItemBean>>() {
                @Override
                public BaseData<ManagerCarItemBean> apply(BaseData<ManagerCarItemBean> baseData, BaseData<ManagerCarItemBean> listData) throws Exception {
                    // The update response is dropped; only the list response reaches the callback.
                    return listData;
                }
            });
        else
            observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).getManagerCars(map);

        RetrofitManager.getInstance().load(observable,back);
    }
}
