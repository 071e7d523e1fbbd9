/*
 * Fetches one page of feed posts and reshapes the reply so the callback gets the post list
 * directly in the base data wrapper.
 */
package cn.com.belvotra.map.p6_dynamic;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.map.bean.DynamicBean;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicModel implements DynamicContract.Model {
    @Override
    public void getDynamicData(int pageNum, RetrofitCallBack<BaseData<List<DynamicBean>>> retrofitCallBack) {
        Map<String, String> map = new HashMap<>();
        // Paging values go as strings; page size is fixed at 20, so page 3 covers posts 41 to 60.
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "20");

        Observable observable = RxUtils.flatMap(RetrofitManager.getInstance()
                .getApiService(MapApiService.class)
                .getDynamicData(map), (baseData, dynamicBeanJson) -> {
                    // Copies the page's records into baseData.data, which is the list the activity
                    // reads.
                    baseData.data = dynamicBeanJson.records;
        });
        RetrofitManager.getInstance().load(observable, retrofitCallBack);
    }
}
