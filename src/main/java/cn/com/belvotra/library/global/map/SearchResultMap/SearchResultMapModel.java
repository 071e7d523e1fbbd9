/*
 * Builds the map search request through ApiService.searchResultInMap from the RetrofitManager
 * singleton, then hands the request and the caller's callback to RetrofitManager.load.
 */
package cn.com.belvotra.library.global.map.SearchResultMap;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class SearchResultMapModel implements SearchResultMapContract.Model {
    @Override
    public void searchResult(Map<String, String> params, RetrofitCallBack<BaseData<SearchResultMapBean>> callBack) {
        // The Observable is kept raw, so the result type is fixed only by the declared type of
        // callBack.
        Observable observable = RetrofitManager.getInstance().getApiService(ApiService.class).searchResultInMap(params);
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
