/*
 * Fetches one page of news and flattens the paged response into a plain list.
 */
package cn.com.belvotra.map.p3_news;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.map.bean.NewsBean;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NewsModel implements NewsContract.Model {


    @Override
    public void getNews(Map<String, String> params, RetrofitCallBack<BaseData<List<NewsBean>>> callBack) {
        // A caller-supplied pageSize wins; otherwise 10 is added, and the caller's map is changed
        // in place.
        if (!params.containsKey("pageSize"))
            params.put("pageSize","10");
        // The lambda copies json.records into data.data, so the view receives just the records of
        // the page.
        Observable<BaseData<List<NewsBean>>>  observable = RxUtils.flatMap(
                RetrofitManager.getInstance().getApiService(MapApiService.class).getNews(params),
                (data, json) -> data.data = json.records);
        RetrofitManager.getInstance().load(observable, callBack);
    }

}
