/*
 * Builds the query for a brand's series and starts the request through the shared RetrofitManager,
 * leaving delivery of the result to the callback passed in.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.series;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesModel implements CarSeriesContract.Model {

    @Override
    public void getSeries(String brandId, RetrofitCallBack<BaseData<List<SeriesBean>>> back) {
        // The brand id becomes the single "brandId" query entry; a null id is put into the HashMap
        // as is.
        Map<String, String> map = new HashMap<>();
        map.put("brandId", brandId);
        // The API service is looked up on the singleton on every call rather than kept in a field.
        Observable<BaseData<List<SeriesBean>>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getSeries(map);
        RetrofitManager.getInstance().load(observable, back);
    }
}
