/*
 * Builds the network calls for the market list and main brands on MapApiService and hands each
 * Observable to RetrofitManager.load with the caller's callback. The market response arrives
 * wrapped in MarketBeanJson and is reshaped into a plain list before delivery. The main-brand
 * response is passed through as is.
 */
package cn.com.belvotra.map.p5_market;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.RxUtils;
import cn.com.belvotra.map.bean.MainBrandBean;
import cn.com.belvotra.map.bean.MarketBean;
import cn.com.belvotra.map.bean.MarketBeanJson;
import cn.com.belvotra.map.http.MapApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MarketModel implements MarketContract.Model {




    /**
     * 车源
     */
    @Override
    public void getMarket(Map<String, String> map, RetrofitCallBack<BaseData<List<MarketBean>>> net) {
        Observable<BaseData<MarketBeanJson>> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).getMarket(map);
        // The lambda assigns the records list of the MarketBeanJson payload to data of the
        // list-typed result. Callers therefore receive the items without the wrapper.
        Observable<BaseData<List<MarketBean>>> observable1 = RxUtils.flatMap(observable, (dataBaseData, marketBeanJsonBaseData) -> dataBaseData.data = marketBeanJsonBaseData.records);

        RetrofitManager.getInstance().load(observable1,net);
    }


    @Override
    public void getMainBrand( Map<String, String> map,RetrofitCallBack<BaseData<List<MainBrandBean>>> net) {
        Observable<BaseData<List<MainBrandBean>>> observable = RetrofitManager.getInstance().getApiService(MapApiService.class).getMainBrand(map);
        // Already list-typed, so no conversion is applied.
        RetrofitManager.getInstance().load(observable,net);
    }
}
