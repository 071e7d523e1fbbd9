/*
 * Fetches the regulatory list over HTTP. It builds an Observable from MapApiService.getRegulatory
 * with the caller's map and passes it to RetrofitManager.load, which delivers the result to the
 * given callback. No state is kept between calls.
 */
package cn.com.belvotra.map.Regulatory.List;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.map.Regulatory.RegulatoryBean;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RegulatoryModel implements RegulatoryContract.Model {
    @Override
    public void getRegulatory(Map<String, String> map, RetrofitCallBack<BaseData<List<RegulatoryBean>>> retrofitCallBack) {
        Observable observable = RetrofitManager.getInstance()
                .getApiService(MapApiService.class)
                .getRegulatory(map);

        RetrofitManager.getInstance().load(observable,retrofitCallBack);
    }
}
