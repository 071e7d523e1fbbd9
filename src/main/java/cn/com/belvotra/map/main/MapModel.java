/*
 * Carries out the three MapContract.Model requests. Each one builds a Retrofit call on
 * MapApiService and hands it, with the presenter's callback, to RetrofitManager.load. The model
 * keeps no state of its own. Every method calls RetrofitManager.getInstance() twice, once to
 * obtain the service and once to run the call.
 */
package cn.com.belvotra.map.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.global.Brand_Seres_Type.series.SeriesBean;
import cn.com.belvotra.library.global.Brand_Seres_Type.type.TypeBean;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.http.MapApiService;
import cn.com.belvotra.map.main.bean.AuthenticityStatusBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MapModel implements MapContract.Model {
    @Override
    public void getAuthenticityStatus(Map<String, RequestBody> map,  RetrofitCallBack<BaseData<AuthenticityStatusBean>> callBack) {
        // Building the Observable sends nothing, because no request is made until it is subscribed
        // to. The map values are already RequestBody parts for the multipart endpoint.
        Observable<BaseData<AuthenticityStatusBean>> authenticityStatus = RetrofitManager.getInstance().getApiService(MapApiService.class).getAuthenticityStatus(map);
        // The callback goes to load unchanged, so whatever load reports lands in the presenter's
        // overrides.
        RetrofitManager.getInstance().load(authenticityStatus,callBack);
    }

    @Override
    public void getCarSeriesByCarSource(Map<String, String> map, RetrofitCallBack<BaseData<List<SeriesBean>>> callBack) {
        // This endpoint is a GET, so each map entry ends up as a query parameter rather than a
        // body field.
        Observable<BaseData<List<SeriesBean>>> carSeriesByCarSource = RetrofitManager.getInstance().getApiService(MapApiService.class).getCarSeriesByCarSource(map);
        RetrofitManager.getInstance().load(carSeriesByCarSource,callBack);

    }

    @Override
    public void getCarModelsByCarSource(Map<String, String> map, RetrofitCallBack<BaseData<List<TypeBean>>> callBack) {
        // Same pattern as the series request: the map becomes GET query parameters and the
        // callback is passed through to load.
        Observable<BaseData<List<TypeBean>>> carModelsByCarSource = RetrofitManager.getInstance().getApiService(MapApiService.class).getCarModelsByCarSource(map);
        RetrofitManager.getInstance().load(carModelsByCarSource,callBack);
    }
}
