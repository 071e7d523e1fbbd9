/*
 * Fetches search rows for one query. The query goes into a single-entry map that is sent as the
 * body. The callback given to RxUtils.flatMap reshapes the BaseData list response into a new
 * SearchBean holding that list, which gives the BaseData<SearchBean> the contract expects.
 * RetrofitManager.load then runs it and reports to the callback.
 */
package cn.com.belvotra.search.main;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.search.bean.SearchBean;
import cn.com.belvotra.search.http.SearchApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchModel implements SearchContract.Model {

	@Override
	public void getSearchResult(String searchInfo, RetrofitCallBack<BaseData<SearchBean>> callBack) {
		//{"searchInfo"："{seekCarInfo}"}
		Map<String, String> map = new HashMap<>();
		map.put("searchInfo", searchInfo);
		Observable<BaseData<SearchBean>> observable = RxUtils.flatMap(RetrofitManager.getInstance()
				.getApiService(SearchApiService.class).getSearchResult(map),
				(RxUtils.OlderDataCallBack<SearchBean, List<SearchBean.SearchResult>>) (t, list) -> {
					t.data = new SearchBean();
					t.data.list = list;
				});
		RetrofitManager.getInstance().load(observable, callBack);
	}
}
