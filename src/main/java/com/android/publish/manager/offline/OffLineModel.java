/*
 * Builds the network calls for the car list, the status update and the detail fetch through the
 * shared Retrofit manager. Each observable is handed, with the presenter's callback, to the
 * manager's load method. The methods return nothing, so results reach the caller only through the
 * callback.
 */
package com.android.publish.manager.offline;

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

public class OffLineModel implements OffLineContract.Model {

    @Override
    public void getManagerCar(Map<String, String> params, RetrofitCallBack<BaseData<ManagerCarItemBean>> callBack) {
        // Writes a default page size of 10 into the caller's own map, so that map must be mutable
        // and keeps the key afterwards. A pageSize the caller already set is left as it is.
        if (!params.containsKey("pageSize")) {
            params.put("pageSize", "10");
        }
        Observable<BaseData<ManagerCarItemBean>> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).getManagerCars(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void upDateCarSource(Map<String, String> params, RetrofitCallBack<BaseData> callBack) {
        // Passes the id and orderStatus map through unchanged.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).upDateCarSource(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }

    @Override
    public void getCarDetail(String id, RetrofitCallBack<BaseData<EditSelectCarByID>> callBack) {
        // Sends the id as a multipart form-data part wrapped in a RequestBody under the key "id",
        // not as a plain field.
        Map<String, RequestBody> params = new LinkedHashMap<>();
        params.put("id", RequestBody.create(MediaType.parse("multipart/form-data"), id));
        Observable<BaseData<EditSelectCarByID>> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).getCarDetail(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
