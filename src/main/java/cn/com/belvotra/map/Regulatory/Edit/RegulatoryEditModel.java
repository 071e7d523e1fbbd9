/*
 * Sends the form map as the regulatoryEditUpdate call of MapApiService and passes the resulting
 * Observable, together with the callback, to RetrofitManager.load.
 */
package cn.com.belvotra.map.Regulatory.Edit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.Map;

public class RegulatoryEditModel implements RegulatoryEditContract.Model {
    @Override
    public void regulatoryEditUpdate(Map<String,String> map, RetrofitCallBack<BaseData> callBack) {
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).regulatoryEditUpdate(map);
        // Loading the request is left to RetrofitManager, which reports the outcome through the
        // given callback.
        RetrofitManager.getInstance().load(observable,callBack);
    }
}
