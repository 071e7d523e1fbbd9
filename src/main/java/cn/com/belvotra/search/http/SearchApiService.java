/*
 * Declares the Retrofit POST that sends a string map as the request body. It emits the result rows
 * wrapped in BaseData as an RxJava Observable.
 */
package cn.com.belvotra.search.http;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.search.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApiService {

	/**
	 * 车源搜索结果
	 */
	@POST("/99chequan/clientmanager/ordermgmt/carsource/getSearchResult")
	Observable<BaseData<List<SearchBean.SearchResult>>> getSearchResult(@Body Map<String,String> object);
}
