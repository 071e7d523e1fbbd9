package cn.com.belvotra.map.p2_logistics;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.http.MapApiService;
import cn.com.belvotra.map.p2_logistics.bean.RouteBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class LogisticsModel implements LogisticsContract.Model {
    @Override
    public void queryRouteLine(Map<String, RequestBody> map, RetrofitCallBack<BaseData<RouteBean>> callBack) {
        // The outcome reaches the caller only through callBack, which is handed to
        // RetrofitManager.load together with the request.
        Observable<BaseData<RouteBean>> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).queryRouteLine(map);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
