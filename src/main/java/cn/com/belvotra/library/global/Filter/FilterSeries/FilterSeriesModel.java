/*
 * Requests the filter series from ApiService and reshapes the response before handing it to
 * RetrofitManager. The raw API result carries the series list separately, and the lambda given to
 * RxUtils.flatMap packs that list into a FilterSeriesBean, so callers always get
 * BaseData<FilterSeriesBean>.
 */
package cn.com.belvotra.library.global.Filter.FilterSeries;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;

import io.reactivex.Observable;

import java.util.Map;

public class FilterSeriesModel implements FilterSeriesContract.Model {
    @Override
    public void getFilterSeries(Map<String, String> map, RetrofitCallBack<BaseData<FilterSeriesBean>> callBack) {
        // Wrap the returned series list into a FilterSeriesBean
        Observable observable = RxUtils.flatMap(RetrofitManager.getInstance()
                .getApiService(ApiService.class)
                .getFilterSeries(map), (thirdBaseData, thirdSource) -> {
                    // This overwrites whatever data the response held with a fresh bean. The cast
                    // on the next line is needed because the raw Observable leaves data's static
                    // type unknown here.
                    thirdBaseData.data = new FilterSeriesBean();
                    ((FilterSeriesBean) thirdBaseData.data).seriesModelList = thirdSource;
                });

        // RetrofitManager subscribes and delivers the result or the failure to the presenter's
        // callback.
        RetrofitManager.getInstance().load(observable, callBack);
    }
}
