/*
 * Sends the route line query with the given params unchanged and lets RetrofitManager deliver the
 * response to the callback.
 */
package cn.com.belvotra.library.global.Logistics.QueryRouteLine;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.ApiService;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @className: QueryRouteLineModel
 * @desc: 查询路线-model
 */
public class QueryRouteLineModel implements QueryRouteLineContract.Model {

    @Override
    public void queryRouteLine(Map<String, String> params, RetrofitCallBack<BaseData<QueryRouteLineBean>> back) {
        // Unlike the order list model, this adds no defaults and does not modify params.
        Observable o = RetrofitManager.getInstance().getApiService(ApiService.class).queryRouteLine(params);
        RetrofitManager.getInstance().load(o, back);
    }
}
