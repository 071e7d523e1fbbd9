/*
 * Runs the online-car requests through PublishApiService. Each method builds an Observable and
 * hands it, with the caller's callback, to RetrofitManager.load. The list call adds a default page
 * size, and the detail call sends the id as a multipart form part.
 */
package com.android.publish.manager.online;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import com.android.publish.bean.EditSelectCarByID;
import com.android.publish.bean.ManagerCarItemBean;
import com.android.publish.http.PublishApiService;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnLineModel implements OnLineContract.Model {

    @Override
    public void getManagerCar(Map<String, String> map, RetrofitCallBack<BaseData<ManagerCarItemBean>> callBack) {
        // Adds pageSize 10 only when the caller set none, and writes it straight into the caller's
        // map.
        if (!map.containsKey("pageSize")) {
            map.put("pageSize", "10");
        }
        Observable<BaseData<ManagerCarItemBean>> observable = RetrofitManager.getInstance().
                getApiService(PublishApiService.class).getManagerCars(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void upDateCarSource(Map<String, String> map, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> observable = RetrofitManager.getInstance().
                getApiService(PublishApiService.class).upDateCarSource(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void getCarDetail(String id, RetrofitCallBack<BaseData<EditSelectCarByID>> callBack) {
        // The id travels as a multipart/form-data body keyed "id" rather than as a plain string
        // value.
        Map<String, RequestBody> params = new LinkedHashMap<>();
        params.put("id",
                RequestBody.create(MediaType.parse("multipart/form-data"), id));

        Observable<BaseData<EditSelectCarByID>> observable = RetrofitManager.getInstance().
                getApiService(PublishApiService.class).getCarDetail(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
