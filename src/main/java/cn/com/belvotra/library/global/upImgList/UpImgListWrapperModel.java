/*
 * Sends a multi-image upload through the shared retrofit manager. The plain variant calls the
 * API's upImgList and the tagged variant calls upImgListTemp, both with the same map and callback,
 * and the manager's load receives the observable.
 */
package cn.com.belvotra.library.global.upImgList;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UpImgListWrapperModel implements UpImgListWrapperContract.Model {

    @Override
    public void upImgList(Map<String, RequestBody> map, RetrofitCallBack<BaseData<UpImgListBean>> callBack) {
        Observable<BaseData<UpImgListBean>> listObservable =
                RetrofitManager.getInstance().getApiService(ApiService.class).upImgList(map);
        RetrofitManager.getInstance().load(listObservable, callBack);
    }

    //临时用于传递合同
    @Override
    public void upImgList(Map<String, RequestBody> map, RetrofitCallBack<BaseData<UpImgListBean>> callBack, String tag) {
        // Only the endpoint changes; the parsed type and the callback are the same, so the caller
        // cannot tell the two responses apart by type.
        Observable<BaseData<UpImgListBean>> listObservable =
                RetrofitManager.getInstance().getApiService(ApiService.class).upImgListTemp(map);
        RetrofitManager.getInstance().load(listObservable, callBack);
    }
}
