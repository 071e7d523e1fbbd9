/*
 * Builds the query for a series' car models and hands the ApiService observable plus the caller's
 * callback to the shared RetrofitManager for loading.
 */
package cn.com.belvotra.library.global.Brand_Seres_Type.type;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypeModel implements CarTypeContract.Model {
    @Override
    public void getCarTypes(String seriesId, RetrofitCallBack<BaseData<List<TypeBean>>> back) {
        Map<String, String> map = new HashMap<>();
        // The series id becomes the single "seriesId" query entry; a null id is kept in the map as
        // null.
        map.put("seriesId", seriesId);
        Observable<BaseData<List<TypeBean>>> observable = RetrofitManager.getInstance().getApiService(ApiService.class).getCarTypes(map);
        // The result reaches the caller only through back, never through a return value.
        RetrofitManager.getInstance().load(observable, back);
    }
}
